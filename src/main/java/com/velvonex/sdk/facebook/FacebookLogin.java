/*
 * Signs a user in through the Facebook SDK and turns the result into a UserEntity for the caller.
 * login prepares a shared CallbackManager, starts the login flow from the current activity and
 * registers callbacks on that manager. The host must route activity results into onActivityResult,
 * which hands them to the manager so the callbacks can fire. On success a Graph "/me" request
 * fetches the display name, then callBack builds the entity and reports FACEBOOK_LOGIN_SUCCESS.
 * Cancel and error first notify observers, then report FACEBOOK_LOGIN_FAIL.
 */
package com.velvonex.sdk.facebook;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.facebook.HttpMethod;
import com.facebook.internal.CallbackManagerImpl;
import com.facebook.login.DefaultAudience;
import com.facebook.login.LoginBehavior;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.velvonex.mvvm.base.AppManager;
import com.velvonex.sdk.afevent.AfActionUtils;
import com.velvonex.sdk.database.entity.UserEntity;
import com.velvonex.sdk.iapi.account.IThirdLogin;
import com.velvonex.sdk.iapi.callback.ApiCallBack;
import com.velvonex.sdk.iapi.callback.UserEntityResult;
import com.velvonex.sdk.observer.ObserverManager;
import com.velvonex.sdk.utils.Constants;
import com.velvonex.sdk.utils.Log;

import org.json.JSONObject;

import java.util.Collections;

public class FacebookLogin extends IThirdLogin {

    public FacebookLogin() {
    }

    private AccessToken mAccessToken;
    /**
     * Created once by initFacebook and reused across logins; onActivityResult does nothing while
     * it is still null.
     */
    private CallbackManager mCallbackManager;

    /**
     * 返回登录结果
     */
    private void callBack(LoginResult loginResult, String userName, ApiCallBack<UserEntityResult> apiCallBack) {
        UserEntity userEntity = new UserEntity();
        // An empty name falls back to the user id, so with name "" and user id "1234" both the
        // nickname and the user name become "1234".
        userName = TextUtils.isEmpty(userName) ? loginResult.getAccessToken().getUserId() : userName;
        userEntity.setNickName(userName);
        userEntity.setUserName(userName);
        userEntity.setUserType(Constants.UserType.FACEBOOK);
        userEntity.setUserFrom("facebook");
        // The open id is the user id and the temp token is the raw access token string, both read
        // from the login result rather than from the current token.
        userEntity.setOpenId(loginResult.getAccessToken().getUserId());
        userEntity.setTempToken(loginResult.getAccessToken().getToken());
        apiCallBack.onFinished(Constants.StatusCode.FACEBOOK_LOGIN_SUCCESS, new UserEntityResult(userEntity, ""));
    }

    // 在调用Facebook功能前先初始化参数
    private void initFacebook() {
        if (mCallbackManager == null) {
            mCallbackManager = CallbackManager.Factory.create();
        }
        // Re-read on every call so login sees whether a session is active at that moment.
        mAccessToken = AccessToken.getCurrentAccessToken();
    }

    private void makeUserRequest(final LoginResult loginResult, final ApiCallBack<UserEntityResult> apiCallBack) {
        // 请求的字段
        Bundle bundle = new Bundle();
        bundle.putString("fields", "name,id");
        // 创建一个新的Facebook Request上下文，并且执行异步请求
        GraphRequest request = new GraphRequest(
                loginResult.getAccessToken(),
                "/me",
                bundle,
                HttpMethod.GET,
                new GraphRequest.Callback() {
                    @Override
                    public void onCompleted(GraphResponse response) {
                        // Starts as the user id; if getJSONObject returns null, optString throws,
                        // the catch keeps this value and callBack still reports success. A JSON
                        // without "name" yields "", which callBack also replaces with the user id.
                        String userName = loginResult.getAccessToken().getUserId();
                        try {
                            JSONObject jsonObject = response.getJSONObject();
                            userName = jsonObject.optString("name");
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        callBack(loginResult, userName, apiCallBack);
                    }
                }
        );
        // Runs off the caller's thread; the caller's ApiCallBack is invoked only from the response
        // callback above.
        request.executeAsync();
    }

    @Override
    public void clearToken() {
        // 去除当前的token
        AccessToken.setCurrentAccessToken(null);
    }

    @Override
    public String getToken() {
        if (AccessToken.getCurrentAccessToken() != null) {
            return AccessToken.getCurrentAccessToken().getToken();
        } else {
            // An empty string, never null, signals that there is no current token.
            return "";
        }
    }

    @Override
    public void login(final ApiCallBack<UserEntityResult> apiCallBack) {
        initFacebook();
        // A still-valid session is logged out first, so the flow below always asks for a new login
        // instead of reusing the old token.
        if (mAccessToken != null && !mAccessToken.isExpired()) {
            LoginManager.getInstance().logOut();
        }
        LoginManager.getInstance().setDefaultAudience(DefaultAudience.FRIENDS);
        LoginManager.getInstance().setLoginBehavior(LoginBehavior.NATIVE_WITH_FALLBACK);
        // Requests only the "gaming_profile" read permission, using whatever activity AppManager
        // reports as current.
        LoginManager.getInstance().logInWithReadPermissions(AppManager.getIns().getCurrActivity(), Collections.singletonList("gaming_profile"));
        // The callback is bound to mCallbackManager, which receives results only through
        // onActivityResult.
        LoginManager.getInstance().registerCallback(mCallbackManager, new FacebookCallback<LoginResult>() {
            @Override
            public void onSuccess(LoginResult loginResult) {
                // 直接使用facebook昵称登录
                makeUserRequest(loginResult, apiCallBack);
            }

            @Override
            public void onCancel() {
                Log.d("facebook login cancel");
                // Observers get status 0 with the reason before the caller hears of the failure;
                // onError below does the same with the exception message.
                ObserverManager.getInstance().notifyObservers(AfActionUtils.getInstance().onLoginFinish(Constants.UserType.FACEBOOK, 0, "facebook login cancel"));
                apiCallBack.onFinished(Constants.StatusCode.FACEBOOK_LOGIN_FAIL, new UserEntityResult("facebook login cancel"));
            }

            @Override
            public void onError(FacebookException exception) {
                Log.e("facebook login error, the reason is " + exception.getMessage());
                ObserverManager.getInstance().notifyObservers(AfActionUtils.getInstance().onLoginFinish(Constants.UserType.FACEBOOK, 0, exception.getMessage()));
                apiCallBack.onFinished(Constants.StatusCode.FACEBOOK_LOGIN_FAIL, new UserEntityResult(exception.getMessage()));
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only the SDK's login request code is forwarded; results with any other code are ignored
        // here.
        if (mCallbackManager != null && requestCode == CallbackManagerImpl.RequestCodeOffset.Login.toRequestCode()){
            Log.d("FacebookLogin: requestCode:" + requestCode + " resultCode:" + resultCode);
            mCallbackManager.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void signOut() {
        Log.d("facebook logout");
        // Ends the SDK session; mAccessToken keeps its old value until initFacebook runs again.
        LoginManager.getInstance().logOut();
    }
}
