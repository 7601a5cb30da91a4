/*
 * Backs the phone login screen, where the country calling code is held as text such as "US+1" next
 * to the local number and the password. The constructor first picks a country from the device
 * locale, then loads stored phone users. If the first stored user's phone starts with its telCode,
 * that phone is split back into country and number, and the stored password is filled in too.
 * phoneLogin joins the calling code and the number, sends them through AccountHttpData, and on
 * code 0 records PHONE as the last login method and finishes. setTvCountryCode is the only method
 * that writes the country text, and it is public.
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
import com.velvonex.sdk.http.AccountHttpData;
import com.velvonex.sdk.iapi.callback.ApiCallBack;
import com.velvonex.sdk.iapi.callback.UserEntityResult;
import com.velvonex.sdk.observer.ObserverManager;
import com.velvonex.sdk.ui.activity.LoginActivity;
import com.velvonex.sdk.ui.activity.PhoneRegisterActivity;
import com.velvonex.sdk.ui.activity.PhoneResetPasswordActivity;
import com.velvonex.sdk.utils.Constants;
import com.velvonex.sdk.utils.Log;
import com.velvonex.sdk.utils.StringUtil;

import io.reactivex.functions.Consumer;

import java.util.List;

public class PhoneLoginViewModel extends BaseViewModel {

    public ObservableField<String> phoneObservable = new ObservableField<>("");
    public ObservableField<String> passwordObservable = new ObservableField<>("");
    /**
     * The text is the name code, then "+", then the calling code. phoneLogin reads the part after
     * "+", so "US+1" yields "1". The default stays when no country can be resolved.
     */
    public ObservableField<String> countryCodeObservable = new ObservableField<>("US+1");


    public static class UIChangeObservable {
        public SingleLiveEvent<Boolean> countryCodeEvent = new SingleLiveEvent<>();
        public SingleLiveEvent<Boolean> passWordEyeEvent = new SingleLiveEvent<>();

    }

    public UIChangeObservable uc = new UIChangeObservable();


    /**
     * Only posts true; the code itself is not changed here.
     */
    public BindingCommand onCountryCodeClick = new BindingCommand(() -> {
        uc.countryCodeEvent.postValue(true);
    });


    public BindingCommand onPasswordEyeClick = new BindingCommand(() -> {
        uc.passWordEyeEvent.postValue(!(uc.passWordEyeEvent.getValue() != null && uc.passWordEyeEvent.getValue()));
    });


    public BindingCommand onForgotPasswordClick = new BindingCommand(() -> {
        startActivity(PhoneResetPasswordActivity.class);
        finish();
    });


    public BindingCommand onRegisterClick = new BindingCommand(() -> {
        startActivity(PhoneRegisterActivity.class);
        finish();
    });

    public BindingCommand onEnterGameClick = new BindingCommand(() -> {
        phoneLogin();
    });

    public PhoneLoginViewModel(Application application) {
        super(application, R.string.jh_login);
        // The order matters: the locale-based country is set first, so a matching stored account
        // found by initLastAccount can replace it.
        initCountryCode();
        initLastAccount();
    }


    private void initCountryCode() {
        // Any exception from the locale read or the lookup is printed and swallowed, which leaves
        // the current country text unchanged.
        try {
            String localCountry = StringUtil.getLocalCountry();
            setTvCountryCode(CountryCodeConfig.getInstance().getCountyUseNameCode(localCountry));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void initLastAccount() {

        UserManager.newInstance().getPhoneUsersObservable(new Consumer<List<UserEntity>>() {
          @Override
          public void accept(List<UserEntity> userEntities) throws Exception {
              if (userEntities != null && userEntities.size() > 0){
                  UserEntity userEntity = userEntities.get(0);
                  String lastPhone = userEntity.getPhone();
                  String telCode = userEntity.getTelCode();
                  // stored phone is prefixed with the country calling code
                  if (lastPhone.startsWith(telCode)){
                      setTvCountryCode(CountryCodeConfig.getInstance().getCounty(telCode));
                      String phone = lastPhone.replaceFirst(telCode,"");
                      phoneObservable.set(phone);
                      passwordObservable.set(userEntity.getPassword());
                  }
              }
          }
      }
        );
    }


    private void phoneLogin(){
        if (TextUtils.isEmpty(phoneObservable.get())) {
            showToast(R.string.jh_phone_null_limit);
            return;
        }
        if (TextUtils.isEmpty(passwordObservable.get())) {
            showToast(R.string.jh_password_null_limit);
            return;
        }

        // Takes the text after "+": "US+1" gives "1", so a typed "5551234" is sent as phone
        // "15551234".
        String countryCode = countryCodeObservable.get().split("\\+")[1];
        showDialog(R.string.jh_login_process);

        RequestEntity requestEntity = RequestEntity.create();
        UserEntity userEntity = new UserEntity();
        String phone = countryCode + phoneObservable.get();
        userEntity.setUserFrom("tel");
        userEntity.setUserType(Constants.UserType.PHONE);
        userEntity.setNickName(phone);
        userEntity.setPhone(phone);
        // The phone begins with telCode, which is the same shape initLastAccount expects when it
        // splits stored accounts.
        userEntity.setTelCode(countryCode);
        userEntity.setPassword(StringUtil.generatePassword(passwordObservable.get()));
        requestEntity.setUser(userEntity);
        // The click is reported before the request, so it is counted whether or not the login
        // succeeds.
        ObserverManager.getInstance().notifyObservers(AfActionUtils.getInstance().onLoginButtonClick(Constants.UserType.PHONE));
        AccountHttpData.getInstance().login(requestEntity, new ApiCallBack<UserEntityResult>() {
            @Override
            public void onFinished(int code, UserEntityResult result) {
                dismissDialog();
                // Code 0 is success; any other code shows the message from result.
                if (code == 0) {
                    UserManager.newInstance().setLastLoginMethod(Constants.UserType.PHONE);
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


    /**
     * A null country is logged and ignored, keeping the current text. Otherwise the name code, "+"
     * and the calling code are joined, so US and 1 give "US+1".
     */
    public void setTvCountryCode(CountryCode countryCode) {
        if (countryCode == null) {
            Log.d("setTvCountryCode，CountryCode为空");
            return;
        }
        String code = countryCode.getNameCode() + "+" + countryCode.getCode();
        countryCodeObservable.set(code);
    }
}
