/*
 * Shows an account's name and password on a screenshot screen and then logs that account in.
 * setUserTv must run before login, because login reads and rewrites the UserEntity it stores. The
 * shot button does not log in itself: it posts an event, and the view decides when to call login.
 */
package com.velvonex.sdk.ui.viewModel;

import android.app.Application;

import androidx.databinding.ObservableField;

import com.velvonex.mvvm.base.BaseViewModel;
import com.velvonex.mvvm.binding.command.BindingCommand;
import com.velvonex.mvvm.bus.event.SingleLiveEvent;
import com.velvonex.sdk.base.UserManager;
import com.velvonex.sdk.core.R;
import com.velvonex.sdk.database.entity.UserEntity;
import com.velvonex.sdk.entity.request.RequestEntity;
import com.velvonex.sdk.http.AccountHttpData;
import com.velvonex.sdk.iapi.callback.UserEntityResult;
import com.velvonex.sdk.utils.Constants;
import com.velvonex.sdk.utils.StringUtil;

/**
 * 账号截图
 */
public class AccountScreenShotViewModel extends BaseViewModel {
    /**
     * 用户名
     */
    public ObservableField<String> userNameTv = new ObservableField<>();
    /**
     * 密码
     */
    public ObservableField<String> passWordTv = new ObservableField<>();
    /**
     * Holds the events the view observes; shotAndEnterSingleLiveEvent receives true on each click
     * of the shot button.
     */
    public UIChangeObservable uc = new UIChangeObservable();
    public BindingCommand shotAndEnterClick = new BindingCommand<>(() -> uc.shotAndEnterSingleLiveEvent.postValue(true));
    /**
     * Set only by setUserTv; login dereferences it, so it must be non-null by then.
     */
    private UserEntity userEntity;

    public AccountScreenShotViewModel(Application application) {
        super(application);
    }


    public void login() {
        showDialog(R.string.jh_login_process);
        RequestEntity requestEntity = RequestEntity.create();
        // The stored password is overwritten with its generated form, which generatePassword keeps
        // as it is, so a second call sends the same value.
        final String pwd = StringUtil.generatePassword(userEntity.getPassword());
        // The entity's own password field is replaced, while passWordTv keeps the value it was set
        // to in setUserTv.
        userEntity.setPassword(pwd);
        requestEntity.setUser(userEntity);
        AccountHttpData.getInstance().login(requestEntity, (code, response) -> {
            dismissDialog();
            // Code 0 records GUEST as the last login method and closes the screen; any other code
            // shows the server's message.
            if (code == 0) {
                UserManager.newInstance().setLastLoginMethod(Constants.UserType.GUEST);
                finish();
            } else {
                showToast(response.getMessage());
            }
        }, true);
    }

    /**
     * Keeps the entity for login and copies its name and password into the two bound fields.
     */
    public void setUserTv(UserEntity userEntity) {
        this.userEntity = userEntity;
        userNameTv.set(userEntity.getUserName());
        passWordTv.set(userEntity.getPassword());
    }

    public static class UIChangeObservable {
        public SingleLiveEvent<Boolean> shotAndEnterSingleLiveEvent = new SingleLiveEvent<>();

    }
}
