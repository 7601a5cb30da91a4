// Stand-in for the TikTok Business SDK's EventName: the standard events the code sends.
package com.tiktok.appevents.base;

public enum EventName {
    ACHIEVE_LEVEL,
    CHECKOUT,
    COMPLETE_TUTORIAL,
    CREATE_ROLE,
    IN_APP_AD_CLICK,
    IN_APP_AD_IMPR,
    LOGIN,
    RATE,
    UNLOCK_ACHIEVEMENT
}
