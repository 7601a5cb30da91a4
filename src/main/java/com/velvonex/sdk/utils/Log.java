package com.velvonex.sdk.utils;

/**
 * Logs through android.util.Log under the SDK's tag, unless a tag is given.
 */
public class Log {
    private static final String TAG = "VelvoNexSDK";

    public static void d(String msg) {
        android.util.Log.d(TAG, msg);
    }

    public static void d(String tag, String msg) {
        android.util.Log.d(tag, msg);
    }

    public static void w(String msg) {
        android.util.Log.w(TAG, msg);
    }

    public static void e(String msg) {
        android.util.Log.e(TAG, msg);
    }
}
