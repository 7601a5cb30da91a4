package com.velvonex.sdk.usercenter.viewModel;

import android.app.Application;

import com.velvonex.mvvm.base.BaseViewModel;
import com.velvonex.mvvm.bus.event.SingleLiveEvent;
import com.velvonex.sdk.usercenter.R;

/**
 * Head of a web page screen; its back button goes through the page history first (uc.backEvent).
 */
public class PersonalCenterPaymentRecordViewModel extends BaseViewModel {

    public UIChangeObservable uc = new UIChangeObservable();

    public static class UIChangeObservable {
        public SingleLiveEvent<Object> backEvent = new SingleLiveEvent<>();
    }

    public PersonalCenterPaymentRecordViewModel(Application application) {
        super(application, R.string.jh_payment_center);
    }

    @Override
    public void onBack() {
        uc.backEvent.call();
    }
}
