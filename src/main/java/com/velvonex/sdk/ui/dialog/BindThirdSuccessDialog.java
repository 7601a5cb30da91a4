/*
 * Confirms that a third-party account was bound. It shows the provider's logo, the bound account
 * name taken from the current user, and an unbind tip that carries the provider's display name.
 * The provider is chosen by the userType passed to the constructor and applied in onCreate.
 * Closing, by the close icon or the back button, dismisses the dialog and reports onFinished(0,
 * null) to the caller's callback.
 */
package com.velvonex.sdk.ui.dialog;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.velvonex.sdk.base.UserManager;
import com.velvonex.sdk.core.R;
import com.velvonex.sdk.iapi.callback.ApiCallBack;
import com.velvonex.sdk.iapi.callback.UserEntityResult;
import com.velvonex.sdk.ui.dialog.base.BaseDialog;
import com.velvonex.sdk.ui.widget.VelvoNexTextView;
import com.velvonex.sdk.utils.Constants;

public class BindThirdSuccessDialog extends BaseDialog implements View.OnClickListener {
    /**
     * Holds one of the Constants.UserType values. Any other value leaves the layout's default text
     * and image in place.
     */
    private final int userType;
    private ImageView mThirdLoginImg;
    private VelvoNexTextView mThirdLoginTv;
    private TextView mThirdLoginTip;
    private final ApiCallBack<UserEntityResult> apiCallBack;

    public BindThirdSuccessDialog(Activity context, int userType, ApiCallBack<UserEntityResult> apiCallBack) {
        super(context);
        this.userType = userType;
        this.apiCallBack = apiCallBack;
        setContentView(R.layout.jh_bind_third_success_dialog);
    }

    /**
     * Both close routes end here. The dialog is dismissed first, and then the caller's callback
     * gets code 0 and a null result each time the dialog is closed this way.
     */
    private void onDestroy() {
        dismiss();
        apiCallBack.onFinished(0, null);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setLogo writes into the view fields assigned in initVariable, so those fields must
        // already be set when it runs.
        setLogo(userType);
    }

    @Override
    public void initVariable() {
        ImageView jhClose = ((ImageView) this.findViewById(R.id.jh_close));
        this.mThirdLoginImg = (ImageView) this.findViewById(R.id.jh_third_login_img);
        this.mThirdLoginTv = ((VelvoNexTextView) this.findViewById(R.id.jh_third_login_text));
        this.mThirdLoginTip = ((TextView) this.findViewById(R.id.jh_third_login_tip));

        jhClose.setOnClickListener(this);
    }

    @Override
    public void onBackPressed() {
        // The base back handling runs first and then the shared close path, so the callback fires
        // on back as well as on the close icon.
        super.onBackPressed();
        onDestroy();
    }

    @Override
    public void show() {
        super.focusNotAle();
        super.show();
        super.clearFocusNotAle();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.jh_close) {
            onDestroy();
        }
    }

    /**
     * Each case does the same three steps. It sets the account name from the matching getBind
     * getter of the current user, formats jh_unbind_tip with the provider's display name, and sets
     * the provider logo. For example, KAKAO yields getBindKakao(), the tip formatted with "Kakao",
     * and jh_kakao_logo. HUAWEI is the one case that uses a differently named drawable,
     * jh_huawei_bind_logo.
     */
    private void setLogo(int userType) {
        switch (userType) {
            case Constants.UserType.FACEBOOK:
                mThirdLoginTv.setText(UserManager.newInstance().getUser().getBindFacebook());
                mThirdLoginTip.setText(getContext().getResources().getString(R.string.jh_unbind_tip, "Facebook"));
                mThirdLoginImg.setImageResource(R.drawable.jh_facebook_logo);
                break;
            case Constants.UserType.GOOGLE:
                mThirdLoginTv.setText(UserManager.newInstance().getUser().getBindGoogle());
                mThirdLoginTip.setText(getContext().getResources().getString(R.string.jh_unbind_tip, "Google"));
                mThirdLoginImg.setImageResource(R.drawable.jh_google_logo);
                break;
            case Constants.UserType.NAVER:
                mThirdLoginTv.setText(UserManager.newInstance().getUser().getBindNaver());
                mThirdLoginTip.setText(getContext().getResources().getString(R.string.jh_unbind_tip, "Naver"));
                mThirdLoginImg.setImageResource(R.drawable.jh_naver_logo);
                break;
            case Constants.UserType.TWITTER:
                mThirdLoginTv.setText(UserManager.newInstance().getUser().getBindTwitter());
                mThirdLoginTip.setText(getContext().getResources().getString(R.string.jh_unbind_tip, "Twitter"));
                mThirdLoginImg.setImageResource(R.drawable.jh_twitter_logo);
                break;
            case Constants.UserType.HUAWEI:
                mThirdLoginTv.setText(UserManager.newInstance().getUser().getBindHuawei());
                mThirdLoginTip.setText(getContext().getResources().getString(R.string.jh_unbind_tip, "Huawei"));
                mThirdLoginImg.setImageResource(R.drawable.jh_huawei_bind_logo);
                break;
            case Constants.UserType.KAKAO:
                mThirdLoginTv.setText(UserManager.newInstance().getUser().getBindKakao());
                mThirdLoginTip.setText(getContext().getResources().getString(R.string.jh_unbind_tip, "Kakao"));
                mThirdLoginImg.setImageResource(R.drawable.jh_kakao_logo);
                break;
            case Constants.UserType.VK:
                mThirdLoginTv.setText(UserManager.newInstance().getUser().getBindVk());
                mThirdLoginTip.setText(getContext().getResources().getString(R.string.jh_unbind_tip, "Vk"));
                mThirdLoginImg.setImageResource(R.drawable.jh_vk_logo);
                break;

        }

    }
}
