/*
 * Drives the gift-code screen from its view model. Three integer observables set the visibility of
 * the list, the included waiting view and an empty-state container, and an observable list with an
 * item binding feeds the list adapter. Each observable is registered under a local field id, so
 * its change notices arrive in onFieldChange, which sets one bit of a dirty mask; setViewModel and
 * invalidateAll set bits of their own. executeBindings swaps the mask out under the lock and
 * re-reads and re-registers only the observables whose own bit, the view-model bit or the
 * full-invalidation bit is set. It then applies those values to the views and finally rebinds the
 * included waiting view.
 */
package com.velvonex.sdk.usercenter.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.velvonex.sdk.usercenter.BR;

public class JhPersonalCenterGiftCodeFragmentBindingImpl extends JhPersonalCenterGiftCodeFragmentBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slots: 0 is the root, 1 the list view, 2 the empty-state container and 3 the
        // waiting-view include, whose binding mapBindings places in slot 3.
        sIncludes = new ViewDataBinding.IncludedLayouts(4);
        sIncludes.setIncludes(0, 
            new String[] {"jh_wait_view"},
            new int[] {3},
            new int[] {com.velvonex.sdk.core.R.layout.jh_wait_view});
        // Every bound view is located by tag, so no id table is needed.
        sViewsWithIds = null;
    }
    @NonNull
    private final com.velvonex.sdk.core.databinding.JhWaitViewBinding mboundView0;
    @NonNull
    private final android.widget.LinearLayout mboundView2;

    public JhPersonalCenterGiftCodeFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private JhPersonalCenterGiftCodeFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Four local fields, ids 0 to 3, one for each observable registered in executeBindings.
        super(bindingComponent, root, 4
            , (com.velvonex.sdk.ui.widget.recyclerView.ByRecyclerView) bindings[1]
            , (android.widget.RelativeLayout) bindings[0]
            );
        // Clears the tags once mapBindings has used them to find the views.
        this.jhRecyclerView.setTag(null);
        this.jhRoot.setTag(null);
        this.mboundView0 = (com.velvonex.sdk.core.databinding.JhWaitViewBinding) bindings[3];
        // Makes the waiting view a child binding, so it follows this binding's invalidation,
        // pending checks and lifecycle owner.
        setContainedBinding(this.mboundView0);
        this.mboundView2 = (android.widget.LinearLayout) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Leaves only bit 0x20, the full-invalidation bit. It is part of every group mask
                // in executeBindings and is the only bit that sets the layout manager.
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
        if (BR.viewModel == variableId) {
            setViewModel((com.velvonex.sdk.usercenter.viewModel.PersonalCenterGiftCodeViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.velvonex.sdk.usercenter.viewModel.PersonalCenterGiftCodeViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x10 is in each group mask (0x31, 0x32, 0x34, 0x38), so a new view model
            // re-reads all four observables and rebinds the adapter.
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
        // Field ids match the updateRegistration calls: 0 is the empty observable, 1 the list, 2
        // the list-view visibility and 3 the waiting-view visibility.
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
        // Only a whole-object notice sets the bit; returning true makes the library schedule a
        // rebind, while any other field id is ignored.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelObservableList(androidx.databinding.ObservableList<com.velvonex.sdk.usercenter.viewModel.PersonalCenterGiftCodeItemViewModel> ViewModelObservableList, int fieldId) {
        // Same rule as the other handlers: bit 0x2 makes the next pass rebuild the adapter from
        // the list.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelRecyclerViewVisibleObservable(androidx.databinding.ObservableInt ViewModelRecyclerViewVisibleObservable, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelLoadViewVisibleObservable(androidx.databinding.ObservableInt ViewModelLoadViewVisibleObservable, int fieldId) {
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
            // Copy and zero under the lock; a change that arrives during this pass sets new bits
            // and causes another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // These zero defaults remain when the view model or an observable is null. Since 0 equals
        // View.VISIBLE, those views are then shown.
        int viewModelEmptyVisibleObservableGet = 0;
        int viewModelRecyclerViewVisibleObservableGet = 0;
        androidx.databinding.ObservableList<com.velvonex.sdk.usercenter.viewModel.PersonalCenterGiftCodeItemViewModel> viewModelObservableList = null;
        com.velvonex.sdk.usercenter.viewModel.PersonalCenterGiftCodeViewModel viewModel = mViewModel;
        me.tatarka.bindingcollectionadapter2.ItemBinding viewModelItemBinding = null;
        int viewModelLoadViewVisibleObservableGet = 0;
        androidx.databinding.ObservableInt viewModelEmptyVisibleObservable = null;
        androidx.databinding.ObservableInt viewModelRecyclerViewVisibleObservable = null;
        androidx.databinding.ObservableInt viewModelLoadViewVisibleObservable = null;
    
        // 0x3f covers all six bits; when none is set, every read is skipped.
        if ((dirtyFlags & 0x3fL) != 0) {

            // 0x31 combines full invalidation (0x20), a new view model (0x10) and a change to the
            // empty observable (0x1).
            if ((dirtyFlags & 0x31L) != 0) {

                if (viewModel != null) {
                    // read viewModel.emptyVisibleObservable
                    viewModelEmptyVisibleObservable = viewModel.emptyVisibleObservable;
                }
                // Registers the current observable under field 0 in place of any earlier one. A
                // null value removes the listener, so an old view model's observable stops
                // triggering rebinds.
                updateRegistration(0, viewModelEmptyVisibleObservable);

                if (viewModelEmptyVisibleObservable != null) {
                    // read viewModel.emptyVisibleObservable.get()
                    viewModelEmptyVisibleObservableGet = viewModelEmptyVisibleObservable.get();
                }
            }
            // Example: only the list changed, so the mask is 0x2. Here 0x31, 0x34 and 0x38 miss,
            // only the list and item binding are read, and the adapter below is rebound.
            if ((dirtyFlags & 0x32L) != 0) {

                if (viewModel != null) {
                    // read viewModel.observableList
                    viewModelObservableList = viewModel.observableList;
                    // read viewModel.itemBinding
                    viewModelItemBinding = viewModel.itemBinding;
                }
                updateRegistration(1, viewModelObservableList);
            }
            if ((dirtyFlags & 0x34L) != 0) {

                if (viewModel != null) {
                    // read viewModel.recyclerViewVisibleObservable
                    viewModelRecyclerViewVisibleObservable = viewModel.recyclerViewVisibleObservable;
                }
                updateRegistration(2, viewModelRecyclerViewVisibleObservable);

                if (viewModelRecyclerViewVisibleObservable != null) {
                    // read viewModel.recyclerViewVisibleObservable.get()
                    viewModelRecyclerViewVisibleObservableGet = viewModelRecyclerViewVisibleObservable.get();
                }
            }
            if ((dirtyFlags & 0x38L) != 0) {

                if (viewModel != null) {
                    // read viewModel.loadViewVisibleObservable
                    viewModelLoadViewVisibleObservable = viewModel.loadViewVisibleObservable;
                }
                updateRegistration(3, viewModelLoadViewVisibleObservable);

                if (viewModelLoadViewVisibleObservable != null) {
                    // read viewModel.loadViewVisibleObservable.get()
                    viewModelLoadViewVisibleObservableGet = viewModelLoadViewVisibleObservable.get();
                }
            }
        }
        // Each visibility write uses the same mask as its read, so a view is set only when its
        // value was just read.
        if ((dirtyFlags & 0x34L) != 0) {

            this.jhRecyclerView.setVisibility(viewModelRecyclerViewVisibleObservableGet);
        }
        if ((dirtyFlags & 0x20L) != 0) {

            // Runs only on full invalidation, so the linear layout manager is set once after
            // construction unless invalidateAll is called again.
            com.velvonex.mvvm.binding.viewadapter.recyclerview.ViewAdapter.setLayoutManager(this.jhRecyclerView, com.velvonex.mvvm.binding.viewadapter.recyclerview.LayoutManagers.linear());
        }
        if ((dirtyFlags & 0x32L) != 0) {

            // The item binding and the list are both read in the 0x32 group, so they always arrive
            // here together.
            me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapters.setAdapter(this.jhRecyclerView, viewModelItemBinding, viewModelObservableList, null, null, null, null);
        }
        if ((dirtyFlags & 0x38L) != 0) {

            // The waiting view is an include, so its visibility is set on the root view of its
            // binding.
            this.mboundView0.getRoot().setVisibility(viewModelLoadViewVisibleObservableGet);
        }
        if ((dirtyFlags & 0x31L) != 0) {

            this.mboundView2.setVisibility(viewModelEmptyVisibleObservableGet);
        }
        // Runs the waiting view's pending bindings within this same pass.
        executeBindingsOn(mboundView0);
    }
    // dirty flag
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
