/*
 * Reports a permission request's outcome as the lists of granted and denied permissions.
 */
package com.velvonex.sdk.iapi.callback;

import java.util.List;

public interface PermissionCallBack {
    void onCall(List<String> grantedPermissions, List<String> deniedPermissions);
}
