/*
 * Declares the binding for the policy list fragment: an included head view binding, a RecyclerView
 * for the policy items, a RelativeLayout root and a bindable PersonalCenterPolicyListViewModel
 * field set by subclasses. The static inflate and bind methods without a component use
 * DataBindingUtil's default component. They delegate to the deprecated overloads, which inflate or
 * bind jh_personal_center_policy_list_fragment and cast the result.
 */
package com.velvonex.sdk.usercenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.velvonex.sdk.core.databinding.JhPersonalCenterHeadViewBinding;
import com.velvonex.sdk.usercenter.viewModel.PersonalCenterPolicyListViewModel;

public abstract class JhPersonalCenterPolicyListFragmentBinding extends ViewDataBinding {
    /**
     * The head is held as its own binding object, so its views and view model are reached through
     * it rather than as plain views.
     */
    @NonNull
    public final JhPersonalCenterHeadViewBinding jhHeadLayout;
    @NonNull
    public final RecyclerView jhRecyclerViewView;
    @NonNull
    public final RelativeLayout jhRoot;
    @Bindable
    protected PersonalCenterPolicyListViewModel mViewModel;

    /**
     * The fields are final and set once here; the implementation supplies them from the slots of
     * its mapped view array.
     */
    protected JhPersonalCenterPolicyListFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount
        , JhPersonalCenterHeadViewBinding jhHeadLayout
        , RecyclerView jhRecyclerViewView
        , RelativeLayout jhRoot
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.jhHeadLayout = jhHeadLayout;
        this.jhRecyclerViewView = jhRecyclerViewView;
        this.jhRoot = jhRoot;
    }

    public abstract void setViewModel(@Nullable PersonalCenterPolicyListViewModel ViewModel);

    @Nullable
    public PersonalCenterPolicyListViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static JhPersonalCenterPolicyListFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Using the default component means binding adapters come from whatever component is set
        // on DataBindingUtil, if any.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static JhPersonalCenterPolicyListFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static JhPersonalCenterPolicyListFragmentBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static JhPersonalCenterPolicyListFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<JhPersonalCenterPolicyListFragmentBinding>inflateInternal(inflater, com.velvonex.sdk.usercenter.R.layout.jh_personal_center_policy_list_fragment, root, attachToRoot, component);
    }
    @NonNull
    @Deprecated
    public static JhPersonalCenterPolicyListFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Passing a null parent with false means the view is not attached, and its layout params
        // are not built from a parent.
        return ViewDataBinding.<JhPersonalCenterPolicyListFragmentBinding>inflateInternal(inflater, com.velvonex.sdk.usercenter.R.layout.jh_personal_center_policy_list_fragment, null, false, component);
    }
    @NonNull
    @Deprecated
    public static JhPersonalCenterPolicyListFragmentBinding bind(@NonNull View view, @Nullable Object component) {
        return (JhPersonalCenterPolicyListFragmentBinding)bind(component, view, com.velvonex.sdk.usercenter.R.layout.jh_personal_center_policy_list_fragment);
    }
}
