/*
 * Declares the typed view holder for a single personal-center item row. It exposes the row's
 * image, text and line view and holds the bound view model. The static inflate and bind methods
 * create or wrap that row layout, with the short forms supplying the default binding component.
 * setViewModel is abstract, so pushing the model into the views is the subclass's job.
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
import com.velvonex.sdk.usercenter.viewModel.PersonalCenterItemViewModel;

public abstract class JhPersonalCenterItemViewBinding extends ViewDataBinding {
  @NonNull
  public final ImageView jhImg;

  @NonNull
  public final TextView jhItem;

  /**
   * Typed as a plain View, so only View members are reachable through this field.
   */
  @NonNull
  public final View jhLine;

  @Bindable
  protected PersonalCenterItemViewModel mViewModel;

  protected JhPersonalCenterItemViewBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView jhImg, TextView jhItem, View jhLine) {
    super(_bindingComponent, _root, _localFieldCount);
    this.jhImg = jhImg;
    this.jhItem = jhItem;
    this.jhLine = jhLine;
  }

  public abstract void setViewModel(@Nullable PersonalCenterItemViewModel viewModel);

  @Nullable
  public PersonalCenterItemViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static JhPersonalCenterItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes the default component on to the deprecated overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static JhPersonalCenterItemViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the row is not attached to any container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static JhPersonalCenterItemViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static JhPersonalCenterItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true, the inflated row is added to root as well as having its binding
    // returned.
    return ViewDataBinding.<JhPersonalCenterItemViewBinding>inflateInternal(inflater, R.layout.jh_personal_center_item_view, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static JhPersonalCenterItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<JhPersonalCenterItemViewBinding>inflateInternal(inflater, R.layout.jh_personal_center_item_view, null, false, component);
  }

  @NonNull
  @Deprecated
  public static JhPersonalCenterItemViewBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast holds only when the view was inflated from this row layout.
    return (JhPersonalCenterItemViewBinding)bind(component, view, R.layout.jh_personal_center_item_view);
  }
}
