/*
 * Abstract binding for a bind-list row: it exposes the three views of the layout and the current
 * row model, and offers static inflate and bind entry points. Each entry point ends in
 * ViewDataBinding's inflateInternal or bind for jh_personal_center_bind_item_view, which yields
 * the concrete binding; the overloads without a component pass DataBindingUtil's default one.
 */
package com.velvonex.sdk.usercenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.velvonex.sdk.usercenter.R;
import com.velvonex.sdk.usercenter.viewModel.PersonalCenterBindItemViewModel;

/**
 * One row of the bind list: icon, title and a divider.
 */
public abstract class JhPersonalCenterBindItemViewBinding extends ViewDataBinding {
  @NonNull
  public final ImageView jhImg;

  @NonNull
  public final TextView jhItem;

  @NonNull
  public final View jhLine;

  @Bindable
  protected PersonalCenterBindItemViewModel mViewModel;

  /**
   * _localFieldCount is the number of observables the subclass watches; the row's implementation
   * passes 1.
   */
  protected JhPersonalCenterBindItemViewBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView jhImg, TextView jhItem, View jhLine) {
    super(_bindingComponent, _root, _localFieldCount);
    this.jhImg = jhImg;
    this.jhItem = jhItem;
    this.jhLine = jhLine;
  }

  public abstract void setViewModel(@Nullable PersonalCenterBindItemViewModel viewModel);

  @Nullable
  public PersonalCenterBindItemViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static JhPersonalCenterBindItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, root only supplies layout params and the caller adds the view
    // itself.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static JhPersonalCenterBindItemViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Nullable
  public static JhPersonalCenterBindItemViewBinding bind(@NonNull View view) {
    // For a view already inflated from jh_personal_center_bind_item_view, wraps it in a binding
    // instead of inflating anew.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static JhPersonalCenterBindItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<JhPersonalCenterBindItemViewBinding>inflateInternal(inflater, R.layout.jh_personal_center_bind_item_view, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static JhPersonalCenterBindItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<JhPersonalCenterBindItemViewBinding>inflateInternal(inflater, R.layout.jh_personal_center_bind_item_view, null, false, component);
  }

  @Nullable
  @Deprecated
  public static JhPersonalCenterBindItemViewBinding bind(@NonNull View view, @Nullable Object component) {
    return (JhPersonalCenterBindItemViewBinding)bind(component, view, R.layout.jh_personal_center_bind_item_view);
  }
}
