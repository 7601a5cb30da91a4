/*
 * Abstract binding type for the jh_wait_view layout, with no views or variables of its own; its
 * static methods inflate the layout or bind an existing view, using DataBindingUtil's default
 * component unless one is passed.
 */
package com.velvonex.sdk.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.velvonex.sdk.core.R;

/**
 * Binding of jh_wait_view, the loading overlay that other layouts include; it has no variable.
 */
public abstract class JhWaitViewBinding extends ViewDataBinding {
  /**
   * _localFieldCount is how many fields the concrete binding observes; this layout's
   * implementation passes zero.
   */
  protected JhWaitViewBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static JhWaitViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static JhWaitViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Nullable
  public static JhWaitViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static JhWaitViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates jh_wait_view; with attachToRoot true the view is added to root, otherwise root only
    // supplies layout parameters.
    return ViewDataBinding.<JhWaitViewBinding>inflateInternal(inflater, R.layout.jh_wait_view, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static JhWaitViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the view is inflated detached and its root layout parameters are not
    // applied.
    return ViewDataBinding.<JhWaitViewBinding>inflateInternal(inflater, R.layout.jh_wait_view, null, false, component);
  }

  @Nullable
  @Deprecated
  public static JhWaitViewBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for a view inflated from jh_wait_view.
    return (JhWaitViewBinding)bind(component, view, R.layout.jh_wait_view);
  }
}
