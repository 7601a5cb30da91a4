/*
 * Builds drawables and color state lists from the colors held in SdkInfo: rounded backgrounds,
 * press selectors, a clipped progress-style layer and state-dependent text colors. Colors go
 * through Color.parseColor, so each color string must be "#RRGGBB" or "#AARRGGBB", or parsing
 * throws IllegalArgumentException.
 */
package com.velvonex.sdk.utils;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.ClipDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.StateListDrawable;
import android.view.Gravity;

import androidx.core.content.ContextCompat;

import com.velvonex.mvvm.base.AppManager;
import com.velvonex.sdk.common.SdkInfo;
import com.velvonex.sdk.core.R;

public class ShapeSettingUtil {

    /**
     * Strips the '#' and prefixes "#1A", which gives the main color at alpha 0x1A (26 of 255). For
     * example, "#FF5500" becomes "#1AFF5500". This needs a six-digit main color, because an
     * eight-digit one would yield ten digits and fail to parse.
     */
    public static GradientDrawable getDefaultDrawable() {
        String mainColor = SdkInfo.get().getMainColor().replace("#", "");

        return getDrawable(DensityUtil.dip2px(8f), "#1A" + mainColor);
    }

    public static StateListDrawable getDefaultSelector() {
        return getSelector(getDrawable(DensityUtil.dip2px(50f), SdkInfo.get().getMainColor()),
                getDrawable(DensityUtil.dip2px(50f), SdkInfo.get().getMainPressColor()));
    }

    public static GradientDrawable getDrawable(int radius, String color) {
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setCornerRadius(radius);
        gradientDrawable.setColor(Color.parseColor(color));
        return gradientDrawable;
    }

    /**
     * Puts a gray base under a ClipDrawable of the main color that is anchored to the left. The
     * clip shows a share of the width set by the drawable level (0 to 10000): level 5000 shows the
     * left half, and the default level 0 shows none.
     */
    public static LayerDrawable getLayerDrawable() {
        ColorDrawable colorDrawable = new ColorDrawable();
        colorDrawable.setColor(Color.parseColor(SdkInfo.get().getMainColor()));
        ClipDrawable clipDrawable = new ClipDrawable(colorDrawable, Gravity.LEFT, ClipDrawable.HORIZONTAL);
        Drawable[] layers = new Drawable[2];
        layers[0] = ContextCompat.getDrawable(AppManager.getIns().getContext(), R.color.jh_grays);
        layers[1] = clipDrawable;
        LayerDrawable layerDrawable = new LayerDrawable(layers);
        layerDrawable.setDrawableByLayerId(0, layers[0]);
        layerDrawable.setDrawableByLayerId(1, layers[1]);
        return layerDrawable;
    }

    /**
     * ColorStateList uses the first row that matches. Pressed, focused or selected text is #999999
     * and any other state gets the main color, so the empty row must stay last because it matches
     * everything.
     */
    public static ColorStateList getMainTextColor(){
        int[][] state = {
                new int[]{ android.R.attr.state_pressed},
                new int[]{ android.R.attr.state_focused},
                new int[]{ android.R.attr.state_selected},
                new int[]{}};
        int[] colors = {
                Color.parseColor("#999999"),
                Color.parseColor("#999999"),
                Color.parseColor("#999999"),
                Color.parseColor(SdkInfo.get().getMainColor())};
        return new ColorStateList(state,colors);
    }

    public static ColorStateList getSecondaryTextColor(){
        int[][] state = {
                new int[]{ android.R.attr.state_pressed},
                new int[]{ android.R.attr.state_focused},
                new int[]{ android.R.attr.state_selected},
                new int[]{}};
        int[] colors = {
                Color.parseColor("#999999"),
                Color.parseColor("#999999"),
                Color.parseColor("#999999"),
                Color.parseColor(SdkInfo.get().getSecondaryColor())};
        return new ColorStateList(state,colors);
    }

    /**
     * Pressed is added before the empty state set because StateListDrawable also takes the first
     * matching entry.
     */
    public static StateListDrawable getSelector(Drawable normal, Drawable pressed) {
        StateListDrawable bg = new StateListDrawable();
        bg.addState(new int[]{android.R.attr.state_pressed}, pressed);
        bg.addState(new int[]{}, normal);
        return bg;
    }

}
