/*
 * Collects an email address and a verification code and binds the email to the signed-in account.
 * The get-code button checks the address, requests a code and, on success, starts a 60-second
 * countdown. The confirm button checks both fields and sends the bind request. The shared
 * DialogHelper waiting dialog shows while each request runs. The caller's ApiCallBack hears only a
 * bind success, as code 0, or a tap on the back image, as CANCEL; failures show a toast and keep
 * the dialog open.
 */
package com.velvonex.sdk.ui.dialog.msgTip;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.velvonex.mvvm.base.AppManager;
import com.velvonex.mvvm.utils.ToastUtils;
import com.velvonex.sdk.base.UserManager;
import com.velvonex.sdk.core.R;
import com.velvonex.sdk.entity.request.RequestEntity;
import com.velvonex.sdk.entity.request.VerifyEntity;
import com.velvonex.sdk.http.AccountHttpData;
import com.velvonex.sdk.iapi.callback.ApiCallBack;
import com.velvonex.sdk.iapi.callback.UserEntityResult;
import com.velvonex.sdk.ui.dialog.base.BaseDialog;
import com.velvonex.sdk.ui.dialog.base.DialogHelper;
import com.velvonex.sdk.ui.widget.CodeCountDownTimer;
import com.velvonex.sdk.ui.widget.EmailEditText;
import com.velvonex.sdk.ui.widget.VelvoNexTextView;
import com.velvonex.sdk.utils.Constants;
import com.velvonex.sdk.utils.StringUtil;

public class BindEmailDialog extends BaseDialog implements View.OnClickListener {
    private EmailEditText mEmail;
    private EditText mVerificationCode;
    private VelvoNexTextView mGetVerificationCode;
    private VelvoNexTextView mConfirm;
    private ImageView mBack;
    private CodeCountDownTimer countDownTimer;
    /**
     * Supplied by the opener, such as BindAccountTipsDialog's MyApiCallBack, which turns 0 and
     * CANCEL into list updates.
     */
    private final ApiCallBack<UserEntityResult> apiCallBack;

    public BindEmailDialog(@NonNull Context context, ApiCallBack<UserEntityResult> apiCallBack) {
        super(context);
        this.apiCallBack = apiCallBack;
        // Not cancelable, and onBackPressed is empty, so the user can leave only through the back
        // image, which reports CANCEL.
        setCancelable(false);
        setContentView(R.layout.jh_bind_email_dialog);
    }

    /**
     * Nulls the field so that startTimer builds a fresh countdown next time.
     */
    private void cancelTimer() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

    private void confirm() {
        // Without a signed-in user there is nothing to bind to, so the dialog just closes without
        // calling back.
        if (UserManager.newInstance().getUser() == null) {
            dismiss();
            return;
        }
        if (TextUtils.isEmpty(mEmail.getText().toString())) {
            ToastUtils.showLong(R.string.jh_email_null_limit);
            return;
        }
        if (!StringUtil.validateEmail(mEmail.getText().toString())) {
            ToastUtils.showLong(R.string.jh_email_illegal_limit);
            return;
        }
        if (TextUtils.isEmpty(mVerificationCode.getText().toString())) {
            ToastUtils.showLong(R.string.jh_verification_code_null_limit);
            return;
        }
        // The code is checked after trimming, matching the value that is sent.
        if (!StringUtil.validateVerificationCode(mVerificationCode.getText().toString().trim())) {
            ToastUtils.showLong(R.string.jh_verification_code_error);
            return;
        }
        DialogHelper.showProgressDialog(AppManager.getIns().getCurrActivity(), R.string.jh_bind_account_process);
        RequestEntity requestEntity = RequestEntity.create();
        // The email is set on the user attached to the request, and the code goes with API action
        // bind.
        requestEntity.setUser(UserManager.newInstance().getUser());
        requestEntity.getUser().setEmail(mEmail.getText().toString().trim());
        VerifyEntity verifyEntity = new VerifyEntity();
        verifyEntity.setCode(mVerificationCode.getText().toString().trim());
        verifyEntity.setApiAction("bind");
        requestEntity.setVerify(verifyEntity);
        AccountHttpData
                .getInstance()
                .bindEmail(requestEntity, (code, userEntityResult) -> {
                    // The waiting dialog is hidden for every code; any code other than the two
                    // below changes nothing else.
                    DialogHelper.hideProgressDialog();
                    switch (code) {
                        case Constants.StatusCode.BIND_EMAIL_SUCCESS:
                            ToastUtils.showShort(R.string.jh_bind_success);
                            // Closes before calling back, so the tips popup updates with this
                            // dialog already gone.
                            dismiss();
                            apiCallBack.onFinished(0, null);
                            break;
                        case Constants.StatusCode.BIND_EMAIL_FAIL:
                            ToastUtils.showShort(R.string.jh_bind_fail);
                            break;
                    }
                });

    }

    private void getVerificationCode() {
        String mail = mEmail.getText().toString().trim();
        if (UserManager.newInstance().getUser() == null) {
            dismiss();
            return;
        }
        if (TextUtils.isEmpty(mail)) {
            ToastUtils.showLong(R.string.jh_email_null_limit);
            return;
        }
        if (!StringUtil.validateEmail(mail)) {
            ToastUtils.showLong(R.string.jh_email_illegal_limit);
            return;
        }
        DialogHelper.showProgressDialog(AppManager.getIns().getCurrActivity(), R.string.jh_request_verification_code_process);
        // Built like the bind request in confirm, but its verify entity carries a way and an
        // action for requesting a code instead of a code to check.
        RequestEntity requestEntity = RequestEntity.create();
        requestEntity.setUser(UserManager.newInstance().getUser());
        requestEntity.getUser().setEmail(mail);
        VerifyEntity verifyEntity = new VerifyEntity();
        verifyEntity.setWay("email");
        verifyEntity.setApiAction("giftEmail");
        requestEntity.setVerify(verifyEntity);
        AccountHttpData
                .getInstance()
                .requestVerificationCode(requestEntity, (code, userEntityResult) -> {
                    DialogHelper.hideProgressDialog();
                    switch (code) {
                        case Constants.StatusCode.GET_VERIFICATION_CODE_SUCCESS:
                            // The countdown starts only after the server reports that the code
                            // request succeeded.
                            startTimer();
                            ToastUtils.showShort(R.string.jh_request_verification_code_success);
                            break;
                        case Constants.StatusCode.GET_VERIFICATION_CODE_FAIL:
                            ToastUtils.showShort(userEntityResult.getMessage());
                            break;
                    }
                });
    }

    private void startTimer() {
        if (countDownTimer == null) {
            // 60 * 1000 ms in total with 1000 ms ticks gives a 60-second countdown tied to the
            // get-code button; it is built once and restarted after later successes.
            countDownTimer = new CodeCountDownTimer(60 * 1000, 1000, mGetVerificationCode);
        }
        countDownTimer.start();
    }


    @Override
    public void dismiss() {
        // Stops the countdown whenever the dialog closes: on success, on back, or when there is no
        // user.
        super.dismiss();
        cancelTimer();
    }

    @Override
    public void initListener() {
        mBack.setOnClickListener(this);
        mConfirm.setOnClickListener(this);
        mGetVerificationCode.setOnClickListener(this);
    }

    @Override
    public void initVariable() {
        mEmail = findViewById(R.id.jh_edit_email);
        mVerificationCode = findViewById(R.id.jh_edit_code);
        mGetVerificationCode = findViewById(R.id.jh_get_verification_code);
        mConfirm = findViewById(R.id.jh_confirm);
        mBack = findViewById(R.id.jh_back);
    }

    /**
     * Empty, so the system back key does nothing.
     */
    @Override
    public void onBackPressed() {

    }

    @Override
    public void onClick(@NonNull View v) {
        int id = v.getId();
        if (id == R.id.jh_confirm) {
            confirm();
        } else if (id == R.id.jh_get_verification_code) {
            getVerificationCode();
        } else if (id == R.id.jh_back) {
            dismiss();
            // Reports CANCEL after closing, which BindAccountTipsDialog handles by refreshing its
            // list.
            apiCallBack.onFinished(Constants.StatusCode.CANCEL, null);
        }
    }

    @Override
    public void show() {
        // Wrapped in focusNotAle and clearFocusNotAle, the same way as PriorityBaseDialog.show.
        focusNotAle();
        super.show();
        clearFocusNotAle();
    }
}
