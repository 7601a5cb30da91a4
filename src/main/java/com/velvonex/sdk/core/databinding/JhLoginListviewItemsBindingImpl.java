/*
 * Binds one login-method row to a LoginItemViewModel. The inner layout gets the item's click
 * command, the image takes the entity's image resource id and the text view its login name, and
 * the bubble view's visibility follows the entity's last-login flag. Two dirty bits drive
 * refreshes: setViewModel sets 0x1 and invalidateAll sets 0x2. executeBindings snapshots and
 * clears these bits under the object lock, then pushes the values to the views. No observable
 * fields are watched, so the row changes only when a new view model is set or everything is
 * invalidated.
 */
package com.velvonex.sdk.core.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.velvonex.sdk.core.BR;

public class JhLoginListviewItemsBindingImpl extends JhLoginListviewItemsBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    @NonNull
    private final android.widget.RelativeLayout mboundView1;
    @NonNull
    private final android.widget.ImageView mboundView2;
    @NonNull
    private final android.widget.TextView mboundView3;
    @NonNull
    private final com.velvonex.sdk.ui.widget.BubbleTextView mboundView4;

    /**
     * Maps the five tagged views of the row into an array indexed 0 to 4; the layout has no
     * included layouts and no id-only views, so both static tables are null.
     */
    public JhLoginListviewItemsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private JhLoginListviewItemsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            );
        // Each cast relies on the layout placing that view type at that index, and clearing the
        // tag removes the marker that mapBindings used to find the view.
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.RelativeLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.ImageView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (com.velvonex.sdk.ui.widget.BubbleTextView) bindings[4];
        this.mboundView4.setTag(null);
        setRootTag(root);
        // Marks the row for a first full refresh, so the views are filled even before any view
        // model is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs, so earlier bits collapse into the single
                // full-refresh bit, which executeBindings treats the same as a view-model change.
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
        // Only the viewModel variable is known, and other ids return false. A value of the wrong
        // type throws ClassCastException at the cast, while null is accepted and later binds null
        // and false values.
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
            // Example: after construction the flags are 0x2, and setting a view model makes them
            // 0x3. The next executeBindings sees 0x3 & 0x3 != 0 and refreshes all four views.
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
            // Reading and clearing the flags in one locked step means a change that arrives while
            // the views are updating sets fresh bits and schedules another pass instead of being
            // lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Integer jhRootViewViewModelLoginMethodEntityImgResId = null;
        com.velvonex.sdk.ui.viewModel.LoginItemViewModel viewModel = mViewModel;
        boolean jhRootViewViewModelLoginMethodEntityIsLastLogin = false;
        java.lang.String jhRootViewViewModelLoginMethodEntityLoginName = null;
        com.velvonex.mvvm.binding.command.BindingCommand jhRootViewViewModelOnItemClickCommand = null;
        com.velvonex.sdk.entity.LoginMethodEntity jhRootViewViewModelLoginMethodEntity = null;

        if ((dirtyFlags & 0x3L) != 0) {



                // A null view model, or one whose entity is null, leaves the defaults: null
                // command, null text, null image id and false for the last-login flag.
                if (viewModel != null) {
                    // read viewModel.loginMethodEntity
                    jhRootViewViewModelLoginMethodEntity = viewModel.loginMethodEntity;
                    // read viewModel.onItemClick
                    jhRootViewViewModelOnItemClickCommand = viewModel.onItemClick;
                }


                if (jhRootViewViewModelLoginMethodEntity != null) {
                    // read viewModel.loginMethodEntity.loginName
                    jhRootViewViewModelLoginMethodEntityLoginName = jhRootViewViewModelLoginMethodEntity.getLoginName();
                    // read viewModel.loginMethodEntity.isLastLogin
                    jhRootViewViewModelLoginMethodEntityIsLastLogin = jhRootViewViewModelLoginMethodEntity.isLastLogin();
                    // read viewModel.loginMethodEntity.imgResId
                    jhRootViewViewModelLoginMethodEntityImgResId = jhRootViewViewModelLoginMethodEntity.getImgResId();
                }
        }
        // Uses the same mask as the read block, so every view is rewritten whenever either bit was
        // set, even if only the click command differs.
        if ((dirtyFlags & 0x3L) != 0) {

            com.velvonex.mvvm.binding.viewadapter.view.ViewAdapter.onClickCommand(this.mboundView1, jhRootViewViewModelOnItemClickCommand, false);
            com.velvonex.mvvm.binding.viewadapter.image.ViewAdapter.setImageId(this.mboundView2, jhRootViewViewModelLoginMethodEntityImgResId);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, jhRootViewViewModelLoginMethodEntityLoginName);
            com.velvonex.mvvm.binding.viewadapter.view.ViewAdapter.isVisible(this.mboundView4, jhRootViewViewModelLoginMethodEntityIsLastLogin);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/
}
