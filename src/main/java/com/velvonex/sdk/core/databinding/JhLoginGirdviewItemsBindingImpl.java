/*
 * Binds a grid cell to a LoginItemViewModel. The cell container and the icon both run onItemClick,
 * the icon shows the image resource from loginMethodEntity, and the BubbleTextView is visible only
 * when that entity reports isLastLogin. There are no observable slots, so only setViewModel or
 * invalidateAll trigger a rebind; later changes to the view model's fields are not observed.
 */
package com.velvonex.sdk.core.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.velvonex.sdk.core.BR;
import com.velvonex.sdk.entity.LoginMethodEntity;
import com.velvonex.sdk.ui.widget.BubbleTextView;

public class JhLoginGirdviewItemsBindingImpl extends JhLoginGirdviewItemsBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    @NonNull
    private final RelativeLayout mboundView0;
    @NonNull
    private final RelativeLayout mboundView1;
    @NonNull
    private final ImageView mboundView2;
    @NonNull
    private final BubbleTextView mboundView3;

    public JhLoginGirdviewItemsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 4 tagged views fill slots 0..3; nothing is looked up by id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private JhLoginGirdviewItemsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 observable slots, which is why onFieldChange never reports a change.
        super(bindingComponent, root, 0
            );
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (RelativeLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (ImageView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (BubbleTextView) bindings[3];
        this.mboundView3.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The invalidate bit 0x2 and the view model bit 0x1 both fall within mask 0x3, so
                // either one reapplies all four bindings.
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

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((com.velvonex.sdk.ui.viewModel.LoginItemViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.velvonex.sdk.ui.viewModel.LoginItemViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // field currentViewModel
        com.velvonex.sdk.ui.viewModel.LoginItemViewModel currentViewModel = mViewModel;
        java.lang.Integer viewModelLoginMethodEntityGetImgResId = null;
        boolean viewModelLoginMethodEntityIsLastLogin = false;
        com.velvonex.mvvm.binding.command.BindingCommand viewModelOnItemClick = null;
        LoginMethodEntity viewModelLoginMethodEntity = null;
        boolean javaLangObjectNullViewModelBoolean1 = false;

        // 0x3 is the only mask used, so each rebind recomputes and reapplies everything.
        if ((dirtyFlags & 0x3L) != 0) {



                // read currentViewModel != null
                javaLangObjectNullViewModelBoolean1 = (currentViewModel) != (null);
            if((dirtyFlags & 0x3L) != 0) {
                if(javaLangObjectNullViewModelBoolean1) {
                        // read currentViewModel.loginMethodEntity
                        viewModelLoginMethodEntity = currentViewModel.loginMethodEntity;
                        // read currentViewModel.onItemClick
                        viewModelOnItemClick = currentViewModel.onItemClick;
                }
            }


            // The flag variable is reused for the entity null check; with a null view model or
            // entity, the image id stays null and isLastLogin stays false, so the badge is hidden.
            javaLangObjectNullViewModelBoolean1 = viewModelLoginMethodEntity != null;
            if (javaLangObjectNullViewModelBoolean1) {
                // read currentViewModel.loginMethodEntity.isLastLogin()
                viewModelLoginMethodEntityIsLastLogin = viewModelLoginMethodEntity.isLastLogin();
                // read currentViewModel.loginMethodEntity.getImgResId()
                viewModelLoginMethodEntityGetImgResId = viewModelLoginMethodEntity.getImgResId();
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // The container and the icon get the same command, so a tap on either one runs
            // onItemClick.
            com.velvonex.mvvm.binding.viewadapter.view.ViewAdapter.onClickCommand(this.mboundView1, viewModelOnItemClick, false);
            com.velvonex.mvvm.binding.viewadapter.image.ViewAdapter.setImageId(this.mboundView2, viewModelLoginMethodEntityGetImgResId);
            com.velvonex.mvvm.binding.viewadapter.view.ViewAdapter.onClickCommand(this.mboundView2, viewModelOnItemClick, false);
            com.velvonex.mvvm.binding.viewadapter.view.ViewAdapter.isVisible(this.mboundView3, viewModelLoginMethodEntityIsLastLogin);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffff_ffff_ffff_ffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/
}
