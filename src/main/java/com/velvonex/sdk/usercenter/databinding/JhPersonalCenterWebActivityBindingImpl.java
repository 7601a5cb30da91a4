/*
 * Binds a PersonalCenterWebViewModel to a layout whose root LinearLayout includes a
 * personal-center head view, and forwards the view model and lifecycle owner to that included
 * binding. Change bits in mDirtyFlags are guarded by synchronized(this): setters set a bit and
 * request a rebind, and executeBindings takes and clears the bits in one step. It then pushes the
 * view model into the head binding and runs the head binding's pending work. The progress bar and
 * its text are mapped by index but get no bound values here.
 */
package com.velvonex.sdk.usercenter.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.velvonex.sdk.core.R;
import com.velvonex.sdk.usercenter.BR;

public class JhPersonalCenterWebActivityBindingImpl extends JhPersonalCenterWebActivityBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Four binding slots; slot 0 (the root) includes the head view layout, which goes into
        // slot 1.
        sIncludes = new ViewDataBinding.IncludedLayouts(4);
        sIncludes.setIncludes(0, 
            new String[] {"jh_personal_center_head_view"},
            new int[] {1},
            new int[] {R.layout.jh_personal_center_head_view});
        // The progress bar and its text take slots 2 and 3, matching the casts in the private
        // constructor.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.velvonex.sdk.usercenter.R.id.jh_progress, 2);
        sViewsWithIds.put(com.velvonex.sdk.usercenter.R.id.jh_progress_tv, 3);
    }

    public JhPersonalCenterWebActivityBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills a 4-element array using the slot indices declared in the static block.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private JhPersonalCenterWebActivityBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the count of observed local fields; the only one, id 0, is the head binding
        // handled in onFieldChange.
        super(bindingComponent, root, 1
            , (com.velvonex.sdk.core.databinding.JhPersonalCenterHeadViewBinding) bindings[1]
            , (com.velvonex.sdk.ui.widget.VelvoNexProgressBar) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.LinearLayout) bindings[0]
            );
        setContainedBinding(this.jhHeadLayout);

        this.jhRoot.setTag(null);
        // Stores this binding on the root view so it can be looked up from that view.
        setRootTag(root);
        // Sets the all-bit so the first executeBindings pushes the view model, even when it is
        // still null.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment rather than OR, since 0x4 already forces everything to rebind.
                mDirtyFlags = 0x4L;
        }
        // The included head binding is invalidated as well, so a full rebind reaches it.
        jhHeadLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the head binding also counts as pending for this binding.
        if (jhHeadLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only the viewModel variable is accepted; any other id returns false so the caller knows
        // it was not applied.
        if (BR.viewModel == variableId) {
            setViewModel((com.velvonex.sdk.usercenter.viewModel.PersonalCenterWebViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.velvonex.sdk.usercenter.viewModel.PersonalCenterWebViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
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
            case 0 :
                return onChangeJhHeadLayout((com.velvonex.sdk.core.databinding.JhPersonalCenterHeadViewBinding) object, fieldId);
        }
        return false;
    }
    /**
     * Only a whole-object change (BR._all) of the head binding marks bit 0x1; other field ids are
     * ignored.
     */
    private boolean onChangeJhHeadLayout(com.velvonex.sdk.core.databinding.JhPersonalCenterHeadViewBinding JhHeadLayout, int fieldId) {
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
            // Reading and clearing under the lock means a setter running during binding leaves a
            // fresh bit for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.velvonex.sdk.usercenter.viewModel.PersonalCenterWebViewModel viewModel = mViewModel;
        // 0x6 is viewModel (0x2) or invalidate-all (0x4). After setViewModel, flags 0x2 & 0x6 =
        // 0x2, so the model is pushed; after only a head change, 0x1 & 0x6 = 0, so it is not.
        if ((dirtyFlags & 0x6L) != 0) {

            this.jhHeadLayout.setViewModel(viewModel);
        }
        // Runs the head binding's own pending bindings on every pass, whatever the bits were.
        executeBindingsOn(jhHeadLayout);
    }
    /**
     * Starts with every bit set; the constructor's invalidateAll then replaces it with 0x4.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): jhHeadLayout
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
    flag mapping end*/
}
