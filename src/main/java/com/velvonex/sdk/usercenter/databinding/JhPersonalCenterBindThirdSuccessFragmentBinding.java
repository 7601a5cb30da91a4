/*
 * Declares typed fields for the views of the bind-third-success layout, including the head view's
 * own binding, plus static inflate and bind factories that return this type. The non-deprecated
 * factories pass DataBindingUtil's default component to the deprecated overloads. Those overloads
 * inflate or bind R.layout.jh_personal_center_bind_third_success_fragment and cast the result.
 * setViewModel is abstract and left to a subclass.
 */
package com.velvonex.sdk.usercenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.velvonex.sdk.core.databinding.JhPersonalCenterHeadViewBinding;
import com.velvonex.sdk.ui.widget.VelvoNexTextView;
import com.velvonex.sdk.usercenter.R;
import com.velvonex.sdk.usercenter.viewModel.PersonalCenterBindThirdSuccessViewModel;

public abstract class JhPersonalCenterBindThirdSuccessFragmentBinding extends ViewDataBinding {
  @NonNull
  public final JhPersonalCenterHeadViewBinding jhHeadLayout;

  @NonNull
  public final VelvoNexTextView jhNikeName;

  @NonNull
  public final RelativeLayout jhRoot;

  @NonNull
  public final VelvoNexTextView jhUnBind;

  @Bindable
  protected PersonalCenterBindThirdSuccessViewModel mViewModel;

  /**
   * _localFieldCount tells the base class how many observable slots the subclass will register;
   * the view arguments are stored once and never reassigned.
   */
  protected JhPersonalCenterBindThirdSuccessFragmentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, JhPersonalCenterHeadViewBinding jhHeadLayout,
      VelvoNexTextView jhNikeName, RelativeLayout jhRoot, VelvoNexTextView jhUnBind) {
    super(_bindingComponent, _root, _localFieldCount);
    this.jhHeadLayout = jhHeadLayout;
    this.jhNikeName = jhNikeName;
    this.jhRoot = jhRoot;
    this.jhUnBind = jhUnBind;
  }

  public abstract void setViewModel(@Nullable PersonalCenterBindThirdSuccessViewModel viewModel);

  @Nullable
  public PersonalCenterBindThirdSuccessViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Inflates with no parent and attachToRoot false, so the caller attaches the root view itself
   * and no parent layout params are applied.
   */
  @NonNull
  public static JhPersonalCenterBindThirdSuccessFragmentBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static JhPersonalCenterBindThirdSuccessFragmentBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    return (JhPersonalCenterBindThirdSuccessFragmentBinding)ViewDataBinding.inflateInternal(inflater, R.layout.jh_personal_center_bind_third_success_fragment, null, false, component);
  }

  @NonNull
  public static JhPersonalCenterBindThirdSuccessFragmentBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static JhPersonalCenterBindThirdSuccessFragmentBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return (JhPersonalCenterBindThirdSuccessFragmentBinding)ViewDataBinding.inflateInternal(inflater, R.layout.jh_personal_center_bind_third_success_fragment, root, attachToRoot, component);
  }

  /**
   * Binds an already inflated view of this layout instead of inflating a new one.
   */
  @NonNull
  public static JhPersonalCenterBindThirdSuccessFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static JhPersonalCenterBindThirdSuccessFragmentBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (JhPersonalCenterBindThirdSuccessFragmentBinding)bind(component, view, R.layout.jh_personal_center_bind_third_success_fragment);
  }
}
