/*
 * Drives a form with two masked input fields and a marked capture area from view model events.
 * Each eye event flips one field's mask state and swaps its icon to match. A screenshot event
 * captures the marked area and shows a toast once the capture callback fires. The title read from
 * the fragment arguments in initParam is handed to the view model in initData. Back goes to
 * PersonalCenterActivity without animation.
 */
package com.velvonex.sdk.usercenter.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.velvonex.mvvm.base.BaseFragment;
import com.velvonex.mvvm.utils.ToastUtils;
import com.velvonex.sdk.usercenter.BR;
import com.velvonex.sdk.usercenter.R;
import com.velvonex.sdk.usercenter.activity.PersonalCenterActivity;
import com.velvonex.sdk.usercenter.databinding.JhPersonalCenterPasswordFragmentBinding;
import com.velvonex.sdk.usercenter.viewModel.PersonalCenterPasswordViewModel;
import com.velvonex.sdk.utils.ImageUtils;
import com.velvonex.sdk.utils.ShapeSettingUtil;

public class PersonalCenterPasswordFragment extends BaseFragment<JhPersonalCenterPasswordFragmentBinding,
        PersonalCenterPasswordViewModel> {

    private String title;

    @Override
    public int initContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return R.layout.jh_personal_center_password_fragment;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    public void initParam() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            // Reads the "title" key. With no arguments the field stays null, and that null is what
            // initData passes to setTitle.
            title = bundle.getString("title");
        }
    }

    @Override
    public void initData() {
        viewModel.setTitle(title);
        // The success tip takes its background from ShapeSettingUtil when the screen is set up,
        // not from the layout.
        binding.jhSetPasswordSuccessTip.setBackground(ShapeSettingUtil.getDefaultDrawable());
    }

    @Override
    public void initViewObservable() {
        viewModel.uc.oldPassWordEyeEvent.observe(this, status -> {
            // The same flag drives both the field and its icon, so they change together. True
            // selects jh_enable_password and false selects jh_disable_password.
            binding.jhOldPassword.transformStatus(status);
            binding.jhOldPasswordEye.setImageResource(status ? R.drawable.jh_enable_password : R.drawable.jh_disable_password);
        });
        viewModel.uc.newPassWordEyeEvent.observe(this, observer -> {
            // Mirrors the old-field handler for the second field and its eye icon.
            binding.jhNewPassword.transformStatus(observer);
            binding.jhNewPasswordEye.setImageResource(observer ? R.drawable.jh_enable_password : R.drawable.jh_disable_password);
        });
        // The event value is ignored. Each emission captures jhScreenShotsAreas, and the callback
        // toasts without using the save path or URL it receives.
        viewModel.uc.saveScreenShotEvent.observe(this, success -> ImageUtils.screenShots(binding.jhScreenShotsAreas,
                (savePath, picUrl) -> ToastUtils.showLong(R.string.jh_screenshot)));
    }

    @Override
    public boolean isLeftPosition() {
        return true;
    }

    @Override
    public boolean isBackPressed() {
        // Uses plain startActivity and finishNoAnim, unlike the animated return on the paged list
        // screens.
        startActivity(PersonalCenterActivity.class);
        finishNoAnim();
        return true;
    }
}
