/*
 * Binds the login screen to a LoginViewModel through two collection adapters, one for the grid and
 * one for the list, each built from an ItemBinding and an item list taken from the view model. The
 * grid's column count equals its item count, and both the grid and the line layout are hidden when
 * the grid has no items. Flag bits are 0x1 for grid items, 0x2 for list items, 0x4 for the view
 * model and 0x8 for a full invalidate. The grid part runs under mask 0xd and the list part under
 * 0xe, so a change in one list leaves the other adapter alone.
 */
package com.velvonex.sdk.core.databinding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.velvonex.sdk.core.BR;

import me.tatarka.bindingcollectionadapter2.BindingCollectionAdapters;

public class JhLoginActivityBindingImpl extends JhLoginActivityBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        // The logo and text view have no bindings but still need references, so they are located
        // by id into slots 4 and 5, after the tagged views in slots 0..3.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.velvonex.sdk.core.R.id.jh_logo_img, 4);
        sViewsWithIds.put(com.velvonex.sdk.core.R.id.jh_tvs, 5);
    }

    @NonNull
    private final RelativeLayout mboundView0;

    public JhLoginActivityBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 6 is the total number of views mapped: 4 tagged plus 2 found by id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private JhLoginActivityBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 observable slots: 0 holds gridViewItems and 1 holds listViewItems.
        super(bindingComponent, root, 2
                , (android.widget.GridView) bindings[3]
                , (android.widget.RelativeLayout) bindings[2]
                , (android.widget.ListView) bindings[1]
                , (com.velvonex.sdk.ui.widget.VelvoNexImageView) bindings[4]
                , (android.widget.TextView) bindings[5]
        );
        this.jhGridview.setTag(null);
        this.jhLineLayout.setTag(null);
        this.jhListview.setTag(null);
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x8 falls in both 0xd and 0xe, so a full invalidate rebuilds the grid and the list
            // parts.
            mDirtyFlags = 0x8L;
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

    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((com.velvonex.sdk.ui.viewModel.LoginViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(@Nullable com.velvonex.sdk.ui.viewModel.LoginViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized (this) {
            // 0x4 also falls in both masks, so a new view model refreshes both adapters.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The slot ids match the updateRegistration calls: 0 for the grid list, 1 for the
        // list-view list.
        switch (localFieldId) {
            case 0:
                return onChangeViewModelGridViewItems((androidx.databinding.ObservableList<com.velvonex.sdk.ui.viewModel.LoginItemViewModel>) object, fieldId);
            case 1:
                return onChangeViewModelListViewItems((androidx.databinding.ObservableList<com.velvonex.sdk.ui.viewModel.LoginItemViewModel>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeViewModelGridViewItems(
            androidx.databinding.ObservableList<com.velvonex.sdk.ui.viewModel.LoginItemViewModel>
                    ViewModelGridViewItems, int fieldId) {
        // Any whole-list change reported on slot 0 sets the grid bit only, leaving the list
        // adapter untouched.
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelListViewItems(
            androidx.databinding.ObservableList<com.velvonex.sdk.ui.viewModel.LoginItemViewModel>
                    ViewModelListViewItems, int fieldId) {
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
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // field currentViewModel
        com.velvonex.sdk.ui.viewModel.LoginViewModel currentViewModel = mViewModel;
        int numberColumns = 0;
        me.tatarka.bindingcollectionadapter2.ItemBinding gridViewBindingGridViewBinding = null;
        androidx.databinding.ObservableList<com.velvonex.sdk.ui.viewModel.LoginItemViewModel>
                viewModelGridViewItems = null;
        androidx.databinding.ObservableList<com.velvonex.sdk.ui.viewModel.LoginItemViewModel>
                viewModelListViewItems = null;
        me.tatarka.bindingcollectionadapter2.ItemBinding viewModelListViewBinding = null;
        int gridViewItemsSizeCount = 0;
        boolean viewModelGridViewItemsSizeCountGreaterJavaLangInteger0 = false;

        if ((dirtyFlags & 0xfL) != 0) {


            // Example: the grid list changes and now holds 3 items, giving dirtyFlags 0x1. 0x1 &
            // 0xd is nonzero and 0x1 & 0xe is zero, so the grid gets 3 columns and is shown while
            // the list is skipped.
            if ((dirtyFlags & 0xdL) != 0) {

                if (currentViewModel != null) {
                    // read currentViewModel.gridBinding
                    gridViewBindingGridViewBinding = currentViewModel.gridBinding;
                    // read currentViewModel.gridViewItems
                    viewModelGridViewItems = currentViewModel.gridViewItems;
                }
                // Re-registers slot 0 with the current list, or with null if there is no view
                // model, so later changes reach onChangeViewModelGridViewItems.
                updateRegistration(0, viewModelGridViewItems);


                // A null list leaves the count at 0, which means 0 columns and a hidden grid and
                // line layout.
                if (viewModelGridViewItems != null) {
                    // read gridViewItems.size()
                    gridViewItemsSizeCount = viewModelGridViewItems.size();
                }
                numberColumns = gridViewItemsSizeCount;
                // read gridViewItems.size() > 0
                viewModelGridViewItemsSizeCountGreaterJavaLangInteger0 = gridViewItemsSizeCount > 0;
            }
            if ((dirtyFlags & 0xeL) != 0) {

                if (currentViewModel != null) {
                    // read currentViewModel.listViewBinding
                    viewModelListViewBinding = currentViewModel.listViewBinding;
                    // read currentViewModel.listViewItems
                    viewModelListViewItems = currentViewModel.listViewItems;
                }
                // Same for slot 1 and the list-view items.
                updateRegistration(1, viewModelListViewItems);
            }
        }
        if ((dirtyFlags & 0xdL) != 0) {

            this.jhGridview.setNumColumns(numberColumns);
            com.velvonex.mvvm.binding.viewadapter.view.ViewAdapter.isVisible(this.jhGridview, viewModelGridViewItemsSizeCountGreaterJavaLangInteger0);
            BindingCollectionAdapters.setAdapter(this.jhGridview, gridViewBindingGridViewBinding, null, viewModelGridViewItems, null, 0, null, null);
            com.velvonex.mvvm.binding.viewadapter.view.ViewAdapter.isVisible(this.jhLineLayout, viewModelGridViewItemsSizeCountGreaterJavaLangInteger0);
        }
        if ((dirtyFlags & 0xeL) != 0) {

            BindingCollectionAdapters.setAdapter(this.jhListview, viewModelListViewBinding, null, viewModelListViewItems, null, 0, null, null);
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffff_ffff_ffff_ffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.gridViewItems
        flag 1 (0x2L): viewModel.listViewItems
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): null
    flag mapping end*/
}
