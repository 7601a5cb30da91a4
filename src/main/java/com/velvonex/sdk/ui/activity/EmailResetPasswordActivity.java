/*
 * Email password reset screen driven by EmailResetPasswordViewModel. The eye event toggles the
 * password field's visibility and its icon. A code request starts a countdown on the get-code
 * button, using one timer that is made on first use, restarted on later requests and cancelled in
 * onDestroy. Back returns to the official login screen instead of the default handling.
 */
package com.velvonex.sdk.ui.activity;

import android.os.Bundle;

import com.velvonex.mvvm.base.BaseActivity;
import com.velvonex.sdk.core.BR;
import com.velvonex.sdk.core.R;
import com.velvonex.sdk.core.databinding.JhEmailResetPasswordActivityBinding;
import com.velvonex.sdk.ui.viewModel.EmailResetPasswordViewModel;
import com.velvonex.sdk.ui.widget.CodeCountDownTimer;

public class EmailResetPasswordActivity extends BaseActivity<JhEmailResetPasswordActivityBinding, EmailResetPasswordViewModel> {
    /**
     * Null until the first code request and again after cancelTimer, so startTimer knows when to
     * build a fresh timer.
     */
    private CodeCountDownTimer countDownTimer;

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.jh_email_reset_password_activity;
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
            // The icon follows the same boolean as the field, enabled-eye for true and
            // disabled-eye for false.
            binding.jhPasswordEyeImg.setImageResource(aBoolean ? R.drawable.jh_enable_password : R.drawable.jh_disable_password);
        });
        // 倒计时获取验证码
        viewModel.uc.countDownTimerEvent.observe(this, aBoolean -> startTimer());
    }

    /**
     * 开始计时
     */
    private void startTimer() {
        if (countDownTimer == null) {
            countDownTimer = new CodeCountDownTimer(60000, 1000, binding.jhGetVerificationCode);
        }
        // On a second request this calls start() again on the same timer object.
        countDownTimer.start();
    }

    /**
     * 取消计时
     */
    private void cancelTimer() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
            // Nulling the field after cancel keeps a cancelled timer from being reused.
            countDownTimer = null;
        }
    }

    @Override
    public void onBackPressed() {
        // Back opens OfficialLoginActivity and finishes this screen rather than using the default
        // behaviour.
        startActivity(OfficialLoginActivity.class);
        finish();
    }

    @Override
    protected void onDestroy() {
        // Stops the countdown before the base class tears the screen down.
        cancelTimer();
        super.onDestroy();
    }
}
