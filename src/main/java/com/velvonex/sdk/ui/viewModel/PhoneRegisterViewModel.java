/*
 * Runs phone registration in two requests that share one callback. requestCode asks
 * AccountHttpData for an SMS code for the whole phone number, and registerPhone sends the number,
 * the code and the transformed password. MyApiCallBack acts on the status code it gets back. A
 * code-sent status starts the countdown event, and a registration success triggers login with the
 * returned user. Code 0 from that login records PHONE as the last method and finishes the screen.
 * The country text, such as "US+1", is set from the device locale at construction, and
 * getCountryCode and getWholePhone turn it back into digits for both requests.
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
import com.velvonex.sdk.configuration.CountryCodeConfig;
import com.velvonex.sdk.core.R;
import com.velvonex.sdk.database.entity.UserEntity;
import com.velvonex.sdk.entity.CountryCode;
import com.velvonex.sdk.entity.request.RequestEntity;
import com.velvonex.sdk.entity.request.VerifyEntity;
import com.velvonex.sdk.http.AccountHttpData;
import com.velvonex.sdk.iapi.callback.ApiCallBack;
import com.velvonex.sdk.iapi.callback.UserEntityResult;
import com.velvonex.sdk.observer.ObserverManager;
import com.velvonex.sdk.ui.activity.PhoneLoginActivity;
import com.velvonex.sdk.utils.Constants;
import com.velvonex.sdk.utils.Log;
import com.velvonex.sdk.utils.StringUtil;

public class PhoneRegisterViewModel extends BaseViewModel {

    public ObservableField<String> phoneObservable = new ObservableField<>("");
    public ObservableField<String> passwordObservable = new ObservableField<>("");
    /**
     * registerPhone checks this only for emptiness and with StringUtil.validateVerificationCode;
     * requestCode does not read it.
     */
    public ObservableField<String> verificationCodeObservable = new ObservableField<>("");

    /**
     * Holds the same "name+code" text as the login screen, and the default stays when the locale
     * lookup fails or returns null.
     */
    public ObservableField<String> countryCodeObservable = new ObservableField<>("US+1");

    public static class UIChangeObservable {
        public SingleLiveEvent<Boolean> passWordEyeEvent = new SingleLiveEvent<>();
        public SingleLiveEvent<Boolean> countryCodeEvent = new SingleLiveEvent<>();
        /**
         * Posted true only on GET_VERIFICATION_CODE_SUCCESS.
         */
        public SingleLiveEvent<Boolean> countDownTimerEvent = new SingleLiveEvent<>();
    }

    public UIChangeObservable uc = new UIChangeObservable();

    public BindingCommand onCountryCodeClick = new BindingCommand(() -> {
        uc.countryCodeEvent.postValue(true);
    });


    public BindingCommand onRegisterClick = new BindingCommand(() -> {
        registerPhone();
    });

    public BindingCommand onGetCodeClick = new BindingCommand(() -> {
        requestCode();
    });


    public BindingCommand onPasswordEyeClick = new BindingCommand(() -> {
        uc.passWordEyeEvent.postValue(!(uc.passWordEyeEvent.getValue() != null && uc.passWordEyeEvent.getValue()));
    });

    /**
     * A single instance handles the replies from requestSmsCode, register and login, so the status
     * code decides what each reply means.
     */
    private final MyApiCallBack myApiCallBack = new MyApiCallBack();

    public PhoneRegisterViewModel(Application application) {
        super(application, R.string.jh_register);
        initCountryCode();
    }

    @Override
    public void onBack() {
        startActivity(PhoneLoginActivity.class);
        finish();
    }

    /**
     * Returns the digits after "+", so "US+1" gives "1". When the text is empty it shows an
     * unknown-error toast and returns "".
     */
    private String getCountryCode() {
        String value = countryCodeObservable.get();
        if (TextUtils.isEmpty(value)) {
            showToast(R.string.jh_unknown_error);
            Log.d("国家代码为空");
            return "";
        }
        return value.split("\\+")[1];
    }

    /**
     * Puts the calling code in front of the typed number, so "1" and "5551234" give "15551234". It
     * returns "" when the calling code is empty, and callers treat that as a missing phone.
     */
    private String getWholePhone() {
        String countryCode = getCountryCode();
        if (TextUtils.isEmpty(countryCode)) {
            return "";
        }
        return countryCode + phoneObservable.get();
    }


    private void initCountryCode() {
        try {
            String localCountry = StringUtil.getLocalCountry();
            setTvCountryCode(CountryCodeConfig.getInstance().getCountyUseNameCode(localCountry));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Called only after REGIST_SUCCESS, with the user from the reply. Its own reply comes back to
     * the same callback, where code 0 finishes the screen.
     */
    private void login(UserEntity userEntity) {
        showDialog(R.string.jh_login_process);
        RequestEntity requestEntity = RequestEntity.create();
        requestEntity.setUser(userEntity);
        AccountHttpData.getInstance().login(requestEntity, myApiCallBack, true);
    }

    /**
     * The checks run in order and stop at the first failure: the typed number must be present, the
     * whole phone numeric, the code present and valid, and the password present and valid.
     */
    private void registerPhone() {
        String phone = getWholePhone();
        String verificationCode = verificationCodeObservable.get();
        String password = passwordObservable.get();

        if (TextUtils.isEmpty(phoneObservable.get())) {
            showToast(R.string.jh_phone_null_limit);
            return;
        }
        if (TextUtils.isEmpty(phone)) {
            showToast(R.string.jh_phone_null_limit);
            return;
        }

        if (TextUtils.isEmpty(phone)) {
            showToast(R.string.jh_phone_null_limit);
            return;
        }
        // This check runs on the joined number, so it covers the calling code as well.
        if (!StringUtil.isNumber(phone)) {
            showToast(R.string.jh_phone_null_limit);
            return;
        }
        if (TextUtils.isEmpty(verificationCode)) {
            showToast(R.string.jh_verification_code_null_limit);
            return;
        }
        if (!StringUtil.validateVerificationCode(verificationCode)) {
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
        // The click is reported only after every input check passes, and before the request is
        // sent.
        ObserverManager.getInstance().notifyObservers(AfActionUtils.getInstance().onLoginButtonClick(Constants.UserType.PHONE));
        showDialog(R.string.jh_regist_process);
        RequestEntity requestEntity = RequestEntity.create();
        UserEntity userEntity = new UserEntity();
        userEntity.setPassword(StringUtil.generatePassword(password));
        userEntity.setUserType(Constants.UserType.PHONE);
        userEntity.setPhone(phone);
        // getCountryCode is read again here and returns the same digits that were used inside
        // phone.
        userEntity.setTelCode(getCountryCode());
        userEntity.setUserFrom("tel");


        // The apiAction "register" and way "tel" match the values that requestCode sends.
        VerifyEntity verifyEntity = new VerifyEntity();

        verifyEntity.setApiAction("register");
        verifyEntity.setCode(verificationCode);
        verifyEntity.setWay("tel");

        requestEntity.setUser(userEntity);
        requestEntity.setVerify(verifyEntity);
        AccountHttpData.getInstance().register(requestEntity, myApiCallBack);
    }

    /**
     * Needs only a present number and a numeric whole phone; no password or code is checked. The
     * reply arrives in MyApiCallBack, which posts countDownTimerEvent on success.
     */
    private void requestCode() {
        String phone = getWholePhone();

        if (TextUtils.isEmpty(phoneObservable.get())) {
            showToast(R.string.jh_phone_null_limit);
            return;
        }
        if (TextUtils.isEmpty(phone)) {
            showToast(R.string.jh_phone_null_limit);
            return;
        }
        if (!StringUtil.isNumber(phone)) {
            showToast(R.string.jh_phone_null_limit);
            return;
        }

        showDialog(R.string.jh_request_verification_code_process);
        RequestEntity requestEntity = RequestEntity.create();
        UserEntity userEntity = new UserEntity();
        userEntity.setPhone(phone);

        VerifyEntity verifyEntity = new VerifyEntity();

        verifyEntity.setWay("tel");
        verifyEntity.setApiAction("register");
        requestEntity.setUser(userEntity);
        requestEntity.setVerify(verifyEntity);
        AccountHttpData.getInstance().requestSmsCode(requestEntity, myApiCallBack);
    }

    /**
     * A null country is only logged and leaves the current text. Otherwise the name code, "+" and
     * the calling code are written.
     */
    public void setTvCountryCode(CountryCode countryCode) {
        if (countryCode == null) {
            Log.d("setTvCountryCode，CountryCode为空");
            return;
        }
        String code = countryCode.getNameCode() + "+" + countryCode.getCode();
        countryCodeObservable.set(code);
    }

    /**
     * Handles each reply from this view model's requests. The dialog is dismissed first, and a
     * null result shows an unknown-error toast whatever the code.
     */
    private class MyApiCallBack implements ApiCallBack<UserEntityResult> {

        @Override
        public void onFinished(int code, UserEntityResult result) {
            dismissDialog();
            if (result == null) {
                showToast(R.string.jh_unknown_error);
                return;
            }
            switch (code) {
                case 0:
                    UserManager.newInstance().setLastLoginMethod(Constants.UserType.PHONE);
                    finish();
                    break;
                // Code 1 and the two failure statuses all show the server message.
                case 1:
                case Constants.StatusCode.REGIST_FAIL:
                case Constants.StatusCode.GET_VERIFICATION_CODE_FAIL:
                    showToast(result.getMessage());
                    break;
                case Constants.StatusCode.REGIST_SUCCESS:
                    login(result.getUserEntity());
                    break;
                // Falls through into default, which does nothing more.
                case Constants.StatusCode.GET_VERIFICATION_CODE_SUCCESS:
                    uc.countDownTimerEvent.postValue(true);
                    showToast(result.getMessage());
                default:
                    break;
            }
        }
    }
}
