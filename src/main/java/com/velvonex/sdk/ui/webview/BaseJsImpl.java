package com.velvonex.sdk.ui.webview;

import android.content.Context;
import android.webkit.JavascriptInterface;

import com.velvonex.sdk.base.UserManager;
import com.velvonex.sdk.configuration.CoreConfig;
import com.velvonex.sdk.database.entity.UserEntity;
import com.velvonex.sdk.utils.StringUtil;

import org.json.JSONObject;

/**
 * Object a page reaches as window.android (see WebViewBase). Subclasses add the calls their pages
 * make and call back into the page through mWebView.
 */
public class BaseJsImpl {
    protected final Context mContext;
    protected final WebViewBase mWebView;

    public BaseJsImpl(Context context, WebViewBase webView) {
        mContext = context;
        mWebView = webView;
    }

    /**
     * The page's language, the game's app id and, when someone is logged in and the page is the
     * SDK's own, who it is, as JSON.
     */
    @JavascriptInterface
    public String getUser() {
        JSONObject data = new JSONObject();
        UserEntity userEntity = UserManager.newInstance().getUser();
        try {
            data.put("language", StringUtil.getCompatLanguage());
            data.put("sdkAppId", CoreConfig.getInstance().getAppId());
            if (userEntity != null && mWebView.isOwnPage()) {
                data.put("sdkUid", userEntity.getUserId());
                data.put("sdkUserName", userEntity.getUserName());
                data.put("sdkToken", userEntity.getAccessToken());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return data.toString();
    }
}
