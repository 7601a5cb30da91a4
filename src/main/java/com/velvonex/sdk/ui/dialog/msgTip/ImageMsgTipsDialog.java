/*
 * A full-screen, non-cancellable popup that shows one image from a PopEntity, with a close button
 * shown only when the entity's status is 2. The constructor picks an image URL for the current
 * orientation, and initVariable loads it with Glide. The back key and the close image tag the
 * entity with element 1, the image tap tags it with 2; each then notifies observers with an
 * onPopupClick event and dismisses. The image tap also opens the entity's jump link. The first
 * time the window gains focus, the show is reported to the server and to observers, once per
 * dialog instance.
 */
package com.velvonex.sdk.ui.dialog.msgTip;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.velvonex.mvvm.base.AppManager;
import com.velvonex.sdk.afevent.AfActionUtils;
import com.velvonex.sdk.core.R;
import com.velvonex.sdk.entity.PopEntity;
import com.velvonex.sdk.http.SdkHttpData;
import com.velvonex.sdk.observer.ObserverManager;
import com.velvonex.sdk.ui.dialog.base.PriorityBaseDialog;
import com.velvonex.sdk.utils.ApkInfo;
import com.velvonex.sdk.utils.notchlib.utils.ScreenUtil;

public class ImageMsgTipsDialog extends PriorityBaseDialog implements View.OnClickListener {

    private ImageView mCloseImg;
    private ImageView mContentImg;
    private final PopEntity popEntity;
    private String imgUrl;
    private boolean mHasReportShow;

    public ImageMsgTipsDialog(Context context, PopEntity data) {
        super(context, 1);
        this.popEntity = data;
        // Fallback order: the image for the current orientation, then the generic image, then the
        // other orientation's image. For example, in portrait with empty vertical and generic
        // images and a horizontal "h.png", "h.png" is used.
        if (ScreenUtil.isPortrait()) {
            imgUrl = data.getContent().getImageVertical();
        } else {
            imgUrl = data.getContent().getImageHorizontal();
        }
        if (TextUtils.isEmpty(imgUrl)) {
            imgUrl = data.getContent().getImage();
        }

        if (TextUtils.isEmpty(imgUrl)) {
            if (ScreenUtil.isPortrait()) {
                imgUrl = data.getContent().getImageHorizontal();
            } else {
                imgUrl = data.getContent().getImageVertical();
            }
        }

        setCancelable(false);
        setContentView(R.layout.jh_image_msg_tips_dialog);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        // ColorDrawable(0) is fully transparent, so only the layout's own content is visible, and
        // the window fills the screen in both directions.
        window.setBackgroundDrawable(new ColorDrawable(0));
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    @Override
    public void initVariable() {
        mContentImg = findViewById(R.id.jh_content_img);
        mCloseImg = findViewById(R.id.jh_close_img);
        Glide.with(AppManager.getIns().getContext())
                .load(imgUrl)
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .into(mContentImg);
        // INVISIBLE hides the close image but keeps its space in the layout, so the picture does
        // not shift.
        mCloseImg.setVisibility(popEntity.getStatus() == 2 ? View.VISIBLE : View.INVISIBLE);
    }

    @Override
    public void initListener() {
        mContentImg.setOnClickListener(this);
        mCloseImg.setOnClickListener(this);
    }

    @Override
    public void onBackPressed() {
        // Even though setCancelable(false) is set, this override still closes the dialog on back,
        // counted as element 1 like the close image. The element is set before the event is built,
        // so onPopupClick sees it.
        popEntity.setAfElement(1);
        ObserverManager.getInstance().notifyObservers(AfActionUtils.getInstance().onPopupClick(popEntity));
        dismiss();
    }

    @Override
    public void onClick(View view) {
        int i = view.getId();
        if (i == R.id.jh_close_img) {
            popEntity.setAfElement(1);
            ObserverManager.getInstance().notifyObservers(AfActionUtils.getInstance().onPopupClick(popEntity));
            dismiss();
        } else if (i == R.id.jh_content_img) {
            // Element 2 marks a tap on the image itself, as opposed to 1 for close or back.
            popEntity.setAfElement(2);
            ObserverManager.getInstance().notifyObservers(AfActionUtils.getInstance().onPopupClick(popEntity));

            // The jump goes to the content's link using its title and jump type, and the dialog is
            // dismissed after the jump is started.
            ApkInfo.jumpToLink(popEntity.getContent().getTitle(), popEntity.getContent().getJumpLink(),
                    popEntity.getContent().getJumpType());
            dismiss();
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        // The flag makes the report fire only on the first focus gain; later gains, for example
        // after another window covered this one, are ignored.
        if (hasFocus && !mHasReportShow) {
            mHasReportShow = true;
            // The show is reported to the server by the entity's id, and an onPopupShow event goes
            // to observers.
            SdkHttpData.getInstance().reportMessageTipStatus(popEntity.getId());
            ObserverManager.getInstance().notifyObservers(AfActionUtils.getInstance().onPopupShow(popEntity));
        }
    }
}
