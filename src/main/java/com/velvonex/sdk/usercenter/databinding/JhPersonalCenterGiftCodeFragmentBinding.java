/*
 * Declares the typed view holder for the gift-code fragment layout. It exposes the root container
 * and the list view and holds the bound view model. The factory methods either inflate that layout
 * or wrap an existing view, and the non-deprecated ones supply the default binding component.
 * Setting the view model is left to the abstract setViewModel, so the subclass can mark what to
 * refresh.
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
import com.velvonex.sdk.usercenter.viewModel.PersonalCenterGiftCodeViewModel;

public abstract class JhPersonalCenterGiftCodeFragmentBinding extends ViewDataBinding {
  @NonNull
  public final ByRecyclerView jhRecyclerView;

  @NonNull
  public final RelativeLayout jhRoot;

  @Bindable
  protected PersonalCenterGiftCodeViewModel mViewModel;

  protected JhPersonalCenterGiftCodeFragmentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ByRecyclerView jhRecyclerView, RelativeLayout jhRoot) {
    super(_bindingComponent, _root, _localFieldCount);
    this.jhRecyclerView = jhRecyclerView;
    this.jhRoot = jhRoot;
  }

  public abstract void setViewModel(@Nullable PersonalCenterGiftCodeViewModel viewModel);

  @Nullable
  public PersonalCenterGiftCodeViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static JhPersonalCenterGiftCodeFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Same as the deprecated overload called with the library's default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static JhPersonalCenterGiftCodeFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent container, so nothing is attached and no parent layout params apply.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static JhPersonalCenterGiftCodeFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static JhPersonalCenterGiftCodeFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates the layout resource and returns its binding; with attachToRoot true the result is
    // also added to root.
    return ViewDataBinding.<JhPersonalCenterGiftCodeFragmentBinding>inflateInternal(inflater, R.layout.jh_personal_center_gift_code_fragment, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static JhPersonalCenterGiftCodeFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<JhPersonalCenterGiftCodeFragmentBinding>inflateInternal(inflater, R.layout.jh_personal_center_gift_code_fragment, null, false, component);
  }

  @NonNull
  @Deprecated
  public static JhPersonalCenterGiftCodeFragmentBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast holds only for a view inflated from this layout.
    return (JhPersonalCenterGiftCodeFragmentBinding)bind(component, view, R.layout.jh_personal_center_gift_code_fragment);
  }
}
