package com.velvonex.sdk.usercenter.viewModel;

import android.app.Application;

import com.velvonex.mvvm.base.BaseViewModel;
import com.velvonex.sdk.usercenter.R;

/**
 * Head of the delete-account page; the page itself is a web page with AccountDeleteJsImpl.
 */
public class PersonalCenterDeleteAccountViewModel extends BaseViewModel {

    public PersonalCenterDeleteAccountViewModel(Application application) {
        super(application, R.string.jh_account_destroy);
    }
}
