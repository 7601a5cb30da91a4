/*
 * Backs one row of the personal center home list; a click switches on the row's item mark string.
 * Five marks open their page in the container activity and then close the home screen. Delete and
 * switch account post events on the parent's uc for the activity to confirm, and the home screen
 * stays open. A mark not listed does nothing.
 */
package com.velvonex.sdk.usercenter.viewModel;

import android.os.Bundle;

import androidx.annotation.NonNull;

import com.velvonex.mvvm.base.ItemViewModel;
import com.velvonex.mvvm.binding.command.BindingCommand;
import com.velvonex.sdk.entity.UserCenterItem;
import com.velvonex.sdk.usercenter.fragment.PersonalCenterBindFragment;
import com.velvonex.sdk.usercenter.fragment.PersonalCenterExchangeCodeFragment;
import com.velvonex.sdk.usercenter.fragment.PersonalCenterPasswordFragment;
import com.velvonex.sdk.usercenter.fragment.PersonalCenterPaymentRecordFragment;
import com.velvonex.sdk.usercenter.fragment.PersonalCenterPolicyListFragment;

/**
 * One row of the personal center. The item mark picks the page; each page returns to
 * PersonalCenterActivity, so the home screen closes when one opens.
 */
public class PersonalCenterItemViewModel extends ItemViewModel<PersonalCenterViewModel> {

    public UserCenterItem userCenterItem;

    public BindingCommand onItemClick = new BindingCommand(() -> {
        // Marks are compared as exact strings, so a mark with other spelling or case falls through
        // with no action.
        switch (userCenterItem.getItemMark()) {
            case "editPassword":
                // Only the password page gets a bundle, carrying the row's title; the other pages
                // get null.
                Bundle bundle = new Bundle();
                bundle.putString("title", userCenterItem.getTitle());
                open(PersonalCenterPasswordFragment.class.getCanonicalName(), bundle);
                break;
            case "accountCancellation":
                viewModel.uc.accountDeleteEvent.postValue(true);
                break;
            case "accountChange":
                viewModel.uc.accountSwitchEvent.postValue(true);
                break;
            case "rechargeCenter":
                open(PersonalCenterPaymentRecordFragment.class.getCanonicalName(), null);
                break;
            case "bindAccount":
                open(PersonalCenterBindFragment.class.getCanonicalName(), null);
                break;
            case "exchangeCenter":
                open(PersonalCenterExchangeCodeFragment.class.getCanonicalName(), null);
                break;
            case "termsConfiguration":
                open(PersonalCenterPolicyListFragment.class.getCanonicalName(), null);
                break;
        }
    });

    public PersonalCenterItemViewModel(@NonNull PersonalCenterViewModel viewModel, UserCenterItem userCenterItem) {
        super(viewModel);
        this.userCenterItem = userCenterItem;
    }

    /**
     * The page is started before this screen finishes, and the order of the two calls must stay
     * that way.
     */
    private void open(String fragment, Bundle bundle) {
        viewModel.startContainerActivity(fragment, bundle);
        viewModel.finishNoAnim();
    }
}
