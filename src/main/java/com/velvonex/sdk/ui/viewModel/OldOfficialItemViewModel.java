package com.velvonex.sdk.ui.viewModel;

import androidx.databinding.ObservableField;

import com.velvonex.mvvm.base.ItemViewModel;
import com.velvonex.mvvm.binding.command.BindingCommand;
import com.velvonex.sdk.database.entity.UserEntity;
import com.velvonex.sdk.utils.Constants;

/**
 * One stored account in the old-account list of the official login screen.
 */
public class OldOfficialItemViewModel extends ItemViewModel<OfficialLoginViewModel> {
    public ObservableField<String> oldUserNameObservable = new ObservableField<>();
    private UserEntity userEntity;

    public OldOfficialItemViewModel(OfficialLoginViewModel viewModel, UserEntity userEntity) {
        super(viewModel);
        this.userEntity = userEntity;
        // user type 0 is an email account, as in the screen's prefill
        oldUserNameObservable.set(userEntity.getUserType() == Constants.UserType.OFFICIAL ? userEntity.getEmail() : userEntity.getUserName());
    }

    /**
     * Fills the login fields with this account and closes the list.
     */
    public BindingCommand onOldUserClick = new BindingCommand(() -> {
        viewModel.userNameObservable.set(oldUserNameObservable.get());
        viewModel.passwordObservable.set(userEntity.getPassword());
        viewModel.uc.oldAccountEvent.postValue(false);
    });

    public BindingCommand onDeleteClick = new BindingCommand(() -> viewModel.uc.deleteAccountEvent.postValue(userEntity));
}
