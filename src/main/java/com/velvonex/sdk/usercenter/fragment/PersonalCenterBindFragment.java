/*
 * Lists the ways the signed-in account can be bound: email, phone and any third-party logins that
 * are both installed and allowed by the login config. The user-info request runs first and the
 * list is built when it answers, so each item's view model can show the refreshed binding state.
 * Each BindBean goes into a PersonalCenterBindItemViewModel added to the view model's recycler
 * items. Bind failures from the view model surface as one-button tip dialogs, and activity results
 * are forwarded to ThirdLoginManager so third-party login flows can complete.
 */
package com.velvonex.sdk.usercenter.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.velvonex.mvvm.base.BaseFragment;
import com.velvonex.sdk.common.SdkInfo;
import com.velvonex.sdk.entity.BindBean;
import com.velvonex.sdk.http.SdkHttpData;
import com.velvonex.sdk.login.ThirdLoginManager;
import com.velvonex.sdk.login.ThirdLoginType;
import com.velvonex.sdk.ui.dialog.NormalTipDialog;
import com.velvonex.sdk.usercenter.BR;
import com.velvonex.sdk.usercenter.R;
import com.velvonex.sdk.usercenter.activity.PersonalCenterActivity;
import com.velvonex.sdk.usercenter.databinding.JhPersonalCenterBindFragmentBinding;
import com.velvonex.sdk.usercenter.viewModel.PersonalCenterBindItemViewModel;
import com.velvonex.sdk.usercenter.viewModel.PersonalCenterBindViewModel;
import com.velvonex.sdk.utils.Constants;

import java.util.ArrayList;
import java.util.List;

/**
 * 绑定已有邮箱手机三方
 */

public class PersonalCenterBindFragment extends BaseFragment<JhPersonalCenterBindFragmentBinding, PersonalCenterBindViewModel> {

    /**
     * Holds the beans built by setItems in display order. It is appended to and never cleared
     * here, so each setItems call adds to what is already there.
     */
    private final ArrayList<BindBean> mBindList = new ArrayList<>();

    @Override
    public int initContentView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return R.layout.jh_personal_center_bind_fragment;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    public void initViewObservable() {
        // Shown when the chosen third-party account is already bound elsewhere. It uses a fixed
        // string resource and ignores the event payload.
        viewModel.uc.bindThirdLoginExistEvent.observe(this, s ->
                new NormalTipDialog.Builder(getActivity())
                        .contentResId(R.string.jh_bind_fail_tip)
                        .showOneBtn()
                        .build().show());
        // Shows the failure message carried by the event as the dialog text.
        viewModel.uc.bindThirdLoginFailEvent
                .observe(this, s -> new NormalTipDialog.Builder(getActivity())
                        .content(s)
                        .showOneBtn()
                        .build().show());
    }

    @Override
    public void initData() {
        // The loading view stays visible until the user-info callback fires.
        viewModel.loadViewVisibleObservable.set(View.VISIBLE);
        //获取用户信息【更新用户绑定情况】
        SdkHttpData.getInstance().getUserInfo((code, data) -> {
            // Hides the loader and builds the list whatever the result code, so the list appears
            // even when the request fails.
            viewModel.loadViewVisibleObservable.set(View.GONE);
            setItems();
        });
    }

    /**
     * Email and phone are always added first. Third-party entries follow in a fixed order, and
     * each one appears only if its login module is present and its method key survives the config
     * filter.
     */
    private void setItems() {
        //邮箱
        BindBean emailBean = new BindBean(
                R.string.jh_bind_email,
                R.drawable.jh_bind_email,
                R.drawable.jh_unbind_email,
                0
        );
        // Email carries user type 0, while every other entry takes its type from
        // Constants.UserType.
        mBindList.add(emailBean);
        //手机
        BindBean phoneBean = new BindBean(
                R.string.jh_bind_phone,
                R.drawable.jh_bind_phone,
                R.drawable.jh_unbind_phone,
                Constants.UserType.PHONE
        );
        mBindList.add(phoneBean);

        // Copied into a new ArrayList so that retainAll below narrows a local list and not the
        // manager's own collection.
        List<String> methodList = new ArrayList<>(ThirdLoginManager.get().getAllThirdLogin());
        List<String> methods = SdkInfo.get().getLoginConfig().getLoginMethods();
        // The config filter applies whenever at least one method is listed. With modules
        // facebook and google and config ["facebook"], only facebook remains. With config
        // ["facebook", "twitter"], only facebook remains.
        if (methods.size() > 0) {
            methodList.retainAll(methods);
        }

        //facebook
        if (ThirdLoginManager.get().hasLoginModule(ThirdLoginType.FACEBOOK) && methodList.contains("facebook")) {
            BindBean faceBookBean = new BindBean(
                    R.string.jh_bind_facebook,
                    R.drawable.jh_bind_facebook,
                    R.drawable.jh_unbind_facebook,
                    Constants.UserType.FACEBOOK
            );
            mBindList.add(faceBookBean);
        }
        //google
        if (ThirdLoginManager.get().hasLoginModule(ThirdLoginType.GOOGLE) && methodList.contains("google")) {
            BindBean googlePlusBean = new BindBean(
                    R.string.jh_google_signin,
                    R.drawable.jh_unbind_google,
                    R.drawable.jh_unbind_google,
                    Constants.UserType.GOOGLE
            );
            mBindList.add(googlePlusBean);
        }
        //twitter
        if (ThirdLoginManager.get().hasLoginModule(ThirdLoginType.TWITTER) && methodList.contains("twitter")) {
            BindBean twitterBean = new BindBean(
                    R.string.jh_bind_twitter,
                    R.drawable.jh_bind_twitter,
                    R.drawable.jh_unbind_twitter,
                    Constants.UserType.TWITTER
            );
            mBindList.add(twitterBean);
        }
        //kakao
        if (ThirdLoginManager.get().hasLoginModule(ThirdLoginType.KAKAO) && methodList.contains("kakao")) {
            BindBean kakaoTalkBean = new BindBean(
                    R.string.jh_bind_kakao,
                    R.drawable.jh_bind_kakao,
                    R.drawable.jh_unbind_kakao,
                    Constants.UserType.KAKAO
            );
            mBindList.add(kakaoTalkBean);
        }
        //naver
        if (ThirdLoginManager.get().hasLoginModule(ThirdLoginType.NAVER) && methodList.contains("naver")) {
            BindBean naverBean = new BindBean(
                    R.string.jh_bind_naver,
                    R.drawable.jh_bind_naver,
                    R.drawable.jh_unbind_naver,
                    Constants.UserType.NAVER
            );
            mBindList.add(naverBean);
        }
        //huawei
        if (ThirdLoginManager.get().hasLoginModule(ThirdLoginType.HUAWEI) && methodList.contains("huawei")) {
            BindBean huaweiBean = new BindBean(
                    R.string.jh_bind_huawei,
                    R.drawable.jh_bind_huawei,
                    R.drawable.jh_unbind_huawei,
                    Constants.UserType.HUAWEI
            );
            mBindList.add(huaweiBean);
        }
        // vk
        if (ThirdLoginManager.get().hasLoginModule(ThirdLoginType.VK) && methodList.contains("vkontakte")) {
            BindBean vkBean = new BindBean(
                    R.string.jh_bind_vk,
                    R.drawable.jh_bind_vk,
                    R.drawable.jh_unbind_vk,
                    Constants.UserType.VK
            );
            mBindList.add(vkBean);
        }

        // Wraps each bean with the screen's view model so that item clicks can reach it.
        for (BindBean bindBean : mBindList) {
            PersonalCenterBindItemViewModel itemViewModel =
                    new PersonalCenterBindItemViewModel(viewModel, bindBean);
            viewModel.recyclerViewItems.add(itemViewModel);
        }
    }

    @Override
    public boolean isBackPressed() {
        // Back leaves the bind flow for the personal center activity.
        startActivity(PersonalCenterActivity.class);
        finishNoAnim();
        return true;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Third-party SDKs return their sign-in results through onActivityResult, so without this
        // forwarding a started bind would never finish.
        ThirdLoginManager.get().onActivityResult(requestCode, resultCode, data);
    }
}
