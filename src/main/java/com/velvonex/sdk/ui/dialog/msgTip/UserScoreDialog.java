/*
 * Asks the user to rate the host app, with the app name filled into a format string. The
 * constructor builds its own PopEntity of type 4 from the given id and sense, tracks an event and
 * notifies observers of the show at once; the first window focus only reports the id to the
 * server. Each button sets an element on that entity before notifying observers of the click.
 * Close and back set 1. The praise button sets 4, records feedback and opens the app detail page
 * for the given package. The criticism button sets 3 and opens customer service or a
 * FeedbackDialog.
 */
package com.velvonex.sdk.ui.dialog.msgTip;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.velvonex.sdk.VelvoNexSDK;
import com.velvonex.sdk.afevent.AfActionUtils;
import com.velvonex.sdk.base.UserCenterManager;
import com.velvonex.sdk.common.SdkInfo;
import com.velvonex.sdk.core.R;
import com.velvonex.sdk.entity.PopEntity;
import com.velvonex.sdk.http.CustomerHttpData;
import com.velvonex.sdk.http.SdkHttpData;
import com.velvonex.sdk.observer.ObserverManager;
import com.velvonex.sdk.ui.dialog.FeedbackDialog;
import com.velvonex.sdk.ui.dialog.base.PriorityBaseDialog;
import com.velvonex.sdk.ui.widget.VelvoNexTextView;
import com.velvonex.sdk.utils.ApkInfo;

public class UserScoreDialog extends PriorityBaseDialog implements View.OnClickListener {
    private ImageView mClose;
    private TextView mName;
    private TextView mFeedback;
    private VelvoNexTextView mGood;
    private Context mContext;
    private String packageName;
    /**
     * Guards the server report so it is sent only on the first focus gain.
     */
    private boolean mHasReportShow = false;
    private PopEntity popEntity;
    private int id;
    private int sense;

    public UserScoreDialog(Context context, int id, int sense, String packageName) {
        super(context, 4);
        VelvoNexSDK.newInstance().trackEvent("active_comment");
        setContentView(R.layout.jh_uer_score_dialog);
        this.mContext = context;
        this.packageName = packageName;
        this.id = id;
        this.sense = sense;
        // Built here so that the show notification and every click notification carry the same id,
        // type, sense and title.
        popEntity = new PopEntity();
        popEntity.setId(id);
        popEntity.setType(4);
        popEntity.setSense(sense);
        PopEntity.PopContent content = new PopEntity.PopContent();
        content.setTitle("评分弹窗");
        popEntity.setContent(content);
        ObserverManager.getInstance().notifyObservers(AfActionUtils.getInstance().onPopupShow(popEntity));
    }

    @Override
    public void initVariable() {
        mClose = findViewById(R.id.jh_close);
        mName = findViewById(R.id.jh_name);
        mFeedback = findViewById(R.id.jh_feedback);
        mGood = findViewById(R.id.jh_good);
        mName.setText(String.format(mContext.getResources().getString(R.string.jh_use_score_name), ApkInfo.getAppName()));
    }

    @Override
    public void initListener() {
        mClose.setOnClickListener(this);
        mGood.setOnClickListener(this);
        mFeedback.setOnClickListener(this);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        if (hasFocus && !mHasReportShow) {
            mHasReportShow = true;
            SdkHttpData.getInstance().reportMessageTipStatus(id);
        }
    }

    @Override
    public void onBackPressed() {
        popEntity.setAfElement(1);
        ObserverManager.getInstance().notifyObservers(AfActionUtils.getInstance().onPopupClick(popEntity));
        dismiss();
    }

    @Override
    public void onClick(View v) {
        // The close check is a separate if, but because the ids differ, at most one of the
        // branches below also runs.
        if (v.getId() == R.id.jh_close) {
            popEntity.setAfElement(1);
            ObserverManager.getInstance().notifyObservers(AfActionUtils.getInstance().onPopupClick(popEntity));
            dismiss();
        }
        if (v.getId() == R.id.jh_good) {
            VelvoNexSDK.newInstance().trackEvent("comment_praise");
            CustomerHttpData.getInstance().feedbackRecord();
            ApkInfo.launchAppDetail(packageName);
            popEntity.setAfElement(4);
            ObserverManager.getInstance().notifyObservers(AfActionUtils.getInstance().onPopupClick(popEntity));
            dismiss();
        } else if (v.getId() == R.id.jh_feedback) {
            VelvoNexSDK.newInstance().trackEvent("comment_criticism");
            // With customer service enabled, the customer view opens; otherwise the FeedbackDialog
            // is shown with the stored context.
            if (SdkInfo.get().isOpenCustomer()) {
                UserCenterManager.get().openCustomer(true);
            } else {
                new FeedbackDialog(mContext).show();
            }
            popEntity.setAfElement(3);
            ObserverManager.getInstance().notifyObservers(AfActionUtils.getInstance().onPopupClick(popEntity));
            dismiss();
        }
    }
}
