/*
 * Binds one layout's views and forwards a PersonalCenterDeleteAccountViewModel to the included
 * header, which is the only use of the model here. Dirty bits decide whether executeBindings calls
 * setViewModel on the header. The header's own pending work runs in every pass through
 * executeBindingsOn. The webview container, progress bar and progress text are found by id and
 * kept as plain references with no values bound.
 */
package com.velvonex.sdk.usercenter.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.velvonex.sdk.core.R;
import com.velvonex.sdk.usercenter.BR;

public class JhPersonalCenterDeleteAccountFragmentBindingImpl extends JhPersonalCenterDeleteAccountFragmentBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // There are five slots: the root at 0, the header include at 1, and three views at 2 to 4
        // located by the ids registered in sViewsWithIds.
        sIncludes = new ViewDataBinding.IncludedLayouts(5);
        sIncludes.setIncludes(0, 
            new String[] {"jh_personal_center_head_view"},
            new int[] {1},
            new int[] {R.layout.jh_personal_center_head_view});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.velvonex.sdk.usercenter.R.id.jh_webview_layout, 2);
        sViewsWithIds.put(com.velvonex.sdk.usercenter.R.id.jh_progress, 3);
        sViewsWithIds.put(com.velvonex.sdk.usercenter.R.id.jh_progress_tv, 4);
    }

    public JhPersonalCenterDeleteAccountFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills a 5-element array indexed by those slot numbers.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private JhPersonalCenterDeleteAccountFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The single local observable id belongs to the header include and matches case 0 in
        // onFieldChange.
        super(bindingComponent, root, 1
            , (com.velvonex.sdk.core.databinding.JhPersonalCenterHeadViewBinding) bindings[1]
            , (com.velvonex.sdk.ui.widget.VelvoNexProgressBar) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.RelativeLayout) bindings[0]
            , (android.widget.RelativeLayout) bindings[2]
            );
        // Only the root's binding tag is cleared, since the views at slots 2 to 4 were located by
        // id.
        this.jhRoot.setTag(null);
        setContainedBinding(this.jhHeadLayout);
        setRootTag(root);
        // The binding starts pending so the first pass hands the view model to the header.
        invalidateAll();
    }

    /**
     * Bit 0x4 has no field of its own but falls inside the 0x6 mask in executeBindings, so
     * invalidation makes the header receive the view model again.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        jhHeadLayout.invalidateAll();
        requestRebind();
    }

    /**
     * Pending work is reported if any local bit is set or if the header include still has pending
     * bindings.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (jhHeadLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Only BR.viewModel is accepted, and other ids return false. A value of the wrong type makes
     * the cast throw.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((com.velvonex.sdk.usercenter.viewModel.PersonalCenterDeleteAccountViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Bit 0x2 is set after the model is stored. 0x2 is in the 0x6 mask, so the next pass forwards
     * the new model, null included, to the header.
     */
    @Override
    public void setViewModel(@Nullable com.velvonex.sdk.usercenter.viewModel.PersonalCenterDeleteAccountViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    /**
     * The owner is passed to the header so it follows the same lifecycle.
     */
    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        jhHeadLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeJhHeadLayout((com.velvonex.sdk.core.databinding.JhPersonalCenterHeadViewBinding) object, fieldId);
        }
        return false;
    }
    /**
     * Only a BR._all notification from the header sets 0x1 and returns true.
     */
    private boolean onChangeJhHeadLayout(com.velvonex.sdk.core.databinding.JhPersonalCenterHeadViewBinding JhHeadLayout, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The model is read once into a local for this pass.
        com.velvonex.sdk.usercenter.viewModel.PersonalCenterDeleteAccountViewModel viewModel = mViewModel;
        // 0x6 covers 0x2 (new model) and 0x4 (invalidateAll) but not 0x1. For example, flags 0x1
        // give 0x1 & 0x6 = 0, so a header-only change skips setViewModel.
        if ((dirtyFlags & 0x6L) != 0) {

            this.jhHeadLayout.setViewModel(viewModel);
        }
        // The header's pending bindings run in every pass, after it may have received the model.
        executeBindingsOn(jhHeadLayout);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): jhHeadLayout
        flag 1 (0x2L): viewModel
    flag mapping end*/
}
