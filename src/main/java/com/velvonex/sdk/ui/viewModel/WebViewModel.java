package com.velvonex.sdk.ui.viewModel;

import android.app.Application;

import com.velvonex.mvvm.base.BaseViewModel;

/**
 * View model of WebViewFragment; the fragment sets the title of its head view.
 */
public class WebViewModel extends BaseViewModel {

    public WebViewModel(Application application) {
        super(application);
    }
}
