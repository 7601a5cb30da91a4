package com.velvonex.mvvm.base;

/**
 * View model of one list item; it holds the view model of the screen that owns the list.
 */
public class ItemViewModel<VM extends BaseViewModel> {
    protected VM viewModel;

    public ItemViewModel(VM viewModel) {
        this.viewModel = viewModel;
    }
}
