/*
 * Declares the abstract binding for the phone password-reset layout. It holds final references to
 * that layout's views, to the included header binding and to a bindable
 * PhoneResetPasswordViewModel. A concrete subclass implements setViewModel and does the actual
 * binding. The static inflate and bind factories all resolve to inflateInternal or the superclass
 * bind with the jh_phone_reset_password_activity layout. The overloads without a component
 * argument pass DataBindingUtil's default component.
 */
package com.velvonex.sdk.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.velvonex.sdk.core.R;
import com.velvonex.sdk.ui.viewModel.PhoneResetPasswordViewModel;
import com.velvonex.sdk.ui.widget.VelvoNexTextView;
import com.velvonex.sdk.ui.widget.PasswordEditTextNew;

public abstract class JhPhoneResetPasswordActivityBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout jhCodeLayout;

  @NonNull
  public final View jhCountryLine;

  @NonNull
  public final EditText jhEditCode;

  @NonNull
  public final PasswordEditTextNew jhEditPassword;

  @NonNull
  public final VelvoNexTextView jhGetVerificationCode;

  /**
   * jhHeadTitle is a binding for the included header layout rather than a view; that layout's
   * views and variables are reached through it.
   */
  @NonNull
  public final JhHeadViewBinding jhHeadTitle;

  @NonNull
  public final ImageView jhPasswordEyeImg;

  @NonNull
  public final RelativeLayout jhPasswordLayout;

  @NonNull
  public final RelativeLayout jhPhoneLayout;

  @NonNull
  public final VelvoNexTextView jhResetPassword;

  @NonNull
  public final TextView jhTv;

  @NonNull
  public final TextView jhTv2;

  @NonNull
  public final TextView jhTv3;

  @NonNull
  public final TextView jhTvCountryCode;

  @Bindable
  protected PhoneResetPasswordViewModel mViewModel;

  /**
   * _localFieldCount tells ViewDataBinding how many observable slots the subclass will register;
   * each view argument arrives already cast from the subclass's mapped bindings array.
   */
  protected JhPhoneResetPasswordActivityBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RelativeLayout jhCodeLayout, View jhCountryLine, EditText jhEditCode,
      PasswordEditTextNew jhEditPassword, VelvoNexTextView jhGetVerificationCode,
      JhHeadViewBinding jhHeadTitle, ImageView jhPasswordEyeImg, RelativeLayout jhPasswordLayout,
      RelativeLayout jhPhoneLayout, VelvoNexTextView jhResetPassword, TextView jhTv, TextView jhTv2,
      TextView jhTv3, TextView jhTvCountryCode) {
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
    this.jhResetPassword = jhResetPassword;
    this.jhTv = jhTv;
    this.jhTv2 = jhTv2;
    this.jhTv3 = jhTv3;
    this.jhTvCountryCode = jhTvCountryCode;
  }

  public abstract void setViewModel(@Nullable PhoneResetPasswordViewModel viewModel);

  @Nullable
  public PhoneResetPasswordViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static JhPhoneResetPasswordActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and attachToRoot false, so the returned view is not attached
    // anywhere.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static JhPhoneResetPasswordActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static JhPhoneResetPasswordActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Both inflate paths end here or in the overload below, always with the same layout id and a
    // generic cast to this binding type.
    return ViewDataBinding.<JhPhoneResetPasswordActivityBinding>inflateInternal(inflater, R.layout.jh_phone_reset_password_activity, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static JhPhoneResetPasswordActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<JhPhoneResetPasswordActivityBinding>inflateInternal(inflater, R.layout.jh_phone_reset_password_activity, null, false, component);
  }

  public static JhPhoneResetPasswordActivityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static JhPhoneResetPasswordActivityBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Casts the result of the superclass bind for this layout id; the overload without a component
    // passes the default component.
    return (JhPhoneResetPasswordActivityBinding)bind(component, view, R.layout.jh_phone_reset_password_activity);
  }
}
