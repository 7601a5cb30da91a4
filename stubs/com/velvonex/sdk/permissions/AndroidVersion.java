// Stand-in for the XXPermissions-style permission library's Android version checks (not served).
package com.velvonex.sdk.permissions;

import android.os.Build;

public final class AndroidVersion {
    private AndroidVersion() {
    }

    /** Runtime permissions exist from Android 6 (API 23). */
    public static boolean isAndroid6() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M;
    }
}
