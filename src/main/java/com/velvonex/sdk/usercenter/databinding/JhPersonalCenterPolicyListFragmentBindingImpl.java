/*
 * Binds the policy list fragment to a PersonalCenterPolicyListViewModel. The head include receives
 * the view model, and the RecyclerView gets a linear layout manager plus an adapter built from the
 * view model's item binding and observable item list. Two observed fields feed mDirtyFlags through
 * onFieldChange: the head binding (0x1) and the item list (0x2), alongside setViewModel (0x4) and
 * invalidateAll (0x8). executeBindings takes and clears the flags under a lock, re-reads the list
 * and item binding, and moves the list observer to the current list. It then applies the branches
 * whose bits are set and runs the head binding.
 */
package com.velvonex.sdk.usercenter.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableList;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.velvonex.mvvm.binding.viewadapter.recyclerview.LayoutManagers;
import com.velvonex.sdk.core.databinding.JhPersonalCenterHeadViewBinding;
import com.velvonex.sdk.usercenter.BR;
import com.velvonex.sdk.usercenter.viewModel.PersonalCenterPolicyItemViewModel;

public class JhPersonalCenterPolicyListFragmentBindingImpl extends JhPersonalCenterPolicyListFragmentBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // There are three slots: root 0, RecyclerView 1 and head include 2. No view is listed by
        // id alone, so sViewsWithIds is null.
        sIncludes = new ViewDataBinding.IncludedLayouts(3);
        sIncludes.setIncludes(0
                , new String[]{"jh_personal_center_head_view"}
                , new int[]{2}
                , new int[]{com.velvonex.sdk.core.R.layout.jh_personal_center_head_view});
        sViewsWithIds = null;
    }

    public JhPersonalCenterPolicyListFragmentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private JhPersonalCenterPolicyListFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // There are 2 observed fields: slot 0 is the head binding and slot 1 is the item list
        // registered in executeBindings.
        super(bindingComponent, root, 2
                , (com.velvonex.sdk.core.databinding.JhPersonalCenterHeadViewBinding) bindings[2]
                , (androidx.recyclerview.widget.RecyclerView) bindings[1]
                , (android.widget.RelativeLayout) bindings[0]
        );
        setContainedBinding(this.jhHeadLayout);
        this.jhRecyclerViewView.setTag(null);
        this.jhRoot.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x8 selects every branch below, including the layout manager branch that no other
            // bit reaches.
            mDirtyFlags = 0x8L;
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
        if (jhHeadLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((com.velvonex.sdk.usercenter.viewModel.PersonalCenterPolicyListViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.velvonex.sdk.usercenter.viewModel.PersonalCenterPolicyListViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized (this) {
            // Bit 0x4 re-reads the list and item binding and pushes the view model to the head; it
            // does not reset the layout manager.
            mDirtyFlags |= 0x4L;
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
            case 1:
                // Field 1 is registered only in executeBindings, with the view model's
                // recyclerViewItems list, which this cast relies on.
                return onChangeViewModelRecyclerViewItems((ObservableList<PersonalCenterPolicyItemViewModel>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeJhHeadLayout(JhPersonalCenterHeadViewBinding JhHeadLayout, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
        }
        return false;
    }
    private boolean onChangeViewModelRecyclerViewItems(ObservableList<PersonalCenterPolicyItemViewModel> ViewModelRecyclerViewItems, int fieldId) {
        // Only fieldId BR._all marks bit 0x2 and returns true; any other id is ignored.
        if (fieldId == BR._all) {
            synchronized (this) {
                    mDirtyFlags |= 0x2L;
                }
                return true;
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
        com.velvonex.sdk.usercenter.viewModel.PersonalCenterPolicyListViewModel viewModel = mViewModel;
        ObservableList<PersonalCenterPolicyItemViewModel> viewModelRecyclerViewItems = null;
        me.tatarka.bindingcollectionadapter2.ItemBinding viewModelRecyclerViewBinding = null;

        // 0xe covers a list change, a new view model and a full refresh, so a change only to the
        // head (0x1) skips this read.
        if ((dirtyFlags & 0xeL) != 0) {



                // With a null view model both values stay null, so the adapter is set with no
                // items and no item binding.
                if (viewModel != null) {
                    // read viewModel.recyclerViewItems
                    viewModelRecyclerViewItems = viewModel.recyclerViewItems;
                    // read viewModel.recyclerViewBinding
                    viewModelRecyclerViewBinding = viewModel.recyclerViewBinding;
                }
                // Moves the field 1 observer to the list just read and drops the previous one;
                // with null it only unregisters. Without this, edits to a newly supplied list
                // would not trigger a rebind.
                updateRegistration(1, viewModelRecyclerViewItems);
        }
        // 0xc means only a new view model or a full refresh reaches the head. Example: an item
        // list change gives 0x2 & 0xc = 0, so the head is left alone, while 0x2 & 0xe rebuilds the
        // adapter.
        if ((dirtyFlags & 0xcL) != 0) {

            this.jhHeadLayout.setViewModel(viewModel);
        }
        // Only invalidateAll sets 0x8, which the constructor does, so the layout manager is set on
        // the first pass and again only after another invalidateAll.
        if ((dirtyFlags & 0x8L) != 0) {

            com.velvonex.mvvm.binding.viewadapter.recyclerview.ViewAdapter.setLayoutManager(this.jhRecyclerViewView, LayoutManagers.linear());
        }
        if ((dirtyFlags & 0xeL) != 0) {

            // The four remaining adapter arguments are passed as null.
            me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapters.setAdapter(this.jhRecyclerViewView, viewModelRecyclerViewBinding, viewModelRecyclerViewItems, null, null, null, null);
        }
        // Runs the head binding on every pass, even when none of the bits here are set.
        executeBindingsOn(jhHeadLayout);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): jhHeadLayout
        flag 1 (0x2L): viewModel.recyclerViewItems
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): null
    flag mapping end*/
}
