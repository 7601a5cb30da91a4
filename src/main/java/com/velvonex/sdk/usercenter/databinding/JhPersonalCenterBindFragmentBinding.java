/*
 * Declares the view-holding type for the account-binding list screen's layout. It keeps final
 * references to the included header binding, a RecyclerView and the root layout, plus a bindable
 * PersonalCenterBindViewModel. The static inflate and bind methods either inflate the layout or
 * attach to an existing root view through the library's binding calls, which build the concrete
 * subclass. Nothing in this type sets an adapter on the RecyclerView.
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
import com.velvonex.sdk.usercenter.R;
import com.velvonex.sdk.usercenter.viewModel.PersonalCenterBindViewModel;

public abstract class JhPersonalCenterBindFragmentBinding extends ViewDataBinding {

    @NonNull
    public final JhPersonalCenterHeadViewBinding
    jhHeadLayout;

    @NonNull
    public final RecyclerView
    jhRecyclerViewView;

    @NonNull
    public final RelativeLayout
    jhRoot;

    /**
     * Only the subclass's setViewModel writes this field; getViewModel reads it back.
     */
    @Bindable
    protected PersonalCenterBindViewModel
    mViewModel;

    /**
     * Subclasses pass views already found in the inflated hierarchy; the count sets how many
     * observable slots the base class may register.
     */
    protected JhPersonalCenterBindFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount
        , JhPersonalCenterHeadViewBinding jhHeadLayout, RecyclerView jhRecyclerViewView
        , RelativeLayout jhRoot
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.jhHeadLayout = jhHeadLayout;
        this.jhRecyclerViewView = jhRecyclerViewView;
        this.jhRoot = jhRoot;
    }

    public static
    @NonNull
    JhPersonalCenterBindFragmentBinding inflate(
        @NonNull LayoutInflater inflater
    ) {
        // Uses the default binding component, so a component set globally through DataBindingUtil
        // applies here too.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static
    @NonNull
    JhPersonalCenterBindFragmentBinding inflate(
        @NonNull LayoutInflater inflater,
        @Nullable ViewGroup root,
        boolean attachToRoot
    ) {
        // Keeps the caller's root and attach choice and adds only the default component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static
    @NonNull
    JhPersonalCenterBindFragmentBinding inflate(
        @NonNull LayoutInflater inflater,
        @Nullable ViewGroup root,
        boolean attachToRoot,
        @Nullable Object component
    ) {
        // With attachToRoot false, root only supplies layout parameters and the returned root view
        // is not added to it.
        return ViewDataBinding.<JhPersonalCenterBindFragmentBinding>inflateInternal(
            inflater,
            R.layout.jh_personal_center_bind_fragment,
            root,
            attachToRoot,
            component
        );
    }

    @Deprecated
    public static
    @NonNull
    JhPersonalCenterBindFragmentBinding inflate(
        @NonNull LayoutInflater inflater, @Nullable Object component
    ) {
        // Inflates with no parent, so the caller must place the returned root view into a
        // hierarchy itself.
        return ViewDataBinding.<JhPersonalCenterBindFragmentBinding>inflateInternal(
            inflater,
            R.layout.jh_personal_center_bind_fragment,
            null,
            false,
            component
        );
    }

    public static
    @NonNull
    JhPersonalCenterBindFragmentBinding bind(
        @NonNull View view
    ) {
        // The view must be the root of this layout, because the bind below checks it against this
        // layout id.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static
    @NonNull
    JhPersonalCenterBindFragmentBinding bind(
        @NonNull View view, @Nullable Object component
    ) {
        return (JhPersonalCenterBindFragmentBinding) bind(
            component,
            view,
            R.layout.jh_personal_center_bind_fragment
        );
    }

    /**
     * The subclass stores the model and schedules a rebind; null is accepted.
     */
    public abstract
    void setViewModel(
        @Nullable PersonalCenterBindViewModel viewModel
    );

    public
    @Nullable
    PersonalCenterBindViewModel getViewModel() {
        // Null until setViewModel has been called.
        return mViewModel;
    }
}
