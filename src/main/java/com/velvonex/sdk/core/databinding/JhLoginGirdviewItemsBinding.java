/*
 * Abstract binding for one grid cell layout, jh_login_girdview_items. It exposes no view fields,
 * only the bindable LoginItemViewModel, and its static factories hand off to the data binding
 * library with the default component when none is given.
 */
package com.velvonex.sdk.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.velvonex.sdk.ui.viewModel.LoginItemViewModel;

public abstract class JhLoginGirdviewItemsBinding extends ViewDataBinding {

    @Bindable
    protected LoginItemViewModel mViewModel;

    /**
     * _localFieldCount is passed through unchanged; the Impl subclass passes 0.
     */
    protected JhLoginGirdviewItemsBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    public abstract void setViewModel(@Nullable LoginItemViewModel viewModel);

    @Nullable
    public LoginItemViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static JhLoginGirdviewItemsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses DataBindingUtil's default component.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static JhLoginGirdviewItemsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static JhLoginGirdviewItemsBinding bind(@NonNull View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Nullable
    @Deprecated
    public static JhLoginGirdviewItemsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Inflates the cell layout under root, attached only if attachToRoot is true.
        return androidx.databinding.ViewDataBinding.inflateInternal(inflater, com.velvonex.sdk.core.R.layout.jh_login_girdview_items, root, attachToRoot, component);
    }

    @Nullable
    @Deprecated
    public static JhLoginGirdviewItemsBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent; the caller must add the returned root view.
        return androidx.databinding.ViewDataBinding.inflateInternal(inflater, com.velvonex.sdk.core.R.layout.jh_login_girdview_items, null, false, component);
    }

    @Nullable
    @Deprecated
    public static JhLoginGirdviewItemsBinding bind(@NonNull View view, @Nullable Object component) {
        // The view must have been inflated from jh_login_girdview_items for the cast to succeed.
        return (JhLoginGirdviewItemsBinding) bind(component, view, com.velvonex.sdk.core.R.layout.jh_login_girdview_items);
    }
}
