// Stand-in for the TikTok Business SDK (not served): tracked events are recorded in memory, where a test can read them, instead of being sent.
package com.tiktok;

import android.content.Context;

import com.tiktok.appevents.base.TTBaseEvent;

import java.util.ArrayList;
import java.util.List;

public final class TikTokBusinessSdk {
    private static TTConfig config;
    private static boolean tracking;
    private static final List<TTBaseEvent> trackedEvents = new ArrayList<>();

    private TikTokBusinessSdk() {
    }

    public static synchronized void initializeSdk(TTConfig ttConfig) {
        config = ttConfig;
    }

    /** Tracking starts only on an initialized SDK. */
    public static synchronized void startTrack() {
        tracking = config != null;
    }

    /** Events are dropped until tracking has started. */
    public static synchronized void trackTTEvent(TTBaseEvent event) {
        if (tracking) {
            trackedEvents.add(event);
        }
    }

    /** Test-only: the events tracked so far, oldest first. */
    public static synchronized List<TTBaseEvent> getTrackedEvents() {
        return new ArrayList<>(trackedEvents);
    }

    /** Test-only: not initialized, nothing tracked. */
    public static synchronized void reset() {
        config = null;
        tracking = false;
        trackedEvents.clear();
    }

    /** The app ids only matter to TikTok's servers, which this stand-in doesn't reach. */
    public static class TTConfig {

        public TTConfig(Context context) {
        }

        public TTConfig setAppId(String appId) {
            return this;
        }

        public TTConfig setTTAppId(String ttAppId) {
            return this;
        }

        public TTConfig enableAutoIapTrack() {
            return this;
        }
    }
}
