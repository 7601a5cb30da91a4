/*
 * Collects free-text feedback, shows a live character count, and submits the text as Base64
 * through SdkHttpData. Views are looked up in initVariable, and the counter watcher is attached in
 * onCreate. The confirm button checks that the text is non-empty and at most 200 characters before
 * sendFeedback posts it. A successful reply records the feedback through CustomerHttpData and
 * closes the dialog, while a failure keeps it open with the text intact. The back button does
 * nothing, so only the close icon or a successful submit dismisses it.
 */
package com.velvonex.sdk.ui.dialog;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Base64;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.velvonex.mvvm.utils.ToastUtils;
import com.velvonex.sdk.VelvoNexSDK;
import com.velvonex.sdk.common.SdkInfo;
import com.velvonex.sdk.core.R;
import com.velvonex.sdk.http.CustomerHttpData;
import com.velvonex.sdk.http.SdkHttpData;
import com.velvonex.sdk.ui.dialog.base.BaseDialog;
import com.velvonex.sdk.ui.dialog.base.DialogHelper;
import com.velvonex.sdk.ui.widget.VelvoNexTextView;

/**
 * 意见反馈
 */
public class FeedbackDialog extends BaseDialog {

    private final Context mContext;
    private TextView mTvCount;
    private EditText mEtContent;
    private ImageView mClose;
    private VelvoNexTextView mConfirm;

    public FeedbackDialog(Context context) {
        super(context);
        setContentView(R.layout.jh_feedback_dialog);
        mContext = context;
    }

    @SuppressLint("SetTextI18n")
    private void initView() {
        mEtContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @SuppressLint("SetTextI18n")
            @Override
            public void afterTextChanged(Editable s) {
                // The count is redrawn after every edit, and the 200 limit matches the one
                // enforced on submit. For example, 201 characters shows "201" in the jh_feedback
                // color and will be refused, while 200 keeps the main color.
                mTvCount.setText(s.length() + "");
                if (s.length() > 200) {
                    mTvCount.setTextColor(mContext.getResources().getColor(R.color.jh_feedback));
                } else {
                    mTvCount.setTextColor(Color.parseColor(SdkInfo.get().getMainColor()));
                }
            }
        });


    }

    @Override
    public void initListener() {
        mClose.setOnClickListener(this);
        mConfirm.setOnClickListener(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
    }

    @Override
    public void onBackPressed() {
    }

    @Override
    public void initVariable() {
        mTvCount = findViewById(R.id.jh_text_count);
        mEtContent = (EditText) findViewById(R.id.jh_et_content);
        mClose = (ImageView) findViewById(R.id.jh_close);
        mConfirm = (VelvoNexTextView) findViewById(R.id.jh_confirm);


        // The counter starts in the SDK's main color, parsed from SdkInfo, before any text is
        // typed.
        mTvCount.setTextColor(Color.parseColor(SdkInfo.get().getMainColor()));
    }

    @Override
    public void show() {
        super.focusNotAle();
        super.show();
        super.clearFocusNotAle();
    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View v) {
        int i = v.getId();
        if (i == R.id.jh_close) {
            dismiss();

        } else if (i == R.id.jh_confirm) {
            String content = mEtContent.getText().toString();
            // Empty text and text over 200 characters are rejected with a toast, and nothing is
            // sent. Only valid text is tracked as criticism_submit and submitted.
            if (TextUtils.isEmpty(content)) {
                ToastUtils.showShort(R.string.jh_feedback_tip);
            } else if (content.length() > 200) {
                ToastUtils.showShort(R.string.jh_feedback_tip_max);


            } else {
                VelvoNexSDK.newInstance().trackEvent("criticism_submit");

                sendFeedback(content);

            }

        }

    }

    /**
     * 意见反馈接口
     *
     * @param feedback 反馈内容
     */
    private void sendFeedback(String feedback) {
        // Confirm is disabled while the request is out, so repeated taps cannot send duplicates.
        // The callback enables it again whatever the result.
        mConfirm.setEnabled(false);
        //base64编码
        String feed = Base64.encodeToString(feedback.getBytes(), Base64.DEFAULT);
        DialogHelper.showProgressDialog(mContext, R.string.jh_google_connect_process);
        SdkHttpData.getInstance().sendGameFeedback(feed, (code, data) -> {
            mConfirm.setEnabled(true);
            DialogHelper.hideProgressDialog();
            if (code == 0) {
                //反馈成功
                ToastUtils.showShort(R.string.jh_feedback_success);
                CustomerHttpData.getInstance().feedbackRecord();
                dismiss();

            } else {
                ToastUtils.showShort(R.string.jh_feedback_fair);
            }

        });


    }
}
