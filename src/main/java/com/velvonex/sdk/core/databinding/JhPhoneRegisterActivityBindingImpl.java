/*
 * Binds the phone registration screen to a PhoneRegisterViewModel in both directions. The phone,
 * verification code, password and country code observables feed widget text. Three inverse
 * listeners write edited text back into the phone, code and password observables. Each change only
 * sets a bit in mDirtyFlags and requests a rebind; executeBindings later snapshots the bits and
 * reapplies just the groups whose mask matches. Four click commands from the view model go onto
 * the views, and the included header binding shares the view model, lifecycle owner, invalidation
 * and pending-binding state.
 */
package com.velvonex.sdk.core.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.InverseBindingListener;
import androidx.lifecycle.LifecycleOwner;

import com.velvonex.sdk.core.BR;
import com.velvonex.sdk.core.R;

public class JhPhoneRegisterActivityBindingImpl extends JhPhoneRegisterActivityBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Sized to the 16 binding slots that mapBindings fills; slot 0, the root, includes
        // jh_head_view, whose binding lands in slot 8 and is passed to the superclass as
        // jhHeadTitle.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(16);
        sIncludes.setIncludes(0, 
            new String[] {"jh_head_view"},
            new int[] {8},
            new int[] {com.velvonex.sdk.core.R.layout.jh_head_view});
        // Views that have an id but no binding expression get slots 9 to 15; the constructor hands
        // these slots to the superclass as plain view references, so slot 13, for example, becomes
        // the first view argument.
        sViewsWithIds = new android.util.SparseIntArray();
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
     * The phone input sits in slot 2 and is kept here rather than in the superclass;
     * executeBindings writes to it and mboundView2androidTextAttrChanged reads from it.
     */
    @NonNull
    private com.velvonex.sdk.ui.widget.EmailEditText mboundView2;
    // Inverse Binding Event Handlers
    private InverseBindingListener jhEditCodeandroidTextAttrChanged = () -> {
        // Inverse of viewModel.verificationCodeObservable.get()
        //         is viewModel.verificationCodeObservable.set((java.lang.String) callbackArg_0)
        String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(jhEditCode);
        // localize variables for thread safety
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel.verificationCodeObservable
        androidx.databinding.ObservableField<java.lang.String> viewModelVerificationCodeObservable = null;
        // viewModel.verificationCodeObservable != null
        boolean viewModelVerificationCodeObservableJavaLangObjectNull = false;
        // viewModel
        com.velvonex.sdk.ui.viewModel.PhoneRegisterViewModel viewModel = mViewModel;

        // Both null checks let a text edit arrive before setViewModel, or while the view model
        // lacks this field; in either case the typed text is dropped instead of throwing.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {
            viewModelVerificationCodeObservable = viewModel.verificationCodeObservable;

            viewModelVerificationCodeObservableJavaLangObjectNull = (viewModelVerificationCodeObservable) != (null);
            if (viewModelVerificationCodeObservableJavaLangObjectNull) {

                // Once executeBindings has registered this observable in slot 4, the set raises a
                // change that onFieldChange turns into flag 0x10, so the next pass writes the same
                // text back into jhEditCode.
                viewModelVerificationCodeObservable.set(((java.lang.String) (callbackArg_0)));
            }
        }
    };
    /**
     * Same pattern as the code listener, but it reads jhEditPassword and stores into
     * passwordObservable, which maps back to flag 0x1 and the password text update.
     */
    private InverseBindingListener jhEditPasswordandroidTextAttrChanged = () -> {
        // Inverse of viewModel.passwordObservable.get()
        //         is viewModel.passwordObservable.set((java.lang.String) callbackArg_0)
        String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(jhEditPassword);
        // localize variables for thread safety
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel.passwordObservable
        androidx.databinding.ObservableField<java.lang.String> viewModelPasswordObservable = null;
        // viewModel.passwordObservable != null
        boolean viewModelPasswordObservableJavaLangObjectNull = false;
        // viewModel
        com.velvonex.sdk.ui.viewModel.PhoneRegisterViewModel viewModel = mViewModel;

        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {
            viewModelPasswordObservable = viewModel.passwordObservable;

            viewModelPasswordObservableJavaLangObjectNull = (viewModelPasswordObservable) != (null);
            if (viewModelPasswordObservableJavaLangObjectNull) {

                viewModelPasswordObservable.set(((java.lang.String) (callbackArg_0)));
            }
        }
    };
    /**
     * Phone counterpart: it reads the EmailEditText in slot 2 and stores into phoneObservable,
     * which maps to flag 0x8.
     */
    private InverseBindingListener mboundView2androidTextAttrChanged = () -> {
        // Inverse of viewModel.phoneObservable.get()
        //         is viewModel.phoneObservable.set((java.lang.String) callbackArg_0)
        String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(mboundView2);
        // localize variables for thread safety
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel.phoneObservable
        androidx.databinding.ObservableField<java.lang.String> viewModelPhoneObservable = null;
        // viewModel.phoneObservable != null
        boolean viewModelPhoneObservableJavaLangObjectNull = false;
        // viewModel
        com.velvonex.sdk.ui.viewModel.PhoneRegisterViewModel viewModel = mViewModel;

        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {
            viewModelPhoneObservable = viewModel.phoneObservable;

            viewModelPhoneObservableJavaLangObjectNull = (viewModelPhoneObservable) != (null);
            if (viewModelPhoneObservableJavaLangObjectNull) {

                viewModelPhoneObservable.set(((java.lang.String) (callbackArg_0)));
            }
        }
    };
    // Constructor
    public JhPhoneRegisterActivityBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated root and fills a 16-entry array using sIncludes and
        // sViewsWithIds; the private constructor then reads fixed indices from that array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private JhPhoneRegisterActivityBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 5 is the number of observable slots, matching localFieldId 0 to 4 in onFieldChange;
        // each cast relies on the layout putting that view type at that index.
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
        this.jhEditCode.setTag(null);
        this.jhEditPassword.setTag(null);
        this.jhGetVerificationCode.setTag(null);
        // Attaches the header binding as a child of this one; invalidateAll, hasPendingBindings,
        // setLifecycleOwner and executeBindings each forward to it as well.
        setContainedBinding(this.jhHeadTitle);
        this.jhPasswordEyeImg.setTag(null);
        this.jhPhoneRegister.setTag(null);
        this.jhTvCountryCode.setTag(null);
        // The root RelativeLayout in slot 0 is kept privately, like mboundView2, because the
        // superclass has no field for it.
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (com.velvonex.sdk.ui.widget.EmailEditText) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        // invalidateAll replaces the all-ones starting value of mDirtyFlags with 0x40 and
        // schedules the first executeBindings; passes that carry 0x40 are the ones that install
        // the text watchers.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs. Every group mask in executeBindings includes 0x40, so a
                // full invalidation rebinds all groups and reinstalls the text watchers.
                mDirtyFlags = 0x40L;
        }
        jhHeadTitle.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Pending work in either this binding or the included header counts, so zero flags
            // here are not enough to return false.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (jhHeadTitle.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Only BR.viewModel is accepted; any other id returns false and leaves all state
        // untouched.
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((com.velvonex.sdk.ui.viewModel.PhoneRegisterViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.velvonex.sdk.ui.viewModel.PhoneRegisterViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Every group mask except the watcher-only check on 0x40 contains 0x20. A new view
            // model therefore refreshes all text and click commands and re-registers the
            // observables without reinstalling the watchers.
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }
    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        // Forwards the owner so the header binding observes the same lifecycle as this one.
        super.setLifecycleOwner(lifecycleOwner);
        jhHeadTitle.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration (0, 2, 3, 4), or 1 for the header;
        // each case turns a change into one dirty bit, and any other slot returns false.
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
    private boolean onChangeViewModelPasswordObservable(androidx.databinding.ObservableField<java.lang.String> ViewModelPasswordObservable, int fieldId) {
        // Only a whole-object change (BR._all, the id that ObservableField change notifications
        // carry) marks the bit; any other property id returns false, so no rebind is requested.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * The header maps to flag 0x2, which no mask in executeBindings tests; its own bindings run
     * through executeBindingsOn instead.
     */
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
        // Copying and clearing under the lock means flags raised while this pass runs survive for
        // the next pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // field currentValue for viewModel.onRegisterClick
        com.velvonex.mvvm.binding.command.BindingCommand viewModelOnRegisterClick = null;
        // field currentValue for viewModel
        com.velvonex.sdk.ui.viewModel.PhoneRegisterViewModel viewModel = mViewModel;
        // field currentValue for viewModel.onCountryCodeClick
        com.velvonex.mvvm.binding.command.BindingCommand viewModelOnCountryCodeClick = null;
        // field currentValue for viewModel.onGetCodeClick
        com.velvonex.mvvm.binding.command.BindingCommand viewModelOnGetCodeClick = null;
        // field currentValue for viewModel.passwordObservable
        androidx.databinding.ObservableField<java.lang.String> viewModelPasswordObservable = null;
        // field currentValue for viewModel.onPasswordEyeClick
        com.velvonex.mvvm.binding.command.BindingCommand viewModelOnPasswordEyeClick = null;
        // field currentValue for viewModel.passwordObservable.get()
        java.lang.String viewModelPasswordObservableGet = null;
        // field currentValue for viewModel.countryCodeObservable
        androidx.databinding.ObservableField<java.lang.String> viewModelCountryCodeObservable = null;
        // field currentValue for jhTvCountryCode
        java.lang.String jhTvCountryCodeAndroidTextString = null;
        // field currentValue for mboundView2
        java.lang.String mboundView2AndroidTextString = null;
        // field currentValue for viewModel.verificationCodeObservable
        androidx.databinding.ObservableField<java.lang.String> viewModelVerificationCodeObservable = null;
        // field currentValue for jhEditCode
        java.lang.String jhEditCodeAndroidTextString = null;
        // field currentValue for viewModel.phoneObservable
        androidx.databinding.ObservableField<java.lang.String> viewModelPhoneObservable = null;

        // 0x7d covers every bit that needs a value read (0x1 and 0x4 through 0x40), so a pass with
        // only 0x2 set skips all reads.
        if ((dirtyFlags & 0x7dL) != 0) {


                // Example: a password edit sets only 0x1, so 0x61 matches while 0x60, 0x64, 0x68
                // and 0x70 do not; only the password is read and applied.
                if ((dirtyFlags & 0x61L) != 0) {
                        if (viewModel != null) {
                            // read viewModel.passwordObservable
                            viewModelPasswordObservable = viewModel.passwordObservable;
                        }
                    // Registering slot 0 on each read keeps the listener on whichever observable
                    // the current view model holds, so swapping view models moves the
                    // subscription.
                    updateRegistration(0, viewModelPasswordObservable);


                    if (viewModelPasswordObservable != null) {
                        // read viewModel.passwordObservable.get()
                        viewModelPasswordObservableGet = viewModelPasswordObservable.get();
                    }
                }
                // Click commands depend only on the view model reference, so they refresh on 0x20
                // or a full invalidation, never on an observable change.
                if ((dirtyFlags & 0x60L) != 0) {



                        if (viewModel != null) {
                            // read viewModel.onRegisterClick
                            viewModelOnRegisterClick = viewModel.onRegisterClick;
                            // read viewModel.onCountryCodeClick
                            viewModelOnCountryCodeClick = viewModel.onCountryCodeClick;
                            // read viewModel.onGetCodeClick
                            viewModelOnGetCodeClick = viewModel.onGetCodeClick;
                            // read viewModel.onPasswordEyeClick
                            viewModelOnPasswordEyeClick = viewModel.onPasswordEyeClick;
                        }
                }
                if ((dirtyFlags & 0x64L) != 0) {


                        if (viewModel != null) {
                            // read viewModel.countryCodeObservable
                            viewModelCountryCodeObservable = viewModel.countryCodeObservable;
                        }
                    updateRegistration(2, viewModelCountryCodeObservable);


                    if (viewModelCountryCodeObservable != null) {
                        // read viewModel.countryCodeObservable.get()
                        jhTvCountryCodeAndroidTextString = viewModelCountryCodeObservable.get();
                    }
                }
                if ((dirtyFlags & 0x68L) != 0) {


                        if (viewModel != null) {
                            // read viewModel.phoneObservable
                            viewModelPhoneObservable = viewModel.phoneObservable;
                        }
                    updateRegistration(3, viewModelPhoneObservable);


                    if (viewModelPhoneObservable != null) {
                        // read viewModel.phoneObservable.get()
                        mboundView2AndroidTextString = viewModelPhoneObservable.get();
                    }
                }
                if ((dirtyFlags & 0x70L) != 0) {


                        if (viewModel != null) {
                            // read viewModel.verificationCodeObservable
                            viewModelVerificationCodeObservable = viewModel.verificationCodeObservable;
                        }
                    updateRegistration(4, viewModelVerificationCodeObservable);


                    if (viewModelVerificationCodeObservable != null) {
                        // read viewModel.verificationCodeObservable.get()
                        jhEditCodeAndroidTextString = viewModelVerificationCodeObservable.get();
                    }
                }
        }
        // Apply phase: each write uses the same mask as its read, so a local is only used after it
        // was filled in this pass, or left null when the view model or observable is null.
        if ((dirtyFlags & 0x70L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.jhEditCode, jhEditCodeAndroidTextString);
        }
        if ((dirtyFlags & 0x40L) != 0) {

            // These watchers route each text change to the matching inverse listener and pass no
            // before- or on-change callbacks.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.jhEditCode, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, jhEditCodeandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.jhEditPassword, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, jhEditPasswordandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.mboundView2, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, mboundView2androidTextAttrChanged);
        }
        if ((dirtyFlags & 0x61L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.jhEditPassword, viewModelPasswordObservableGet);
        }
        if ((dirtyFlags & 0x60L) != 0) {

            com.velvonex.mvvm.binding.viewadapter.view.ViewAdapter.onClickCommand(this.jhGetVerificationCode, viewModelOnGetCodeClick, false);
            // The header receives this screen's view model in the same group as the click
            // commands, so it follows view model swaps.
            this.jhHeadTitle.setViewModel(viewModel);
            com.velvonex.mvvm.binding.viewadapter.view.ViewAdapter.onClickCommand(this.jhPasswordEyeImg, viewModelOnPasswordEyeClick, false);
            com.velvonex.mvvm.binding.viewadapter.view.ViewAdapter.onClickCommand(this.jhPhoneRegister, viewModelOnRegisterClick, false);
            com.velvonex.mvvm.binding.viewadapter.view.ViewAdapter.onClickCommand(this.jhTvCountryCode, viewModelOnCountryCodeClick, false);
        }
        if ((dirtyFlags & 0x64L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.jhTvCountryCode, jhTvCountryCodeAndroidTextString);
        }
        if ((dirtyFlags & 0x68L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, mboundView2AndroidTextString);
        }
        // Runs the header's pending bindings after this binding's own writes.
        executeBindingsOn(jhHeadTitle);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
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
