/*
 * Holds typed references to the views of the gift code item layout and to the bound
 * PersonalCenterGiftCodeItemViewModel, and offers static factories that inflate that layout or
 * attach to a view already built from it. The short inflate and bind overloads fill in
 * DataBindingUtil.getDefaultComponent() and delegate to the forms that take a component. Those
 * forms call into ViewDataBinding with R.layout.jh_gift_code_item_layout. A concrete subclass
 * resolves the views, hands them to the protected constructor and implements setViewModel, which
 * decides how mViewModel reaches the views.
 */
package com.velvonex.sdk.usercenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.velvonex.sdk.ui.widget.VelvoNexTextView;
import com.velvonex.sdk.usercenter.R;
import com.velvonex.sdk.usercenter.viewModel.PersonalCenterGiftCodeItemViewModel;

/**
 * Abstract so that the subclass owns dirty tracking and view updates, and callers only see the
 * view fields, getViewModel and the factories.
 */
public abstract class JhGiftCodeItemLayoutBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout jhGiftLayout;

  @NonNull
  public final ImageView jhIvExpire;

  @NonNull
  public final ImageView jhIvGiftBagContent;

  @NonNull
  public final ImageView jhIvIcon;

  @NonNull
  public final VelvoNexTextView jhTvCopyExchangeCode;

  @NonNull
  public final TextView jhTvExchangeCode;

  @NonNull
  public final TextView jhTvExchangeCodeTips;

  @NonNull
  public final TextView jhTvGiftBagContent;

  @NonNull
  public final TextView jhTvGiftBagContentTip;

  @NonNull
  public final TextView jhTvGiftName;

  /**
   * Written only through the subclass's setViewModel. getViewModel returns it exactly as stored,
   * so it is null until a view model has been set.
   */
  @Bindable
  protected PersonalCenterGiftCodeItemViewModel mViewModel;

  /**
   * Every view argument must already be resolved from the inflated layout. _localFieldCount tells
   * the base class how many observables the subclass will register with it.
   */
  protected JhGiftCodeItemLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout jhGiftLayout, ImageView jhIvExpire, ImageView jhIvGiftBagContent,
      ImageView jhIvIcon, VelvoNexTextView jhTvCopyExchangeCode, TextView jhTvExchangeCode,
      TextView jhTvExchangeCodeTips, TextView jhTvGiftBagContent,
      TextView jhTvGiftBagContentTip, TextView jhTvGiftName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.jhGiftLayout = jhGiftLayout;
    this.jhIvExpire = jhIvExpire;
    this.jhIvGiftBagContent = jhIvGiftBagContent;
    this.jhIvIcon = jhIvIcon;
    this.jhTvCopyExchangeCode = jhTvCopyExchangeCode;
    this.jhTvExchangeCode = jhTvExchangeCode;
    this.jhTvExchangeCodeTips = jhTvExchangeCodeTips;
    this.jhTvGiftBagContent = jhTvGiftBagContent;
    this.jhTvGiftBagContentTip = jhTvGiftBagContentTip;
    this.jhTvGiftName = jhTvGiftName;
  }

  public abstract void setViewModel(@Nullable PersonalCenterGiftCodeItemViewModel viewModel);

  @Nullable
  public PersonalCenterGiftCodeItemViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * With attachToRoot true the inflated view is added under root. With false, root only supplies
   * layout parameters, and a null root gives none.
   */
  @NonNull
  public static JhGiftCodeItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static JhGiftCodeItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static JhGiftCodeItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<JhGiftCodeItemLayoutBinding>inflateInternal(inflater, R.layout.jh_gift_code_item_layout, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static JhGiftCodeItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null root and false, so the returned root view has no parent and no container
    // layout parameters.
    return ViewDataBinding.<JhGiftCodeItemLayoutBinding>inflateInternal(inflater, R.layout.jh_gift_code_item_layout, null, false, component);
  }

  public static JhGiftCodeItemLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static JhGiftCodeItemLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // Looks the binding up by layout id. The cast holds only when the view was inflated from
    // jh_gift_code_item_layout.
    return (JhGiftCodeItemLayoutBinding)bind(component, view, R.layout.jh_gift_code_item_layout);
  }
}
