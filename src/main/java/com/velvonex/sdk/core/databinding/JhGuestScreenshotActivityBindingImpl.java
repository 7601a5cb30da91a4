/*
 * Binds the guest screenshot layout one way to an AccountScreenShotViewModel: two text views show
 * its userNameTv and passWordTv fields, and a third view runs its shotAndEnterClick command. Four
 * dirty bits drive the work: 0x1 and 0x2 come from change callbacks of the two observed fields,
 * 0x4 from setViewModel and 0x8 from invalidateAll. executeBindings takes and clears them, then
 * updates only the views whose masks match. There are no inverse listeners, so edits in the views
 * never reach the ViewModel.
 */
package com.velvonex.sdk.core.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.velvonex.sdk.core.BR;
import com.velvonex.sdk.ui.widget.VelvoNexTextView;

public class JhGuestScreenshotActivityBindingImpl extends JhGuestScreenshotActivityBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        // No layout is included; the three id-only views take slots 4 to 6 of the 7-slot array.
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.velvonex.sdk.core.R.id.jh_screen_shots_area, 4);
        sViewsWithIds.put(com.velvonex.sdk.core.R.id.jh_logo_img, 5);
        sViewsWithIds.put(com.velvonex.sdk.core.R.id.jh_user_layout, 6);
    }

    /**
     * Starts with every bit set; the constructor's invalidateAll replaces it with 0x8.
     */
    private long mDirtyFlags = -1L;
    // views
    private final RelativeLayout mboundView0;
    private final VelvoNexTextView mboundView1;
    private final VelvoNexTextView mboundView2;

    public JhGuestScreenshotActivityBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private JhGuestScreenshotActivityBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the number of observed slots: 0 for userNameTv and 1 for passWordTv, as routed
        // in onFieldChange.
        super(bindingComponent, root, 2
                , (com.velvonex.sdk.ui.widget.VelvoNexTextView) bindings[3]
                , (com.velvonex.sdk.ui.widget.VelvoNexImageView) bindings[5]
                , (android.widget.RelativeLayout) bindings[4]
                , (android.widget.RelativeLayout) bindings[6]
        );
        this.jhLoginEnter.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (com.velvonex.sdk.ui.widget.VelvoNexTextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (com.velvonex.sdk.ui.widget.VelvoNexTextView) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);

        // Runs after every view field is set, so the first pass fills all three bound views.
        invalidateAll();
    }

    /**
     * Only local bits are checked, because this layout includes no child binding.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((com.velvonex.sdk.ui.viewModel.AccountScreenShotViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Marks 0x4 after storing the ViewModel; with null, the next pass clears both texts and the
     * click command.
     */
    @Override
    public void setViewModel(com.velvonex.sdk.ui.viewModel.AccountScreenShotViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    /**
     * Routes a change from slot 0 or 1 to its helper, and only a whole-value change (BR._all)
     * marks a bit; true means a pass is due.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeViewModelUserNameTv((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1:
                return onChangeViewModelPassWordTv((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeViewModelUserNameTv(androidx.databinding.ObservableField<java.lang.String> ViewModelUserNameTv, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelPassWordTv(androidx.databinding.ObservableField<java.lang.String> ViewModelPassWordTv, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    /**
     * Masks combine a field's bit with 0x4 and 0x8: 0xd for the user name, 0xe for the password
     * and 0xc for the command. If only passWordTv changes, bit 0x2 matches 0xe alone, so only
     * mboundView2 gets new text.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelUserNameTvGet = null;
        com.velvonex.mvvm.binding.command.BindingCommand viewModelShotAndEnterClick = null;
        com.velvonex.sdk.ui.viewModel.AccountScreenShotViewModel viewModel = mViewModel;
        java.lang.String viewModelPassWordTvGet = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelUserNameTv = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelPassWordTv = null;

        if ((dirtyFlags & 0xfL) != 0) {


            if ((dirtyFlags & 0xdL) != 0) {

                if (viewModel != null) {
                    // read ViewModel.userNameTv
                    viewModelUserNameTv = viewModel.userNameTv;
                }
                // Points listener slot 0 at the current field, or drops it when the ViewModel is
                // null.
                updateRegistration(0, viewModelUserNameTv);


                if (viewModelUserNameTv != null) {
                    // read ViewModel.userNameTv.get()
                    viewModelUserNameTvGet = viewModelUserNameTv.get();
                }
            }
            if ((dirtyFlags & 0xeL) != 0) {

                if (viewModel != null) {
                    // read ViewModel.passWordTv
                    viewModelPassWordTv = viewModel.passWordTv;
                }
                updateRegistration(1, viewModelPassWordTv);


                if (viewModelPassWordTv != null) {
                    // read ViewModel.passWordTv.get()
                    viewModelPassWordTvGet = viewModelPassWordTv.get();
                }
            }
            // The command is not observed, so it is re-read only on a new ViewModel or a full
            // invalidate.
            if ((dirtyFlags & 0xcL) != 0) {


                if (viewModel != null) {
                    // read ViewModel.shotAndEnterClick
                    viewModelShotAndEnterClick = viewModel.shotAndEnterClick;
                }
            }
        }
        if ((dirtyFlags & 0xcL) != 0) {

            com.velvonex.mvvm.binding.viewadapter.view.ViewAdapter.onClickCommand(this.jhLoginEnter, viewModelShotAndEnterClick, false);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, viewModelUserNameTvGet);
        }
        if ((dirtyFlags & 0xeL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, viewModelPassWordTvGet);
        }
    }

}
