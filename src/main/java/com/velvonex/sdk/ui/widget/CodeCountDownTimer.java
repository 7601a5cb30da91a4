/*
 * Drives a verification-code button's label. While the countdown runs, each tick disables the
 * TextView, greys its text and shows the remaining seconds. When the countdown finishes, the view
 * becomes clickable again, gets the main text color back and shows the get label.
 */
package com.velvonex.sdk.ui.widget;

import android.graphics.Color;
import android.os.CountDownTimer;
import android.widget.TextView;

import com.velvonex.mvvm.base.AppManager;
import com.velvonex.sdk.core.R;
import com.velvonex.sdk.utils.ShapeSettingUtil;

/**
 * 验证码计时器
 */
public class CodeCountDownTimer extends CountDownTimer {

    private final TextView mTextView;

    public CodeCountDownTimer(long millisInFuture, long countDownInterval, TextView textView) {
        super(millisInFuture, countDownInterval);
        mTextView = textView;
    }

    @Override
    public void onFinish() {
        mTextView.setClickable(true);
        mTextView.setTextColor(ShapeSettingUtil.getMainTextColor());
        mTextView.setText(AppManager.getIns().getContext().getResources().getString(R.string.jh_get));
    }

    @Override
    public void onTick(long millisUntilFinished) {
        mTextView.setClickable(false);
        mTextView.setTextColor(Color.parseColor("#ff707070"));
        // Integer division drops the fraction, so 59,400 ms left shows 59 and the last tick under
        // a second shows 0.
        mTextView.setText(AppManager.getIns().getContext().getResources().getString(
                R.string.jh_try_again, millisUntilFinished / 1000));
    }
}
