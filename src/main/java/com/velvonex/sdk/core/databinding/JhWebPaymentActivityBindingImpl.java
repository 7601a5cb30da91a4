/*
 * Connects the web payment layout's views to a WebPaymentViewModel. Setting the view model or
 * invalidating sets a bit in mDirtyFlags and requests a rebind. executeBindings later takes and
 * clears those bits under the object lock. When any bit is set, it hands the view model's
 * closeClick and retryClick commands to the close image and the fail layout through
 * ViewAdapter.onClickCommand. No observable field is tracked, so a replaced command reaches the
 * views only after setViewModel or invalidateAll runs again.
 */
package com.velvonex.sdk.core.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.velvonex.sdk.core.BR;

/**
 * Binds the web payment layout: the close button and the retry (fail) layout post the view model's
 * commands.
 */
public class JhWebPaymentActivityBindingImpl extends JhWebPaymentActivityBinding {

    /**
     * Both tables are null because the layout includes no other layout and every view it maps
     * carries a binding tag.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    public JhWebPaymentActivityBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills three slots by binding tag: slot 0 is the root LinearLayout, 1 the
        // close ImageView and 2 the fail LinearLayout, matching the casts in the private
        // constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private JhWebPaymentActivityBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (android.widget.ImageView) bindings[1]
                , (android.widget.LinearLayout) bindings[2]
                , (android.widget.LinearLayout) bindings[0]
        );
        this.jhClose.setTag(null);
        this.jhFailLayout.setTag(null);
        this.jhRoot.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigning rather than OR-ing replaces the initial all-ones value with the single
            // invalidate bit 0x2.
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
        if (BR.viewModel == variableId) {
            setViewModel((com.velvonex.sdk.ui.viewModel.WebPaymentViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.velvonex.sdk.ui.viewModel.WebPaymentViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized (this) {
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
        // Reading and zeroing the flags in one locked step means a bit that another thread sets
        // after this point survives for the next pass instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.velvonex.sdk.ui.viewModel.WebPaymentViewModel viewModel = mViewModel;
        com.velvonex.mvvm.binding.command.BindingCommand viewModelCloseClick = null;
        com.velvonex.mvvm.binding.command.BindingCommand viewModelRetryClick = null;

        // 0x3 covers both the view model bit and the invalidate bit; after setViewModel the flags
        // are 0x1, and 0x1 & 0x3 = 1, so the commands are read.
        if ((dirtyFlags & 0x3L) != 0) {

            // With a null view model both commands stay null and are still passed to the views
            // below.
            if (viewModel != null) {
                // read viewModel.closeClick
                viewModelCloseClick = viewModel.closeClick;
                // read viewModel.retryClick
                viewModelRetryClick = viewModel.retryClick;
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            com.velvonex.mvvm.binding.viewadapter.view.ViewAdapter.onClickCommand(this.jhClose, viewModelCloseClick, false);
            com.velvonex.mvvm.binding.viewadapter.view.ViewAdapter.onClickCommand(this.jhFailLayout, viewModelRetryClick, false);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/
}
