package com.velvonex.sdk.ui.webview;

import android.webkit.WebView;

/**
 * Receives the page load progress (0 to 100) of a WebViewBase.
 */
public interface WebViewProgressChanged {
    void onProgressChanged(WebView view, int newProgress);
}
