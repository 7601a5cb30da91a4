/*
 * A priority dialog (PriorityBaseDialog is given the value 5) that shows a pre-registration
 * reward: the bean's title and a banner loaded from its URL. The close image and the back key both
 * just dismiss it, and no result is reported to anyone.
 */
package com.velvonex.sdk.ui.dialog.msgTip;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.velvonex.mvvm.base.AppManager;
import com.velvonex.sdk.core.R;
import com.velvonex.sdk.entity.GoogleRewardBean;
import com.velvonex.sdk.ui.dialog.base.PriorityBaseDialog;

public class GooglePreRegisterTipsDialog extends PriorityBaseDialog implements View.OnClickListener {

    private ImageView mCloseImgView;
    private ImageView mContentImgView;
    private final GoogleRewardBean googleRewardBean;

    public GooglePreRegisterTipsDialog(Context context, GoogleRewardBean data) {
        super(context, 5);
        this.googleRewardBean = data;
        setContentView(R.layout.jh_google_pre_dialog);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    @Override
    public void initVariable() {
        TextView mTitle = findViewById(R.id.jh_title);
        mCloseImgView = findViewById(R.id.jh_close_img);
        mContentImgView = findViewById(R.id.jh_content_img);
        mTitle.setText(googleRewardBean.getTitle());
        // Glide is given the application context from AppManager, not the dialog's. RESOURCE
        // caches the decoded resource on disk.
        Glide.with(AppManager.getIns().getContext())
                .load(googleRewardBean.getBannerUrl())
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .into(mContentImgView);
        // The close image is made visible whatever the layout's default is.
        mCloseImgView.setVisibility(View.VISIBLE);
    }

    @Override
    public void initListener() {
        mCloseImgView.setOnClickListener(this);
        // A listener is set on the content image too, but onClick matches only the close image, so
        // a tap on the banner takes no branch.
        mContentImgView.setOnClickListener(this);
    }

    @Override
    public void onBackPressed() {
        // The back key closes the dialog, the same as the close image.
        dismiss();
    }

    @Override
    public void onClick(View view) {
        int i = view.getId();
        if (i == R.id.jh_close_img) {
            dismiss();
        }
    }
}
