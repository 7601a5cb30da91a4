package com.velvonex.sdk.firebase;

import com.velvonex.sdk.common.DeviceInfo;
import com.velvonex.sdk.http.SdkHttpData;

/**
 * Tells the backend's Firebase log that this device reached login. SdkHttpData sets the action
 * (login_before / login_after) from whether a user is held; the params carry the device UUID.
 */
public class VelvoNexFcm {
    private static final VelvoNexFcm instance = new VelvoNexFcm();

    public static VelvoNexFcm getInstance() {
        return instance;
    }

    public void sendFirebase() {
        SdkHttpData.getInstance().firebaseLog("login", DeviceInfo.getInstance().getDeviceUUID());
    }
}
