/*
 * Hosts a WebView page for one user-center item passed in the intent extras. initParam reads the
 * item and an optional sub-activity id. initData sets the title, appends the id to the link as a
 * type query and builds the WebView, which fills the root layout and exposes a JavaScript bridge
 * named "android". Load progress keeps the page invisible behind a progress bar until it reaches
 * 100, then shows the page and updates the back button from the page history. Back, from the
 * system key or the view model's event, steps through web history before closing.
 */
package com.velvonex.sdk.usercenter.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;

import com.velvonex.mvvm.base.BaseActivity;
import com.velvonex.sdk.common.SdkInfo;
import com.velvonex.sdk.core.BR;
import com.velvonex.sdk.entity.UserCenterItem;
import com.velvonex.sdk.login.ThirdLoginManager;
import com.velvonex.sdk.social.SocialManager;
import com.velvonex.sdk.ui.webview.WebViewBase;
import com.velvonex.sdk.ui.webview.WebViewProgressChanged;
import com.velvonex.sdk.usercenter.R;
import com.velvonex.sdk.usercenter.databinding.JhPersonalCenterWebActivityBinding;
import com.velvonex.sdk.usercenter.viewModel.PersonalCenterWebViewModel;
import com.velvonex.sdk.usercenter.webview.VipJsImpl;
import com.velvonex.sdk.utils.Log;
import com.velvonex.sdk.utils.SoftKeyBoardListener;

public class PersonalCenterWebActivity extends BaseActivity<JhPersonalCenterWebActivityBinding,
        PersonalCenterWebViewModel> implements WebViewProgressChanged {

    /**
     * Created in initWebView and destroyed and cleared in onDestroy, which is why back() checks it
     * for null.
     */
    private WebViewBase mWebView;
    private UserCenterItem userCenterItem;
    private String jumpLink;
    private String subActivityId;

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.jh_personal_center_web_activity;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    public void initViewObservable() {
        viewModel.uc.backEvent.observe(this, s -> back());
    }

    @Override
    public void initParam() {
        Bundle bundle = getIntent().getExtras();
        // initData reads the title from userCenterItem without a check, so the item under
        // "action_params" is expected whenever this activity starts.
        if (bundle != null) {
            userCenterItem = (UserCenterItem) bundle.getSerializable("action_params");
            jumpLink = userCenterItem.getJumpLink();
            subActivityId = bundle.getString("sub_activity_id");
        }
    }

    private void setSoftKeyBoardListener() {
        SoftKeyBoardListener softKeyBoardListener = new SoftKeyBoardListener(this);
        softKeyBoardListener.setOnSoftKeyBoardChangeListener(new SoftKeyBoardListener.OnSoftKeyBoardChangeListener() {
            @Override
            public void keyBoardShow(int height) {
                // Bottom padding equal to the keyboard height pushes the page up so input fields
                // stay above the keyboard; hiding the keyboard resets it to zero.
                binding.jhRoot.setPadding(0, 0, 0, height);
            }

            @Override
            public void keyBoardHide(int height) {
                binding.jhRoot.setPadding(0, 0, 0, 0);
            }
        });
    }

    @Override
    public void initData() {
        setSoftKeyBoardListener();
        viewModel.setTitle(userCenterItem.getTitle());
        if (!TextUtils.isEmpty(subActivityId)) {
            // For example, a link "/center" with sub-activity id "5" becomes "/center?type=5". An
            // empty or null id leaves the link unchanged.
            jumpLink = jumpLink + "?type=" + subActivityId;
        }
        initWebView();
    }

    public void back() {
        // Goes back through the page's own history first and closes the activity only when there
        // is no earlier page.
        if (mWebView != null && mWebView.canGoBack()) {
            mWebView.goBack();
        } else {
            finishAnim();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Same window setup order as the menu activity: size before super.onCreate, placement
        // after it.
        setScreenSize(SdkInfo.get().isLandscape(), SdkInfo.get().getScreenWidth(), SdkInfo.get().getScreenHeight());
        super.onCreate(savedInstanceState);
        setBottomAndStartWindow();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.d("UserCenterWebActivity onActivityResult, requestCode = " + requestCode);
        SocialManager.get().onActivityResult(requestCode, resultCode, data);
        ThirdLoginManager.get().onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onAttachedToWindow() {
        setRootWidthAndHeight();
    }

    @Override
    public void onBackPressed() {
        back();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The WebView is released after super.onDestroy, and the field is cleared so later back()
        // calls see null.
        if (mWebView != null) {
            mWebView.onDestroyWebview();
            mWebView = null;
        }
    }

    public void initWebView() {
        // Built with the application context rather than this activity.
        mWebView = new WebViewBase(getApplication());
        mWebView.setWebViewProgressChanged(this);
        mWebView.addJavascriptInterface(new VipJsImpl(this, mWebView), "android");
        // -1 is MATCH_PARENT, so the WebView fills the root in both directions.
        binding.jhRoot.addView(mWebView, -1, -1);
        // With an empty link the WebView is still added but loads nothing and stays blank.
        if (!TextUtils.isEmpty(jumpLink)) {
            mWebView.loadUrl(jumpLink);
        }
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        // At 100 the progress views hide, the page appears, and the back control shows only if the
        // WebView has history. Below 100 the page is INVISIBLE, so it keeps its layout space while
        // the progress bar shows the percentage.
        if (newProgress == 100) {
            binding.jhProgress.setVisibility(View.GONE);
            binding.jhProgressTv.setVisibility(View.GONE);
            mWebView.setVisibility(View.VISIBLE);
            viewModel.setBackVisibility(view.canGoBack());
        } else {
            binding.jhProgress.setVisibility(View.VISIBLE);
            binding.jhProgressTv.setVisibility(View.VISIBLE);
            binding.jhProgress.setProgress(newProgress);
            mWebView.setVisibility(View.INVISIBLE);
        }
    }
}
