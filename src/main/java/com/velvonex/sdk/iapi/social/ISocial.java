package com.velvonex.sdk.iapi.social;

import android.app.Activity;
import android.content.Intent;

import com.velvonex.sdk.iapi.callback.ApiCallBack;

/**
 * A social module, loaded by SocialManager through its static getInstance(). A module that does
 * not share answers code 1.
 */
public interface ISocial {
    default void share(Activity activity, IShareParams shareParams, ApiCallBack<String> apiCallBack) {
        apiCallBack.onFinished(1, "share not supported");
    }

    default void share(IShareParams shareParams, ApiCallBack<String> apiCallBack) {
        apiCallBack.onFinished(1, "share not supported");
    }

    /**
     * Gets every activity result forwarded and must ignore request codes it did not start.
     */
    void onActivityResult(int requestCode, int resultCode, Intent data);
}
