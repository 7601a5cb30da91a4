/*
 * Shows short or long toasts from text or a string resource id, each on the context held by
 * AppManager, so callers need no Context of their own.
 */
package com.velvonex.mvvm.utils;

import android.widget.Toast;

import com.velvonex.mvvm.base.AppManager;

/**
 * Shows toasts on the application context.
 */
public final class ToastUtils {
    private ToastUtils() {
    }

    /**
     * Toast.makeText and show need a thread with a Looper, in practice the main thread.
     */
    public static void showShort(String text) {
        Toast.makeText(AppManager.getIns().getContext(), text, Toast.LENGTH_SHORT).show();
    }

    public static void showShort(int resId) {
        Toast.makeText(AppManager.getIns().getContext(), resId, Toast.LENGTH_SHORT).show();
    }

    public static void showLong(String text) {
        Toast.makeText(AppManager.getIns().getContext(), text, Toast.LENGTH_LONG).show();
    }

    public static void showLong(int resId) {
        Toast.makeText(AppManager.getIns().getContext(), resId, Toast.LENGTH_LONG).show();
    }
}
