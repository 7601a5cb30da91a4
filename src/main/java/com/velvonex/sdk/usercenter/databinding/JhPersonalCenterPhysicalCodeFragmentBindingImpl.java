/*
 * Binds the physical code list. The constructor fills four slots: root in slot 0, the list in slot
 * 1, an empty-state LinearLayout in slot 2 and an included wait view binding in slot 3. Four view
 * model observables are tracked as local fields 0–3, each with its own dirty bit (0x1–0x8). Bit
 * 0x10 marks a new view model and 0x20 a full invalidation. executeBindings re-reads each
 * observable only when its bit or one of those two is set and moves its listener to the current
 * instance. It then applies the visibility values and the list adapter, and sets the linear layout
 * manager only on a full invalidation.
 */
package com.velvonex.sdk.usercenter.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.velvonex.sdk.usercenter.BR;

/**
 * Binds the physical code list: list, empty state and wait view follow the view model.
 */
public class JhPersonalCenterPhysicalCodeFragmentBindingImpl extends JhPersonalCenterPhysicalCodeFragmentBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The wait view is included inside the root (index 0), and its binding is stored in slot
        // 3.
        sIncludes = new ViewDataBinding.IncludedLayouts(4);
        sIncludes.setIncludes(0, 
            new String[] {"jh_wait_view"},
            new int[] {3},
            new int[] {com.velvonex.sdk.core.R.layout.jh_wait_view});
        // No views are mapped by id alone; every bound view is found through the binding walk.
        sViewsWithIds = null;
    }
    /**
     * Despite its name this holds the wait view binding from slot 3, not the root.
     */
    @NonNull
    private final com.velvonex.sdk.core.databinding.JhWaitViewBinding mboundView0;
    /**
     * Empty-state container whose visibility follows emptyVisibleObservable.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView2;

    public JhPersonalCenterPhysicalCodeFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private JhPersonalCenterPhysicalCodeFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Four local fields, one per observable handled in onFieldChange.
        super(bindingComponent, root, 4
            , (com.velvonex.sdk.ui.widget.recyclerView.ByRecyclerView) bindings[1]
            , (android.widget.RelativeLayout) bindings[0]
            );
        this.jhRecyclerView.setTag(null);
        this.jhRoot.setTag(null);
        this.mboundView0 = (com.velvonex.sdk.core.databinding.JhWaitViewBinding) bindings[3];
        // Registered as contained, so invalidateAll and hasPendingBindings also cover the wait
        // view.
        setContainedBinding(this.mboundView0);
        this.mboundView2 = (android.widget.LinearLayout) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        // Sets 0x20, so the first pass reads every observable and installs the layout manager.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces all pending bits with 0x20. That bit is in every group mask used in
                // executeBindings (0x31, 0x32, 0x34, 0x38), so a full invalidation refreshes
                // everything.
                mDirtyFlags = 0x20L;
        }
        mboundView0.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (mboundView0.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only BR.viewModel is accepted; other ids return false.
        if (BR.viewModel == variableId) {
            setViewModel((com.velvonex.sdk.usercenter.viewModel.PersonalCenterPhysicalCodeViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.velvonex.sdk.usercenter.viewModel.PersonalCenterPhysicalCodeViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x10 is also in every group mask, so a new view model re-reads all four observables;
            // the layout manager is not set again because 0x20 stays clear.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        mboundView0.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // These ids match the updateRegistration indices in executeBindings: 0 empty, 1 list, 2
        // list visibility, 3 wait view visibility.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelEmptyVisibleObservable((androidx.databinding.ObservableInt) object, fieldId);
            case 1 :
                return onChangeViewModelObservableList((androidx.databinding.ObservableList<com.velvonex.sdk.usercenter.viewModel.PersonalCenterGiftCodeItemViewModel>) object, fieldId);
            case 2 :
                return onChangeViewModelRecyclerViewVisibleObservable((androidx.databinding.ObservableInt) object, fieldId);
            case 3 :
                return onChangeViewModelLoadViewVisibleObservable((androidx.databinding.ObservableInt) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelEmptyVisibleObservable(androidx.databinding.ObservableInt ViewModelEmptyVisibleObservable, int fieldId) {
        // ObservableInt.set notifies with BR._all, so each new value marks bit 0x1 and reports the
        // change handled.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelObservableList(androidx.databinding.ObservableList<com.velvonex.sdk.usercenter.viewModel.PersonalCenterGiftCodeItemViewModel> ViewModelObservableList, int fieldId) {
        // Marks bit 0x2, which makes executeBindings pass the list to the adapter again.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelRecyclerViewVisibleObservable(androidx.databinding.ObservableInt ViewModelRecyclerViewVisibleObservable, int fieldId) {
        // Marks bit 0x4, which re-reads the list visibility.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelLoadViewVisibleObservable(androidx.databinding.ObservableInt ViewModelLoadViewVisibleObservable, int fieldId) {
        // Marks bit 0x8, which re-reads the wait view visibility.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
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
        // These defaults of 0 are applied when the view model or an observable is null; 0 is
        // View.VISIBLE, so with no view model the list, empty view and wait view are all shown.
        int viewModelEmptyVisibleObservableGet = 0;
        int viewModelRecyclerViewVisibleObservableGet = 0;
        androidx.databinding.ObservableList<com.velvonex.sdk.usercenter.viewModel.PersonalCenterGiftCodeItemViewModel> viewModelObservableList = null;
        com.velvonex.sdk.usercenter.viewModel.PersonalCenterPhysicalCodeViewModel viewModel = mViewModel;
        me.tatarka.bindingcollectionadapter2.ItemBinding viewModelItemBinding = null;
        int viewModelLoadViewVisibleObservableGet = 0;
        androidx.databinding.ObservableInt viewModelEmptyVisibleObservable = null;
        androidx.databinding.ObservableInt viewModelRecyclerViewVisibleObservable = null;
        androidx.databinding.ObservableInt viewModelLoadViewVisibleObservable = null;
    
        // 0x3f covers all six bits; nothing is looked up when no bit is set.
        if ((dirtyFlags & 0x3fL) != 0) {

            // 0x31 is 0x20 | 0x10 | 0x1. For example, flags of 0x10 after setViewModel give 0x10 &
            // 0x31 = 0x10, so the empty observable is read.
            if ((dirtyFlags & 0x31L) != 0) {

                if (viewModel != null) {
                    viewModelEmptyVisibleObservable = viewModel.emptyVisibleObservable;
                }
                // Moves the listener from the previously observed instance to the current one, or
                // drops it when null, so later set() calls reach onFieldChange case 0.
                updateRegistration(0, viewModelEmptyVisibleObservable);

                if (viewModelEmptyVisibleObservable != null) {
                    viewModelEmptyVisibleObservableGet = viewModelEmptyVisibleObservable.get();
                }
            }
            if ((dirtyFlags & 0x32L) != 0) {

                if (viewModel != null) {
                    viewModelObservableList = viewModel.observableList;
                    // itemBinding is read with the list but is not observed, so replacing it alone
                    // does not cause a rebind.
                    viewModelItemBinding = viewModel.itemBinding;
                }
                updateRegistration(1, viewModelObservableList);
            }
            if ((dirtyFlags & 0x34L) != 0) {

                if (viewModel != null) {
                    viewModelRecyclerViewVisibleObservable = viewModel.recyclerViewVisibleObservable;
                }
                updateRegistration(2, viewModelRecyclerViewVisibleObservable);

                if (viewModelRecyclerViewVisibleObservable != null) {
                    viewModelRecyclerViewVisibleObservableGet = viewModelRecyclerViewVisibleObservable.get();
                }
            }
            if ((dirtyFlags & 0x38L) != 0) {

                if (viewModel != null) {
                    viewModelLoadViewVisibleObservable = viewModel.loadViewVisibleObservable;
                }
                updateRegistration(3, viewModelLoadViewVisibleObservable);

                if (viewModelLoadViewVisibleObservable != null) {
                    viewModelLoadViewVisibleObservableGet = viewModelLoadViewVisibleObservable.get();
                }
            }
        }
        if ((dirtyFlags & 0x34L) != 0) {

            // The observable's int goes straight to setVisibility, so it must hold one of View's
            // visibility constants.
            this.jhRecyclerView.setVisibility(viewModelRecyclerViewVisibleObservableGet);
        }
        // Only a full invalidation installs the linear layout manager.
        if ((dirtyFlags & 0x20L) != 0) {

            com.velvonex.mvvm.binding.viewadapter.recyclerview.ViewAdapter.setLayoutManager(this.jhRecyclerView, com.velvonex.mvvm.binding.viewadapter.recyclerview.LayoutManagers.linear());
        }
        if ((dirtyFlags & 0x32L) != 0) {

            // Rebinds the adapter from the item binding and list; the remaining options are passed
            // as null.
            me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapters.setAdapter(this.jhRecyclerView, viewModelItemBinding, viewModelObservableList, null, null, null, null);
        }
        if ((dirtyFlags & 0x38L) != 0) {

            // Visibility is set on the wait view binding's root, not on a view of this layout.
            this.mboundView0.getRoot().setVisibility(viewModelLoadViewVisibleObservableGet);
        }
        if ((dirtyFlags & 0x31L) != 0) {

            // The empty-state container follows emptyVisibleObservable.
            this.mboundView2.setVisibility(viewModelEmptyVisibleObservableGet);
        }
        // Runs the wait view binding's pending work after this layout's views are updated.
        executeBindingsOn(mboundView0);
    }
    /**
     * The all-ones start is replaced by invalidateAll in the constructor; bit meanings are listed
     * below.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.emptyVisibleObservable
        flag 1 (0x2L): viewModel.observableList
        flag 2 (0x4L): viewModel.recyclerViewVisibleObservable
        flag 3 (0x8L): viewModel.loadViewVisibleObservable
        flag 4 (0x10L): viewModel
        flag 5 (0x20L): null
    flag mapping end*/
}
