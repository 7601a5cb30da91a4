/*
 * Mirrors the same lifecycle events to Firebase Analytics. update selects a handler by the
 * message's what code. Each handler copies values from the Map in obj into a Bundle and logs it
 * through FirebaseAnalytics.getInstance, using the context from AppManager. Login, purchase and
 * app open use Firebase's standard event names, while the role events reuse the custom names sent
 * to AppsFlyer.
 */
package com.velvonex.sdk.observer;

import android.os.Bundle;
import android.text.TextUtils;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.velvonex.mvvm.base.AppManager;
import com.velvonex.sdk.base.UserManager;
import com.velvonex.sdk.common.DeviceInfo;
import com.velvonex.sdk.database.entity.UserEntity;
import com.velvonex.sdk.entity.RoleEntity;
import com.velvonex.sdk.iapi.common.IObservable;
import com.velvonex.sdk.iapi.common.IObserver;
import com.velvonex.sdk.utils.Constants;
import com.velvonex.sdk.utils.Log;
import com.velvonex.sdk.utils.MD5Utils;

import java.util.Map;

public class GoogleAnalyticsObserver implements IObserver {

    /**
     * The device UUID is carried in ITEM_NAME, the same slot that onLoginSuccess fills.
     */
    private void onCreate() {
        Bundle bundle = new Bundle();
        bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, DeviceInfo.getInstance().getDeviceUUID());
        FirebaseAnalytics.getInstance(AppManager.getIns().getContext()).setAnalyticsCollectionEnabled(true);
        FirebaseAnalytics.getInstance(AppManager.getIns().getContext()).logEvent(FirebaseAnalytics.Event.APP_OPEN, bundle);
    }

    @SuppressWarnings("unchecked")
    private void onEnterServer(EventMessage message) {
        Map<String, Object> data = (Map<String, Object>) message.obj;
        RoleEntity entity = (RoleEntity) data.get("role_info");
        Bundle bundle = new Bundle();
        bundle.putString("role_rank", entity.getRoleLevel());
        bundle.putString("role_id", entity.getRoleId());
        bundle.putString("server_id", entity.getServerId());
        bundle.putString("role_name", entity.getRoleName());
        FirebaseAnalytics.getInstance(AppManager.getIns().getContext()).logEvent("enter_game", bundle);
        Log.d("GoogleAnalyticsObserver invoke onEnterServer--enter_game");
    }

    /**
     * The hashed user ID is added under ITEM_ID only when a user is loaded. The device UUID is
     * always added.
     */
    private void onLoginSuccess() {
        Bundle bundle = new Bundle();
        UserEntity userEntity = UserManager.newInstance().getUser();
        if (userEntity != null) {
            bundle.putString(FirebaseAnalytics.Param.ITEM_ID, MD5Utils.md5(userEntity.getUserId()));
        }
        bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, DeviceInfo.getInstance().getDeviceUUID());
        FirebaseAnalytics.getInstance(AppManager.getIns().getContext()).logEvent(FirebaseAnalytics.Event.LOGIN, bundle);
        Log.d("GoogleAnalyticsObserver invoke onLoginSuccess--" + FirebaseAnalytics.Event.LOGIN);
    }

    @SuppressWarnings("unchecked")
    private void onPaySuccess(EventMessage message) {
        Map<String, Object> data = (Map<String, Object>) message.obj;
        Bundle bundle = new Bundle();
        if (!TextUtils.isEmpty((String) data.get("amount"))) {
            try {
                double amount = Float.parseFloat((String) data.get("amount")) / 100.0;
                bundle.putDouble(FirebaseAnalytics.Param.PRICE, amount);
                bundle.putDouble(FirebaseAnalytics.Param.VALUE, amount);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // The product ID is sent as TRANSACTION_ID. These casts need String or null values in the
        // map.
        bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, (String) data.get("product_name"));
        bundle.putString(FirebaseAnalytics.Param.TRANSACTION_ID, (String) data.get("product_id"));
        bundle.putString(FirebaseAnalytics.Param.CURRENCY, (String) data.get("currency_code"));
        FirebaseAnalytics.getInstance(AppManager.getIns().getContext()).logEvent(FirebaseAnalytics.Event.PURCHASE, bundle);
        Log.d("GoogleAnalyticsObserver invoke onPaySuccess--" + FirebaseAnalytics.Event.PURCHASE);
    }

    @SuppressWarnings("unchecked")
    private void onRoleCreate(EventMessage message) {
        Map<String, Object> data = (Map<String, Object>) message.obj;
        RoleEntity entity = (RoleEntity) data.get("role_info");
        Bundle bundle = new Bundle();
        bundle.putString("role_rank", entity.getRoleLevel());
        bundle.putString("role_id", entity.getRoleId());
        bundle.putString("server_id", entity.getServerId());
        bundle.putString("role_name", entity.getRoleName());
        FirebaseAnalytics.getInstance(AppManager.getIns().getContext()).logEvent("create_role", bundle);
        Log.d("GoogleAnalyticsObserver invoke onRoleCreate--" + "complete_create_role");
    }

    @SuppressWarnings("unchecked")
    private void onRoleUpdate(EventMessage message) {
        Map<String, Object> data = (Map<String, Object>) message.obj;
        RoleEntity entity = (RoleEntity) data.get("role_info");
        Bundle bundle = new Bundle();
        bundle.putString("role_rank", entity.getRoleLevel());
        bundle.putString("role_id", entity.getRoleId());
        bundle.putString("server_id", entity.getServerId());
        bundle.putString("role_name", entity.getRoleName());
        FirebaseAnalytics.getInstance(AppManager.getIns().getContext()).logEvent("role_update", bundle);
        Log.d("GoogleAnalyticsObserver invoke onRoleUpdate");
    }

    @SuppressWarnings("unchecked")
    private void onTraceEvent(EventMessage message) {
        Map<String, Object> data = (Map<String, Object>) message.obj;
        int type = (int) data.get("event_tag");
        // tag 3 targets Firebase only, tag 1 targets every observer
        if (type != Constants.EventTag.GOOGLE && type != Constants.EventTag.COMMON) {
            return;
        }
        String eventName = (String) data.get("event_name");
        Bundle bundle = new Bundle();
        FirebaseAnalytics.getInstance(AppManager.getIns().getContext()).logEvent(eventName, bundle);
        Log.d("GoogleAnalyticsObserver invoke onTraceEvent--" + eventName);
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
