package com.velvonex.sdk.ui.webview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.ViewGroup;
import android.webkit.URLUtil;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.velvonex.sdk.iapi.common.IPageLoader;

import java.util.Locale;

/**
 * WebView of the SDK pages: JavaScript and DOM storage on, links open in this view, load progress
 * goes to the WebViewProgressChanged and page start, finish and main-frame errors go to the
 * IPageLoader, when set. A page that a link led to from another origin is not told who the
 * user is.
 */
public class WebViewBase extends WebView {
    /**
     * Name under which a page reaches the registered JS object (window.android).
     */
    private static final String JS_NAME = "android";

    private WebViewProgressChanged mWebViewProgressChanged;
    private IPageLoader mPageLoader;
    /**
     * Origin of the page the SDK loaded, and of the page now shown; read on the JS bridge thread.
     */
    private volatile String mOwnOrigin;
    private volatile String mPageOrigin;

    @SuppressLint("SetJavaScriptEnabled")
    public WebViewBase(Context context) {
        super(context);
        WebSettings settings = getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                if (mWebViewProgressChanged != null) {
                    mWebViewProgressChanged.onProgressChanged(view, newProgress);
                }
            }
        });
        setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                mPageOrigin = origin(url);
                if (mPageLoader != null) {
                    mPageLoader.onPageStarted(view, url, favicon);
                }
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                if (mPageLoader != null) {
                    mPageLoader.onPageFinished(view, url);
                }
            }

            /**
             * Only a failed page counts; a missing image or script of a loaded page does not.
             */
            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                if (mPageLoader != null && request.isForMainFrame()) {
                    mPageLoader.onPageError(view, request, error);
                }
            }
        });
    }

    @Override
    public void loadUrl(String url) {
        if (URLUtil.isNetworkUrl(url)) {
            mOwnOrigin = mPageOrigin = origin(url);
        }
        super.loadUrl(url);
    }

    /**
     * Whether the page now shown comes from the origin that the SDK loaded.
     */
    public boolean isOwnPage() {
        return mOwnOrigin != null && mOwnOrigin.equals(mPageOrigin);
    }

    private static String origin(String url) {
        Uri uri = Uri.parse(url);
        String origin = uri.getScheme() + "://" + uri.getHost() + ":" + uri.getPort();
        return origin.toLowerCase(Locale.ROOT);
    }

    /**
     * Registers jsImpl as window.android, replacing an object registered before.
     */
    public void addJavascriptInterface(Object jsImpl) {
        addJavascriptInterface(jsImpl, JS_NAME);
    }

    /**
     * Registers the plain bridge, for pages that only ask who the user is.
     */
    public void addJsInterface() {
        addJavascriptInterface(new BaseJsImpl(getContext(), this));
    }

    public void setIPageLoader(IPageLoader pageLoader) {
        mPageLoader = pageLoader;
    }

    public void setTextZoom(int textZoom) {
        getSettings().setTextZoom(textZoom);
    }

    public void setWebViewProgressChanged(WebViewProgressChanged webViewProgressChanged) {
        mWebViewProgressChanged = webViewProgressChanged;
    }

    /**
     * Detaches the view, drops the listeners and the JS object and frees the WebView. It cannot be
     * used afterwards.
     */
    public void onDestroyWebview() {
        mWebViewProgressChanged = null;
        mPageLoader = null;
        ViewGroup parent = (ViewGroup) getParent();
        if (parent != null) {
            parent.removeView(this);
        }
        stopLoading();
        removeJavascriptInterface(JS_NAME);
        clearHistory();
        destroy();
    }
}
