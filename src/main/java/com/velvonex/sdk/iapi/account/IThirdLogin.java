package com.velvonex.sdk.iapi.account;

import android.content.Intent;

import com.velvonex.sdk.iapi.callback.ApiCallBack;
import com.velvonex.sdk.iapi.callback.UserEntityResult;

/**
 * Base for third-party login modules. ThirdLoginManager creates them by class name, so each needs
 * a public no-argument constructor.
 */
public abstract class IThirdLogin {

    public abstract void login(ApiCallBack<UserEntityResult> apiCallBack);

    /**
     * Gets every activity result forwarded and must ignore request codes it did not start.
     */
    public abstract void onActivityResult(int requestCode, int resultCode, Intent data);

    public abstract void signOut();

    public void clearToken() {
    }

    public String getToken() {
        return null;
    }
}
