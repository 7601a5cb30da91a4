/*
 * Account and email login screen driven by OfficialLoginViewModel events. It toggles password
 * visibility and expands or collapses the saved-account list with a rotating arrow. It asks for
 * confirmation before deleting a saved account and zeroes the email field's right margin on
 * request. The password field is capped at 40 characters, and back returns to the main login
 * screen.
 */
package com.velvonex.sdk.ui.activity;

import android.animation.ObjectAnimator;
import android.os.Bundle;
import android.text.InputFilter;
import android.view.View;
import android.widget.RelativeLayout;

import com.velvonex.mvvm.base.BaseActivity;
import com.velvonex.sdk.core.BR;
import com.velvonex.sdk.core.R;
import com.velvonex.sdk.core.databinding.JhOfficialLoginActivityBinding;
import com.velvonex.sdk.database.entity.UserEntity;
import com.velvonex.sdk.ui.dialog.NormalTipDialog;
import com.velvonex.sdk.ui.viewModel.OfficialLoginViewModel;
import com.velvonex.sdk.utils.Constants;

public class OfficialLoginActivity extends BaseActivity<JhOfficialLoginActivityBinding, OfficialLoginViewModel> {

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.jh_official_login_activity;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    public void initData() {
        //密码输入最长限制为40
        InputFilter[] inputFilters = {new InputFilter.LengthFilter(40)};
        // setFilters replaces any filters already on the field, leaving only the 40-character
        // limit.
        binding.jhEditPassword.setFilters(inputFilters);
    }

    @Override
    public void initViewObservable() {
        // 显示或隐藏密码输入框
        viewModel.uc.passWordEyeEvent.observe(this, aBoolean -> {
            binding.jhEditPassword.transformStatus(aBoolean);//切换状态
            binding.jhPasswordEyeImg.setImageResource(aBoolean ? R.drawable.jh_enable_password : R.drawable.jh_disable_password);
        });
        // 显示或隐藏老账号列表
        viewModel.uc.oldAccountEvent.observe(this, aBoolean -> {
            // Arrow and list follow the same boolean, so the arrow is turned 180 degrees exactly
            // while the list is visible.
            oldAccountImgAnimator(binding.jhOldAccountImg, aBoolean);
            binding.jhRecyclerView.setVisibility(aBoolean ? View.VISIBLE : View.GONE);
        });
        // 删除该账号
        viewModel.uc.deleteAccountEvent.observe(this, userEntity -> {
            new NormalTipDialog.Builder(this)
                    .contentResId(R.string.jh_delete_account_make_sure)
                    .apiCallBack((code, message) -> {
                        // Only the confirm code deletes; any other code from the dialog leaves the
                        // account as it is.
                        if (code == Constants.StatusCode.CONFIRM) {
                            // A null event value is swapped for an empty UserEntity so
                            // deleteAccount always receives an object.
                            viewModel.deleteAccount(userEntity == null ? new UserEntity() : userEntity);
                        }
                    })
                    .build().show();
        });

        //处理布局
        viewModel.uc.paddingEvent.observe(this, aBoolean -> {
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) binding.jhEmail.getLayoutParams();
            // The event's boolean is not read; every emission sets the margin to zero.
            layoutParams.rightMargin = 0;
            binding.jhEmail.setLayoutParams(layoutParams);

        });
    }

    /**
     * 老账号展开列表动画，type true向下旋转，false向上旋转
     */
    private void oldAccountImgAnimator(View view, boolean type) {
        // The pivot is the view's centre so it spins in place; the halves come from integer
        // division of the pixel size.
        view.setPivotX(view.getWidth() / 2);
        view.setPivotY(view.getHeight() / 2);
        ObjectAnimator animator;
        if (type) {
            // Each run starts from a fixed angle rather than the current one, and lasts 100 ms.
            animator = ObjectAnimator.ofFloat(view, "rotation", 0f, 180f);
        } else {
            animator = ObjectAnimator.ofFloat(view, "rotation", 180f, 0f);
        }
        animator.setDuration(100);
        animator.start();
    }

    @Override
    public void onBackPressed() {
        // Back opens LoginActivity and finishes this screen instead of the default handling.
        startActivity(LoginActivity.class);
        finish();
    }
}
