/*
 * Phone password reset screen driven by PhoneResetPasswordViewModel. The eye event toggles the
 * password field and its icon, and a code request starts a countdown on the get-code button. The
 * country code event opens a picker and sends the chosen code to the view model. One countdown
 * timer is created on first use, reused for later requests and cancelled in onDestroy, and back
 * returns to the phone login screen.
 */
package com.velvonex.sdk.ui.activity;

import android.os.Bundle;

import com.velvonex.mvvm.base.BaseActivity;
import com.velvonex.sdk.core.BR;
import com.velvonex.sdk.core.R;
import com.velvonex.sdk.core.databinding.JhPhoneResetPasswordActivityBinding;
import com.velvonex.sdk.ui.dialog.SelectCountryCodeDialog;
import com.velvonex.sdk.ui.viewModel.PhoneResetPasswordViewModel;
import com.velvonex.sdk.ui.widget.CodeCountDownTimer;

public class PhoneResetPasswordActivity extends BaseActivity<JhPhoneResetPasswordActivityBinding, PhoneResetPasswordViewModel> {
    /**
     * Created on the first code request; set back to null by cancelTimer so a later request builds
     * a new one.
     */
    private CodeCountDownTimer countDownTimer;

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.jh_phone_reset_password_activity;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    public void initViewObservable() {
        // 显示或隐藏密码输入框
        viewModel.uc.passWordEyeEvent.observe(this, aBoolean -> {
            binding.jhEditPassword.transformStatus(aBoolean);//切换状态
            // The icon tracks the same boolean as the field: enabled-eye when true, disabled-eye
            // when false.
            binding.jhPasswordEyeImg.setImageResource(aBoolean ? R.drawable.jh_enable_password : R.drawable.jh_disable_password);
        });
        // 倒计时获取验证码
        viewModel.uc.countDownTimerEvent.observe(this, aBoolean -> startTimer());

        //        电话号码
        viewModel.uc.countryCodeEvent.observe(this, s -> {
            SelectCountryCodeDialog dialog = new SelectCountryCodeDialog(this, (index, code) -> {
                // The picker's index is dropped; only the code reaches the view model.
                viewModel.setTvCountryCode(code);
            });
            dialog.show();
        });

    }

    /**
     * 开始计时
     */
    private void startTimer() {
        if (countDownTimer == null) {
            countDownTimer = new CodeCountDownTimer(60000, 1000, binding.jhGetVerificationCode);
        }
        // Starts the same timer again when it already exists.
        countDownTimer.start();
    }

    /**
     * 取消计时
     */
    private void cancelTimer() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
            // Clearing the reference keeps a cancelled timer from being started again.
            countDownTimer = null;
        }
    }


    @Override
    protected void onDestroy() {
        // Cancelled before super.onDestroy so no countdown outlives the screen's views.
        cancelTimer();
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // Back opens PhoneLoginActivity and closes this screen instead of the default handling.
        startActivity(PhoneLoginActivity.class);
        finish();
    }
}
