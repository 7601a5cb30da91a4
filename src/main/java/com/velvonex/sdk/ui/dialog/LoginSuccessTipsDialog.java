/*
 * Shows a brief welcome with the current user's name after login. It then closes itself and sends
 * UserEntityResult(15) on the token_login_callback Messenger channel. Constructing the dialog
 * clears the ispaying flag and calls VelvoNexFcm.sendFirebase. onCreate fills in the text, starts
 * a 2.5 second timer, and makes the window non-focusable and centered. Back is ignored, so the
 * timer is the normal way out.
 */
package com.velvonex.sdk.ui.dialog;

import android.content.Context;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.velvonex.mvvm.bus.Messenger;
import com.velvonex.sdk.base.UserManager;
import com.velvonex.sdk.core.R;
import com.velvonex.sdk.firebase.VelvoNexFcm;
import com.velvonex.sdk.iapi.callback.UserEntityResult;
import com.velvonex.sdk.ui.dialog.base.BaseDialog;
import com.velvonex.sdk.utils.SPUtil;

/**
 * description ：登录成功的提示对话框
 */
public class LoginSuccessTipsDialog extends BaseDialog {

    private CountDownTimer countDownTimer;
    private TextView mAccount;

    public LoginSuccessTipsDialog (Context context) {
        super(context, R.style.jh_auto_login_dialog_style,false);
        SPUtil.putBoolean("ispaying",false);
        VelvoNexFcm.getInstance().sendFirebase();
        setContentView(R.layout.jh_login_success_tips_dialog);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
        startTimer();

        // 设置窗口特性和动画
        Window window = getWindow();
        if (window != null) {
            // FLAG_NOT_FOCUSABLE keeps this window from taking input focus, so key input goes to
            // the window behind it while the welcome is showing.
            window.setFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
            window.getAttributes().dimAmount = 0f; // 不显示遮罩
            window.setWindowAnimations(R.style.jh_auto_login_dialog_enter_exit_style); // 入场和退出动画
            window.setGravity(Gravity.CENTER);
        }
    }

    private void initView() {
        StringBuffer sb = new StringBuffer();
        sb.append(UserManager.newInstance().getUser().getUserName() + getContext().getResources().getString(R.string.jh_welcome_to_the_game));
        mAccount.setText(sb.toString());
    }

    private void startTimer() {
        if (countDownTimer == null) {
            // Only onFinish does any work. It fires once after 2500 ms, and the 1000 ms ticks do
            // nothing.
            countDownTimer = new CountDownTimer(2500, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                }

                @Override
                public void onFinish() {
                    // 计时结束时调用
                    dismiss();
                    Messenger.getDefault().send(new UserEntityResult(15), "token_login_callback");
                }
            };
        }
        countDownTimer.start();
    }

    private void cancelTimer() {
        if (countDownTimer != null) {
            // 取消计时器
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

    @Override
    public void dismiss() {
        //取消计时器
        cancelTimer();
        // The timer is cancelled before the base dismiss. If the dialog is dismissed early,
        // onFinish never runs and the token_login_callback message is not sent.
        super.dismiss();
    }

    @Override
    public void onBackPressed() {
    }

    @Override
    public void initVariable() {
        mAccount = (TextView) findViewById(R.id.jh_account_tv);
    }
}
