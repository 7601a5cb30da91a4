/*
 * Declares the binding for the web activity layout: an included head view binding, a progress bar,
 * a progress text view, a LinearLayout root and a bindable PersonalCenterWebViewModel that
 * subclasses set through setViewModel. The static inflate and bind methods without a component use
 * DataBindingUtil's default component. They pass through to the deprecated overloads, which
 * inflate or bind jh_personal_center_web_activity and cast the result to this type.
 */
package com.velvonex.sdk.usercenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.velvonex.sdk.core.databinding.JhPersonalCenterHeadViewBinding;
import com.velvonex.sdk.ui.widget.VelvoNexProgressBar;
import com.velvonex.sdk.usercenter.viewModel.PersonalCenterWebViewModel;

public abstract class JhPersonalCenterWebActivityBinding extends ViewDataBinding {
    /**
     * The head is kept as a binding object rather than a view, so its own views and view model are
     * reached through it.
     */
    @NonNull
    public final JhPersonalCenterHeadViewBinding jhHeadLayout;
    @NonNull
    public final VelvoNexProgressBar jhProgress;
    @NonNull
    public final TextView jhProgressTv;
    @NonNull
    public final LinearLayout jhRoot;
    @Bindable
    protected PersonalCenterWebViewModel mViewModel;

    /**
     * Each view is assigned once, and _localFieldCount is the number of observable fields the
     * subclass tracks.
     */
    protected JhPersonalCenterWebActivityBinding(Object _bindingComponent, View _root, int _localFieldCount
        , JhPersonalCenterHeadViewBinding jhHeadLayout
        , VelvoNexProgressBar jhProgress
        , TextView jhProgressTv
        , LinearLayout jhRoot
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.jhHeadLayout = jhHeadLayout;
        this.jhProgress = jhProgress;
        this.jhProgressTv = jhProgressTv;
        this.jhRoot = jhRoot;
    }

    public abstract void setViewModel(@Nullable PersonalCenterWebViewModel ViewModel);

    @Nullable
    public PersonalCenterWebViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static JhPersonalCenterWebActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Behaves the same as the four-argument inflate called with the default component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static JhPersonalCenterWebActivityBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static JhPersonalCenterWebActivityBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static JhPersonalCenterWebActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<JhPersonalCenterWebActivityBinding>inflateInternal(inflater, com.velvonex.sdk.usercenter.R.layout.jh_personal_center_web_activity, root, attachToRoot, component);
    }
    @NonNull
    @Deprecated
    public static JhPersonalCenterWebActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent and without attaching, so the caller must attach the root view
        // itself.
        return ViewDataBinding.<JhPersonalCenterWebActivityBinding>inflateInternal(inflater, com.velvonex.sdk.usercenter.R.layout.jh_personal_center_web_activity, null, false, component);
    }
    @NonNull
    @Deprecated
    public static JhPersonalCenterWebActivityBinding bind(@NonNull View view, @Nullable Object component) {
        // The view must be the root of an inflated web activity layout for this cast to hold.
        return (JhPersonalCenterWebActivityBinding)bind(component, view, com.velvonex.sdk.usercenter.R.layout.jh_personal_center_web_activity);
    }
}
