/*
 * Declares the back-button view and a ViewModel slot for the shared header layout, plus factories
 * that inflate or bind R.layout.jh_head_view. Because the slot is typed as BaseViewModel, a parent
 * binding can pass its own screen's ViewModel straight to setViewModel, as the reset-password
 * binding does. The overloads without a component supply DataBindingUtil's default one.
 */
package com.velvonex.sdk.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.velvonex.mvvm.base.BaseViewModel;
import com.velvonex.sdk.core.R;

public abstract class JhHeadViewBinding extends ViewDataBinding {

    public final ImageView jhBack;
    /**
     * Returned by getViewModel; an implementation's setViewModel writes it.
     */
    @Bindable
    protected BaseViewModel mViewModel;

    protected JhHeadViewBinding(Object _bindingComponent, View _root, int _localFieldCount
            , ImageView jhBack
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.jhBack = jhBack;
    }

    public static JhHeadViewBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }


    @Deprecated
    public static JhHeadViewBinding inflate(LayoutInflater inflater, Object component) {
        return ViewDataBinding.<JhHeadViewBinding>inflateInternal(inflater, R.layout.jh_head_view, null, false, component);
    }

    public static JhHeadViewBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static JhHeadViewBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        return ViewDataBinding.<JhHeadViewBinding>inflateInternal(inflater, R.layout.jh_head_view, root, attachToRoot, component);
    }

    public static JhHeadViewBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static JhHeadViewBinding bind(View view, Object component) {
        return (JhHeadViewBinding) bind(component, view, R.layout.jh_head_view);
    }

    public abstract void setViewModel(BaseViewModel viewModel);


    public BaseViewModel getViewModel() {
        return mViewModel;
    }

}
