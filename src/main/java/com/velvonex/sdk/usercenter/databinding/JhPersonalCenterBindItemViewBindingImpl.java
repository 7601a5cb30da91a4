/*
 * Concrete row binding with three dirty bits: icon observable, model and full invalidation.
 * setViewModel and icon changes set bits and request a rebind; executeBindings swaps them out and
 * sets the icon, the title text and the row's click command. Only the icon is watched, so a
 * changed title in bindBean shows only after the model is set again or the binding is invalidated.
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

/**
 * Binds one row of the bind list: icon, title and a click command on the whole row.
 */
public class JhPersonalCenterBindItemViewBindingImpl extends JhPersonalCenterBindItemViewBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // jh_line has no binding expressions, so it is found by id and lands in slot 3.
        sViewsWithIds.put(R.id.jh_line, 3);
    }
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    /**
     * -1 sets every bit, so the binding starts dirty; the constructor's invalidateAll narrows it
     * to 0x4.
     */
    private long mDirtyFlags = -1L;

    public JhPersonalCenterBindItemViewBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots: root row 0, icon 1, title 2, divider 3.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private JhPersonalCenterBindItemViewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field is watched: slot 0, the icon observable.
        super(bindingComponent, root, 1
            , (ImageView) bindings[1]
            , (TextView) bindings[2]
            , (android.view.View) bindings[3]
            );
        this.jhImg.setTag(null);
        this.jhItem.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 lies in both masks 0x7 and 0x6, so a full invalidation rebinds icon, title
                // and click.
                mDirtyFlags = 0x4L;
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
        // Only BR.viewModel is accepted; any other id returns false.
        if (BR.viewModel == variableId) {
            setViewModel((com.velvonex.sdk.usercenter.viewModel.PersonalCenterBindItemViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.velvonex.sdk.usercenter.viewModel.PersonalCenterBindItemViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x2 lies in both masks, so a new model refreshes the icon, the title and the click
            // command.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Slot 0 is the only watched field; any other slot returns false.
                return onChangeViewModelIconObservable((androidx.databinding.ObservableField<java.lang.Integer>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelIconObservable(androidx.databinding.ObservableField<java.lang.Integer> ViewModelIconObservable, int fieldId) {
        // Only BR._all, which ObservableField sends when its value is set, marks the icon dirty;
        // other ids return false.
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
            // Taken and cleared under the lock, so a change arriving mid-bind is kept for the next
            // pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelBindBeanTitleStr = null;
        com.velvonex.sdk.usercenter.viewModel.PersonalCenterBindItemViewModel viewModel = mViewModel;
        androidx.databinding.ObservableField<java.lang.Integer> viewModelIconObservable = null;
        java.lang.Integer viewModelIconObservableGet = null;
        com.velvonex.mvvm.binding.command.BindingCommand viewModelOnItemClick = null;
        com.velvonex.sdk.entity.BindBean viewModelBindBean = null;

        if ((dirtyFlags & 0x7L) != 0) {

            // bindBean and onItemClick are read only when the model changed or on full
            // invalidation, not on a bare icon change.
            if ((dirtyFlags & 0x6L) != 0) {

                if (viewModel != null) {
                    // read viewModel.bindBean
                    viewModelBindBean = viewModel.bindBean;
                    // read viewModel.onItemClick
                    viewModelOnItemClick = viewModel.onItemClick;
                }

                // A null bindBean leaves the title null.
                if (viewModelBindBean != null) {
                    // read viewModel.bindBean.getTitleStr()
                    viewModelBindBeanTitleStr = viewModelBindBean.getTitleStr();
                }
            }

            if (viewModel != null) {
                // read viewModel.iconObservable
                viewModelIconObservable = viewModel.iconObservable;
            }
            // Moves the watch to the current model's observable, or stops watching when there is
            // none.
            updateRegistration(0, viewModelIconObservable);

            // A null model or observable leaves the icon null, and that null is passed as is to
            // setImageId.
            if (viewModelIconObservable != null) {
                // read viewModel.iconObservable.get()
                viewModelIconObservableGet = viewModelIconObservable.get();
            }
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // Any of the three bits can change the icon, so it runs under the full 0x7 mask.
            com.velvonex.mvvm.binding.viewadapter.image.ViewAdapter.setImageId(this.jhImg, viewModelIconObservableGet);
        }
        if ((dirtyFlags & 0x6L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.jhItem, viewModelBindBeanTitleStr);
            // Title and click depend on the model alone, so a bare icon change skips them: flags
            // 0x1 give 0x1 & 0x6 = 0.
            com.velvonex.mvvm.binding.viewadapter.view.ViewAdapter.onClickCommand(this.mboundView0, viewModelOnItemClick, false);
        }
    }
    /* flag mapping
        flag 0 (0x1L): viewModel.iconObservable
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
    flag mapping end*/
}
