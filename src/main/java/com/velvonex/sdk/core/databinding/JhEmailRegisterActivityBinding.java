/*
 * Declares the typed view holder for the jh_email_register_activity layout. Public final fields
 * point at the layout's named views and at the binding of the included header, and a bindable
 * EmailRegisterViewModel slot is left for a subclass to fill through setViewModel. The protected
 * constructor only stores the views it is handed, so the subclass decides which inflated view goes
 * into which field. The static inflate and bind methods end in either inflateInternal or the
 * base-class bind with this layout's id, supplying the default binding component when the caller
 * passes none.
 */
package com.velvonex.sdk.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.velvonex.sdk.core.R;
import com.velvonex.sdk.ui.viewModel.EmailRegisterViewModel;
import com.velvonex.sdk.ui.widget.VelvoNexTextView;
import com.velvonex.sdk.ui.widget.PasswordEditTextNew;

public abstract class JhEmailRegisterActivityBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout jhCodeLayout;

  @NonNull
  public final PasswordEditTextNew jhEditPassword;

  @NonNull
  public final RelativeLayout jhEmailLayout;

  @NonNull
  public final VelvoNexTextView jhEmailRegister;

  @NonNull
  public final VelvoNexTextView jhGetVerificationCode;

  /**
   * A nested binding for an included layout rather than a view, so header views are reached
   * through its own fields.
   */
  @NonNull
  public final JhHeadViewBinding jhHeadTitle;

  @NonNull
  public final ImageView jhPasswordEyeImg;

  @NonNull
  public final RelativeLayout jhPasswordLayout;

  @NonNull
  public final TextView jhTv;

  @NonNull
  public final TextView jhTv2;

  @NonNull
  public final TextView jhTv3;

  /**
   * Null until setViewModel runs; getViewModel only returns whatever was stored last and does no
   * change tracking of its own.
   */
  @Bindable
  protected EmailRegisterViewModel mViewModel;

  /**
   * _localFieldCount tells the base class how many observable slots to track for change callbacks;
   * the view arguments are stored as given, with no checks.
   */
  protected JhEmailRegisterActivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout jhCodeLayout, PasswordEditTextNew jhEditPassword, RelativeLayout jhEmailLayout,
      VelvoNexTextView jhEmailRegister, VelvoNexTextView jhGetVerificationCode, JhHeadViewBinding jhHeadTitle,
      ImageView jhPasswordEyeImg, RelativeLayout jhPasswordLayout, TextView jhTv, TextView jhTv2,
      TextView jhTv3) {
    super(_bindingComponent, _root, _localFieldCount);
    this.jhCodeLayout = jhCodeLayout;
    this.jhEditPassword = jhEditPassword;
    this.jhEmailLayout = jhEmailLayout;
    this.jhEmailRegister = jhEmailRegister;
    this.jhGetVerificationCode = jhGetVerificationCode;
    this.jhHeadTitle = jhHeadTitle;
    this.jhPasswordEyeImg = jhPasswordEyeImg;
    this.jhPasswordLayout = jhPasswordLayout;
    this.jhTv = jhTv;
    this.jhTv2 = jhTv2;
    this.jhTv3 = jhTv3;
  }

  public abstract void setViewModel(@Nullable EmailRegisterViewModel viewModel);

  @Nullable
  public EmailRegisterViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static JhEmailRegisterActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component held by DataBindingUtil, so binding adapters supplied through it
    // apply here too.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static JhEmailRegisterActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static JhEmailRegisterActivityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static JhEmailRegisterActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<JhEmailRegisterActivityBinding>inflateInternal(inflater, R.layout.jh_email_register_activity, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static JhEmailRegisterActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and attachToRoot false, so the returned binding's root has no parent
    // and the caller must add it to a view tree.
    return ViewDataBinding.<JhEmailRegisterActivityBinding>inflateInternal(inflater, R.layout.jh_email_register_activity, null, false, component);
  }

  @NonNull
  @Deprecated
  public static JhEmailRegisterActivityBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the binding found for this layout id is of this class.
    return (JhEmailRegisterActivityBinding)bind(component, view, R.layout.jh_email_register_activity);
  }
}
