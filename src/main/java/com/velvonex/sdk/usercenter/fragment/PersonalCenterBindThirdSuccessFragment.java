/*
 * Confirmation screen shown after a third-party account has been bound. It reads a user type and a
 * title from its arguments in initParam, then in initData passes them to the view model, which
 * handles unbinding. It closes at once without a signed-in user, and an unbind failure shows the
 * returned message in a dialog.
 */
package com.velvonex.sdk.usercenter.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.velvonex.mvvm.base.BaseFragment;
import com.velvonex.sdk.base.UserManager;
import com.velvonex.sdk.ui.dialog.NormalTipDialog;
import com.velvonex.sdk.usercenter.BR;
import com.velvonex.sdk.usercenter.R;
import com.velvonex.sdk.usercenter.databinding.JhPersonalCenterBindThirdSuccessFragmentBinding;
import com.velvonex.sdk.usercenter.viewModel.PersonalCenterBindThirdSuccessViewModel;

/**
 * 第三方账号绑定成功页面
 */

public class PersonalCenterBindThirdSuccessFragment extends BaseFragment<JhPersonalCenterBindThirdSuccessFragmentBinding, PersonalCenterBindThirdSuccessViewModel> {

    /**
     * Read from the "user_info" argument, and it stays 0 when there are no arguments.
     */
    private int userType;
    private String title;

    @Override
    public int initContentView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return R.layout.jh_personal_center_bind_third_success_fragment;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    public void initViewObservable() {
        // The dialog text is the message carried by the event.
        viewModel.uc.unBindFailEvent.observe(this, s ->
                new NormalTipDialog.Builder(getActivity())
                        .content(s)
                        .showOneBtn()
                        .build().show());
    }

    @Override
    public void initParam() {
        // With no arguments, userType stays 0 and title stays null, and both still reach the view
        // model in initData.
        Bundle arguments = getArguments();
        if (arguments != null) {
            userType = arguments.getInt("user_info");
            title = arguments.getString("title");
        }
    }

    @Override
    public void initData() {
        // This runs after initParam, so the fields are already filled when init is called.
        if (UserManager.newInstance().getUser() == null) {
            finishNoAnim();
        } else {
            viewModel.setTitle(title);
            viewModel.init(userType);
        }
    }

    @Override
    public boolean isBackPressed() {
        // Back returns to the bind list.
        startContainerActivity(PersonalCenterBindFragment.class.getCanonicalName());
        finishNoAnim();
        return true;
    }
}
