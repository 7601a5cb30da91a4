/*
 * Binds a header layout (root RelativeLayout, back ImageView at index 1, title TextView at index
 * 2) to a BaseViewModel in both directions. executeBindings pushes the view model's
 * titleObservable text into the TextView and attaches onBackClick to the back view, while the
 * inverse listener writes user text edits back into titleObservable. mDirtyFlags, always changed
 * under synchronized(this), records what needs rebinding: 0x1 for the title observable, 0x2 for
 * the view model, 0x4 for a full invalidate. executeBindings takes a snapshot of the flags, clears
 * them, and applies only the parts whose mask matches.
 */
package com.velvonex.sdk.core.databinding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.velvonex.sdk.core.BR;

public class JhHeadViewBindingImpl extends JhHeadViewBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    @NonNull
    private final RelativeLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView2;
    /**
     * Called when the TextView's text changes; copies the current text into
     * viewModel.titleObservable. If the view model or its observable is null, the edit is silently
     * dropped. It is installed only once per full invalidate, through setTextWatcher in
     * executeBindings.
     */
    private androidx.databinding.InverseBindingListener mboundView2androidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.titleObservable.get()
            //         is viewModel.titleObservable.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(mboundView2);
            // localize variables for thread safety
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.titleObservable != null
            boolean viewModelTitleObservableJavaLangObjectNull = false;
            // viewModel.titleObservable
            androidx.databinding.ObservableField<java.lang.String> viewModelTitleObservable = null;
            // viewModel
            com.velvonex.mvvm.base.BaseViewModel viewModel = mViewModel;


            // mViewModel is read into a local first, so a concurrent setViewModel cannot swap it
            // between the null check and the set call.
            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelTitleObservable = viewModel.titleObservable;

                viewModelTitleObservableJavaLangObjectNull = (viewModelTitleObservable) != (null);
                if (viewModelTitleObservableJavaLangObjectNull) {




                    viewModelTitleObservable.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };

    public JhHeadViewBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root and collects the 3 tagged views into slots 0..2;
        // sViewsWithIds is null, so no id-only views are added.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private JhHeadViewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 1 is the number of observable slots, used only by slot 0 (titleObservable); bindings[1]
        // becomes the base class's jhBack.
        super(bindingComponent, root, 1
            , (android.widget.ImageView) bindings[1]
            );
        // Clears the binding tag that the layout used to locate each view.
        this.jhBack.setTag(null);
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        // Runs last so the first bind happens only after every view field is assigned.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns instead of OR-ing; bit 0x4 lies inside both the 0x7 and 0x6 masks, so
                // this one bit triggers every binding, including the text watcher.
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

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((com.velvonex.mvvm.base.BaseViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.velvonex.mvvm.base.BaseViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // The view model bit 0x2 hits the 0x6 and 0x7 masks (back click, title) but not 0x4,
            // so the text watcher is not reinstalled.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the one filled by updateRegistration(0, titleObservable) in executeBindings;
        // other ids report no change.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelTitleObservable((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelTitleObservable(androidx.databinding.ObservableField<java.lang.String> ViewModelTitleObservable, int fieldId) {
        // Only a whole-field change (BR._all) marks the title dirty; returning true tells the base
        // class to schedule a rebind.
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
            // Snapshot and clear under the lock: changes that arrive during binding set new bits
            // and schedule another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // field currentViewModel
        com.velvonex.mvvm.base.BaseViewModel currentViewModel = mViewModel;
        boolean javaLangObjectNullViewModelBoolean7 = false;
        androidx.databinding.ObservableField<java.lang.String> viewModelTitleObservable = null;
        boolean viewModelTitleObservableJavaLangObjectNull = false;
        java.lang.String viewModelTitleObservableGet1 = null;
        com.velvonex.mvvm.binding.command.BindingCommand viewModelOnBackClick = null;

        // Example: if only the title changed, dirtyFlags is 0x1, so this block runs, the 0x6
        // checks fail, the click command is not reapplied, and only the text is set.
        if ((dirtyFlags & 0x7L) != 0) {
            // read currentViewModel != null
            javaLangObjectNullViewModelBoolean7 = (currentViewModel) != (null);
            if((dirtyFlags & 0x6L) != 0) {
                if(javaLangObjectNullViewModelBoolean7) {
                        // read currentViewModel.onBackClick
                        viewModelOnBackClick = currentViewModel.onBackClick;
                }
            }


            if (javaLangObjectNullViewModelBoolean7) {
                // read currentViewModel.titleObservable
                viewModelTitleObservable = currentViewModel.titleObservable;
            }
            // Points slot 0 at the current observable (or at null), so the listener follows a
            // swapped view model and stops watching the old one.
            updateRegistration(0, viewModelTitleObservable);

            // read currentViewModel.titleObservable != null
            viewModelTitleObservableJavaLangObjectNull = (viewModelTitleObservable) != (null);
            if (viewModelTitleObservableJavaLangObjectNull) {
                    // read currentViewModel.titleObservable.get()
                    viewModelTitleObservableGet1 = viewModelTitleObservable.get();
            }
        }
        if ((dirtyFlags & 0x6L) != 0) {

            com.velvonex.mvvm.binding.viewadapter.view.ViewAdapter.onClickCommand(this.jhBack, viewModelOnBackClick, false);
        }
        if ((dirtyFlags & 0x7L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, viewModelTitleObservableGet1);
        }
        if ((dirtyFlags & 0x4L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.mboundView2, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, mboundView2androidTextAttrChanged);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffff_ffff_ffff_ffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.titleObservable
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
    flag mapping end*/
}
