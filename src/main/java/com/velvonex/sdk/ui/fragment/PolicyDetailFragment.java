/*
 * Shows a policy page in a web view inside a data-bound fragment, reading the title and url from
 * the fragment's "title" and "url" arguments. initParam must run before initData. initData passes
 * a non-empty title to the view model, then builds a WebViewBase with text zoom at 120 percent,
 * adds it to the layout and loads the url. Progress callbacks keep a progress bar and text up
 * until loading reaches 100, and onDestroy releases the web view.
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
import com.velvonex.sdk.core.databinding.JhPolicyDetailFragmentBinding;
import com.velvonex.sdk.ui.viewModel.PolicyDetailViewModel;
import com.velvonex.sdk.ui.webview.WebViewBase;
import com.velvonex.sdk.ui.webview.WebViewProgressChanged;

public class PolicyDetailFragment extends BaseFragment<JhPolicyDetailFragmentBinding, PolicyDetailViewModel> implements WebViewProgressChanged {
    private String title;
    private String url;
    private WebViewBase mWebView;

    @Override
    public int initContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return R.layout.jh_policy_detail_fragment;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    public void initParam() {
        Bundle bundle = getArguments();
        // With no arguments, both fields stay null, so no title is set and no page loads.
        if (bundle != null) {
            title = bundle.getString("title");
            url = bundle.getString("url");
        }
    }

    @Override
    public void initData() {
        if (!TextUtils.isEmpty(title)) {
            viewModel.setTitle(title);
        }
        initWebView();
    }

    public void initWebView() {
        // Built from the AppManager context rather than the fragment's own, and added to the
        // layout in code instead of being declared in it.
        mWebView = new WebViewBase(AppManager.getIns().getContext());
        mWebView.setTextZoom(120);
        mWebView.setWebViewProgressChanged(this);
        binding.jhWebviewLayout.addView(mWebView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        if (!TextUtils.isEmpty(url)) {
            mWebView.loadUrl(url);
        }
    }

    @Override
    public boolean isBackPressed() {
        finishAnim();
        return true;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The null check covers a fragment destroyed before initWebView ran; nulling drops the
        // reference to the released view.
        if(mWebView != null){
            mWebView.onDestroyWebview();
            mWebView = null;
        }
    }

    @Override
    public void onProgressChanged(WebView webView, int progress) {
        // Until progress reaches 100, the web layout is INVISIBLE rather than GONE, so it keeps
        // its size while the bar shows the value; for example, 40 fills the bar to 40.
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
    
}
