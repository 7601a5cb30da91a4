/*
 * Decides where the startup flow goes. It opens the policy screen when the terms are not yet
 * confirmed, creates a quick guest account or hands off to manual login, or logs in automatically
 * with the stored user. judgeWhichAtyGoTo is the entry point, and autoLogin runs only from it.
 * autoLogin reports login request and finish events to observers, and on failure clears the user
 * and calls back to the login screen.
 */
package com.velvonex.sdk.base;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.velvonex.mvvm.base.AppManager;
import com.velvonex.mvvm.utils.ToastUtils;
import com.velvonex.sdk.afevent.AfActionUtils;
import com.velvonex.sdk.common.SdkInfo;
import com.velvonex.sdk.core.R;
import com.velvonex.sdk.database.entity.UserEntity;
import com.velvonex.sdk.entity.request.FacebookEntity;
import com.velvonex.sdk.entity.request.RequestEntity;
import com.velvonex.sdk.http.AccountHttpData;
import com.velvonex.sdk.observer.ObserverManager;
import com.velvonex.sdk.ui.activity.PolicyActivity;
import com.velvonex.sdk.ui.dialog.base.DialogHelper;
import com.velvonex.sdk.utils.Constants;
import com.velvonex.sdk.utils.Log;
import com.velvonex.sdk.utils.SPUtil;
import com.velvonex.sdk.utils.StringUtil;

public class LoginRuleManager {

    private static LoginRuleManager instance;

    private LoginRuleManager() {
    }

    /**
     * Reached only after checkUserAvailable passed; the progress dialog shown here is hidden in
     * the response callback whatever the state is.
     */
    private void autoLogin(JudgeCallback callBack) {
        Log.d("goToAutoLogin");
        // 上报登录请求
        ObserverManager.getInstance().notifyObservers(AfActionUtils.getInstance().onLoginRequest(Constants.UserType.AUTO_LOGIN));
        // 展示登录中弹窗
        DialogHelper.showProgressDialog(AppManager.getIns().getCurrActivity(), R.string.jh_login_process);
        // 自动登录
        UserEntity userEntity = UserManager.newInstance().getUser();
        // A non-empty stored password is passed through StringUtil.generatePassword before it is
        // sent; an empty one is sent unchanged.
        if (!TextUtils.isEmpty(userEntity.getPassword())) {
            userEntity.setPassword(StringUtil.generatePassword(userEntity.getPassword()));
        }
        RequestEntity requestEntity = RequestEntity.create();
        // Users of type FACEBOOK get an empty FacebookEntity attached, and other types send only
        // the user.
        if (userEntity.getUserType() == Constants.UserType.FACEBOOK) {
            requestEntity.setFacebook(new FacebookEntity());
        }
        requestEntity.setUser(userEntity);
        AccountHttpData.getInstance().login(requestEntity, (state, result) -> {
            DialogHelper.hideProgressDialog();
            // State 1 is the failure path: the server message is shown, the saved user is dropped
            // and the callback sends the player to manual login, reported as finish code 0. State
            // 0 reports finish code 1 with an empty message, and any other state only hides the
            // dialog.
            if (state == 1) {
                ToastUtils.showShort(result.getMessage());
                UserManager.newInstance().clearUser();
                callBack.goToLogin();
                ObserverManager.getInstance().notifyObservers(
                        AfActionUtils.getInstance().onLoginFinish(Constants.UserType.AUTO_LOGIN, 0, result.getMessage()));
            } else if (state == 0) {
                ObserverManager.getInstance().notifyObservers(
                        AfActionUtils.getInstance().onLoginFinish(Constants.UserType.AUTO_LOGIN, 1, ""));
            }
        }, false);
    }

    public static LoginRuleManager getInstance() {
        synchronized (LoginRuleManager.class) {
            if (instance == null) {
                instance = new LoginRuleManager();
            }
            return instance;
        }
    }

    //标记游客创建成功
    public void createGuest() {
        SPUtil.putBoolean("create_guest_success", true);
    }

    //判断是否已创建游客
    public boolean isCreateGuest() {
        return SPUtil.getBoolean("create_guest_success", false);
    }

    public void judgeWhichAtyGoTo(JudgeCallback callBack) {
        // A false "protocol_confirm" flag means the terms were not accepted yet. The policy screen
        // opens unless getSkipPolicy is exactly 0, so a null value also opens it.
        if (!SPUtil.getBoolean("protocol_confirm", false)) {
            if (SdkInfo.get().getTermAgreementConfig().getSkipPolicy() == null
                    || SdkInfo.get().getTermAgreementConfig().getSkipPolicy() != 0) {
                Activity activity = AppManager.getIns().getCurrActivity();
                Intent intent = new Intent();
                intent.setClass(activity, PolicyActivity.class);
                activity.startActivity(intent);
                // Passing 0 and 0 suppresses the activity transition animation.
                activity.overridePendingTransition(0, 0);
            } else {
                // With the policy skipped, quickLogin 1 creates a random guest account straight
                // away, and the dialog closes when the response arrives; any other value leaves
                // the choice to the caller.
                if (SdkInfo.get().getLoginConfig().getQuickLogin() == 1) {
                    // 展示登录中弹窗
                    DialogHelper.showProgressDialog(AppManager.getIns().getCurrActivity(), R.string.jh_regist_process);
                    // 游客登录
                    AccountHttpData.getInstance().randomUser((state, result) -> DialogHelper.hideProgressDialog());
                } else {
                    callBack.goToLogin();
                }
            }
        } else {
            // After confirmation, a stored user with a non-empty userFrom is logged in
            // automatically; otherwise the in-memory user is cleared first so no stale entity is
            // left behind.
            if (UserManager.newInstance().checkUserAvailable()) {
                autoLogin(callBack);
            } else {
                UserManager.newInstance().clearUser();
                callBack.goToLogin();
            }
        }
    }

    /**
     * Implemented by the caller to open manual login, and invoked on each path that cannot log in
     * without the player.
     */
    public interface JudgeCallback {
        void goToLogin();
    }

}
