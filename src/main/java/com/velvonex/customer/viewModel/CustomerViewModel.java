/*
 * Holds the chat screen's state as observables the layout binds, and turns its button clicks into
 * events for the screen to act on. Only the reply click changes state here, by showing the compose
 * panel.
 */
package com.velvonex.customer.viewModel;

import android.app.Application;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;

import com.velvonex.customer.R;
import com.velvonex.mvvm.base.BaseViewModel;
import com.velvonex.mvvm.binding.command.BindingCommand;
import com.velvonex.mvvm.bus.event.SingleLiveEvent;

/**
 * Customer service chat: the input text, which panel shows (compose panel or reply bar), and the
 * clicks that CustomerActivity handles.
 */
public class CustomerViewModel extends BaseViewModel {

    /**
     * Starts as an empty string rather than null, so the bound input shows no text.
     */
    public ObservableField<String> inputEdObservable = new ObservableField<>("");
    /**
     * true: the compose panel shows; false: the reply bar shows.
     */
    public ObservableBoolean feedbackVisibleObservable = new ObservableBoolean(false);
    public UIChangeObservable uc = new UIChangeObservable();
    /**
     * Submit, add and close only fire events; what they do is up to the screen that observes uc.
     */
    public BindingCommand onSubmitClick = new BindingCommand(() -> uc.submitEvent.call());
    public BindingCommand onReplyClick = new BindingCommand(() -> openAndCloseEdit(true));
    public BindingCommand onAddClick = new BindingCommand(() -> uc.addEvent.call());
    public BindingCommand onFeedbackCloseClick = new BindingCommand(() -> uc.feedbackCloseEvent.call());

    public CustomerViewModel(Application application) {
        // The title is read from the string resource through BaseViewModel's two-argument
        // constructor.
        super(application, R.string.jh_customer);
    }

    /**
     * onReplyClick passes true; nothing in this class passes false.
     */
    public void openAndCloseEdit(boolean open) {
        feedbackVisibleObservable.set(open);
    }

    public static class UIChangeObservable {
        public SingleLiveEvent<Object> submitEvent = new SingleLiveEvent<>();
        public SingleLiveEvent<Object> addEvent = new SingleLiveEvent<>();
        public SingleLiveEvent<Object> feedbackCloseEvent = new SingleLiveEvent<>();
    }
}
