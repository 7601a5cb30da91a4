package com.velvonex.customer.viewModel;

import android.app.Application;

import com.velvonex.mvvm.base.BaseViewModel;

/**
 * Picture preview: only the head view binds it.
 */
public class PicPreViewModel extends BaseViewModel {

    public PicPreViewModel(Application application) {
        super(application);
    }
}
