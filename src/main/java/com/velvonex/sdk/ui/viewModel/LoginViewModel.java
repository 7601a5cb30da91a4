/*
 * Backs the login screen: it splits the login options into a list of the first three and a grid of
 * the rest, runs guest registration, and finishes third-party logins. A third-party sign-in
 * reports a provider *_LOGIN_SUCCESS code to MyApiCallBack. That code calls login with the
 * returned entity to sign in to the server, and the server's reply comes back to the same callback
 * as 0, 1 or 2. myApiCallBack is created in onCreate, and the item view models pass it on when
 * clicked.
 */
package com.velvonex.sdk.ui.viewModel;

import android.app.Application;
import android.os.Bundle;

import androidx.databinding.ObservableArrayList;
import androidx.databinding.ObservableList;
import androidx.lifecycle.LifecycleOwner;

import com.velvonex.mvvm.base.BaseViewModel;
import com.velvonex.mvvm.bus.event.SingleLiveEvent;
import com.velvonex.sdk.base.LoginRuleManager;
import com.velvonex.sdk.base.UserManager;
import com.velvonex.sdk.core.BR;
import com.velvonex.sdk.core.R;
import com.velvonex.sdk.database.entity.UserEntity;
import com.velvonex.sdk.entity.request.FacebookEntity;
import com.velvonex.sdk.entity.request.RequestEntity;
import com.velvonex.sdk.http.AccountHttpData;
import com.velvonex.sdk.iapi.callback.ApiCallBack;
import com.velvonex.sdk.iapi.callback.UserEntityResult;
import com.velvonex.sdk.ui.activity.GuestScreenShotActivity;
import com.velvonex.sdk.ui.activity.OfficialLoginActivity;
import com.velvonex.sdk.ui.activity.PhoneLoginActivity;
import com.velvonex.sdk.utils.Constants;
import com.velvonex.sdk.utils.Log;

import java.util.List;

import me.tatarka.bindingcollectionadapter2.ItemBinding;

/**
 * 登录界面
 */
public class LoginViewModel extends BaseViewModel {

    /**
     * Null until onCreate; LoginItemViewModel reads it when an option is clicked.
     */
    public MyApiCallBack myApiCallBack;
    /**
     * The list and the grid use different item layouts but bind the same variable.
     */
    public ItemBinding<LoginItemViewModel> listViewBinding = ItemBinding.of(BR.viewModel, R.layout.jh_login_listview_items);
    public ObservableList<LoginItemViewModel> listViewItems = new ObservableArrayList<>();
    public ObservableList<LoginItemViewModel> gridViewItems = new ObservableArrayList<>();
    public ItemBinding<LoginItemViewModel> gridBinding = ItemBinding.of(BR.viewModel, R.layout.jh_login_girdview_items);
    public UIChangeObservable uc = new UIChangeObservable();


    public LoginViewModel(Application application) {
        super(application);
    }



    public static class UIChangeObservable {
        public SingleLiveEvent<Integer> gridViewSingleLiveEvent = new SingleLiveEvent<>();
    }

    private void login(UserEntity userEntity) {
        showDialog(R.string.jh_login_process);
        RequestEntity requestEntity = RequestEntity.create();
        // For Facebook the temporary token is added as a FacebookEntity; other providers send only
        // the user entity.
        if (userEntity.getUserType() == Constants.UserType.FACEBOOK) {
            Log.d("facebook login request");
            requestEntity.setFacebook(new FacebookEntity(userEntity.getTempToken()));
        }
        requestEntity.setUser(userEntity);
        AccountHttpData.getInstance().login(requestEntity, myApiCallBack, true);
    }

    /**
     * Searches only listViewItems, so grid items give -1.
     */
    public int getItemPosition(LoginItemViewModel loginItemViewModel){
       return listViewItems.indexOf(loginItemViewModel);
    }

    class MyApiCallBack implements ApiCallBack<UserEntityResult> {

        @Override
        public void onFinished(int code, UserEntityResult response) {
            // The dialog is dismissed before the null check, so a null reply still clears it.
            dismissDialog();
            if (response == null) {
                showToast(R.string.jh_unknown_error);
                return;
            }

            switch (code) {
                case 0:
                    // Records the user type from the returned entity, so each provider is stored
                    // as itself.
                    UserManager.newInstance().setLastLoginMethod(response.getUserEntity().getUserType());
                    finish();
                    break;
                case 1:
                // Codes 1 and 2 show the message and clear the stored user, as the provider
                // failures below do.
                case 2:
                    showToast(response.getMessage());
                    UserManager.newInstance().clearUser();
                    break;
                case Constants.StatusCode.FACEBOOK_LOGIN_SUCCESS:
                case Constants.StatusCode.GOOGLE_LOGIN_SUCCESS:
                case Constants.StatusCode.NAVER_LOGIN_SUCCESS:
                case Constants.StatusCode.TWITTER_LOGIN_SUCCESS:
                case Constants.StatusCode.VK_LOGIN_SUCCESS:
                case Constants.StatusCode.HUAWEI_LOGIN_SUCCESS:
                case Constants.StatusCode.KAKAO_LOGIN_SUCCESS:
                    // The second step: the provider's result entity is sent to the server by
                    // login, whose reply returns here.
                    login(response.getUserEntity());
                    break;
                case Constants.StatusCode.FACEBOOK_LOGIN_FAIL:
                case Constants.StatusCode.GOOGLE_LOGIN_FAIL:
                case Constants.StatusCode.NAVER_LOGIN_FAIL:
                case Constants.StatusCode.TWITTER_LOGIN_FAIL:
                case Constants.StatusCode.VK_LOGIN_FAIL:
                case Constants.StatusCode.HUAWEI_LOGIN_FAIL:
                case Constants.StatusCode.KAKAO_LOGIN_FAIL:
                    showToast(response.getMessage());
                    UserManager.newInstance().clearUser();
                    break;
                default:
                    break;
            }
        }
    }

    public void goEmailLoginActivity() {
        startActivity(OfficialLoginActivity.class);
        finish();
    }

    public void goPhoneLoginActivity() {
        startActivity(PhoneLoginActivity.class);
        finish();
    }

    public void guestLogin() {
        // Shows the registration progress text, because a guest account is registered first.
        showDialog(R.string.jh_regist_process);
        AccountHttpData.getInstance().guestRegister((code, response) -> {
            dismissDialog();
            if (code == 0) {
                // On success a guest is created and the returned entity goes to the screenshot
                // screen under the "user_info" key before this screen closes.
                LoginRuleManager.getInstance().createGuest();
                Bundle bundle = new Bundle();
                bundle.putSerializable("user_info", response.getUserEntity());
                startActivity(GuestScreenShotActivity.class, bundle);
                finish();
            } else {
                showToast(response.getMessage());
            }
        });
    }

    /**
     * Items at index 0 to 2 go to the list and the rest to the grid, and then the grid size is
     * posted. With five items, three go to the list, two go to the grid, and 2 is posted; with no
     * items, 0 is posted. Items are appended without clearing either list.
     */
    public void initData(List<LoginItemViewModel> loginItemViewModels) {
        for (int i = 0; i < loginItemViewModels.size(); i++) {
            if (i < 3) {
                listViewItems.add(loginItemViewModels.get(i));
            } else {
                gridViewItems.add(loginItemViewModels.get(i));
            }
        }
        uc.gridViewSingleLiveEvent.postValue(gridViewItems.size());
    }

    @Override
    public void onCreate(LifecycleOwner owner) {
        super.onCreate(owner);
        // Created after super.onCreate; the item view models read the field when clicked, so they
        // get this instance.
        myApiCallBack = new MyApiCallBack();
    }
}
