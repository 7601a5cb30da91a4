/*
 * Exposes typed references to the personal center screen's views, including jhLayout, the binding
 * of the included head view, together with the bound PersonalCenterViewModel. It also provides
 * static factories for R.layout.jh_personal_center_activity. The short inflate and bind overloads
 * fill in DataBindingUtil.getDefaultComponent() and delegate to the forms taking a component,
 * which call into ViewDataBinding. The concrete subclass assigns every view once through the
 * protected constructor and implements setViewModel.
 */
package com.velvonex.sdk.usercenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.velvonex.sdk.core.databinding.JhPersonalCenterHeadViewBinding;
import com.velvonex.sdk.usercenter.R;
import com.velvonex.sdk.usercenter.viewModel.PersonalCenterViewModel;

/**
 * Abstract so the subclass controls how the view model and user data reach the views, while
 * callers use only the fields and factories.
 */
public abstract class JhPersonalCenterActivityBinding extends ViewDataBinding {
  @NonNull
  public final ImageView jhHeadImg;

  @NonNull
  public final RelativeLayout jhHeadLayout;

  /**
   * Holds a binding object rather than a view: the head layout included in this screen, whose
   * bindings are refreshed together with this one.
   */
  @NonNull
  public final JhPersonalCenterHeadViewBinding jhLayout;

  @NonNull
  public final View jhLine;

  @NonNull
  public final RecyclerView jhRecyclerViewView;

  @NonNull
  public final RelativeLayout jhRoot;

  @NonNull
  public final TextView jhUserName;

  @NonNull
  public final ImageView jhVipLogo;

  /**
   * Written only through the subclass's setViewModel. getViewModel returns it exactly as stored,
   * so it is null until a view model has been set.
   */
  @Bindable
  protected PersonalCenterViewModel mViewModel;

  /**
   * _localFieldCount sets how many observables the base class tracks for the subclass. Every view
   * argument must already be resolved from the inflated layout.
   */
  protected JhPersonalCenterActivityBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView jhHeadImg, RelativeLayout jhHeadLayout,
      JhPersonalCenterHeadViewBinding jhLayout, View jhLine, RecyclerView jhRecyclerViewView,
      RelativeLayout jhRoot, TextView jhUserName, ImageView jhVipLogo) {
    super(_bindingComponent, _root, _localFieldCount);
    this.jhHeadImg = jhHeadImg;
    this.jhHeadLayout = jhHeadLayout;
    this.jhLayout = jhLayout;
    this.jhLine = jhLine;
    this.jhRecyclerViewView = jhRecyclerViewView;
    this.jhRoot = jhRoot;
    this.jhUserName = jhUserName;
    this.jhVipLogo = jhVipLogo;
  }

  public abstract void setViewModel(@Nullable PersonalCenterViewModel viewModel);

  @Nullable
  public PersonalCenterViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static JhPersonalCenterActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static JhPersonalCenterActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static JhPersonalCenterActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated view is added under root. With false, root only supplies
    // layout parameters.
    return ViewDataBinding.<JhPersonalCenterActivityBinding>inflateInternal(inflater, R.layout.jh_personal_center_activity, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static JhPersonalCenterActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root with false yields a detached view that has no container layout parameters.
    return ViewDataBinding.<JhPersonalCenterActivityBinding>inflateInternal(inflater, R.layout.jh_personal_center_activity, null, false, component);
  }

  public static JhPersonalCenterActivityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static JhPersonalCenterActivityBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Looks the binding up by layout id. The cast holds only when the view came from
    // jh_personal_center_activity.
    return (JhPersonalCenterActivityBinding)bind(component, view, R.layout.jh_personal_center_activity);
  }
}
