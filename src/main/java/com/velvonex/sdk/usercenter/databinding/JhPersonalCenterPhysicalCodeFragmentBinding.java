/*
 * Holds typed references to the physical code layout's list and root, together with a bindable
 * view model. A concrete subclass looks the views up and passes them to the protected constructor.
 * The constructor stores both views, and the subclass implements setViewModel. getViewModel
 * returns whatever the subclass last stored. The short static factories supply DataBindingUtil's
 * default component and forward to the deprecated overloads, which hand the layout id to
 * ViewDataBinding.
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

import com.velvonex.sdk.ui.widget.recyclerView.ByRecyclerView;
import com.velvonex.sdk.usercenter.R;
import com.velvonex.sdk.usercenter.viewModel.PersonalCenterPhysicalCodeViewModel;

/**
 * Physical gift code list: the list, its empty state and the wait view are driven by the view
 * model.
 */
public abstract class JhPersonalCenterPhysicalCodeFragmentBinding extends ViewDataBinding {
  /**
   * Its visibility, layout manager and adapter are set by the implementing binding, not by this
   * class.
   */
  @NonNull
  public final ByRecyclerView jhRecyclerView;

  @NonNull
  public final RelativeLayout jhRoot;

  @Bindable
  protected PersonalCenterPhysicalCodeViewModel mViewModel;

  /**
   * _localFieldCount is how many view model observables the subclass tracks.
   */
  protected JhPersonalCenterPhysicalCodeFragmentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ByRecyclerView jhRecyclerView, RelativeLayout jhRoot) {
    super(_bindingComponent, _root, _localFieldCount);
    this.jhRecyclerView = jhRecyclerView;
    this.jhRoot = jhRoot;
  }

  /**
   * Implementations mark dirty flags and request a rebind; null is allowed.
   */
  public abstract void setViewModel(@Nullable PersonalCenterPhysicalCodeViewModel viewModel);

  @Nullable
  public PersonalCenterPhysicalCodeViewModel getViewModel() {
    // Null until setViewModel has been called.
    return mViewModel;
  }

  @NonNull
  public static JhPersonalCenterPhysicalCodeFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot decides whether the inflated layout is added to root or left for the caller to
    // add.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static JhPersonalCenterPhysicalCodeFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Nullable
  public static JhPersonalCenterPhysicalCodeFragmentBinding bind(@NonNull View view) {
    // Only valid for a view from this layout; the nullable result must be checked.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static JhPersonalCenterPhysicalCodeFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<JhPersonalCenterPhysicalCodeFragmentBinding>inflateInternal(inflater, R.layout.jh_personal_center_physical_code_fragment, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static JhPersonalCenterPhysicalCodeFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attach, so the caller places getRoot() itself.
    return ViewDataBinding.<JhPersonalCenterPhysicalCodeFragmentBinding>inflateInternal(inflater, R.layout.jh_personal_center_physical_code_fragment, null, false, component);
  }

  @Nullable
  @Deprecated
  public static JhPersonalCenterPhysicalCodeFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for a view inflated from this layout id.
    return (JhPersonalCenterPhysicalCodeFragmentBinding)bind(component, view, R.layout.jh_personal_center_physical_code_fragment);
  }
}
