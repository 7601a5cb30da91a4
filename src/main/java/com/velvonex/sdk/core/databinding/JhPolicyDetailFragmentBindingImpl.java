/*
 * Connects the policy detail layout to its view model: the five bound views are collected once,
 * and setting the model marks a dirty bit and requests a rebind, after which executeBindings hands
 * the model to the included head view binding and runs that binding too. A long of dirty bits,
 * guarded by synchronized blocks, records what changed between passes: 0x1 head binding, 0x2 view
 * model, 0x4 full refresh.
 */
package com.velvonex.sdk.core.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.velvonex.sdk.core.BR;

/**
 * Binds the policy detail layout: the view model goes to the included head view.
 */
public class JhPolicyDetailFragmentBindingImpl extends JhPolicyDetailFragmentBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Five slots: the root at 0, the included head view at 1 and the three views with ids at 2
        // to 4, matching the casts in the constructor.
        sIncludes = new ViewDataBinding.IncludedLayouts(5);
        sIncludes.setIncludes(0
                , new String[]{"jh_personal_center_head_view"}
                , new int[]{1}
                , new int[]{com.velvonex.sdk.core.R.layout.jh_personal_center_head_view});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.velvonex.sdk.core.R.id.jh_webview_layout, 2);
        sViewsWithIds.put(com.velvonex.sdk.core.R.id.jh_progress, 3);
        sViewsWithIds.put(com.velvonex.sdk.core.R.id.jh_progress_tv, 4);
    }

    public JhPolicyDetailFragmentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private JhPolicyDetailFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observed field: the head binding, which is local field 0 in onFieldChange.
        super(bindingComponent, root, 1
                , (JhPersonalCenterHeadViewBinding) bindings[1]
                , (com.velvonex.sdk.ui.widget.VelvoNexProgressBar) bindings[3]
                , (android.widget.TextView) bindings[4]
                , (android.widget.RelativeLayout) bindings[0]
                , (android.widget.RelativeLayout) bindings[2]
        );
        setContainedBinding(this.jhHeadLayout);
        this.jhRoot.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Resets to the full-refresh bit alone, which the 0x6 test in executeBindings covers;
            // the head binding is invalidated as well.
            mDirtyFlags = 0x4L;
        }
        jhHeadLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // A pending change in the head view counts as pending here, since executeBindings runs it.
        if (jhHeadLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((com.velvonex.sdk.ui.viewModel.PolicyDetailViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.velvonex.sdk.ui.viewModel.PolicyDetailViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized (this) {
            // Bit 0x2 makes the next pass push the new model to the head view; the field is set
            // first so that pass reads it.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        jhHeadLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeJhHeadLayout((JhPersonalCenterHeadViewBinding) object, fieldId);
        }
        return false;
    }

    private boolean onChangeJhHeadLayout(JhPersonalCenterHeadViewBinding JhHeadLayout, int fieldId) {
        // Only a whole-object change of the head binding (BR._all) sets bit 0x1; other ids mark
        // nothing.
        if (fieldId == BR._all) {
            synchronized (this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Bits are taken and cleared under the lock, so a change arriving during this pass
            // sets fresh bits for the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.velvonex.sdk.ui.viewModel.PolicyDetailViewModel viewModel = mViewModel;
        // Example: after setViewModel the flags are 0x2, and 0x2 & 0x6 is non-zero, so the model
        // is handed over; a head-only change (0x1) skips this.
        if ((dirtyFlags & 0x6L) != 0) {

            this.jhHeadLayout.setViewModel(viewModel);
        }
        // Runs the head binding's pending work on every pass, whatever bits were set.
        executeBindingsOn(jhHeadLayout);
    }
    /**
     * All bits set until the constructor's invalidateAll narrows it to 0x4.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): jhHeadLayout
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
    flag mapping end*/
}
