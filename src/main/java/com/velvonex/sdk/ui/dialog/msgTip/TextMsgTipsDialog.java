/*
 * Shows a message popup with a title and a scrollable description taken from a PopEntity.
 * initVariable finds the views and must run before initListener, which hooks up the close image.
 * The first window focus reports the popup to the server and notifies observers of a show. The
 * close image and the back key each set element 1, notify observers of a click and dismiss.
 */
package com.velvonex.sdk.ui.dialog.msgTip;

import android.content.Context;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.velvonex.sdk.afevent.AfActionUtils;
import com.velvonex.sdk.core.R;
import com.velvonex.sdk.entity.PopEntity;
import com.velvonex.sdk.http.SdkHttpData;
import com.velvonex.sdk.observer.ObserverManager;
import com.velvonex.sdk.ui.dialog.base.PriorityBaseDialog;

public class TextMsgTipsDialog extends PriorityBaseDialog implements View.OnClickListener {
    private ImageView mClose;
    /**
     * Keeps the show report to one per dialog instance, even when focus comes back later.
     */
    private boolean mHasReportShow = false;
    private final PopEntity popEntity;

    public TextMsgTipsDialog(Context context, PopEntity popEntity) {
        super(context, 1);
        this.popEntity = popEntity;
        setContentView(R.layout.jh_text_msg_tips_dialog);
    }

    @Override
    public void initVariable() {
        TextView mTitle = findViewById(R.id.jh_title);
        TextView mContent = findViewById(R.id.jh_content);
        mClose = findViewById(R.id.jh_close);
        // Lets a long description scroll inside its TextView instead of being cut off.
        mContent.setMovementMethod(ScrollingMovementMethod.getInstance());
        mTitle.setText(popEntity.getContent().getTitle());
        mContent.setText(popEntity.getContent().getDescription());
        // Only status 2 shows the close image. INVISIBLE still keeps its layout space, and the
        // back key closes the dialog in either case.
        mClose.setVisibility(popEntity.getStatus() == 2 ? View.VISIBLE : View.INVISIBLE);
    }

    @Override
    public void initListener() {
        mClose.setOnClickListener(this);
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
    public void onBackPressed() {
        popEntity.setAfElement(1);
        ObserverManager.getInstance().notifyObservers(AfActionUtils.getInstance().onPopupClick(popEntity));
        dismiss();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.jh_close) {
            popEntity.setAfElement(1);
            ObserverManager.getInstance().notifyObservers(AfActionUtils.getInstance().onPopupClick(popEntity));
            dismiss();
        }
    }
}
