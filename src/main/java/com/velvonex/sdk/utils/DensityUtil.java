/*
 * Converts dp to whole pixels using the display density, rounded to nearest: 10dp at density 2.75
 * gives 28.
 */
package com.velvonex.sdk.utils;

import com.velvonex.mvvm.base.AppManager;

public class DensityUtil {

    public static int dip2px(float dpValue) {
        float scale = AppManager.getIns().getContext().getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }
}
