package com.velvonex.sdk.usercenter.viewModel;

import android.app.Application;

import com.velvonex.mvvm.base.BaseViewModel;
import com.velvonex.mvvm.bus.event.SingleLiveEvent;

/**
 * Head of PersonalCenterWebActivity; the activity sets the title and shows the back button while
 * the page has history.
 */
public class PersonalCenterWebViewModel extends BaseViewModel {

    public UIChangeObservable uc = new UIChangeObservable();

    public static class UIChangeObservable {
        public SingleLiveEvent<Object> backEvent = new SingleLiveEvent<>();
    }

    public PersonalCenterWebViewModel(Application application) {
        super(application);
    }

    public void setBackVisibility(boolean visible) {
        backVisibleObservable.set(visible);
    }

    @Override
    public void onBack() {
        uc.backEvent.call();
    }
}
