/*
 * Holds typed references to every view of the bind-phone layout plus the bindable view model, and
 * offers static factories that inflate or bind that layout through the androidx data binding
 * library. A concrete subclass finds the views, passes them to the protected constructor, and
 * implements setViewModel. The constructor stores each view in a final field. getViewModel only
 * returns whatever the subclass last stored in mViewModel. The short inflate and bind overloads
 * supply DataBindingUtil's default component and delegate to the deprecated overloads, which give
 * the layout id to ViewDataBinding.
 */
package com.velvonex.sdk.usercenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.velvonex.sdk.core.databinding.JhPersonalCenterHeadViewBinding;
import com.velvonex.sdk.ui.widget.VelvoNexTextView;
import com.velvonex.sdk.usercenter.R;
import com.velvonex.sdk.usercenter.viewModel.PersonalCenterBindPhoneViewModel;

/**
 * Bind-phone screen: country code, phone, verification code and the bound-phone tip.
 */
public abstract class JhPersonalCenterBindPhoneFragmentBinding extends ViewDataBinding {
  @NonNull
  public final VelvoNexTextView jhBindPhoneSuccessTip;

  @NonNull
  public final RelativeLayout jhCodeLayout;

  @NonNull
  public final VelvoNexTextView jhConfirm;

  @NonNull
  public final View jhCountryLine;

  @NonNull
  public final EditText jhEditCode;

  @NonNull
  public final VelvoNexTextView jhGetVerificationCode;

  /**
   * A nested binding for an included head layout rather than a plain View, so the head's own views
   * and view model are reached through this object.
   */
  @NonNull
  public final JhPersonalCenterHeadViewBinding jhHeadLayout;

  @NonNull
  public final TextView jhPasswordTvs;

  @NonNull
  public final RelativeLayout jhPhoneLayout;

  @NonNull
  public final TextView jhPhoneTvs;

  @NonNull
  public final RelativeLayout jhRoot;

  @NonNull
  public final TextView jhTvCountryCode;

  @Bindable
  protected PersonalCenterBindPhoneViewModel mViewModel;

  /**
   * _localFieldCount tells the base class how many observable fields the subclass will track; the
   * views must be passed in the order of the parameters, since each is stored as given.
   */
  protected JhPersonalCenterBindPhoneFragmentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, VelvoNexTextView jhBindPhoneSuccessTip, RelativeLayout jhCodeLayout,
      VelvoNexTextView jhConfirm, View jhCountryLine, EditText jhEditCode,
      VelvoNexTextView jhGetVerificationCode, JhPersonalCenterHeadViewBinding jhHeadLayout,
      TextView jhPasswordTvs, RelativeLayout jhPhoneLayout, TextView jhPhoneTvs,
      RelativeLayout jhRoot, TextView jhTvCountryCode) {
    super(_bindingComponent, _root, _localFieldCount);
    this.jhBindPhoneSuccessTip = jhBindPhoneSuccessTip;
    this.jhCodeLayout = jhCodeLayout;
    this.jhConfirm = jhConfirm;
    this.jhCountryLine = jhCountryLine;
    this.jhEditCode = jhEditCode;
    this.jhGetVerificationCode = jhGetVerificationCode;
    this.jhHeadLayout = jhHeadLayout;
    this.jhPasswordTvs = jhPasswordTvs;
    this.jhPhoneLayout = jhPhoneLayout;
    this.jhPhoneTvs = jhPhoneTvs;
    this.jhRoot = jhRoot;
    this.jhTvCountryCode = jhTvCountryCode;
  }

  /**
   * Each implementation decides which dirty flags a new view model marks and when to request a
   * rebind; a null view model is accepted.
   */
  public abstract void setViewModel(@Nullable PersonalCenterBindPhoneViewModel viewModel);

  @Nullable
  public PersonalCenterBindPhoneViewModel getViewModel() {
    // Stays null until setViewModel has been called.
    return mViewModel;
  }

  @NonNull
  public static JhPersonalCenterBindPhoneFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the inflated layout is added to root; with false, root only supplies
    // layout parameters and the caller adds getRoot() itself.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static JhPersonalCenterBindPhoneFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Meant for a view already inflated from this layout; the result is nullable, so callers must
   * check it.
   */
  @Nullable
  public static JhPersonalCenterBindPhoneFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static JhPersonalCenterBindPhoneFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout resource id is what ties this factory to this binding class; inflateInternal
    // casts the created binding to the requested type.
    return ViewDataBinding.<JhPersonalCenterBindPhoneFragmentBinding>inflateInternal(inflater, R.layout.jh_personal_center_bind_phone_fragment, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static JhPersonalCenterBindPhoneFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the returned root has no layout parameters
    // from a parent until it is added somewhere.
    return ViewDataBinding.<JhPersonalCenterBindPhoneFragmentBinding>inflateInternal(inflater, R.layout.jh_personal_center_bind_phone_fragment, null, false, component);
  }

  @Nullable
  @Deprecated
  public static JhPersonalCenterBindPhoneFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when the view came from this same layout id.
    return (JhPersonalCenterBindPhoneFragmentBinding)bind(component, view, R.layout.jh_personal_center_bind_phone_fragment);
  }
}
