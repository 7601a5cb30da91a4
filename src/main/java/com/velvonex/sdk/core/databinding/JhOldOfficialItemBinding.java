/*
 * Declares the row binding for one old account entry, holding a single account text view and an
 * OldOfficialItemViewModel. That is the same item type bound by the login screen's recycler list.
 * Static factories inflate or bind the row layout; the overloads without a component pass
 * DataBindingUtil's default component to the deprecated ones. Subclasses supply the text view and
 * implement setViewModel.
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

import com.velvonex.sdk.ui.viewModel.OldOfficialItemViewModel;

public abstract class JhOldOfficialItemBinding extends ViewDataBinding {
  @NonNull
  public final TextView jhAccountText;

  /**
   * Returned by getViewModel. The Bindable annotation gives it the id a subclass uses when it
   * reports a new model.
   */
  @Bindable
  protected OldOfficialItemViewModel mViewModel;

  /**
   * The local field count tells the base class how many observables the subclass can watch.
   */
  protected JhOldOfficialItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView jhAccountText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.jhAccountText = jhAccountText;
  }

  public abstract void setViewModel(@Nullable OldOfficialItemViewModel viewModel);

  @Nullable
  public OldOfficialItemViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static JhOldOfficialItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Root may be null, and the row is attached to it only when attachToRoot is true.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static JhOldOfficialItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static JhOldOfficialItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static JhOldOfficialItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // The row layout resource id selects what is inflated and returned as this binding type.
    return ViewDataBinding.<JhOldOfficialItemBinding>inflateInternal(inflater, com.velvonex.sdk.core.R.layout.jh_old_official_item, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static JhOldOfficialItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<JhOldOfficialItemBinding>inflateInternal(inflater, com.velvonex.sdk.core.R.layout.jh_old_official_item, null, false, component);
  }

  @NonNull
  @Deprecated
  public static JhOldOfficialItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view is the root of the row layout.
    return (JhOldOfficialItemBinding)bind(component, view, com.velvonex.sdk.core.R.layout.jh_old_official_item);
  }
}
