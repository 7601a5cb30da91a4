package com.velvonex.sdk.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.velvonex.sdk.core.R;
import com.velvonex.sdk.utils.ShapeSettingUtil;

/**
 * TextView in the colours the server configures (SdkInfo). app:jh_colorType picks what takes the
 * colour: mainButton the rounded background, mainText or secondaryText the text. Without it the
 * view looks as its XML says.
 */
public class VelvoNexTextView extends AppCompatTextView {

    public VelvoNexTextView(Context context) {
        this(context, null);
    }

    public VelvoNexTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.VelvoNexTextView);
        int colorType = typedArray.getInt(R.styleable.VelvoNexTextView_jh_colorType, 0);
        typedArray.recycle();
        if (colorType == 1) {
            setBackground(ShapeSettingUtil.getDefaultSelector());
        } else if (colorType == 2) {
            setTextColor(ShapeSettingUtil.getMainTextColor());
        } else if (colorType == 3) {
            setTextColor(ShapeSettingUtil.getSecondaryTextColor());
        }
    }
}
