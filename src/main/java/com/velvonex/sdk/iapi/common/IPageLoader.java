/*
 * The three signatures match those of WebViewClient's started, finished and error callbacks, so an
 * implementation gets the same view, URL, favicon, request and error types.
 */
package com.velvonex.sdk.iapi.common;

import android.graphics.Bitmap;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;

/**
 * Page-load events of a WebViewBase.
 */
public interface IPageLoader {
    void onPageStarted(WebView view, String url, Bitmap favicon);

    void onPageFinished(WebView view, String url);

    void onPageError(WebView view, WebResourceRequest request, WebResourceError error);
}
