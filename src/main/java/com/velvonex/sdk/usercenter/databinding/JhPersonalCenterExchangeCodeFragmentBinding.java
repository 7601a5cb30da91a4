/*
 * Declares the typed view holder for the exchange-code fragment layout. It exposes the header
 * include, the root, the tab strip and the pager as final fields, and keeps the bound view model
 * for subclasses. The short inflate and bind factories pass the data binding library's default
 * component to the deprecated overloads. Those overloads call into ViewDataBinding, which inflates
 * or wraps the layout and returns the concrete binding. A new view model goes in only through the
 * abstract setViewModel, so the subclass decides how the value reaches the views.
 */
package com.velvonex.sdk.usercenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.velvonex.sdk.core.databinding.JhPersonalCenterHeadViewBinding;
import com.velvonex.sdk.usercenter.R;
import com.velvonex.sdk.usercenter.viewModel.PersonalCenterExchangeCodeViewModel;

public abstract class JhPersonalCenterExchangeCodeFragmentBinding extends ViewDataBinding {
  @NonNull
  public final JhPersonalCenterHeadViewBinding jhHeadLayout;

  @NonNull
  public final LinearLayout jhRoot;

  @NonNull
  public final TabLayout jhTabs;

  @NonNull
  public final ViewPager viewPager;

  @Bindable
  protected PersonalCenterExchangeCodeViewModel mViewModel;

  protected JhPersonalCenterExchangeCodeFragmentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, JhPersonalCenterHeadViewBinding jhHeadLayout, LinearLayout jhRoot,
      TabLayout jhTabs, ViewPager viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.jhHeadLayout = jhHeadLayout;
    this.jhRoot = jhRoot;
    this.jhTabs = jhTabs;
    this.viewPager = viewPager;
  }

  public abstract void setViewModel(@Nullable PersonalCenterExchangeCodeViewModel viewModel);

  @Nullable
  public PersonalCenterExchangeCodeViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static JhPersonalCenterExchangeCodeFragmentBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Passing the default component makes this call behave like the four-argument overload with no
    // custom component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static JhPersonalCenterExchangeCodeFragmentBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is not attached and gets no layout params from a
    // container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static JhPersonalCenterExchangeCodeFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static JhPersonalCenterExchangeCodeFragmentBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // inflateInternal inflates the layout resource and returns its binding as this type; with
    // attachToRoot true the result is also added to root.
    return ViewDataBinding.<JhPersonalCenterExchangeCodeFragmentBinding>inflateInternal(inflater, R.layout.jh_personal_center_exchange_code_fragment, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static JhPersonalCenterExchangeCodeFragmentBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<JhPersonalCenterExchangeCodeFragmentBinding>inflateInternal(inflater, R.layout.jh_personal_center_exchange_code_fragment, null, false, component);
  }

  @NonNull
  @Deprecated
  public static JhPersonalCenterExchangeCodeFragmentBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Wraps a view that is already inflated; the cast only holds for a view made from this same
    // layout.
    return (JhPersonalCenterExchangeCodeFragmentBinding)bind(component, view, R.layout.jh_personal_center_exchange_code_fragment);
  }
}
