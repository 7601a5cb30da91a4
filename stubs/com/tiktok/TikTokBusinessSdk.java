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

    /** Test-only: the config given to initializeSdk, or null. */
    public static synchronized TTConfig getConfig() {
        return config;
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

    public static class TTConfig {
        private String appId;
        private String ttAppId;
        private boolean autoIapTrack;

        public TTConfig(Context context) {
        }

        public TTConfig setAppId(String appId) {
            this.appId = appId;
            return this;
        }

        public TTConfig setTTAppId(String ttAppId) {
            this.ttAppId = ttAppId;
            return this;
        }

        public TTConfig enableAutoIapTrack() {
            autoIapTrack = true;
            return this;
        }

        /** Test-only. */
        public String getAppId() {
            return appId;
        }

        /** Test-only. */
        public String getTTAppId() {
            return ttAppId;
        }

        /** Test-only. */
        public boolean isAutoIapTrackEnabled() {
            return autoIapTrack;
        }
    }
}
