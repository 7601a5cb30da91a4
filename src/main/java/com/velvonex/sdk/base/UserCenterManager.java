/*
 * Wraps an optional user-center module, loaded by class name, and forwards float window, menu,
 * personal center, notification and configuration calls to it. If loading fails, mUserCenter stays
 * null and those forwarding methods do nothing. The float window, menu and personal center calls
 * also require UserManager.isLogin. The customer service and bulletin board screens are reached
 * through reflection too, and each method catches its own exceptions, logging or printing them
 * instead of throwing them.
 */
package com.velvonex.sdk.base;

import android.content.Intent;
import android.content.res.Configuration;

import com.velvonex.mvvm.base.AppManager;
import com.velvonex.sdk.common.SdkInfo;
import com.velvonex.sdk.core.R;
import com.velvonex.sdk.iapi.account.IUserCenter;
import com.velvonex.sdk.utils.Log;

import java.lang.reflect.Method;

public class UserCenterManager {

    /**
     * Null when the module class is absent or cannot be instantiated. If init() throws, the
     * instance is still kept even though init did not finish.
     */
    private IUserCenter mUserCenter;

    private UserCenterManager() {
        try {
            mUserCenter = (IUserCenter) Class.forName("com.velvonex.sdk.usercenter.UserCenter").newInstance();
            mUserCenter.init();
        } catch (Exception e) {
            Log.e("UserCenterAdapter error " + e);
        }
    }

    private static UserCenterManager ins;
    /**
     * The module is loaded and init() is called once, during the first get().
     */
    public static UserCenterManager get() {
        if (ins == null) {
            ins = new UserCenterManager();
        }
        return ins;
    }

    public void hideFloatWindow() {
        try {
            if (mUserCenter != null && UserManager.newInstance().isLogin()) {
                Log.d("UserCenterManager hideFloatWindow");
                mUserCenter.hideFloatWindow();
            }
        } catch (Exception e) {
            Log.e("hideFloatWindow error " + e);
        }
    }

    public void hideMenu(){
        try {
            if (mUserCenter != null && UserManager.newInstance().isLogin()) {
                mUserCenter.hideMenu();
            }
        } catch (Exception e) {
            Log.e("hideFloatWindow error " + e);
        }
    }

    /**
     * Unlike the float window methods, this call does not check for a logged-in user.
     */
    public void notificationOpenUserCenter(String type) {
        try {
            if (mUserCenter != null) {
                mUserCenter.notificationOpenUserCenter(type);
            }
        } catch (Exception e) {
            Log.e("gotoUserCenter is error " + e);
        }
    }

    public void onConfigurationChanged(Configuration config) {
        try {
            if (mUserCenter != null) {
                Log.d("UserCenterManager onConfigurationChanged");
                mUserCenter.onConfigurationChanged(config);
            }
        } catch (Exception e) {
            Log.e("onConfigurationChanged error " + e);
        }
    }

    /**
     * bol travels as the "customer_open_edit" extra. NEW_TASK is added because the activity is
     * started from the application context rather than an activity. The transition is then set on
     * the current activity: bottom slide in portrait, left slide in landscape. Any failure,
     * including a missing activity class, is printed.
     */
    public void openCustomer(boolean bol){
        try {
            Intent customerIntent = new Intent();
            customerIntent.putExtra("customer_open_edit",bol);
            customerIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            customerIntent.setClass(AppManager.getIns().getContext(), Class.forName("com.velvonex.customer.activity.CustomerActivity"));
            AppManager.getIns().getContext().startActivity(customerIntent);
            if (!SdkInfo.get().isLandscape()) {
                AppManager.getIns().getCurrActivity()
                        .overridePendingTransition(R.anim.jh_bottom_in, R.anim.jh_bottom_out);
            } else {
                AppManager.getIns().getCurrActivity()
                        .overridePendingTransition(R.anim.jh_left_in, R.anim.jh_left_out);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Builds the class through its public no-argument constructor and invokes its public
     * no-argument startHome; a missing class or method is only logged.
     */
    public void openNaverBBS(){
        try {
            Class<?> clz = Class.forName("com.velvonex.sdk.naver.NaverBBS");
            Object object = clz.getConstructor().newInstance();
            Method method = clz.getMethod("startHome");
            method.invoke(object);
        }catch (Exception e){
            Log.e("openNaverBBS error "+e);
        }
    }

    public void openPersonalCenter(boolean bol){
        try {
            if (mUserCenter != null && UserManager.newInstance().isLogin()) {
                mUserCenter.openPersonalCenter(bol);
            }
        } catch (Exception e) {
            Log.e("gotoFloatView is error " + e);
        }
    }

    public void showFloatWindow() {
        try {
            if (mUserCenter != null && UserManager.newInstance().isLogin()) {
                Log.d("UserCenterManager showFloatWindow");
                mUserCenter.showFloatWindow();
            }
        } catch (Exception e) {
            Log.e("showFloatWindow error " + e);
        }
    }

}
