/*
 * Declares the view references and the view-model slot of a phone-registration layout binding,
 * plus static entry points that inflate or bind that layout. The constructor only stores the views
 * and the included head-view binding that a subclass passes in, and the subclass must implement
 * setViewModel. The inflate and bind overloads without a component argument use DataBindingUtil's
 * default component and delegate to the deprecated overloads. Those overloads inflate or bind
 * jh_phone_register_activity and cast the result to this type.
 */
package com.velvonex.sdk.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.velvonex.sdk.ui.viewModel.PhoneRegisterViewModel;

public abstract class JhPhoneRegisterActivityBinding extends ViewDataBinding {

    @NonNull
    public final android.widget.RelativeLayout jhCodeLayout;
    @NonNull
    public final View jhCountryLine;
    @NonNull
    public final android.widget.EditText jhEditCode;
    @NonNull
    public final com.velvonex.sdk.ui.widget.PasswordEditTextNew jhEditPassword;
    @NonNull
    public final com.velvonex.sdk.ui.widget.VelvoNexTextView jhGetVerificationCode;
    /**
     * Binding object of the included head layout rather than a view, so callers reach its views
     * and variables through it.
     */
    @NonNull
    public final com.velvonex.sdk.core.databinding.JhHeadViewBinding jhHeadTitle;
    @NonNull
    public final android.widget.ImageView jhPasswordEyeImg;
    @NonNull
    public final android.widget.RelativeLayout jhPasswordLayout;
    @NonNull
    public final android.widget.RelativeLayout jhPhoneLayout;
    @NonNull
    public final com.velvonex.sdk.ui.widget.VelvoNexTextView jhPhoneRegister;
    @NonNull
    public final android.widget.TextView jhTv;
    @NonNull
    public final android.widget.TextView jhTv2;
    @NonNull
    public final android.widget.TextView jhTv3;
    @NonNull
    public final android.widget.TextView jhTvCountryCode;
    /**
     * The view model this layout is bound to; it is null until setViewModel is called and is
     * returned by getViewModel.
     */
    @Bindable
    protected PhoneRegisterViewModel mViewModel;

    /**
     * _localFieldCount is the number of observed slots the subclass uses. The references are
     * stored unchanged and never checked for null here.
     */
    protected JhPhoneRegisterActivityBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.RelativeLayout jhCodeLayout
        , View jhCountryLine
        , android.widget.EditText jhEditCode
        , com.velvonex.sdk.ui.widget.PasswordEditTextNew jhEditPassword
        , com.velvonex.sdk.ui.widget.VelvoNexTextView jhGetVerificationCode
        , com.velvonex.sdk.core.databinding.JhHeadViewBinding jhHeadTitle
        , android.widget.ImageView jhPasswordEyeImg
        , android.widget.RelativeLayout jhPasswordLayout
        , android.widget.RelativeLayout jhPhoneLayout
        , com.velvonex.sdk.ui.widget.VelvoNexTextView jhPhoneRegister
        , android.widget.TextView jhTv
        , android.widget.TextView jhTv2
        , android.widget.TextView jhTv3
        , android.widget.TextView jhTvCountryCode
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.jhCodeLayout = jhCodeLayout;
        this.jhCountryLine = jhCountryLine;
        this.jhEditCode = jhEditCode;
        this.jhEditPassword = jhEditPassword;
        this.jhGetVerificationCode = jhGetVerificationCode;
        this.jhHeadTitle = jhHeadTitle;
        this.jhPasswordEyeImg = jhPasswordEyeImg;
        this.jhPasswordLayout = jhPasswordLayout;
        this.jhPhoneLayout = jhPhoneLayout;
        this.jhPhoneRegister = jhPhoneRegister;
        this.jhTv = jhTv;
        this.jhTv2 = jhTv2;
        this.jhTv3 = jhTv3;
        this.jhTvCountryCode = jhTvCountryCode;
    }
    /**
     * Implemented by the layout's concrete subclass, which stores the model and schedules a
     * rebind.
     */
    public abstract void setViewModel(@Nullable PhoneRegisterViewModel viewModel);
    @Nullable
    public PhoneRegisterViewModel getViewModel() {
        return mViewModel;
    }
    /**
     * With attachToRoot true the inflated layout is added to root; root may be null only when
     * attachToRoot is false.
     */
    @NonNull
    public static JhPhoneRegisterActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static JhPhoneRegisterActivityBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    /**
     * The view must be the root of a jh_phone_register_activity layout for the cast to this type
     * to succeed.
     */
    @NonNull
    public static JhPhoneRegisterActivityBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static JhPhoneRegisterActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // inflateInternal inflates the layout and returns the binding created for it, which is
        // cast to this abstract type.
        return (JhPhoneRegisterActivityBinding)ViewDataBinding.inflateInternal(inflater, com.velvonex.sdk.core.R.layout.jh_phone_register_activity, root, attachToRoot, bindingComponent);
    }
    @NonNull
    @Deprecated
    public static JhPhoneRegisterActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        return (JhPhoneRegisterActivityBinding)ViewDataBinding.inflateInternal(inflater, com.velvonex.sdk.core.R.layout.jh_phone_register_activity, null, false, bindingComponent);
    }
    @NonNull
    @Deprecated
    public static JhPhoneRegisterActivityBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // Uses the base class's bind with this layout's id, returning the binding for an existing
        // view tree.
        return (JhPhoneRegisterActivityBinding)bind(bindingComponent, view, com.velvonex.sdk.core.R.layout.jh_phone_register_activity);
    }
}
