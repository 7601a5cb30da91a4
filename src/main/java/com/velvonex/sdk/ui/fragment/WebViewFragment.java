/*
 * Shows any page in a web view inside a data-bound fragment, taking the title and url from the
 * fragment's "title" and "url" arguments. initParam must run before initData. initData sets a
 * non-empty title on the view model, then builds a WebViewBase, adds it to the layout and loads a
 * non-empty url. Back presses step back through the web view's history and close the fragment only
 * when none remains. Progress callbacks swap a progress bar in for the page until loading reaches
 * 100, and onDestroy releases the web view.
 */
package com.velvonex.sdk.ui.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.velvonex.mvvm.base.AppManager;
import com.velvonex.mvvm.base.BaseFragment;
import com.velvonex.sdk.core.BR;
import com.velvonex.sdk.core.R;
import com.velvonex.sdk.core.databinding.JhWebViewFragmentBinding;
import com.velvonex.sdk.ui.viewModel.WebViewModel;
import com.velvonex.sdk.ui.webview.WebViewBase;
import com.velvonex.sdk.ui.webview.WebViewProgressChanged;

public class WebViewFragment extends BaseFragment<JhWebViewFragmentBinding, WebViewModel> implements WebViewProgressChanged {
    private String title;
    private String url;
    private WebViewBase mWebView;

    @Override
    public void initParam() {
        Bundle bundle = getArguments();
        // Missing arguments leave both fields null, so neither a title nor a page is loaded.
        if (bundle != null) {
            title = bundle.getString("title");
            url = bundle.getString("url");
        }
    }

    public void initWebView() {
        // Built from the AppManager context and added to the layout in code at full width and
        // height.
        mWebView = new WebViewBase(AppManager.getIns().getContext());
        mWebView.setWebViewProgressChanged(this);
        binding.jhWebviewLayout.addView(mWebView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        if (!TextUtils.isEmpty(url)) {
            mWebView.loadUrl(url);
        }
    }

    @Override
    public void initData() {
        if (!TextUtils.isEmpty(title)) {
            viewModel.setTitle(title);
        }
        initWebView();
    }

    public void back() {
        // With pages A and then B loaded, the first back returns to A and the second closes the
        // fragment. If mWebView is null, either before it is built or after onDestroy, this falls
        // straight to finishAnim.
        if (null != mWebView && mWebView.canGoBack()) {
            mWebView.goBack();
        } else {
            finishAnim();
        }
    }

    @Override
    public boolean isBackPressed() {
        back();
        return true;
    }

    @Override
    public int initContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return R.layout.jh_web_view_fragment;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    public void onProgressChanged(WebView webView, int progress) {
        // Until progress reaches 100, the web layout is INVISIBLE rather than GONE, keeping its
        // size while the bar shows the current percentage.
        if (progress == 100) {
            this.binding.jhProgress.setVisibility(View.GONE);
            this.binding.jhProgressTv.setVisibility(View.GONE);
            this.binding.jhWebviewLayout.setVisibility(View.VISIBLE);
        } else {
            this.binding.jhProgress.setVisibility(View.VISIBLE);
            this.binding.jhProgressTv.setVisibility(View.VISIBLE);
            this.binding.jhProgress.setProgress(progress);
            this.binding.jhWebviewLayout.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mWebView != null) {
            mWebView.onDestroyWebview();
            mWebView = null;
        }
    }
}
