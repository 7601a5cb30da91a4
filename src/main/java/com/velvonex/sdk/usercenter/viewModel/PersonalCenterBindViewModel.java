/*
 * Backs the bound-accounts screen and binds a provider account to the logged-in user.
 * bindThirdLogin maps a row's user type to a provider and reads that provider's bound id from the
 * current user. An already bound row opens the bound-account page at once. An unbound one shows
 * the loader, signs out of the provider and starts the provider's bind flow. A single callback
 * handles first the provider sign-in result and then the server's bind result, because it passes
 * itself to AccountHttpData; only the final outcome hides the loader.
 */
package com.velvonex.sdk.usercenter.viewModel;

import android.app.Application;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ObservableArrayList;
import androidx.databinding.ObservableList;

import com.velvonex.mvvm.base.BaseViewModel;
import com.velvonex.mvvm.bus.event.SingleLiveEvent;
import com.velvonex.sdk.base.UserManager;
import com.velvonex.sdk.database.entity.UserEntity;
import com.velvonex.sdk.http.AccountHttpData;
import com.velvonex.sdk.iapi.callback.ApiCallBack;
import com.velvonex.sdk.iapi.callback.UserEntityResult;
import com.velvonex.sdk.login.ThirdLoginManager;
import com.velvonex.sdk.login.ThirdLoginType;
import com.velvonex.sdk.usercenter.BR;
import com.velvonex.sdk.usercenter.R;
import com.velvonex.sdk.usercenter.fragment.PersonalCenterBindThirdSuccessFragment;
import com.velvonex.sdk.utils.Constants;

import me.tatarka.bindingcollectionadapter2.ItemBinding;

/**
 * Bound accounts overview. A third-party row that is already bound opens its page (with unbind);
 * an unbound one signs in with the provider and binds that account to the current user.
 */
public class PersonalCenterBindViewModel extends BaseViewModel {

    public ObservableList<PersonalCenterBindItemViewModel> recyclerViewItems = new ObservableArrayList<>();
    /**
     * Each row view gets its item view model under the layout's viewModel variable.
     */
    public ItemBinding<PersonalCenterBindItemViewModel> recyclerViewBinding = ItemBinding.of(BR.viewModel, R.layout.jh_personal_center_bind_item_view);

    public UIChangeObservable uc = new UIChangeObservable();

    public static class UIChangeObservable {
        // the provider account is bound to another game account
        public SingleLiveEvent<Boolean> bindThirdLoginExistEvent = new SingleLiveEvent<>();
        // the bind failed, with the server message
        public SingleLiveEvent<String> bindThirdLoginFailEvent = new SingleLiveEvent<>();
    }

    public PersonalCenterBindViewModel(@NonNull Application application) {
        // The string resource is the screen title handed to the base view model.
        super(application, R.string.jh_bind_account);
    }

    /**
     * bindType is the user type of the row: 2 Facebook, 3 Google, 4 Naver, 5 Twitter, 6 Huawei,
     * 7 Kakao, 11 VK.
     */
    public void bindThirdLogin(int bindType, String title) {
        UserEntity user = UserManager.newInstance().getUser();
        ThirdLoginType type;
        String bound;
        // Each known user type gives the provider and the id stored for it. Any other type returns
        // here, before the loader is shown, so nothing happens.
        switch (bindType) {
            case Constants.UserType.FACEBOOK:
                type = ThirdLoginType.FACEBOOK;
                bound = user.getBindFacebook();
                break;
            case Constants.UserType.GOOGLE:
                type = ThirdLoginType.GOOGLE;
                bound = user.getBindGoogle();
                break;
            case Constants.UserType.NAVER:
                type = ThirdLoginType.NAVER;
                bound = user.getBindNaver();
                break;
            case Constants.UserType.TWITTER:
                type = ThirdLoginType.TWITTER;
                bound = user.getBindTwitter();
                break;
            case Constants.UserType.HUAWEI:
                type = ThirdLoginType.HUAWEI;
                bound = user.getBindHuawei();
                break;
            case Constants.UserType.KAKAO:
                type = ThirdLoginType.KAKAO;
                bound = user.getBindKakao();
                break;
            case Constants.UserType.VK:
                type = ThirdLoginType.VK;
                bound = user.getBindVk();
                break;
            default:
                return;
        }
        // A non-empty id means the row is already bound, so its page opens with no network call
        // and no sign-in.
        if (!TextUtils.isEmpty(bound)) {
            openBoundAccount(bindType, title);
            return;
        }
        loadViewVisibleObservable.set(View.VISIBLE);
        // Signing out first means the bind starts without a session kept from an earlier sign-in
        // to that provider.
        ThirdLoginManager.get().signOut(type);
        // This callback runs twice in a bind: first with a provider sign-in code, then with a
        // BIND_* code from the server, since it passes itself on as the server callback.
        ThirdLoginManager.get().bindThirdAccount(type, new ApiCallBack<UserEntityResult>() {
            @Override
            public void onFinished(int resultCode, UserEntityResult result) {
                switch (resultCode) {
                    // the provider's sign-in succeeded: bind its account to the current user
                    case Constants.StatusCode.FACEBOOK_LOGIN_SUCCESS:
                    case Constants.StatusCode.GOOGLE_LOGIN_SUCCESS:
                    case Constants.StatusCode.NAVER_LOGIN_SUCCESS:
                    case Constants.StatusCode.TWITTER_LOGIN_SUCCESS:
                    case Constants.StatusCode.VK_LOGIN_SUCCESS:
                    case Constants.StatusCode.HUAWEI_LOGIN_SUCCESS:
                    case Constants.StatusCode.KAKAO_LOGIN_SUCCESS:
                        // The provider account gets the current user's id and access token, so the
                        // server binds it to the logged-in account. The early return keeps the
                        // loader up while that request runs.
                        UserEntity thirdUser = result.getUserEntity();
                        thirdUser.setUserId(UserManager.newInstance().getUser().getUserId());
                        thirdUser.setAccessToken(UserManager.newInstance().getUser().getAccessToken());
                        AccountHttpData.getInstance().bindThirdLogin(thirdUser, this);
                        return;
                    case Constants.StatusCode.BIND_SUCCESS:
                        showToast(R.string.jh_bind_success);
                        // After a bind, the new bound-account page opens with the same type and
                        // title, as if the row had been bound already.
                        openBoundAccount(bindType, title);
                        break;
                    case Constants.StatusCode.BIND_EXIST:
                        uc.bindThirdLoginExistEvent.postValue(true);
                        break;
                    case Constants.StatusCode.BIND_FAIL:
                        uc.bindThirdLoginFailEvent.postValue(result.getMessage());
                        break;
                    // Every other code lands here with the generic failure toast, including
                    // provider sign-in codes not listed above.
                    default:
                        showToast(R.string.jh_bind_fail);
                        break;
                }
                // Reached for every code except a provider sign-in success, so the loader stays up
                // until the server answers.
                loadViewVisibleObservable.set(View.GONE);
            }
        });
    }

    /**
     * The bound page reads the user type under "user_info" and the title under "title". This
     * screen is then closed without animation, after the new page starts.
     */
    private void openBoundAccount(int bindType, String title) {
        Bundle bundle = new Bundle();
        bundle.putInt("user_info", bindType);
        bundle.putString("title", title);
        startContainerActivity(PersonalCenterBindThirdSuccessFragment.class.getCanonicalName(), bundle);
        finishNoAnim();
    }
}
