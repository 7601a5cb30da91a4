/*
 * Backs the reset-password-by-phone screen: it checks the phone number, SMS code and new password
 * the view binds in, sends the code request and the reset request, and logs in automatically once
 * the reset succeeds. The country code text is set at construction from the device's country and
 * later by setTvCountryCode; it always takes the form "NameCode+Code". One MyApiCallBack handles
 * the code request, the reset and the follow-up login, and tells them apart by status code. It
 * also dismisses any progress dialog and reports to the view through the SingleLiveEvents in
 * UIChangeObservable.
 */
package com.velvonex.sdk.ui.viewModel;

import android.app.Application;
import android.text.TextUtils;

import androidx.databinding.ObservableField;

import com.velvonex.mvvm.base.BaseViewModel;
import com.velvonex.mvvm.binding.command.BindingCommand;
import com.velvonex.mvvm.bus.event.SingleLiveEvent;
import com.velvonex.sdk.base.UserManager;
import com.velvonex.sdk.configuration.CountryCodeConfig;
import com.velvonex.sdk.core.R;
import com.velvonex.sdk.database.entity.UserEntity;
import com.velvonex.sdk.entity.CountryCode;
import com.velvonex.sdk.entity.request.RequestEntity;
import com.velvonex.sdk.entity.request.VerifyEntity;
import com.velvonex.sdk.http.AccountHttpData;
import com.velvonex.sdk.iapi.callback.ApiCallBack;
import com.velvonex.sdk.iapi.callback.UserEntityResult;
import com.velvonex.sdk.ui.activity.PhoneLoginActivity;
import com.velvonex.sdk.utils.Constants;
import com.velvonex.sdk.utils.Log;
import com.velvonex.sdk.utils.StringUtil;

public class PhoneResetPasswordViewModel extends BaseViewModel {
    /**
     * The local number only, without the country code; getWholePhone joins the two when a request
     * is built.
     */
    public ObservableField<String> phoneObservable = new ObservableField<>("");
    public ObservableField<String> passwordObservable = new ObservableField<>("");
    public ObservableField<String> verificationCodeObservable = new ObservableField<>("");
    /**
     * Defaults to "US+1" and stays that way if initCountryCode cannot find a match; getCountryCode
     * relies on the "+" separator.
     */
    public ObservableField<String> countryCodeObservable = new ObservableField<>("US+1");
    public UIChangeObservable uc = new UIChangeObservable();
    public BindingCommand onCountryCodeClick = new BindingCommand(() -> uc.countryCodeEvent.postValue(true));
    public BindingCommand onCommitClick = new BindingCommand(() -> resetPassword());
    public BindingCommand onGetCodeClick = new BindingCommand(() -> requestCode());
    /**
     * Posts the opposite of the last value, with null counted as false, so the first click posts
     * true.
     */
    public BindingCommand onPasswordEyeClick = new BindingCommand(() -> uc.passWordEyeEvent.postValue(
            uc.passWordEyeEvent.getValue() == null || uc.passWordEyeEvent.getValue() == false));
    /**
     * One instance serves requestCode, resetPassword and login, so the callback must tell their
     * results apart by status.
     */
    private final MyApiCallBack myApiCallBack;

    public PhoneResetPasswordViewModel(Application application) {
        super(application, R.string.jh_reset_password);
        myApiCallBack = new MyApiCallBack();
        initCountryCode();
    }

    private String getCountryCode() {
        // Returns only the digits after the "+", so "US+1" gives "1". An empty field shows a toast
        // and returns "", which callers treat as failure.
        String countryCode = countryCodeObservable.get();

        if (TextUtils.isEmpty(countryCode)) {
            showToast(R.string.jh_unknown_error);
            Log.d("国家代码为空");
            return "";
        }
        String code = countryCode.split("\\+")[1];
        return code;
    }

    /**
     * 获取手机号码完整版，包括区号、手机号
     */
    private String getWholePhone() {
        // Joins the digits directly with no separator, so code "1" and local number "5551234" give
        // "15551234". Returns "" when the country code is missing.
        String code = getCountryCode();
        if (!TextUtils.isEmpty(code)) {
            String phoneNum = phoneObservable.get();
            return code + phoneNum;
        }
        return "";
    }

    /**
     * Any lookup failure is only printed, which leaves the default "US+1" in place.
     */
    private void initCountryCode() {
        try {
            String countryCode = StringUtil.getLocalCountry();
            CountryCode c = CountryCodeConfig.getInstance().getCountyUseNameCode(countryCode);
            setTvCountryCode(c);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 重设密码成功直接登录
     */
    private void login() {
        // Called only from the CHANGE_PASSWORD_SUCCESS branch; it rebuilds the user from the
        // fields still on screen.
        final String wholePhone = getWholePhone();

        RequestEntity requestEntity = RequestEntity.create();
        UserEntity userEntity = new UserEntity();
        userEntity.setUserFrom("tel");
        userEntity.setUserType(Constants.UserType.PHONE);
        userEntity.setNickName(wholePhone);
        userEntity.setPhone(wholePhone);
        userEntity.setTelCode(getCountryCode());
        // Uses the same generatePassword transform as the new password in resetPassword, so the
        // login sends the password that was just set.
        userEntity.setPassword(StringUtil.generatePassword(passwordObservable.get()));
        requestEntity.setUser(userEntity);
        AccountHttpData.getInstance().login(requestEntity, myApiCallBack, true);
    }

    private void requestCode() {
        final String wholePhone = getWholePhone();
        // The checks run in order: empty local number, then an empty joined number (no country
        // code), then non-digit characters. Each failure shows a toast and sends nothing.
        if (TextUtils.isEmpty(phoneObservable.get())) {
            showToast(R.string.jh_phone_null_limit);
            return;
        }

        /** 验证手机号码格式*/
        if (TextUtils.isEmpty(wholePhone)) {
            showToast(R.string.jh_phone_null_limit);
            return;
        }

        if (!StringUtil.isNumber(wholePhone)) {
            showToast(R.string.jh_phone_null_limit);
            return;
        }
        // The dialog opens before the request, and the callback dismisses it whatever the outcome.
        showDialog(R.string.jh_request_verification_code_process);
        RequestEntity requestEntity = RequestEntity.create();
        UserEntity userEntity = new UserEntity();
        userEntity.setPhone(wholePhone);
        VerifyEntity verifyEntity = new VerifyEntity();
        verifyEntity.setWay("tel");
        // resetPassword sends the same "tel" way and "forget" action together with the code this
        // request produces.
        verifyEntity.setApiAction("forget");
        requestEntity.setUser(userEntity);
        requestEntity.setVerify(verifyEntity);
        AccountHttpData.getInstance().requestSmsCode(requestEntity, myApiCallBack);
    }

    private void resetPassword() {
        // The phone is checked as in requestCode, then the code is checked for emptiness and
        // format, then the password for emptiness and the validatePassword rule; the first failure
        // toasts and returns.
        final String wholePhone = getWholePhone();
        String verificationCode = verificationCodeObservable.get();
        String password = passwordObservable.get();
        if (TextUtils.isEmpty(phoneObservable.get())) {
            showToast(R.string.jh_phone_null_limit);
            return;
        }

        /** 验证手机号码格式*/
        if (TextUtils.isEmpty(wholePhone)) {
            showToast(R.string.jh_phone_null_limit);
            return;
        }

        if (TextUtils.isEmpty(wholePhone)) {
            showToast(R.string.jh_phone_null_limit);
            return;
        }

        if (!StringUtil.isNumber(wholePhone)) {
            showToast(R.string.jh_phone_null_limit);
            return;
        }

        /**验证验证码*/
        if (TextUtils.isEmpty(verificationCode)) {
            showToast(R.string.jh_verification_code_null_limit);
            return;
        }
        if (!StringUtil.validateVerificationCode(verificationCode)) {
            showToast(R.string.jh_verification_code_error);
            return;
        }

        /**验证密码*/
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
        userEntity.setPhone(wholePhone);
        userEntity.setUserFrom("tel");
        userEntity.setNewPassword(StringUtil.generatePassword(password));
        VerifyEntity verifyEntity = new VerifyEntity();
        verifyEntity.setApiAction("forget");
        verifyEntity.setCode(verificationCode);
        verifyEntity.setWay("tel");
        requestEntity.setUser(userEntity);
        requestEntity.setVerify(verifyEntity);
        // On success the callback gets CHANGE_PASSWORD_SUCCESS and chains into login.
        AccountHttpData.getInstance().phoneResetPassword(requestEntity, myApiCallBack);
    }

    @Override
    public void onBack() {
        // Returns to the phone login screen rather than simply closing this one.
        startActivity(PhoneLoginActivity.class);
        finish();
    }

    public static class UIChangeObservable {
        public SingleLiveEvent<Boolean> passWordEyeEvent = new SingleLiveEvent<>();
        public SingleLiveEvent<Boolean> countryCodeEvent = new SingleLiveEvent<>();
        public SingleLiveEvent<Boolean> countDownTimerEvent = new SingleLiveEvent<>();
    }

    private class MyApiCallBack implements ApiCallBack<UserEntityResult> {

        @Override
        public void onFinished(int status, UserEntityResult result) {
            // Dismissed before the null check, so the dialog also closes when no result arrives.
            dismissDialog();
            if (result == null) {
                showToast(R.string.jh_unknown_error);
                return;
            }

            switch (status) {
                // Status 0 comes from the login request: it records phone as the last login method
                // and closes the screen.
                case 0:
                    /** 登录成功*/
                    UserManager.newInstance().setLastLoginMethod(Constants.UserType.PHONE);
                    finish();
                    break;
                case 1:
                // Failure statuses show the server's own message rather than a fixed string.
                case Constants.StatusCode.GET_VERIFICATION_CODE_FAIL:
                case Constants.StatusCode.CHANGE_PASSWORD_FAIL:
                    showToast(result.getMessage());
                    break;
                case Constants.StatusCode.GET_VERIFICATION_CODE_SUCCESS:
                    // Tells the view to start its resend countdown.
                    uc.countDownTimerEvent.postValue(true);
                    showToast(R.string.jh_request_verification_phone_code_success);
                    break;
                case Constants.StatusCode.CHANGE_PASSWORD_SUCCESS:
                    showToast(R.string.jh_change_password_success);
                    // A new dialog opens for the chained login, and this callback closes it when
                    // the login result arrives.
                    showDialog(R.string.jh_login_process);
                    login();
                    break;
            }
        }
    }

    /**
     * 设置 下拉区号的文本
     */
    public void setTvCountryCode(CountryCode c) {
        if (c == null) {
            Log.d("setTvCountryCode，CountryCode为空");
            return;
        }
        // Builds, for example, "US" + "+" + "1" to give "US+1", the format that getCountryCode
        // splits.
        StringBuffer s = new StringBuffer();
        s.append(c.getNameCode()).append("+").append(c.getCode());
        countryCodeObservable.set(s.toString());
    }
}
