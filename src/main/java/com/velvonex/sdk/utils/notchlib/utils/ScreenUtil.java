package com.velvonex.sdk.utils.notchlib.utils;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Point;
import android.view.WindowManager;

import com.velvonex.mvvm.base.AppManager;

public class ScreenUtil {

    /**
     * Reads the orientation of the current configuration.
     */
    public static boolean isPortrait() {
        return AppManager.getIns().getContext().getResources().getConfiguration().orientation
                == Configuration.ORIENTATION_PORTRAIT;
    }

    /**
     * Full screen size in pixels, system bars included: {width, height}.
     */
    public static int[] getScreenSize(Context context) {
        Point point = new Point();
        ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getRealSize(point);
        return new int[]{point.x, point.y};
    }
}
