/*
 * Callbacks for one rewarded video: shown, clicked, closed, failed with a message, rewarded.
 */
package com.velvonex.sdk.ad;

public interface JhRewardVideoAdListener {
    void onAdShowed();

    void onAdClicked();

    void onAdClosed();

    void onAdFailed(String message);

    void onAdRewarded(String reward);
}
