/*
 * Pushes an item view model's exchange code data into the gift code card. It shows the code, memo
 * and name from viewModel.entity and a time string from viewModel.time, and wires
 * viewModel.copyClick to the copy button. Each source owns one bit in mDirtyFlags: setViewModel,
 * invalidateAll and the observable callbacks set bits under the object lock and request a rebind.
 * executeBindings then takes and clears all bits at once, re-reads only the dirty sources and
 * writes only the views they feed. updateRegistration ties local ids 0 and 1 to the entity and
 * time observables, so their later changes return through onFieldChange.
 */
package com.velvonex.sdk.usercenter.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.velvonex.sdk.usercenter.BR;
import com.velvonex.sdk.usercenter.R;

public class JhGiftCodeItemLayoutBindingImpl extends JhGiftCodeItemLayoutBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Gives id-only views the slots 6 to 11 in the array that mapBindings fills. Slots 0 to 5
        // hold the views found by their binding tags, which are the ones the constructor later
        // clears.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.jh_iv_icon, 6);
        sViewsWithIds.put(R.id.jh_iv_expire, 7);
        sViewsWithIds.put(R.id.jh_gift_layout, 8);
        sViewsWithIds.put(R.id.jh_iv_gift_bag_content, 9);
        sViewsWithIds.put(R.id.jh_tv_gift_bag_content_tip, 10);
        sViewsWithIds.put(R.id.jh_tv_exchange_code_tips, 11);
    }
    /**
     * The root CardView (slot 0) and the time TextView (slot 2) have no layout id, so they are
     * kept only here and are not exposed through the parent class.
     */
    @NonNull
    private final androidx.cardview.widget.CardView mboundView0;
    @NonNull
    private final android.widget.TextView mboundView2;

    public JhGiftCodeItemLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 12 is the total slot count, indices 0 through 11, covering the six tagged views and the
        // six id-only views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private JhGiftCodeItemLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 is the number of observables later registered in executeBindings under ids 0 and 1.
        // Each array index must agree with the tag numbers and the sViewsWithIds table; for
        // example jhIvIcon comes from slot 6 because R.id.jh_iv_icon maps to 6 above.
        super(bindingComponent, root, 2
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.ImageView) bindings[6]
            , (com.velvonex.sdk.ui.widget.VelvoNexTextView) bindings[5]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[1]
            );
        // The tags used to locate bound views during mapBindings are no longer needed, so they are
        // cleared. setRootTag then tags the root with this binding so that bind can find it again.
        this.jhTvCopyExchangeCode.setTag(null);
        this.jhTvExchangeCode.setTag(null);
        this.jhTvGiftBagContent.setTag(null);
        this.jhTvGiftName.setTag(null);
        this.mboundView0 = (androidx.cardview.widget.CardView) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        // Marks everything dirty and schedules a pass, so the first frame shows the view model's
        // current values.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is the full-refresh bit. The masks 0xc, 0xd and 0xe all contain it, so every
                // branch of executeBindings runs on the next pass.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Work is pending while any dirty bit is set. executeBindings clears all of them in one
        // step.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Any id other than BR.viewModel returns false, so callers can tell the variable does not
        // belong to this layout. A value of the wrong type fails the cast instead.
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((com.velvonex.sdk.usercenter.viewModel.PersonalCenterGiftCodeItemViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.velvonex.sdk.usercenter.viewModel.PersonalCenterGiftCodeItemViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x4 falls inside masks 0xc, 0xd and 0xe, so a new view model re-reads the click
            // command, the three entity texts and the time text.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The ids match the updateRegistration calls in executeBindings: 0 is viewModel.entity and
        // 1 is viewModel.time. A true return means a dirty bit was set, which lets the base class
        // schedule a rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelEntity((androidx.databinding.ObservableField<com.velvonex.sdk.entity.RedemptionResult.ExchangeCode>) object, fieldId);
            case 1 :
                return onChangeViewModelTime((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelEntity(androidx.databinding.ObservableField<com.velvonex.sdk.entity.RedemptionResult.ExchangeCode> ViewModelEntity, int fieldId) {
        // Only BR._all, which signals a new value in the ObservableField, sets bit 0x1. Any other
        // property id is ignored.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelTime(androidx.databinding.ObservableField<java.lang.String> ViewModelTime, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Copying and zeroing the flags under the lock means a change that arrives during this
        // pass sets fresh bits and causes another pass, so it is not lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelEntityGetCode = null;
        java.lang.String viewModelTimeGet = null;
        com.velvonex.mvvm.binding.command.BindingCommand viewModelCopyClick = null;
        com.velvonex.sdk.usercenter.viewModel.PersonalCenterGiftCodeItemViewModel viewModel = mViewModel;
        java.lang.String viewModelEntityGetMemo = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelTime = null;
        java.lang.String viewModelEntityGetName = null;
        com.velvonex.sdk.entity.RedemptionResult.ExchangeCode viewModelEntityGet = null;
        androidx.databinding.ObservableField<com.velvonex.sdk.entity.RedemptionResult.ExchangeCode> viewModelEntity = null;

        // 0xf covers all four bits, so when none is set nothing is read and nothing is written.
        if ((dirtyFlags & 0xfL) != 0) {


            if ((dirtyFlags & 0xcL) != 0) {

                    // read viewModel.copyClick
                    viewModelCopyClick = (viewModel != null) ? viewModel.copyClick : null;
            }
            // This branch runs on an entity change (0x1), a new view model (0x4) or a full refresh
            // (0x8). For example, a time change alone gives 0x2, and 0x2 & 0xd is 0, so the three
            // entity texts are left as they are.
            if ((dirtyFlags & 0xdL) != 0) {

                    // read viewModel.entity
                    viewModelEntity = (viewModel != null) ? viewModel.entity : null;
                    // Observes the current entity field under id 0 and replaces any earlier
                    // registration under that id, so a later set() on it reaches
                    // onChangeViewModelEntity. A null view model registers null.
                    updateRegistration(0, viewModelEntity);


                    // read viewModel.entity.get()
                    viewModelEntityGet = (viewModelEntity != null) ? viewModelEntity.get() : null;
                    // read viewModel.entity.get().getMemo()
                    viewModelEntityGetMemo = (viewModelEntityGet != null) ? viewModelEntityGet.getMemo() : null;
                    // read viewModel.entity.get().getCode()
                    viewModelEntityGetCode = (viewModelEntityGet != null) ? viewModelEntityGet.getCode() : null;
                    // read viewModel.entity.get().getName()
                    viewModelEntityGetName = (viewModelEntityGet != null) ? viewModelEntityGet.getName() : null;
            }
            if ((dirtyFlags & 0xeL) != 0) {

                    // read viewModel.time
                    viewModelTime = (viewModel != null) ? viewModel.time : null;
                    // Observes the time field under id 1 in the same way, so a later set() on it
                    // comes back as bit 0x2.
                    updateRegistration(1, viewModelTime);


                    // read viewModel.time.get()
                    viewModelTimeGet = (viewModelTime != null) ? viewModelTime.get() : null;
            }
        }
        // copyClick is read as a plain field and is not observed, so the click handler is rebound
        // only when the view model is replaced or on a full refresh.
        if ((dirtyFlags & 0xcL) != 0) {

            com.velvonex.mvvm.binding.viewadapter.view.ViewAdapter.onClickCommand(this.jhTvCopyExchangeCode, viewModelCopyClick, false);
        }
        // A null view model or a null entity sets all three texts to null.
        if ((dirtyFlags & 0xdL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.jhTvExchangeCode, viewModelEntityGetCode);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.jhTvGiftBagContent, viewModelEntityGetMemo);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.jhTvGiftName, viewModelEntityGetName);
        }
        if ((dirtyFlags & 0xeL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, viewModelTimeGet);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.entity
        flag 1 (0x2L): viewModel.time
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): null
    flag mapping end*/
}
