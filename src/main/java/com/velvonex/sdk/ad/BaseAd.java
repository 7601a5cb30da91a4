/*
 * Contract for an ad channel: initialise with a listener, report readiness, and show a rewarded
 * video at a placement id; pause and resume hooks do nothing unless a channel overrides them.
 */
package com.velvonex.sdk.ad;

import android.app.Activity;

/**
 * Base of the rewarded-video ad channels.
 */
public abstract class BaseAd {

    public abstract void initAd(Activity activity, JhAdInitListener adInitListener);

    public abstract boolean isReadyAd();

    public abstract void showRewardVideoAd(Activity activity, String adVideoPosId, JhRewardVideoAdListener rewardVideoAdListener);

    public void onPause() {
    }

    public void onResume() {
    }
}
