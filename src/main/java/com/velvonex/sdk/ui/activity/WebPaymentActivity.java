/*
 * Hosts a web payment page in a WebViewBase that is created in code and added to jhRoot. initParam
 * reads the PayEntity and the page URL from the intent. initData builds the web view, binds a
 * PayJsImpl bridge to it and loads the URL. This activity receives the page callbacks through
 * IPageLoader, showing a progress dialog or swapping in jhFailLayout on error. The back button and
 * the view model's close event both open the bridge's quit dialog, a retry event reloads the URL,
 * and activity results are passed on to PayManager.
 */
package com.velvonex.sdk.ui.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;

import androidx.lifecycle.Observer;

import com.velvonex.mvvm.base.BaseActivity;
import com.velvonex.sdk.common.SdkInfo;
import com.velvonex.sdk.core.BR;
import com.velvonex.sdk.core.R;
import com.velvonex.sdk.core.databinding.JhWebPaymentActivityBinding;
import com.velvonex.sdk.entity.PayEntity;
import com.velvonex.sdk.iapi.common.IPageLoader;
import com.velvonex.sdk.pay.PayManager;
import com.velvonex.sdk.ui.viewModel.WebPaymentViewModel;
import com.velvonex.sdk.ui.webview.PayJsImpl;
import com.velvonex.sdk.ui.webview.WebViewBase;
import com.velvonex.sdk.utils.AndroidBug5497Workaround;
import com.velvonex.sdk.utils.Log;

public class WebPaymentActivity extends BaseActivity<JhWebPaymentActivityBinding, WebPaymentViewModel> implements IPageLoader{

    private WebViewBase mWebViewBase;
    private PayJsImpl payJs;
    private PayEntity mPayInfo;
    private String webUrl;

    @Override
    public void finish() {
        finishAnim();
    }

    @Override
    public void onAttachedToWindow() {
        setRootWidthAndHeight();
    }

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.jh_web_payment_activity;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    public void initData() {
        // The web view is built with the application context and registered as the page loader
        // before anything loads, so onPageStarted, onPageFinished and onPageError arrive here. The
        // -1, -1 passed to addView is MATCH_PARENT for width and height. When no URL was passed,
        // nothing is loaded and the failure layout is shown instead.
        mWebViewBase = new WebViewBase(getApplication());
        mWebViewBase.setIPageLoader(this);
        payJs = new PayJsImpl(this,mWebViewBase,mPayInfo);
        mWebViewBase.addJavascriptInterface(payJs);
        binding.jhRoot.addView(mWebViewBase,-1,-1);
        if(!TextUtils.isEmpty(webUrl)){
            mWebViewBase.loadUrl(webUrl);
        }else{
            binding.jhFailLayout.setVisibility(View.VISIBLE);
            mWebViewBase.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void initParam() {
        // initData reads mPayInfo and webUrl, so both must be set before it runs. The bridge is
        // constructed with whatever value is here, null included.
        mPayInfo = (PayEntity) getIntent().getSerializableExtra("action_params");
        webUrl = getIntent().getStringExtra("web_pay_url");
    }

    @Override
    public void initViewObservable() {
        viewModel.uc.closeEvent.observe(this, o -> payJs.showPayQuitDialog());
        viewModel.uc.errorEvent.observe(this, new Observer() {
            @Override
            public void onChanged(Object o) {
                // Retry makes the web view visible again and reloads the same webUrl. A new load
                // error reaches onPageError again.
                mWebViewBase.setVisibility(View.VISIBLE);
                binding.jhFailLayout.setVisibility(View.GONE);
                mWebViewBase.loadUrl(webUrl);
            }
        });
    }

    @Override
    public void onBackPressed() {
        payJs.showPayQuitDialog();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        noHideBottomUIMenu = true;
        setScreenSize(SdkInfo.get().isLandscape(), SdkInfo.get().getScreenWidth(), SdkInfo.get().getScreenHeight());
        super.onCreate(savedInstanceState);
        AndroidBug5497Workaround.assistActivity(this);
        setBottomAndStartWindow();
    }

    @Override
    public boolean isLeftPosition() {
        return true;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.d(getClass().getSimpleName() + " handle activity result, resultCode = " + resultCode);
        PayManager.getInstance().onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        if(mWebViewBase !=null){
            mWebViewBase.onDestroyWebview();
        }
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                // Web history is walked first. While there is a page to go back to, the key press
                // is used for that and super.onKeyDown is skipped.
                if(mWebViewBase.canGoBack()){
                    Log.d( "mWebViewBase.goBack........");
                    mWebViewBase.goBack();
                    return false;
                }
                break;
            default:
                break;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        showProgressDialog(getString(R.string.jh_load_web_process));
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        hideProgressDialog();
    }

    @Override
    public void onPageError(WebView view, WebResourceRequest request, WebResourceError error) {
        // The failed page is replaced by about:blank before the web view is hidden, so the error
        // content does not stay inside it. INVISIBLE keeps the view's place in the layout.
        mWebViewBase.loadUrl("about:blank");
        binding.jhFailLayout.setVisibility(View.VISIBLE);
        mWebViewBase.setVisibility(View.INVISIBLE);
    }
}
