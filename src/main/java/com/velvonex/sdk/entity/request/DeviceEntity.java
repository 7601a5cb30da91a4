/*
 * Device and client description sent inside requests. It is built by passing DeviceInfo's JSON
 * through Gson, so only keys that match the @SerializedName values or field names are filled. It
 * is written back out with HTML escaping turned off.
 */
package com.velvonex.sdk.entity.request;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.annotations.SerializedName;
import com.velvonex.sdk.common.DeviceInfo;

/**
 * 客户端请求数据
 */

public class DeviceEntity {

    private String country;
    private String lang;
    @SerializedName("os_type")
    private String osType;

    @SerializedName("android_adv_id")
    private String androidAdvId;

    @SerializedName("net_type")
    private String netType;
    @SerializedName("os_ver")
    private String osVer;
    @SerializedName("device_id")
    private String deviceId;
    @SerializedName("device_name")
    private String deviceName;
    @SerializedName("user_agent")
    private String userAgent;
    @SerializedName("package_name")
    private String packageName;
    @SerializedName("sdk_ver")
    private String sdkVer;
    @SerializedName("screen_height")
    private String screenHeight;
    @SerializedName("screen_width")
    private String screenWidth;
    private String language;
    @SerializedName("android_imei")
    private String imei;
    @SerializedName("android_id")
    private String androidId;
    @SerializedName("ios_idfa")
    private String iosIdfa;

    /**
     * Private, so instances come only from create() or from Gson.
     */
    private DeviceEntity() {
    }

    /**
     * getDeviceInfoV2().toString() must yield JSON whose keys match these names, e.g. "os_type"
     * fills osType; unknown keys are ignored and missing ones stay null.
     */
    public static DeviceEntity create() {
        return new Gson().fromJson(DeviceInfo.getInstance().getDeviceInfoV2().toString(),
                DeviceEntity.class);
    }

    @Override
    public String toString() {
        return new GsonBuilder()
                .disableHtmlEscaping()
                .create()
                .toJson(this);
    }
}
