package com.velvonex.sdk.utils.notchlib;

import android.app.Activity;
import android.graphics.Rect;
import android.os.Build;
import android.view.DisplayCutout;
import android.view.View;
import android.view.WindowInsets;

import java.util.ArrayList;
import java.util.List;

/**
 * Reads the display cutout (API 28+) of an activity's window once its decor view is laid out.
 */
public class NotchScreenManager {
    private static final NotchScreenManager instance = new NotchScreenManager();

    public static NotchScreenManager getInstance() {
        return instance;
    }

    /**
     * The callback runs on the main thread. Without a cutout, hasNotch is false and notchRects
     * is empty.
     */
    public void getNotchInfo(Activity activity, NotchCallback callback) {
        View decorView = activity.getWindow().getDecorView();
        decorView.post(() -> {
            NotchScreenInfo info = new NotchScreenInfo();
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                WindowInsets insets = decorView.getRootWindowInsets();
                DisplayCutout cutout = insets == null ? null : insets.getDisplayCutout();
                if (cutout != null) {
                    info.notchRects = cutout.getBoundingRects();
                    info.hasNotch = !info.notchRects.isEmpty();
                }
            }
            callback.onResult(info);
        });
    }

    public interface NotchCallback {
        void onResult(NotchScreenInfo info);
    }

    public static class NotchScreenInfo {
        public boolean hasNotch;
        public List<Rect> notchRects = new ArrayList<>();
    }
}
