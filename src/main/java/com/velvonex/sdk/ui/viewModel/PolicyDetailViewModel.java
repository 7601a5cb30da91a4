package com.velvonex.sdk.ui.viewModel;

import android.app.Application;

import com.velvonex.mvvm.base.BaseViewModel;

/**
 * View model of PolicyDetailFragment; the fragment sets the title of its head view.
 */
public class PolicyDetailViewModel extends BaseViewModel {

    public PolicyDetailViewModel(Application application) {
        super(application);
    }
}
