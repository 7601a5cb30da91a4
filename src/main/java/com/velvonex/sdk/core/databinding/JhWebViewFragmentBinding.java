/*
 * Declares the fields and factory methods of the binding for the jh_web_view_fragment layout: the
 * included head binding, a progress bar with its text, the root, and the container meant to
 * receive the web view. The view fields are final and are assigned once by the constructor, which
 * subclasses call with views they have already found. mViewModel is written only by a subclass's
 * setViewModel. The inflate and bind overloads end in ViewDataBinding.inflateInternal or bind with
 * this layout id, and the shorter ones pass DataBindingUtil's default component.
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

import com.velvonex.sdk.core.R;
import com.velvonex.sdk.ui.viewModel.WebViewModel;
import com.velvonex.sdk.ui.widget.VelvoNexProgressBar;

/**
 * Web page screen: head, progress and the container the web view is added to.
 */
public abstract class JhWebViewFragmentBinding extends ViewDataBinding {
  @NonNull
  public final JhPersonalCenterHeadViewBinding jhHeadLayout;

  @NonNull
  public final VelvoNexProgressBar jhProgress;

  @NonNull
  public final TextView jhProgressTv;

  @NonNull
  public final RelativeLayout jhRoot;

  @NonNull
  public final RelativeLayout jhWebviewLayout;

  /**
   * Holds the last view model given to setViewModel; it is null until then, and getViewModel
   * returns it as is.
   */
  @Bindable
  protected WebViewModel mViewModel;

  protected JhWebViewFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      JhPersonalCenterHeadViewBinding jhHeadLayout, VelvoNexProgressBar jhProgress,
      TextView jhProgressTv, RelativeLayout jhRoot, RelativeLayout jhWebviewLayout) {
    // _localFieldCount tells the base class how many observed fields the subclass tracks.
    super(_bindingComponent, _root, _localFieldCount);
    this.jhHeadLayout = jhHeadLayout;
    this.jhProgress = jhProgress;
    this.jhProgressTv = jhProgressTv;
    this.jhRoot = jhRoot;
    this.jhWebviewLayout = jhWebviewLayout;
  }

  public abstract void setViewModel(@Nullable WebViewModel viewModel);

  @Nullable
  public WebViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static JhWebViewFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static JhWebViewFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Nullable
  public static JhWebViewFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static JhWebViewFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<JhWebViewFragmentBinding>inflateInternal(inflater, R.layout.jh_web_view_fragment, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static JhWebViewFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false returns the root detached, so the root's layout params
    // are not built from any parent.
    return ViewDataBinding.<JhWebViewFragmentBinding>inflateInternal(inflater, R.layout.jh_web_view_fragment, null, false, component);
  }

  @Nullable
  @Deprecated
  public static JhWebViewFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    return (JhWebViewFragmentBinding)bind(component, view, R.layout.jh_web_view_fragment);
  }
}
