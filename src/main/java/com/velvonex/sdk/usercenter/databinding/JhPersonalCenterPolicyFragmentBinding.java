/*
 * Holds typed references to the policy layout's head binding, progress views, root and web view
 * container, together with a bindable view model. A concrete subclass finds the views and passes
 * them to the protected constructor. The constructor stores each view in a final field, and the
 * subclass implements setViewModel. getViewModel returns whatever the subclass last stored. The
 * short static factories supply DataBindingUtil's default component and forward to the deprecated
 * overloads, which hand the layout id to ViewDataBinding.
 */
package com.velvonex.sdk.usercenter.databinding;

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

import com.velvonex.sdk.core.databinding.JhPersonalCenterHeadViewBinding;
import com.velvonex.sdk.ui.widget.VelvoNexProgressBar;
import com.velvonex.sdk.usercenter.R;
import com.velvonex.sdk.usercenter.viewModel.PersonalCenterPolicyViewModel;

/**
 * Policy page screen: head, progress and the container the web view is added to.
 */
public abstract class JhPersonalCenterPolicyFragmentBinding extends ViewDataBinding {
  /**
   * An included layout exposed as its own binding; its views and view model are reached through
   * this object.
   */
  @NonNull
  public final JhPersonalCenterHeadViewBinding jhHeadLayout;

  @NonNull
  public final VelvoNexProgressBar jhProgress;

  @NonNull
  public final TextView jhProgressTv;

  @NonNull
  public final RelativeLayout jhRoot;

  /**
   * Only a RelativeLayout here; whatever is shown inside it is added by code outside this binding.
   */
  @NonNull
  public final RelativeLayout jhWebviewLayout;

  @Bindable
  protected PersonalCenterPolicyViewModel mViewModel;

  /**
   * _localFieldCount is how many observable fields the subclass tracks; each view is stored as
   * passed.
   */
  protected JhPersonalCenterPolicyFragmentBinding(Object _bindingComponent, View _root,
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

  /**
   * Implementations mark their own dirty flags and request a rebind; null is allowed.
   */
  public abstract void setViewModel(@Nullable PersonalCenterPolicyViewModel viewModel);

  @Nullable
  public PersonalCenterPolicyViewModel getViewModel() {
    // Null until setViewModel has been called.
    return mViewModel;
  }

  @NonNull
  public static JhPersonalCenterPolicyFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot true adds the layout to root; false leaves attaching to the caller.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static JhPersonalCenterPolicyFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Only valid for a view inflated from this layout; check the nullable result.
   */
  @Nullable
  public static JhPersonalCenterPolicyFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static JhPersonalCenterPolicyFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id selects what is inflated, and the result is cast to this binding type.
    return ViewDataBinding.<JhPersonalCenterPolicyFragmentBinding>inflateInternal(inflater, R.layout.jh_personal_center_policy_fragment, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static JhPersonalCenterPolicyFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attach; the caller must add getRoot() to a parent.
    return ViewDataBinding.<JhPersonalCenterPolicyFragmentBinding>inflateInternal(inflater, R.layout.jh_personal_center_policy_fragment, null, false, component);
  }

  @Nullable
  @Deprecated
  public static JhPersonalCenterPolicyFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast is sound only for a view from the same layout id.
    return (JhPersonalCenterPolicyFragmentBinding)bind(component, view, R.layout.jh_personal_center_policy_fragment);
  }
}
