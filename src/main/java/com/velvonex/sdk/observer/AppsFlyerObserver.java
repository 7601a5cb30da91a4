/*
 * Forwards SDK lifecycle events to the AppsFlyer SDK. ObserverManager calls update with an
 * EventMessage, and its what code selects one private handler. Each handler reads named entries
 * from the Map in obj, builds a parameter map and calls logEvent on the shared AppsFlyerLib
 * instance. ON_CREATE initialises and starts the library and then stores its device ID under
 * "appsflyer_uid" in SPUtil, where the statistics observer reads it. Event codes other than the
 * seven handled ones are ignored.
 */
package com.velvonex.sdk.observer;

import android.content.Context;
import android.text.TextUtils;
import android.util.ArrayMap;

import com.appsflyer.AFInAppEventParameterName;
import com.appsflyer.AFInAppEventType;
import com.appsflyer.AFLogger;
import com.appsflyer.AppsFlyerLib;
import com.velvonex.mvvm.base.AppManager;
import com.velvonex.mvvm.utils.Utils;
import com.velvonex.sdk.base.UserManager;
import com.velvonex.sdk.common.DeviceInfo;
import com.velvonex.sdk.common.SdkInfo;
import com.velvonex.sdk.configuration.CoreConfig;
import com.velvonex.sdk.database.entity.UserEntity;
import com.velvonex.sdk.entity.RoleEntity;
import com.velvonex.sdk.iapi.common.IObservable;
import com.velvonex.sdk.iapi.common.IObserver;
import com.velvonex.sdk.utils.ApkInfo;
import com.velvonex.sdk.utils.Constants;
import com.velvonex.sdk.utils.DeviceUtil;
import com.velvonex.sdk.utils.Log;
import com.velvonex.sdk.utils.MD5Utils;
import com.velvonex.sdk.utils.SPUtil;

import java.util.Map;

public class AppsFlyerObserver implements IObserver {

    /**
     * Sets the customer user ID to the device UUID before init and start, so it is in place when
     * tracking begins. The AppsFlyer UID is read only after start has been called.
     */
    private void onCreate() {
        Context context = AppManager.getIns().getContext();
        // The verbose level is fixed here, while actual debug output follows Utils.logEnable().
        AppsFlyerLib.getInstance().setLogLevel(AFLogger.LogLevel.VERBOSE);
        AppsFlyerLib.getInstance().setDebugLog(Utils.logEnable());
        AppsFlyerLib.getInstance().setCustomerUserId(DeviceInfo.getInstance().getDeviceUUID());
        // Passing a null conversion listener means no attribution callbacks are received by this
        // class.
        AppsFlyerLib.getInstance().init(CoreConfig.getInstance().getAppsFlyerKey(), null, context);
        AppsFlyerLib.getInstance().start(context);
        // VelvonexStatisticsObserver reads this "appsflyer_uid" key; it only holds the new value
        // there because this observer is registered first.
        SPUtil.putString("appsflyer_uid", AppsFlyerLib.getInstance().getAppsFlyerUID(context));
        Log.d("AppsFlyerObserver invoke onCreate--" + ApkInfo.getPkgName() + "-" + SdkInfo.get().getAFChannel());
    }

    @SuppressWarnings("unchecked")
    private void onEnterServer(EventMessage message) {
        Map<String, Object> data = (Map<String, Object>) message.obj;
        Context context = AppManager.getIns().getContext();
        RoleEntity entity = (RoleEntity) data.get("role_info");
        String eventName = "enter_game";
        Map<String, Object> params = new ArrayMap<>();
        params.put("google_ad_id", DeviceInfo.getInstance().getGoogleAdId());
        params.put("android_id", DeviceUtil.getAndroidId());
        params.put("role_id", entity.getRoleId());
        params.put("role_rank", entity.getRoleLevel());
        params.put("server_id", entity.getServerId());
        params.put("role_name", entity.getRoleName());
        AppsFlyerLib.getInstance().logEvent(context, eventName, params);
        Log.d("AppsFlyerObserver invoke onEnterServer");
    }

    /**
     * Logs the standard login event. The content ID is the MD5 of the user ID when a user is
     * loaded; otherwise the event goes out with an empty parameter map.
     */
    private void onLoginSuccess() {
        Map<String, Object> params = new ArrayMap<>();
        UserEntity userEntity = UserManager.newInstance().getUser();
        if (userEntity != null) {
            params.put(AFInAppEventParameterName.CONTENT_ID, MD5Utils.md5(userEntity.getUserId()));
        }
        AppsFlyerLib.getInstance().logEvent(AppManager.getIns().getContext(), AFInAppEventType.LOGIN, params);
        Log.d("AppsFlyerObserver invoke onLoginSuccess--" + AFInAppEventType.LOGIN);
    }

    @SuppressWarnings("unchecked")
    private void onPaySuccess(EventMessage message) {
        Map<String, Object> data = (Map<String, Object>) message.obj;
        Map<String, Object> params = new ArrayMap<>();
        Context context = AppManager.getIns().getContext();
        if (!TextUtils.isEmpty((String) data.get("amount"))) {
            try {
                params.put(AFInAppEventParameterName.REVENUE, Float.parseFloat((String) data.get("amount")) / 100.0);
            } catch (Exception e) {
                e.printStackTrace();
                params.put(AFInAppEventParameterName.REVENUE, data.get("amount"));
            }
        }
        // The product name goes under content type and the product ID under content ID. Missing
        // entries are stored as null values.
        params.put(AFInAppEventParameterName.CONTENT_TYPE, data.get("product_name"));
        params.put(AFInAppEventParameterName.CONTENT_ID, data.get("product_id"));
        params.put(AFInAppEventParameterName.CURRENCY, data.get("currency_code"));
        AppsFlyerLib.getInstance().logEvent(context, "af_purchase", params);
        Log.d("AppsFlyerObserver invoke onPaySuccess--" + "af_purchase");
    }

    @SuppressWarnings("unchecked")
    private void onRoleCreate(EventMessage message) {
        Map<String, Object> data = (Map<String, Object>) message.obj;
        Context context = AppManager.getIns().getContext();
        String eventName = "create_role";
        RoleEntity entity = (RoleEntity) data.get("role_info");
        Map<String, Object> params = new ArrayMap<>();
        params.put("google_ad_id", DeviceInfo.getInstance().getGoogleAdId());
        params.put("android_id", DeviceUtil.getAndroidId());
        params.put("role_id", entity.getRoleId());
        params.put("role_rank", entity.getRoleLevel());
        params.put("server_id", entity.getServerId());
        params.put("role_name", entity.getRoleName());
        AppsFlyerLib.getInstance().logEvent(context, eventName, params);
        Log.d("AppsFlyerObserver invoke onRoleCreate");
    }

    @SuppressWarnings("unchecked")
    private void onRoleUpdate(EventMessage message) {
        Map<String, Object> data = (Map<String, Object>) message.obj;

        RoleEntity entity = (RoleEntity) data.get("role_info");
        Context context = AppManager.getIns().getContext();
        String eventName = "role_update";
        Map<String, Object> params = new ArrayMap<>();
        params.put("google_ad_id", DeviceInfo.getInstance().getGoogleAdId());
        params.put("android_id", DeviceUtil.getAndroidId());
        params.put("role_id", entity.getRoleId());
        params.put("role_rank", entity.getRoleLevel());
        params.put("server_id", entity.getServerId());
        params.put("role_name", entity.getRoleName());
        AppsFlyerLib.getInstance().logEvent(context, eventName, params);
        Log.d("AppsFlyerObserver invoke onRoleUpdate");
    }

    @SuppressWarnings("unchecked")
    private void onTraceEvent(EventMessage message) {
        Log.d("AppsFlyerObserver invoke onTraceEvent");
        Map<String, Object> data = (Map<String, Object>) message.obj;
        int type = (int) data.get("event_tag");
        // tag 2 targets AppsFlyer only, tag 1 targets every observer
        if (type != Constants.EventTag.APPSFLYER && type != Constants.EventTag.COMMON) {
            return;
        }
        Context context = AppManager.getIns().getContext();
        String eventName = (String) data.get("event_name");
        // params stays null when "event_value" is absent, so the event is logged without
        // parameters.
        Map<String, Object> params = null;
        if (data.get("event_value") != null) {
            params = (Map<String, Object>) data.get("event_value");
        }
        // Purchases reach AppsFlyer only through onPaySuccess, so a tracked event named
        // "af_purchase" is dropped here.
        if ("af_purchase".equals(eventName)) {
            return;
        }
        Log.d("AppsFlyerObserver invoke onTraceEvent is " + eventName);
        if (params == null) {
            AppsFlyerLib.getInstance().logEvent(context, eventName, null);
        } else {
            // Only the call with parameters is wrapped, so a failure there is printed and
            // swallowed rather than propagated to notifyObservers.
            try {
                AppsFlyerLib.getInstance().logEvent(context, eventName, params);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    @Override
    public void update(IObservable o, EventMessage message) {
        switch (message.what) {
            case Constants.EventCode.ON_CREATE:
                onCreate();
                break;
            case Constants.EventCode.ON_LOGIN_SUCCESS:
                onLoginSuccess();
                break;
            case Constants.EventCode.ON_PAY_SUCCESS:
                onPaySuccess(message);
                break;
            case Constants.EventCode.ON_ENTER_SERVER:
                onEnterServer(message);
                break;
            case Constants.EventCode.ON_ROLE_CREATE:
                onRoleCreate(message);
                break;
            case Constants.EventCode.ON_ROLE_UPDATE:
                onRoleUpdate(message);
                break;
            case Constants.EventCode.ON_TRACK_EVENT:
                onTraceEvent(message);
                break;
        }
    }
}
