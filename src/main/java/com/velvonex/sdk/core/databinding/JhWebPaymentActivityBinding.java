/*
 * Abstract binding type for the web payment screen: it exposes the close button, the failure
 * layout and the root layout as final fields and holds the WebPaymentViewModel, while the concrete
 * binding decides how setting the model updates the views. Static methods inflate
 * jh_web_payment_activity or bind an existing view, using DataBindingUtil's default component
 * unless one is passed.
 */
package com.velvonex.sdk.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.velvonex.sdk.core.R;
import com.velvonex.sdk.ui.viewModel.WebPaymentViewModel;

/**
 * Web payment screen: the web view is added to jhRoot below the close bar; jhFailLayout offers a
 * retry.
 */
public abstract class JhWebPaymentActivityBinding extends ViewDataBinding {
  @NonNull
  public final ImageView jhClose;

  @NonNull
  public final LinearLayout jhFailLayout;

  @NonNull
  public final LinearLayout jhRoot;

  @Bindable
  protected WebPaymentViewModel mViewModel;

  /**
   * The three views arrive already found by the concrete binding's constructor and, being final,
   * stay fixed for the binding's life.
   */
  protected JhWebPaymentActivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView jhClose, LinearLayout jhFailLayout, LinearLayout jhRoot) {
    super(_bindingComponent, _root, _localFieldCount);
    this.jhClose = jhClose;
    this.jhFailLayout = jhFailLayout;
    this.jhRoot = jhRoot;
  }

  public abstract void setViewModel(@Nullable WebPaymentViewModel viewModel);

  @Nullable
  public WebPaymentViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static JhWebPaymentActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static JhWebPaymentActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Nullable
  public static JhWebPaymentActivityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static JhWebPaymentActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated view is added to root; with false root only supplies
    // layout parameters.
    return ViewDataBinding.<JhWebPaymentActivityBinding>inflateInternal(inflater, R.layout.jh_web_payment_activity, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static JhWebPaymentActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<JhWebPaymentActivityBinding>inflateInternal(inflater, R.layout.jh_web_payment_activity, null, false, component);
  }

  @Nullable
  @Deprecated
  public static JhWebPaymentActivityBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for a view inflated from jh_web_payment_activity.
    return (JhWebPaymentActivityBinding)bind(component, view, R.layout.jh_web_payment_activity);
  }
}
