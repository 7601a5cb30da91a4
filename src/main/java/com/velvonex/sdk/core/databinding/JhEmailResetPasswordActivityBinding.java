/*
 * Declares the typed view holder for the jh_email_reset_password_activity layout. Final fields
 * expose the layout's named views and the included header's binding, and a bindable
 * EmailResetPasswordViewModel awaits a subclass's setViewModel. The protected constructor stores
 * whatever views it is given. The static inflate and bind methods pass this layout's id to
 * inflateInternal or to the base-class bind, using the default component when none is supplied.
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
import com.velvonex.sdk.ui.viewModel.EmailResetPasswordViewModel;
import com.velvonex.sdk.ui.widget.VelvoNexTextView;
import com.velvonex.sdk.ui.widget.PasswordEditTextNew;

public abstract class JhEmailResetPasswordActivityBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout jhCodeLayout;

  @NonNull
  public final PasswordEditTextNew jhEditPassword;

  @NonNull
  public final RelativeLayout jhEmailLayout;

  @NonNull
  public final VelvoNexTextView jhGetVerificationCode;

  /**
   * Binding of the included header layout, not a view; its own fields lead to the header views.
   */
  @NonNull
  public final JhHeadViewBinding jhHeadTitle;

  @NonNull
  public final ImageView jhPasswordEyeImg;

  @NonNull
  public final RelativeLayout jhPasswordLayout;

  @NonNull
  public final VelvoNexTextView jhResetPassword;

  @NonNull
  public final TextView jhTv;

  @NonNull
  public final TextView jhTv2;

  @NonNull
  public final TextView jhTv3;

  /**
   * Stays null until a subclass's setViewModel stores a value; getViewModel returns it unchanged.
   */
  @Bindable
  protected EmailResetPasswordViewModel mViewModel;

  /**
   * Only stores each argument; a subclass decides which inflated view feeds which parameter and
   * passes the number of observable slots the base class tracks.
   */
  protected JhEmailResetPasswordActivityBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RelativeLayout jhCodeLayout, PasswordEditTextNew jhEditPassword,
      RelativeLayout jhEmailLayout, VelvoNexTextView jhGetVerificationCode,
      JhHeadViewBinding jhHeadTitle, ImageView jhPasswordEyeImg, RelativeLayout jhPasswordLayout,
      VelvoNexTextView jhResetPassword, TextView jhTv, TextView jhTv2, TextView jhTv3) {
    super(_bindingComponent, _root, _localFieldCount);
    this.jhCodeLayout = jhCodeLayout;
    this.jhEditPassword = jhEditPassword;
    this.jhEmailLayout = jhEmailLayout;
    this.jhGetVerificationCode = jhGetVerificationCode;
    this.jhHeadTitle = jhHeadTitle;
    this.jhPasswordEyeImg = jhPasswordEyeImg;
    this.jhPasswordLayout = jhPasswordLayout;
    this.jhResetPassword = jhResetPassword;
    this.jhTv = jhTv;
    this.jhTv2 = jhTv2;
    this.jhTv3 = jhTv3;
  }

  public abstract void setViewModel(@Nullable EmailResetPasswordViewModel viewModel);

  @Nullable
  public EmailResetPasswordViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static JhEmailResetPasswordActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in the default component held by DataBindingUtil and forwards to the four-argument
    // overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static JhEmailResetPasswordActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static JhEmailResetPasswordActivityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static JhEmailResetPasswordActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates jh_email_reset_password_activity, attaching it to root only when
    // attachToRoot is true, and returns the binding created for it.
    return ViewDataBinding.<JhEmailResetPasswordActivityBinding>inflateInternal(inflater, R.layout.jh_email_reset_password_activity, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static JhEmailResetPasswordActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the returned root is detached and must be added to a view hierarchy by the
    // caller.
    return ViewDataBinding.<JhEmailResetPasswordActivityBinding>inflateInternal(inflater, R.layout.jh_email_reset_password_activity, null, false, component);
  }

  @NonNull
  @Deprecated
  public static JhEmailResetPasswordActivityBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Looks up or creates the binding for an already inflated view of this layout; the cast
    // depends on that binding being of this class.
    return (JhEmailResetPasswordActivityBinding)bind(component, view, R.layout.jh_email_reset_password_activity);
  }
}
