package com.velvonex.sdk.usercenter.viewModel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.databinding.ObservableArrayList;
import androidx.databinding.ObservableList;

import com.velvonex.mvvm.base.BaseViewModel;
import com.velvonex.mvvm.bus.event.SingleLiveEvent;
import com.velvonex.sdk.usercenter.BR;
import com.velvonex.sdk.usercenter.R;

import me.tatarka.bindingcollectionadapter2.ItemBinding;

/**
 * Personal center home. PersonalCenterActivity fills the rows from the server's items; delete and
 * switch account are confirmed by the activity through the uc events.
 */
public class PersonalCenterViewModel extends BaseViewModel {

    public ObservableList<PersonalCenterItemViewModel> recyclerViewItems = new ObservableArrayList<>();
    public ItemBinding<PersonalCenterItemViewModel> recyclerViewBinding = ItemBinding.of(BR.viewModel, R.layout.jh_personal_center_item_view);

    public UIChangeObservable uc = new UIChangeObservable();

    public static class UIChangeObservable {
        // delete account, confirmed by the activity
        public SingleLiveEvent<Boolean> accountDeleteEvent = new SingleLiveEvent<>();
        // switch account, confirmed by the activity
        public SingleLiveEvent<Boolean> accountSwitchEvent = new SingleLiveEvent<>();
    }

    public PersonalCenterViewModel(@NonNull Application application) {
        super(application, R.string.jh_personal);
    }
}
