// Stand-in for the XXPermissions-style permission library's result callback (not served).
package com.velvonex.sdk.permissions;

import java.util.List;

public interface OnPermissionCallback {
    void onGranted(List<String> permissions, boolean all);

    void onDenied(List<String> permissions, boolean never);
}
