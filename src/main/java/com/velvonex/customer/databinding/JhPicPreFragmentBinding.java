/*
 * Declares the abstract data binding for the picture preview layout, holding its included header
 * binding, the draggable image view, the root layout and the bound view model. The static inflate
 * and bind factories all pass this layout's id to ViewDataBinding.inflateInternal or bind, using
 * DataBindingUtil's default component unless one is given. The concrete subclass supplies
 * setViewModel.
 */
package com.velvonex.customer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.velvonex.customer.R;
import com.velvonex.customer.viewModel.PicPreViewModel;
import com.velvonex.customer.widget.DragImageView;
import com.velvonex.sdk.core.databinding.JhPersonalCenterHeadViewBinding;

public abstract class JhPicPreFragmentBinding extends ViewDataBinding {
  /**
   * Binding of the included header layout, so the header's views are reached through this nested
   * binding rather than as direct fields.
   */
  @NonNull
  public final JhPersonalCenterHeadViewBinding jhHeadLayout;

  @NonNull
  public final DragImageView jhIcon;

  @NonNull
  public final RelativeLayout jhRoot;

  /**
   * Written only by the subclass's setViewModel, which also calls notifyPropertyChanged with the
   * BR id that the Bindable annotation generates.
   */
  @Bindable
  protected PicPreViewModel mViewModel;

  protected JhPicPreFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      JhPersonalCenterHeadViewBinding jhHeadLayout, DragImageView jhIcon, RelativeLayout jhRoot) {
    // The local field count tells the superclass how many observable fields to track; the subclass
    // passes one, for the header binding.
    super(_bindingComponent, _root, _localFieldCount);
    this.jhHeadLayout = jhHeadLayout;
    this.jhIcon = jhIcon;
    this.jhRoot = jhRoot;
  }

  public abstract void setViewModel(@Nullable PicPreViewModel viewModel);

  @Nullable
  public PicPreViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static JhPicPreFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static JhPicPreFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated view is added to root; root may be null only when
    // attachToRoot is false, as with LayoutInflater.
    return ViewDataBinding.<JhPicPreFragmentBinding>inflateInternal(inflater, R.layout.jh_pic_pre_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static JhPicPreFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static JhPicPreFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<JhPicPreFragmentBinding>inflateInternal(inflater, R.layout.jh_pic_pre_fragment, null, false, component);
  }

  public static JhPicPreFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static JhPicPreFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    return (JhPicPreFragmentBinding)bind(component, view, R.layout.jh_pic_pre_fragment);
  }
}
