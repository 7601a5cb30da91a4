/*
 * Declares the view fields and the model slot for the policy screen's layout, jh_policy_activity,
 * together with the static entry points that create or attach a binding for it. A subclass fills
 * the three view fields through the constructor and implements setViewModel. The inflate and bind
 * overloads without a component pass DataBindingUtil's default component to the overloads that
 * take one, which inflate or bind R.layout.jh_policy_activity.
 */
package com.velvonex.sdk.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.velvonex.sdk.core.R;
import com.velvonex.sdk.ui.viewModel.PolicyViewModel;
import com.velvonex.sdk.ui.widget.VelvoNexImageView;
import com.velvonex.sdk.ui.widget.VelvoNexTextView;

/**
 * 政策协议页
 */
public abstract class JhPolicyActivityBinding extends ViewDataBinding {
  @NonNull
  public final VelvoNexTextView jhConfirm;

  @NonNull
  public final VelvoNexImageView jhLogoImg;

  @NonNull
  public final TextView jhTitle;

  @Bindable
  protected PolicyViewModel mViewModel;

  /**
   * _localFieldCount tells the base class how many observables the subclass may watch; the
   * implementation in this package passes 0.
   */
  protected JhPolicyActivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
      VelvoNexTextView jhConfirm, VelvoNexImageView jhLogoImg, TextView jhTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.jhConfirm = jhConfirm;
    this.jhLogoImg = jhLogoImg;
    this.jhTitle = jhTitle;
  }

  public abstract void setViewModel(@Nullable PolicyViewModel viewModel);

  @Nullable
  public PolicyViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static JhPolicyActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static JhPolicyActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Nullable
  public static JhPolicyActivityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static JhPolicyActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout and returns the binding for its root; with attachToRoot
    // false, root only supplies layout parameters.
    return ViewDataBinding.<JhPolicyActivityBinding>inflateInternal(inflater, R.layout.jh_policy_activity, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static JhPolicyActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<JhPolicyActivityBinding>inflateInternal(inflater, R.layout.jh_policy_activity, null, false, component);
  }

  @Nullable
  @Deprecated
  public static JhPolicyActivityBinding bind(@NonNull View view, @Nullable Object component) {
    // Creates a binding for a view that was already inflated from this layout.
    return (JhPolicyActivityBinding)bind(component, view, R.layout.jh_policy_activity);
  }
}
