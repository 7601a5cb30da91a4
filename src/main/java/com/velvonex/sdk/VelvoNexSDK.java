package com.velvonex.sdk;

import android.app.Activity;

import com.velvonex.mvvm.base.AppManager;
import com.velvonex.sdk.afevent.AfActionUtils;
import com.velvonex.sdk.base.ApplicationManager;
import com.velvonex.sdk.base.MessageTipsManager;
import com.velvonex.sdk.base.UserManager;
import com.velvonex.sdk.common.DeviceInfo;
import com.velvonex.sdk.database.DbHelper;
import com.velvonex.sdk.http.SdkHttpData;
import com.velvonex.sdk.iapi.callback.ApiCallBack;
import com.velvonex.sdk.iapi.callback.IAccountActionCallback;
import com.velvonex.sdk.login.LoginUiManager;
import com.velvonex.sdk.observer.EventMessage;
import com.velvonex.sdk.observer.ObserverManager;
import com.velvonex.sdk.pay.PayManager;
import com.velvonex.sdk.utils.Constants;
import com.velvonex.sdk.utils.Log;

/**
 * The class a game calls first. init sets the SDK going; the game then reaches everything else
 * through the managers (LoginUiManager, PayManager, UserCenterManager, SocialManager,
 * ObserverManager, MessageTipsManager, PermissionManager).
 */
public class VelvoNexSDK {
    private static VelvoNexSDK ins;
    private IAccountActionCallback mIAccountActionCallback;

    public static VelvoNexSDK newInstance() {
        if (ins == null) {
            ins = new VelvoNexSDK();
        }
        return ins;
    }

    /**
     * Called from the game's Activity. initCallBack gets the server init result: 0 on success, 1
     * with the message on failure.
     */
    public void init(Activity activity, IAccountActionCallback accountActionCallback, ApiCallBack<String> initCallBack) {
        mIAccountActionCallback = accountActionCallback;
        AppManager.getIns().init(activity);
        ApplicationManager.get().onCreate(activity.getApplicationContext());
        DbHelper.getInstance().initDb();
        DeviceInfo.getInstance().setGoogleAdId();
        UserManager.newInstance().initLastLoginUser();
        SdkHttpData.getInstance().initSdk(initCallBack);
        PayManager.getInstance().initPay((code, msg) -> Log.d("initPay " + code + " " + msg));
        LoginUiManager.get();
        ObserverManager.getInstance().notifyObservers(new EventMessage(Constants.EventCode.ON_CREATE));
        ObserverManager.getInstance().notifyObservers(AfActionUtils.getInstance().checkMonitor());
        ObserverManager.getInstance().notifyObservers(AfActionUtils.getInstance().getPhoneInfo());
    }

    public IAccountActionCallback getIAccountActionCallback() {
        return mIAccountActionCallback;
    }

    public void trackEvent(String eventName) {
        ObserverManager.getInstance().afTrackEvent(eventName);
    }

    /**
     * The rating prompt asked for by a web page; it carries no server message id.
     */
    public void showFeedback(String packageName) {
        MessageTipsManager.getInstance().showUserScoreDialog(0, 0, packageName);
    }
}
