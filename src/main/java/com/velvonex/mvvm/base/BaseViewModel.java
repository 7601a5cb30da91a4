package com.velvonex.mvvm.base;

import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.DefaultLifecycleObserver;

import com.velvonex.mvvm.binding.command.BindingCommand;
import com.velvonex.mvvm.bus.event.SingleLiveEvent;
import com.velvonex.mvvm.utils.ToastUtils;

/**
 * View model of a screen. It observes the screen's lifecycle, and asks the screen that shows it
 * (BaseActivity or BaseFragment) to show or hide the wait dialog, start screens, go back and
 * finish, through the events in {@link UIChangeLiveData}.
 */
public class BaseViewModel extends AndroidViewModel implements DefaultLifecycleObserver {
    /**
     * Title of the shared head views.
     */
    public ObservableField<String> titleObservable = new ObservableField<>("");
    public ObservableBoolean backVisibleObservable = new ObservableBoolean(true);
    /**
     * Visibility of the loading overlay, View.VISIBLE or View.GONE.
     */
    public ObservableInt loadViewVisibleObservable = new ObservableInt(View.GONE);
    public BindingCommand onBackClick = new BindingCommand(this::onBack);
    public BindingCommand onCloseClick = new BindingCommand(this::finish);

    final UIChangeLiveData uiChange = new UIChangeLiveData();

    public BaseViewModel(Application application) {
        super(application);
    }

    public BaseViewModel(Application application, int titleResId) {
        super(application);
        titleObservable.set(application.getString(titleResId));
    }

    /**
     * The head view's back button; by default the screen handles it as the back key.
     */
    public void onBack() {
        uiChange.onBackPressedEvent.postValue(null);
    }

    public void setTitle(String title) {
        titleObservable.set(title);
    }

    public void showToast(int resId) {
        ToastUtils.showShort(resId);
    }

    public void showToast(String msg) {
        ToastUtils.showShort(msg);
    }

    public void showDialog(int resId) {
        uiChange.showDialogEvent.postValue(getApplication().getString(resId));
    }

    public void dismissDialog() {
        uiChange.dismissDialogEvent.postValue(null);
    }

    public void startActivity(Class<?> clz) {
        startActivity(clz, null);
    }

    public void startActivity(Class<?> clz, Bundle bundle) {
        Intent intent = new Intent(getApplication(), clz);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        uiChange.startActivityEvent.postValue(intent);
    }

    public void startContainerActivity(String canonicalName) {
        startContainerActivity(canonicalName, null);
    }

    public void startContainerActivity(String canonicalName, Bundle bundle) {
        uiChange.startActivityEvent.postValue(ContainerActivity.intent(getApplication(), canonicalName, bundle));
    }

    public void startContainerActivityAnim(String canonicalName, Bundle bundle) {
        uiChange.startActivityAnimEvent.postValue(ContainerActivity.intent(getApplication(), canonicalName, bundle));
    }

    public void finish() {
        uiChange.finishEvent.postValue(null);
    }

    public void finishNoAnim() {
        uiChange.finishNoAnimEvent.postValue(null);
    }

    /**
     * Requests from the view model to the screen that shows it.
     */
    static final class UIChangeLiveData {
        final SingleLiveEvent<String> showDialogEvent = new SingleLiveEvent<>();
        final SingleLiveEvent<Void> dismissDialogEvent = new SingleLiveEvent<>();
        final SingleLiveEvent<Intent> startActivityEvent = new SingleLiveEvent<>();
        final SingleLiveEvent<Intent> startActivityAnimEvent = new SingleLiveEvent<>();
        final SingleLiveEvent<Void> finishEvent = new SingleLiveEvent<>();
        final SingleLiveEvent<Void> finishNoAnimEvent = new SingleLiveEvent<>();
        final SingleLiveEvent<Void> onBackPressedEvent = new SingleLiveEvent<>();
    }
}
