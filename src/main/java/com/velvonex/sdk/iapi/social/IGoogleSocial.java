/*
 * Adds achievement calls to a social module, and sharing keeps the ISocial default unless a module
 * overrides it.
 */
package com.velvonex.sdk.iapi.social;

/**
 * Play Games achievements.
 */
public interface IGoogleSocial extends ISocial {
    void unlockAchievement(String achievementId);

    void increment(String achievementId, int numSteps);

    void showAchievements();
}
