/*
 * Declares the typed view references and the view-model slot of one layout, plus static factories
 * that inflate or bind that layout through DataBindingUtil and ViewDataBinding. The subclass
 * constructor fills the public view fields once and implements setViewModel. Every factory
 * resolves to R.layout.jh_personal_center_delete_account_fragment. The overloads without a
 * component argument use DataBindingUtil's default component.
 */
package com.velvonex.sdk.usercenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.velvonex.sdk.core.databinding.JhPersonalCenterHeadViewBinding;
import com.velvonex.sdk.ui.widget.VelvoNexProgressBar;
import com.velvonex.sdk.usercenter.R;
import com.velvonex.sdk.usercenter.viewModel.PersonalCenterDeleteAccountViewModel;

public abstract class JhPersonalCenterDeleteAccountFragmentBinding extends ViewDataBinding {
    @NonNull
    public final JhPersonalCenterHeadViewBinding jhHeadLayout;
    @NonNull
    public final VelvoNexProgressBar jhProgress;
    @NonNull
    public final TextView jhProgressTv;
    @NonNull
    public final RelativeLayout jhRoot;
    @NonNull
    public final RelativeLayout jhWebviewLayout;
    @Bindable
    protected PersonalCenterDeleteAccountViewModel mViewModel;

    /**
     * _localFieldCount is the number of observable ids the subclass tracks. The view arguments are
     * stored unchanged as the public final fields.
     */
    protected JhPersonalCenterDeleteAccountFragmentBinding(Object _bindingComponent, View _root,
            int _localFieldCount, JhPersonalCenterHeadViewBinding jhHeadLayout,
            VelvoNexProgressBar jhProgress, TextView jhProgressTv, RelativeLayout jhRoot,
            RelativeLayout jhWebviewLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.jhHeadLayout = jhHeadLayout;
        this.jhProgress = jhProgress;
        this.jhProgressTv = jhProgressTv;
        this.jhRoot = jhRoot;
        this.jhWebviewLayout = jhWebviewLayout;
    }

    public abstract void setViewModel(@Nullable PersonalCenterDeleteAccountViewModel viewModel);

    @Nullable
    public PersonalCenterDeleteAccountViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static JhPersonalCenterDeleteAccountFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // This delegates with the default component. With attachToRoot true, the inflated view is
        // added to root.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static JhPersonalCenterDeleteAccountFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        // This delegates to the component overload, which uses no parent.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static JhPersonalCenterDeleteAccountFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<JhPersonalCenterDeleteAccountFragmentBinding>inflateInternal(inflater, R.layout.jh_personal_center_delete_account_fragment, root, attachToRoot, component);
    }

    @NonNull
    @Deprecated
    public static JhPersonalCenterDeleteAccountFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // A null parent and attachToRoot false mean no parent supplies layout params for the
        // inflated root.
        return ViewDataBinding.<JhPersonalCenterDeleteAccountFragmentBinding>inflateInternal(inflater, R.layout.jh_personal_center_delete_account_fragment, null, false, component);
    }

    public static JhPersonalCenterDeleteAccountFragmentBinding bind(@NonNull View view) {
        // This binds a view that is already inflated, using the default component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static JhPersonalCenterDeleteAccountFragmentBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast assumes the view was inflated from this layout.
        return (JhPersonalCenterDeleteAccountFragmentBinding)bind(component, view, R.layout.jh_personal_center_delete_account_fragment);
    }
}
