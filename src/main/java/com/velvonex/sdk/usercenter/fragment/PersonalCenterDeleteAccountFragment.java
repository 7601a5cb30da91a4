/*
 * Account deletion screen. It hosts the configured deletion page in a WebView that is created in
 * code, with a JavaScript bridge bound to this activity. A progress bar and label cover the page
 * until loading reaches 100. When the soft keyboard hides, the window goes back to immersive
 * fullscreen. On destroy, the WebView is released, the user is logged out and the host's logout
 * callback is called, whether or not the deletion went ahead.
 */
package com.velvonex.sdk.usercenter.fragment;

import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebView;

import androidx.annotation.Nullable;

import com.velvonex.mvvm.base.AppManager;
import com.velvonex.mvvm.base.BaseFragment;
import com.velvonex.sdk.VelvoNexSDK;
import com.velvonex.sdk.common.SdkInfo;
import com.velvonex.sdk.entity.InitEntity;
import com.velvonex.sdk.login.LoginUiManager;
import com.velvonex.sdk.ui.webview.WebViewBase;
import com.velvonex.sdk.ui.webview.WebViewProgressChanged;
import com.velvonex.sdk.usercenter.BR;
import com.velvonex.sdk.usercenter.R;
import com.velvonex.sdk.usercenter.databinding.JhPersonalCenterDeleteAccountFragmentBinding;
import com.velvonex.sdk.usercenter.viewModel.PersonalCenterDeleteAccountViewModel;
import com.velvonex.sdk.usercenter.webview.AccountDeleteJsImpl;
import com.velvonex.sdk.utils.SoftKeyBoardListener;

/**
 * 注销账号页面
 */
public class PersonalCenterDeleteAccountFragment extends BaseFragment<JhPersonalCenterDeleteAccountFragmentBinding,
        PersonalCenterDeleteAccountViewModel> implements WebViewProgressChanged {
    /**
     * Created in initWebView and added to jhWebviewLayout. It is set to null after being
     * destroyed.
     */
    private WebViewBase mWebView;

    @Override
    public int initContentView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return R.layout.jh_personal_center_delete_account_fragment;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    public void initData() {
        // The WebView is built even when no deletion URL is configured. In that case it stays
        // blank and nothing is loaded.
        InitEntity.TermAgreementConfig termAgreementConfig = SdkInfo.get().getTermAgreementConfig();
        initWebView();
        if (!TextUtils.isEmpty(termAgreementConfig.getAccountDeleteUrl())) {
            mWebView.loadUrl(termAgreementConfig.getAccountDeleteUrl());
        }
        setSoftKeyBoardListener();
    }

    public void initWebView() {
        // Built with the application context from AppManager, not the activity.
        mWebView = new WebViewBase(AppManager.getIns().getContext());
        mWebView.setWebViewProgressChanged(this);
        // The bridge gets both the activity and the WebView, so page scripts can act on the screen
        // that hosts them.
        mWebView.addJavascriptInterface(new AccountDeleteJsImpl(getActivity(), mWebView));
        // Fills the container. Until the first progress report, the container keeps whatever
        // visibility the layout gives it.
        binding.jhWebviewLayout.addView(mWebView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    @Override
    public boolean isBackPressed() {
        // Back closes with animation and always consumes the event.
        finishAnim();
        return true;
    }

    /**
     * Leaving this screen by any path logs the user out and notifies the host app. The logout
     * result is ignored by the empty callback.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mWebView != null) {
            mWebView.onDestroyWebview();
            mWebView = null;
        }
        LoginUiManager.get().logout((code, data) -> {
        });
        // getIAccountActionCallback is called without a null check, so a callback must be
        // registered.
        VelvoNexSDK.newInstance().getIAccountActionCallback().onAccountLogout();
    }

    @Override
    public boolean isLeftPosition() {
        return true;
    }

    @Override
    public void onProgressChanged(WebView view, int progress) {
        // Only exactly 100 counts as loaded. For example, 99 keeps the page invisible with the bar
        // at 99.
        if (progress == 100) {
            binding.jhProgress.setVisibility(View.GONE);
            binding.jhProgressTv.setVisibility(View.GONE);
            binding.jhWebviewLayout.setVisibility(View.VISIBLE);
        } else {
            binding.jhProgress.setVisibility(View.VISIBLE);
            binding.jhProgressTv.setVisibility(View.VISIBLE);
            binding.jhProgress.setProgress(progress);
            binding.jhWebviewLayout.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * 软键盘控制
     */
    private void setSoftKeyBoardListener() {
        SoftKeyBoardListener softKeyBoardListener = new SoftKeyBoardListener(getActivity());

        // Only the hide event is handled, to restore fullscreen after typing in the page.
        softKeyBoardListener.setOnSoftKeyBoardChangeListener(new SoftKeyBoardListener.OnSoftKeyBoardChangeListener() {
            @Override
            public void keyBoardShow(int height) {
            }

            @Override
            public void keyBoardHide(int height) {
                hideBottomUIMenu();
            }
        });
    }

    /**
     * 隐藏虚拟按键，并且全屏
     */
    private void hideBottomUIMenu() {
        // Catches, for example, a NullPointerException from getActivity when the fragment is no
        // longer attached.
        try {
            Window window = getActivity().getWindow();
            if (window != null) {
                View decorView = window.getDecorView();
                // The sticky immersive flags let the bars reappear briefly on a swipe and then
                // hide again.
                int uiOptions = View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                        | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION // hide nav bar
                        | View.SYSTEM_UI_FLAG_FULLSCREEN // hide status bar
                        | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_IMMERSIVE
                        | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
                decorView.setSystemUiVisibility(uiOptions);
                window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
                window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                // setFlags with the same value and mask sets the translucent status flag that
                // addFlags just added.
                window.setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS,
                        WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                final WindowManager.LayoutParams attributes = window.getAttributes();
                // Display cutout mode exists only from API 28. Short-edges mode lets content draw
                // into the notch area.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                    attributes.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
                    window.setAttributes(attributes);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
