// Stand-in helper for the IronSource mediation SDK (test-only): the calls a test uses to offer a rewarded video and read what the SDK was given.
package com.ironsource.mediationsdk;

import com.ironsource.mediationsdk.adunit.adapter.utility.AdInfo;
import com.ironsource.mediationsdk.model.Placement;

public final class IronSourceTestAds {
    private IronSourceTestAds() {
    }

    /** Test-only: one rewarded video is ready to show (onAdAvailable once IronSource is initialized). */
    public static void makeRewardedVideoAvailable(AdInfo adInfo, Placement placement) {
        IronSource.makeAvailable(adInfo, placement);
    }

    /** Test-only: the id given to IronSource.setUserId. */
    public static String getUserId() {
        return IronSource.userId;
    }

    /** Test-only: the app key given to IronSource.init. */
    public static String getAppKey() {
        return IronSource.appKey;
    }

    /** Test-only: no listener, not initialized, no ad. */
    public static void reset() {
        IronSource.reset();
    }
}
