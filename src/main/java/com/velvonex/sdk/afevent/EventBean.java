/*
 * Holds the one event payload map that every analytics event shares. The constructor fills three
 * sections once: center (source tags), device (a device info snapshot) and data (SDK, app and
 * AppsFlyer identifiers). putCustomField later swaps in the per-event custom_field and refreshes
 * the timestamp and user id. getEventData hands out that same map, so holders see each later
 * update.
 */
package com.velvonex.sdk.afevent;

import android.util.ArrayMap;

import com.appsflyer.AppsFlyerLib;
import com.velvonex.mvvm.base.AppManager;
import com.velvonex.sdk.base.UserManager;
import com.velvonex.sdk.common.DeviceInfo;
import com.velvonex.sdk.common.SdkInfo;
import com.velvonex.sdk.configuration.CoreConfig;
import com.velvonex.sdk.utils.ApkInfo;
import com.velvonex.sdk.utils.TimeUtil;

import java.util.Map;

import org.json.JSONObject;

public class EventBean {

    private static EventBean mInstance;


    private Map<String, Object> mEventData;
    private JSONObject center;
    private JSONObject data;


    public static EventBean getInstance() {
        if (mInstance == null) {
            mInstance = new EventBean();
        }
        return mInstance;
    }

    private EventBean() {
        init();
    }

    /**
     * Runs once on first getInstance; apart from when and uid, values read here, such as the app
     * id, are never refreshed.
     */
    private void init() {
        mEventData = new ArrayMap<>();
        // ------------------ 1. center
        try {
            center = new JSONObject();
            center.put("who", "hwaf");
            center.put("platform", "app");
            center.put("what", "event");
            mEventData.put("center", center);
        } catch (Exception e) {
            e.printStackTrace();
            // On failure a section holds the exception text instead of JSON, so all three keys
            // exist in every case.
            mEventData.put("center", e.toString());
        }
        // ------------------ 2. device
        try {
            JSONObject device = DeviceInfo.getInstance().getDeviceInfoV3();
            mEventData.put("device", device);
        } catch (Exception e) {
            e.printStackTrace();
            mEventData.put("device", e.toString());
        }
        // ------------------ 3. data
        try {
            data = new JSONObject();
            data.put("sdkv", SdkInfo.get().getSdkVersion());
            data.put("appv", ApkInfo.getVersionName());
            data.put("pkg", ApkInfo.getPkgName());
            data.put("app_id", CoreConfig.getInstance().getAppId());
            data.put("afid", AppsFlyerLib.getInstance().getAppsFlyerUID(AppManager.getIns().getContext()));
            mEventData.put("data", data);
        } catch (Exception e) {
            e.printStackTrace();
            mEventData.put("data", e.toString());
        }
    }

    public Map<String, Object> getEventData() {
        return mEventData;
    }

    /**
     * Replaces any earlier custom_field, then stamps the current time into center.
     */
    public void putCustomField(JSONObject custom_field) {
        mEventData.put("custom_field", custom_field);
        try {
            center.put("when", TimeUtil.unixTime());
            // uid is the logged-in user's id, or an empty string when there is no user or isLogin
            // is false; the null check runs first, so getUser().getUserId() is not reached on a
            // null user.
            data.put("uid", UserManager.newInstance().getUser() != null && UserManager.newInstance().isLogin() ? UserManager.newInstance().getUser().getUserId() : "");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
