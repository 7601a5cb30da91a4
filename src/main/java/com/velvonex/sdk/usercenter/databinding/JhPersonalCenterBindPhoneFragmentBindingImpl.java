/*
 * Keeps the bind-phone screen and its view model in step in both directions. The constructor maps
 * the inflated layout into 13 slots, clears view tags and calls invalidateAll, which requests a
 * first rebind. setViewModel and observable changes set bits in mDirtyFlags; executeBindings later
 * reads and clears those bits, re-reads only the matching view-model fields and pushes them to the
 * views. The two InverseBindingListener fields carry typed text from the code and phone edit boxes
 * back into the view model's observables. The included head binding is invalidated, checked, given
 * the lifecycle owner and executed alongside this one.
 */
package com.velvonex.sdk.usercenter.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;

import com.velvonex.sdk.core.R;
import com.velvonex.sdk.usercenter.BR;
import com.velvonex.sdk.usercenter.viewModel.PersonalCenterBindPhoneViewModel;

public class JhPersonalCenterBindPhoneFragmentBindingImpl extends JhPersonalCenterBindPhoneFragmentBinding {

    /**
     * Slot plan for the include: slot 0 (the root) holds one include of the head view, whose
     * binding lands in slot 7.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view ids that have no binding expressions to slots 8 to 12, so mapBindings can hand
     * those views to the superclass constructor.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    /**
     * Phone input box taken from slot 3. It has no id entry, so it is kept here rather than passed
     * to the superclass, and it is bound two-way to inputPhoneObservable.
     */
    @Nullable
    private final com.velvonex.sdk.ui.widget.EmailEditText mboundView3;
    /**
     * Runs on each text change in jhEditCode once executeBindings installs it, and copies the
     * current text into the view model's verificationCodeObservable. It reads mViewModel at call
     * time, so a replaced view model receives later input without reinstalling the watcher. Text
     * typed while the view model or the observable is null is dropped.
     */
    @NonNull
    private InverseBindingListener jhEditCodeandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {

            String jhEditCodeTextString = TextViewBindingAdapter.getTextString(jhEditCode);

            PersonalCenterBindPhoneViewModel viewModel = mViewModel;

            boolean viewModelJavaLangObjectNull = false;

            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                ObservableField<String> verificationCodeObservable = viewModel.verificationCodeObservable;

                boolean verificationCodeObservableJavaLangObjectNull = false;

                verificationCodeObservableJavaLangObjectNull = (verificationCodeObservable) != (null);
                if (verificationCodeObservableJavaLangObjectNull) {


                    // Setting the observable sets dirty bit 0x20 and rebinds jhEditCode;
                    // TextViewBindingAdapter.setText leaves the view alone when the text already
                    // matches, which stops this round trip from looping.
                    verificationCodeObservable.set(((String) (jhEditCodeTextString)));
                }
            }
        }
    };
    /**
     * Same write-back for the phone box mboundView3, feeding inputPhoneObservable; a null view
     * model or observable drops the text.
     */
    @NonNull
    private InverseBindingListener mboundView3androidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {

            String etPhoneOrAccountAndroidTextString = TextViewBindingAdapter.getTextString(mboundView3);

            PersonalCenterBindPhoneViewModel viewModel = mViewModel;

            boolean viewModelJavaLangObjectNull = false;

            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                ObservableField<String> inputPhoneObservable = viewModel.inputPhoneObservable;

                boolean inputPhoneObservableJavaLangObjectNull = false;

                inputPhoneObservableJavaLangObjectNull = (inputPhoneObservable) != (null);
                if (inputPhoneObservableJavaLangObjectNull) {

                    inputPhoneObservable.set(((String) (etPhoneOrAccountAndroidTextString)));
                }
            }
        }
    };
    /**
     * One bit per source: 0x1 to 0x20 for local fields 0 to 5 as numbered in onFieldChange, 0x40
     * for the view model and 0x80 for a full refresh. Starting at -1 marks everything dirty until
     * invalidateAll replaces it with 0x80.
     */
    private long mDirtyFlags = -1L;

    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(13);
        sIncludes.setIncludes
                (0,
                        new String[]{"jh_personal_center_head_view"},
                        new int[]{7},
                        new int[]{R.layout.jh_personal_center_head_view});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.velvonex.sdk.usercenter.R.id.jh_phone_tvs, 8);
        sViewsWithIds.put(com.velvonex.sdk.usercenter.R.id.jh_phone_layout, 9);
        sViewsWithIds.put(com.velvonex.sdk.usercenter.R.id.jh_country_line, 10);
        sViewsWithIds.put(com.velvonex.sdk.usercenter.R.id.jh_password_tvs, 11);
        sViewsWithIds.put(com.velvonex.sdk.usercenter.R.id.jh_code_layout, 12);
    }

    /**
     * mapBindings walks the root view and fills a 13-element array using sIncludes and
     * sViewsWithIds; the private constructor then unpacks that array by index.
     */
    public JhPersonalCenterBindPhoneFragmentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }

    private JhPersonalCenterBindPhoneFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 6 is the number of observable local fields watched (ids 0 to 5). Slot 0 is the root, 7
        // the included head binding, 8 to 12 the id-only views from sViewsWithIds, and the
        // remaining slots hold views with binding expressions.
        super(bindingComponent, root, 6
                , (com.velvonex.sdk.ui.widget.VelvoNexTextView) bindings[1]
                , (android.widget.RelativeLayout) bindings[12]
                , (com.velvonex.sdk.ui.widget.VelvoNexTextView) bindings[6]
                , (android.view.View) bindings[10]
                , (android.widget.EditText) bindings[4]
                , (com.velvonex.sdk.ui.widget.VelvoNexTextView) bindings[5]
                , (com.velvonex.sdk.core.databinding.JhPersonalCenterHeadViewBinding) bindings[7]
                , (android.widget.TextView) bindings[11]
                , (android.widget.RelativeLayout) bindings[9]
                , (android.widget.TextView) bindings[8]
                , (android.widget.RelativeLayout) bindings[0]
                , (android.widget.TextView) bindings[2]
        );
        // The bound views' tags were used to locate them during mapping; they are cleared now that
        // the views are held in fields.
        this.jhBindPhoneSuccessTip.setTag(null);
        this.jhConfirm.setTag(null);
        this.jhEditCode.setTag(null);
        this.jhGetVerificationCode.setTag(null);
        // Registers the head include as a child binding of this one.
        setContainedBinding(this.jhHeadLayout);
        this.jhRoot.setTag(null);
        this.jhTvCountryCode.setTag(null);
        this.mboundView3 = (com.velvonex.sdk.ui.widget.EmailEditText) bindings[3];
        this.mboundView3.setTag(null);
        setRootTag(root);
        // Requests the first bind pass; nothing from the view model is shown until executeBindings
        // runs.
        invalidateAll();
    }

    /**
     * Marks a full refresh with bit 0x80 alone. Every mask in executeBindings includes 0x80, so
     * all blocks run, including the one-time text watcher setup. The head binding is invalidated
     * too, so both refresh together.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x80L;
        }
        jhHeadLayout.invalidateAll();
        requestRebind();
    }

    /**
     * Reports pending work if any dirty bit is set here or if the head binding still has its own.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (jhHeadLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Accepts only BR.viewModel and returns false for any other id, so a caller can tell the
     * variable is not used here. A value of the wrong type fails the cast with ClassCastException.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((com.velvonex.sdk.usercenter.viewModel.PersonalCenterBindPhoneViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Bit 0x40 makes the next pass re-read every view-model field and reattach the click commands;
     * requestRebind schedules that pass. Passing null makes the views get null text, visibility 0
     * and null commands.
     */
    public void setViewModel(@Nullable com.velvonex.sdk.usercenter.viewModel.PersonalCenterBindPhoneViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    /**
     * Forwards the owner to the head binding as well, so both bindings observe under the same
     * lifecycle.
     */
    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        jhHeadLayout.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * localFieldId is the id given to updateRegistration in executeBindings. Each case casts the
     * observable back to its type; when the change applies it sets that field's dirty bit and
     * returns true, so a rebind is requested. Unknown ids return false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeViewModelBindPhoneObservable((ObservableField<String>) object, fieldId);
            case 1:
                return onChangeJhHeadLayout((com.velvonex.sdk.core.databinding.JhPersonalCenterHeadViewBinding) object, fieldId);
            case 2:
                return onChangeViewModelBindPhoneSuccessVisibleObservable((ObservableInt) object, fieldId);
            case 3:
                return onChangeViewModelCountryCodeObservable((ObservableField<String>) object, fieldId);
            case 4:
                return onChangeViewModelInputPhoneObservable((ObservableField<String>) object, fieldId);
            case 5:
                return onChangeViewModelVerificationCodeObservable((ObservableField<String>) object, fieldId);
        }
        return false;
    }

    /**
     * Only a whole-value change (BR._all, as sent by ObservableField.set) counts; other property
     * ids return false and leave the flags alone.
     */
    private boolean onChangeViewModelBindPhoneObservable(ObservableField<String> ViewModelBindPhoneObservable, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    /**
     * Sets bit 0x2 when the head binding reports a whole change.
     */
    private boolean onChangeJhHeadLayout(com.velvonex.sdk.core.databinding.JhPersonalCenterHeadViewBinding JhHeadLayout, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 0x4 drives the success tip's visibility block.
     */
    private boolean onChangeViewModelBindPhoneSuccessVisibleObservable(ObservableInt ViewModelBindPhoneSuccessVisibleObservable, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 0x8 drives the country code text block.
     */
    private boolean onChangeViewModelCountryCodeObservable(ObservableField<String> ViewModelCountryCodeObservable, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 0x10 drives the phone box text block.
     */
    private boolean onChangeViewModelInputPhoneObservable(ObservableField<String> ViewModelInputPhoneObservable, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 0x20 drives the verification code text block.
     */
    private boolean onChangeViewModelVerificationCodeObservable(ObservableField<String> ViewModelVerificationCodeObservable, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    /**
     * Snapshots and clears the flags under the lock, so a change that arrives during this pass
     * sets fresh bits and is handled in a later pass instead of being lost.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelCountryCodeObservableGet = null;
        com.velvonex.sdk.usercenter.viewModel.PersonalCenterBindPhoneViewModel viewModel = mViewModel;
        java.lang.String viewModelBindPhoneObservableGet = null;
        com.velvonex.mvvm.binding.command.BindingCommand viewModelOnCountryCodeClick = null;
        int viewModelBindPhoneSuccessVisibleObservableGet = 0;
        java.lang.String viewModelVerificationCodeObservableGet = null;
        java.lang.String viewModelInputPhoneObservableGet = null;
        androidx.databinding.ObservableField<java.lang.String> ViewModelBindPhoneObservable = null;
        androidx.databinding.ObservableInt ViewModelBindPhoneSuccessVisibleObservable = null;
        androidx.databinding.ObservableField<java.lang.String> ViewModelCountryCodeObservable = null;
        com.velvonex.mvvm.binding.command.BindingCommand viewModelOnSubmitClick = null;
        androidx.databinding.ObservableField<java.lang.String> ViewModelInputPhoneObservable = null;
        androidx.databinding.ObservableField<java.lang.String> ViewModelVerificationCodeObservable = null;
        com.velvonex.mvvm.binding.command.BindingCommand viewModelOnGetCodeClick = null;

        // 0xfd is every bit except 0x2, so a change reported by the head binding alone skips all
        // view-model reads here; the head layout is refreshed through executeBindingsOn at the
        // end.
        if ((dirtyFlags & 0xfdL) != 0) {


            // Each block combines its own bit with 0x40 and 0x80. For example, 0xc1 = 0x80 | 0x40
            // | 0x1, so a new view model, a full refresh or a bindPhoneObservable change each
            // re-read the success tip text.
            if ((dirtyFlags & 0xc1L) != 0) {

                if (viewModel != null) {
                    // read viewModel.bindPhoneObservable
                    ViewModelBindPhoneObservable = viewModel.bindPhoneObservable;
                }
                // Re-registering with the current observable moves the listener from an old view
                // model's field to the new one; with a null view model the registration is
                // dropped.
                updateRegistration(0, ViewModelBindPhoneObservable);


                if (ViewModelBindPhoneObservable != null) {
                    // read viewModel.bindPhoneObservable.get()
                    viewModelBindPhoneObservableGet = ViewModelBindPhoneObservable.get();
                }
            }
            // Commands are plain fields, not observables, so they are re-read only when the view
            // model is replaced or everything is invalidated.
            if ((dirtyFlags & 0xc0L) != 0) {


                if (viewModel != null) {
                    // read viewModel.onSubmitClick
                    viewModelOnSubmitClick = viewModel.onSubmitClick;
                    // read viewModel.onCountryCodeClick
                    viewModelOnCountryCodeClick = viewModel.onCountryCodeClick;
                    // read viewModel.onGetCodeClick
                    viewModelOnGetCodeClick = viewModel.onGetCodeClick;
                }
            }
            if ((dirtyFlags & 0xc4L) != 0) {


                if (viewModel != null) {
                    // read viewModel.bindPhoneSuccessVisibleObservable
                    ViewModelBindPhoneSuccessVisibleObservable = viewModel.bindPhoneSuccessVisibleObservable;
                }
                // If there is no observable to read, the value stays at its default of 0, which is
                // View.VISIBLE, so the tip stays shown when there is no view model.
                updateRegistration(2, ViewModelBindPhoneSuccessVisibleObservable);


                if (ViewModelBindPhoneSuccessVisibleObservable != null) {
                    // read viewModel.bindPhoneSuccessVisibleObservable.get()
                    viewModelBindPhoneSuccessVisibleObservableGet = ViewModelBindPhoneSuccessVisibleObservable.get();
                }
            }
            if ((dirtyFlags & 0xc8L) != 0) {


                if (viewModel != null) {
                    // read viewModel.countryCodeObservable
                    ViewModelCountryCodeObservable = viewModel.countryCodeObservable;
                }
                updateRegistration(3, ViewModelCountryCodeObservable);


                if (ViewModelCountryCodeObservable != null) {
                    // read viewModel.countryCodeObservable.get()
                    viewModelCountryCodeObservableGet = ViewModelCountryCodeObservable.get();
                }
            }
            if ((dirtyFlags & 0xd0L) != 0) {


                if (viewModel != null) {
                    // read viewModel.inputPhoneObservable
                    ViewModelInputPhoneObservable = viewModel.inputPhoneObservable;
                }
                updateRegistration(4, ViewModelInputPhoneObservable);


                if (ViewModelInputPhoneObservable != null) {
                    // read viewModel.inputPhoneObservable.get()
                    viewModelInputPhoneObservableGet = ViewModelInputPhoneObservable.get();
                }
            }
            if ((dirtyFlags & 0xe0L) != 0) {


                if (viewModel != null) {
                    // read viewModel.verificationCodeObservable
                    ViewModelVerificationCodeObservable = viewModel.verificationCodeObservable;
                }
                updateRegistration(5, ViewModelVerificationCodeObservable);


                if (ViewModelVerificationCodeObservable != null) {
                    // read viewModel.verificationCodeObservable.get()
                    viewModelVerificationCodeObservableGet = ViewModelVerificationCodeObservable.get();
                }
            }
        }
        // Views are written only for the bits that changed. For example, a verification code
        // change sets 0x20, which passes 0xe0 but none of 0xc1, 0xc4, 0xc0, 0x80, 0xc8 or 0xd0, so
        // only jhEditCode is updated.
        if ((dirtyFlags & 0xc1L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.jhBindPhoneSuccessTip, viewModelBindPhoneObservableGet);
        }
        if ((dirtyFlags & 0xc4L) != 0) {

            this.jhBindPhoneSuccessTip.setVisibility(viewModelBindPhoneSuccessVisibleObservableGet);
        }
        if ((dirtyFlags & 0xc0L) != 0) {

            com.velvonex.mvvm.binding.viewadapter.view.ViewAdapter.onClickCommand(this.jhConfirm, viewModelOnSubmitClick, false);
            com.velvonex.mvvm.binding.viewadapter.view.ViewAdapter.onClickCommand(this.jhGetVerificationCode, viewModelOnGetCodeClick, false);
            // The head binding receives the same view model object.
            this.jhHeadLayout.setViewModel(viewModel);
            com.velvonex.mvvm.binding.viewadapter.view.ViewAdapter.onClickCommand(this.jhTvCountryCode, viewModelOnCountryCodeClick, false);
        }
        if ((dirtyFlags & 0xe0L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.jhEditCode, viewModelVerificationCodeObservableGet);
        }
        // Text watchers are attached only on a full refresh, not on view model swaps, because the
        // listeners look up mViewModel themselves on each change.
        if ((dirtyFlags & 0x80L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.jhEditCode, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged) null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged) null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged) null, jhEditCodeandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.mboundView3, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged) null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged) null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged) null, mboundView3androidTextAttrChanged);
        }
        if ((dirtyFlags & 0xc8L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.jhTvCountryCode, viewModelCountryCodeObservableGet);
        }
        if ((dirtyFlags & 0xd0L) != 0) {

            // Pairs with mboundView3androidTextAttrChanged: text set here fires the watcher, which
            // writes the same string back to inputPhoneObservable.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, viewModelInputPhoneObservableGet);
        }
        // Runs the head binding's pending work after this layout's views are set, within the same
        // pass.
        executeBindingsOn(jhHeadLayout);
    }
}
