/*
 * Binds a phone-login screen's views to a PhoneLoginViewModel in both directions. Text from the
 * view model's password, phone and country-code ObservableFields is pushed into two edit fields
 * and the country-code label. Text watchers, attached once, push user edits back into the password
 * and phone fields. Changes are tracked as bits in one dirty-flag long, guarded by synchronizing
 * on this: setters and field-change callbacks set bits and request a rebind, and executeBindings
 * takes and clears the bits, then updates only the views whose bits are set. The included
 * head-view binding gets the same view model, lifecycle owner and invalidation, and it is executed
 * after this binding's own views.
 */
package com.velvonex.sdk.core.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.velvonex.sdk.core.BR;

/**
 * Concrete binding for the phone-login layout, whose views sit in 14 slots filled by mapBindings:
 * slot 0 is the root, slot 8 is the included head view, and slots 9 to 13 are views known only by
 * id.
 */
public class JhPhoneLoginActivityBindingImpl extends JhPhoneLoginActivityBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Sized to the same 14 slots as mapBindings; the root (slot 0) includes jh_head_view,
        // whose binding is stored in slot 8.
        sIncludes = new ViewDataBinding.IncludedLayouts(14);
        sIncludes.setIncludes(0, 
            new String[] {"jh_head_view"},
            new int[] {8},
            new int[] {com.velvonex.sdk.core.R.layout.jh_head_view});
        // Views that are reached only by their id and carry no binding expression; they are mapped
        // to slots 9 to 13 so the constructor can hand them to the base class.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.velvonex.sdk.core.R.id.jh_tv, 9);
        sViewsWithIds.put(com.velvonex.sdk.core.R.id.jh_phone_layout, 10);
        sViewsWithIds.put(com.velvonex.sdk.core.R.id.jh_country_line, 11);
        sViewsWithIds.put(com.velvonex.sdk.core.R.id.jh_tv2, 12);
        sViewsWithIds.put(com.velvonex.sdk.core.R.id.jh_password_layout, 13);
    }
    /**
     * Root layout from slot 0, kept privately because it is not among the views passed to the base
     * constructor.
     */
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    /**
     * Phone edit field from slot 2, also absent from the base constructor's arguments; both
     * directions of the phone binding use it.
     */
    @NonNull
    private final com.velvonex.sdk.ui.widget.EmailEditText mboundView2;
    // Inverse Binding Event Handlers
    private androidx.databinding.InverseBindingListener jhEditPasswordPhoneTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        // Runs on each text change of the password field and copies the current text into
        // viewModel.passwordObservable; if the view model or that field is null, the edit is
        // dropped. While slot 0 is registered, the set fires onFieldChange, which sets bit 0x1,
        // and the next pass writes the same text back, which setText then skips.
        @Override
        public void onChange() {
            // Inverse of viewModel.passwordObservable.get()
            //         is viewModel.passwordObservable.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(jhEditPasswordPhone);
            // localize variables for thread safety
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel
            com.velvonex.sdk.ui.viewModel.PhoneLoginViewModel viewModel = mViewModel;
            // viewModel.passwordObservable != null
            boolean viewModelPasswordObservableJavaLangObjectNull = false;
            // viewModel.passwordObservable
            androidx.databinding.ObservableField<java.lang.String> viewModelPasswordObservable = null;



            // Uses the local copy of mViewModel, so a concurrent setViewModel cannot swap the
            // object between this check and its use.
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
    /**
     * Mirror of the password listener for the phone field (mboundView2), writing into
     * viewModel.phoneObservable with the same null checks.
     */
    private androidx.databinding.InverseBindingListener phoneEditTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.phoneObservable.get()
            //         is viewModel.phoneObservable.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(mboundView2);
            // localize variables for thread safety
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel
            com.velvonex.sdk.ui.viewModel.PhoneLoginViewModel viewModel = mViewModel;
            // viewModel.phoneObservable != null
            boolean viewModelPhoneObservableJavaLangObjectNull = false;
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
     * mapBindings walks the root view and fills a 14-slot array using the layout tags, the include
     * map and the id map; the private constructor then takes views out of that array by slot.
     */
    public JhPhoneLoginActivityBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    @SuppressWarnings("unchecked")
    private JhPhoneLoginActivityBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 4 is the number of observed slots, matching onFieldChange cases 0 to 3. The slot
        // order below must line up with the base constructor's parameter order, or the casts fail
        // or views are swapped.
        super(bindingComponent, root, 4
            , (android.view.View) bindings[11]
            , (com.velvonex.sdk.ui.widget.PasswordEditTextNew) bindings[3]
            , (com.velvonex.sdk.ui.widget.VelvoNexTextView) bindings[6]
            , (com.velvonex.sdk.core.databinding.JhHeadViewBinding) bindings[8]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.RelativeLayout) bindings[13]
            , (com.velvonex.sdk.ui.widget.VelvoNexTextView) bindings[5]
            , (android.widget.RelativeLayout) bindings[10]
            , (com.velvonex.sdk.ui.widget.VelvoNexTextView) bindings[7]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[1]
            );
        // Clears the layout tag by which mapBindings found each bound view, so the tag no longer
        // sits on the view.
        this.jhEditPasswordPhone.setTag(null);
        this.jhEnterGame.setTag(null);
        // Attaches the head-view binding as a child of this one.
        setContainedBinding(this.jhHeadTitle);
        this.jhPasswordEyeImg.setTag(null);
        this.jhPhoneForgotPassword.setTag(null);
        this.jhPhoneRegister.setTag(null);
        this.jhTvCountryCode.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (com.velvonex.sdk.ui.widget.EmailEditText) bindings[2];
        this.mboundView2.setTag(null);
        // Stores this binding on the root, so a later bind call on the same view returns this
        // instance.
        setRootTag(root);
        // Sets the full-refresh bit and schedules the first binding pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x20 is the "null" bit of the flag map. Each mask executeBindings tests (0x3d,
                // 0x31, 0x20, 0x30, 0x34, 0x38) includes it, so every value is re-read and every
                // view refreshed. Assigning instead of ORing drops other bits, which 0x20 already
                // covers.
                mDirtyFlags = 0x20L;
        }
        // The head view is bound from the same model, so it is refreshed as a whole too.
        jhHeadTitle.invalidateAll();
        requestRebind();
    }

    /**
     * Reports pending work if any own bit is set or the included head binding still has unexecuted
     * changes.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (jhHeadTitle.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Only BR.viewModel is accepted; any other id returns false, so callers can tell the variable
     * is not used by this layout. A value of the wrong type fails the cast with
     * ClassCastException.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((com.velvonex.sdk.ui.viewModel.PhoneLoginViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Sets bit 0x10; since 0x10 is in masks 0x3d, 0x31, 0x30, 0x34 and 0x38, the next pass
     * re-reads every field and command of the new model. For example, 0x10 & 0x31 = 0x10, which is
     * non-zero.
     */
    @Override
    public void setViewModel(@Nullable com.velvonex.sdk.ui.viewModel.PhoneLoginViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    /**
     * Forwarded so the head-view binding observes with the same lifecycle owner as this one.
     */
    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        jhHeadTitle.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * localFieldId is the slot given to updateRegistration: 0 is the password, 1 the head title, 2
     * the country code and 3 the phone. Returning true tells the base class to schedule a rebind;
     * an unknown slot returns false.
     */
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
        }
        return false;
    }
    /**
     * Only BR._all, a change of the whole field value, marks bit 0x1; any other property id
     * returns false, so no rebind is requested.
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

    /**
     * The flags are copied and cleared under the lock, so a change arriving during this pass sets
     * fresh bits for the next pass instead of being lost. Values are read first, then the views
     * are written.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelPasswordObservableGet = null;
        com.velvonex.mvvm.binding.command.BindingCommand viewModelOnRegisterClick = null;
        com.velvonex.mvvm.binding.command.BindingCommand viewModelOnForgotPasswordClick = null;
        com.velvonex.mvvm.binding.command.BindingCommand viewModelOnCountryCodeClick = null;
        com.velvonex.mvvm.binding.command.BindingCommand viewModelOnEnterGameClick = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelPasswordObservable = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelCountryCodeObservable = null;
        java.lang.String viewModelPhoneObservableGet = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelPhoneObservable = null;
        com.velvonex.sdk.ui.viewModel.PhoneLoginViewModel viewModel = mViewModel;
        java.lang.String viewModelCountryCodeObservableGet = null;
        com.velvonex.mvvm.binding.command.BindingCommand viewModelOnPasswordEyeClick = null;

        // 0x3d is every bit except the head title's 0x2; a change of the head title alone skips
        // all reads and only runs executeBindingsOn below.
        if ((dirtyFlags & 0x3dL) != 0) {



                // read viewModel != null
                boolean viewModelJavaLangObjectNull = (viewModel) != (null);
                // read viewModel.passwordObservable != null
                boolean viewModelPasswordObservableJavaLangObjectNull = false;
            // 0x31 covers the password bit, the view-model bit and the full-refresh bit.
            // updateRegistration moves slot 0's listener to the current field, or drops it when
            // the field is null, so replacing the view model observes the new model's field.
            if ((dirtyFlags & 0x31L) != 0) {
                if (viewModelJavaLangObjectNull) {


                    viewModelPasswordObservable = viewModel.passwordObservable;
                }
                updateRegistration(0, viewModelPasswordObservable);

                    viewModelPasswordObservableJavaLangObjectNull = (viewModelPasswordObservable) != (null);
                    if (viewModelPasswordObservableJavaLangObjectNull) {




                        // When the view model or its field is null, the value stays null and that
                        // null is passed to setText.
                        viewModelPasswordObservableGet = viewModelPasswordObservable.get();
                    }
            }


            // The click commands are plain fields that are not observed, so they are re-read only
            // when the view model is replaced or everything is invalidated (0x30).
            if (((dirtyFlags & 0x30L) != 0) && viewModelJavaLangObjectNull) {

                    // read viewModel.onRegisterClick
                    viewModelOnRegisterClick = viewModel.onRegisterClick;
                    // read viewModel.onForgotPasswordClick
                    viewModelOnForgotPasswordClick = viewModel.onForgotPasswordClick;
                    // read viewModel.onCountryCodeClick
                    viewModelOnCountryCodeClick = viewModel.onCountryCodeClick;
                    // read viewModel.onEnterGameClick
                    viewModelOnEnterGameClick = viewModel.onEnterGameClick;
                    // read viewModel.onPasswordEyeClick
                    viewModelOnPasswordEyeClick = viewModel.onPasswordEyeClick;
            }


            // read viewModel.countryCodeObservable != null
            boolean viewModelCountryCodeObservableJavaLangObjectNull = false;


            // Same pattern as the password block, for the country code in slot 2 (bit 0x4).
            if ((dirtyFlags & 0x34L) != 0) {
                if (viewModelJavaLangObjectNull) {


                    // read viewModel.countryCodeObservable
                    viewModelCountryCodeObservable = viewModel.countryCodeObservable;
                }
                updateRegistration(2, viewModelCountryCodeObservable);

                    viewModelCountryCodeObservableJavaLangObjectNull = (viewModelCountryCodeObservable) != (null);
                if (viewModelCountryCodeObservableJavaLangObjectNull) {




                        viewModelCountryCodeObservableGet = viewModelCountryCodeObservable.get();
                }
            }
            // read viewModel.phoneObservable != null
            boolean viewModelPhoneObservableJavaLangObjectNull = false;


            // Same pattern for the phone number in slot 3 (bit 0x8).
            if ((dirtyFlags & 0x38L) != 0) {
                if (viewModelJavaLangObjectNull) {


                    // read viewModel.phoneObservable
                    viewModelPhoneObservable = viewModel.phoneObservable;
                }
                updateRegistration(3, viewModelPhoneObservable);

                    viewModelPhoneObservableJavaLangObjectNull = (viewModelPhoneObservable) != (null);
                if (viewModelPhoneObservableJavaLangObjectNull) {




                        viewModelPhoneObservableGet = viewModelPhoneObservable.get();
                }
            }
        }
        if ((dirtyFlags & 0x31L) != 0) {

            // TextViewBindingAdapter.setText skips the write when the text is unchanged, which
            // keeps it from looping with the inverse listener that fired the change.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.jhEditPasswordPhone, viewModelPasswordObservableGet);
        }
        // The watchers are attached only on a full refresh. They stay on the views across
        // view-model swaps, because the listeners read mViewModel at the moment of each edit.
        if ((dirtyFlags & 0x20L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.jhEditPasswordPhone, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, jhEditPasswordPhoneTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.mboundView2, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, phoneEditTextAttrChanged);
        }
        if ((dirtyFlags & 0x30L) != 0) {

            com.velvonex.mvvm.binding.viewadapter.view.ViewAdapter.onClickCommand(this.jhEnterGame, viewModelOnEnterGameClick, false);
            // The head view is bound to this same PhoneLoginViewModel instance.
            this.jhHeadTitle.setViewModel(viewModel);
            com.velvonex.mvvm.binding.viewadapter.view.ViewAdapter.onClickCommand(this.jhPasswordEyeImg, viewModelOnPasswordEyeClick, false);
            com.velvonex.mvvm.binding.viewadapter.view.ViewAdapter.onClickCommand(this.jhPhoneForgotPassword, viewModelOnForgotPasswordClick, false);
            com.velvonex.mvvm.binding.viewadapter.view.ViewAdapter.onClickCommand(this.jhPhoneRegister, viewModelOnRegisterClick, false);
            com.velvonex.mvvm.binding.viewadapter.view.ViewAdapter.onClickCommand(this.jhTvCountryCode, viewModelOnCountryCodeClick, false);
        }
        if ((dirtyFlags & 0x34L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.jhTvCountryCode, viewModelCountryCodeObservableGet);
        }
        if ((dirtyFlags & 0x38L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, viewModelPhoneObservableGet);
        }
        // Runs the child's pass after this one, so the view model just given to the head title is
        // applied in the same pass.
        executeBindingsOn(jhHeadTitle);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.passwordObservable
        flag 1 (0x2L): jhHeadTitle
        flag 2 (0x4L): viewModel.countryCodeObservable
        flag 3 (0x8L): viewModel.phoneObservable
        flag 4 (0x10L): viewModel
        flag 5 (0x20L): null
    flag mapping end*/
}
