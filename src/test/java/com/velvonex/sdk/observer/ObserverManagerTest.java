package com.velvonex.sdk.observer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.android.billingclient.api.BillingTestStore;
import com.android.billingclient.api.Purchase;
import com.appsflyer.AppsFlyerLib;
import com.google.gson.JsonObject;
import com.tiktok.TikTokBusinessSdk;
import com.tiktok.appevents.base.TTBaseEvent;
import com.velvonex.sdk.VelvoNexSDK;
import com.velvonex.sdk.pay.PayManager;
import com.velvonex.sdk.pay.PayTest;
import com.velvonex.sdk.utils.SPUtil;
import com.velvonex.testsupport.SdkTestBase;

import org.junit.Before;
import org.junit.Test;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * What each observer passes on: AppsFlyer and Firebase Analytics (served libraries, read from
 * their log lines), TikTok (the stand-in's record) and the in-house statistics (the backend's).
 */
public class ObserverManagerTest extends SdkTestBase {
    private int tikTokFrom;

    @Before
    public void setUp() throws Exception {
        // AppsFlyer logs each event it is handed
        AppsFlyerLib.getInstance().setDebugLog(true);
        tikTokFrom = TikTokBusinessSdk.getTrackedEvents().size();
        BillingTestStore.reset();
        BillingTestStore.addProduct("gem_100", "100 gems", "A pile of gems", 4_990_000, "USD");
        PayTest.setStatic(PayManager.class, "instance", null);
    }

    private List<TTBaseEvent> tikTok() {
        List<TTBaseEvent> events = TikTokBusinessSdk.getTrackedEvents();
        return events.subList(tikTokFrom, events.size());
    }

    private List<String> tikTokNames() {
        List<String> names = new ArrayList<>();
        for (TTBaseEvent event : tikTok()) {
            names.add(event.getEventName());
        }
        return names;
    }

    /** The backend's statistics of one kind for the user (event name, or the action of a Firebase log). */
    private List<String> statistics(String kind, String userId) {
        List<String> names = new ArrayList<>();
        for (JsonObject record : backend.statistics()) {
            if (kind.equals(record.get("kind").getAsString()) && record.has("user_id") && userId.equals(record.get("user_id").getAsString())) {
                names.add((record.has("event_name") ? record.get("event_name") : record.get("action")).getAsString());
            }
        }
        return names;
    }

    @Test
    @SuppressWarnings("unchecked")
    public void loginRoleAndPurchaseReachEveryObserver() {
        String userId = PayTest.logIn(game, registerGuest()).getUserId();
        BillingTestStore.setNextFlowPurchaseState(Purchase.PurchaseState.PURCHASED);
        tap("Pay");
        await(() -> game.results.contains("pay 200"));
        // the observers read the amount in hundredths (here as the server's repair info gives it back)
        Map<String, Object> paid = (Map<String, Object>) event(4).obj;
        assertEquals(4.99, Float.parseFloat((String) paid.get("amount")) / 100, 1e-4);
        assertEquals("USD", paid.get("currency_code"));
        await(() -> statistics("analysis", userId).contains("enter_game"));

        for (String event : new String[]{"af_login", "enter_game", "af_purchase", "hwsdk_game_enter"}) {
            await(() -> logged("AppsFlyer", "******* sendTrackingWithEvent: " + event));
        }
        assertTrue(logged("VelvoNexSDK", "GoogleAnalyticsObserver invoke onLoginSuccess--login"));
        assertTrue(logged("VelvoNexSDK", "GoogleAnalyticsObserver invoke onEnterServer--enter_game"));
        assertTrue(logged("VelvoNexSDK", "GoogleAnalyticsObserver invoke onPaySuccess--purchase"));
        // TikTok: no SDK funnel events, and a Play purchase only as its checkout
        assertEquals("[LOGIN, enter_game, CHECKOUT]", tikTokNames().toString());
        assertEquals(userId, tikTok().get(0).getProperties().get("user_id"));
        Map<String, Object> checkout = tikTok().get(2).getProperties();
        assertEquals(4.99, (double) checkout.get("value"), 1e-6);
        assertEquals("USD", checkout.get("currency"));
        assertEquals("[login, enter_game]", statistics("analysis", userId).toString());
        // the welcome tip after the login tells the Firebase log the device reached the game
        assertEquals("[login_after]", statistics("firebase", userId).toString());
    }

    @Test
    public void customEventsAreRenamedForTikTokAndOnlyCommentsReachTheBackend() {
        String userId = PayTest.logIn(game, registerGuest()).getUserId();
        tikTokFrom = TikTokBusinessSdk.getTrackedEvents().size();
        for (String event : new String[]{"ads_click", "level_rate_prompt", "tutorial_CompleteTutorial", "comment_praise"}) {
            VelvoNexSDK.newInstance().trackEvent(event);
        }
        await(() -> statistics("analysis", userId).contains("comment_praise"));
        assertEquals("[IN_APP_AD_CLICK, RATE, COMPLETE_TUTORIAL, comment_praise]", tikTokNames().toString());
        await(() -> logged("AppsFlyer", "******* sendTrackingWithEvent: level_rate_prompt"));
        assertTrue(logged("VelvoNexSDK", "GoogleAnalyticsObserver invoke onTraceEvent--ads_click"));
        assertFalse(statistics("analysis", userId).contains("ads_click"));
    }

    @Test
    public void appStartIsReportedOnceWithTheAppsFlyerIdAndChecksTheDevice() {
        // the flag is cleared once the backend took the report
        await(() -> !SPUtil.getBoolean("active", true));
        List<JsonObject> active = active();
        assertEquals(SPUtil.getString("appsflyer_uid"), active.get(active.size() - 1).get("af_id").getAsString());
        // the start also reported the emulator check and the device's details
        assertTrue(logged("VelvoNexSDK", "AppsFlyerObserver invoke onTraceEvent is hwsdk_simulator"));
        assertTrue(logged("VelvoNexSDK", "AppsFlyerObserver invoke onTraceEvent is hwsdk_android_ext"));
        VelvoNexSDK.newInstance().init(game, () -> { }, (code, msg) -> game.results.add("init again " + code));
        await(() -> game.results.contains("init again 0"));
        // time for a second report to arrive, were one sent
        long end = System.currentTimeMillis() + 1000;
        await(() -> System.currentTimeMillis() > end);
        assertEquals(active.size(), active().size());
    }

    private List<JsonObject> active() {
        List<JsonObject> active = new ArrayList<>();
        for (JsonObject record : backend.statistics()) {
            if (record.has("event_name") && "active".equals(record.get("event_name").getAsString())) {
                active.add(record);
            }
        }
        return active;
    }
}
