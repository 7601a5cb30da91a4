/*
 * Backs the policy list screen: an observable list of policy rows, each drawn with the policy item
 * layout, under the terms-configuration title.
 */
package com.velvonex.sdk.usercenter.viewModel;

import android.app.Application;

import androidx.databinding.ObservableArrayList;
import androidx.databinding.ObservableList;

import com.velvonex.mvvm.base.BaseViewModel;
import com.velvonex.sdk.usercenter.BR;
import com.velvonex.sdk.usercenter.R;

import me.tatarka.bindingcollectionadapter2.ItemBinding;

/**
 * The policies of the init config; PersonalCenterPolicyListFragment fills the rows.
 */
public class PersonalCenterPolicyListViewModel extends BaseViewModel {

    public ObservableList<PersonalCenterPolicyItemViewModel> recyclerViewItems = new ObservableArrayList<>();
    /**
     * Each row layout gets its item view model under the viewModel variable.
     */
    public ItemBinding<PersonalCenterPolicyItemViewModel> recyclerViewBinding = ItemBinding.of(BR.viewModel, R.layout.jh_personal_center_policy_item_view);

    public PersonalCenterPolicyListViewModel(Application application) {
        super(application, R.string.jh_terms_configuration);
    }
}
