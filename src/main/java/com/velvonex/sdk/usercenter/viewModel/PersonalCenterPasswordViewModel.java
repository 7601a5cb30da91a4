/*
 * Lets the user set a first password or change the current one; the mode is fixed when the view
 * model is built. The constructor labels the two fields to suit the mode. confirm checks both
 * fields in order and stops at the first failure with a toast. It then puts the generated password
 * on the user entity and sends it with a "create" or "modify" action through
 * AccountHttpData.setPassword. A success hides the form and shows the tip; the eye and screenshot
 * buttons only post events for the view to act on.
 */
package com.velvonex.sdk.usercenter.viewModel;

import android.app.Application;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;

import com.velvonex.mvvm.base.BaseViewModel;
import com.velvonex.mvvm.binding.command.BindingCommand;
import com.velvonex.mvvm.bus.event.SingleLiveEvent;
import com.velvonex.sdk.base.UserManager;
import com.velvonex.sdk.database.entity.UserEntity;
import com.velvonex.sdk.entity.request.RequestEntity;
import com.velvonex.sdk.entity.request.VerifyEntity;
import com.velvonex.sdk.http.AccountHttpData;
import com.velvonex.sdk.usercenter.R;
import com.velvonex.sdk.utils.Constants;
import com.velvonex.sdk.utils.StringUtil;

/**
 * Sets a first password (typed twice) or changes the password (current one, then the new one).
 * After success the form gives way to the account and the new password, with a screenshot button.
 */
public class PersonalCenterPasswordViewModel extends BaseViewModel {

    /**
     * True while no password was set before: the first field is then the new password and the
     * second its confirmation.
     */
    private final boolean setPassword;

    /**
     * Bound to the first field: the new password in set mode, the current password in change mode.
     */
    public ObservableField<String> oldPasswordObservable = new ObservableField<>("");
    public ObservableField<String> newPasswordObservable = new ObservableField<>("");
    /**
     * Field labels and the first field's hint, filled by the constructor for the mode.
     */
    public ObservableField<String> oldTvObservable = new ObservableField<>("");
    public ObservableField<String> newTvObservable = new ObservableField<>("");
    public ObservableField<String> oldPasswordHintObservable = new ObservableField<>("");
    /**
     * Stays empty until a successful save.
     */
    public ObservableField<String> successTipObservable = new ObservableField<>("");
    // the form; false shows the account and new password after success
    public ObservableBoolean setPasswordVisibleObservable = new ObservableBoolean(true);

    public UIChangeObservable uc = new UIChangeObservable();

    public static class UIChangeObservable {
        /**
         * Each eye event's last value is the field's shown state, which the click handlers flip.
         */
        public SingleLiveEvent<Boolean> oldPassWordEyeEvent = new SingleLiveEvent<>();
        public SingleLiveEvent<Boolean> newPassWordEyeEvent = new SingleLiveEvent<>();
        public SingleLiveEvent<Boolean> saveScreenShotEvent = new SingleLiveEvent<>();
    }

    /**
     * The last value is negated, with null read as false, so the first click posts true, the next
     * false, and so on.
     */
    public BindingCommand onOldPasswordEyeClick = new BindingCommand(() -> uc.oldPassWordEyeEvent.postValue(
            !(uc.oldPassWordEyeEvent.getValue() != null && uc.oldPassWordEyeEvent.getValue())));
    public BindingCommand onNewPasswordEyeClick = new BindingCommand(() -> uc.newPassWordEyeEvent.postValue(
            !(uc.newPassWordEyeEvent.getValue() != null && uc.newPassWordEyeEvent.getValue())));
    public BindingCommand onSubmitClick = new BindingCommand(() -> confirm());
    public BindingCommand onSaveScreenShotClick = new BindingCommand(() -> uc.saveScreenShotEvent.postValue(true));

    public PersonalCenterPasswordViewModel(@NonNull Application application) {
        super(application);
        // 0 means no password was set yet; any other value selects change mode.
        setPassword = UserManager.newInstance().getUser().getSetPassword() == 0;
        if (setPassword) {
            oldTvObservable.set(application.getString(R.string.jh_label_new_password));
            oldPasswordHintObservable.set(application.getString(R.string.jh_hint_password));
            newTvObservable.set(application.getString(R.string.jh_confirm_password));
        } else {
            oldTvObservable.set(application.getString(R.string.jh_current_password));
            oldPasswordHintObservable.set(application.getString(R.string.jh_current_password_hint));
            newTvObservable.set(application.getString(R.string.jh_label_new_password));
        }
    }

    /**
     * Checks run in order: first field empty, first field invalid, second field empty, second
     * field invalid, then, in set mode only, a mismatch. Example: in set mode, "abc123" then
     * "abc124" fails only at the last check, if both pass validatePassword.
     */
    private void confirm() {
        String oldPassword = oldPasswordObservable.get();
        String newPassword = newPasswordObservable.get();
        if (TextUtils.isEmpty(oldPassword)) {
            showToast(R.string.jh_password_null_limit);
            return;
        }
        // Both fields share the same length-limit toast, so it does not say which field failed.
        if (!StringUtil.validatePassword(oldPassword)) {
            showToast(R.string.jh_password_length_limit);
            return;
        }
        if (TextUtils.isEmpty(newPassword)) {
            showToast(R.string.jh_new_password_null_limit);
            return;
        }
        if (!StringUtil.validatePassword(newPassword)) {
            showToast(R.string.jh_password_length_limit);
            return;
        }
        // In change mode the fields are not compared, so a new password equal to the current one
        // reaches the server.
        if (setPassword && !newPassword.equals(oldPassword)) {
            showToast(R.string.jh_password_no_same);
            return;
        }

        // The progress dialog opens before the request, and the callback closes it first, whatever
        // the code.
        showDialog(R.string.jh_change_password_process);
        UserEntity user = UserManager.newInstance().getUser();
        // What is sent is the output of StringUtil.generatePassword, not the typed text; the same
        // holds for the current password below.
        user.setNewPassword(StringUtil.generatePassword(newPassword));
        VerifyEntity verifyEntity = new VerifyEntity();
        if (setPassword) {
            // The action tells the server which of the two operations to do; only "modify" carries
            // the old password.
            verifyEntity.setApiAction("create");
        } else {
            // the server checks the current password before changing it
            user.setOldPassword(StringUtil.generatePassword(oldPassword));
            verifyEntity.setApiAction("modify");
        }
        RequestEntity requestEntity = RequestEntity.create();
        requestEntity.setUser(user);
        requestEntity.setVerify(verifyEntity);
        // 8: the stored password is updated and the account history sent by AccountHttpData
        AccountHttpData.getInstance().setPassword(requestEntity, (code, result) -> {
            dismissDialog();
            // Only this code counts as success; the toast depends on the mode, and the form gives
            // way to the tip.
            if (code == Constants.StatusCode.CHANGE_PASSWORD_SUCCESS) {
                showToast(setPassword ? R.string.jh_set_psw_success : R.string.jh_change_password_success);
                successTipObservable.set(getApplication().getString(R.string.jh_set_password_success_tip));
                setPasswordVisibleObservable.set(false);
            } else {
                // Any other code shows the server's message from the result.
                showToast(result.getMessage());
            }
        });
    }
}
