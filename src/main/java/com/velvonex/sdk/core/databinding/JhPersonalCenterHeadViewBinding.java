/*
 * Abstract binding for the jh_personal_center_head_view layout, holding its header RelativeLayout
 * and title TextView plus a bindable BaseViewModel that a subclass applies through setViewModel.
 * The inflate and bind overloads all end in ViewDataBinding.inflateInternal or
 * ViewDataBinding.bind with the same layout id. The shorter overloads supply
 * DataBindingUtil.getDefaultComponent() as the component.
 */
package com.velvonex.sdk.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.velvonex.mvvm.base.BaseViewModel;
import com.velvonex.sdk.core.R;

public abstract class JhPersonalCenterHeadViewBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout jhHeadLayout;

  @NonNull
  public final TextView jhTitleTv;

  /**
   * Written by the subclass's setViewModel and only read back here through getViewModel; it stays
   * null until a view model is set.
   */
  @Bindable
  protected BaseViewModel mViewModel;

  /**
   * _localFieldCount is the number of observable slots the subclass will register; the two view
   * references are assigned once here and never change.
   */
  protected JhPersonalCenterHeadViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout jhHeadLayout, TextView jhTitleTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.jhHeadLayout = jhHeadLayout;
    this.jhTitleTv = jhTitleTv;
  }

  public abstract void setViewModel(@Nullable BaseViewModel viewModel);

  @Nullable
  public BaseViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static JhPersonalCenterHeadViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates to the component overload with no parent, so the root view is not attached
    // anywhere.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static JhPersonalCenterHeadViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static JhPersonalCenterHeadViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // Inflates the layout and returns its binding; when attachToRoot is true the new view is added
    // to root.
    return ViewDataBinding.<JhPersonalCenterHeadViewBinding>inflateInternal(inflater, R.layout.jh_personal_center_head_view, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static JhPersonalCenterHeadViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflating with a null parent means the layout's root layout params are not resolved against
    // any parent.
    return ViewDataBinding.<JhPersonalCenterHeadViewBinding>inflateInternal(inflater, R.layout.jh_personal_center_head_view, null, false, component);
  }

  public static JhPersonalCenterHeadViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static JhPersonalCenterHeadViewBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds to a view that has already been inflated from this layout; the cast assumes the view
    // came from jh_personal_center_head_view.
    return (JhPersonalCenterHeadViewBinding)bind(component, view, R.layout.jh_personal_center_head_view);
  }
}
