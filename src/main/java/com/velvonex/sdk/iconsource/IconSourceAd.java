/*
 * Adapts the IronSource rewarded-video SDK to `BaseAd`. `initAd` sets the device UUID as the user
 * ID, registers the one SDK listener, and starts ad-quality tracking and the SDK for rewarded
 * video. `showRewardVideoAd` stores the caller's listener in `mJhRewardVideoAdListener`, and the
 * SDK callbacks forward events to it on the main thread. A reward also runs `reportData`, which
 * logs ad revenue to Firebase and AppsFlyer. Pause and resume are passed to the SDK for the
 * current activity.
 */
package com.velvonex.sdk.iconsource;

import android.app.Activity;
import android.os.Bundle;

import com.appsflyer.adrevenue.AppsFlyerAdRevenue;
import com.appsflyer.adrevenue.adnetworks.generic.MediationNetwork;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.ironsource.adqualitysdk.sdk.IronSourceAdQuality;
import com.ironsource.mediationsdk.IronSource;
import com.ironsource.mediationsdk.adunit.adapter.utility.AdInfo;
import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.model.Placement;
import com.ironsource.mediationsdk.sdk.InitializationListener;
import com.ironsource.mediationsdk.sdk.LevelPlayRewardedVideoListener;
import com.velvonex.mvvm.base.AppManager;
import com.velvonex.mvvm.utils.ToastUtils;
import com.velvonex.sdk.ad.BaseAd;
import com.velvonex.sdk.ad.JhAdInitListener;
import com.velvonex.sdk.ad.JhRewardVideoAdListener;
import com.velvonex.sdk.common.DeviceInfo;
import com.velvonex.sdk.common.SdkInfo;
import com.velvonex.sdk.core.R;
import com.velvonex.sdk.observer.ObserverManager;
import com.velvonex.sdk.utils.Log;
import com.velvonex.sdk.utils.ThreadPoolUtils;

import java.util.Currency;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class IconSourceAd extends BaseAd {

    /**
     * Holds the listener from the latest `showRewardVideoAd` call and stays null until the first
     * one; every forwarding callback checks for null.
     */
    private JhRewardVideoAdListener mJhRewardVideoAdListener;


    @Override
    public void initAd(Activity activity, JhAdInitListener adInitListener) {

        String appKey = SdkInfo.get().getIconSourceAppKey();
        Log.d("IconSourceAd init appKey:" + appKey);

        // The user ID and the listener are set before `IronSource.init` is called.
        IronSource.setUserId(DeviceInfo.getInstance().getDeviceUUID());
        IronSource.setLevelPlayRewardedVideoListener(mLevelPlayRewardedVideoListener);

        IronSourceAdQuality.getInstance().initialize(activity, appKey);

        // `adInitListener` hears only of success, once the SDK reports completion; only the
        // rewarded-video unit is initialized.
        IronSource.init(activity, appKey, new InitializationListener() {
            @Override
            public void onInitializationComplete() {
                Log.d("IconSourceAd onAdInitSuccess");
                adInitListener.onAdInitSuccess();
            }
        }, IronSource.AD_UNIT.REWARDED_VIDEO);

    }

    @Override
    public boolean isReadyAd() {
        return IronSource.isRewardedVideoAvailable();
    }

    @Override
    public void onPause() {
        // No activity may be current, for example between screens, so the SDK call is skipped
        // then.
        if (AppManager.getIns().getCurrActivity() != null) {
            IronSource.onPause(AppManager.getIns().getCurrActivity());
        }
    }

    @Override
    public void onResume() {
        if (AppManager.getIns().getCurrActivity() != null) {
            IronSource.onResume(AppManager.getIns().getCurrActivity());
        }
    }

    @Override
    public void showRewardVideoAd(Activity activity, String adVideoPosId, JhRewardVideoAdListener rewardVideoAdListener) {
        // Stored before the readiness check so that both the failure branch below and later SDK
        // callbacks reach the same listener; a new call replaces the earlier listener.
        mJhRewardVideoAdListener = rewardVideoAdListener;
        Log.d("IconSourceAd showRewardedVideo:" + adVideoPosId);

        if (isReadyAd()) {
            Log.d("IconSourceAd showRewardedVideo ad ready");
            IronSource.showRewardedVideo();
        } else {
            // The not-ready path shows a toast, tracks `ads_show_fail` and calls `onAdFailed` at
            // once on the caller's thread, without waiting for the SDK.
            ToastUtils.showLong(R.string.jh_by_footer_load_failed);
            Log.d("IconSourceAd showRewardedVideo ad no ready");
            ObserverManager.getInstance().afTrackEvent("ads_show_fail");
            mJhRewardVideoAdListener.onAdFailed("ad no ready");
        }
    }

    /**
     * Created as an instance field initializer, so it exists before `initAd` can register it, even
     * though it appears later in the class.
     */
    private final LevelPlayRewardedVideoListener mLevelPlayRewardedVideoListener = new LevelPlayRewardedVideoListener() {
        /**
         * Invoked when the RewardedVideo ad view has opened.
         * Your Activity will lose focus. Please avoid performing heavy
         * tasks till the video ad will be closed.
         */
        @Override
        public void onAdOpened(AdInfo adInfo) {
            Log.d("IconSourceAd onAdOpened");
            ObserverManager.getInstance().afTrackEvent("ads_show_success");
            // Each event is tracked on the SDK callback thread, and then the listener call is
            // posted to the main thread; the null check runs inside the posted task, at the moment
            // it executes.
            ThreadPoolUtils.runOnMainThread(new Runnable() {
                @Override
                public void run() {
                    if (mJhRewardVideoAdListener != null) {
                        mJhRewardVideoAdListener.onAdShowed();
                    }
                }
            });
        }

        /**
         * Invoked when the RewardedVideo ad view is about to be closed.
         * Your activity will now regain its focus.
         */
        @Override
        public void onAdClosed(AdInfo adInfo) {
            Log.d("IconSourceAd onAdClosed");
            ObserverManager.getInstance().afTrackEvent("ads_close");
            ThreadPoolUtils.runOnMainThread(new Runnable() {
                @Override
                public void run() {
                    if (mJhRewardVideoAdListener != null) {
                        mJhRewardVideoAdListener.onAdClosed();
                    }
                }
            });
        }

        /**
         * Invoked when a rewarded video becomes available.
         */
        @Override
        public void onAdAvailable(AdInfo adInfo) {
            // Availability changes are only logged; `isReadyAd` asks the SDK directly instead.
            Log.d("IconSourceAd onAdAvailable:" + adInfo.toString());
        }

        /**
         * Invoked when the video ad is clicked.
         */
        @Override
        public void onAdClicked(Placement placement, AdInfo adInfo) {
            Log.d("IconSourceAd onAdClicked");
            ObserverManager.getInstance().afTrackEvent("ads_click");
            ThreadPoolUtils.runOnMainThread(new Runnable() {
                @Override
                public void run() {
                    if (mJhRewardVideoAdListener != null) {
                        mJhRewardVideoAdListener.onAdClicked();
                    }
                }
            });
        }

        /**
         * Invoked when the user completed the video and should be rewarded.
         */
        @Override
        public void onAdRewarded(final Placement placement, AdInfo adInfo) {

            Log.d("IconSourceAd onAdRewarded:" + adInfo.toString());

            ObserverManager.getInstance().afTrackEvent("ads_reward_claim");

            // Revenue is reported on the callback thread before the reward is posted; `reportData`
            // catches its own exceptions, so a reporting failure does not stop the reward.
            reportData(adInfo);

            ThreadPoolUtils.runOnMainThread(new Runnable() {
                @Override
                public void run() {
                    // The reward is passed on as JSON text; for example, a placement with reward
                    // name `"Coins"` and amount 10 gives `{"name":"Coins","amount":10}`.
                    JSONObject reward = new JSONObject();
                    try {
                        reward.put("name", placement.getRewardName());
                        reward.put("amount", placement.getRewardAmount());
                    } catch (JSONException e) {
                        throw new RuntimeException(e);
                    }
                    if (mJhRewardVideoAdListener != null) {
                        mJhRewardVideoAdListener.onAdRewarded(reward.toString());
                    }
                }
            });

        }

        /**
         * Invoked when RewardedVideo call to show a rewarded video has failed
         * IronSourceError contains the reason for the failure.
         */
        @Override
        public void onAdShowFailed(final IronSourceError error, AdInfo adInfo) {
            Log.d("IconSourceAd onAdShowFailed");
            ObserverManager.getInstance().afTrackEvent("ads_show_fail");
            ThreadPoolUtils.runOnMainThread(new Runnable() {
                @Override
                public void run() {

                    if (mJhRewardVideoAdListener != null) {
                        // Forwards the SDK's error message as the failure reason.
                        mJhRewardVideoAdListener.onAdFailed(error.getErrorMessage());
                    }
                }
            });
        }

        /**
         * Invoked when no rewarded video is available.
         */
        @Override
        public void onAdUnavailable() {
            // Only logged; callers learn of a missing ad when `showRewardVideoAd` finds it not
            // ready.
            Log.d("IconSourceAd onAdUnavailable");
        }
    };

    /**
     * Sends the revenue of one rewarded impression to Firebase Analytics as an `AD_IMPRESSION`
     * event and to AppsFlyer ad revenue, both in US dollars.
     */
    private void reportData(AdInfo adInfo) {

        try {
            Bundle params = new Bundle();
            params.putString(FirebaseAnalytics.Param.AD_PLATFORM, "ironSource");
            params.putString(FirebaseAnalytics.Param.AD_SOURCE, adInfo.getAdNetwork());
            params.putString(FirebaseAnalytics.Param.AD_FORMAT, adInfo.getAdUnit());
            params.putString(FirebaseAnalytics.Param.AD_UNIT_NAME, adInfo.getInstanceName());
            params.putString(FirebaseAnalytics.Param.CURRENCY, "USD");
            // `VALUE` takes the raw revenue from `AdInfo`, which the line above labels as USD.
            params.putDouble(FirebaseAnalytics.Param.VALUE, adInfo.getRevenue());
            // Log ad value in USD to Firebase
            FirebaseAnalytics.getInstance(AppManager.getIns().getContext()).logEvent(FirebaseAnalytics.Event.AD_IMPRESSION, params);

            // Extra fields for AppsFlyer, keyed by plain strings and sent along with the revenue.
            Map<String, String> additionalParams = new HashMap<>();
            additionalParams.put("country", adInfo.getCountry());
            additionalParams.put("ad_unit", adInfo.getAdUnit());
            additionalParams.put("ad_type", adInfo.getAdUnit());
            additionalParams.put("placement", "place");
            additionalParams.put("ecpm_payload", "encrypt");

            // The currency comes from `Locale.US`, which matches the `"USD"` sent to Firebase.
            AppsFlyerAdRevenue.logAdRevenue(adInfo.getAdNetwork(),  // Ad source (mediation or network)
                    MediationNetwork.ironsource,                      // Mediation network
                    Currency.getInstance(Locale.US),                // Revenue currency
                    adInfo.getRevenue(),                           // Revenue amount
                    additionalParams                                // Additional parameters
            );

        } catch (Exception e) {
            // Errors are logged and swallowed so the caller in `onAdRewarded` goes on to post the
            // reward.
            e.printStackTrace();
            Log.e("IconSourceAd onAdRewarded:" + e.toString());
        }

    }


}
