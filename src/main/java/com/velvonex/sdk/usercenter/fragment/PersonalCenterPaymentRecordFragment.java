/*
 * Hosts a fixed web page in a WebViewBase that is built in code and added to the layout container.
 * A progress bar and text cover the page until loading reports 100. Back, whether from the key or
 * from the view model's backEvent, first walks the web page history. It leaves for
 * PersonalCenterActivity only when no history is left. The WebView is destroyed and dropped when
 * the fragment is destroyed.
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
import com.velvonex.sdk.usercenter.activity.PersonalCenterActivity;
import com.velvonex.sdk.usercenter.databinding.JhPersonalCenterPaymentRecordFragmentBinding;
import com.velvonex.sdk.usercenter.viewModel.PersonalCenterPaymentRecordViewModel;

public class PersonalCenterPaymentRecordFragment extends BaseFragment<JhPersonalCenterPaymentRecordFragmentBinding,
        PersonalCenterPaymentRecordViewModel> implements WebViewProgressChanged {

    private String webUrl;
    private WebViewBase mWebView;

    @Override
    public int initContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return R.layout.jh_personal_center_payment_record_fragment;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    public void initParam() {
        // The address is fixed here, and the fragment arguments are never read.
        webUrl = "https://payment.example/pay/module/paymentrecord.html#/";
    }

    @Override
    public void initData() {
        // The view is built from the context AppManager supplies rather than the fragment's own.
        // addJsInterface runs before loadUrl, so the interface is in place for the first page.
        mWebView = new WebViewBase(AppManager.getIns().getContext());
        mWebView.addJsInterface();
        mWebView.setWebViewProgressChanged(this);
        // Both sides use MATCH_PARENT so the page fills jhWebviewLayout.
        binding.jhWebviewLayout.addView(mWebView, FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        //加载URL到WebView中显示
        mWebView.loadUrl(webUrl);
    }

    @Override
    public void initViewObservable() {
        // This event and isBackPressed both go through back(), so the two exits behave the same.
        viewModel.uc.backEvent.observe(this, o -> back());
    }

    @Override
    public boolean isLeftPosition() {
        return true;
    }

    @Override
    public boolean isBackPressed() {
        back();
        return true;
    }

    private void back() {
        // The null check covers a back() call after onDestroy has released the view. In that case
        // back() goes straight to PersonalCenterActivity.
        if (mWebView != null && mWebView.canGoBack()) {
            mWebView.goBack();
        } else {
            startActivity(PersonalCenterActivity.class);
            finishNoAnim();
        }
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        // At 100 the bar and text hide and the page appears. Below that, for example at 40, the
        // bar is set to 40 and the page stays INVISIBLE, which keeps its layout space while
        // hidden.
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
        // The view is released after super.onDestroy, and the field is cleared so later calls skip
        // the web history.
        if (mWebView != null) {
            mWebView.onDestroyWebview();
            mWebView = null;
        }
    }
}
