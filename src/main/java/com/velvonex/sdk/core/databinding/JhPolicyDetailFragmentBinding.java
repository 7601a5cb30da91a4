/*
 * Declares the view fields and the model slot for the policy-detail layout,
 * jh_policy_detail_fragment, and the static ways to inflate or bind it. A subclass supplies the
 * header binding, progress bar, progress text and two containers through the constructor and
 * implements setViewModel. The inflate and bind overloads without a component delegate to the ones
 * taking a component, using DataBindingUtil's default component.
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
import com.velvonex.sdk.ui.viewModel.PolicyDetailViewModel;
import com.velvonex.sdk.ui.widget.VelvoNexProgressBar;

/**
 * 政策详情
 */
public abstract class JhPolicyDetailFragmentBinding extends ViewDataBinding {
  /**
   * Binding of an included header layout rather than a view; its views are reached through that
   * binding's own fields.
   */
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

  @Bindable
  protected PolicyDetailViewModel mViewModel;

  /**
   * Only stores the views the subclass found; _localFieldCount is passed on to the base class as
   * the number of observables that subclass watches.
   */
  protected JhPolicyDetailFragmentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, JhPersonalCenterHeadViewBinding jhHeadLayout,
      VelvoNexProgressBar jhProgress, TextView jhProgressTv, RelativeLayout jhRoot,
      RelativeLayout jhWebviewLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.jhHeadLayout = jhHeadLayout;
    this.jhProgress = jhProgress;
    this.jhProgressTv = jhProgressTv;
    this.jhRoot = jhRoot;
    this.jhWebviewLayout = jhWebviewLayout;
  }

  public abstract void setViewModel(@Nullable PolicyDetailViewModel viewModel);

  @Nullable
  public PolicyDetailViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * With attachToRoot true the inflated layout is added to root; with false, root, which may be
   * null, only supplies layout parameters.
   */
  @NonNull
  public static JhPolicyDetailFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static JhPolicyDetailFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Nullable
  public static JhPolicyDetailFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static JhPolicyDetailFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<JhPolicyDetailFragmentBinding>inflateInternal(inflater, R.layout.jh_policy_detail_fragment, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static JhPolicyDetailFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the layout parameters on the layout's root element are not
    // resolved against a container.
    return ViewDataBinding.<JhPolicyDetailFragmentBinding>inflateInternal(inflater, R.layout.jh_policy_detail_fragment, null, false, component);
  }

  @Nullable
  @Deprecated
  public static JhPolicyDetailFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    return (JhPolicyDetailFragmentBinding)bind(component, view, R.layout.jh_policy_detail_fragment);
  }
}
