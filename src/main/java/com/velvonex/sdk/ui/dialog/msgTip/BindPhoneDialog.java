/*
 * A non-cancellable dialog that binds a phone number to the signed-in user in two steps: request
 * an SMS code for the number, then submit the number with that code. The country label, written as
 * name code, "+", then tel code, is where the tel code comes from. getTelCode parses that label
 * and getWholePhone puts the tel code in front of the typed number. A successful code request
 * starts a countdown on the get-code button, and dismiss always cancels it. The caller's
 * ApiCallBack receives 0 after a successful bind or CANCEL from the back image; a failed bind only
 * toasts and keeps the dialog open.
 */
package com.velvonex.sdk.ui.dialog.msgTip;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.velvonex.mvvm.base.AppManager;
import com.velvonex.mvvm.utils.ToastUtils;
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
import com.velvonex.sdk.ui.dialog.SelectCountryCodeDialog;
import com.velvonex.sdk.ui.dialog.base.BaseDialog;
import com.velvonex.sdk.ui.dialog.base.DialogHelper;
import com.velvonex.sdk.ui.widget.CodeCountDownTimer;
import com.velvonex.sdk.ui.widget.EmailEditText;
import com.velvonex.sdk.ui.widget.VelvoNexTextView;
import com.velvonex.sdk.utils.Constants;
import com.velvonex.sdk.utils.Log;
import com.velvonex.sdk.utils.StringUtil;

public class BindPhoneDialog extends BaseDialog implements View.OnClickListener {
    private final Context mContext;
    private final ApiCallBack<UserEntityResult> apiCallBack;
    private TextView tvCountryCode;
    private EmailEditText mPhone;
    private EditText mVerificationCode;
    private VelvoNexTextView mGetVerificationCode;
    private VelvoNexTextView mConfirm;
    private ImageView mBack;
    /**
     * Created on the first successful code request, reused by later ones, and set back to null by
     * cancelTimer.
     */
    private CodeCountDownTimer countDownTimer;

    public BindPhoneDialog(Context context, ApiCallBack<UserEntityResult> apiCallBack) {
        super(context);
        this.mContext = context;
        this.apiCallBack = apiCallBack;
        setCancelable(false);
        setContentView(R.layout.jh_bind_phone_dialog);
    }

    @Override
    public void initVariable() {
        tvCountryCode = findViewById(R.id.jh_tv_country_code);
        mPhone = findViewById(R.id.jh_edit_phone);
        mVerificationCode = findViewById(R.id.jh_edit_code);
        mGetVerificationCode = findViewById(R.id.jh_get_verification_code);
        mConfirm = findViewById(R.id.jh_confirm);
        mBack = findViewById(R.id.jh_back);
        // Must run after tvCountryCode is bound, because setTvCountryCode writes into it.
        initCountryCode();
    }

    @Override
    public void initListener() {
        mBack.setOnClickListener(this);
        mConfirm.setOnClickListener(this);
        mGetVerificationCode.setOnClickListener(this);
        tvCountryCode.setOnClickListener(this);
    }

    private void initCountryCode() {
        String countryCode = StringUtil.getLocalCountry();
        // The device's local country is mapped to a CountryCode through CountryCodeConfig. If no
        // match comes back, setTvCountryCode leaves the label as the layout had it.
        CountryCode countyUseNameCode = CountryCodeConfig.getInstance().getCountyUseNameCode(countryCode);
        setTvCountryCode(countyUseNameCode);
    }

    @Override
    public void onClick(View view) {
        int i = view.getId();
        if (i == R.id.jh_confirm) {
            confirm();
        } else if (i == R.id.jh_get_verification_code) {
            getVerificationCode();
        } else if (i == R.id.jh_tv_country_code) {
            // The picker's callback passes the chosen CountryCode straight to setTvCountryCode, so
            // a null choice leaves the label unchanged.
            new SelectCountryCodeDialog(mContext, (code, countryCode) -> setTvCountryCode(countryCode)).show();

        } else if (i == R.id.jh_back) {
            dismiss();
            apiCallBack.onFinished(Constants.StatusCode.CANCEL, null);
        }
    }

    public void setTvCountryCode(CountryCode country) {
        if (country == null) {
            Log.d("setTvCountryCode，CountryCode为空");
            return;
        }
        // For a name code "US" and code "1" the label becomes "US+1", which getTelCode later
        // splits back apart.
        tvCountryCode.setText(country.getNameCode() + "+" + country.getCode());
    }

    private void confirm() {
        // Only the typed number is checked for digits here. getVerificationCode checks the number
        // with the tel code in front.
        if (TextUtils.isEmpty(mPhone.getText().toString())) {
            ToastUtils.showLong(R.string.jh_phone_null_limit);
            return;
        }
        if (!StringUtil.isNumber(mPhone.getText().toString())) {
            ToastUtils.showLong(R.string.jh_phone_null_limit);
            return;
        }
        if (TextUtils.isEmpty(mVerificationCode.getText().toString().trim())) {
            ToastUtils.showLong(R.string.jh_verification_code_null_limit);
            return;
        }
        // The progress dialog is shown before the request is built, so the early return below has
        // to hide it again.
        DialogHelper.showProgressDialog(AppManager.getIns().getCurrActivity(), R.string.jh_bind_account_process);

        RequestEntity requestEntity = RequestEntity.create();
        UserEntity user = UserManager.newInstance().getUser();
        String wholePhone = getWholePhone();
        // An empty result means the tel code was missing; getTelCode has already shown
        // jh_unknown_error, so this path only closes the progress dialog.
        if (TextUtils.isEmpty(wholePhone)) {
            DialogHelper.hideProgressDialog();
            return;
        }
        // The phone is stored with the tel code in front, and the tel code is also stored on its
        // own.
        user.setPhone(wholePhone);
        user.setTelCode(getTelCode());
        requestEntity.setUser(user);
        VerifyEntity verifyEntity = new VerifyEntity();
        verifyEntity.setApiAction("bind");
        // The code is sent trimmed, as the emptiness check above tested it.
        verifyEntity.setCode(mVerificationCode.getText().toString().trim());
        requestEntity.setVerify(verifyEntity);
        AccountHttpData.getInstance().bindPhone(requestEntity, (code, result) -> {
            DialogHelper.hideProgressDialog();
            // Any code other than these two only hides the progress dialog.
            switch (code) {
                case Constants.StatusCode.BIND_FAIL:
                    ToastUtils.showShort(R.string.jh_bind_fail);
                    break;
                case Constants.StatusCode.BIND_PHONE_SUCCESS:
                    ToastUtils.showShort(R.string.jh_bind_success);
                    dismiss();
                    // dismiss() also cancels the countdown, and then the caller gets 0 with a null
                    // result.
                    apiCallBack.onFinished(0, null);
                    break;
            }
        });
    }

    private String getTelCode() {
        String tvCountryCodeLable = tvCountryCode.getText().toString().trim();
        if (TextUtils.isEmpty(tvCountryCodeLable)) {
            ToastUtils.showLong(R.string.jh_unknown_error);
            Log.d("国家代码为空");
            return "";
        }
        // The '+' is escaped because split takes a regex. "US+1" gives ["US", "1"], so this
        // returns "1". The label must contain a '+' with text after it.
        String[] split = tvCountryCodeLable.split("\\+");
        return split[1];
    }

    /**
     * For tel code "1" and typed " 5551234 ", this returns "15551234". When the tel code is empty
     * it returns "" rather than the bare number.
     */
    private String getWholePhone() {
        String telCode = getTelCode();
        String phone = "";
        if (TextUtils.isEmpty(telCode)) {
            return phone;
        }
        phone += telCode;
        return phone + mPhone.getText().toString().trim();
    }

    private void getVerificationCode() {
        String wholePhone = getWholePhone();
        if (TextUtils.isEmpty(mPhone.getText().toString())) {
            ToastUtils.showLong(R.string.jh_phone_null_limit);
            return;
        }
        if (TextUtils.isEmpty(wholePhone)) {
            ToastUtils.showLong(R.string.jh_phone_null_limit);
            return;
        }
        if (!StringUtil.isNumber(wholePhone)) {
            ToastUtils.showLong(R.string.jh_phone_null_limit);
            return;
        }
        DialogHelper.showProgressDialog(AppManager.getIns().getCurrActivity(), R.string.jh_request_verification_code_process);

        RequestEntity requestEntity = RequestEntity.create();
        UserEntity user = UserManager.newInstance().getUser();
        user.setPhone(wholePhone);
        VerifyEntity verifyEntity = new VerifyEntity();
        // Asks for an SMS ("tel") code for the "bind" action. Only the whole phone is set on the
        // user here; confirm also sets the tel code.
        verifyEntity.setWay("tel");
        verifyEntity.setApiAction("bind");
        requestEntity.setUser(user);
        requestEntity.setVerify(verifyEntity);
        AccountHttpData.getInstance().requestSmsCode(requestEntity, (code, result) -> {
            DialogHelper.hideProgressDialog();
            switch (code) {
                case Constants.StatusCode.GET_VERIFICATION_CODE_FAIL:
                    ToastUtils.showShort(result.getMessage());
                    break;
                case Constants.StatusCode.GET_VERIFICATION_CODE_SUCCESS:
                    // The countdown starts before the success toast. A later successful request
                    // calls start() again on the same timer instance.
                    startTimer();
                    ToastUtils.showShort(R.string.jh_request_verification_phone_code_success);
                    break;
            }
        });
    }

    /**
     * The back key is ignored, so the dialog closes only through the back image, a successful
     * bind, or an explicit dismiss.
     */
    @Override
    public void onBackPressed() {
        // 返回键
    }

    @Override
    public void dismiss() {
        // The timer is cancelled after the window closes, so it no longer drives the button. It is
        // also set to null, so the next request builds a fresh one.
        super.dismiss();
        cancelTimer();
    }

    private void startTimer() {
        if (countDownTimer == null) {
            // Runs for 60,000 ms with a 1,000 ms tick and is tied to the get-code button.
            countDownTimer = new CodeCountDownTimer(60 * 1000, 1000, mGetVerificationCode);
        }
        countDownTimer.start();
    }

    private void cancelTimer() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

    @Override
    public void show() {
        focusNotAle();
        super.show();
        clearFocusNotAle();
    }

}
