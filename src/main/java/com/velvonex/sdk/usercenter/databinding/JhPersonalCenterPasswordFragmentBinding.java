/*
 * Declares the typed view holder for the personal-center password screen layout. The constructor
 * stores final references to the layout's views, including a nested head-view binding, so fragment
 * code can reach them directly. The view model is kept in the bindable mViewModel field, and its
 * setter is left to a concrete subclass. Every static inflate and bind method ends in
 * ViewDataBinding.inflateInternal or bind with the jh_personal_center_password_fragment layout,
 * using DataBindingUtil's default component when none is given.
 */
package com.velvonex.sdk.usercenter.databinding;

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

import com.velvonex.sdk.core.databinding.JhPersonalCenterHeadViewBinding;
import com.velvonex.sdk.ui.widget.VelvoNexImageView;
import com.velvonex.sdk.ui.widget.VelvoNexTextView;
import com.velvonex.sdk.ui.widget.PasswordEditTextNew;
import com.velvonex.sdk.usercenter.R;
import com.velvonex.sdk.usercenter.viewModel.PersonalCenterPasswordViewModel;

public abstract class JhPersonalCenterPasswordFragmentBinding extends ViewDataBinding {

  @NonNull public final VelvoNexTextView jhConfirm;
  @NonNull public final ImageView jhHeadImg;
  /**
   * This is a nested binding for the included head layout, not a plain View, so that layout's own
   * views are reached through it.
   */
  @NonNull public final JhPersonalCenterHeadViewBinding jhHeadLayout;
  @NonNull public final View jhLine;
  @NonNull public final VelvoNexImageView jhLogoImg;
  @NonNull public final PasswordEditTextNew jhNewPassword;
  @NonNull public final ImageView jhNewPasswordEye;
  @NonNull public final RelativeLayout jhNewPasswordLayout;
  @NonNull public final TextView jhNewPasswordTvs;
  @NonNull public final PasswordEditTextNew jhOldPassword;
  @NonNull public final ImageView jhOldPasswordEye;
  @NonNull public final RelativeLayout jhOldPasswordLayout;
  @NonNull public final TextView jhOldPasswordTvs;
  @NonNull public final RelativeLayout jhRoot;
  @NonNull public final RelativeLayout jhScreenShotsAreas;
  @NonNull public final RelativeLayout jhScreenShotsLayout;
  @NonNull public final VelvoNexTextView jhSetPasswordSuccessTip;
  @NonNull public final TextView jhSetPasswordTip;
  @NonNull public final RelativeLayout jhUserLayout;
  @NonNull public final TextView jhUserName;
  @NonNull public final ImageView jhVipLogo;
  @Bindable protected PersonalCenterPasswordViewModel mViewModel;

  protected JhPersonalCenterPasswordFragmentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, VelvoNexTextView jhConfirm, ImageView jhHeadImg,
      JhPersonalCenterHeadViewBinding jhHeadLayout, View jhLine, VelvoNexImageView jhLogoImg,
      PasswordEditTextNew jhNewPassword, ImageView jhNewPasswordEye,
      RelativeLayout jhNewPasswordLayout, TextView jhNewPasswordTvs,
      PasswordEditTextNew jhOldPassword, ImageView jhOldPasswordEye,
      RelativeLayout jhOldPasswordLayout, TextView jhOldPasswordTvs, RelativeLayout jhRoot,
      RelativeLayout jhScreenShotsAreas, RelativeLayout jhScreenShotsLayout,
      VelvoNexTextView jhSetPasswordSuccessTip, TextView jhSetPasswordTip,
      RelativeLayout jhUserLayout, TextView jhUserName, ImageView jhVipLogo) {
    // _localFieldCount tells the base class how many observable fields the subclass tracks. The
    // view references are assigned after super returns and, being final, are set exactly once.
    super(_bindingComponent, _root, _localFieldCount);
    this.jhConfirm = jhConfirm;
    this.jhHeadImg = jhHeadImg;
    this.jhHeadLayout = jhHeadLayout;
    this.jhLine = jhLine;
    this.jhLogoImg = jhLogoImg;
    this.jhNewPassword = jhNewPassword;
    this.jhNewPasswordEye = jhNewPasswordEye;
    this.jhNewPasswordLayout = jhNewPasswordLayout;
    this.jhNewPasswordTvs = jhNewPasswordTvs;
    this.jhOldPassword = jhOldPassword;
    this.jhOldPasswordEye = jhOldPasswordEye;
    this.jhOldPasswordLayout = jhOldPasswordLayout;
    this.jhOldPasswordTvs = jhOldPasswordTvs;
    this.jhRoot = jhRoot;
    this.jhScreenShotsAreas = jhScreenShotsAreas;
    this.jhScreenShotsLayout = jhScreenShotsLayout;
    this.jhSetPasswordSuccessTip = jhSetPasswordSuccessTip;
    this.jhSetPasswordTip = jhSetPasswordTip;
    this.jhUserLayout = jhUserLayout;
    this.jhUserName = jhUserName;
    this.jhVipLogo = jhVipLogo;
  }

  /**
   * The concrete binding for this layout implements this setter. The annotation permits null.
   */
  public abstract void setViewModel(
      @Nullable PersonalCenterPasswordViewModel viewModel);

  @Nullable
  public PersonalCenterPasswordViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static JhPersonalCenterPasswordFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so this is the same as inflate(inflater, null, false) with the
    // default component, and the root view gets no parent layout params.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static JhPersonalCenterPasswordFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static JhPersonalCenterPasswordFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root and attachToRoot are handed to layout inflation with the same meaning as in
    // LayoutInflater.inflate. component may be null.
    return ViewDataBinding.<JhPersonalCenterPasswordFragmentBinding>inflateInternal(inflater, R.layout.jh_personal_center_password_fragment, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static JhPersonalCenterPasswordFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<JhPersonalCenterPasswordFragmentBinding>inflateInternal(inflater, R.layout.jh_personal_center_password_fragment, null, false, component);
  }

  /**
   * Wraps a view of this layout that is already inflated instead of inflating a new one, using the
   * default component.
   */
  public static JhPersonalCenterPasswordFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static JhPersonalCenterPasswordFragmentBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The layout id passed here decides which binding class is created for the view, and the
    // result is cast to this type.
    return (JhPersonalCenterPasswordFragmentBinding)bind(component, view, R.layout.jh_personal_center_password_fragment);
  }
}
