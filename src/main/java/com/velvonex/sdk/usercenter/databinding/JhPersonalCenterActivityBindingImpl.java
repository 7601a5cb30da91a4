/*
 * Fills the personal center screen. It shows the user name and VIP badge from UserManager, shows a
 * linear list of PersonalCenterItemViewModel rows, sets the wait overlay's visibility and passes
 * the view model on to the included head view. The head view (jhLayout) and the wait view
 * (mboundView0) are owned as child bindings, so invalidateAll, hasPendingBindings,
 * setLifecycleOwner and executeBindings each forward to both of them. mDirtyFlags keeps one bit
 * per source: setters and observable callbacks set bits under the lock, and executeBindings clears
 * them and writes only the affected views.
 */
package com.velvonex.sdk.usercenter.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.velvonex.sdk.usercenter.BR;
import com.velvonex.sdk.usercenter.R;

public class JhPersonalCenterActivityBindingImpl extends JhPersonalCenterActivityBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Sets 9 slots in total. The root at slot 0 includes the head view at slot 4 and the wait
        // view at slot 5, so mapBindings stores their bindings in those slots instead of plain
        // views.
        sIncludes = new ViewDataBinding.IncludedLayouts(9);
        sIncludes.setIncludes(0, 
            new String[] {"jh_personal_center_head_view", "jh_wait_view"},
            new int[] {4, 5},
            new int[] {com.velvonex.sdk.core.R.layout.jh_personal_center_head_view,
                com.velvonex.sdk.core.R.layout.jh_wait_view});
        // Id-only views take slots 6 to 8 and receive no bound values.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.jh_head_layout, 6);
        sViewsWithIds.put(R.id.jh_head_img, 7);
        sViewsWithIds.put(R.id.jh_line, 8);
    }
    @NonNull
    private final com.velvonex.sdk.core.databinding.JhWaitViewBinding mboundView0;

    public JhPersonalCenterActivityBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private JhPersonalCenterActivityBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 3 local fields: id 0 is loadViewVisibleObservable, id 1 is recyclerViewItems and id 2 is
        // the head binding jhLayout.
        super(bindingComponent, root, 3
            , (android.widget.ImageView) bindings[7]
            , (android.widget.RelativeLayout) bindings[6]
            , (com.velvonex.sdk.core.databinding.JhPersonalCenterHeadViewBinding) bindings[4]
            , (android.view.View) bindings[8]
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            , (android.widget.RelativeLayout) bindings[0]
            , (android.widget.TextView) bindings[1]
            , (android.widget.ImageView) bindings[2]
            );
        // Makes the head binding a child, so a rebind it requests is routed through this binding's
        // schedule.
        setContainedBinding(this.jhLayout);
        this.jhRecyclerViewView.setTag(null);
        this.jhRoot.setTag(null);
        this.jhUserName.setTag(null);
        this.jhVipLogo.setTag(null);
        // The wait view's binding has no id and is held only here. It is registered as a child in
        // the same way.
        this.mboundView0 = (com.velvonex.sdk.core.databinding.JhWaitViewBinding) bindings[5];
        setContainedBinding(this.mboundView0);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 is the full-refresh bit, and every mask in executeBindings contains it. It
                // is also the only bit that re-reads UserManager, so the name and the VIP badge
                // change only on a full invalidate.
                mDirtyFlags = 0x10L;
        }
        // The included bindings keep their own dirty flags, so each one is invalidated too.
        jhLayout.invalidateAll();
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
        // Pending work in either included binding also counts as pending here.
        if (jhLayout.hasPendingBindings()) {
            return true;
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
            setViewModel((com.velvonex.sdk.usercenter.viewModel.PersonalCenterViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.velvonex.sdk.usercenter.viewModel.PersonalCenterViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x8 falls inside masks 0x18, 0x19 and 0x1a, so a new view model refreshes the
            // head view's model, the wait visibility and the list adapter.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        jhLayout.setLifecycleOwner(lifecycleOwner);
        // Each included binding keeps its own lifecycle owner, so the same owner has to be handed
        // down to both.
        mboundView0.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns true only when a dirty bit was set, which lets the base class schedule a rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelLoadViewVisibleObservable((androidx.databinding.ObservableInt) object, fieldId);
            case 1 :
                return onChangeViewModelRecyclerViewItems((androidx.databinding.ObservableList<com.velvonex.sdk.usercenter.viewModel.PersonalCenterItemViewModel>) object, fieldId);
            case 2 :
                return onChangeJhLayout((com.velvonex.sdk.core.databinding.JhPersonalCenterHeadViewBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelLoadViewVisibleObservable(androidx.databinding.ObservableInt ViewModelLoadViewVisibleObservable, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelRecyclerViewItems(androidx.databinding.ObservableList<com.velvonex.sdk.usercenter.viewModel.PersonalCenterItemViewModel> ViewModelRecyclerViewItems, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeJhLayout(com.velvonex.sdk.core.databinding.JhPersonalCenterHeadViewBinding JhLayout, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Copying and zeroing the flags under the lock means a change during this pass sets fresh
        // bits and causes another pass.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean jhVipLogoIsVipUserManagerNewInstance = false;
        java.lang.String jhUserNameUserGetUserName = null;
        androidx.databinding.ObservableInt viewModelLoadViewVisibleObservable = null;
        me.tatarka.bindingcollectionadapter2.ItemBinding<com.velvonex.sdk.usercenter.viewModel.PersonalCenterItemViewModel> recyclerViewRecyclerViewBinding = null;
        com.velvonex.sdk.usercenter.viewModel.PersonalCenterViewModel viewModel = mViewModel;
        androidx.databinding.ObservableList<com.velvonex.sdk.usercenter.viewModel.PersonalCenterItemViewModel> recyclerViewItems = null;
        int viewModelLoadViewVisibleObservableGet = 0;
        com.velvonex.sdk.database.entity.UserEntity jhUserNameUser = null;

        // UserManager is read only on a full refresh (0x10). A null user leaves the name text
        // null.
        if ((dirtyFlags & 0x10L) != 0) {

                // read UserManager.newInstance().isVip()
                jhVipLogoIsVipUserManagerNewInstance = com.velvonex.sdk.base.UserManager.newInstance().isVip();


                // read UserManager.newInstance().getUser()
                jhUserNameUser = com.velvonex.sdk.base.UserManager.newInstance().getUser();


                // read UserManager.newInstance().getUser().getUserName()
                jhUserNameUserGetUserName = (jhUserNameUser != null) ? jhUserNameUser.getUserName() : null;
        }
        // 0x1b covers bits 0x1, 0x2, 0x8 and 0x10, which are all the bits that lead to a
        // view-model read.
        if ((dirtyFlags & 0x1bL) != 0) {


            // For example, setting loadViewVisibleObservable to View.GONE sets 0x1. Since 0x1 &
            // 0x19 is nonzero, the value is read and applied to the wait view's root, while 0x1 &
            // 0x1a is 0, so the list adapter is left alone.
            if ((dirtyFlags & 0x19L) != 0) {

                    // read viewModel.loadViewVisibleObservable
                    viewModelLoadViewVisibleObservable = (viewModel != null) ? viewModel.loadViewVisibleObservable : null;
                    updateRegistration(0, viewModelLoadViewVisibleObservable);


                    // read viewModel.loadViewVisibleObservable.get()
                    viewModelLoadViewVisibleObservableGet = (viewModelLoadViewVisibleObservable != null) ? viewModelLoadViewVisibleObservable.get() : 0;
            }
            if ((dirtyFlags & 0x1aL) != 0) {

                    // read viewModel.recyclerViewBinding
                    recyclerViewRecyclerViewBinding = (viewModel != null) ? viewModel.recyclerViewBinding : null;
                    // read viewModel.recyclerViewItems
                    recyclerViewItems = (viewModel != null) ? viewModel.recyclerViewItems : null;
                    // Only the item list is observed. recyclerViewBinding is a plain field,
                    // re-read only on a new view model or a full refresh.
                    updateRegistration(1, recyclerViewItems);
            }
        }
        if ((dirtyFlags & 0x18L) != 0) {

            // A null view model is passed on to the head view as null.
            this.jhLayout.setViewModel(viewModel);
        }
        if ((dirtyFlags & 0x10L) != 0) {

            // The layout manager is set only on a full refresh, so it persists across view-model
            // changes.
            com.velvonex.mvvm.binding.viewadapter.recyclerview.ViewAdapter.setLayoutManager(this.jhRecyclerViewView, com.velvonex.mvvm.binding.viewadapter.recyclerview.LayoutManagers.linear());
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.jhUserName, jhUserNameUserGetUserName);
            com.velvonex.mvvm.binding.viewadapter.view.ViewAdapter.isVisible(this.jhVipLogo, jhVipLogoIsVipUserManagerNewInstance);
        }
        if ((dirtyFlags & 0x1aL) != 0) {

            // Hands over the item binding and the item list, and the remaining null arguments
            // leave the other adapter options to the library.
            me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapters.setAdapter(this.jhRecyclerViewView, recyclerViewRecyclerViewBinding, recyclerViewItems, null, null, null, null);
        }
        if ((dirtyFlags & 0x19L) != 0) {

            // The int is passed straight to setVisibility, so the observable has to hold
            // View.VISIBLE, INVISIBLE or GONE.
            this.mboundView0.getRoot().setVisibility(viewModelLoadViewVisibleObservableGet);
        }
        // The children run their pending bindings after this binding's writes, so the head view
        // picks up the view model set above within the same pass.
        executeBindingsOn(jhLayout);
        executeBindingsOn(mboundView0);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.loadViewVisibleObservable
        flag 1 (0x2L): viewModel.recyclerViewItems
        flag 2 (0x4L): jhLayout
        flag 3 (0x8L): viewModel
        flag 4 (0x10L): null
    flag mapping end*/
}
