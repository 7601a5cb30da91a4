/*
 * Drives the email-or-username login screen, where two bound text fields hold the credentials and
 * a list of stored accounts can prefill them. On onCreate, initLastAccountAndShow(false) loads
 * stored users of types "0" and "1" from UserManager, fills the fields from the first one and
 * builds one OldOfficialItemViewModel per user into recyclerViewItems. The enter-game command runs
 * officialLogin, which sends the name as an email or a guest account through AccountHttpData and
 * finishes on code 0. deleteAccount removes a stored user and reloads the list with show set to
 * true, so the account list opens again. UI toggles go out through the uc events for the view to
 * observe.
 */
package com.velvonex.sdk.ui.viewModel;

import android.app.Application;
import android.text.TextUtils;

import androidx.databinding.ObservableArrayList;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableList;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.velvonex.mvvm.base.BaseViewModel;
import com.velvonex.mvvm.binding.command.BindingCommand;
import com.velvonex.mvvm.bus.event.SingleLiveEvent;
import com.velvonex.sdk.afevent.AfActionUtils;
import com.velvonex.sdk.base.UserManager;
import com.velvonex.sdk.core.BR;
import com.velvonex.sdk.core.R;
import com.velvonex.sdk.database.entity.UserEntity;
import com.velvonex.sdk.entity.request.RequestEntity;
import com.velvonex.sdk.http.AccountHttpData;
import com.velvonex.sdk.iapi.callback.ApiCallBack;
import com.velvonex.sdk.iapi.callback.UserEntityResult;
import com.velvonex.sdk.observer.ObserverManager;
import com.velvonex.sdk.ui.activity.EmailRegisterActivity;
import com.velvonex.sdk.ui.activity.EmailResetPasswordActivity;
import com.velvonex.sdk.ui.activity.LoginActivity;
import com.velvonex.sdk.utils.Constants;
import com.velvonex.sdk.utils.Log;
import com.velvonex.sdk.utils.StringUtil;

import io.reactivex.functions.Consumer;

import java.util.List;

import me.tatarka.bindingcollectionadapter2.ItemBinding;

public class OfficialLoginViewModel extends BaseViewModel {

    /**
     * Both fields start as an empty string, not null, and officialLogin rejects either one while
     * it is empty; initLastAccountAndShow may overwrite them with a stored account.
     */
    public ObservableField<String> userNameObservable = new ObservableField<>("");
    public ObservableField<String> passwordObservable = new ObservableField<>("");

    /**
     * Each row binds its OldOfficialItemViewModel to the layout's viewModel variable, and
     * recyclerViewItems is the list the binding adapter renders.
     */
    public ItemBinding<OldOfficialItemViewModel> recyclerViewBinding = ItemBinding.of(BR.viewModel, R.layout.jh_old_official_item);
    public ObservableList<OldOfficialItemViewModel> recyclerViewItems = new ObservableArrayList<>();

    /**
     * One-shot events the view observes: the Boolean events carry a toggle or a trigger, and
     * deleteAccountEvent carries a user.
     */
    public static class UIChangeObservable {
        public SingleLiveEvent<Boolean> passWordEyeEvent = new SingleLiveEvent<>();

        public SingleLiveEvent<Boolean> oldAccountEvent = new SingleLiveEvent<>();

        public SingleLiveEvent<UserEntity> deleteAccountEvent = new SingleLiveEvent<>();

        /**
         * Posted true only after the fields have been filled from a stored account.
         */
        public SingleLiveEvent<Boolean> paddingEvent = new SingleLiveEvent<>();

    }

    public UIChangeObservable uc = new UIChangeObservable();

    public BindingCommand onPasswordEyeClick = new BindingCommand(() -> {
        // Flips the last value and reads null as false, so null gives true, true gives false and
        // false gives true.
        uc.passWordEyeEvent.postValue(!(uc.passWordEyeEvent.getValue() != null && uc.passWordEyeEvent.getValue()));
    });

    /**
     * 忘记密码
     */
    public BindingCommand onForgotPasswordClick = new BindingCommand(() -> {
        startActivity(EmailResetPasswordActivity.class);
        finish();
    });

    public BindingCommand onRegisterClick = new BindingCommand(() -> {
        startActivity(EmailRegisterActivity.class);
        finish();
    });

    /**
     * Uses the same toggle as the password eye, here for showing or hiding the stored-account
     * list.
     */
    public BindingCommand onOldAccountClick = new BindingCommand(() -> {
        uc.oldAccountEvent.postValue(!(uc.oldAccountEvent.getValue() != null && uc.oldAccountEvent.getValue()));
    });

    public BindingCommand onEnterGameClick = new BindingCommand(() -> {
        officialLogin();
    });

    public OfficialLoginViewModel(Application application) {
        super(application, R.string.jh_login);
    }


    /**
     * With show false, fills the fields from the first stored user and posts paddingEvent. With
     * show true, skips that and opens the list through oldAccountEvent instead. Either way the
     * list is cleared first and refilled from the query result, so a null or empty result leaves
     * it empty and posts nothing.
     */
    private void initLastAccountAndShow(final boolean show) {
        recyclerViewItems.clear();
        // The user types are passed as the strings "0" and "1", and only the first element of the
        // result is used for prefilling.
        UserManager.newInstance().getUsersInDbByUserType(new String[]{"0", "1"}, new Consumer<List<UserEntity>>() {
                    @Override
                    public void accept(List<UserEntity> list) throws Exception {
                        if (list != null && list.size() > 0) {
                            if (!show) {
                                // user type 0 is an email account, otherwise a guest account
                                if (list.get(0).getUserType() == Constants.UserType.OFFICIAL) {
                                    userNameObservable.set(list.get(0).getEmail());
                                } else {
                                    userNameObservable.set(list.get(0).getUserName());
                                }
                                passwordObservable.set(list.get(0).getPassword());
                                uc.paddingEvent.postValue(true);
                            }
                            for (UserEntity userEntity : list) {
                                // Each row receives this view model along with its own user.
                                OldOfficialItemViewModel oldOfficialItemViewModel = new OldOfficialItemViewModel(OfficialLoginViewModel.this, userEntity);
                                recyclerViewItems.add(oldOfficialItemViewModel);
                            }
                            if (show) {
                                uc.oldAccountEvent.postValue(true);
                            }
                        }
                    }
                }
        );
    }

    /**
     * Checks both fields, builds a UserEntity whose kind depends on StringUtil.validateEmail, and
     * reports the button click for that kind. It then sends the login request and shows a progress
     * dialog until the callback dismisses it.
     */
    private void officialLogin() {
        if (TextUtils.isEmpty(userNameObservable.get())) {
            showToast(R.string.jh_email_null_limit);
            return;
        }
        if (TextUtils.isEmpty(passwordObservable.get())) {
            showToast(R.string.jh_password_null_limit);
            return;
        }
        showDialog(R.string.jh_login_process);
        RequestEntity requestEntity = RequestEntity.create();
        UserEntity userEntity = new UserEntity();
        final String userName = userNameObservable.get();
        // A name that passes validateEmail goes out as the email field with type OFFICIAL and
        // userFrom "email". Any other name goes out as userName with type GUEST and userFrom
        // "tourist".
        if (StringUtil.validateEmail(userName)) {
            userEntity.setUserFrom("email");
            userEntity.setEmail(userName);
            userEntity.setUserType(Constants.UserType.OFFICIAL);
            ObserverManager.getInstance().notifyObservers(AfActionUtils.getInstance().onLoginButtonClick(Constants.UserType.OFFICIAL));
        } else {
            userEntity.setUserFrom("tourist");
            userEntity.setUserName(userName);
            userEntity.setUserType(Constants.UserType.GUEST);
            ObserverManager.getInstance().notifyObservers(AfActionUtils.getInstance().onLoginButtonClick(Constants.UserType.GUEST));
        }
        userEntity.setNickName(userName);
        // The password is not sent as entered but passed through StringUtil.generatePassword
        // first.
        userEntity.setPassword(StringUtil.generatePassword(passwordObservable.get()));
        requestEntity.setUser(userEntity);
        AccountHttpData.getInstance().login(requestEntity, new ApiCallBack<UserEntityResult>() {
            @Override
            public void onFinished(int code, UserEntityResult result) {
                dismissDialog();
                // Code 0 is success. OFFICIAL is recorded as the last login method for email and
                // guest names alike, and then the screen finishes. Any other code shows the
                // message from result.
                if (code == 0) {
                    UserManager.newInstance().setLastLoginMethod(Constants.UserType.OFFICIAL);
                    finish();
                } else {
                    showToast(result.getMessage());
                }
            }
        }, true);
    }

    @Override
    public void onBack() {
        startActivity(LoginActivity.class);
        finish();
    }


    @Override
    public void onCreate(LifecycleOwner owner) {
        super.onCreate(owner);
        // Runs without opening the list, so the screen starts with its fields filled from the
        // first stored account.
        initLastAccountAndShow(false);
    }


    /**
     * Deletes the user from the local database. On success it reloads the list with show true so
     * the list opens again; on failure it only logs.
     */
    public void deleteAccount(UserEntity userEntity) {
        Log.d("deleteAccount == " + userEntity.getUserName());
        UserManager.newInstance().deleteUserInDb(userEntity, new Consumer<Boolean>() {
            @Override
            public void accept(Boolean aBoolean) throws Exception {
                if (aBoolean) {
                    Log.d("deleteAccount == success");
                    initLastAccountAndShow(true);
                } else {
                    Log.d("deleteAccount == fail");
                }
            }
        });
    }

    /**
     * Vertical layout manager for the old account list.
     */
    public RecyclerView.LayoutManager getLayoutManager() {
        return new LinearLayoutManager(getApplication(), LinearLayoutManager.VERTICAL, false);
    }
}
