package com.velvonex.sdk.usercenter.viewModel;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

import androidx.databinding.ObservableField;

import com.velvonex.mvvm.base.BaseViewModel;
import com.velvonex.mvvm.base.ItemViewModel;
import com.velvonex.mvvm.binding.command.BindingCommand;
import com.velvonex.sdk.entity.RedemptionResult;
import com.velvonex.sdk.usercenter.R;

/**
 * One code of the gift code or physical prize list; the copy button puts the code on the
 * clipboard.
 */
public class PersonalCenterGiftCodeItemViewModel extends ItemViewModel<BaseViewModel> {

    public ObservableField<RedemptionResult.ExchangeCode> entity = new ObservableField<>();
    /**
     * Validity line under the name; the server's codes carry none, so it stays empty.
     */
    public ObservableField<String> time = new ObservableField<>();

    public BindingCommand copyClick = new BindingCommand(() -> {
        ClipboardManager clipboard = (ClipboardManager) viewModel.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
        clipboard.setPrimaryClip(ClipData.newPlainText("code", entity.get().getCode()));
        viewModel.showToast(R.string.jh_copy_success);
    });

    public PersonalCenterGiftCodeItemViewModel(BaseViewModel viewModel, RedemptionResult.ExchangeCode exchangeCode) {
        super(viewModel);
        entity.set(exchangeCode);
    }
}
