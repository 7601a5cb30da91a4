/*
 * Drives the email password reset screen. It requests a verification code under the
 * "forgetPassword" action, sends the new password with that code, and on CHANGE_PASSWORD_SUCCESS
 * logs straight in with the new password. One callback instance handles the code request, the
 * reset and the login, and code 0 from the login closes the screen. The eye toggle and the code
 * countdown reach the view through SingleLiveEvents.
 */
package com.velvonex.sdk.ui.viewModel;

import android.app.Application;
import android.text.TextUtils;

import androidx.databinding.ObservableField;

import com.velvonex.mvvm.base.BaseViewModel;
import com.velvonex.mvvm.binding.command.BindingCommand;
import com.velvonex.mvvm.bus.event.SingleLiveEvent;
import com.velvonex.sdk.base.UserManager;
import com.velvonex.sdk.core.R;
import com.velvonex.sdk.database.entity.UserEntity;
import com.velvonex.sdk.entity.request.RequestEntity;
import com.velvonex.sdk.entity.request.VerifyEntity;
import com.velvonex.sdk.http.AccountHttpData;
import com.velvonex.sdk.iapi.callback.ApiCallBack;
import com.velvonex.sdk.iapi.callback.UserEntityResult;
import com.velvonex.sdk.ui.activity.OfficialLoginActivity;
import com.velvonex.sdk.utils.Constants;
import com.velvonex.sdk.utils.StringUtil;

public class EmailResetPasswordViewModel extends BaseViewModel {
    public ObservableField<String> userNameObservable = new ObservableField<>("");
    /**
     * Shared by requestCode, resetPassword and login, so every reply is routed through the switch
     * in onFinished.
     */
    private final MyApiCallBack myApiCallBack = new MyApiCallBack();
    public ObservableField<String> passwordObservable = new ObservableField<>("");
    public ObservableField<String> codeObservable = new ObservableField<>("");
    public UIChangeObservable uc = new UIChangeObservable();
    public BindingCommand onGetCodeClick = new BindingCommand<>(() -> requestCode());
    public BindingCommand onResetPasswordClick = new BindingCommand<>(() -> resetPassword());

    /**
     * Flips the visibility flag: null or false posts true, and true posts false.
     */
    public BindingCommand onPasswordEyeClick = new BindingCommand<>(() -> uc.passWordEyeEvent.postValue(uc.passWordEyeEvent.getValue() == null || !uc.passWordEyeEvent.getValue()));

    public EmailResetPasswordViewModel(Application application) {
        super(application, R.string.jh_reset_password);
    }


    /**
     * Runs only after CHANGE_PASSWORD_SUCCESS. passwordObservable holds the new password at that
     * point, so the login uses the password just set, passed through generatePassword.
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


    private class MyApiCallBack implements ApiCallBack<UserEntityResult> {

        @Override
        public void onFinished(int code, UserEntityResult response) {
            // The dialog is dismissed before the null check, so a null reply still clears it and
            // shows the unknown-error toast.
            dismissDialog();
            if (response == null) {
                showToast(R.string.jh_unknown_error);
                return;
            }
            // Code 0 is the finished login. Code 1 and the two failure codes show the server
            // message, and codes not listed are ignored.
            switch (code) {
                case 0:
                    UserManager.newInstance().setLastLoginMethod(Constants.UserType.OFFICIAL);
                    finish();
                    break;
                case 1:
                    showToast(response.getMessage());
                    break;
                case Constants.StatusCode.GET_VERIFICATION_CODE_SUCCESS:
                    // Tells the view to start its resend countdown.
                    uc.countDownTimerEvent.postValue(true);
                    showToast(R.string.jh_request_verification_code_success);
                    break;
                case Constants.StatusCode.CHANGE_PASSWORD_SUCCESS:
                    // The success toast is shown before login opens its own progress dialog.
                    showToast(R.string.jh_change_password_success);
                    login();
                    break;
                case Constants.StatusCode.GET_VERIFICATION_CODE_FAIL:
                case Constants.StatusCode.CHANGE_PASSWORD_FAIL:
                    showToast(response.getMessage());
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Runs the same ordered checks as registration and stops at the first failure, so one click
     * gives at most one toast. A valid email with a five-digit code shows only the code message if
     * validateVerificationCode rejects it.
     */
    private void resetPassword() {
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
        showDialog(R.string.jh_change_password_process);
        RequestEntity requestEntity = RequestEntity.create();
        UserEntity userEntity = new UserEntity();
        userEntity.setEmail(userName);
        // Email, user name and nick name all carry the typed email.
        userEntity.setUserName(userName);
        userEntity.setNickName(userName);
        userEntity.setUserFrom("email");
        // The new password goes in newPassword rather than password, in generated form.
        userEntity.setNewPassword(StringUtil.generatePassword(password));
        VerifyEntity verifyEntity = new VerifyEntity();
        // Must match the action used in requestCode below, which is also "forgetPassword".
        verifyEntity.setApiAction("forgetPassword");
        verifyEntity.setCode(code);
        verifyEntity.setWay("email");
        requestEntity.setUser(userEntity);
        requestEntity.setVerify(verifyEntity);
        AccountHttpData.getInstance().emailResetPassword(requestEntity, myApiCallBack);

    }

    /**
     * Only the email is checked before the code request, and the code and password fields are
     * ignored here.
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
        verifyEntity.setApiAction("forgetPassword");
        requestEntity.setUser(userEntity);
        requestEntity.setVerify(verifyEntity);
        AccountHttpData.getInstance().requestVerificationCode(requestEntity, myApiCallBack);
    }

    @Override
    public void onBack() {
        // Back goes to the official login screen; startActivity runs before finish.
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
