package com.velvonex.sdk.usercenter.webview;

import android.app.Activity;
import android.webkit.JavascriptInterface;

import com.velvonex.sdk.http.WebViewHttpData;
import com.velvonex.sdk.ui.webview.BaseJsImpl;
import com.velvonex.sdk.ui.webview.WebViewBase;
import com.velvonex.sdk.utils.Log;

import org.json.JSONObject;

/**
 * Bridge of the delete-account page (window.android). The page learns who is logged in through
 * getUser and sends its delete request through postMessage, signed by the SDK like the event pages'
 * requests. Closing the page (close 1) ends the screen, which logs the account out.
 */
public class AccountDeleteJsImpl extends BaseJsImpl {
    private final Activity activity;

    public AccountDeleteJsImpl(Activity activity, WebViewBase webView) {
        super(activity, webView);
        this.activity = activity;
    }

    /**
     * {"action": 3, "data": {"uri": path under the API base, "body": {...}, "callback": JS function
     * that gets the answer (null on failure), "close": 1 to close the page after a success}}.
     */
    @JavascriptInterface
    public void postMessage(String info) {
        try {
            JSONObject jsonObject = new JSONObject(info);
            JSONObject data = jsonObject.optJSONObject("data");
            if (jsonObject.optInt("action") != 3 || data == null) {
                return;
            }
            String callback = data.optString("callback");
            int close = data.optInt("close");
            WebViewHttpData.getInstance().webViewPostRequest(data.optString("uri"), data.optJSONObject("body"),
                    (resultCode, result) -> {
                        Log.d("AccountDeleteJsImpl " + callback + ": " + resultCode);
                        mWebView.loadUrl("javascript:" + callback + "(" + result + ")");
                        if (resultCode == 0 && close == 1) {
                            activity.finish();
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
