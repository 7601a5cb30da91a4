/*
 * Logo view that chooses its image once, at construction. A logo file path saved in shared
 * preferences comes first, then the SDK's logo URL. Either one is loaded through Glide, with the
 * bundled logo shown if loading fails. When both are empty, the bundled logo is set directly.
 */
package com.velvonex.sdk.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.bumptech.glide.Glide;
import com.velvonex.mvvm.base.AppManager;
import com.velvonex.sdk.common.SdkInfo;
import com.velvonex.sdk.core.R;
import com.velvonex.sdk.utils.SPUtil;

import java.io.File;

public class VelvoNexImageView extends AppCompatImageView {

    public VelvoNexImageView(Context context) {
        this(context, null);
    }

    public VelvoNexImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The one- and two-argument constructors chain into this one, so the logo choice runs on every
     * construction path.
     */
    public VelvoNexImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        String logoFilePath = SPUtil.getString("logo_file_path");
        if (!TextUtils.isEmpty(logoFilePath)) {
            // Glide is bound to the application context from AppManager rather than the view's own
            // context, so the request follows the application lifecycle.
            Glide.with(AppManager.getIns().getContext()).load(new File(logoFilePath)).error(R.drawable.jh_meta_dream_logo).into(this);
        } else if (!TextUtils.isEmpty(SdkInfo.get().getLogoUrl())) {
            Glide.with(AppManager.getIns().getContext()).load(SdkInfo.get().getLogoUrl()).error(R.drawable.jh_meta_dream_logo).into(this);
        }else {
            setImageResource(R.drawable.jh_meta_dream_logo);
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
