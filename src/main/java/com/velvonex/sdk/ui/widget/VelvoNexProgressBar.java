package com.velvonex.sdk.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

import com.velvonex.sdk.utils.ShapeSettingUtil;

/**
 * Horizontal progress bar from 0 to 100, filled in the server-configured main colour over gray.
 */
public class VelvoNexProgressBar extends ProgressBar {

    public VelvoNexProgressBar(Context context) {
        this(context, null);
    }

    public VelvoNexProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs, android.R.attr.progressBarStyleHorizontal);
        setMax(100);
        setProgressDrawable(ShapeSettingUtil.getLayerDrawable());
    }
}
