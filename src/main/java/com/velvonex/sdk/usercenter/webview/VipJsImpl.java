/*
 * Exposes methods that page JavaScript can call through the WebView bridge: reading the signed-in
 * user and role, forwarding HTTP requests, opening links, sharing, saving results and leaving the
 * page. Calls arrive off the UI thread, so work that touches views is moved to the main thread or
 * the shared handler. Answers go back to the page through onCallback, which evaluates a named
 * JavaScript function. Several entry points finish the hosting Activity, which the constructor
 * takes from the given context.
 */
package com.velvonex.sdk.usercenter.webview;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.webkit.JavascriptInterface;

import com.velvonex.sdk.VelvoNexSDK;
import com.velvonex.sdk.base.UserManager;
import com.velvonex.sdk.configuration.CoreConfig;
import com.velvonex.sdk.database.entity.UserEntity;
import com.velvonex.sdk.entity.RoleEntity;
import com.velvonex.sdk.http.SdkHttpData;
import com.velvonex.sdk.http.WebViewHttpData;
import com.velvonex.sdk.ui.webview.BaseJsImpl;
import com.velvonex.sdk.ui.webview.WebViewBase;
import com.velvonex.sdk.utils.ApkInfo;
import com.velvonex.sdk.utils.Log;
import com.velvonex.sdk.utils.ShareUtil;
import com.velvonex.sdk.utils.StringUtil;
import com.velvonex.sdk.utils.ThreadPoolUtils;

import java.util.Date;

import org.json.JSONObject;

public class VipJsImpl extends BaseJsImpl {
    private final Activity activity;

    public VipJsImpl(Context context, WebViewBase webView) {
        super(context, webView);
        // The context must be an Activity; any other Context fails this cast.
        activity = (Activity) context;
    }

    /**
     * Runs method(params) in the page by loading a javascript: URL on the shared handler's thread.
     * params is inserted as raw script, so onCallback("updateInfo", "1") runs updateInfo(1).
     */
    private void onCallback(final String method, final String params) {
        ThreadPoolUtils.getHandler().post(new Runnable() {
            @Override
            public void run() {
                Log.d("PayJsImpl callback method = " + method + ", params = " + params);
                mWebView.loadUrl("javascript:" + method + "(" + params + ")");
            }
        });
    }

    // 转发网页发起的请求，结果回调给网页，close为1时关闭页面
    private void sendRequest(String uri, JSONObject body, final String callback, final int close) {
        // A leading "/v1/" is dropped before posting, so "/v1/task/list" is sent as "task/list".
        String url = uri;
        if (url.startsWith("/v1/")) {
            url = url.substring(4);
        }
        WebViewHttpData.getInstance().webViewPostRequest(url, body, (resultCode, apiEntity) -> {
            // The response is passed to the page whatever resultCode is. The page is closed only
            // after that response arrives.
            onCallback(callback, apiEntity);
            if (close == 1) {
                activity.finish();
            }
        });
    }

    @Override
    @JavascriptInterface
    public String getUser() {
        Log.d("VIPJavaScriptInterface getUser invoke");
        JSONObject data = new JSONObject();
        UserEntity userEntity = UserManager.newInstance().getUser();
        RoleEntity roleEntity = UserManager.newInstance().getRoleInfo();
        try {
            Log.d("language:" + StringUtil.getLocalLanguage());
            data.put("language", StringUtil.getCompatLanguage());
            data.put("sdkAppId", CoreConfig.getInstance().getAppId());
            if (userEntity != null && mWebView.isOwnPage()) {
                data.put("sdkEmail", UserManager.newInstance().getUser().getEmail());
                data.put("sdkTel", UserManager.newInstance().getUser().getPhone());
                data.put("sdkUid", UserManager.newInstance().getUser().getUserId());
                data.put("sdkUserName", UserManager.newInstance().getUser().getUserName());
                data.put("sdkToken", UserManager.newInstance().getUser().getAccessToken());
            }
            if (roleEntity != null) {
                data.put("roleId", UserManager.newInstance().getRoleInfo().getRoleId());
                data.put("roleName", UserManager.newInstance().getRoleInfo().getRoleName());
                data.put("serverId", UserManager.newInstance().getRoleInfo().getServerId());
                data.put("serverName", UserManager.newInstance().getRoleInfo().getServerName());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return data.toString();
    }

    @JavascriptInterface
    public void goToScore() {
        Log.d("goToScore");
        activity.finish();
        ThreadPoolUtils.getHandler().postDelayed(new Runnable() {
            @Override
            public void run() {
                VelvoNexSDK.newInstance().showFeedback(ApkInfo.getPkgName());
            }
        }, 300);
    }

    @JavascriptInterface
    public void jumpToLink(String info) {
        try {
            Log.d("jumpToLink:" + info);
            JSONObject jsonObject = new JSONObject(info);
            int jump_type = jsonObject.optInt("jump_type");
            String jump_link = jsonObject.optString("jump_link");
            String task_id = jsonObject.optString("task_id");
            String activity_id = jsonObject.optString("activity_id");
            if (TextUtils.isEmpty(activity_id) || TextUtils.isEmpty(task_id)) {
                // 参数错误
                return;
            }
            ThreadPoolUtils.runOnMainThread(() -> {
                String jump_title = "";
                if (jump_type == 1) {
                    jump_title = jsonObject.optString("jump_title");
                }
                ApkInfo.jumpToLink(jump_title, jump_link, jump_type);
                // Task completion is reported after the link opens, and its result reaches the
                // page as updateInfo(1) or updateInfo(0).
                SdkHttpData.getInstance().taskComplete(task_id, activity_id, (resultCode, apiEntity) ->
                {
                    if (resultCode == 0) {
                        onCallback("updateInfo", "1");
                    } else {
                        onCallback("updateInfo", "0");
                    }
                });

                // The Activity finishes at once, without waiting for the taskComplete reply.
                activity.finish();
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @JavascriptInterface
    public void postMessage(String info) {

        try {
            JSONObject jsonObject = new JSONObject(info);
            JSONObject data = jsonObject.optJSONObject("data");

            int action = jsonObject.optInt("action");
            if (action == 3) {
                sendRequest(data.optString("uri"), data.optJSONObject("body"), data.optString("callback"), data.optInt("close"));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @JavascriptInterface
    public void putResult(String info) {
        if (!TextUtils.isEmpty(info)) {
            try {
                Log.d("putResult:" + info);
                JSONObject jsonObject = new JSONObject(info);
                String type = jsonObject.optString("type");
                String content = jsonObject.optString("content");
                if (TextUtils.isEmpty(type) || TextUtils.isEmpty(content)) {
                    return;
                }
                if ("email".equals(type)) {
                    UserEntity userEntity = UserManager.newInstance().getUser();
                    userEntity.setExtra(content);
                    userEntity.setCreateTime(new Date());
                    UserManager.newInstance().saveUser(userEntity);
                } else if ("phone".equals(type)) {
                    UserEntity userEntity = UserManager.newInstance().getUser();
                    userEntity.setPhone(content);
                    userEntity.setCreateTime(new Date());
                    UserManager.newInstance().saveUser(userEntity);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @JavascriptInterface
    public void share(String info) {
        try {
            Log.d("share:" + info);
            JSONObject jsonObject = new JSONObject(info);
            int shard_id = jsonObject.optInt("shard_id");
            String task_id = jsonObject.optString("task_id");
            String activity_id = jsonObject.optString("activity_id");
            if (TextUtils.isEmpty(activity_id) || TextUtils.isEmpty(task_id)) {
                // 参数错误
                return;
            }
            ThreadPoolUtils.runOnMainThread(() -> ShareUtil.shareFromId(activity, shard_id, (resultCode, data) ->
            {
                if (resultCode == 0) {
                    SdkHttpData.getInstance().taskComplete(task_id, activity_id, (resultCode1, apiEntity) ->
                    {
                        if (resultCode1 == 0) {
                            onCallback("updateInfo", "1");
                        } else {
                            onCallback("updateInfo", "0");
                        }
                    });
                } else {
                    onCallback("updateInfo", "0");
                }
            }));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
