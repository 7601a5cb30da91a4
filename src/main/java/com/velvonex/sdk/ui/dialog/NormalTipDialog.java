/*
 * Shows a tip dialog with either a confirm/cancel pair or a single confirm button, configured
 * through the nested Builder, which collects optional text resource ids, a literal content string,
 * layout switches and a result callback before build() creates the dialog. The constructor only
 * inflates the layout. initVariable binds the views and applies the Builder's settings, and
 * initListener routes every button to onClick. Each exit path dismisses the dialog and, if a
 * callback was given, reports CONFIRM or CANCEL with an empty string. A toggle view flips
 * noMoreTip and redraws its circle icon, and that value is written to shared preferences under
 * "no_more_tip" only by the two-button confirm.
 */
package com.velvonex.sdk.ui.dialog;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velvonex.sdk.common.SdkInfo;
import com.velvonex.sdk.core.R;
import com.velvonex.sdk.iapi.callback.ApiCallBack;
import com.velvonex.sdk.ui.dialog.base.BaseDialog;
import com.velvonex.sdk.ui.widget.VelvoNexTextView;
import com.velvonex.sdk.utils.Constants;
import com.velvonex.sdk.utils.SPUtil;

public class NormalTipDialog extends BaseDialog implements View.OnClickListener {
    private final Context mContext;
    private final Builder builder;
    private VelvoNexTextView mConfirm;
    private VelvoNexTextView mCancel;
    private TextView mNoMoreTip;
    /**
     * Starts false and is flipped only by the toggle view. Nothing reads it back here; it is only
     * stored when jh_confirm is pressed.
     */
    private boolean noMoreTip;
    private VelvoNexTextView mOneConfirmBtn;

    public NormalTipDialog(Builder builder) {
        super(builder.context);
        mContext = builder.context;
        this.builder = builder;
        setContentView(R.layout.jh_normal_tip_dialog);
    }

    /**
     * Draws the unselected toggle icon as a 35x35 oval with only a grey stroke. setBounds is
     * needed because setCompoundDrawables uses the drawable's current bounds, which are empty
     * until set.
     */
    private void setDefaultDrawable() {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setShape(GradientDrawable.OVAL);
        drawable.setStroke(3, Color.parseColor("#ffcccccc"));
        drawable.setSize(35, 35);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        mNoMoreTip.setCompoundDrawables(drawable, null, null, null);
    }

    /**
     * Draws the selected variant with the same oval and stroke, filled with the SDK main colour
     * from SdkInfo. That colour must be a string Color.parseColor accepts.
     */
    private void setPressDrawable() {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setShape(GradientDrawable.OVAL);
        drawable.setColor(Color.parseColor(SdkInfo.get().getMainColor()));
        drawable.setStroke(3, Color.parseColor("#ffcccccc"));
        drawable.setSize(35, 35);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        mNoMoreTip.setCompoundDrawables(drawable, null, null, null);
    }

    @Override
    public void initListener() {
        mConfirm.setOnClickListener(this);
        mCancel.setOnClickListener(this);
        mNoMoreTip.setOnClickListener(this);
        mOneConfirmBtn.setOnClickListener(this);
    }

    @Override
    public void initVariable() {
        final RelativeLayout twoBtnLayout = (RelativeLayout) findViewById(R.id.jh_two_btn_layout);
        mOneConfirmBtn = (VelvoNexTextView) findViewById(R.id.jh_one_button_confirm);
        mNoMoreTip = (TextView) findViewById(R.id.jh_no_more_tip);
        RelativeLayout noMoreLayout = (RelativeLayout) findViewById(R.id.jh_no_more_tip_layout);
        TextView tipText = (TextView) findViewById(R.id.jh_tip_text);
        mConfirm = (VelvoNexTextView) findViewById(R.id.jh_confirm);
        mCancel = (VelvoNexTextView) findViewById(R.id.jh_cancel);
        // A resource id is used only when it is set and positive. A non-empty content string is
        // applied afterwards, so it wins when both are given.
        if (builder.contentResId != null && builder.contentResId > 0) {
            tipText.setText(mContext.getText(builder.contentResId));
        }
        if (!TextUtils.isEmpty(builder.content)) {
            tipText.setText(builder.content);
        }
        if (builder.confirmResId != null && builder.confirmResId > 0) {
            mConfirm.setText(mContext.getText(builder.confirmResId));
        }
        if (builder.cancelResId != null && builder.cancelResId > 0) {
            mCancel.setText(mContext.getText(builder.cancelResId));
        }
        // showMoreTip shows the toggle row. showOneBtn swaps the two-button row for the single
        // confirm button, so exactly one of the two is visible.
        int isVisible = builder.showMoreTip ? View.VISIBLE : View.GONE;
        noMoreLayout.setVisibility(isVisible);
        int oneBtnVisible = builder.showOneBtn ? View.GONE : View.VISIBLE;
        twoBtnLayout.setVisibility(oneBtnVisible);
        oneBtnVisible = builder.showOneBtn ? View.VISIBLE : View.GONE;
        mOneConfirmBtn.setVisibility(oneBtnVisible);
        // Starts the icon in its unselected form, matching noMoreTip's initial false.
        setDefaultDrawable();
    }

    @Override
    public void onBackPressed() {
        // Back dismisses first and then reports CANCEL. The callback is optional, hence the null
        // check.
        dismiss();
        if (builder.apiCallBack != null) {
            builder.apiCallBack.onFinished(Constants.StatusCode.CANCEL, "");
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.jh_confirm) {
            dismiss();
            // Only this button persists the toggle. The single-button confirm and cancel leave the
            // stored value as it was.
            SPUtil.putBoolean("no_more_tip", noMoreTip);
            if (builder.apiCallBack != null) {
                builder.apiCallBack.onFinished(Constants.StatusCode.CONFIRM, "");
            }
        } else if (v.getId() == R.id.jh_cancel) {
            dismiss();
            if (builder.apiCallBack != null) {
                builder.apiCallBack.onFinished(Constants.StatusCode.CANCEL, "");
            }
        } else if (v.getId() == R.id.jh_no_more_tip) {
            // Flips the flag, then redraws the icon to match the new state.
            noMoreTip = !noMoreTip;
            if (noMoreTip) {
                setPressDrawable();
            } else {
                setDefaultDrawable();
            }
        } else if (v.getId() == R.id.jh_one_button_confirm) {
            dismiss();
            if (builder.apiCallBack != null) {
                builder.apiCallBack.onFinished(Constants.StatusCode.CONFIRM, "");
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back dismisses, reports CANCEL and returns false. Every other key returns true, so this
        // dialog marks it as handled.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            dismiss();
            if (builder.apiCallBack != null) {
                builder.apiCallBack.onFinished(Constants.StatusCode.CANCEL, "");
            }
            return false;
        }
        return true;
    }

    @Override
    public void show() {
        // Wraps super.show() in focusNotAle and clearFocusNotAle, the same sequence the other
        // dialogs in this package use.
        focusNotAle();
        super.show();
        clearFocusNotAle();
    }

    /**
     * Integer ids stay null until their setters run, which is why initVariable null-checks them.
     * Each setter returns this for chaining, and a repeated call overwrites the earlier value.
     */
    public static class Builder {
        private Integer contentResId;
        private String content;
        private Context context;
        private Integer cancelResId;
        private Integer confirmResId;
        private boolean showOneBtn;
        private ApiCallBack<String> apiCallBack;
        private boolean showMoreTip;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder apiCallBack(ApiCallBack<String> apiCallBack) {
            this.apiCallBack = apiCallBack;
            return this;
        }

        public NormalTipDialog build() {
            return new NormalTipDialog(this);
        }

        public Builder cancelResId(int cancelResId) {
            this.cancelResId = cancelResId;
            return this;
        }

        public Builder confirmResId(int confirmResId) {
            this.confirmResId = confirmResId;
            return this;
        }

        public Builder content(String content) {
            this.content = content;
            return this;
        }

        public Builder contentResId(int contentResId) {
            this.contentResId = contentResId;
            return this;
        }

        /**
         * This flag and showOneBtn can only be switched on; nothing resets them to false.
         */
        public Builder showMoreTip() {
            this.showMoreTip = true;
            return this;
        }

        public Builder showOneBtn() {
            this.showOneBtn = true;
            return this;
        }
    }

}
