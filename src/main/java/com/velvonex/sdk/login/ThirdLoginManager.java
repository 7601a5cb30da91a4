/*
 * Keeps one instance per third-party login provider in ThirdLoginType, created by reflection on
 * first access to the lazily built singleton. A provider is left out of the map when its class
 * cannot be loaded or does not implement IThirdLogin. Every other method looks up modules in that
 * map, so calls for an absent provider are skipped, return an empty token, or fail with code 1 on
 * login. login also stores its callback for getApiCallBack, while bindThirdAccount takes the same
 * path without storing it.
 */
package com.velvonex.sdk.login;

import android.content.Intent;
import android.util.ArrayMap;

import com.velvonex.sdk.iapi.account.IThirdLogin;
import com.velvonex.sdk.iapi.callback.ApiCallBack;
import com.velvonex.sdk.iapi.callback.UserEntityResult;
import com.velvonex.sdk.utils.Log;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class ThirdLoginManager  {

    private static ThirdLoginManager ins;
    /**
     * Holds only the providers that loaded; hasLoginModule and every lookup read from it.
     */
    private Map<ThirdLoginType, IThirdLogin> loginMap;
    private ApiCallBack<UserEntityResult> mApiCallBack;

    private ThirdLoginManager() {
        Log.d("ThirdLoginManager init");
        init();
    }

    public static ThirdLoginManager get() {
        if (ins == null) {
            ins = new ThirdLoginManager();
        }
        return ins;
    }

    private IThirdLogin getLoginModule(ThirdLoginType type) {
        return loginMap.get(type);
    }

    private void init() {
        loginMap = new ArrayMap<>();
        ThirdLoginType[] types = ThirdLoginType.values();
        for (ThirdLoginType type : types) {
            if(!hasLoginModule(type)){
                IThirdLogin login = createThirdLogin(type);
                if (login != null) {
                    loginMap.put(type, login);
                } else {
                    Log.d("缺乏第三方登录库："+type.name());
                }
            }
        }
    }


    /**
     * A provider that is not loaded is reported as code 1 with a null result.
     */
    private void thirdLogin(ThirdLoginType type, ApiCallBack<UserEntityResult> back) {
        if (hasLoginModule(type)) {
            getLoginModule(type).login(back);
        } else {
            Log.d("login sdk null");
            back.onFinished(1, null);
        }
    }

    //登出所有第三方登录
    public void allSignOut() {
        for (Map.Entry<ThirdLoginType, IThirdLogin> next : loginMap.entrySet()) {
            ThirdLoginType type = next.getKey();
            getLoginModule(type).signOut();
        }
    }

    /**
     * 绑定第三方登录
     */
    public void bindThirdAccount(ThirdLoginType type, ApiCallBack<UserEntityResult> back) {
        thirdLogin(type, back);
    }

    public void clearFbToken() {
        if (hasLoginModule(ThirdLoginType.FACEBOOK)) {
            getLoginModule(ThirdLoginType.FACEBOOK).clearToken();
        }
    }

    /**
     * Returns a new instance only when the named class exists, implements IThirdLogin and can be
     * built with newInstance; any failure is logged and gives null.
     */
    public IThirdLogin createThirdLogin(ThirdLoginType type) {
        try {
            if (IThirdLogin.class.isAssignableFrom(Class.forName(type.getClassName()))) {
                IThirdLogin login = (IThirdLogin) Class.forName(type.getClassName()).newInstance();
                Log.d("createThirdLogin:" + type.getName());
                return login;
            }
        } catch (Exception e) {
            Log.e("createThirdLogin:" + e);
        }
        return null;
    }

    /**
     * Lists the loaded providers' names with "google" moved to the front; the others follow the
     * map's iteration order.
     */
    public List<String> getAllThirdLogin() {
        List<String> list = new ArrayList<>();
        for (Map.Entry<ThirdLoginType, IThirdLogin> next : loginMap.entrySet()) {
            String name = next.getKey().getName();
            if(name.equals("google")){
                list.add(0,name);
            }else{
                list.add(name);
            }
        }
        return list;
    }

    public ApiCallBack<UserEntityResult> getApiCallBack() {
        return mApiCallBack;
    }

    /**
     * Empty string when the Facebook module is not loaded.
     */
    public String getFbToken() {
        if (hasLoginModule(ThirdLoginType.FACEBOOK)) {
            return getLoginModule(ThirdLoginType.FACEBOOK).getToken();
        }
        return "";
    }

    public boolean hasLoginModule(ThirdLoginType type) {
        return loginMap.containsKey(type);
    }



    /**
     * The callback is stored before the login starts, so getApiCallBack returns it while the login
     * runs.
     */
    public void login(ThirdLoginType type, ApiCallBack<UserEntityResult> back) {
        mApiCallBack = back;
        thirdLogin(type, back);
    }


    /**
     * Every loaded module receives each activity result, whatever the request code.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        Log.d("ThirdLoginManage onActivityResult, requestCode = " + requestCode);
        Set<ThirdLoginType> keys = loginMap.keySet();
        for (ThirdLoginType key : keys) {
            getLoginModule(key).onActivityResult(requestCode, resultCode, data);
        }
    }

    //登出某个第三方登录
    public void signOut(ThirdLoginType type) {
        if (hasLoginModule(type)) {
            getLoginModule(type).signOut();
        }
    }

}
