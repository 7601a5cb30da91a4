/*
 * Shows the account details that guest registration returned. When the view model fires its
 * shot-and-enter event, it captures the marked screen area as an image and then logs in. The user
 * entity read from the launching intent is handed to the view model in initData, and back presses
 * are ignored.
 */
package com.velvonex.sdk.ui.activity;

import android.os.Bundle;

import com.velvonex.mvvm.base.BaseActivity;
import com.velvonex.sdk.core.BR;
import com.velvonex.sdk.core.R;
import com.velvonex.sdk.core.databinding.JhGuestScreenshotActivityBinding;
import com.velvonex.sdk.database.entity.UserEntity;
import com.velvonex.sdk.ui.viewModel.AccountScreenShotViewModel;
import com.velvonex.sdk.utils.ImageUtils;

/**
 * Description 游客注册自动截图页面
 */
public class GuestScreenShotActivity extends BaseActivity<JhGuestScreenshotActivityBinding, AccountScreenShotViewModel> {
    /**
     * 游客注册返回的账号信息实体类
     */
    private UserEntity userEntity;

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.jh_guest_screenshot_activity;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    /**
     * The launching intent must carry extras, since getExtras() returns null without them and this
     * call would throw; a missing "user_info" key yields null.
     */
    @Override
    public void initParam() {
        // 游客注册返回的账号信息
        userEntity = (UserEntity) getIntent().getExtras().getSerializable("user_info");
    }

    /**
     * The login call is made from the screenshot callback, after the capture, and does not look at
     * the code or message it receives.
     */
    @Override
    public void initViewObservable() {
        // 监听截图并登录的事件
        viewModel.uc.shotAndEnterSingleLiveEvent.observe(this, o -> {
            // 截图并登录
            ImageUtils.screenShots(binding.jhScreenShotsArea,
                    (code, message) -> viewModel.login());
        });
    }

    @Override
    public void initData() {
        // Relies on initParam having filled userEntity already; when the extra key was absent,
        // null is passed on.
        viewModel.setUserTv(userEntity);
    }

    /**
     * Left empty and without super, so a back press neither finishes this screen nor opens
     * another.
     */
    @Override
    public void onBackPressed() {
        // 游客注册自动截图页面拦截回退点击事件
    }
}
