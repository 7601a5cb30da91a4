/*
 * Binds one personal-center list row to a PersonalCenterItemViewModel. The constructor finds the
 * row's root layout, icon, title and divider views. setViewModel or invalidateAll then set dirty
 * bits and request a rebind. executeBindings later reads and clears those bits under a lock,
 * fetches the item's title, icon resource id and click command from the view model, and passes
 * them to the icon, title and root views through binding adapters. The only shared state is
 * mDirtyFlags, guarded by synchronizing on this.
 */
package com.velvonex.sdk.usercenter.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.velvonex.sdk.usercenter.BR;
import com.velvonex.sdk.usercenter.R;

public class JhPersonalCenterItemViewBindingImpl extends JhPersonalCenterItemViewBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Only the divider is found by id, and it goes in slot 3 of the four-slot array that
        // mapBindings fills. Slots 0 to 2 hold the root, icon and title views, which carry binding
        // expressions.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.jh_line, 3);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    /**
     * Bit 0x1 marks a new view model and bit 0x2 a full invalidation. executeBindings rebinds when
     * either bit of the mask 0x3 is set.
     */
    private long mDirtyFlags = -1L;

    public JhPersonalCenterItemViewBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private JhPersonalCenterItemViewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (ImageView) bindings[1]
            , (TextView) bindings[2]
            , (android.view.View) bindings[3]
            );
        // Clears the tags that mapBindings used to find these views, once the views are mapped.
        this.jhImg.setTag(null);
        this.jhItem.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Setting bit 0x2 here makes the first executeBindings pass fill every view, even before
        // any view model is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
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

    /**
     * Only BR.viewModel is accepted. Any other id returns false and changes nothing. A value that
     * is not a PersonalCenterItemViewModel throws ClassCastException at the cast.
     */
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((com.velvonex.sdk.usercenter.viewModel.PersonalCenterItemViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.velvonex.sdk.usercenter.viewModel.PersonalCenterItemViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // ORing keeps any pending 0x2 bit. For example, right after construction the flags
            // become 0x2 | 0x1 = 0x3.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false because no observable fields are registered (the local field count passed
        // to super is 0), so no field change ever triggers a rebind.
        return false;
    }



    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and zeroed under the lock. A setViewModel call made while bindings
        // run therefore sets fresh bits and schedules another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelUserCenterItemTitle = null;
        com.velvonex.sdk.usercenter.viewModel.PersonalCenterItemViewModel viewModel = mViewModel;
        java.lang.Integer viewModelUserCenterItemIconResId = null;
        com.velvonex.mvvm.binding.command.BindingCommand viewModelOnItemClick = null;
        com.velvonex.sdk.entity.UserCenterItem viewModelUserCenterItem = null;

        if ((dirtyFlags & 0x3L) != 0) {


                // If the view model or its item is null, the title, icon id and click command stay
                // null. Those nulls are still passed to the adapters below.
                if (viewModel != null) {
                    // read viewModel.userCenterItem
                    viewModelUserCenterItem = viewModel.userCenterItem;
                    // read viewModel.onItemClick
                    viewModelOnItemClick = viewModel.onItemClick;
                }


                if (viewModelUserCenterItem != null) {
                    // read viewModel.userCenterItem.getTitle()
                    viewModelUserCenterItemTitle = viewModelUserCenterItem.getTitle();
                    // read viewModel.userCenterItem.getIconResId()
                    viewModelUserCenterItemIconResId = viewModelUserCenterItem.getIconResId();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            com.velvonex.mvvm.binding.viewadapter.image.ViewAdapter.setImageId(this.jhImg, viewModelUserCenterItemIconResId);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.jhItem, viewModelUserCenterItemTitle);
            com.velvonex.mvvm.binding.viewadapter.view.ViewAdapter.onClickCommand(this.mboundView0, viewModelOnItemClick, false);
        }
    }
}
