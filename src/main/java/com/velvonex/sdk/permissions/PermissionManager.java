/*
 * A request stores its params and callback, then either answers at once or opens a chain of
 * dialogs. It answers at once below Android 6 or when everything is already granted. The tip and
 * denied dialogs lead into request(), which asks the system through XXPermissions for the
 * still-denied permissions only. The never dialog opens the settings page, and onActivityResult
 * re-checks when the user comes back. A dialog cancel, a settings return and a full grant all end
 * in checkPermissionsAndCallBack(), so the host must forward onActivityResult for the settings
 * path to report back.
 */
package com.velvonex.sdk.permissions;

import android.content.Intent;

import com.velvonex.mvvm.base.AppManager;
import com.velvonex.sdk.iapi.callback.ApiCallBack;
import com.velvonex.sdk.iapi.callback.PermissionCallBack;
import com.velvonex.sdk.utils.Log;
import com.velvonex.sdk.utils.SPUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Singleton that runs one permission request at a time through tip, denied and never dialogs. A
 * new request replaces the stored params, list and callback. Permanent denials are remembered per
 * permission as a boolean in the "velvonex_permission_file" prefs.
 */
public class PermissionManager {

    /**
     * Created lazily by get(); this one instance holds the state of the current request.
     */
    private static PermissionManager ins;

    /**
     * Result lists reused across requests: the callback receives these same objects, and they are
     * cleared on the next request or check.
     */
    private List<String> grantPermissions = new ArrayList<>();

    private List<String> deniedPermissions = new ArrayList<>();

    /**
     * The requested permissions, taken from the params; onActivityResult does nothing while this
     * is null or empty.
     */
    private List<String> permissionList;

    private PermissionCallBack permissionCallBack;

    private PermissionParams permissionParams;

    /**
     * Dialog kinds passed to PermissionDialog: tip before the first ask, denied after a refusal,
     * never when only the settings page can help.
     */
    private static final int NEVER_TYPE = 3;
    private static final int DENIED_TYPE = 2;
    private static final int TIP_TYPE = 1;

    public static PermissionManager get() {
        if (ins == null) {
            ins = new PermissionManager();
        }
        return ins;
    }

    private PermissionManager() {

    }

    /**
     * Resets both result lists first, so a callback from an earlier request sees them emptied.
     * Example: CAMERA granted and MIC flagged never gives denyList [MIC], which is all flagged, so
     * the never dialog opens; with MIC unflagged the tip dialog opens instead.
     */
    public void requestPermission(PermissionParams param, PermissionCallBack callBack) {
        deniedPermissions.clear();
        grantPermissions.clear();
        permissionParams = param;
        permissionList = permissionParams.getPermissions();
        permissionCallBack = callBack;
        if (!AndroidVersion.isAndroid6()) {
            if (permissionCallBack != null) {
                // Below Android 6 permissions are granted at install, so the whole list is
                // reported granted with an empty denied list.
                permissionCallBack.onCall(permissionList, deniedPermissions);
            }
            return;
        }
        if (XXPermissions.isGranted(permissionParams.getActivity(), permissionList)) {
            // Everything is granted now, so any stored never flags for these permissions are
            // reset.
            clearPermissionState(permissionList);
            if (permissionCallBack != null) {
                permissionCallBack.onCall(permissionList, deniedPermissions);
            }
            return;
        }
        List<String> denyList = getDeniedPermissions();
        if (checkAllPermissionNever(denyList)) {
            // The never dialog gets the full requested list, not only denyList, when it sends the
            // user to settings.
            showNeverDialog(permissionList);
        } else {
            showTipDialog();
        }
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 1025: returning from the permission settings page
        if (requestCode == 1025) {
            if (permissionList != null && permissionList.size() > 0) {
                checkPermissionsAndCallBack();
            }
        }
    }

    /**
     * Drops the callback so later results are not delivered; the stored params and lists stay
     * until the next request.
     */
    public void clearPermissionCallBack() {
        if (permissionCallBack != null) {
            permissionCallBack = null;
        }
    }

    /**
     * Asks only for permissions that are still denied, so ones granted earlier are not asked
     * again.
     */
    private void request() {
        List<String> deniedList = getDeniedPermissions();
        XXPermissions.with(permissionParams.getActivity()).permission(deniedList).request(new OnPermissionCallback() {
            @Override
            public void onGranted(List<String> permissions, boolean all) {
                if (all) {
                    Log.d("获取all权限成功");
                    checkPermissionsAndCallBack();
                } else {
                    // A partial grant only logs; no callback is made from this branch.
                    Log.d("获取部分权限成功，但部分权限未正常授予");
                }
            }

            @Override
            public void onDenied(List<String> permissions, boolean never) {
                // Flags permanent denials first, so the check on the next line sees them.
                saveNeverPermission(permissions);
                // Example: asked for [CAMERA, MIC], both refused and both flagged never, with
                // neither granted, gives the never dialog; if CAMERA was granted, isGranted is
                // true and the denied dialog appears.
                if (checkAllPermissionNever(permissions) && !isGranted(deniedList)) {
                    Log.d("全部永久拒绝授权");
                    showNeverDialog(permissions);
                } else {
                    Log.d("获取权限失败");
                    showDeniedDeDialog();
                }
            }
        });
    }

    /**
     * True only when every permission's stored flag reads true; an empty list gives true because
     * the loop never runs.
     */
    private boolean checkAllPermissionNever(List<String> permissions) {
        for (String permission : permissions) {
            if (!SPUtil.getBoolean(permission, "velvonex_permission_file")) {
                return false;
            }
        }
        return true;
    }

    /**
     * Rebuilds both lists from the live grant state of each requested permission, keeping request
     * order, and resets the never flag of each granted one.
     */
    private void checkPermissionsAndCallBack() {
        grantPermissions.clear();
        deniedPermissions.clear();
        for (String permission : permissionList) {
            if (XXPermissions.isGranted(AppManager.getIns().getContext(), permission)) {
                grantPermissions.add(permission);
                SPUtil.putBoolean(permission, false, "velvonex_permission_file");
            } else {
                deniedPermissions.add(permission);
            }
        }
        if (permissionCallBack != null) {
            permissionCallBack.onCall(grantPermissions, deniedPermissions);
        }
    }

    /**
     * Only sets flags to true; they go back to false in checkPermissionsAndCallBack or
     * clearPermissionState once granted.
     */
    private void saveNeverPermission(List<String> permissions) {
        for (String permission : permissions) {
            if (XXPermissions.isPermanentDenied(permissionParams.getActivity(), permission)) {
                Log.d("永久拒绝授权:" + permission);
                SPUtil.putBoolean(permission, true, "velvonex_permission_file");
            }
        }
    }

    /**
     * True when at least one permission of the list is granted, not all of them.
     */
    private boolean isGranted(List<String> permissions) {
        for (String permission : permissions) {
            if (XXPermissions.isGranted(AppManager.getIns().getContext(), permission)) {
                return true;
            }
        }
        return false;
    }

    private void showTipDialog() {
        new PermissionDialog(permissionParams.getActivity(), TIP_TYPE, permissionParams.getRequestPermissionTip(), new ApiCallBack<String>() {
            @Override
            public void onFinished(int code, String data) {
                // Code 0 means the user agreed. Otherwise the current grant state of the requested
                // list is reported, split into granted and denied.
                if (code == 0) {
                    request();
                } else {
                    checkPermissionsAndCallBack();
                }
            }
        }).show();
    }

    /**
     * Same choice as the tip dialog, shown after a refusal that is not all permanent, so the user
     * can be asked again and again.
     */
    private void showDeniedDeDialog() {
        new PermissionDialog(permissionParams.getActivity(), DENIED_TYPE, permissionParams.getDeniedPermissionTip(), new ApiCallBack<String>() {
            @Override
            public void onFinished(int code, String data) {
                if (code == 0) {
                    request();
                } else {
                    checkPermissionsAndCallBack();
                }
            }
        }).show();
    }

    private void showNeverDialog(List<String> permissions) {
        new PermissionDialog(permissionParams.getActivity(), NEVER_TYPE, permissionParams.getSettingPermissionTip(), new ApiCallBack<String>() {
            @Override
            public void onFinished(int code, String data) {
                // Opens the system settings page for these permissions; the outcome is reported
                // when the host forwards onActivityResult back.
                if (code == 0) {
                    XXPermissions.startPermissionActivity(permissionParams.getActivity(), permissions);
                } else {
                    checkPermissionsAndCallBack();
                }
            }
        }).show();
    }

    /**
     * Returns a new list, in request order, of the requested permissions not granted to the app
     * context.
     */
    private List<String> getDeniedPermissions() {
        List<String> deniedList = new ArrayList<>();
        for (String p : permissionList) {
            if (!XXPermissions.isGranted(AppManager.getIns().getContext(), p)) {
                deniedList.add(p);
            }
        }
        return deniedList;
    }

    /**
     * Marks each listed permission as not permanently denied in the prefs file.
     */
    private void clearPermissionState(List<String> permissions) {
        for (String permission : permissions) {
            SPUtil.putBoolean(permission, false, "velvonex_permission_file");
        }
    }
}
