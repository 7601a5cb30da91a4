// Stand-in for the IronSource mediation SDK (not served): no ad network; a rewarded video exists only when a test makes one available through IronSourceTestAds.
package com.ironsource.mediationsdk;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.ironsource.mediationsdk.adunit.adapter.utility.AdInfo;
import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.model.Placement;
import com.ironsource.mediationsdk.sdk.InitializationListener;
import com.ironsource.mediationsdk.sdk.LevelPlayRewardedVideoListener;

public final class IronSource {

    public enum AD_UNIT {
        REWARDED_VIDEO
    }

    static final int ERROR_CODE_NO_ADS_TO_SHOW = 509;

    static String userId;
    static String appKey;
    private static boolean initialized;
    private static LevelPlayRewardedVideoListener rewardedVideoListener;
    private static AdInfo availableAd;
    private static Placement availablePlacement;

    private IronSource() {
    }

    public static synchronized void setUserId(String id) {
        userId = id;
    }

    public static synchronized void setLevelPlayRewardedVideoListener(LevelPlayRewardedVideoListener listener) {
        rewardedVideoListener = listener;
    }

    /**
     * The activity and ad units are ignored and completion is posted at once; the real SDK starts
     * only the listed units.
     */
    public static synchronized void init(Activity activity, String key, final InitializationListener listener, AD_UNIT... adUnits) {
        appKey = key;
        initialized = true;
        onMainThread(listener::onInitializationComplete);
        notifyAvailable();
    }

    public static synchronized boolean isRewardedVideoAvailable() {
        return initialized && availableAd != null;
    }

    /**
     * Empty here; the real SDK uses these calls to follow the activity's lifecycle.
     */
    public static void onPause(Activity activity) {
    }

    public static void onResume(Activity activity) {
    }

    /**
     * Shows the available video once: opened, rewarded, closed, then no video is left. Without
     * one the show fails.
     */
    public static synchronized void showRewardedVideo() {
        final LevelPlayRewardedVideoListener listener = rewardedVideoListener;
        if (listener == null) {
            return;
        }
        if (!isRewardedVideoAvailable()) {
            onMainThread(() -> listener.onAdShowFailed(new IronSourceError(ERROR_CODE_NO_ADS_TO_SHOW, "No ads to show"), null));
            return;
        }
        final AdInfo ad = availableAd;
        final Placement placement = availablePlacement;
        availableAd = null;
        availablePlacement = null;
        onMainThread(() -> {
            listener.onAdOpened(ad);
            listener.onAdRewarded(placement, ad);
            listener.onAdClosed(ad);
            listener.onAdUnavailable();
        });
    }

    static synchronized void makeAvailable(AdInfo ad, Placement placement) {
        availableAd = ad;
        availablePlacement = placement;
        notifyAvailable();
    }

    static synchronized void reset() {
        userId = null;
        appKey = null;
        initialized = false;
        rewardedVideoListener = null;
        availableAd = null;
        availablePlacement = null;
    }

    // Listener calls are made on the main thread.
    private static void onMainThread(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }

    private static void notifyAvailable() {
        final LevelPlayRewardedVideoListener listener = rewardedVideoListener;
        final AdInfo ad = availableAd;
        if (initialized && ad != null && listener != null) {
            onMainThread(() -> listener.onAdAvailable(ad));
        }
    }
}
