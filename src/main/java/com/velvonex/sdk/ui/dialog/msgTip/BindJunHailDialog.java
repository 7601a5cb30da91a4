/*
 * A non-cancellable dialog where the signed-in user types a password into two fields that must
 * match. The password is sent to the account service, and on success the form is replaced by a
 * panel showing the account name and password, which the user can save as a screenshot.
 * initVariable binds the views and sets both fields' initial mode, initListener routes every tap
 * to onClick, and setPassword validates locally before any request. The request callback hides the
 * progress dialog and then either shows the success panel or toasts the server message. The
 * caller's ApiCallBack is invoked here only with CANCEL, from the back image.
 */
package com.velvonex.sdk.ui.dialog.msgTip;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.velvonex.mvvm.base.AppManager;
import com.velvonex.mvvm.utils.ToastUtils;
import com.velvonex.sdk.base.UserManager;
import com.velvonex.sdk.core.R;
import com.velvonex.sdk.database.entity.UserEntity;
import com.velvonex.sdk.entity.request.RequestEntity;
import com.velvonex.sdk.entity.request.VerifyEntity;
import com.velvonex.sdk.http.AccountHttpData;
import com.velvonex.sdk.iapi.callback.ApiCallBack;
import com.velvonex.sdk.iapi.callback.UserEntityResult;
import com.velvonex.sdk.ui.dialog.base.BaseDialog;
import com.velvonex.sdk.ui.dialog.base.DialogHelper;
import com.velvonex.sdk.ui.widget.VelvoNexTextView;
import com.velvonex.sdk.ui.widget.PasswordEditTextNew;
import com.velvonex.sdk.utils.Constants;
import com.velvonex.sdk.utils.ImageUtils;
import com.velvonex.sdk.utils.StringUtil;

public class BindJunHailDialog extends BaseDialog implements View.OnClickListener {
    private final Context mContext;
    private final ApiCallBack<UserEntityResult> apiCallBack;

    private ImageView mBack;
    private PasswordEditTextNew mOldPassword, mNewPassword;
    private VelvoNexTextView mConfirm;

    private ImageView oldPasswordEye, newPasswordEye;
    /**
     * Eye-toggle flags, one per password field. Each starts true and is passed to transformStatus
     * at setup and after every toggle, so the field's mode always follows its flag.
     */
    private boolean oldPasswordEyeClick = true, newPasswordEyeClick = true;

    private VelvoNexTextView userNameTv, passwordTv;
    private RelativeLayout setPasswordLayout;
    private LinearLayout setPasswordSuccessLayout;
    private VelvoNexTextView screenShotsBtn;
    private VelvoNexTextView screenShotAccount, screenShotPwd;
    private View screenShotView;

    public BindJunHailDialog(Context context, ApiCallBack<UserEntityResult> apiCallBack) {
        super(context);
        this.mContext = context;
        this.apiCallBack = apiCallBack;
        // Touches outside the dialog don't cancel it. Together with the empty onBackPressed, this
        // leaves the back image as the only way out before success.
        setCancelable(false);
        setContentView(R.layout.jh_bind_velvonex_dialog);
    }

    @Override
    public void show() {
        // focusNotAle runs before super.show() and clearFocusNotAle runs after it; keep that order
        // if show is changed.
        focusNotAle();
        super.show();
        clearFocusNotAle();

    }

    @Override
    public void initVariable() {
        userNameTv = findViewById(R.id.jh_user_name_tv);
        passwordTv = findViewById(R.id.jh_password_tv);
        setPasswordLayout = findViewById(R.id.jh_set_password_layout);
        setPasswordSuccessLayout = findViewById(R.id.jh_set_password_success_layout);
        screenShotsBtn = findViewById(R.id.jh_screen_shots_btn);

        mConfirm = findViewById(R.id.jh_confirm);
        mBack = findViewById(R.id.jh_back);
        VelvoNexTextView mUser = findViewById(R.id.jh_user);
        newPasswordEye = findViewById(R.id.jh_new_password_eye);
        oldPasswordEye = findViewById(R.id.jh_old_password_eye);
        mOldPassword = findViewById(R.id.jh_old_password);
        mNewPassword = findViewById(R.id.jh_new_password);
        mConfirm = findViewById(R.id.jh_confirm);
        screenShotView = findViewById(R.id.jh_screen_shots_areas);
        screenShotAccount = screenShotView.findViewById(R.id.jh_screen_shots_user_name_tv);
        screenShotPwd = screenShotView.findViewById(R.id.jh_screen_shots_password_tv);
        // The header is the jh_account format string filled with the current user's name.
        // getUser() is dereferenced directly, so a user must already be held by UserManager when
        // this dialog opens.
        mUser.setText(String.format(mContext.getResources().getString(R.string.jh_account), UserManager.newInstance().getUser().getUserName()));
        // Applies the starting mode from the flags (both true) before any eye icon is tapped.
        mOldPassword.transformStatus(oldPasswordEyeClick);
        mNewPassword.transformStatus(newPasswordEyeClick);
    }

    @Override
    public void initListener() {
        screenShotsBtn.setOnClickListener(this);
        mBack.setOnClickListener(this);
        mConfirm.setOnClickListener(this);
        oldPasswordEye.setOnClickListener(this);
        newPasswordEye.setOnClickListener(this);
    }

    /**
     * Empty on purpose, so the hardware back key does nothing here.
     */
    @Override
    public void onBackPressed() {
        // 返回键
    }

    @Override
    public void onClick(View view) {
        int i = view.getId();
        if (i == R.id.jh_confirm) {
            setPassword();
        } else if (i == R.id.jh_back) {
            // The dialog is dismissed first, then the caller gets CANCEL with a null result.
            dismiss();
            apiCallBack.onFinished(Constants.StatusCode.CANCEL, null);
        } else if (i == R.id.jh_old_password_eye) {
            // Flips the flag, shows jh_enable_password when it is true and jh_disable_password
            // when false, then reapplies the field's mode from the new flag.
            oldPasswordEyeClick = !oldPasswordEyeClick;
            oldPasswordEye.setImageResource(oldPasswordEyeClick ?
                    R.drawable.jh_enable_password : R.drawable.jh_disable_password);
            mOldPassword.transformStatus(oldPasswordEyeClick);
        } else if (i == R.id.jh_new_password_eye) {
            newPasswordEyeClick = !newPasswordEyeClick;
            newPasswordEye.setImageResource(newPasswordEyeClick ?
                    R.drawable.jh_enable_password : R.drawable.jh_disable_password);
            mNewPassword.transformStatus(newPasswordEyeClick);
        } else if (i == R.id.jh_screen_shots_btn) {
            saveScreenShots();
        }
    }

    private void saveScreenShots() {
        // The toast is shown whatever code and path the screenshot callback receives.
        ImageUtils.screenShots(screenShotView, (code, path) -> {
            ToastUtils.showLong(R.string.jh_screenshot);
        });
    }

    private void setPassword() {
        String oldPwd = mOldPassword.getText().toString();
        String newPwd = mNewPassword.getText().toString();
        // Checks run in order: first field empty, first field format, second field empty, second
        // field format, then equality. The first failure toasts and returns before the progress
        // dialog or any request. For example, "abc123" and "abc124" both pass the format checks
        // but fail the match check with jh_password_no_same.
        if (TextUtils.isEmpty(oldPwd)) {
            ToastUtils.showLong(R.string.jh_new_password_null_limit);
            return;
        }
        if (!StringUtil.validatePassword(oldPwd)) {
            ToastUtils.showLong(R.string.jh_password_length_limit);
            return;
        }
        if (TextUtils.isEmpty(newPwd)) {
            ToastUtils.showLong(R.string.jh_new_password_null_limit);
            return;
        }
        if (!StringUtil.validatePassword(newPwd)) {
            ToastUtils.showLong(R.string.jh_password_length_limit);
            return;
        }
        if (!newPwd.equals(oldPwd)) {
            ToastUtils.showLong(R.string.jh_password_no_same);
            return;
        }
        // Shown on the current activity; only the request callback below hides it.
        DialogHelper.showProgressDialog(AppManager.getIns().getCurrActivity(), R.string.jh_google_connect_process);
        RequestEntity requestEntity = RequestEntity.create();
        UserEntity user = UserManager.newInstance().getUser();
        // The value sent is StringUtil.generatePassword(newPwd), not the typed text, and it is set
        // on the user entity that goes into the request.
        user.setNewPassword(StringUtil.generatePassword(newPwd));
        VerifyEntity verifyEntity = new VerifyEntity();
        verifyEntity.setApiAction("create");
        requestEntity.setVerify(verifyEntity);
        requestEntity.setUser(user);
        AccountHttpData.getInstance().setPassword(requestEntity, (code, result) -> {
            DialogHelper.hideProgressDialog();
            // Only these two codes are handled. Any other code just hides the progress dialog and
            // leaves the form as it was.
            switch (code) {
                case Constants.StatusCode.CHANGE_PASSWORD_SUCCESS:
                    setPasswordSuccess();
                    break;
                case Constants.StatusCode.CHANGE_PASSWORD_FAIL:
                    ToastUtils.showLong(result.getMessage());
                    break;
            }
        });

    }

    /**
     * The password shown is read back from the mNewPassword field, so it is the typed text, not
     * the generated value that was sent. The panel and the screenshot area get the same two
     * values, so a saved screenshot matches what is on screen.
     */
    private void setPasswordSuccess() {
        ToastUtils.showShort(R.string.jh_set_psw_success);
        userNameTv.setText(UserManager.newInstance().getUser().getUserName());
        passwordTv.setText(mNewPassword.getText().toString());
        setPasswordSuccessLayout.setVisibility(View.VISIBLE);
        setPasswordLayout.setVisibility(View.GONE);
        screenShotAccount.setText(UserManager.newInstance().getUser().getUserName());
        screenShotPwd.setText(mNewPassword.getText().toString());
    }

}
