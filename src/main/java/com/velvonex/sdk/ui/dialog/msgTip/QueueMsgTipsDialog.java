/*
 * Shows a message popup with a title, a description and an hours, minutes and seconds countdown to
 * the popup content's end time. initVariable looks up the close image, so it must run before
 * initListener, which attaches the click listener to it. initVariable also works out the seconds
 * left, starts a one-second CountDownTimer whose ticks feed setRemainingTime, and fills in the
 * texts. The first window focus reports the popup once to the server and to observers. The close
 * image and the back key each set element 1, notify observers of a click and dismiss, and
 * dismissing also stops the timer.
 */
package com.velvonex.sdk.ui.dialog.msgTip;

import android.content.Context;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.velvonex.sdk.afevent.AfActionUtils;
import com.velvonex.sdk.core.R;
import com.velvonex.sdk.entity.PopEntity;
import com.velvonex.sdk.http.SdkHttpData;
import com.velvonex.sdk.observer.ObserverManager;
import com.velvonex.sdk.ui.dialog.base.PriorityBaseDialog;
import com.velvonex.sdk.ui.widget.VelvoNexTextView;
import com.velvonex.sdk.utils.TimeUtil;

public class QueueMsgTipsDialog extends PriorityBaseDialog implements View.OnClickListener {
    private VelvoNexTextView mHour;
    private VelvoNexTextView mMinute;
    private VelvoNexTextView mSecond;
    private CountDownTimer mCountDownTimer;
    private ImageView mCloseImgView;
    /**
     * Set on the first focus gain, so the show is reported only once per dialog instance.
     */
    private boolean mHasReportShow = false;
    private final PopEntity popEntity;

    public QueueMsgTipsDialog(Context context, PopEntity popEntity) {
        super(context, 1);
        this.popEntity = popEntity;
        setContentView(R.layout.jh_queue_msg_tips_dialog);
    }

    @Override
    public void initVariable() {
        // Current time in whole seconds; the end time below is truncated the same way, so both
        // sides of the difference share a unit.
        int now = (int) (TimeUtil.unixTime() / 1000);
        mHour = findViewById(R.id.jh_hour);
        TextView mTitle = findViewById(R.id.jh_title);
        TextView mContent = findViewById(R.id.jh_content);
        mMinute = findViewById(R.id.jh_minute);
        mSecond = findViewById(R.id.jh_second);
        mCloseImgView = findViewById(R.id.jh_close);

        int endDate = (int) (popEntity.getContent().getEndTime() / 1000);
        // Remaining seconds. If this is zero or negative, the timer finishes at once without
        // ticking, and the empty onFinish leaves the digit views as the layout set them.
        int diff = endDate - now;
        mCountDownTimer = new CountDownTimer((long) diff * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Truncated to whole seconds; for example, 3725400 ms gives 3725.
                int endTime = (int) (millisUntilFinished / 1000);
                setRemainingTime(endTime);
            }

            @Override
            public void onFinish() {
            }
        };
        mCountDownTimer.start();
        // A failure while setting the texts is printed and does not stop the close-image setup
        // below.
        try {
            mTitle.setText(popEntity.getContent().getTitle());
            mContent.setText(popEntity.getContent().getDescription());
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Only status 2 shows the close image. INVISIBLE still keeps its space in the layout, and
        // the back key closes the dialog in either case.
        mCloseImgView.setVisibility(popEntity.getStatus() == 2 ? View.VISIBLE : View.INVISIBLE);
    }

    @Override
    public void initListener() {
        mCloseImgView.setOnClickListener(this);
    }

    /**
     * 设置剩余时间
     */
    private void setRemainingTime(int remainingTime) {
        int hour = remainingTime / 3600;
        mHour.setText(hour < 10 ? "0" + hour : String.valueOf(hour));
        remainingTime = remainingTime - hour * 3600;
        int min = remainingTime / 60;
        mMinute.setText(min < 10 ? "0" + min : String.valueOf(min));
        remainingTime = remainingTime - min * 60;
        mSecond.setText(remainingTime < 10 ? "0" + remainingTime : String.valueOf(remainingTime));
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        if (hasFocus && !mHasReportShow) {
            mHasReportShow = true;
            SdkHttpData.getInstance().reportMessageTipStatus(popEntity.getId());
            ObserverManager.getInstance().notifyObservers(AfActionUtils.getInstance().onPopupShow(popEntity));
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.jh_close) {
            popEntity.setAfElement(1);
            ObserverManager.getInstance().notifyObservers(AfActionUtils.getInstance().onPopupClick(popEntity));
            dismiss();
        }
    }

    @Override
    public void onBackPressed() {
        popEntity.setAfElement(1);
        ObserverManager.getInstance().notifyObservers(AfActionUtils.getInstance().onPopupClick(popEntity));
        dismiss();
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // Cancelling stops ticks from writing into the views of a dismissed dialog; nulling makes
        // a second dismiss skip the cancel.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
            mCountDownTimer = null;
        }
    }
}
