/*
 * Displays one web page whose address arrives in the "url" argument, in a WebViewBase created in
 * code. A progress bar covers the page until loading reports 100. Unlike the payment record
 * screen, no JavaScript interface is added. Back, from the key or the view model's backEvent,
 * steps through the page history first. Once none is left, it reopens the policy list through
 * startContainerActivity and closes this screen. The WebView is destroyed with the fragment.
 */
package com.velvonex.sdk.usercenter.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;

import com.velvonex.mvvm.base.AppManager;
import com.velvonex.mvvm.base.BaseFragment;
import com.velvonex.sdk.ui.webview.WebViewBase;
import com.velvonex.sdk.ui.webview.WebViewProgressChanged;
import com.velvonex.sdk.usercenter.BR;
import com.velvonex.sdk.usercenter.R;
import com.velvonex.sdk.usercenter.databinding.JhPersonalCenterPolicyFragmentBinding;
import com.velvonex.sdk.usercenter.viewModel.PersonalCenterPolicyViewModel;

public class PersonalCenterPolicyFragment extends BaseFragment<JhPersonalCenterPolicyFragmentBinding,
        PersonalCenterPolicyViewModel> implements WebViewProgressChanged {

    private String url;
    private WebViewBase mWebView;

    @Override
    public int initContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return R.layout.jh_personal_center_policy_fragment;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    public void initParam() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            // Without arguments url stays null, and that null is what initData hands to loadUrl.
            url = bundle.getString("url");
        }
    }

    @Override
    public void initData() {
        // The view is built from the AppManager context, not the fragment's, and is added as a
        // full-size child of jhWebviewLayout.
        mWebView = new WebViewBase(AppManager.getIns().getContext());
        mWebView.setWebViewProgressChanged(this);
        binding.jhWebviewLayout.addView(mWebView, FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        //加载URL到WebView中显示
        mWebView.loadUrl(url);
    }

    @Override
    public void initViewObservable() {
        // Shares back() with isBackPressed, so both exits walk history before leaving.
        viewModel.uc.backEvent.observe(this, o -> back());
    }

    @Override
    public boolean isBackPressed() {
        back();
        return true;
    }

    private void back() {
        // The null check covers calls made after onDestroy has cleared the field.
        if (mWebView != null && mWebView.canGoBack()) {
            mWebView.goBack();
        } else {
            // The list fragment is passed by its canonical class name, so the container activity
            // can rebuild that screen.
            startContainerActivity(PersonalCenterPolicyListFragment.class.getCanonicalName());
            finishNoAnim();
        }
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        // Below 100, for example at 65, the bar is set to 65 and the page stays INVISIBLE. At 100
        // the bar and text go GONE and the page becomes VISIBLE.
        if (newProgress == 100) {
            binding.jhProgress.setVisibility(View.GONE);
            binding.jhProgressTv.setVisibility(View.GONE);
            binding.jhWebviewLayout.setVisibility(View.VISIBLE);
        } else {
            binding.jhProgress.setVisibility(View.VISIBLE);
            binding.jhProgressTv.setVisibility(View.VISIBLE);
            binding.jhProgress.setProgress(newProgress);
            binding.jhWebviewLayout.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The view is destroyed after super.onDestroy, and the field is then set to null.
        if (mWebView != null) {
            mWebView.onDestroyWebview();
            mWebView = null;
        }
    }
}
