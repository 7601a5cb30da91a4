/*
 * Binds one policy list row to its PersonalCenterPolicyItemViewModel. The row's text shows the
 * policy entity's display name, and a click on the root layout runs the view model's onItemClick
 * command. With no observed fields, only setViewModel (bit 0x1) and invalidateAll (bit 0x2) mark
 * the binding dirty, and executeBindings reads the view model's fields once per pass.
 */
package com.velvonex.sdk.usercenter.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.velvonex.sdk.usercenter.BR;
import com.velvonex.sdk.usercenter.R;

public class JhPersonalCenterPolicyItemViewBindingImpl extends JhPersonalCenterPolicyItemViewBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // There are no included layouts. The line view is the only slot listed by id because it
        // takes no expression; slots 0 and 1 are found through their binding tags.
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.jh_line, 2);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public JhPersonalCenterPolicyItemViewBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private JhPersonalCenterPolicyItemViewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // With 0 observed fields, the view model is read as plain fields. Later changes inside it
        // do not refresh the row without another setViewModel or invalidateAll.
        super(bindingComponent, root, 0
                , (android.widget.TextView) bindings[1]
                , (android.view.View) bindings[2]
        );
        // Clears the tags the layout used to mark the bound views.
        this.jhItem.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0x2 forces a full pass: 0x2 & 0x3 is non-zero, so both the text and the click
            // command are set.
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
            setViewModel((com.velvonex.sdk.usercenter.viewModel.PersonalCenterPolicyItemViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.velvonex.sdk.usercenter.viewModel.PersonalCenterPolicyItemViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The switch is empty because nothing is observed, so every call returns false.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking a snapshot and clearing it under the lock keeps flags that are set during the
        // pass for the next one.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.velvonex.sdk.usercenter.viewModel.PersonalCenterPolicyItemViewModel viewModel = mViewModel;
        java.lang.String viewModelPolicyEntityDisplayName = null;
        com.velvonex.mvvm.binding.command.BindingCommand viewModelOnItemClick = null;
        com.velvonex.sdk.entity.PolicyEntity viewModelPolicyEntity = null;

        if ((dirtyFlags & 0x3L) != 0) {



                // A null view model leaves both the name and the command null, so the text is set
                // to null and a null command goes to the click adapter.
                if (viewModel != null) {
                    // read viewModel.onItemClick
                    viewModelOnItemClick = viewModel.onItemClick;
                    // read viewModel.policyEntity
                    viewModelPolicyEntity = viewModel.policyEntity;
                }


                // A view model whose policyEntity is null also yields a null display name.
                if (viewModelPolicyEntity != null) {
                    // read viewModel.policyEntity.displayName
                    viewModelPolicyEntityDisplayName = viewModelPolicyEntity.getDisplayName();
                }
        }
        // Uses the same 0x3 mask as the read above, so values are pushed only when they were just
        // read.
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.jhItem, viewModelPolicyEntityDisplayName);
            // The command is attached to the root layout rather than the text view, and the false
            // is passed through to the adapter unchanged.
            com.velvonex.mvvm.binding.viewadapter.view.ViewAdapter.onClickCommand(this.mboundView0, viewModelOnItemClick, false);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/
}
