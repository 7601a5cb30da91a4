/*
 * Turns SDK events into TikTok Business SDK calls. update switches on the message code and hands
 * the message to one private handler. ON_CREATE initializes and starts the TikTok SDK that the
 * other handlers send events through. Login, role and server handlers attach the Google ad id and
 * Android id plus user or role fields. The payment handlers build checkout events from the maps
 * PayManager puts in message.obj, and tracked events are renamed to TikTok standard names with
 * their value maps copied as properties. No state is kept apart from the log tag.
 */
package com.velvonex.sdk.observer;

import android.text.TextUtils;

import com.velvonex.mvvm.base.AppManager;
import com.velvonex.sdk.base.UserManager;
import com.velvonex.sdk.common.DeviceInfo;
import com.velvonex.sdk.common.SdkInfo;
import com.velvonex.sdk.configuration.CoreConfig;
import com.velvonex.sdk.database.entity.UserEntity;
import com.velvonex.sdk.entity.RoleEntity;
import com.velvonex.sdk.iapi.common.IObservable;
import com.velvonex.sdk.iapi.common.IObserver;
import com.velvonex.sdk.pay.PayManager;
import com.velvonex.sdk.pay.ThirdPayType;
import com.velvonex.sdk.utils.ApkInfo;
import com.velvonex.sdk.utils.Constants;
import com.velvonex.sdk.utils.DeviceUtil;
import com.velvonex.sdk.utils.Log;
import com.tiktok.TikTokBusinessSdk;
import com.tiktok.appevents.base.EventName;
import com.tiktok.appevents.base.TTBaseEvent;
import com.tiktok.appevents.contents.TTCheckoutEvent;
import com.tiktok.appevents.contents.TTContentParams;
import com.tiktok.appevents.contents.TTContentsEventConstants;

import java.util.Map;
import java.util.Set;

/**
 * Description: TikTok观察者，处理事件包括：创建，登录，支付开始，支付成功，角色创建，角色升级，服务器进入，打点
 */
public class TikTokObserver implements IObserver {
    /**
     * Called by the observable for every event; codes without a case fall through the switch and
     * are dropped.
     */
    @Override
    public void update(IObservable o, EventMessage message) {
        int eventCode = message.what;
        switch (eventCode) {
            case Constants.EventCode.ON_CREATE:
                onCreate();
                break;
            case Constants.EventCode.ON_LOGIN_SUCCESS:
                onLoginSuccess();
                break;
            case Constants.EventCode.ON_PAY_SUCCESS:
                onPaySuccess(message);
                break;
            case Constants.EventCode.ON_ROLE_CREATE:
                onRoleCreate(message);
                break;
            case Constants.EventCode.ON_ROLE_UPDATE:
                onRoleUpdate(message);
                break;
            case Constants.EventCode.ON_ENTER_SERVER:
                onEnterServer(message);
                break;
            case Constants.EventCode.ON_TRACK_EVENT:
                onTraceEvent(message);
                break;
            case Constants.EventCode.ON_TT_CHECKOUT:
                onCheckoutEvent(message);
                break;
        }
    }

    /**
     * Reports entering a server under the custom name enter_game, while the two role handlers use
     * TikTok EventName constants. message.obj must be a map holding a RoleEntity under role_info;
     * the six properties are the same ones the role handlers send.
     */
    private void onEnterServer(EventMessage message) {
        Map<String, Object> infoMap = (Map<String, Object>) message.obj;
        RoleEntity roleEntity = (RoleEntity) infoMap.get("role_info");
        TTBaseEvent.Builder builder = TTBaseEvent.newBuilder("enter_game");
        builder.addProperty("google_ad_id", DeviceInfo.getInstance().getGoogleAdId());
        builder.addProperty("android_id", DeviceUtil.getAndroidId());
        builder.addProperty("role_id", roleEntity.getRoleId());
        builder.addProperty("role_rank", roleEntity.getRoleLevel());
        builder.addProperty("server_id", roleEntity.getServerId());
        builder.addProperty("role_name", roleEntity.getRoleName());
        TikTokBusinessSdk.trackTTEvent(builder.build());
        Log.d(TAG + "invoke onEnterServer");
    }

    private void onRoleUpdate(EventMessage message) {
        Map<String, Object> infoMap = (Map<String, Object>) message.obj;
        RoleEntity roleEntity = (RoleEntity) infoMap.get("role_info");
        // Level-up is sent as the SDK ACHIEVE_LEVEL event, with the same role properties as
        // enter_game.
        TTBaseEvent.Builder builder = TTBaseEvent.newBuilder(EventName.ACHIEVE_LEVEL.toString());
        builder.addProperty("google_ad_id", DeviceInfo.getInstance().getGoogleAdId());
        builder.addProperty("android_id", DeviceUtil.getAndroidId());
        builder.addProperty("role_id", roleEntity.getRoleId());
        builder.addProperty("role_rank", roleEntity.getRoleLevel());
        builder.addProperty("server_id", roleEntity.getServerId());
        builder.addProperty("role_name", roleEntity.getRoleName());
        TikTokBusinessSdk.trackTTEvent(builder.build());
        Log.d(TAG + "invoke onRoleUpdate");
    }

    private void onRoleCreate(EventMessage message) {
        Map<String, Object> infoMap = (Map<String, Object>) message.obj;
        RoleEntity roleEntity = (RoleEntity) infoMap.get("role_info");
        // Role creation maps to the SDK CREATE_ROLE event, with properties built the same way as
        // in onRoleUpdate.
        TTBaseEvent.Builder builder = TTBaseEvent.newBuilder(EventName.CREATE_ROLE.toString());
        builder.addProperty("google_ad_id", DeviceInfo.getInstance().getGoogleAdId());
        builder.addProperty("android_id", DeviceUtil.getAndroidId());
        builder.addProperty("role_id", roleEntity.getRoleId());
        builder.addProperty("role_rank", roleEntity.getRoleLevel());
        builder.addProperty("server_id", roleEntity.getServerId());
        builder.addProperty("role_name", roleEntity.getRoleName());
        TikTokBusinessSdk.trackTTEvent(builder.build());


        Log.d(TAG + "invoke onRoleCreate");
    }

    private void onPaySuccess(EventMessage message) {
        // Returns without tracking when the selected pay type's id equals GOOGLE's id 8; MIDAS
        // also has id 8, so it is skipped as well. onCreate turns on the SDK's automatic in-app
        // purchase tracking.
        if (PayManager.getInstance().getThirdPayType() == ThirdPayType.GOOGLE.getId()) {
            return;
        }

        Map<String, Object> infoMap = (Map<String, Object>) message.obj;
        // Stays 0 when amount is missing or empty, so a checkout with value 0 is still sent.
        float amount = 0.00f;

        if (!TextUtils.isEmpty((String) infoMap.get("amount"))) {
            try {
                // The amount string is read in hundredths: "1999" parses to 1999 and becomes
                // 19.99.
                amount = Float.parseFloat((String) infoMap.get("amount")) / 100.00f;
            } catch (Exception e) {
                e.printStackTrace();
                amount = (float) infoMap.get("amount");
            }

        }
        // Currency.valueOf needs the code to match a constant name exactly and throws otherwise,
        // which is caught below, so nothing is tracked.
        try {
            TTCheckoutEvent event;
            // Value and unit price are both the whole amount. Quantity comes from product_count,
            // and a missing or wrongly typed count throws and lands in the catch below, like a bad
            // currency code.
            event = TTCheckoutEvent.newBuilder()
                    .setDescription((String) infoMap.get("product_name"))
                    .setCurrency(TTContentsEventConstants.Currency.valueOf((String) infoMap.get("currency_code")))
                    .setValue(amount)
                    .setContents(TTContentParams.newBuilder()
                            .setContentId((String) infoMap.get("product_id"))
                            .setContentCategory("game")
                            .setPrice(amount)
                            .setQuantity((int) infoMap.get("product_count"))
                            .setContentName((String) infoMap.get("product_name"))
                            .build())
                    .setContentType("inapp")
                    .build();
            TikTokBusinessSdk.trackTTEvent(event);
            Log.d(TAG + "invoke onPaySuccess");
        } catch (Exception e) {
            e.printStackTrace();
            Log.e(TAG + "invoke onPaySuccess," + e);
        }

    }

    /**
     * Sends the SDK LOGIN event. user_id is added only when UserManager has a user; otherwise the
     * event carries just the two device ids.
     */
    private void onLoginSuccess() {
        TTBaseEvent.Builder builder = TTBaseEvent.newBuilder(EventName.LOGIN.toString());
        UserEntity userEntity = UserManager.newInstance().getUser();
        builder.addProperty("google_ad_id", DeviceInfo.getInstance().getGoogleAdId());
        builder.addProperty("android_id", DeviceUtil.getAndroidId());
        if (userEntity != null) {
            builder.addProperty("user_id", userEntity.getUserId());
        }
        TikTokBusinessSdk.trackTTEvent(builder.build());
        Log.d(TAG + "invoke onLoginSuccess");
    }

    private void onCreate() {
        TikTokBusinessSdk.initializeSdk(
                new TikTokBusinessSdk.TTConfig(AppManager.getIns().getContext())
                        .setAppId(ApkInfo.getPkgName())//The process name of the app, generally the package name
                        .setTTAppId(CoreConfig.getInstance().getTtAppId())//App ID under the current advertising organization
                        .enableAutoIapTrack()//Enable auto iap purchase event tracking
        );
        // startTrack follows initializeSdk in this order. The log line then records package name,
        // AF channel and TikTok app id for checking the setup.
        TikTokBusinessSdk.startTrack();
        Log.d(TAG + "invoke onCreate" + "--" + ApkInfo.getPkgName() + "-" + SdkInfo.get().getAFChannel() + "-" + CoreConfig.getInstance().getTtAppId());
    }

    /**
     * 打点事件触发
     */
    private void onTraceEvent(EventMessage message) {
        try {
            Map<String, Object> infoMap = (Map<String, Object>) message.obj;
            int eventTag = (int) infoMap.get("event_tag");
            // Only events tagged TIKTOK or COMMON pass. A missing event_tag throws on the int cast
            // and is caught below.
            if (eventTag != Constants.EventTag.TIKTOK && eventTag != Constants.EventTag.COMMON) {//过滤掉对接定义的打点
                return;
            }
            Log.d(TAG + "invoke onTraceEvent");
            String eventName = (String) infoMap.get("event_name");
            Map<String, Object> eventValueMap = null;
            if (infoMap.get("event_value") != null) {
                eventValueMap = (Map<String, Object>) infoMap.get("event_value");
            }
            // Purchase is never forwarded from this path; checkout data arrives through
            // ON_PAY_SUCCESS and ON_TT_CHECKOUT instead.
            if ("Purchase".equals(eventName)) {
                return;
            }
            // Renames run in sequence on the current name, so a later rule sees the result of an
            // earlier one. A null event_name throws here and is caught, so nothing is sent.
            if (eventName.equals("ads_click")) {
                eventName = EventName.IN_APP_AD_CLICK.toString();
            }
            if (eventName.equals("ads_show_success")) {
                eventName = EventName.IN_APP_AD_IMPR.toString();
            }
            // Matching is case-insensitive and by substring: "active_comment", "Rate_us" and
            // "user_rated" all become RATE.
            if (eventName.equals("active_comment") || eventName.toLowerCase().contains("Rate".toLowerCase())) {
                eventName = EventName.RATE.toString();
            }
            // Any name containing unlockachievement in any case, e.g. "level_UnlockAchievement_3",
            // becomes UNLOCK_ACHIEVEMENT. The tutorial rule below works the same way.
            if (eventName.toLowerCase().contains("UnlockAchievement".toLowerCase())) {
                eventName = EventName.UNLOCK_ACHIEVEMENT.toString();
            }
            if (eventName.toLowerCase().contains("CompleteTutorial".toLowerCase())) {
                eventName = EventName.COMPLETE_TUTORIAL.toString();
            }


            // Names that match no rule are sent as given.
            TTBaseEvent.Builder builder = TTBaseEvent.newBuilder(eventName);
            builder.addProperty("google_ad_id", DeviceInfo.getInstance().getGoogleAdId());
            builder.addProperty("android_id", DeviceUtil.getAndroidId());
            // Every entry of event_value becomes a property after the two device ids. Without
            // event_value, only those two are sent.
            if (eventValueMap != null) {
                Set<Map.Entry<String, Object>> entry = eventValueMap.entrySet();
                for (Map.Entry<String, Object> entry1 : entry) {
                    builder.addProperty(entry1.getKey(), entry1.getValue());
                }
            }
            TikTokBusinessSdk.trackTTEvent(builder.build());
            Log.d(TAG + "invoke onTraceEvent is " + eventName);
        } catch (Exception e) {
            e.printStackTrace();
            Log.e(TAG + "invoke onTraceEvent is " + e);
        }
    }

    /**
     * Handles ON_TT_CHECKOUT messages built by PayManager.notifyObserverPayStart. amount must be a
     * boxed Float already in whole units, e.g. 4.99 from "4990000", and product_count must be an
     * Integer. A wrong type, a missing value or a currency code that names no Currency constant
     * throws and is logged, and no event is sent.
     */
    private void onCheckoutEvent(EventMessage message) {
        try {
            Map<String, Object> infoMap = (Map<String, Object>) message.obj;
            int quantity = (int) infoMap.get("product_count");
            float amount = (float) infoMap.get("amount");
            String currency = (String) infoMap.get("currency_code");
            TTCheckoutEvent event = TTCheckoutEvent.newBuilder()
                    .setDescription((String) infoMap.get("product_name"))
                    .setCurrency(TTContentsEventConstants.Currency.valueOf(currency))
                    .setValue(amount)
                    .setContents(TTContentParams.newBuilder()
                            .setContentId((String) infoMap.get("product_id"))
                            .setPrice(amount)
                            .setContentCategory("game")
                            .setContentName((String) infoMap.get("product_name"))
                            .setQuantity(quantity)
                            .build())
                    .setContentType("inapp")
                    .build();
            TikTokBusinessSdk.trackTTEvent(event);
            Log.d(TAG + "invoke onCheckoutEvent");
        } catch (Exception e) {
            e.printStackTrace();
            Log.e(TAG + "invoke onCheckoutEvent," + e);
        }

    }

    /**
     * Prefix for every log line in this class; the trailing space separates it from the message.
     */
    private static final String TAG = "TikTokObserver ";
}
