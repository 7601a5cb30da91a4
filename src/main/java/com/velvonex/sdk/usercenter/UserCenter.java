/*
 * Implements IUserCenter by passing each call to singleton managers for the float view, the
 * hide-tip view and the personal-center menu. showFloatWindow first fetches the navigation list
 * into the menu manager, and shows the float view only if that fetch succeeds.
 */
package com.velvonex.sdk.usercenter;

import android.content.Intent;
import android.content.res.Configuration;

import com.velvonex.sdk.common.SdkInfo;
import com.velvonex.sdk.http.SdkHttpData;
import com.velvonex.sdk.iapi.account.IUserCenter;
import com.velvonex.sdk.iapi.callback.ApiCallBack;
import com.velvonex.sdk.usercenter.floatView.FloatViewManager;
import com.velvonex.sdk.usercenter.floatView.HideTipViewManager;
import com.velvonex.sdk.usercenter.floatView.MenuViewManager;
import com.velvonex.sdk.utils.Log;

public class UserCenter implements IUserCenter {

    @Override
    public void init() {
        Log.d("UserCenter init");
        FloatViewManager.getInstance().init();
        HideTipViewManager.getInstance().init();
    }


    @Override
    public void openPersonalCenter(boolean isBindMail) {
        // Any exception from starting the personal center is caught and logged, so it never
        // reaches the caller.
        try {
            Intent intent = new Intent();
            intent.putExtra("new_password", isBindMail);
            MenuViewManager.getInstance().startPersonalCenterActivity();
        } catch (Exception e) {
            e.printStackTrace();
            Log.e("gotoFloatView is error " + e.getMessage());
        }
    }

    @Override
    public void notificationOpenUserCenter(String title) {
        MenuViewManager.getInstance().notificationOpenUserCenter(title);
    }

    @Override
    public void showFloatWindow() {
        // Nothing is shown if the fetch fails or if SdkInfo turns the float view off, and the
        // fetch is not retried.
        getUserCenterItem((status, message) -> {
            if (status == 0) {
                if (SdkInfo.get().isShowFloatView()) {
                    FloatViewManager.getInstance().show();
                }
            }
        });

    }

    @Override
    public void hideFloatWindow() {
        FloatViewManager.getInstance().dismiss();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        FloatViewManager.getInstance().onConfigurationChanged(newConfig);
    }

    @Override
    public void hideMenu() {
        MenuViewManager.getInstance().hide();
    }

    // Loads the menu items for the float view; reports 0 on success, 1 on failure.
    private void getUserCenterItem(ApiCallBack<String> callback) {
        SdkHttpData.getInstance().getNavigationList((code, data) -> {
            if (code == 0) {
                // The items are stored in the menu manager before the callback runs, so the menu
                // already has its data by the time the float view appears.
                MenuViewManager.getInstance().setItems(data);
                callback.onFinished(0, "");
            } else {
                Log.e("getUserCenterItem fail");
                callback.onFinished(1, "");
            }
        });
    }
}
