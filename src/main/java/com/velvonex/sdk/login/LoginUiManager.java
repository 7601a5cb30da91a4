/*
 * Drives the SDK's login-facing flow through a lazily created singleton. Creating it sets up the
 * third-party login modules, subscribes to the "token_login_callback" message and creates the
 * user-center float window module. invokeLoginUI stores the caller's callback and opens the login
 * screen; the message handler later reports results through that stored callback, so invokeLoginUI
 * has to run before a result arrives. onLoginRsp finishes a successful login by updating user,
 * tips and pay state. logout clears user, third-party and pay state, while exit, privacyPolicy and
 * useProtocol show a dialog or a policy page over the current activity.
 */
package com.velvonex.sdk.login;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Process;

import com.velvonex.mvvm.base.AppManager;
import com.velvonex.mvvm.base.ContainerActivity;
import com.velvonex.mvvm.bus.Messenger;
import com.velvonex.mvvm.utils.ToastUtils;
import com.velvonex.sdk.afevent.AfActionUtils;
import com.velvonex.sdk.base.LoginRuleManager;
import com.velvonex.sdk.base.MessageTipsManager;
import com.velvonex.sdk.base.UserCenterManager;
import com.velvonex.sdk.base.UserManager;
import com.velvonex.sdk.common.SdkInfo;
import com.velvonex.sdk.core.R;
import com.velvonex.sdk.database.entity.UserEntity;
import com.velvonex.sdk.entity.PolicyEntity;
import com.velvonex.sdk.http.AccountHttpData;
import com.velvonex.sdk.iapi.callback.ApiCallBack;
import com.velvonex.sdk.iapi.callback.UserEntityResult;
import com.velvonex.sdk.observer.EventMessage;
import com.velvonex.sdk.observer.ObserverManager;
import com.velvonex.sdk.pay.PayManager;
import com.velvonex.sdk.ui.activity.LoginActivity;
import com.velvonex.sdk.ui.dialog.NormalTipDialog;
import com.velvonex.sdk.ui.fragment.WebViewFragment;
import com.velvonex.sdk.utils.Constants;
import com.velvonex.sdk.utils.Log;
import com.velvonex.sdk.utils.SPUtil;
import com.velvonex.sdk.utils.notchlib.utils.ScreenUtil;

import java.util.List;

public class LoginUiManager {
    private static LoginUiManager ins;
    /**
     * Callback from the latest invokeLoginUI call; while it is null the token message handler
     * treats any result as unrecoverable.
     */
    private ApiCallBack<UserEntityResult> mLoginCallBack;
    /**
     * Epoch milliseconds of the last setLoginStatus call that was accepted, used to ignore repeats
     * within 1000 ms.
     */
    private long clickLockTime;

    private LoginUiManager() {
        Log.d("LoginUiManager init");
        // 初始化第三方登录模块
        ThirdLoginManager.get();
        // 全局注册登录接口
        registerLoginCallback();
        // 创建悬浮球模块
        UserCenterManager.get();
    }

    /**
     * Lazy creation without synchronization; the first call runs the constructor's module setup
     * and message registration.
     */
    public static LoginUiManager get() {
        if (ins == null) {
            ins = new LoginUiManager();
        }
        return ins;
    }

    private void registerLoginCallback() {
        Messenger.getDefault().register(this,"token_login_callback", UserEntityResult.class, userEntityResult -> {
            try {
                // With no login callback stored there is nowhere to deliver the result, so a
                // one-button dialog is shown and confirming it kills the process.
                if(mLoginCallBack==null){
                    new NormalTipDialog.Builder(AppManager.getIns().getCurrActivity())
                            .contentResId(R.string.jh_login_fail_restart_game)
                            .showOneBtn()
                            .apiCallBack((code, msg) -> {
                                Process.killProcess(Process.myPid());
                            }).build()
                            .show();
                    return;
                }
                int code = userEntityResult.getStatusCode();
                Log.d("registerLoginCallback:"+userEntityResult.toString());
                // Status mapping: 0 fires the login observer event and is forwarded as 0; 15 is
                // forwarded as 15 and shows the account message list; any other code, e.g. 7,
                // clears the stored user, is forwarded as 1 and shows the server message as a
                // toast.
                if (code == 0) {
                    // 用户登录接口回调事件
                    ObserverManager.getInstance().notifyObservers(AfActionUtils.getInstance().onLoginCallback());
                    mLoginCallBack.onFinished(0, userEntityResult);
                    return;
                }
                if (code == 15){
                    mLoginCallBack.onFinished(15, userEntityResult);
                    // 展示账户异常信息
                    MessageTipsManager.getInstance().showMessageList(1);
                } else {
                    // 清理用户数据
                    UserManager.newInstance().clearUser();
                    mLoginCallBack.onFinished(1, userEntityResult);
                    // 展示toast
                    ToastUtils.showLong(userEntityResult.getMessage());
                }

            }catch (Exception e){
                // Exceptions, including ones thrown by the caller's callback, are only logged, so
                // the callback may never be reached for this result.
                e.printStackTrace();
                Log.e("registerLoginCallback error:"+e.getMessage());
            }
        });
    }

    /**
     * Debounce: calls at 0, 600 and 1200 ms hide the float window at 0 and 1200 but skip it at
     * 600. clickLockTime only moves on accepted calls. invokeLoginUI continues either way.
     */
    private void setLoginStatus() {
        long now = System.currentTimeMillis();
        if (now - clickLockTime < 1000) {
            Log.d("twice click last than 1 second");
            return;
        }
        clickLockTime = now;
        // 登录隐藏悬浮球
        UserCenterManager.get().hideFloatWindow();
    }

    /**
     * CONFIRM fires the logout observer event and reports EXIT_GAME; any other dialog code reports
     * CONTINUE_GAME.
     */
    public void exit(ApiCallBack<String> back) {
        Activity currAty = AppManager.getIns().getCurrActivity();
        new NormalTipDialog.Builder(currAty)
                .contentResId(R.string.jh_exit_title_text).apiCallBack((code, message) -> {
            if (code == Constants.StatusCode.CONFIRM) {
                // 用户退出 sdk 退出游戏事件
                ObserverManager.getInstance().notifyObservers(AfActionUtils.getInstance().onLogoutCallback(1));

                back.onFinished(Constants.StatusCode.EXIT_GAME, "");
            } else {
                back.onFinished(Constants.StatusCode.CONTINUE_GAME, "");
            }
        }).build().show();
    }

    // 弹出登录UI
    public void invokeLoginUI(ApiCallBack<UserEntityResult> mLoginCallBack) {
        // 设置登录框状态
        setLoginStatus();
        // Stored before the login screen opens so the token message handler can reach it; a later
        // call replaces it.
        this.mLoginCallBack = mLoginCallBack;
        // 开启登录 UI 事件
        ObserverManager.getInstance().notifyObservers(AfActionUtils.getInstance().invokeLoginUI());

        // LoginRuleManager picks the route; only goToLogin is handled here, starting LoginActivity
        // over the current activity.
        LoginRuleManager.getInstance().judgeWhichAtyGoTo(new LoginRuleManager.JudgeCallback() {
            @Override

            public void goToLogin() {

                // 默认登录
                Activity currAty = AppManager.getIns().getCurrActivity();
                Intent intent = new Intent();
                intent.setClass(currAty, LoginActivity.class);
                currAty.startActivity(intent);
                // Passing 0 for both animations turns off the transition animation.
                currAty.overridePendingTransition(0,0);


            }

        });
    }

    /**
     * A null callback throws. The steps have no failure path, and LOGOUT_SUCCESS is reported after
     * the menu, float window, third-party sessions, stored user, Facebook token and pay state are
     * handled.
     */
    public void logout (ApiCallBack<UserEntityResult> back) {
        if (back == null) {
            throw new RuntimeException("ApiCallBack can not be null.");
        }
        Log.d("logout");

        UserCenterManager.get().hideMenu();
        UserCenterManager.get().hideFloatWindow();
        ThirdLoginManager.get().allSignOut();
        UserManager.newInstance().clearUser();
        ThirdLoginManager.get().clearFbToken();
        PayManager.getInstance().logout();
        // 成功回调
        back.onFinished(Constants.StatusCode.LOGOUT_SUCCESS,new UserEntityResult("success"));
    }

    /**
     * The post-login steps run inside the VIP info callback whatever its code is. A null user is
     * logged and the process ends through System.exit(0).
     */
    public void onLoginRsp(UserEntity user) {
        if (user != null) {
            Log.d("onLoginRsp:" + user.toString());
            AccountHttpData.getInstance().getUserVipInfo(user, (code, vipEntity) -> {
                SPUtil.putBoolean("protocol_confirm", true);

                UserManager.newInstance().onLoginRsp(user);

                SdkInfo.get().setDragHideBall(false);
                MessageTipsManager.getInstance().showLoginSuccessTipsDialog();

                // 恶意退款处理
                AccountHttpData.getInstance().maliciousRefund();

                // 用户登录完成后向服务器发送登录成功数据
                UserManager.newInstance().sendUserToHttp();

                // The login success event fires after the user is stored and sent, and before the
                // pay pre-registration and re-pay steps.
                ObserverManager.getInstance().notifyObservers(new EventMessage(Constants.EventCode.ON_LOGIN_SUCCESS));
                // 请求渠道充值通道信息
                PayManager.getInstance().preRegister();
                // 重连
                PayManager.getInstance().rePays();
            });

        } else {
            String error = "user or loginUiModule can not be null.";
            Log.e(error);
            System.exit(0);
        }
    }

    public void openWebViewFragment(String title,String url) {
        Bundle bundle = new Bundle();
        bundle.putString("title", title);
        bundle.putString("url", url);
        // The current activity is looked up again for each use rather than being held.
        Intent intent = new Intent(AppManager.getIns().getCurrActivity(), ContainerActivity.class);
        intent.putExtra("fragment", WebViewFragment.class.getCanonicalName());
        intent.putExtra("bundle", bundle);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        AppManager.getIns().getCurrActivity().startActivity(intent);

        // Portrait slides in from the bottom; any other orientation uses the left-side animations.
        if (ScreenUtil.isPortrait()) {
            AppManager.getIns().getCurrActivity().overridePendingTransition(R.anim.jh_bottom_in, R.anim.jh_bottom_out);
        } else {
            AppManager.getIns().getCurrActivity().overridePendingTransition(R.anim.jh_left_in, R.anim.jh_left_out);
        }
    }

    /**
     * Opens only the first configured policy whose name is the privacy policy label; a null or
     * empty list or no match does nothing.
     */
    public void privacyPolicy() {
        List<PolicyEntity> entityList = SdkInfo.get().getTermAgreementConfig().getPolicyEntityList();
        if (entityList != null && entityList.size() > 0) {
            for (PolicyEntity entity : entityList) {
                if (entity.getName().equals("隐私政策")) {
                    openWebViewFragment(entity.getDisplayName(),entity.getUrl());
                    break;
                }
            }
        }
    }

    /**
     * Same search as privacyPolicy, but for the user agreement label.
     */
    public void useProtocol() {
        List<PolicyEntity> entityList = SdkInfo.get().getTermAgreementConfig().getPolicyEntityList();
        if (entityList != null && entityList.size() > 0) {
            for (PolicyEntity entity : entityList) {
                if (entity.getName().equals("用户协议")) {
                    openWebViewFragment(entity.getDisplayName(),entity.getUrl());
                    break;
                }
            }
        }
    }

}
