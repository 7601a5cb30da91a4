/*
 * Binds the policy screen to a PolicyViewModel through one link only: the confirm text view runs
 * the model's enterGameClick command. Nothing observable is watched, so a rebind happens only
 * after setViewModel sets bit 0x1 or invalidateAll sets bit 0x2. executeBindings then takes and
 * clears the bits under the lock and reapplies the command.
 */
package com.velvonex.sdk.core.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.velvonex.sdk.core.BR;
import com.velvonex.sdk.core.R;

/**
 * 政策协议页
 */
public class JhPolicyActivityBindingImpl extends JhPolicyActivityBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    // The logo and title have ids but no binding expressions, so they are located by id into slots
    // 2 and 3; slot 0 is the root and slot 1 the confirm view, found by their binding tags, giving
    // four slots in all.
    sViewsWithIds = new android.util.SparseIntArray();
    sViewsWithIds.put(R.id.jh_logo_img, 2);
    sViewsWithIds.put(R.id.jh_title, 3);
  }

  // views
  @NonNull
  private final android.widget.RelativeLayout mboundView0;

  public JhPolicyActivityBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }

  private JhPolicyActivityBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Zero local observable slots, which is why onFieldChange always returns false.
    super(bindingComponent, root, 0
        , (com.velvonex.sdk.ui.widget.VelvoNexTextView) bindings[1]
        , (com.velvonex.sdk.ui.widget.VelvoNexImageView) bindings[2]
        , (android.widget.TextView) bindings[3]
        );
    this.jhConfirm.setTag(null);
    this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
    this.mboundView0.setTag(null);
    // Stores this binding on the root view and schedules the first pass, which attaches the click
    // command.
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // Both 0x1 and 0x2 fall within the 0x3 mask that executeBindings tests, so either bit leads
      // to a full rebind.
      mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    boolean variableSet = true;
    // Only BR.viewModel is accepted; any other id returns false and changes nothing.
    if (BR.viewModel == variableId) {
      setViewModel((com.velvonex.sdk.ui.viewModel.PolicyViewModel) variable);
    }
    else {
      variableSet = false;
    }
      return variableSet;
  }

  @Override
  public void setViewModel(@Nullable com.velvonex.sdk.ui.viewModel.PolicyViewModel ViewModel) {
    this.mViewModel = ViewModel;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.viewModel);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized (this) {
      // Example: setViewModel sets 0x1, and 0x1 & 0x3 is nonzero, so enterGameClick is read and
      // attached to jhConfirm. Because the command is read only here, replacing enterGameClick on
      // the same model has no effect until setViewModel or invalidateAll runs again, and a null
      // model attaches a null command.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    com.velvonex.mvvm.binding.command.BindingCommand viewModelEnterGameClickJavaLangObject = null;
    com.velvonex.sdk.ui.viewModel.PolicyViewModel viewModel = mViewModel;

    if ((dirtyFlags & 0x3L) != 0) {



        // read viewModel != null
        if (viewModel != null) {

            // read viewModel.enterGameClick
            viewModelEnterGameClickJavaLangObject = viewModel.enterGameClick;
        }
    }
    if ((dirtyFlags & 0x3L) != 0) {

        com.velvonex.mvvm.binding.viewadapter.view.ViewAdapter.onClickCommand(this.jhConfirm, viewModelEnterGameClickJavaLangObject, false);
    }
  }
  // dirty flag
  private long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): viewModel
      flag 1 (0x2L): null
  flag mapping end*/
}
