/*
 * Keeps a phone-based password-reset screen in sync with a PhoneResetPasswordViewModel. The phone,
 * verification-code and password fields are two-way bound to the model's string ObservableFields,
 * the country-code label is one-way bound, and five views receive the model's click commands.
 * Setters and observable callbacks only set bits in mDirtyFlags and request a rebind.
 * executeBindings later takes and clears those bits under the lock and touches only the views
 * whose bits are set. Typing in a bound field runs one of the three inverse listeners, which
 * writes the text back into the model, and the included header binding is invalidated, flushed and
 * given the lifecycle owner together with this one.
 */
package com.velvonex.sdk.core.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.velvonex.sdk.core.BR;
import com.velvonex.sdk.core.R;

public class JhPhoneResetPasswordActivityBindingImpl extends JhPhoneResetPasswordActivityBinding  {

    /**
     * Inclusion table sized for the 16 binding slots: slot 0, the root, includes the jh_head_view
     * layout, and the binding created for it is stored in slot 8, which the constructor hands to
     * the superclass and which is later used as jhHeadTitle.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(16);
        sIncludes.setIncludes(0, 
            new String[] {"jh_head_view"},
            new int[] {8},
            new int[] {R.layout.jh_head_view});
        sViewsWithIds = new SparseIntArray();
        // Views that carry an id but no binding expression are found by id and stored in slots 9
        // to 15, while slots 0 to 8 come from binding tags and the include above, so the array
        // passed to the constructor has 16 entries.
        sViewsWithIds.put(R.id.jh_tv, 9);
        sViewsWithIds.put(R.id.jh_phone_layout, 10);
        sViewsWithIds.put(R.id.jh_country_line, 11);
        sViewsWithIds.put(R.id.jh_tv2, 12);
        sViewsWithIds.put(R.id.jh_code_layout, 13);
        sViewsWithIds.put(R.id.jh_tv3, 14);
        sViewsWithIds.put(R.id.jh_password_layout, 15);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    /**
     * The phone-number field has no public field of its own; it is kept here so executeBindings
     * can set its text and attach the phone inverse listener to it.
     */
    @NonNull
    private final com.velvonex.sdk.ui.widget.EmailEditText mboundView2;
    // Inverse Binding Event Handlers
    private InverseBindingListener jhEditCodeandroidTextAttrChanged = new InverseBindingListener() {
        // Called from the text watcher attached in executeBindings each time the verification-code
        // field changes: the current text is copied into viewModel.verificationCodeObservable, and
        // if the model or that field is null the text is simply not stored.
        @Override
        public void onChange() {
            // Inverse of viewModel.verificationCodeObservable.get()
            //         is viewModel.verificationCodeObservable.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(jhEditCode);
            // localize variables for thread safety
            // viewModel.verificationCodeObservable != null
            boolean viewModelVerificationCodeObservableJavaLangObjectNull = false;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.verificationCodeObservable
            androidx.databinding.ObservableField<java.lang.String> viewModelVerificationCodeObservable = null;
            // viewModel
            com.velvonex.sdk.ui.viewModel.PhoneResetPasswordViewModel viewModel = mViewModel;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {




                viewModelVerificationCodeObservable = viewModel.verificationCodeObservable;

                viewModelVerificationCodeObservableJavaLangObjectNull = (viewModelVerificationCodeObservable) != (null);
                if (viewModelVerificationCodeObservableJavaLangObjectNull) {




                    // ObservableField.set notifies with BR._all, so this binding's own callback
                    // for local field 4 marks bit 0x10 and the next pass calls setText with the
                    // same string; TextViewBindingAdapter.setText leaves the field alone when the
                    // text is unchanged, which keeps typing from looping or moving the cursor.
                    viewModelVerificationCodeObservable.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    private InverseBindingListener jhEditPasswordandroidTextAttrChanged = new InverseBindingListener() {
        // Same write-back as the code listener, for the password field: its text goes into
        // viewModel.passwordObservable, which is watched as local field 0 (bit 0x1).
        @Override
        public void onChange() {
            // Inverse of viewModel.passwordObservable.get()
            //         is viewModel.passwordObservable.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(jhEditPassword);
            // localize variables for thread safety
            // viewModel.passwordObservable != null
            boolean viewModelPasswordObservableJavaLangObjectNull = false;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.passwordObservable
            androidx.databinding.ObservableField<java.lang.String> viewModelPasswordObservable = null;
            // viewModel
            com.velvonex.sdk.ui.viewModel.PhoneResetPasswordViewModel viewModel = mViewModel;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {




                viewModelPasswordObservable = viewModel.passwordObservable;

                viewModelPasswordObservableJavaLangObjectNull = (viewModelPasswordObservable) != (null);
                if (viewModelPasswordObservableJavaLangObjectNull) {




                    viewModelPasswordObservable.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    private InverseBindingListener mboundView2androidTextAttrChanged = new InverseBindingListener() {
        // Same write-back for the phone field: its text goes into viewModel.phoneObservable, which
        // is watched as local field 3 (bit 0x8).
        @Override
        public void onChange() {
            // Inverse of viewModel.phoneObservable.get()
            //         is viewModel.phoneObservable.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(mboundView2);
            // localize variables for thread safety
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.phoneObservable != null
            boolean viewModelPhoneObservableJavaLangObjectNull = false;
            // viewModel
            com.velvonex.sdk.ui.viewModel.PhoneResetPasswordViewModel viewModel = mViewModel;
            // viewModel.phoneObservable
            androidx.databinding.ObservableField<java.lang.String> viewModelPhoneObservable = null;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {




                viewModelPhoneObservable = viewModel.phoneObservable;

                viewModelPhoneObservableJavaLangObjectNull = (viewModelPhoneObservable) != (null);
                if (viewModelPhoneObservableJavaLangObjectNull) {




                    viewModelPhoneObservable.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };

    /**
     * mapBindings walks the inflated tree once and fills a 16-entry array from binding tags, the
     * include table and the id table; the private constructor then takes the views out of that
     * array by slot.
     */
    public JhPhoneResetPasswordActivityBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private JhPhoneResetPasswordActivityBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 5 is the number of local observable slots, matching ids 0 to 4 used by
        // updateRegistration and onFieldChange.
        super(bindingComponent, root, 5
            , (android.widget.RelativeLayout) bindings[13]
            , (android.view.View) bindings[11]
            , (android.widget.EditText) bindings[3]
            , (com.velvonex.sdk.ui.widget.PasswordEditTextNew) bindings[5]
            , (com.velvonex.sdk.ui.widget.VelvoNexTextView) bindings[4]
            , (com.velvonex.sdk.core.databinding.JhHeadViewBinding) bindings[8]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.RelativeLayout) bindings[15]
            , (android.widget.RelativeLayout) bindings[10]
            , (com.velvonex.sdk.ui.widget.VelvoNexTextView) bindings[7]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[1]
            );
        // These tags were only markers that mapBindings used to locate the bound views; they are
        // cleared once the views are held in fields.
        this.jhEditCode.setTag(null);
        this.jhEditPassword.setTag(null);
        this.jhGetVerificationCode.setTag(null);
        // Links the included header binding to this one, so the header's rebind requests are
        // routed through this binding.
        setContainedBinding(this.jhHeadTitle);
        this.jhPasswordEyeImg.setTag(null);
        this.jhResetPassword.setTag(null);
        this.jhTvCountryCode.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (com.velvonex.sdk.ui.widget.EmailEditText) bindings[2];
        this.mboundView2.setTag(null);
        // Stores this binding on the root view so a later lookup of the binding for that view
        // returns this object.
        setRootTag(root);
        // Schedules the first full bind; without it the views would show no model data and no text
        // watchers would be attached.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs 0x40, the bit that every block in executeBindings tests,
                // so a full pass still refreshes all views even though earlier bits are dropped.
                mDirtyFlags = 0x40L;
        }
        // The header is invalidated too, because its pending state is tracked in its own flags.
        jhHeadTitle.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included header counts as pending for this binding as well.
        if (jhHeadTitle.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Only BR.viewModel is accepted; any other id leaves the binding unchanged and returns false,
     * and a value of the wrong type fails with ClassCastException at the cast.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((com.velvonex.sdk.ui.viewModel.PhoneResetPasswordViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.velvonex.sdk.ui.viewModel.PhoneResetPasswordViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x20 is part of every model mask in executeBindings (0x61, 0x60, 0x64, 0x68,
            // 0x70), so a new model, or null, causes every field, command and observer
            // registration to be redone.
            mDirtyFlags |= 0x20L;
        }
        // Lets anything observing this binding's viewModel property hear about the change.
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The header binding gets the same owner, so lifecycle-aware observation inside it follows
        // this screen.
        jhHeadTitle.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelPasswordObservable((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeJhHeadTitle((com.velvonex.sdk.core.databinding.JhHeadViewBinding) object, fieldId);
            case 2 :
                return onChangeViewModelCountryCodeObservable((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeViewModelPhoneObservable((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 4 :
                return onChangeViewModelVerificationCodeObservable((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    /**
     * ObservableField reports every set as BR._all, so only that id marks the bit; any other
     * property id returns false without marking anything, and the four handlers below follow the
     * same rule with their own bits.
     */
    private boolean onChangeViewModelPasswordObservable(androidx.databinding.ObservableField<java.lang.String> ViewModelPasswordObservable, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeJhHeadTitle(com.velvonex.sdk.core.databinding.JhHeadViewBinding JhHeadTitle, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelCountryCodeObservable(androidx.databinding.ObservableField<java.lang.String> ViewModelCountryCodeObservable, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelPhoneObservable(androidx.databinding.ObservableField<java.lang.String> ViewModelPhoneObservable, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelVerificationCodeObservable(androidx.databinding.ObservableField<java.lang.String> ViewModelVerificationCodeObservable, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and cleared in one locked step, so a change that arrives while
        // views are being updated sets fresh bits and triggers another pass instead of being
        // wiped.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Each value starts as null, so if the model or one of its fields is missing the matching
        // view is given null text or a null command.
        java.lang.String viewModelPasswordObservableJavaLangObjectGet = null;
        com.velvonex.mvvm.binding.command.BindingCommand viewModelOnGetCodeClickJavaLangObject = null;
        com.velvonex.mvvm.binding.command.BindingCommand viewModelOnCommitClickJavaLangObject = null;
        com.velvonex.mvvm.binding.command.BindingCommand viewModelOnCountryCodeClickJavaLangObject = null;
        com.velvonex.mvvm.binding.command.BindingCommand viewModelOnPasswordEyeClickJavaLangObject = null;
        java.lang.String viewModelCountryCodeObservableJavaLangObjectGet = null;
        java.lang.String viewModelPhoneObservableJavaLangObjectGet = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelCountryCodeObservable = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelPhoneObservable = null;
        java.lang.String viewModelVerificationCodeObservableJavaLangObjectGet = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelPasswordObservable = null;
        com.velvonex.sdk.ui.viewModel.PhoneResetPasswordViewModel viewModel = mViewModel;
        androidx.databinding.ObservableField<java.lang.String> viewModelVerificationCodeObservable = null;

        // 0x7d is every bit except 0x2, so a change reported only by the header skips all model
        // reads. Example: typing into the phone field sets only 0x8; 0x7d and later 0x68 match it,
        // so the phone text is read and set, while 0x61, 0x60, 0x64, 0x70 and 0x40 do not, leaving
        // the other views untouched.
        if ((dirtyFlags & 0x7dL) != 0) {


            if ((dirtyFlags & 0x61L) != 0) {

                    // read viewModel != null
                    if (viewModel != null) {
                        // read viewModel.passwordObservable
                        viewModelPasswordObservable = viewModel.passwordObservable;
                    }
                    // Moves the watcher for slot 0 onto the current password field; with a null
                    // model it passes null, which drops the watcher on the previous model's field
                    // so that field no longer triggers rebinds.
                    updateRegistration(0, viewModelPasswordObservable);


                    if (viewModelPasswordObservable != null) {
                        // read viewModel.passwordObservable.get()
                        viewModelPasswordObservableJavaLangObjectGet = viewModelPasswordObservable.get();
                    }
            }
            // The click commands are plain fields, not observables, so they are re-read only when
            // the model is replaced or everything is invalidated (0x20 or 0x40); reassigning a
            // command on the same model reaches the views only after one of those.
            if ((dirtyFlags & 0x60L) != 0) {



                    // read viewModel != null
                    if (viewModel != null) {

                        // read viewModel.onGetCodeClick
                        viewModelOnGetCodeClickJavaLangObject = viewModel.onGetCodeClick;
                    }
            }
            if ((dirtyFlags & 0x60L) != 0) {



                    // read viewModel != null
                    if (viewModel != null) {

                        // read viewModel.onCommitClick
                        viewModelOnCommitClickJavaLangObject = viewModel.onCommitClick;
                    }
            }
            if ((dirtyFlags & 0x60L) != 0) {



                    // read viewModel != null
                    if (viewModel != null) {

                        // read viewModel.onCountryCodeClick
                        viewModelOnCountryCodeClickJavaLangObject = viewModel.onCountryCodeClick;
                    }
            }
            if ((dirtyFlags & 0x60L) != 0) {



                    // read viewModel != null
                    if (viewModel != null) {

                        // read viewModel.onPasswordEyeClick
                        viewModelOnPasswordEyeClickJavaLangObject = viewModel.onPasswordEyeClick;
                    }
            }
            // Same read-and-register pattern as the password block, for the country code (slot 2,
            // bit 0x4); the phone (slot 3, bit 0x8) and verification code (slot 4, bit 0x10)
            // blocks below repeat it.
            if ((dirtyFlags & 0x64L) != 0) {

                    // read viewModel != null
                    if (viewModel != null) {
                        // read viewModel.countryCodeObservable
                        viewModelCountryCodeObservable = viewModel.countryCodeObservable;
                    }
                    updateRegistration(2, viewModelCountryCodeObservable);


                    if (viewModelCountryCodeObservable != null) {
                        // read viewModel.countryCodeObservable.get()
                        viewModelCountryCodeObservableJavaLangObjectGet = viewModelCountryCodeObservable.get();
                    }
            }
            if ((dirtyFlags & 0x68L) != 0) {

                    // read viewModel != null
                    if (viewModel != null) {
                        // read viewModel.phoneObservable
                        viewModelPhoneObservable = viewModel.phoneObservable;
                    }
                    updateRegistration(3, viewModelPhoneObservable);


                    if (viewModelPhoneObservable != null) {
                        // read viewModel.phoneObservable.get()
                        viewModelPhoneObservableJavaLangObjectGet = viewModelPhoneObservable.get();
                    }
            }
            if ((dirtyFlags & 0x70L) != 0) {

                    // read viewModel != null
                    if (viewModel != null) {
                        // read viewModel.verificationCodeObservable
                        viewModelVerificationCodeObservable = viewModel.verificationCodeObservable;
                    }
                    updateRegistration(4, viewModelVerificationCodeObservable);


                    if (viewModelVerificationCodeObservable != null) {
                        // read viewModel.verificationCodeObservable.get()
                        viewModelVerificationCodeObservableJavaLangObjectGet = viewModelVerificationCodeObservable.get();
                    }
            }
        }
        // A null value here shows as empty text; the write happens only when the field's own bit,
        // the model bit or the full bit is set.
        if ((dirtyFlags & 0x70L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.jhEditCode, viewModelVerificationCodeObservableJavaLangObjectGet);
        }
        // The text watchers do not depend on the model, so they are attached only on a full
        // invalidate; setTextWatcher replaces the watcher it attached before instead of stacking
        // another.
        if ((dirtyFlags & 0x40L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.jhEditCode, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, jhEditCodeandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.jhEditPassword, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, jhEditPasswordandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.mboundView2, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, mboundView2androidTextAttrChanged);
        }
        if ((dirtyFlags & 0x61L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.jhEditPassword, viewModelPasswordObservableJavaLangObjectGet);
        }
        // The buttons and the header are rebound together whenever the model changes, and the
        // header receives the same model object as this screen.
        if ((dirtyFlags & 0x60L) != 0) {

            com.velvonex.mvvm.binding.viewadapter.view.ViewAdapter.onClickCommand(this.jhGetVerificationCode, viewModelOnGetCodeClickJavaLangObject, false);
            this.jhHeadTitle.setViewModel(viewModel);
            com.velvonex.mvvm.binding.viewadapter.view.ViewAdapter.onClickCommand(this.jhPasswordEyeImg, viewModelOnPasswordEyeClickJavaLangObject, false);
            com.velvonex.mvvm.binding.viewadapter.view.ViewAdapter.onClickCommand(this.jhResetPassword, viewModelOnCommitClickJavaLangObject, false);
            com.velvonex.mvvm.binding.viewadapter.view.ViewAdapter.onClickCommand(this.jhTvCountryCode, viewModelOnCountryCodeClickJavaLangObject, false);
        }
        if ((dirtyFlags & 0x64L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.jhTvCountryCode, viewModelCountryCodeObservableJavaLangObjectGet);
        }
        if ((dirtyFlags & 0x68L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, viewModelPhoneObservableJavaLangObjectGet);
        }
        // Runs the header's pending bindings within this pass so both layouts reflect the same
        // state when the pass ends.
        executeBindingsOn(jhHeadTitle);
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.passwordObservable
        flag 1 (0x2L): jhHeadTitle
        flag 2 (0x4L): viewModel.countryCodeObservable
        flag 3 (0x8L): viewModel.phoneObservable
        flag 4 (0x10L): viewModel.verificationCodeObservable
        flag 5 (0x20L): viewModel
        flag 6 (0x40L): null
    flag mapping end*/
}
