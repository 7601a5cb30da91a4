/*
 * Connects the policy fragment's layout to a PersonalCenterPolicyViewModel. The constructor maps
 * the inflated view tree into a five-slot array, hands the views to the superclass, registers the
 * included head view as a child binding and marks everything dirty. setViewModel and changes
 * reported by the head binding set bits in mDirtyFlags. executeBindings later takes and clears
 * those bits under a lock. When the view model or a full refresh is involved, it forwards the view
 * model to the head binding, and it runs the head binding on every pass.
 */
package com.velvonex.sdk.usercenter.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.velvonex.sdk.core.databinding.JhPersonalCenterHeadViewBinding;
import com.velvonex.sdk.usercenter.BR;

public class JhPersonalCenterPolicyFragmentBindingImpl extends JhPersonalCenterPolicyFragmentBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // The slot count matches the five-slot array that mapBindings fills; setIncludes records
        // that root slot 0 holds the head view layout in slot 1.
        sIncludes = new ViewDataBinding.IncludedLayouts(5);
        sIncludes.setIncludes(0
                , new String[]{"jh_personal_center_head_view"}
                , new int[]{1}
                , new int[]{com.velvonex.sdk.core.R.layout.jh_personal_center_head_view});
        // These views carry an id but no binding expression: the web view container is slot 2, the
        // progress bar slot 3 and the progress text slot 4.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.velvonex.sdk.usercenter.R.id.jh_webview_layout, 2);
        sViewsWithIds.put(com.velvonex.sdk.usercenter.R.id.jh_progress, 3);
        sViewsWithIds.put(com.velvonex.sdk.usercenter.R.id.jh_progress_tv, 4);
    }

    public JhPersonalCenterPolicyFragmentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private JhPersonalCenterPolicyFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the count of observed local fields, and field 0 is the head binding handled in
        // onFieldChange. The casts follow the slot numbers set above.
        super(bindingComponent, root, 1
                , (JhPersonalCenterHeadViewBinding) bindings[1]
                , (com.velvonex.sdk.ui.widget.VelvoNexProgressBar) bindings[3]
                , (android.widget.TextView) bindings[4]
                , (android.widget.RelativeLayout) bindings[0]
                , (android.widget.RelativeLayout) bindings[2]
        );
        // Makes this binding the container of the head binding, so the head's rebind requests run
        // through this one.
        setContainedBinding(this.jhHeadLayout);
        this.jhRoot.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0x4 is the full-refresh bit. It overwrites the flags rather than ORing them,
            // since it already selects the one branch in executeBindings.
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
        // Pending work in the included head counts too, so a caller waiting on this binding also
        // waits on the child.
        if (jhHeadLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((com.velvonex.sdk.usercenter.viewModel.PersonalCenterPolicyViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.velvonex.sdk.usercenter.viewModel.PersonalCenterPolicyViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized (this) {
            // Bit 0x2 marks the view model, so the next executeBindings pushes it to the head
            // view.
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
        // Only a whole-object change (BR._all) from the head binding is recorded, as bit 0x1. Any
        // other field id returns false and marks nothing.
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
        // Taking a snapshot and clearing it under the lock means flags set by another thread
        // during the bind are kept for the next pass rather than lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.velvonex.sdk.usercenter.viewModel.PersonalCenterPolicyViewModel viewModel = mViewModel;
        // 0x6 means view model (0x2) or full refresh (0x4). Example: after setViewModel,
        // dirtyFlags is 0x2 and 0x2 & 0x6 = 0x2, so the head gets the view model. A head-only
        // change gives 0x1 & 0x6 = 0, which skips this step but still runs the head below.
        if ((dirtyFlags & 0x6L) != 0) {

            this.jhHeadLayout.setViewModel(viewModel);
        }
        executeBindingsOn(jhHeadLayout);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): jhHeadLayout
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
    flag mapping end*/
}
