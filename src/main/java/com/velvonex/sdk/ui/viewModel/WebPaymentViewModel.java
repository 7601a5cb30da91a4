/*
 * Turns the close and retry clicks into payload-free one-shot events that the screen observes. It
 * also posts the page-shown analytics event when the view model's owner is created.
 */
package com.velvonex.sdk.ui.viewModel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;

import com.velvonex.mvvm.base.BaseViewModel;
import com.velvonex.mvvm.binding.command.BindingCommand;
import com.velvonex.mvvm.bus.event.SingleLiveEvent;
import com.velvonex.sdk.afevent.AfActionUtils;
import com.velvonex.sdk.observer.ObserverManager;

/**
 * Web payment screen: the close button asks to quit the payment, the fail layout retries the page.
 * Showing the screen is reported as hwsdk_pay_show.
 */
public class WebPaymentViewModel extends BaseViewModel {
    public UIChangeObservable uc = new UIChangeObservable();
    public BindingCommand closeClick = new BindingCommand(() -> uc.closeEvent.call());
    public BindingCommand retryClick = new BindingCommand(() -> uc.errorEvent.call());

    public WebPaymentViewModel(@NonNull Application application) {
        super(application);
    }

    @Override
    public void onCreate(@NonNull LifecycleOwner owner) {
        // Runs on the owner's onCreate, and the event built by AfActionUtils is handed to
        // ObserverManager's observers.
        ObserverManager.getInstance().notifyObservers(AfActionUtils.getInstance().onPayPageShow());
    }

    /**
     * Grouped so that the screen observes both events through one uc field.
     */
    public static class UIChangeObservable {
        public SingleLiveEvent<Void> closeEvent = new SingleLiveEvent<>();
        public SingleLiveEvent<Void> errorEvent = new SingleLiveEvent<>();
    }
}
