/*
 * Keeps a set of dirty bits under its own lock: setters and observable callbacks set bits and
 * request a rebind, and executeBindings later swaps the bits out and updates only the views whose
 * masks match. The view model's item list and its visibility int are watched through
 * updateRegistration, so a change to either marks its bit. The head and wait-view include bindings
 * are invalidated, checked for pending work, given the lifecycle owner and executed together with
 * this one.
 */
package com.velvonex.sdk.usercenter.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableInt;
import androidx.databinding.ObservableList;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.velvonex.mvvm.binding.viewadapter.recyclerview.LayoutManagers;
import com.velvonex.sdk.core.databinding.JhPersonalCenterHeadViewBinding;
import com.velvonex.sdk.usercenter.BR;
import com.velvonex.sdk.usercenter.viewModel.PersonalCenterBindItemViewModel;

/**
 * Binds the bind list fragment: the head include gets the model, the RecyclerView an adapter over
 * the model's items, and the included wait view follows loadViewVisibleObservable.
 */
public class JhPersonalCenterBindFragmentBindingImpl extends JhPersonalCenterBindFragmentBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Four bound slots: root 0, RecyclerView 1, and the head and wait-view includes at 2 and
        // 3, both placed inside the root layout at index 0.
        sIncludes = new ViewDataBinding.IncludedLayouts(4);
        sIncludes.setIncludes(0
                , new String[]{"jh_personal_center_head_view", "jh_wait_view"}
                , new int[]{2, 3}
                , new int[]{com.velvonex.sdk.core.R.layout.jh_personal_center_head_view, com.velvonex.sdk.core.R.layout.jh_wait_view});
        sViewsWithIds = null;
    }
    /**
     * The wait-view include; its root visibility is set from loadViewVisibleObservable.
     */
    @NonNull
    private final com.velvonex.sdk.core.databinding.JhWaitViewBinding mboundView0;

    public JhPersonalCenterBindFragmentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks root and fills an array of 4 slots with the views and include bindings
        // by index.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private JhPersonalCenterBindFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Three local fields are watched, matching onFieldChange: 0 the head include, 1 the item
        // list, 2 the visibility int.
        super(bindingComponent, root, 3
                , (JhPersonalCenterHeadViewBinding) bindings[2]
                , (androidx.recyclerview.widget.RecyclerView) bindings[1]
                , (android.widget.RelativeLayout) bindings[0]
        );
        // Makes the include a child of this binding, so its pending work is run from
        // executeBindings here.
        setContainedBinding(this.jhHeadLayout);
        // Clearing the tags removes the markers mapBindings used to find these views.
        this.jhRecyclerViewView.setTag(null);
        this.jhRoot.setTag(null);
        this.mboundView0 = (com.velvonex.sdk.core.databinding.JhWaitViewBinding) bindings[3];
        setContainedBinding(this.mboundView0);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x10 lies in every mask of executeBindings (0x1a, 0x1c, 0x18, 0x10), so a full
            // invalidation reruns all blocks; it replaces the bits instead of OR-ing them in.
            mDirtyFlags = 0x10L;
        }
        // The includes keep their own dirty bits, so they are invalidated separately.
        jhHeadLayout.invalidateAll();
        mboundView0.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Pending while this binding or either include still has unapplied changes.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (jhHeadLayout.hasPendingBindings()) {
            return true;
        }
        if (mboundView0.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only BR.viewModel is accepted; any other id returns false so the caller can tell the
        // variable is unknown here.
        if (BR.viewModel == variableId) {
            setViewModel((com.velvonex.sdk.usercenter.viewModel.PersonalCenterBindViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.velvonex.sdk.usercenter.viewModel.PersonalCenterBindViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized (this) {
            // 0x8 lies in the 0x1a, 0x1c and 0x18 masks but not in 0x10, so a new model rereads
            // items, item binding and visibility and reaches the head include, while the layout
            // manager is left as it is.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passed down so the includes observe with the same owner as this binding.
        jhHeadLayout.setLifecycleOwner(lifecycleOwner);
        mboundView0.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration; an unknown slot returns false and
        // no rebind follows.
        switch (localFieldId) {
            case 0:
                return onChangeJhHeadLayout((JhPersonalCenterHeadViewBinding) object, fieldId);
            case 1:
                return onChangeViewModelRecyclerViewItems((ObservableList<PersonalCenterBindItemViewModel>) object, fieldId);
            case 2:
                return onChangeViewModelLoadViewVisibleObservable((ObservableInt) object, fieldId);
        }
        return false;
    }

    private boolean onChangeJhHeadLayout(JhPersonalCenterHeadViewBinding JhHeadLayout, int fieldId) {
        // Only a whole-object change (BR._all) marks the bit; any other field id returns false and
        // triggers no rebind.
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelRecyclerViewItems(ObservableList<PersonalCenterBindItemViewModel> ViewModelRecyclerViewItems, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelLoadViewVisibleObservable(ObservableInt ViewModelLoadViewVisibleObservable, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Bits are taken and cleared under the lock, so a change arriving while binding sets
            // fresh bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.velvonex.sdk.usercenter.viewModel.PersonalCenterBindViewModel viewModel = mViewModel;
        ObservableList<PersonalCenterBindItemViewModel> viewModelRecyclerViewItems = null;
        me.tatarka.bindingcollectionadapter2.ItemBinding viewModelRecyclerViewBinding = null;
        ObservableInt viewModelLoadViewVisibleObservable = null;
        int viewModelLoadViewVisibleObservableGet = 0;

        // 0x1a covers the item list, the model and full invalidation: each rereads the items and
        // their ItemBinding.
        if ((dirtyFlags & 0x1aL) != 0) {

            if (viewModel != null) {
                // read viewModel.recyclerViewItems
                viewModelRecyclerViewItems = viewModel.recyclerViewItems;
                // read viewModel.recyclerViewBinding
                viewModelRecyclerViewBinding = viewModel.recyclerViewBinding;
            }
            // Moves the watch in slot 1 to the current list; with a null model it stops watching.
            updateRegistration(1, viewModelRecyclerViewItems);
        }
        if ((dirtyFlags & 0x1cL) != 0) {

            if (viewModel != null) {
                // read viewModel.loadViewVisibleObservable
                viewModelLoadViewVisibleObservable = viewModel.loadViewVisibleObservable;
            }
            updateRegistration(2, viewModelLoadViewVisibleObservable);

            // The value stays 0, View.VISIBLE, when the model or its observable is null, so the
            // wait view then shows.
            if (viewModelLoadViewVisibleObservable != null) {
                // read viewModel.loadViewVisibleObservable.get()
                viewModelLoadViewVisibleObservableGet = viewModelLoadViewVisibleObservable.get();
            }
        }
        // 0x18: the head include is handed the model only when the model itself changed or on full
        // invalidation.
        if ((dirtyFlags & 0x18L) != 0) {

            this.jhHeadLayout.setViewModel(viewModel);
        }
        if ((dirtyFlags & 0x10L) != 0) {

            // Runs on full invalidation only, so the layout manager is set once per invalidateAll.
            com.velvonex.mvvm.binding.viewadapter.recyclerview.ViewAdapter.setLayoutManager(this.jhRecyclerViewView, LayoutManagers.linear());
        }
        if ((dirtyFlags & 0x1aL) != 0) {

            // The trailing nulls leave the library's other adapter options unset.
            me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapters.setAdapter(this.jhRecyclerViewView, viewModelRecyclerViewBinding, viewModelRecyclerViewItems, null, null, null, null);
        }
        if ((dirtyFlags & 0x1cL) != 0) {

            // The int from the model is applied directly as a View visibility constant.
            this.mboundView0.getRoot().setVisibility(viewModelLoadViewVisibleObservableGet);
        }
        // The includes' pending work runs after this pass, so the head already sees the model just
        // handed to it.
        executeBindingsOn(jhHeadLayout);
        executeBindingsOn(mboundView0);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): jhHeadLayout
        flag 1 (0x2L): viewModel.recyclerViewItems
        flag 2 (0x4L): viewModel.loadViewVisibleObservable
        flag 3 (0x8L): viewModel
        flag 4 (0x10L): null
    flag mapping end*/
}
