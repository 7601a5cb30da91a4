/*
 * Abstract binding for the jh_phone_login_activity layout, exposing twelve fixed references: plain
 * views, custom text and password widgets, and the nested binding of an included header. It also
 * carries a bindable PhoneLoginViewModel that a subclass applies in setViewModel. As in the other
 * bindings, every inflate or bind overload goes through ViewDataBinding.inflateInternal or
 * ViewDataBinding.bind with this layout's id. Overloads without a component use
 * DataBindingUtil.getDefaultComponent().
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
import com.velvonex.sdk.ui.viewModel.PhoneLoginViewModel;
import com.velvonex.sdk.ui.widget.VelvoNexTextView;
import com.velvonex.sdk.ui.widget.PasswordEditTextNew;

public abstract class JhPhoneLoginActivityBinding extends ViewDataBinding {
  @NonNull
  public final View jhCountryLine;

  @NonNull
  public final PasswordEditTextNew jhEditPasswordPhone;

  @NonNull
  public final VelvoNexTextView jhEnterGame;

  /**
   * A nested binding for an included layout rather than a View; its own views and view model are
   * reached through that binding's fields.
   */
  @NonNull
  public final JhHeadViewBinding jhHeadTitle;

  @NonNull
  public final ImageView jhPasswordEyeImg;

  @NonNull
  public final RelativeLayout jhPasswordLayout;

  @NonNull
  public final VelvoNexTextView jhPhoneForgotPassword;

  @NonNull
  public final RelativeLayout jhPhoneLayout;

  @NonNull
  public final VelvoNexTextView jhPhoneRegister;

  @NonNull
  public final TextView jhTv;

  @NonNull
  public final TextView jhTv2;

  @NonNull
  public final TextView jhTvCountryCode;

  /**
   * Holds whatever was last passed to the subclass's setViewModel; null until then.
   */
  @Bindable
  protected PhoneLoginViewModel mViewModel;

  /**
   * The subclass must pass the views in exactly this parameter order, since each argument is
   * stored directly into the same-named field.
   */
  protected JhPhoneLoginActivityBinding(Object _bindingComponent, View _root, int _localFieldCount, View jhCountryLine,
      PasswordEditTextNew jhEditPasswordPhone, VelvoNexTextView jhEnterGame, JhHeadViewBinding jhHeadTitle,
      ImageView jhPasswordEyeImg, RelativeLayout jhPasswordLayout, VelvoNexTextView jhPhoneForgotPassword,
      RelativeLayout jhPhoneLayout, VelvoNexTextView jhPhoneRegister, TextView jhTv, TextView jhTv2,
      TextView jhTvCountryCode) {
    super(_bindingComponent, _root, _localFieldCount);
    this.jhCountryLine = jhCountryLine;
    this.jhEditPasswordPhone = jhEditPasswordPhone;
    this.jhEnterGame = jhEnterGame;
    this.jhHeadTitle = jhHeadTitle;
    this.jhPasswordEyeImg = jhPasswordEyeImg;
    this.jhPasswordLayout = jhPasswordLayout;
    this.jhPhoneForgotPassword = jhPhoneForgotPassword;
    this.jhPhoneLayout = jhPhoneLayout;
    this.jhPhoneRegister = jhPhoneRegister;
    this.jhTv = jhTv;
    this.jhTv2 = jhTv2;
    this.jhTvCountryCode = jhTvCountryCode;
  }

  /**
   * The subclass stores the view model in mViewModel and schedules the views to be rebound from
   * it.
   */
  public abstract void setViewModel(@Nullable PhoneLoginViewModel viewModel);

  @Nullable
  public PhoneLoginViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static JhPhoneLoginActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the component overload with a null parent and attachToRoot false.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static JhPhoneLoginActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static JhPhoneLoginActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true the inflated view is added to root; otherwise root only supplies
    // layout params.
    return ViewDataBinding.<JhPhoneLoginActivityBinding>inflateInternal(inflater, R.layout.jh_phone_login_activity, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static JhPhoneLoginActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // With no parent, the root element's layout params are not resolved against any container.
    return ViewDataBinding.<JhPhoneLoginActivityBinding>inflateInternal(inflater, R.layout.jh_phone_login_activity, null, false, component);
  }

  public static JhPhoneLoginActivityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static JhPhoneLoginActivityBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must have been inflated from jh_phone_login_activity, otherwise the cast to this
    // binding type fails.
    return (JhPhoneLoginActivityBinding)bind(component, view, R.layout.jh_phone_login_activity);
  }
}
