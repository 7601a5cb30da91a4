/*
 * Builds a list of policy rows from the term agreement configuration held by SdkInfo. initData
 * wraps each PolicyEntity in an item view model and appends it to the list view model's
 * recyclerViewItems. Back goes to PersonalCenterActivity without animation.
 */
package com.velvonex.sdk.usercenter.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.velvonex.mvvm.base.BaseFragment;
import com.velvonex.sdk.common.SdkInfo;
import com.velvonex.sdk.entity.PolicyEntity;
import com.velvonex.sdk.usercenter.BR;
import com.velvonex.sdk.usercenter.R;
import com.velvonex.sdk.usercenter.activity.PersonalCenterActivity;
import com.velvonex.sdk.usercenter.databinding.JhPersonalCenterBindFragmentBinding;
import com.velvonex.sdk.usercenter.viewModel.PersonalCenterPolicyItemViewModel;
import com.velvonex.sdk.usercenter.viewModel.PersonalCenterPolicyListViewModel;

import java.util.List;

public class PersonalCenterPolicyListFragment extends BaseFragment<JhPersonalCenterBindFragmentBinding,
        PersonalCenterPolicyListViewModel> {

    @Override
    public int initContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return R.layout.jh_personal_center_policy_list_fragment;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    public void initData() {
        // The list is read once at set-up. A null or empty list leaves recyclerViewItems
        // untouched, so no rows are added.
        List<PolicyEntity> policyList = SdkInfo.get().getTermAgreementConfig().getPolicyEntityList();
        if (policyList != null && policyList.size() > 0) {
            for (PolicyEntity policy : policyList) {
                // Each item holds the list view model and its own entity. Items are appended in
                // list order without clearing the collection first.
                PersonalCenterPolicyItemViewModel itemViewModel = new PersonalCenterPolicyItemViewModel(viewModel, policy);
                viewModel.recyclerViewItems.add(itemViewModel);
            }
        }
    }

    @Override
    public boolean isLeftPosition() {
        return true;
    }

    @Override
    public boolean isBackPressed() {
        // Uses plain startActivity and finishNoAnim, then returns true.
        startActivity(PersonalCenterActivity.class);
        finishNoAnim();
        return true;
    }
}
