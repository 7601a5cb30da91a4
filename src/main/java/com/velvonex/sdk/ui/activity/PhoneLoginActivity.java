/*
 * Phone number login screen driven by PhoneLoginViewModel. It caps the password field at 40
 * characters and toggles password visibility. When the view model asks, it opens a country code
 * picker and passes the chosen code back. Back opens the main login screen and closes this one.
 */
package com.velvonex.sdk.ui.activity;

import android.os.Bundle;
import android.text.InputFilter;

import com.velvonex.mvvm.base.BaseActivity;
import com.velvonex.sdk.core.BR;
import com.velvonex.sdk.core.R;
import com.velvonex.sdk.core.databinding.JhPhoneLoginActivityBinding;
import com.velvonex.sdk.ui.dialog.SelectCountryCodeDialog;
import com.velvonex.sdk.ui.viewModel.PhoneLoginViewModel;

public class PhoneLoginActivity extends BaseActivity<JhPhoneLoginActivityBinding, PhoneLoginViewModel> {

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.jh_phone_login_activity;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    public void initData() {
        // The base initData runs first, then the length filter replaces any filters already on the
        // phone password field.
        super.initData();
        //密码输入最长限制为40
        InputFilter[] inputFilters = {new InputFilter.LengthFilter(40)};
        binding.jhEditPasswordPhone.setFilters(inputFilters);

    }

    @Override
    public void initViewObservable() {
//        电话号码
        viewModel.uc.countryCodeEvent.observe(this, s -> {
            // A new picker is built for each event.
            SelectCountryCodeDialog dialog = new SelectCountryCodeDialog(this, (index, code) -> {
                // Only the chosen code goes to the view model; the index from the dialog is not
                // used.
                viewModel.setTvCountryCode(code);
            });
            dialog.show();
        });
        // 显示或隐藏密码输入框
        viewModel.uc.passWordEyeEvent.observe(this, aBoolean -> {
            binding.jhEditPasswordPhone.transformStatus(aBoolean);//切换状态
            binding.jhPasswordEyeImg.setImageResource(aBoolean ? R.drawable.jh_enable_password : R.drawable.jh_disable_password);
        });


    }

    @Override
    public void onBackPressed() {
        // Replaces the default back behaviour with a return to LoginActivity.
        startActivity(LoginActivity.class);
        finish();
    }


}
