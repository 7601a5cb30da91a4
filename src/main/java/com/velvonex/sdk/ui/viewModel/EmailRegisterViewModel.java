/*
 * Drives the email registration screen: it checks input, requests a verification code, registers,
 * and then logs in with the same email and password. One callback instance serves all three
 * requests and switches on the status code. REGIST_SUCCESS chains into login, and code 0 from that
 * login closes the screen. The eye toggle and the code countdown go back to the view through
 * SingleLiveEvents.
 */
package com.velvonex.sdk.ui.viewModel;

import android.app.Application;
import android.text.TextUtils;

import androidx.databinding.ObservableField;

import com.velvonex.mvvm.base.BaseViewModel;
import com.velvonex.mvvm.binding.command.BindingCommand;
import com.velvonex.mvvm.bus.event.SingleLiveEvent;
import com.velvonex.sdk.afevent.AfActionUtils;
import com.velvonex.sdk.base.UserManager;
import com.velvonex.sdk.core.R;
import com.velvonex.sdk.database.entity.UserEntity;
import com.velvonex.sdk.entity.request.RequestEntity;
import com.velvonex.sdk.entity.request.VerifyEntity;
import com.velvonex.sdk.http.AccountHttpData;
import com.velvonex.sdk.iapi.callback.ApiCallBack;
import com.velvonex.sdk.iapi.callback.UserEntityResult;
import com.velvonex.sdk.observer.ObserverManager;
import com.velvonex.sdk.ui.activity.OfficialLoginActivity;
import com.velvonex.sdk.utils.Constants;
import com.velvonex.sdk.utils.StringUtil;

/**
 * 邮箱注册界面
 */
public class EmailRegisterViewModel extends BaseViewModel {
    public ObservableField<String> userNameObservable = new ObservableField<>("");
    /**
     * Shared by register, requestVerificationCode and login, so every reply goes through the one
     * switch in onFinished.
     */
    private final MyApiCallBack myApiCallBack = new MyApiCallBack();
    public ObservableField<String> passwordObservable = new ObservableField<>("");
    public ObservableField<String> codeObservable = new ObservableField<>("");
    public UIChangeObservable uc = new UIChangeObservable();
    public BindingCommand onGetCodeClick = new BindingCommand<>(() -> requestCode());
    public BindingCommand onCommitClick = new BindingCommand<>(() -> registerEmail());

    /**
     * Flips the visibility flag: a null value (never clicked) or false posts true, and true posts
     * false. The first click posts true, and the second posts false.
     */
    public BindingCommand onPasswordEyeClick = new BindingCommand<>(() -> uc.passWordEyeEvent.postValue(uc.passWordEyeEvent.getValue() == null || !uc.passWordEyeEvent.getValue()));

    public EmailRegisterViewModel(Application application) {
        super(application, R.string.jh_register);
    }


    /**
     * Runs only after REGIST_SUCCESS. It reads the bound fields again, so the email and password
     * used are whatever the fields hold at that moment, and the password goes through
     * generatePassword as it did in registerEmail.
     */
    private void login() {
        showDialog(R.string.jh_login_process);
        final String email = userNameObservable.get();
        RequestEntity requestEntity = RequestEntity.create();
        UserEntity userEntity = new UserEntity();
        userEntity.setUserFrom("email");
        userEntity.setUserType(Constants.UserType.OFFICIAL);
        userEntity.setNickName(email);
        userEntity.setEmail(email);
        userEntity.setPassword(StringUtil.generatePassword(passwordObservable.get()));
        requestEntity.setUser(userEntity);
        AccountHttpData.getInstance().login(requestEntity, myApiCallBack, true);
    }


    /**
     * Handles replies from requestCode, registerEmail and login alike.
     */
    private class MyApiCallBack implements ApiCallBack<UserEntityResult> {

        @Override
        public void onFinished(int code, UserEntityResult response) {
            // The dialog is dismissed before the null check, so a null reply does not leave it
            // showing.
            dismissDialog();
            if (response == null) {
                showToast(R.string.jh_unknown_error);
                return;
            }
            // Code 0 is a finished login. Code 1 and the two failure codes show the server
            // message, and codes not listed are ignored.
            switch (code) {
                case 0:
                    UserManager.newInstance().setLastLoginMethod(Constants.UserType.OFFICIAL);
                    finish();
                    break;
                case 1:
                case Constants.StatusCode.REGIST_FAIL:
                case Constants.StatusCode.GET_VERIFICATION_CODE_FAIL:
                    showToast(response.getMessage());
                    break;
                case Constants.StatusCode.GET_VERIFICATION_CODE_SUCCESS:
                    // Tells the view to start its resend countdown.
                    uc.countDownTimerEvent.postValue(true);
                    showToast(R.string.jh_request_verification_code_success);
                    break;
                case Constants.StatusCode.REGIST_SUCCESS:
                    // Chains straight into login, which opens a new progress dialog.
                    login();
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * The checks run in a fixed order and stop at the first failure, so one click gives at most
     * one toast: email empty, email format, code empty, code format, password empty, password
     * length. An empty email with an empty code shows only the email message.
     */
    private void registerEmail() {
        String userName = userNameObservable.get();
        String code = codeObservable.get();
        String password = passwordObservable.get();

        if (TextUtils.isEmpty(userName)) {
            showToast(R.string.jh_email_null_limit);
            return;
        }
        if (!StringUtil.validateEmail(userName)) {
            showToast(R.string.jh_email_illegal_limit);
            return;
        }
        if (TextUtils.isEmpty(code)) {
            showToast(R.string.jh_verification_code_null_limit);
            return;
        }
        if (!StringUtil.validateVerificationCode(code)) {
            showToast(R.string.jh_verification_code_error);
            return;
        }
        if (TextUtils.isEmpty(password)) {
            showToast(R.string.jh_password_null_limit);
            return;
        }
        if (!StringUtil.validatePassword(password)) {
            showToast(R.string.jh_password_length_limit);
            return;
        }
        //埋点
        ObserverManager.getInstance().notifyObservers(AfActionUtils.getInstance().onLoginButtonClick(Constants.UserType.OFFICIAL));
        // The tracking event above is sent only once every check has passed, before the request
        // goes out.
        showDialog(R.string.jh_regist_process);
        RequestEntity requestEntity = RequestEntity.create();
        UserEntity userEntity = new UserEntity();
        userEntity.setEmail(userName);
        userEntity.setUserFrom("email");
        // Only the generated form of the password is sent, and login later sends a form produced
        // the same way.
        userEntity.setPassword(StringUtil.generatePassword(password));
        VerifyEntity verifyEntity = new VerifyEntity();
        // Uses the same action string as requestCode, together with the code the user typed.
        verifyEntity.setApiAction("register");
        verifyEntity.setCode(code);
        verifyEntity.setWay("email");
        requestEntity.setUser(userEntity);
        requestEntity.setVerify(verifyEntity);
        AccountHttpData.getInstance().register(requestEntity, myApiCallBack);

    }

    /**
     * Only the email is checked here, and the code and password fields are ignored. A success
     * reply arrives as GET_VERIFICATION_CODE_SUCCESS in MyApiCallBack.
     */
    private void requestCode() {
        String userName = userNameObservable.get();
        if (TextUtils.isEmpty(userName)) {
            showToast(R.string.jh_email_null_limit);
            return;
        }
        if (!StringUtil.validateEmail(userName)) {
            showToast(R.string.jh_email_illegal_limit);
            return;
        }

        showDialog(R.string.jh_request_verification_code_process);
        RequestEntity requestEntity = RequestEntity.create();
        UserEntity userEntity = new UserEntity();
        userEntity.setEmail(userName);
        VerifyEntity verifyEntity = new VerifyEntity();
        verifyEntity.setWay("email");
        verifyEntity.setApiAction("register");
        requestEntity.setUser(userEntity);
        requestEntity.setVerify(verifyEntity);
        AccountHttpData.getInstance().requestVerificationCode(requestEntity, myApiCallBack);
    }

    @Override
    public void onBack() {
        // Back goes to the official login screen instead of the previous screen; startActivity
        // runs before finish.
        startActivity(OfficialLoginActivity.class);
        finish();
    }

    /**
     * Holds the events the view observes: the password visibility flag and the countdown trigger.
     */
    public static class UIChangeObservable {
        public SingleLiveEvent<Boolean> passWordEyeEvent = new SingleLiveEvent<>();
        public SingleLiveEvent<Boolean> countDownTimerEvent = new SingleLiveEvent<>();
    }
}
