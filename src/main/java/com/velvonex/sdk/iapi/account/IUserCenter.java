package com.velvonex.sdk.iapi.account;

import android.content.res.Configuration;

/**
 * The personal-center module, loaded by class name by UserCenterManager.
 */
public interface IUserCenter {
    void init();

    void openPersonalCenter(boolean isBindMail);

    void notificationOpenUserCenter(String title);

    void showFloatWindow();

    void hideFloatWindow();

    void hideMenu();

    void onConfigurationChanged(Configuration newConfig);
}
