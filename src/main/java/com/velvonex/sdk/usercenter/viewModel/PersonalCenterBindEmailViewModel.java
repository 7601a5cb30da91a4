/*
 * Backs the screen where a signed-in user binds an email address. Two commands check the typed
 * email and code, then call AccountHttpData. Their callbacks switch two visibility flags between
 * the bind form and the bound-state view. The constructor closes the screen when no user is
 * loaded, so confirm and getVerificationCode assume a user exists. A successful code request posts
 * countDownTimerEvent so the view can start its timer, and back navigation reopens the
 * PersonalCenterBindFragment list.
 */
package com.velvonex.sdk.usercenter.viewModel;

import android.app.Application;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;

import com.velvonex.mvvm.base.BaseViewModel;
import com.velvonex.mvvm.binding.command.BindingCommand;
import com.velvonex.mvvm.bus.event.SingleLiveEvent;
import com.velvonex.sdk.base.UserManager;
import com.velvonex.sdk.entity.request.RequestEntity;
import com.velvonex.sdk.entity.request.VerifyEntity;
import com.velvonex.sdk.http.AccountHttpData;
import com.velvonex.sdk.usercenter.R;
import com.velvonex.sdk.usercenter.fragment.PersonalCenterBindFragment;
import com.velvonex.sdk.utils.Constants;
import com.velvonex.sdk.utils.StringUtil;

public class PersonalCenterBindEmailViewModel extends BaseViewModel {

    /**
     * Two-way bound to the email input, and prefilled by init from the user's extra field when
     * that field is not empty.
     */
    public ObservableField<String> emailObservable = new ObservableField<>("");
    public ObservableField<String> codeObservable = new ObservableField<>("");
    public ObservableField<String> textTipObservable = new ObservableField<>("");

    // 绑定成功可见
    public ObservableInt bindSuccessVisibleObservable = new ObservableInt(View.GONE);
    // 綁定邮箱可见
    public ObservableInt bindVisibleObservable = new ObservableInt(View.VISIBLE);

    // UI变动
    public UIChangeObservable uc = new UIChangeObservable();

    public static class UIChangeObservable {
        // 倒计时
        public SingleLiveEvent<Boolean> countDownTimerEvent = new SingleLiveEvent<>();
    }

    // 提交
    public BindingCommand onSubmitClick = new BindingCommand(() -> confirm());

    // 获取验证码
    public BindingCommand onGetCodeClick = new BindingCommand(() -> getVerificationCode());

    public PersonalCenterBindEmailViewModel(@NonNull Application application) {
        super(application, R.string.jh_bind_email);

        // 用户为空时，返回
        if (UserManager.newInstance().getUser() == null) {
            // Without a user, init is skipped and the observables keep their defaults (form
            // visible, success view hidden) while the screen finishes.
            finishNoAnim();
            return;
        }

        init();
    }

    // 绑定邮箱
    private void confirm() {

        // The checks run in a fixed order and stop at the first failure, so only one toast shows:
        // empty email, invalid email, empty code, then malformed code.
        final String email = emailObservable.get();
        final String code = codeObservable.get();

        if (TextUtils.isEmpty(email)) {
            showToast(R.string.jh_email_null_limit);
            return;
        }

        if (!StringUtil.validateEmail(email)) {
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

        // The callback dismisses this dialog first, whatever the result code is.
        showDialog(R.string.jh_bind_account_process);

        RequestEntity requestEntity = RequestEntity.create();
        // The request carries the current user with the typed email set on it, plus a VerifyEntity
        // holding the typed code and the action "bind".
        requestEntity.setUser(UserManager.newInstance().getUser());
        requestEntity.getUser().setEmail(email);

        VerifyEntity verifyEntity = new VerifyEntity();
        verifyEntity.setCode(code);
        verifyEntity.setApiAction("bind");
        requestEntity.setVerify(verifyEntity);

        AccountHttpData.getInstance().bindEmail(requestEntity, (resultCode, result) -> {
                    dismissDialog();
                    // Result codes other than the two handled here only dismiss the dialog and
                    // leave the screen unchanged.
                    switch (resultCode) {
                        // 绑定成功
                        case Constants.StatusCode.BIND_EMAIL_SUCCESS:
                            showToast(R.string.jh_bind_success);
                            // On success the form is hidden and the bound view shown, the same
                            // state init sets when the user already has an extra value.
                            bindSuccessVisibleObservable.set(View.VISIBLE);
                            bindVisibleObservable.set(View.GONE);
                            break;
                        // 绑定失败
                        case Constants.StatusCode.BIND_EMAIL_FAIL:
                            showToast(R.string.jh_bind_fail);
                            break;
                    }
                }
        );
    }

    /**
     * 获取验证码
     */
    private void getVerificationCode() {

        final String email = emailObservable.get();


        if (TextUtils.isEmpty(email)) {
            showToast(R.string.jh_email_null_limit);
            return;
        }
        if (!StringUtil.validateEmail(email)) {
            showToast(R.string.jh_email_illegal_limit);
            return;
        }

        showDialog(R.string.jh_request_verification_code_process);

        RequestEntity requestEntity = RequestEntity.create();
        requestEntity.setUser(UserManager.newInstance().getUser());
        requestEntity.getUser().setEmail(email);

        VerifyEntity verifyEntity = new VerifyEntity();
        // Same request shape as confirm but with no code: way "email" and action "giftEmail" ask
        // for a code for the typed address.
        verifyEntity.setWay("email");
        verifyEntity.setApiAction("giftEmail");
        requestEntity.setVerify(verifyEntity);

        AccountHttpData.getInstance().requestVerificationCode(requestEntity,
                (resultCode, result) -> {
                    dismissDialog();
                    switch (resultCode) {
                        // 请求验证码成功
                        case Constants.StatusCode.GET_VERIFICATION_CODE_SUCCESS:
                            // Only a successful request starts the view's countdown; a failure
                            // shows the message from result instead.
                            uc.countDownTimerEvent.postValue(true);
                            showToast(R.string.jh_request_verification_code_success);
                            break;
                        // 请求验证码失败
                        case Constants.StatusCode.GET_VERIFICATION_CODE_FAIL:
                            showToast(result.getMessage());
                            break;
                    }

                });
    }

    /**
     * 初始化
     */
    private void init() {

        // An empty extra means no email is bound yet, so the form is shown; otherwise that value
        // fills the email field and the bound view is shown.
        if (TextUtils.isEmpty(UserManager.newInstance().getUser().getExtra())) {
            bindSuccessVisibleObservable.set(View.GONE);
            bindVisibleObservable.set(View.VISIBLE);
        } else {
            emailObservable.set(UserManager.newInstance().getUser().getExtra());
            bindSuccessVisibleObservable.set(View.VISIBLE);
            bindVisibleObservable.set(View.GONE);
        }

        // Html.fromHtml parses the markup in the tip resource and toString keeps only its plain
        // text, so no tags reach the bound text.
        final String tip = Html.fromHtml(getApplication().getResources().getString(R.string.jh_problem_tip)).toString();
        textTipObservable.set(tip);
    }

    @Override
    public void onBack() {
        // Back reopens the bind list screen before finishing this one without animation.
        startContainerActivity(PersonalCenterBindFragment.class.getCanonicalName());
        finishNoAnim();
    }
}
