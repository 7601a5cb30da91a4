/*
 * Backs one policy row: a click passes the policy's address to the policy page in the container
 * activity and then closes the list screen.
 */
package com.velvonex.sdk.usercenter.viewModel;

import android.os.Bundle;

import com.velvonex.mvvm.base.ItemViewModel;
import com.velvonex.mvvm.binding.command.BindingCommand;
import com.velvonex.sdk.entity.PolicyEntity;
import com.velvonex.sdk.usercenter.fragment.PersonalCenterPolicyFragment;

/**
 * One policy row; a click shows its page, whose back returns to the list.
 */
public class PersonalCenterPolicyItemViewModel extends ItemViewModel<PersonalCenterPolicyListViewModel> {

    public PolicyEntity policyEntity;

    public BindingCommand onItemClick = new BindingCommand(() -> {
        Bundle bundle = new Bundle();
        // The policy page reads its address under the "url" key. The list is closed only after the
        // page has started.
        bundle.putString("url", policyEntity.getUrl());
        viewModel.startContainerActivity(PersonalCenterPolicyFragment.class.getCanonicalName(), bundle);
        viewModel.finishNoAnim();
    });

    public PersonalCenterPolicyItemViewModel(PersonalCenterPolicyListViewModel viewModel, PolicyEntity policyEntity) {
        super(viewModel);
        this.policyEntity = policyEntity;
    }
}
