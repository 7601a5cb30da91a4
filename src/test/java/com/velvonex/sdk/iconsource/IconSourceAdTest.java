/*
 * Drives IconSourceAd's rewarded-video flow through the IronSource and AppsFlyer ad-revenue test
 * classes, which are reset before each test. listener records each callback in order into heard
 * and marks any that arrives off the main thread, so the exact-string asserts also check the
 * thread. One test offers a video and checks the ids given at init, the show, reward and close
 * callbacks, and the logged revenue. The other offers none and expects an immediate failure and a
 * toast.
 */
package com.velvonex.sdk.iconsource;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Looper;

import com.appsflyer.adrevenue.AppsFlyerAdRevenue;
import com.appsflyer.adrevenue.adnetworks.generic.MediationNetwork;
import com.ironsource.mediationsdk.IronSourceTestAds;
import com.ironsource.mediationsdk.adunit.adapter.utility.AdInfo;
import com.ironsource.mediationsdk.model.Placement;
import com.velvonex.sdk.ad.JhRewardVideoAdListener;
import com.velvonex.sdk.common.DeviceInfo;
import com.velvonex.sdk.common.SdkInfo;
import com.velvonex.testsupport.SdkTestBase;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/**
 * A game shows a rewarded video through IconSourceAd; the IronSource stand-in has a video only
 * when the test offers one.
 */
public class IconSourceAdTest extends SdkTestBase {
    private final List<String> heard = new ArrayList<>();

    private final JhRewardVideoAdListener listener = new JhRewardVideoAdListener() {
        private void hear(String what) {
            // A callback off the main thread gets a suffix, which would break the exact list
            // compared later.
            heard.add(what + (Looper.myLooper() == Looper.getMainLooper() ? "" : " (off the main thread)"));
        }

        @Override
        public void onAdShowed() {
            hear("showed");
        }

        @Override
        public void onAdClicked() {
            hear("clicked");
        }

        @Override
        public void onAdClosed() {
            hear("closed");
        }

        @Override
        public void onAdFailed(String message) {
            hear("failed " + message);
        }

        @Override
        public void onAdRewarded(String reward) {
            hear("rewarded " + reward);
        }
    };

    @Before
    public void setUp() {
        // Both classes keep static state; resetting it keeps one test's video or revenue out of
        // the next.
        IronSourceTestAds.reset();
        AppsFlyerAdRevenue.reset();
    }

    @Test
    public void rewardedVideoRewardsThePlayerAndTracksTheRevenue() {
        IconSourceAd ad = new IconSourceAd();
        // The lambda is the init-complete callback; the test waits for it before checking what
        // IronSource was given.
        ad.initAd(game, () -> heard.add("ready"));
        await(() -> heard.contains("ready"));
        // The device UUID is passed as the IronSource user id, and the app key comes from SdkInfo.
        assertEquals(DeviceInfo.getInstance().getDeviceUUID(), IronSourceTestAds.getUserId());
        assertEquals(SdkInfo.get().getIconSourceAppKey(), IronSourceTestAds.getAppKey());

        // A video is offered only now, after init, with country US, revenue 0.02 and a placement
        // worth 10 coins.
        IronSourceTestAds.makeRewardedVideoAvailable(new AdInfo("unityads", "rewarded_video", "Rewarded", "US", 0.02),
                new Placement("coins", 10));
        assertTrue(ad.isReadyAd());
        ad.showRewardVideoAd(game, "daily_bonus", listener);
        await(() -> heard.contains("closed"));
        // The reward reaches the listener as JSON of the placement's name and amount, and show,
        // reward and close arrive in that order on the main thread.
        assertEquals("[ready, showed, rewarded {\"name\":\"coins\",\"amount\":10}, closed]", heard.toString());

        // The impression's revenue is logged to AppsFlyer with IronSource as mediation, in USD,
        // with the country as an extra parameter.
        AppsFlyerAdRevenue.LoggedRevenue revenue = AppsFlyerAdRevenue.getLoggedRevenues().get(0);
        assertEquals("unityads", revenue.monetizationNetwork);
        assertEquals(MediationNetwork.ironsource, revenue.mediationNetwork);
        assertEquals("USD", revenue.currency.getCurrencyCode());
        assertEquals(0.02, revenue.revenue, 0);
        assertEquals("US", revenue.additionalParameters.get("country"));
    }

    @Test
    public void withoutAVideoTheShowFailsAtOnce() {
        IconSourceAd ad = new IconSourceAd();
        ad.initAd(game, () -> heard.add("ready"));
        await(() -> heard.contains("ready"));
        assertFalse(ad.isReadyAd());
        ad.showRewardVideoAd(game, "daily_bonus", listener);
        // With no video the failure reaches the listener at once, before any waiting, and no show
        // callback runs.
        assertEquals("[ready, failed ad no ready]", heard.toString());
        // The player also sees a toast.
        assertEquals("Failed to load, please try again later", ShadowToast.getTextOfLatestToast());
    }
}
