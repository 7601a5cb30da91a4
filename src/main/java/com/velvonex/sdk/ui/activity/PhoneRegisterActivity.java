/*
 * Phone registration screen wired to PhoneRegisterViewModel. The eye event toggles password
 * visibility and its icon, and a code request starts a countdown on the get-code button. The
 * country code event opens a picker whose chosen code goes back to the view model. The countdown
 * timer is built once, restarted on each request and cancelled on destroy, and back leads to the
 * phone login screen.
 */
package com.velvonex.sdk.ui.activity;

import android.os.Bundle;

import com.velvonex.mvvm.base.BaseActivity;
import com.velvonex.sdk.core.BR;
import com.velvonex.sdk.core.R;
import com.velvonex.sdk.core.databinding.JhPhoneRegisterActivityBinding;
import com.velvonex.sdk.ui.dialog.SelectCountryCodeDialog;
import com.velvonex.sdk.ui.viewModel.PhoneRegisterViewModel;
import com.velvonex.sdk.ui.widget.CodeCountDownTimer;

public class PhoneRegisterActivity extends BaseActivity<JhPhoneRegisterActivityBinding, PhoneRegisterViewModel> {
    /**
     * Null until the first code request and again after cancelTimer.
     */
    private CodeCountDownTimer countDownTimer;

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.jh_phone_register_activity;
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
            // Enabled-eye icon for true, disabled-eye for false, matching the state just set on
            // the field.
            binding.jhPasswordEyeImg.setImageResource(aBoolean ? R.drawable.jh_enable_password : R.drawable.jh_disable_password);
        });
        // 倒计时获取验证码
        viewModel.uc.countDownTimerEvent.observe(this, aBoolean -> startTimer());
        //        电话号码
        viewModel.uc.countryCodeEvent.observe(this, s -> {
            // A fresh picker per event; only the selected code is passed on, not its index.
            SelectCountryCodeDialog dialog = new SelectCountryCodeDialog(this, (index, code) -> {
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
        // A repeat request calls start() again on the timer already built.
        countDownTimer.start();
    }

    /**
     * 取消计时
     */
    private void cancelTimer() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
            // Nulling after cancel means the next startTimer creates a new timer rather than
            // reusing this one.
            countDownTimer = null;
        }
    }


    @Override
    protected void onDestroy() {
        // Stops the countdown while the binding it updates still exists, before the base teardown.
        cancelTimer();
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // Back goes to the phone login screen, not the main login screen, and finishes this one.
        startActivity(PhoneLoginActivity.class);
        finish();
    }
}
