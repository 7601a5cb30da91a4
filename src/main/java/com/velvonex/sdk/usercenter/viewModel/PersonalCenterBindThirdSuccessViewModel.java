/*
 * Backs the screen for a third-party account that is already bound, and lets the user unbind it.
 * The host calls init with a Constants.UserType value. init fills the nickname, tip, button text
 * and icon, and sets userFrom, the provider name the unbind request sends. The unbind command
 * refuses through unBindFailEvent when the user has no password set and at most one counted
 * third-party binding remains. Otherwise unBind calls AccountHttpData, and a result of 0 runs the
 * back command.
 */
package com.velvonex.sdk.usercenter.viewModel;

import android.app.Application;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ObservableField;

import com.velvonex.mvvm.base.BaseViewModel;
import com.velvonex.mvvm.binding.command.BindingAction;
import com.velvonex.mvvm.binding.command.BindingCommand;
import com.velvonex.mvvm.bus.event.SingleLiveEvent;
import com.velvonex.sdk.base.UserManager;
import com.velvonex.sdk.database.entity.UserEntity;
import com.velvonex.sdk.http.AccountHttpData;
import com.velvonex.sdk.login.ThirdLoginManager;
import com.velvonex.sdk.login.ThirdLoginType;
import com.velvonex.sdk.usercenter.R;
import com.velvonex.sdk.usercenter.fragment.PersonalCenterBindFragment;
import com.velvonex.sdk.utils.Constants;

public class PersonalCenterBindThirdSuccessViewModel extends BaseViewModel {

    /**
     * Provider name for the unbind request. It is null until init matches a known type, and a type
     * with no case leaves it unchanged.
     */
    private String userFrom;

    /**
     * Shows the bound account value for the provider, taken from the user's matching bind field.
     */
    public ObservableField<String> nikeNameObservable = new ObservableField<>("");
    public ObservableField<String> textTipObservable = new ObservableField<>("");
    public ObservableField<String> unBindBtnTextObservable = new ObservableField<>("");
    public ObservableField<Integer> iconObservable = new ObservableField<>();

    // UI变动
    public UIChangeObservable uc = new UIChangeObservable();

    public static class UIChangeObservable {
        // 解绑失败
        public SingleLiveEvent<String> unBindFailEvent = new SingleLiveEvent<>();
    }

    // 解绑
    public BindingCommand onUnBindClick = new BindingCommand(new BindingAction() {
        @Override
        public void call() {

            // A set password (getSetPassword() == 1) skips the check. Without one, at least two
            // counted bindings are needed: with only this provider bound, getBindTotalNum gives 1
            // and the unbind is refused.
            if (UserManager.newInstance().getUser().getSetPassword() != 1) {
                if (getBindTotalNum() <= 1) {
                    uc.unBindFailEvent.postValue(getApplication().getString(R.string.jh_unbind_fail_tip));
                    return;
                }
            }

            unBind();
        }
    });

    public PersonalCenterBindThirdSuccessViewModel(@NonNull Application application) {
        super(application);
    }

    /**
     * Counts only providers that are both bound (non-empty field) and present as a login module in
     * ThirdLoginManager; email and phone are not counted. For example, Google and Kakao bound with
     * only the Google module present gives 1.
     */
    private int getBindTotalNum() {
        int totalBindNum = 0;
        String bindFacebook = UserManager.newInstance().getUser().getBindFacebook();
        if (!TextUtils.isEmpty(bindFacebook) && ThirdLoginManager.get().hasLoginModule(ThirdLoginType.FACEBOOK)) {
            totalBindNum++;
        }

        String bindGoogle = UserManager.newInstance().getUser().getBindGoogle();
        if (!TextUtils.isEmpty(bindGoogle) && ThirdLoginManager.get().hasLoginModule(ThirdLoginType.GOOGLE)) {
            totalBindNum++;
        }

        String bindTwitter = UserManager.newInstance().getUser().getBindTwitter();
        if (!TextUtils.isEmpty(bindTwitter) && ThirdLoginManager.get().hasLoginModule(ThirdLoginType.TWITTER)) {
            totalBindNum++;
        }

        String bindHuawei = UserManager.newInstance().getUser().getBindHuawei();
        if (!TextUtils.isEmpty(bindHuawei) && ThirdLoginManager.get().hasLoginModule(ThirdLoginType.HUAWEI)) {
            totalBindNum++;
        }
        String bindKakao = UserManager.newInstance().getUser().getBindKakao();
        if (!TextUtils.isEmpty(bindKakao) && ThirdLoginManager.get().hasLoginModule(ThirdLoginType.KAKAO)) {
            totalBindNum++;
        }
        String bindNaver = UserManager.newInstance().getUser().getBindNaver();
        if (!TextUtils.isEmpty(bindNaver) && ThirdLoginManager.get().hasLoginModule(ThirdLoginType.NAVER)) {
            totalBindNum++;
        }
        String bindVk = UserManager.newInstance().getUser().getBindVk();
        if (!TextUtils.isEmpty(bindVk) && ThirdLoginManager.get().hasLoginModule(ThirdLoginType.VK)) {
            totalBindNum++;
        }
        return totalBindNum;
    }

    private void unBind() {
        // Shows the inherited loading view; the callback hides it before it handles the result.
        loadViewVisibleObservable.set(View.VISIBLE);

        // Sends a new entity holding only the user id, the provider name and the access token,
        // built from the current user.
        UserEntity userEntity = new UserEntity();
        userEntity.setUserId(UserManager.newInstance().getUser().getUserId());
        userEntity.setUserFrom(userFrom);
        userEntity.setAccessToken(UserManager.newInstance().getUser().getAccessToken());
        AccountHttpData.getInstance().unbindThirdLogin(userEntity, (resultCode, result) -> {
            loadViewVisibleObservable.set(View.GONE);
            // 0：解绑成功
            if (resultCode == 0) {
                showToast(R.string.jh_unbind_success);
                // After a successful unbind, runs the inherited onBackClick command to leave the
                // screen.
                onBackClick.execute();
            } else {
                showToast(result.getMessage());
            }
        });
    }

    public void init(int type) {
        // Each case sets the same five values from that provider's resources and bind field. A
        // type with no case changes nothing, so the fields keep their earlier values and userFrom
        // stays as before.
        switch (type) {
            // Google
            case Constants.UserType.GOOGLE:
                userFrom = "google";
                unBindBtnTextObservable.set(getApplication().getString(R.string.jh_unbind_google));
                nikeNameObservable.set(UserManager.newInstance().getUser().getBindGoogle());
                // jh_unbind_tip is a format string filled with the provider's display name.
                final String googleTip = getApplication().getResources().getString(R.string.jh_unbind_tip, "Google");
                textTipObservable.set(googleTip);
                iconObservable.set(R.drawable.jh_google_logo);
                break;
            // Facebook
            case Constants.UserType.FACEBOOK:
                userFrom = "facebook";
                unBindBtnTextObservable.set(getApplication().getString(R.string.jh_unbind_facebook));
                nikeNameObservable.set(UserManager.newInstance().getUser().getBindFacebook());
                final String facebookTip = getApplication().getString(R.string.jh_unbind_tip, "Facebook");
                textTipObservable.set(facebookTip);
                iconObservable.set(R.drawable.jh_facebook_logo);
                break;
            // Twitter
            case Constants.UserType.TWITTER:
                userFrom = "twitter";
                unBindBtnTextObservable.set(getApplication().getString(R.string.jh_unbind_twitter));
                nikeNameObservable.set(UserManager.newInstance().getUser().getBindTwitter());
                final String twitterTip = getApplication().getResources().getString(R.string.jh_unbind_tip, "Twitter");
                textTipObservable.set(twitterTip);
                iconObservable.set(R.drawable.jh_twitter_logo);

                break;
            // Naver
            case Constants.UserType.NAVER:
                userFrom = "naver";
                unBindBtnTextObservable.set(getApplication().getString(R.string.jh_unbind_naver));
                nikeNameObservable.set(UserManager.newInstance().getUser().getBindNaver());
                final String naverTip = getApplication().getResources().getString(R.string.jh_unbind_tip, "Naver");
                textTipObservable.set(naverTip);
                iconObservable.set(R.drawable.jh_naver_logo);
                break;
            // VK
            case Constants.UserType.VK:
                // The provider name sent for VK is "vkontakte", while the tip uses the display
                // name "Vk".
                userFrom = "vkontakte";
                unBindBtnTextObservable.set(getApplication().getString(R.string.jh_unbind_vk));
                nikeNameObservable.set(UserManager.newInstance().getUser().getBindVk());
                final String vkTip = getApplication().getResources().getString(R.string.jh_unbind_tip, "Vk");
                textTipObservable.set(vkTip);
                iconObservable.set(R.drawable.jh_vk_logo);
                break;

            // Huawei
            case Constants.UserType.HUAWEI:
                userFrom = "huawei";
                unBindBtnTextObservable.set(getApplication().getString(R.string.jh_unbind_huawei));
                nikeNameObservable.set(UserManager.newInstance().getUser().getBindHuawei());
                final String huaweiTip = getApplication().getResources().getString(R.string.jh_unbind_tip, "Huawei");
                textTipObservable.set(huaweiTip);
                iconObservable.set(R.drawable.jh_huawei_logo);
                break;

            // Kakao
            case Constants.UserType.KAKAO:
                userFrom = "kakao";
                unBindBtnTextObservable.set(getApplication().getString(R.string.jh_unbind_kakao));
                nikeNameObservable.set(UserManager.newInstance().getUser().getBindKakao());
                final String kakaoTip = getApplication().getResources().getString(R.string.jh_unbind_tip, "Kakao");
                textTipObservable.set(kakaoTip);
                iconObservable.set(R.drawable.jh_kakao_logo);
                break;
        }
    }

    @Override
    public void onBack() {
        // As on the other bind screens, back reopens the bind list and finishes this one without
        // animation.
        startContainerActivity(PersonalCenterBindFragment.class.getCanonicalName());
        finishNoAnim();
    }
}
