/*
 * Keeps the email-binding screen's views in sync with a PersonalCenterBindEmailViewModel in both
 * directions. A single long, mDirtyFlags, records what changed: bits 0x1 to 0x20 follow the six
 * observable slots that onFieldChange dispatches, 0x40 marks a new view model and 0x80 a full
 * refresh. Setters and observable callbacks only set bits and request a rebind. executeBindings
 * later takes and clears the bits, re-reads just the affected model fields, re-registers their
 * observables and pushes the values into views. Text watchers installed on a full refresh carry
 * edits back into the model's observable fields, and the included header binding is refreshed
 * alongside.
 */
package com.velvonex.sdk.usercenter.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.velvonex.mvvm.binding.viewadapter.view.ViewAdapter;
import com.velvonex.sdk.core.R;
import com.velvonex.sdk.usercenter.BR;
import com.velvonex.sdk.usercenter.viewModel.PersonalCenterBindEmailViewModel;

public class JhPersonalCenterBindEmailFragmentBindingImpl
        extends JhPersonalCenterBindEmailFragmentBinding {
    
    /**
     * Describes the one included layout, the header view, which sits at bindings index 9, so
     * mapBindings can build its nested binding.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Lists views that have an id but no bound value; only the code row is listed, at bindings
     * index 10.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    
    static {
        // 11 is the length of the bindings array, matching indices 0 to 10 that the private
        // constructor reads.
        sIncludes = new ViewDataBinding.IncludedLayouts(11);
        sIncludes.setIncludes(0,
                new String[] {"jh_personal_center_head_view"},
                new int[] {9},
                new int[] {R.layout.jh_personal_center_head_view});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.velvonex.sdk.usercenter.R.id.jh_code_layout, 10);
    }
    
    /**
     * This is the scroll container at bindings index 1, and its visibility follows
     * bindVisibleObservable.
     */
    @NonNull
    private final androidx.core.widget.NestedScrollView
            mboundView1;
    /**
     * This is the container at index 6, and its visibility follows bindSuccessVisibleObservable.
     */
    @NonNull
    private final android.widget.RelativeLayout
            mboundView6;
    /**
     * This is the tip text at index 8; it is both filled from textTipObservable and written back
     * to it.
     */
    @NonNull
    private final android.widget.TextView
            mboundView8;
    /**
     * The text watcher installed in executeBindings fires this on each text change of
     * jhBindSuccessEmail. It copies the text into the same emailObservable that jhEditEmail
     * writes, so both views feed one field.
     */
    private InverseBindingListener
            jhBindSuccessEmailandroidTextAttrChanged
            = new InverseBindingListener() {
        @Override
        public void onChange() {
            //         Inverse of viewModel.emailObservable.get()
            //         is viewModel.emailObservable.set((java.lang.String) callbackArg_0)
            String callbackArg_0
                    = TextViewBindingAdapter.getTextString(jhBindSuccessEmail);
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.emailObservable
            androidx.databinding.ObservableField<java.lang.String>
                    viewModelEmailObservable
                    = null;
            // viewModel
            PersonalCenterBindEmailViewModel viewModel
                    = mViewModel;
            // viewModel.emailObservable != null
            boolean viewModelEmailObservableJavaLangObjectNull = false;
            
            
            // Edits made before setViewModel, or while the model or its field is null, are kept
            // only in the view.
            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {
                
                
                viewModelEmailObservable = viewModel.emailObservable;
                
                viewModelEmailObservableJavaLangObjectNull = (viewModelEmailObservable) != (null);
                if (viewModelEmailObservableJavaLangObjectNull) {
                    
                    
                    // set notifies slot 4, which sets bit 0x10 and rebinds both email views;
                    // setText then finds matching text in the view just edited and leaves it
                    // alone, so the round trip ends there.
                    viewModelEmailObservable.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Copies each edit of the code input into codeObservable under the same null guards, which
     * then reports on slot 5 and sets bit 0x20.
     */
    private InverseBindingListener
            jhEditCodeandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            //         Inverse of viewModel.codeObservable.get()
            //         is viewModel.codeObservable.set((java.lang.String) callbackArg_0)
            String callbackArg_0 = TextViewBindingAdapter.getTextString(jhEditCode);
            // viewModel.codeObservable != null
            boolean viewModelCodeObservableJavaLangObjectNull = false;
            // viewModel.codeObservable
            androidx.databinding.ObservableField<java.lang.String>
                    viewModelCodeObservable
                    = null;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel
            PersonalCenterBindEmailViewModel viewModel
                    = mViewModel;
            
            
            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {
                
                
                viewModelCodeObservable = viewModel.codeObservable;
                
                viewModelCodeObservableJavaLangObjectNull = (viewModelCodeObservable) != (null);
                if (viewModelCodeObservableJavaLangObjectNull) {
                    
                    
                    viewModelCodeObservable.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Copies edits of the email input into emailObservable; whichever of the two email views was
     * edited last wins, and the rebind mirrors its text into the other.
     */
    private InverseBindingListener
            jhEditEmailandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            //         Inverse of viewModel.emailObservable.get()
            //         is viewModel.emailObservable.set((java.lang.String) callbackArg_0)
            String callbackArg_0 = TextViewBindingAdapter.getTextString(jhEditEmail);
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.emailObservable
            androidx.databinding.ObservableField<java.lang.String>
                    viewModelEmailObservable
                    = null;
            // viewModel.emailObservable != null
            boolean viewModelEmailObservableJavaLangObjectNull = false;
            // viewModel
            PersonalCenterBindEmailViewModel viewModel
                    = mViewModel;
            
            
            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {
                
                
                viewModelEmailObservable = viewModel.emailObservable;
                
                viewModelEmailObservableJavaLangObjectNull = (viewModelEmailObservable) != (null);
                if (viewModelEmailObservableJavaLangObjectNull) {
                    
                    
                    viewModelEmailObservable.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Any change to the tip view's text, including text this binding sets from the model, is
     * written back to textTipObservable; the rebind that follows finds matching text and stops.
     */
    private InverseBindingListener
            mboundView8androidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            //         Inverse of viewModel.textTipObservable.get()
            //         is viewModel.textTipObservable.set((java.lang.String) callbackArg_0)
            String callbackArg_0 = TextViewBindingAdapter.getTextString(mboundView8);
            // viewModel.textTipObservable != null
            boolean viewModelTextTipObservableJavaLangObjectNull = false;
            // viewModel.textTipObservable
            androidx.databinding.ObservableField<java.lang.String>
                    viewModelTextTipObservable
                    = null;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel
            PersonalCenterBindEmailViewModel viewModel
                    = mViewModel;
            
            
            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {
                
                
                viewModelTextTipObservable = viewModel.textTipObservable;
                
                viewModelTextTipObservableJavaLangObjectNull = (viewModelTextTipObservable) != (null);
                if (viewModelTextTipObservableJavaLangObjectNull) {
                    
                    
                    viewModelTextTipObservable.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Starts with every bit set, so nothing reads as clean until the constructor's invalidateAll
     * replaces the value with 0x80.
     */
    private long mDirtyFlags
            = -1;
    
    /**
     * mapBindings walks the inflated hierarchy and returns the 11-entry array of views and the
     * included binding, indexed as the private constructor reads it.
     */
    public JhPersonalCenterBindEmailFragmentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    
    private JhPersonalCenterBindEmailFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 6 is the number of observable slots, 0 to 5, matching the cases in onFieldChange and the
        // slot numbers passed to updateRegistration.
        super(bindingComponent, root, 6
          , (com.velvonex.sdk.ui.widget.VelvoNexTextView) bindings[7]
          , (android.widget.RelativeLayout) bindings[10]
          , (com.velvonex.sdk.ui.widget.VelvoNexTextView) bindings[5]
          , (android.widget.EditText) bindings[3]
          , (com.velvonex.sdk.ui.widget.EmailEditText) bindings[2]
          , (com.velvonex.sdk.ui.widget.VelvoNexTextView) bindings[4]
          , (com.velvonex.sdk.core.databinding.JhPersonalCenterHeadViewBinding) bindings[9]
          , (android.widget.RelativeLayout) bindings[0]
        );
        // initialize views
        this.jhBindSuccessEmail.setTag(null);
        this.jhConfirm.setTag(null);
        this.jhEditCode.setTag(null);
        this.jhEditEmail.setTag(null);
        this.jhGetVerificationCode.setTag(null);
        // Links the header binding to this one, so its pending work runs, and is reported, through
        // this binding.
        setContainedBinding(this.jhHeadLayout);
        this.jhRoot.setTag(null);
        this.mboundView1 = (androidx.core.widget.NestedScrollView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView6 = (android.widget.RelativeLayout) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView8 = (android.widget.TextView) bindings[8];
        this.mboundView8.setTag(null);
        // Tags the root view so that DataBindingUtil.getBinding can find this binding from it.
        setRootTag(root);
        // Schedules the first full pass, which installs the text watchers and reads every model
        // field.
        invalidateAll();
    }
    
    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, because 0x80 alone passes every mask test in
            // executeBindings; for example 0x80 & 0xc1 is nonzero, so the tip text is refreshed as
            // well.
            mDirtyFlags = 0x80L;
        }
        // The header keeps its own flags, so it has to be invalidated separately.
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
        // Pending work in the header counts as well, even when this binding's own flags are clear.
        if (jhHeadLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }
    
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Any id other than viewModel returns false, so a caller setting variables generically can
        // tell the variable is not used by this layout.
        if (BR.viewModel == variableId) {
            setViewModel((com.velvonex.sdk.usercenter.viewModel.PersonalCenterBindEmailViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
    
    @Override
    public void setViewModel(@Nullable com.velvonex.sdk.usercenter.viewModel.PersonalCenterBindEmailViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized (this) {
            // ORs in 0x40 so that bits already pending survive; every mask in executeBindings that
            // reads model fields includes 0x40, so a new model causes all of them to be re-read.
            mDirtyFlags |= 0x40L;
        }
        // Announces the change under BR.viewModel for anything observing this binding itself.
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }
    
    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passes the same owner to the header so that both bindings follow one lifecycle.
        jhHeadLayout.setLifecycleOwner(lifecycleOwner);
    }
    
    /**
     * Receives change events for observables registered by slot index; a true return tells the
     * base class that the change matters and a rebind is due.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        // Slot 1 is the contained header binding, not a model field.
        case 0:
            return onChangeViewModelTextTipObservable((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        case 1:
            return onChangeJhHeadLayout(
              (com.velvonex.sdk.core.databinding.JhPersonalCenterHeadViewBinding) object,
              fieldId
            );
        case 2:
            return onChangeViewModelBindSuccessVisibleObservable(
              (ObservableInt) object,
              fieldId
            );
        case 3:
            return onChangeViewModelBindVisibleObservable(
              (ObservableInt) object,
              fieldId
            );
        case 4:
            return onChangeViewModelEmailObservable(
              (androidx.databinding.ObservableField<java.lang.String>) object,
              fieldId
            );
        case 5:
            return onChangeViewModelCodeObservable(
              (androidx.databinding.ObservableField<java.lang.String>) object,
              fieldId
            );
        }
        // Unknown slots are ignored and set no bit.
        return false;
    }
    
    private boolean onChangeViewModelTextTipObservable(
            androidx.databinding.ObservableField<java.lang.String> ViewModelTextTipObservable,
            int fieldId
    ) {
        switch (fieldId) {
        // Only whole-value events count, which is the id ObservableField and ObservableInt report
        // on set; any other field id returns false and schedules nothing.
        case BR._all: {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        }
        return false;
    }
    
    /**
     * Sets 0x2 when the header reports a change. 0x2 appears in no mask in executeBindings, so the
     * only work that follows is executeBindingsOn for the header at the end.
     */
    private boolean onChangeJhHeadLayout(
            com.velvonex.sdk.core.databinding.JhPersonalCenterHeadViewBinding JhHeadLayout, int fieldId
    ) {
        switch (fieldId) {
        case BR._all: {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        }
        return false;
    }
    
    private boolean onChangeViewModelBindSuccessVisibleObservable(
            ObservableInt ViewModelBindSuccessVisibleObservable, int fieldId
    ) {
        switch (fieldId) {
        case BR._all: {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        }
        return false;
    }
    
    private boolean onChangeViewModelBindVisibleObservable(
            ObservableInt ViewModelBindVisibleObservable, int fieldId
    ) {
        switch (fieldId) {
        case BR._all: {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        }
        return false;
    }
    
    private boolean onChangeViewModelEmailObservable(
            androidx.databinding.ObservableField<java.lang.String> ViewModelEmailObservable,
            int fieldId
    ) {
        switch (fieldId) {
        case BR._all: {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        }
        return false;
    }
    
    private boolean onChangeViewModelCodeObservable(
            androidx.databinding.ObservableField<java.lang.String> ViewModelCodeObservable,
            int fieldId
    ) {
        switch (fieldId) {
        case BR._all: {
            synchronized (this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        }
        return false;
    }
    
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // Reading and clearing under the lock means a change that arrives during this pass
            // sets fresh bits and schedules another pass instead of being lost.
            mDirtyFlags = 0;
        }
        java.lang.String viewModelEmailObservableGet = null;
        com.velvonex.mvvm.binding.command.BindingCommand viewModelOnSubmitClick = null;
        com.velvonex.mvvm.binding.command.BindingCommand viewModelOnGetCodeClick = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelEmailObservable = null;
        androidx.databinding.ObservableInt viewModelBindVisibleObservable = null;
        com.velvonex.sdk.usercenter.viewModel.PersonalCenterBindEmailViewModel viewModel
          = mViewModel;
        java.lang.String viewModelCodeObservableGet = null;
        java.lang.String viewModelTextTipObservableGet = null;
        int viewModelBindSuccessVisibleObservableGet = 0;
        androidx.databinding.ObservableInt viewModelBindSuccessVisibleObservable = null;
        int viewModelBindVisibleObservableGet = 0;
        androidx.databinding.ObservableField<java.lang.String> viewModelTextTipObservable = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelCodeObservable = null;
        
        // 0xfd is every bit except 0x2. Each nested mask pairs one field's bit with 0x40 and 0x80,
        // for example 0xc4 = 0x80 | 0x40 | 0x4 for the success container's visibility.
        if ((dirtyFlags & 0xfdL) != 0) {
            
            if ((dirtyFlags & 0xc1L) != 0) {
                
                    if (viewModel != null) {
                        // read viewModel.textTipObservable
                        viewModelTextTipObservable = viewModel.textTipObservable;
                    }
                // Re-registering slot 0 moves the listener onto the current model's field; with a
                // null model or field it passes null, which drops the old registration.
                updateRegistration(0, viewModelTextTipObservable);
                
                // A null model or field leaves the value null, so the tip view is cleared.
                if (viewModelTextTipObservable != null) {
                    // read viewModel.textTipObservable.get()
                    viewModelTextTipObservableGet = viewModelTextTipObservable.get();
                }
            }
            if ((dirtyFlags & 0xc4L) != 0) {
                
                    if (viewModel != null) {
                        // read viewModel.bindSuccessVisibleObservable
                        viewModelBindSuccessVisibleObservable = viewModel.bindSuccessVisibleObservable;
                    }
                updateRegistration(2, viewModelBindSuccessVisibleObservable);
                
                if (viewModelBindSuccessVisibleObservable != null) {
                    // read viewModel.bindSuccessVisibleObservable.get()
                    viewModelBindSuccessVisibleObservableGet = viewModelBindSuccessVisibleObservable.get();
                }
            }
            // The two commands are plain fields, not observables, so they are re-read only when
            // the model is replaced or everything is invalidated.
            if ((dirtyFlags & 0xc0L) != 0) {
                
                    if (viewModel != null) {
                        // read viewModel.onSubmitClick
                        viewModelOnSubmitClick = viewModel.onSubmitClick;
                        // read viewModel.onGetCodeClick
                        viewModelOnGetCodeClick = viewModel.onGetCodeClick;
                    }
            }
            if ((dirtyFlags & 0xc8L) != 0) {
                
                    if (viewModel != null) {
                        // read viewModel.bindVisibleObservable
                        viewModelBindVisibleObservable = viewModel.bindVisibleObservable;
                    }
                updateRegistration(3, viewModelBindVisibleObservable);
                
                if (viewModelBindVisibleObservable != null) {
                    // read viewModel.bindVisibleObservable.get()
                    viewModelBindVisibleObservableGet = viewModelBindVisibleObservable.get();
                }
            }
            if ((dirtyFlags & 0xd0L) != 0) {
                
                    if (viewModel != null) {
                        // read viewModel.emailObservable
                        viewModelEmailObservable = viewModel.emailObservable;
                    }
                updateRegistration(4, viewModelEmailObservable);
                
                if (viewModelEmailObservable != null) {
                    // read viewModel.emailObservable.get()
                    viewModelEmailObservableGet = viewModelEmailObservable.get();
                }
            }
            if ((dirtyFlags & 0xe0L) != 0) {
                
                    if (viewModel != null) {
                        // read viewModel.codeObservable
                        viewModelCodeObservable = viewModel.codeObservable;
                    }
                updateRegistration(5, viewModelCodeObservable);
                
                if (viewModelCodeObservable != null) {
                    // read viewModel.codeObservable.get()
                    viewModelCodeObservableGet = viewModelCodeObservable.get();
                }
            }
        }
        // Both email views show the same value, so typing in either is mirrored into the other on
        // the next pass.
        if ((dirtyFlags & 0xd0L) != 0) {
            
            TextViewBindingAdapter.setText(this.jhBindSuccessEmail, viewModelEmailObservableGet);
            TextViewBindingAdapter.setText(this.jhEditEmail, viewModelEmailObservableGet);
        }
        // Watchers are installed only on a full refresh; replacing the model does not reinstall
        // them, because each listener reads mViewModel at the moment of the edit.
        if ((dirtyFlags & 0x80L) != 0) {
            
            TextViewBindingAdapter.setTextWatcher(this.jhBindSuccessEmail, (TextViewBindingAdapter.BeforeTextChanged) null, (TextViewBindingAdapter.OnTextChanged) null, (TextViewBindingAdapter.AfterTextChanged) null, jhBindSuccessEmailandroidTextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.jhEditCode, (TextViewBindingAdapter.BeforeTextChanged) null, (TextViewBindingAdapter.OnTextChanged) null, (TextViewBindingAdapter.AfterTextChanged) null, jhEditCodeandroidTextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.jhEditEmail, (TextViewBindingAdapter.BeforeTextChanged) null, (TextViewBindingAdapter.OnTextChanged) null, (TextViewBindingAdapter.AfterTextChanged) null, jhEditEmailandroidTextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.mboundView8, (TextViewBindingAdapter.BeforeTextChanged) null, (TextViewBindingAdapter.OnTextChanged) null, (TextViewBindingAdapter.AfterTextChanged) null, mboundView8androidTextAttrChanged);
        }
        // Click commands and the header's model are pushed only when the model is replaced or
        // everything is invalidated; the header receives the same model object.
        if ((dirtyFlags & 0xc0L) != 0) {
    
            ViewAdapter.onClickCommand(this.jhConfirm, viewModelOnSubmitClick, false);
            ViewAdapter.onClickCommand(this.jhGetVerificationCode, viewModelOnGetCodeClick, false);
                this.jhHeadLayout.setViewModel(viewModel);
        }
        if ((dirtyFlags & 0xe0L) != 0) {
            
            TextViewBindingAdapter.setText(this.jhEditCode, viewModelCodeObservableGet);
        }
        // The ObservableInt value goes straight to setVisibility, so it must hold one of View's
        // visibility constants; with no model it stays 0, which is View.VISIBLE.
        if ((dirtyFlags & 0xc8L) != 0) {
            
            this.mboundView1.setVisibility(viewModelBindVisibleObservableGet);
        }
        if ((dirtyFlags & 0xc4L) != 0) {
            
            this.mboundView6.setVisibility(viewModelBindSuccessVisibleObservableGet);
        }
        if ((dirtyFlags & 0xc1L) != 0) {
            
            TextViewBindingAdapter.setText(this.mboundView8, viewModelTextTipObservableGet);
        }
        // The header's own pending bindings run last, after this pass has handed it the view
        // model.
        executeBindingsOn(jhHeadLayout);
    }
}
