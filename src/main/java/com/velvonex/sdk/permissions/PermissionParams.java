/*
 * Chained holder for one permission request: the target permissions, the activity and the three
 * dialog texts read by PermissionManager. Setters return this so calls can follow create().
 */
package com.velvonex.sdk.permissions;

import android.app.Activity;

import java.lang.ref.WeakReference;
import java.util.List;

public class PermissionParams {
    private List<String> mPermissions;

    /**
     * Held weakly so a pending request does not keep the activity alive; getActivity returns null
     * once it is collected.
     */
    private WeakReference<Activity> mActivityWeakReference;

    /**
     * The three tips stay null unless set, and PermissionManager passes them straight to its
     * dialogs.
     */
    private String requestPermissionTip;

    private String deniedPermissionTip;

    private String settingPermissionTip;

    public static PermissionParams create(Activity activity) {
        return new PermissionParams(activity);
    }

    private PermissionParams(Activity activity) {
        mActivityWeakReference = new WeakReference<>(activity);
    }

    public Activity getActivity() {
        return mActivityWeakReference.get();
    }

    public String getDeniedPermissionTip() {
        return deniedPermissionTip;
    }

    public List<String> getPermissions() {
        return mPermissions;
    }

    public String getRequestPermissionTip() {
        return requestPermissionTip;
    }

    public String getSettingPermissionTip() {
        return settingPermissionTip;
    }

    public PermissionParams setDeniedPermissionTip(String deniedPermissionTip) {
        this.deniedPermissionTip = deniedPermissionTip;
        return this;
    }

    /**
     * Each call replaces the list rather than adding to it.
     */
    public PermissionParams setPermissions(String... permissions) {
        mPermissions = PermissionUtils.asArrayList(permissions);
        return this;
    }

    /**
     * Overload for several string arrays at once; a later call still replaces the earlier list.
     */
    public PermissionParams setPermissions(String[]... permissions) {
        mPermissions = PermissionUtils.asArrayLists(permissions);
        return this;
    }

    public PermissionParams setRequestPermissionTip(String requestPermissionTip) {
        this.requestPermissionTip = requestPermissionTip;
        return this;
    }

    public PermissionParams setSettingPermissionTip(String settingPermissionTip) {
        this.settingPermissionTip = settingPermissionTip;
        return this;
    }
}
