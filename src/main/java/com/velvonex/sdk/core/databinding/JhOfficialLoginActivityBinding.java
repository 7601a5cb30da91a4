/*
 * Declares the view fields and view-model slot for the login screen layout, plus static factories
 * that inflate or bind that layout. Factories without a component argument pass DataBindingUtil's
 * default component to the deprecated overloads. Those overloads ask ViewDataBinding to inflate or
 * bind the layout resource and return the binding as this type. Subclasses hand the views in
 * through the constructor and implement setViewModel.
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

import com.velvonex.sdk.ui.viewModel.OfficialLoginViewModel;
import com.velvonex.sdk.ui.widget.EmailEditText;
import com.velvonex.sdk.ui.widget.VelvoNexTextView;
import com.velvonex.sdk.ui.widget.MaxHeightRecyclerView;
import com.velvonex.sdk.ui.widget.PasswordEditTextNew;

public abstract class JhOfficialLoginActivityBinding extends ViewDataBinding {
  @NonNull
  public final PasswordEditTextNew jhEditPassword;

  @NonNull
  public final EmailEditText jhEmail;

  @NonNull
  public final VelvoNexTextView jhEmailForgotPassword;

  @NonNull
  public final VelvoNexTextView jhEmailRegister;

  @NonNull
  public final VelvoNexTextView jhEnterGame;

  @NonNull
  public final ImageView jhOldAccountImg;

  @NonNull
  public final ImageView jhPasswordEyeImg;

  @NonNull
  public final RelativeLayout jhPasswordLayout;

  @NonNull
  public final RelativeLayout jhPhoneLayout;

  @NonNull
  public final MaxHeightRecyclerView jhRecyclerView;

  @NonNull
  public final TextView jhTv;

  @NonNull
  public final TextView jhTv2;

  /**
   * Holds the binding of the included header layout rather than a plain view, and its annotation
   * allows it to be null.
   */
  @Nullable
  public final JhHeadViewBinding jhHeadTitle;

  /**
   * Read by getViewModel and assigned by the subclass in setViewModel. The Bindable annotation
   * gives it the BR.viewModel id that the subclass uses when it notifies a change.
   */
  @Bindable
  protected OfficialLoginViewModel mViewModel;

  /**
   * Parameter order differs from field order (jhHeadTitle comes after jhEnterGame), so a subclass
   * must pass its arguments in exactly this order. The local field count tells the base class how
   * many observables can be watched.
   */
  protected JhOfficialLoginActivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
      PasswordEditTextNew jhEditPassword, EmailEditText jhEmail, VelvoNexTextView jhEmailForgotPassword,
      VelvoNexTextView jhEmailRegister, VelvoNexTextView jhEnterGame, JhHeadViewBinding jhHeadTitle,
      ImageView jhOldAccountImg, ImageView jhPasswordEyeImg, RelativeLayout jhPasswordLayout,
      RelativeLayout jhPhoneLayout, MaxHeightRecyclerView jhRecyclerView, TextView jhTv, TextView jhTv2) {
    super(_bindingComponent, _root, _localFieldCount);
    this.jhEditPassword = jhEditPassword;
    this.jhEmail = jhEmail;
    this.jhEmailForgotPassword = jhEmailForgotPassword;
    this.jhEmailRegister = jhEmailRegister;
    this.jhEnterGame = jhEnterGame;
    this.jhHeadTitle = jhHeadTitle;
    this.jhOldAccountImg = jhOldAccountImg;
    this.jhPasswordEyeImg = jhPasswordEyeImg;
    this.jhPasswordLayout = jhPasswordLayout;
    this.jhPhoneLayout = jhPhoneLayout;
    this.jhRecyclerView = jhRecyclerView;
    this.jhTv = jhTv;
    this.jhTv2 = jhTv2;
  }

  /**
   * Implementations store the model, mark it dirty and request a rebind so the views pick up its
   * values.
   */
  public abstract void setViewModel(@Nullable OfficialLoginViewModel viewModel);

  @Nullable
  public OfficialLoginViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Inflates under root, which may be null; the layout is attached to root only when attachToRoot
   * is true.
   */
  @NonNull
  public static JhOfficialLoginActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static JhOfficialLoginActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Binds a view that is already inflated from this layout instead of inflating a new one.
   */
  @NonNull
  public static JhOfficialLoginActivityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static JhOfficialLoginActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // The layout resource id selects what is inflated, and the type argument fixes the returned
    // binding type.
    return ViewDataBinding.<JhOfficialLoginActivityBinding>inflateInternal(inflater, com.velvonex.sdk.core.R.layout.jh_official_login_activity, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static JhOfficialLoginActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<JhOfficialLoginActivityBinding>inflateInternal(inflater, com.velvonex.sdk.core.R.layout.jh_official_login_activity, null, false, component);
  }

  @NonNull
  @Deprecated
  public static JhOfficialLoginActivityBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from this layout; bind resolves the binding by that
    // layout id.
    return (JhOfficialLoginActivityBinding)bind(component, view, com.velvonex.sdk.core.R.layout.jh_official_login_activity);
  }
}
