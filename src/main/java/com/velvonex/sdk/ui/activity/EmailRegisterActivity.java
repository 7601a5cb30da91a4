/*
 * Email registration screen bound to EmailRegisterViewModel, which reacts to two view-model
 * events. The eye event switches the password field between hidden and shown and swaps its icon.
 * The code request starts a countdown on the get-code button. The countdown timer is created on
 * first use, started again on each request and cancelled when the screen is destroyed, and back
 * leads to the official login screen.
 */
package com.velvonex.sdk.ui.activity;

import android.os.Bundle;

import com.velvonex.mvvm.base.BaseActivity;
import com.velvonex.sdk.core.BR;
import com.velvonex.sdk.core.R;
import com.velvonex.sdk.core.databinding.JhEmailRegisterActivityBinding;
import com.velvonex.sdk.ui.viewModel.EmailRegisterViewModel;
import com.velvonex.sdk.ui.widget.CodeCountDownTimer;

public class EmailRegisterActivity extends BaseActivity<JhEmailRegisterActivityBinding, EmailRegisterViewModel> {
    /**
     * Stays null until the first code request, is reused after that, and goes back to null once
     * cancelTimer runs.
     */
    private CodeCountDownTimer countDownTimer;

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.jh_email_register_activity;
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
            // A true value shows the enabled-eye icon and false the disabled one, so the icon
            // always matches the state just applied to the field.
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
        countDownTimer.start();
    }

    /**
     * 取消计时
     */
    private void cancelTimer() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
            // Clearing the field makes a later startTimer build a new timer instead of starting
            // the cancelled one.
            countDownTimer = null;
        }
    }

    @Override
    public void onBackPressed() {
        // Skips the default back handling: it opens the official login screen and closes this one.
        startActivity(OfficialLoginActivity.class);
        finish();
    }

    @Override
    protected void onDestroy() {
        // Cancelled before super.onDestroy so the timer is stopped while the binding it updates is
        // still in place.
        cancelTimer();
        super.onDestroy();
    }
}
