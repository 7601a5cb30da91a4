/*
 * Shows a policy screen whose title text comes from the view model's titleSingleLiveEvent and is
 * drawn with clickable links. The screen size is set from SdkInfo before the base onCreate runs.
 * initData notifies the ObserverManager observers with the value returned by invokeProtocolUI. The
 * hardware back key is consumed, so the user cannot leave this screen that way.
 */
package com.velvonex.sdk.ui.activity;

import android.os.Bundle;
import android.text.method.LinkMovementMethod;
import android.view.KeyEvent;

import androidx.core.content.ContextCompat;

import com.velvonex.mvvm.base.BaseActivity;
import com.velvonex.sdk.afevent.AfActionUtils;
import com.velvonex.sdk.common.SdkInfo;
import com.velvonex.sdk.core.BR;
import com.velvonex.sdk.core.R;
import com.velvonex.sdk.core.databinding.JhPolicyActivityBinding;
import com.velvonex.sdk.observer.ObserverManager;
import com.velvonex.sdk.ui.viewModel.PolicyViewModel;

public class PolicyActivity extends BaseActivity<JhPolicyActivityBinding,PolicyViewModel> {

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.jh_policy_activity;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setScreenSize(SdkInfo.get().isLandscape(), SdkInfo.get().getScreenWidth(), SdkInfo.get().getScreenHeight());
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initData() {
        ObserverManager.getInstance().notifyObservers(AfActionUtils.getInstance().invokeProtocolUI());
    }

    @Override
    public void initViewObservable() {
        // The title arrives as a prepared CharSequence. LinkMovementMethod lets its link spans
        // respond to taps, and the transparent highlight color keeps a tapped link from getting a
        // colored background.
        viewModel.uc.titleSingleLiveEvent.observe(this, stringBuilder -> {
            binding.jhTitle.setMovementMethod(LinkMovementMethod.getInstance());
            binding.jhTitle.setHighlightColor(ContextCompat.getColor(getApplication(), R.color.jh_transparent));
            binding.jhTitle.setText(stringBuilder);
        });
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode){
            case KeyEvent.KEYCODE_BACK:
                //在这里不做处理,不执行父类方法,即可屏蔽返回键
                return true;
            default:
                break;
        }
        // Every key other than back goes through the normal base handling.
        return super.onKeyDown(keyCode, event);
    }
}
