/*
 * Binds one list-item layout to an OldOfficialItemViewModel: a root RelativeLayout, an account
 * TextView showing the view model's name text, and an ImageView used as a delete button. Each
 * change records a bit in mDirtyFlags: 0x1 means the name observable fired, 0x2 means the view
 * model was replaced and 0x4 means a full invalidation. requestRebind then schedules
 * executeBindings, which takes and clears those bits under the object lock. It pushes only the
 * values whose bits are set into the views.
 */
package com.velvonex.sdk.core.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.velvonex.sdk.core.BR;

public class JhOldOfficialItemBindingImpl extends JhOldOfficialItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    @NonNull
    private final android.widget.ImageView mboundView2;

    public JhOldOfficialItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated tree and fills a three-slot array: index 0 is the root
        // RelativeLayout, 1 the account TextView and 2 the ImageView. The two null arguments mean
        // the layout has no included layouts and no views that are tracked only by id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private JhOldOfficialItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 reserves one observable slot, index 0, which executeBindings later fills with
        // oldUserNameObservable through updateRegistration(0, ...).
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[1]
            );
        // Each setTag(null) clears the marker tag that mapBindings used to find the view, so the
        // view's tag is free again after mapping.
        this.jhAccountText.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (android.widget.ImageView) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        // Marks everything dirty so the first executeBindings pass writes the text and both click
        // commands even before a view model is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns instead of OR-ing; 0x4 falls inside both masks used in executeBindings
                // (0x7 and 0x6), so this alone forces every binding to run.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only the viewModel variable is known here; any other id leaves the binding untouched and
        // reports false to the caller.
        if (BR.viewModel == variableId) {
            // A value of the wrong type fails here with a ClassCastException rather than being
            // ignored.
            setViewModel((com.velvonex.sdk.ui.viewModel.OldOfficialItemViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.velvonex.sdk.ui.viewModel.OldOfficialItemViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Slot 0 is the name observable registered in executeBindings; callbacks from any
                // other slot are reported as unhandled.
                return onChangeViewModelOldUserNameObservable((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelOldUserNameObservable(androidx.databinding.ObservableField<java.lang.String> ViewModelOldUserNameObservable, int fieldId) {
        // Only a whole-object change notification (BR._all) marks the text dirty; any other
        // property id is ignored and returns false.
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
            // The flags are copied and zeroed inside the lock, so a change that arrives while
            // views are being updated sets fresh bits for the next pass instead of being wiped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelOldUserNameObservableGet = null;
        com.velvonex.mvvm.binding.command.BindingCommand onDeleteClickCommand = null;
        com.velvonex.mvvm.binding.command.BindingCommand onOldUserClickCommand = null;
        com.velvonex.sdk.ui.viewModel.OldOfficialItemViewModel viewModel = mViewModel;
        androidx.databinding.ObservableField<java.lang.String> viewModelOldUserNameObservable = null;

        // 0x7 is any bit at all. For example, when only the name changed (0x1), this block
        // re-reads the text, while 0x1 & 0x6 is 0, so the commands are skipped.
        if ((dirtyFlags & 0x7L) != 0) {



                if (viewModel != null) {
                    // read viewModel.oldUserNameObservable
                    viewModelOldUserNameObservable = viewModel.oldUserNameObservable;
                }
                // Called even with null: this swaps the listener in slot 0 over to the current
                // observable, or drops it when there is no view model, so an old view model's
                // field stops triggering rebinds.
                updateRegistration(0, viewModelOldUserNameObservable);


                if (viewModelOldUserNameObservable != null) {
                    // read viewModel.oldUserNameObservable.get()
                    viewModelOldUserNameObservableGet = viewModelOldUserNameObservable.get();
                }
        }
        if ((dirtyFlags & 0x6L) != 0) {



                if (viewModel != null) {
                    // read viewModel.onDeleteClick
                    onDeleteClickCommand = viewModel.onDeleteClick;
                    // read viewModel.onOldUserClick
                    onOldUserClickCommand = viewModel.onOldUserClick;
                }
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // With no view model or no observable, the text is set to null.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.jhAccountText, viewModelOldUserNameObservableGet);
        }
        if ((dirtyFlags & 0x6L) != 0) {

            // The account text and the ImageView each receive their own command from the view
            // model; both are null when no view model is set.
            com.velvonex.mvvm.binding.viewadapter.view.ViewAdapter.onClickCommand(this.jhAccountText, onOldUserClickCommand, false);
            com.velvonex.mvvm.binding.viewadapter.view.ViewAdapter.onClickCommand(this.mboundView2, onDeleteClickCommand, false);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.oldUserNameObservable
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
    flag mapping end*/
}
