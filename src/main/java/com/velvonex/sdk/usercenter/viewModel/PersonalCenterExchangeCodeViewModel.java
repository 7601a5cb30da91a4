package com.velvonex.sdk.usercenter.viewModel;

import android.app.Application;

import com.velvonex.mvvm.base.BaseViewModel;
import com.velvonex.sdk.usercenter.R;

/**
 * Head of the exchange center; the fragment holds the gift code and physical prize tabs.
 */
public class PersonalCenterExchangeCodeViewModel extends BaseViewModel {

    public PersonalCenterExchangeCodeViewModel(Application application) {
        super(application, R.string.jh_exchange_center);
    }
}
