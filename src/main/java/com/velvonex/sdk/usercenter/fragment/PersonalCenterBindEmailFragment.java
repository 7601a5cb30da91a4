/*
 * Screen for binding an email address to the account. Its view model sends a countdown event once
 * a verification code has been requested, and the fragment then runs a 60-second timer on the
 * get-code button. Back navigation returns to the bind list screen.
 */
package com.velvonex.sdk.usercenter.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.velvonex.mvvm.base.BaseFragment;
import com.velvonex.sdk.ui.widget.CodeCountDownTimer;
import com.velvonex.sdk.usercenter.BR;
import com.velvonex.sdk.usercenter.R;
import com.velvonex.sdk.usercenter.databinding.JhPersonalCenterBindEmailFragmentBinding;
import com.velvonex.sdk.usercenter.viewModel.PersonalCenterBindEmailViewModel;

public class PersonalCenterBindEmailFragment extends BaseFragment<JhPersonalCenterBindEmailFragmentBinding, PersonalCenterBindEmailViewModel> {

    /**
     * Created lazily on the first countdown event and reused afterwards. It is cancelled and
     * cleared in onDestroy, so it never outlives the screen.
     */
    private CodeCountDownTimer countDownTimer;

    @Override
    public int initContentView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return R.layout.jh_personal_center_bind_email_fragment;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    public void initViewObservable() {
        // The event's Boolean value is ignored. Any emission starts or restarts the countdown.
        viewModel.uc.countDownTimerEvent.observe(this, aBoolean -> startTimer());
    }

    /**
     * Nulling the field after cancel lets a later startTimer build a fresh timer instead of
     * reusing a cancelled one.
     */
    private void cancelTimer() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

    /**
     * Counts down 60000 ms in 1000 ms ticks, which gives 60 ticks, and drives the get-code button.
     * Calling start again on an existing timer restarts it from the full 60 seconds.
     */
    private void startTimer() {
        if (countDownTimer == null) {
            countDownTimer = new CodeCountDownTimer(60000L, 1000L,
                    binding.jhGetVerificationCode);
        }
        countDownTimer.start();
    }

    @Override
    public boolean isBackPressed() {
        // Back is always consumed: it reopens the bind list and closes this screen without
        // animation.
        startContainerActivity(PersonalCenterBindFragment.class.getCanonicalName());
        finishNoAnim();
        return true;
    }

    @Override
    public boolean isLeftPosition() {
        return true;
    }

    @Override
    public void onDestroy() {
        cancelTimer();
        super.onDestroy();
    }
}
