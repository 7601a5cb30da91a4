/*
 * Backs the phone-binding screen: the user picks a country entry, types a number, requests an SMS
 * code and submits. The country entry is held as "NAME+code" in countryCodeObservable.
 * getCountryCode and getWholePhone turn the selection and the input into the dial code and number
 * sent to AccountHttpData, and a successful submit reopens the bind list. When the user already
 * has a phone, init shows it masked by hintPhone. The country list opens through countryCodeEvent,
 * and setTvCountryCode is the public way to write back a chosen CountryCode.
 */
package com.velvonex.sdk.usercenter.viewModel;

import android.app.Application;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;

import com.velvonex.mvvm.base.BaseViewModel;
import com.velvonex.mvvm.binding.command.BindingCommand;
import com.velvonex.mvvm.bus.event.SingleLiveEvent;
import com.velvonex.sdk.base.UserManager;
import com.velvonex.sdk.configuration.CountryCodeConfig;
import com.velvonex.sdk.database.entity.UserEntity;
import com.velvonex.sdk.entity.CountryCode;
import com.velvonex.sdk.entity.request.RequestEntity;
import com.velvonex.sdk.entity.request.VerifyEntity;
import com.velvonex.sdk.http.AccountHttpData;
import com.velvonex.sdk.usercenter.R;
import com.velvonex.sdk.usercenter.fragment.PersonalCenterBindFragment;
import com.velvonex.sdk.utils.Constants;
import com.velvonex.sdk.utils.Log;
import com.velvonex.sdk.utils.StringUtil;

public class PersonalCenterBindPhoneViewModel extends BaseViewModel {
    /**
     * Label text built by initBindCurrPhone: a current-phone prefix followed by the masked number.
     */
    public ObservableField<String> bindPhoneObservable = new ObservableField<>("");

    public ObservableField<String> inputPhoneObservable = new ObservableField<>("");
    public ObservableField<String> verificationCodeObservable = new ObservableField<>("");
    /**
     * The format is the name code, a plus sign, then the dial code; getCountryCode depends on that
     * plus sign. The default "US+1" stays when initCountryCode finds nothing.
     */
    public ObservableField<String> countryCodeObservable = new ObservableField<>("US+1");

    // 绑定成功可见
    public ObservableInt bindPhoneSuccessVisibleObservable = new ObservableInt(View.GONE);

    // UI变动
    public UIChangeObservable uc = new UIChangeObservable();

    public class UIChangeObservable {
        // 国家列表
        public SingleLiveEvent<Boolean> countryCodeEvent = new SingleLiveEvent<>();
        // 倒计时
        public SingleLiveEvent<Boolean> countDownTimerEvent = new SingleLiveEvent<>();
    }

    // 提交
    public BindingCommand onSubmitClick = new BindingCommand(() -> confirm());

    // 获取验证码
    public BindingCommand onGetCodeClick = new BindingCommand(() -> getVerificationCode());

    // 国家列表
    public BindingCommand onCountryCodeClick = new BindingCommand(() -> {
        // Only signals the view; the chosen entry comes back through setTvCountryCode.
        uc.countryCodeEvent.postValue(true);
    });

    public PersonalCenterBindPhoneViewModel(@NonNull Application application) {
        super(application, R.string.jh_bind_phone);

        init();
    }

    // 绑定手机
    private void confirm() {
        // Submit checks only that the typed number is present and numeric and that a code was
        // entered; the code's format is not checked here.
        if (TextUtils.isEmpty(inputPhoneObservable.get())) {
            showToast(R.string.jh_phone_null_limit);
            return;
        }
        if (!StringUtil.isNumber(inputPhoneObservable.get())) {
            showToast(R.string.jh_phone_null_limit);
            return;
        }

        if (TextUtils.isEmpty(verificationCodeObservable.get())) {
            showToast(R.string.jh_verification_code_null_limit);
            return;
        }

        showDialog(R.string.jh_bind_account_process);

        RequestEntity requestEntity = RequestEntity.create();
        UserEntity user = UserManager.newInstance().getUser();
        // The phone holds the dial code and number joined, and telCode holds the dial code alone.
        // For example, "1" and "5551234567" give "15551234567" and "1"; hintPhone later uses
        // telCode to strip the prefix.
        user.setPhone(getWholePhone());
        user.setTelCode(getCountryCode());
        requestEntity.setUser(user);

        VerifyEntity verifyEntity = new VerifyEntity();
        verifyEntity.setApiAction("bind");
        verifyEntity.setCode(verificationCodeObservable.get());
        requestEntity.setVerify(verifyEntity);

        AccountHttpData.getInstance().bindPhone(requestEntity, (resultCode, result) -> {
                    dismissDialog();
                    // BIND_FAIL is the failure code matched here, and any other code only closes
                    // the dialog.
                    switch (resultCode) {
                        // 绑定成功
                        case Constants.StatusCode.BIND_PHONE_SUCCESS:
                            showToast(R.string.jh_bind_success);
                            startContainerActivity(PersonalCenterBindFragment.class.getCanonicalName());
                            finishNoAnim();
                            break;
                        // 绑定失败
                        case Constants.StatusCode.BIND_FAIL:
                            showToast(R.string.jh_bind_fail);
                            break;
                    }
                }
        );
    }

    /**
     * 获取国家区码
     */
    private String getCountryCode() {
        // For example, "US+1" splits on the escaped plus into ["US", "1"] and returns "1". An
        // empty value shows an error toast and returns "", which getWholePhone turns into an empty
        // phone.
        String countryCode = countryCodeObservable.get();
        if (TextUtils.isEmpty(countryCode)) {
            showToast(R.string.jh_unknown_error);
            Log.d("国家代码为空");
            return "";
        }

        // 取 "+" 之后的区号
        String[] split = countryCode.split("\\+");
        return split[1];
    }


    /**
     * 获取验证码
     */
    private void getVerificationCode() {

        // The number is built before the checks, so an empty country code already shows a toast
        // inside getCountryCode. The checks then reject an empty input, an empty combined value or
        // a non-numeric one.
        final String fullPhone = getWholePhone();

        if (TextUtils.isEmpty(inputPhoneObservable.get())) {
            showToast(R.string.jh_phone_null_limit);
            return;
        }

        if (TextUtils.isEmpty(fullPhone)) {
            showToast(R.string.jh_phone_null_limit);
            return;
        }

        if (!StringUtil.isNumber(fullPhone)) {
            showToast(R.string.jh_phone_null_limit);
            return;
        }

        showDialog(R.string.jh_request_verification_code_process);

        RequestEntity requestEntity = RequestEntity.create();
        UserEntity user = UserManager.newInstance().getUser();
        // The SMS request sends only the combined number, with way "tel" and action "bind";
        // telCode is set only on submit.
        user.setPhone(fullPhone);
        VerifyEntity verifyEntity = new VerifyEntity();
        verifyEntity.setWay("tel");
        verifyEntity.setApiAction("bind");
        requestEntity.setUser(user);
        requestEntity.setVerify(verifyEntity);

        AccountHttpData.getInstance().requestSmsCode(requestEntity,
                (resultCode, result) -> {
                    dismissDialog();
                    switch (resultCode) {
                        // 请求验证码成功
                        case Constants.StatusCode.GET_VERIFICATION_CODE_SUCCESS:
                            showToast(R.string.jh_request_verification_phone_code_success);
                            // A successful request starts the view's countdown; on failure the
                            // message from result is shown.
                            uc.countDownTimerEvent.postValue(true);
                            break;
                        // 请求验证码失败
                        case Constants.StatusCode.GET_VERIFICATION_CODE_FAIL:
                            showToast(result.getMessage());
                            break;
                    }
                });
    }

    /**
     * 获取完整的手机号
     */
    private String getWholePhone() {
        String countryCode = getCountryCode();
        if (TextUtils.isEmpty(countryCode)) {
            return "";
        }
        String phoneNum = inputPhoneObservable.get();
        // Joins the dial code and the input with no separator, so the result is all digits only
        // when both parts are.
        return countryCode + phoneNum;
    }

    /**
     * 提示手机号
     */
    private String hintPhone(String countryCode, String phone) {
        String phoneNum;
        // The dial code is removed only when the stored phone starts with it.
        if (TextUtils.isEmpty(countryCode) || !phone.startsWith(countryCode)) {
            phoneNum = phone;
        } else {
            // 去掉区域码
            phoneNum = phone.replaceFirst(countryCode, "");
        }

        // If removing the prefix leaves nothing, the phone is returned as stored.
        if (TextUtils.isEmpty(phoneNum)) {
            return phone;
        }
        // Numbers of six or fewer characters after the prefix is removed come back unmasked. For
        // example, telCode "1" and phone "15551234567" strip to "5551234567". Indices 3 to 6
        // become stars, giving "555****567", and the result is "1555****567".
        if (phoneNum.length() > 6) {
            StringBuilder builder = new StringBuilder();
            for (int i = 0; i < phoneNum.length(); i++) {
                char ch = phoneNum.charAt(i);
                if (i >= 3 && i <= 6) {
                    builder.append('*');
                } else {
                    builder.append(ch);
                }
            }
            phoneNum = builder.toString();
            if (!TextUtils.isEmpty(countryCode)) {
                return countryCode + phoneNum;
            }
            return phoneNum;
        }
        return phone;
    }

    /**
     * 初始化
     */
    private void init() {

        // An empty stored phone hides the current-phone view; otherwise initBindCurrPhone fills
        // and shows it. Country setup runs in both cases.
        if (TextUtils.isEmpty(UserManager.newInstance().getUser().getPhone())) {
            bindPhoneSuccessVisibleObservable.set(View.GONE);
        } else {
            initBindCurrPhone();
        }

        // 初始化国家区号
        initCountryCode();
    }


    /**
     * 初始化绑定当前手机号
     */
    private void initBindCurrPhone() {

        String phone = UserManager.newInstance().getUser().getPhone();
        String telCode = UserManager.newInstance().getUser().getTelCode();
        String currPhone = getApplication().getString(R.string.jh_account_current_phone);
        currPhone += hintPhone(telCode, phone);
        bindPhoneObservable.set(currPhone);

        bindPhoneSuccessVisibleObservable.set(View.VISIBLE);
    }


    /**
     * 初始化国家代码
     */
    private void initCountryCode() {
        // Picks the entry for the device's country from CountryCodeConfig. Any exception is
        // printed, and the default "US+1" remains.
        try {
            String localCountry = StringUtil.getLocalCountry();
            CountryCode countryCode = CountryCodeConfig.getInstance().getCountyUseNameCode(localCountry);
            setTvCountryCode(countryCode);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    public void setTvCountryCode(CountryCode countryCode) {
        if (countryCode == null) {
            Log.d("setTvCountryCode，CountryCode为空");
            return;
        }
        // Writes back in the "nameCode+code" form that getCountryCode splits; a null argument
        // leaves the current value.
        String currCountryCode = countryCode.getNameCode() + "+" + countryCode.getCode();
        countryCodeObservable.set(currCountryCode);
    }

    @Override
    public void onBack() {
        startContainerActivity(PersonalCenterBindFragment.class.getCanonicalName());
        finishNoAnim();
    }
}
