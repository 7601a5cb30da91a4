/*
 * Displays a payment outcome: a face image, a title chosen from a status code, an optional message
 * and a countdown line. setCancelable(false) and the empty onBackPressed stop the user from
 * closing it, so the caller must dismiss it. The setters write to views bound in initVariable and
 * must run only after those views are found.
 */
package com.velvonex.sdk.ui.dialog;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velvonex.sdk.core.R;
import com.velvonex.sdk.ui.dialog.base.BaseDialog;
import com.velvonex.sdk.utils.Constants;
import com.velvonex.sdk.utils.DensityUtil;

public class PayResultDialog extends BaseDialog {

    private ImageView mFaceImg;
    private TextView mPayResultTitle;
    private TextView mPayResultText;
    private TextView mPayBackTime;

    public PayResultDialog(Context context) {
        super(context);
        setCancelable(false);
        setContentView(R.layout.jh_dialog_pay_result);
    }

    @Override
    public void initListener() {

    }

    @Override
    public void initVariable() {
        mFaceImg = findViewById(R.id.jh_pay_result_img);
        mPayResultTitle = findViewById(R.id.jh_pay_result_title);
        mPayResultText = findViewById(R.id.jh_pay_result);
        mPayBackTime = findViewById(R.id.jh_time);
    }

    @Override
    public void onBackPressed() {

    }

    public void setPayResult(String message) {
        mPayResultText.setText(message);
    }

    /**
     * PAY_SUCCESS shows the success face, adds a 15dp top margin to the title and hides the
     * message. PAY_PENDING and any other code use the fail face with pending or fail text and
     * leave the message alone. Nothing restores the margin or the message's visibility, so a later
     * call with another code keeps them.
     */
    public void setPayResultTitle(int payCode) {
        if (payCode == Constants.StatusCode.PAY_SUCCESS) {
            mPayResultTitle.setText(R.string.jh_pay_success);
            mFaceImg.setImageResource(R.drawable.jh_success_face);
            // The cast requires the title's parent to be a LinearLayout.
            LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) mPayResultTitle.getLayoutParams();
            lp.topMargin = DensityUtil.dip2px(15f);
            mPayResultTitle.setLayoutParams(lp);
            mPayResultText.setVisibility(View.GONE);
        } else if (payCode == Constants.StatusCode.PAY_PENDING) {
            mPayResultTitle.setText(R.string.jh_pay_pending);
            mFaceImg.setImageResource(R.drawable.jh_fail_face);
        } else {
            mPayResultTitle.setText(R.string.jh_pay_fail);
            mFaceImg.setImageResource(R.drawable.jh_fail_face);
        }
    }

    public void setTime(int closeTime) {
        // Fills the jh_last_time_out format argument with closeTime; for example, 5 is inserted as
        // 5.
        mPayBackTime.setText(getContext().getString(R.string.jh_last_time_out, closeTime));
    }

    @Override
    public void show() {
        focusNotAle();
        super.show();
        clearFocusNotAle();
    }
}
