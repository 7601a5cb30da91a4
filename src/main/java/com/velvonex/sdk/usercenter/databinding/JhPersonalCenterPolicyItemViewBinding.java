/*
 * Declares the binding for a policy list item: a text view, a view named jhLine and a protected,
 * bindable PersonalCenterPolicyItemViewModel field that subclasses fill through setViewModel. The
 * static inflate and bind methods without a component argument pass DataBindingUtil's default
 * component to the deprecated overloads. Those overloads inflate or bind the
 * jh_personal_center_policy_item_view layout and cast the result to this type.
 */
package com.velvonex.sdk.usercenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.velvonex.sdk.usercenter.viewModel.PersonalCenterPolicyItemViewModel;

public abstract class JhPersonalCenterPolicyItemViewBinding extends ViewDataBinding {
    @NonNull
    public final TextView jhItem;
    @NonNull
    public final View jhLine;
    @Bindable
    protected PersonalCenterPolicyItemViewModel mViewModel;

    /**
     * The concrete binding passes the views in slot order; _localFieldCount is how many observable
     * fields it tracks.
     */
    protected JhPersonalCenterPolicyItemViewBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView jhItem
        , View jhLine
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.jhItem = jhItem;
        this.jhLine = jhLine;
    }

    public abstract void setViewModel(@Nullable PersonalCenterPolicyItemViewModel ViewModel);

    @Nullable
    public PersonalCenterPolicyItemViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static JhPersonalCenterPolicyItemViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static JhPersonalCenterPolicyItemViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static JhPersonalCenterPolicyItemViewBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static JhPersonalCenterPolicyItemViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // root and attachToRoot behave as in LayoutInflater.inflate, while the layout id fixes
        // which view tree the binding is built for.
        return ViewDataBinding.<JhPersonalCenterPolicyItemViewBinding>inflateInternal(inflater, com.velvonex.sdk.usercenter.R.layout.jh_personal_center_policy_item_view, root, attachToRoot, component);
    }
    @NonNull
    @Deprecated
    public static JhPersonalCenterPolicyItemViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<JhPersonalCenterPolicyItemViewBinding>inflateInternal(inflater, com.velvonex.sdk.usercenter.R.layout.jh_personal_center_policy_item_view, null, false, component);
    }
    @NonNull
    @Deprecated
    public static JhPersonalCenterPolicyItemViewBinding bind(@NonNull View view, @Nullable Object component) {
        // The view must be the root of an inflated item layout for this cast to hold.
        return (JhPersonalCenterPolicyItemViewBinding)bind(component, view, com.velvonex.sdk.usercenter.R.layout.jh_personal_center_policy_item_view);
    }
}
