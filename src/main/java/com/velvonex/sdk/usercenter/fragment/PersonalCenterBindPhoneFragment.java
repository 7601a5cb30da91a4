/*
 * Screen for binding a phone number, or changing it if the user already has one. It closes at once
 * when no user is signed in. The view model raises events to start a 60-second get-code countdown
 * and to open a country-code picker, and the picked code is written back into the view model.
 */
package com.velvonex.sdk.usercenter.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.velvonex.mvvm.base.BaseFragment;
import com.velvonex.sdk.base.UserManager;
import com.velvonex.sdk.ui.dialog.SelectCountryCodeDialog;
import com.velvonex.sdk.ui.widget.CodeCountDownTimer;
import com.velvonex.sdk.usercenter.BR;
import com.velvonex.sdk.usercenter.R;
import com.velvonex.sdk.usercenter.databinding.JhPersonalCenterBindPhoneFragmentBinding;
import com.velvonex.sdk.usercenter.viewModel.PersonalCenterBindPhoneViewModel;
import com.velvonex.sdk.utils.ShapeSettingUtil;

public class PersonalCenterBindPhoneFragment extends BaseFragment<JhPersonalCenterBindPhoneFragmentBinding, PersonalCenterBindPhoneViewModel> {

    /**
     * Created lazily and cancelled in onDestroy.
     */
    private CodeCountDownTimer countDownTimer;

    @Override
    public int initContentView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return R.layout.jh_personal_center_bind_phone_fragment;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    public void initViewObservable() {
        viewModel.uc.countDownTimerEvent.observe(this, aBoolean -> startTimer());
        // Each event opens a new picker dialog. The chosen name is passed to the view model, and
        // the position is ignored.
        viewModel.uc.countryCodeEvent.observe(this, aBoolean ->
                new SelectCountryCodeDialog(getActivity(), (position, countryCodeName) ->
                        viewModel.setTvCountryCode(countryCodeName)).show());
    }

    @Override
    public void initData() {
        // With no signed-in user the screen ends immediately, so the getUser calls below always
        // see a non-null user.
        if (UserManager.newInstance().getUser() == null) {
            finishNoAnim();
        } else {
            // A non-empty stored phone switches the title to "modify phone". An empty or null
            // phone keeps the default title.
            if (!TextUtils.isEmpty(UserManager.newInstance().getUser().getPhone())) {
                viewModel.setTitle(getString(R.string.jh_modify_phone));
            }
            // The success tip background comes from a shared default drawable.
            binding.jhBindPhoneSuccessTip.setBackground(
                    ShapeSettingUtil.getDefaultDrawable()
            );
        }
    }

    private void cancelTimer() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

    /**
     * Counts down 60 seconds in 1-second ticks on the get-code button. Calling it again restarts
     * the same timer.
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
        // Back returns to the bind list.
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
        // The timer is cancelled before the view is torn down, so it stops ticking on the
        // destroyed screen's button.
        cancelTimer();
        super.onDestroy();
    }
}
