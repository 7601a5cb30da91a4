/*
 * Builds device-identification payloads for the SDK and keeps the identifiers they rely on.
 * setGoogleAdId fetches the Google and then the Huawei advertising ids on a background thread and
 * stores them in SPUtil. createDeviceId later picks the first non-empty of those ids, or else the
 * Android id, and getDeviceId persists the result in a private SharedPreferences file so it stays
 * fixed afterwards. getDeviceUUID derives a separate identifier from the Android id's hash and
 * caches it under its own SPUtil key. getDeviceInfoV2 and getDeviceInfoV3 gather screen, OS,
 * locale, network and identifier fields into JSON, each using a different one of the two
 * identifiers.
 */
package com.velvonex.sdk.common;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;

import com.huawei.hms.ads.identifier.AdvertisingIdClient;
import com.velvonex.mvvm.base.AppManager;
import com.velvonex.sdk.utils.ApkInfo;
import com.velvonex.sdk.utils.DeviceUtil;
import com.velvonex.sdk.utils.Log;
import com.velvonex.sdk.utils.MD5Utils;
import com.velvonex.sdk.utils.SPUtil;
import com.velvonex.sdk.utils.StringUtil;
import com.velvonex.sdk.utils.ThreadPoolUtils;
import com.velvonex.sdk.utils.TimeUtil;

import java.util.UUID;

import org.json.JSONObject;

public class DeviceInfo {

    private static DeviceInfo instance;


    /**
     * Compared against the UUID built in getDeviceUUID; on a match, the stored appsflyer_uid is
     * used instead.
     */
    private final String UUIDERROR = "00000000-0000-0000-0000-000000000000";
    private static final String DEVICE_ID = "device_id";
    /**
     * Holds the last identifier produced by getDeviceId, and is also overwritten as a side effect
     * of createDeviceId.
     */
    private  String deviceId = "";



    /**
     * Returns the identifier stored in the device_id preferences file if there is one; otherwise
     * it creates one and stores it. The first value, whichever source it came from, is then
     * returned on every later call, even after the advertising ids become available.
     */
    private String getDeviceId() {
        String textFromInternalStorage = getInternalStorageDeviceId();
        if (!TextUtils.isEmpty(textFromInternalStorage)){
            deviceId = textFromInternalStorage;
            return deviceId;
        }
        deviceId = createDeviceId();
        // apply writes to disk asynchronously but updates the in-memory preferences at once, so
        // the next read already sees the new id.
        setInternalStorageDeviceId(deviceId);
        return deviceId;
    }

    /**
     * Prefixes a digit naming the source, then appends the MD5 of that source: 1 for the stored
     * Google ad id, 2 for the stored Huawei id, 3 for the Android id. For example, with no Google
     * id saved but a Huawei id saved, the result is "2" followed by that id's MD5. The ad ids are
     * present only once setGoogleAdId's background task has stored them.
     */
    private String createDeviceId() {
        if (!TextUtils.isEmpty(getGoogleAdId())) {
            deviceId = "1" + MD5Utils.getContentMD5(getGoogleAdId());
        } else if (!TextUtils.isEmpty(getHuaWeiOaId())) {
            deviceId = "2" + MD5Utils.getContentMD5(getHuaWeiOaId());
        } else {
            deviceId = "3" + MD5Utils.getContentMD5(DeviceUtil.getAndroidId());
        }
        return deviceId;
    }

    private String getInternalStorageDeviceId() {
        // The same device_id constant serves as both the preferences file name and the key inside
        // it.
        SharedPreferences GamePlayID = AppManager.getIns().getContext().getSharedPreferences(DEVICE_ID, Context.MODE_PRIVATE);
        String deviceId = GamePlayID.getString(DEVICE_ID,"");
        return deviceId;
    }

    private void setInternalStorageDeviceId(String deviceId) {
        SharedPreferences GamePlayID = AppManager.getIns().getContext().getSharedPreferences(DEVICE_ID, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = GamePlayID.edit();
        editor.putString(DEVICE_ID, deviceId);
        editor.apply();
    }

    public static DeviceInfo getInstance() {
        if (instance == null) {
            instance = new DeviceInfo();
        }
        return instance;
    }

    /**
     * Fills the fields in order inside one try block. Any exception stops the filling, and the
     * object is returned with only the keys put so far. For example, a locale string without a
     * hyphen makes split(...)[1] fail at country.
     */
    public  JSONObject getDeviceInfoV2() {
        JSONObject deviceJson = new JSONObject();
        try {
            // Uses the hash-based UUID from getDeviceUUID, not the prefixed id from getDeviceId.
            deviceJson.put("device_id", getDeviceUUID());
            deviceJson.put("screen_height", DeviceUtil.getScreenHeight());
            deviceJson.put("screen_width", DeviceUtil.getScreenWidth());
            deviceJson.put("ios_idfa", "");
            deviceJson.put("android_imei", "");
            deviceJson.put("android_adv_id", getGoogleAdId());
            deviceJson.put("android_id", DeviceUtil.getAndroidId());
            deviceJson.put("device_name", DeviceUtil.getDeviceName());
            // Example: API level 33 on release 13 gives "33|13".
            deviceJson.put("os_ver", Build.VERSION.SDK_INT + "|" + Build.VERSION.RELEASE);
            deviceJson.put("sdk_ver", SdkInfo.get().getSdkVersion());
            deviceJson.put("package_name", ApkInfo.getPkgName());
            deviceJson.put("os_type", "android");
            deviceJson.put("net_type", 0);
            deviceJson.put("user_agent", "");
            deviceJson.put("language", StringUtil.getCompatLanguage());
            // If getLocalLanguage returns en-US, lang becomes en and country becomes US.
            deviceJson.put("lang", StringUtil.getLocalLanguage().split("-")[0]);
            deviceJson.put("country", StringUtil.getLocalLanguage().split("-")[1]);
        } catch (Exception e) {
            Log.e("getDeviceInfoV2: " + e);
        }
        return deviceJson;
    }

    //device3接口公用参数
    public  JSONObject getDeviceInfoV3() {

        // Unlike V2, this sends the persisted prefixed id from getDeviceId as did and the full
        // locale string as lang. Errors are logged at debug level, and a partly filled object is
        // returned.
        JSONObject deviceJson = new JSONObject();
        try {
            deviceJson.put("carrier", DeviceUtil.getSimCarrierIdName());
            deviceJson.put("jbk", DeviceUtil.isDeviceRooted());
            deviceJson.put("did", getDeviceId());
            deviceJson.put("tz", TimeUtil.getTimeZoneReplace());
            deviceJson.put("lang", StringUtil.getLocalLanguage());
            deviceJson.put("width", DeviceUtil.getScreenWidth());
            deviceJson.put("height", DeviceUtil.getScreenHeight());
            deviceJson.put("net", DeviceUtil.getNetworkState());
            deviceJson.put("model", DeviceUtil.getDeviceName());
            // os is the number 1 here, while V2 sends the string android as os_type.
            deviceJson.put("os", 1);
            deviceJson.put("osver", android.os.Build.VERSION.RELEASE);
            deviceJson.put("apil", android.os.Build.VERSION.SDK_INT);
            deviceJson.put("idfa", "");
            deviceJson.put("idfv", "");
            deviceJson.put("ip", DeviceUtil.getIPAddress(true));
            deviceJson.put("wifi",  DeviceUtil.getWifiName());
            deviceJson.put("bssid", DeviceUtil.getBssid());
            deviceJson.put("brand", Build.BRAND);
            deviceJson.put("factory", Build.MANUFACTURER);
        } catch (Exception e) {
            Log.d("getDeviceInfoV3:" + e.getMessage());
        }
        return deviceJson;
    }





    /**
     * Returns the deviceUuid cached in SPUtil if it is set; otherwise it derives a value and
     * caches it.
     */
    public  String getDeviceUUID() {
        Context context = AppManager.getIns().getContext();
        String uuid = SPUtil.getString("deviceUuid");
        if (TextUtils.isEmpty(uuid)) {
            try {
                // Concatenating with "" turns a null lookup into the text "null", which the next
                // check treats as missing and replaces with a random UUID.
                String androidId = "" + Settings.System.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
                if (TextUtils.isEmpty(androidId) || "null".equals(androidId)) {
                    androidId = UUID.randomUUID().toString();
                }

                Log.d("androidId--" + androidId + "--DeviceId----IMEI--");
                // The hash fills the high 64 bits, sign-extended from int, and the low bits are
                // zero. Hash 1 gives 00000000-0000-0001-0000-000000000000, and hash -1 gives
                // ffffffff-ffff-ffff-0000-000000000000. Equal Android ids therefore give equal
                // UUIDs.
                UUID deviceUuid = new UUID(androidId.hashCode(), ((long) 0 << 32) | 0);
                uuid = deviceUuid.toString();
            } catch (Exception error) {
                error.printStackTrace();
            }


            // This branch is also reached when an exception left uuid empty.
            if (TextUtils.isEmpty(uuid) || UUIDERROR.equals(uuid)) {
                uuid = SPUtil.getString("appsflyer_uid");
            }

            // The value is stored even when the fallback is empty; an empty value is then derived
            // again on the next call because of the isEmpty check.
            SPUtil.putString("deviceUuid", uuid);
        }
        Log.d("device--" + uuid);
        return uuid;
    }

    /**
     * Returns whatever SPUtil holds under google_ad_id, which only setGoogleAdId's background task
     * writes.
     */
    public String getGoogleAdId() {
        String googleId = SPUtil.getString("google_ad_id");
        return googleId;
    }

    public String getHuaWeiOaId() {
        String huaWeiId = SPUtil.getString("huawei_oa_id");
        return huaWeiId;
    }

    /**
     * Runs on the thread pool because getAdvertisingIdInfo must not be called on the main thread.
     * The Huawei lookup runs after the Google one on the same task, whether the Google lookup
     * succeeded or threw.
     */
    public void setGoogleAdId() {
        ThreadPoolUtils.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                try {
                    com.google.android.gms.ads.identifier.AdvertisingIdClient.Info adInfo = com.google.android.gms.ads.identifier.AdvertisingIdClient.getAdvertisingIdInfo(AppManager.getIns().getContext());
                    boolean isLimitAdTrackingEnabled = adInfo.isLimitAdTrackingEnabled();
                    // Nothing is stored when the user has limited ad tracking, so createDeviceId
                    // then falls through to the next source.
                    if (!isLimitAdTrackingEnabled) {
                        String  googleId = adInfo.getId();
                        Log.d("GoogleAdId:" + googleId);
                        SPUtil.putString("google_ad_id",  googleId);
                    }
                } catch (Exception e) {
                    Log.d("setGoogleAdId:" + e.getMessage());
                }

                setHuaWeiOaId();
            }
        });
    }

    /**
     * Runs only on devices that DeviceUtil.isHuawei accepts. It uses the Huawei identifier client
     * imported at the top and stores the id only when the info is non-null and tracking is not
     * limited.
     */
    private void setHuaWeiOaId() {
        try {
            if (!DeviceUtil.isHuawei()) {
                return;
            }
            AdvertisingIdClient.Info adInfo = AdvertisingIdClient.getAdvertisingIdInfo(AppManager.getIns().getContext());
            if (adInfo != null && !adInfo.isLimitAdTrackingEnabled())
            {
                String  huaWeiId = adInfo.getId();
                Log.d("huaweiOaId:" + huaWeiId);
                SPUtil.putString("huawei_oa_id", huaWeiId);
            }
        } catch (Exception e) {
            Log.d("setHuaWeiOaId:" + e.getMessage());
        }
    }

}
