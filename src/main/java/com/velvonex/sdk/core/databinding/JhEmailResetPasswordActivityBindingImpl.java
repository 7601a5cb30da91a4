/*
 * Binds the email reset-password screen to an EmailResetPasswordViewModel. The three text inputs
 * are bound both ways; the click commands and the included header are bound one way. A long of
 * dirty bits records what changed: setViewModel, invalidateAll and callbacks from the observed
 * ObservableFields set bits, and requestRebind schedules a pass. executeBindings then copies and
 * clears the bits and refreshes only the views whose masks match. Typing flows back through the
 * three InverseBindingListener fields into the matching ObservableField, whose change callback
 * sets a bit for the next pass, while the included header binding is checked, invalidated and
 * executed along with this one.
 */
package com.velvonex.sdk.core.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;

import com.velvonex.sdk.core.BR;
import com.velvonex.sdk.ui.viewModel.EmailResetPasswordViewModel;
import com.velvonex.sdk.ui.widget.EmailEditText;

public class JhEmailResetPasswordActivityBindingImpl extends JhEmailResetPasswordActivityBinding {

    /**
     * Slot 0 of the layout includes the header layout, which is mapped into slot 7 of the 14-slot
     * bindings array.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Views that have an id but no binding expression, mapped to slots 8 to 13 so the base class
     * can expose them.
     */
    private static final SparseIntArray sViewsWithIds;
    /**
     * Two-way path for the password field: on each text change it copies the view's text into
     * viewModel.passwordObservable, and does nothing while the ViewModel or that field is null.
     * Setting the field fires its change callback, which marks bit 0x1 and brings the text back
     * through executeBindings.
     */
    private InverseBindingListener jhEditPasswordandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            String jhEditPasswordTextString = TextViewBindingAdapter.getTextString(jhEditPassword);
            EmailResetPasswordViewModel viewModel = mViewModel;

            boolean viewModelJavaLangObjectNull = false;

            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {

                ObservableField<String> passwordObservable = viewModel.passwordObservable;

                boolean passwordObservableJavaLangObjectNull = false;

                passwordObservableJavaLangObjectNull = (passwordObservable) != (null);
                if (passwordObservableJavaLangObjectNull) {
                    passwordObservable.set(((String) (jhEditPasswordTextString)));
                }
            }
        }
    };
    /**
     * Same two-way path for the email input in slot 1, writing into userNameObservable, whose
     * change marks bit 0x4.
     */
    private InverseBindingListener mboundView1androidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            String mboundView1TextString = TextViewBindingAdapter.getTextString(mboundView1);
            EmailResetPasswordViewModel viewModel = mViewModel;

            boolean viewModelJavaLangObjectNull = false;

            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {

                ObservableField<String> userNameObservable = viewModel.userNameObservable;

                boolean userNameObservableJavaLangObjectNull = false;

                userNameObservableJavaLangObjectNull = (userNameObservable) != (null);
                if (userNameObservableJavaLangObjectNull) {
                    userNameObservable.set(((String) (mboundView1TextString)));
                }
            }
        }
    };
    /**
     * Same two-way path for the code input in slot 2, writing into codeObservable, whose change
     * marks bit 0x8.
     */
    private InverseBindingListener mboundView2androidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            String mboundView2TextString = TextViewBindingAdapter.getTextString(mboundView2);
            EmailResetPasswordViewModel viewModel = mViewModel;

            boolean viewModelJavaLangObjectNull = false;

            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {

                ObservableField<String> codeObservable = viewModel.codeObservable;

                boolean codeObservableJavaLangObjectNull = false;

                codeObservableJavaLangObjectNull = (codeObservable) != (null);
                if (codeObservableJavaLangObjectNull) {
                    codeObservable.set(((String) (mboundView2TextString)));
                }
            }
        }
    };
    /**
     * Bits: 0x1 password, 0x2 header, 0x4 user name, 0x8 code, 0x10 ViewModel replaced, 0x20 full
     * rebind. It starts with every bit set until the constructor's invalidateAll resets it to
     * 0x20, and it is only touched inside synchronized(this).
     */
    private long mDirtyFlags = -1L;
    private final RelativeLayout mboundView0;
    private final EmailEditText mboundView1;
    private final EditText mboundView2;

    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(14);
        sIncludes.setIncludes(0,
                new String[]{"jh_head_view"},
                new int[]{7},
                new int[]{com.velvonex.sdk.core.R.layout.jh_head_view});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.velvonex.sdk.core.R.id.jh_tv, 8);
        sViewsWithIds.put(com.velvonex.sdk.core.R.id.jh_email_layout, 9);
        sViewsWithIds.put(com.velvonex.sdk.core.R.id.jh_tv2, 10);
        sViewsWithIds.put(com.velvonex.sdk.core.R.id.jh_code_layout, 11);
        sViewsWithIds.put(com.velvonex.sdk.core.R.id.jh_tv3, 12);
        sViewsWithIds.put(com.velvonex.sdk.core.R.id.jh_password_layout, 13);
    }

    /**
     * mapBindings walks the inflated tree and fills a 14-slot array from layout tags, the include
     * table and the id table, then passes it to the private constructor.
     */
    public JhEmailResetPasswordActivityBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }

    /**
     * The 4 passed up is the number of observed local slots, matching ids 0 to 3 in onFieldChange.
     */
    private JhEmailResetPasswordActivityBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 4
                , (android.widget.RelativeLayout) bindings[11]
                , (com.velvonex.sdk.ui.widget.PasswordEditTextNew) bindings[4]
                , (android.widget.RelativeLayout) bindings[9]
                , (com.velvonex.sdk.ui.widget.VelvoNexTextView) bindings[3]
                , (com.velvonex.sdk.core.databinding.JhHeadViewBinding) bindings[7]
                , (android.widget.ImageView) bindings[5]
                , (android.widget.RelativeLayout) bindings[13]
                , (com.velvonex.sdk.ui.widget.VelvoNexTextView) bindings[6]
                , (android.widget.TextView) bindings[8]
                , (android.widget.TextView) bindings[10]
                , (android.widget.TextView) bindings[12]
        );
        // Clears the tags that mapBindings used to locate these views.
        this.jhEditPassword.setTag(null);
        this.jhGetVerificationCode.setTag(null);
        // Registers the header binding as a child, so its changes reach onFieldChange as slot 1.
        setContainedBinding(this.jhHeadTitle);
        this.jhPasswordEyeImg.setTag(null);
        this.jhResetPassword.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (com.velvonex.sdk.ui.widget.EmailEditText) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.EditText) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);

        // Must run last, once every view field is assigned; the 0x20 bit makes the first pass set
        // all values and install the text watchers.
        invalidateAll();
    }

    /**
     * Pending if any own bit is set or the header still has work; the lock is released before the
     * header is asked.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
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
     * Overwrites rather than ORs the bits, because 0x20 alone selects every block in
     * executeBindings; the header is invalidated too before a pass is scheduled.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x20L;
        }
        jhHeadTitle.invalidateAll();
        requestRebind();
    }

    /**
     * Only BR.viewModel is accepted; any other id returns false so the caller knows the variable
     * was not taken, and a value of the wrong type fails at the cast.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((com.velvonex.sdk.ui.viewModel.EmailResetPasswordViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Stores the ViewModel before marking 0x10 so the next pass reads the new instance; with null,
     * that pass clears all bound texts and commands and drops the field registrations.
     */
    @Override
    public void setViewModel(com.velvonex.sdk.ui.viewModel.EmailResetPasswordViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        this.jhHeadTitle.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * Called when observed slot localFieldId changes; true means a bit was marked and a rebind is
     * due. Slot 1 is the header binding, the others are ViewModel fields.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeViewModelPasswordObservable((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1:
                return onChangeJhHeadTitle((com.velvonex.sdk.core.databinding.JhHeadViewBinding) object, fieldId);
            case 2:
                return onChangeViewModelUserNameObservable((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 3:
                return onChangeViewModelCodeObservable((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }

    /**
     * Only a whole-value change (BR._all, the id ObservableField.set reports) marks a bit; other
     * ids return false. The three helpers below follow the same rule with their own bits.
     */
    private boolean onChangeViewModelPasswordObservable(androidx.databinding.ObservableField<java.lang.String> ViewModelPasswordObservable, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 0x2 is in none of the masks in executeBindings; the header refreshes itself through
     * executeBindingsOn.
     */
    private boolean onChangeJhHeadTitle(com.velvonex.sdk.core.databinding.JhHeadViewBinding JhHeadTitle, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelUserNameObservable(androidx.databinding.ObservableField<java.lang.String> ViewModelUserNameObservable, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelCodeObservable(androidx.databinding.ObservableField<java.lang.String> ViewModelCodeObservable, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    /**
     * Copies and clears the bits under the lock, so a change that lands during the pass marks bits
     * for the next one. Each mask is a field's own bit plus 0x10 and 0x20. For example, typing a
     * password sets only 0x1, which matches 0x31 but not 0x30, 0x34 or 0x38, so only
     * jhEditPassword gets new text.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelPasswordObservableGet = null;
        com.velvonex.mvvm.binding.command.BindingCommand viewModelOnResetPasswordClick = null;
        com.velvonex.mvvm.binding.command.BindingCommand viewModelOnGetCodeClick = null;
        com.velvonex.mvvm.binding.command.BindingCommand viewModelOnPasswordEyeClick = null;
        com.velvonex.sdk.ui.viewModel.EmailResetPasswordViewModel viewModel = mViewModel;
        java.lang.String viewModelUserNameObservableGet = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelPasswordObservable = null;
        java.lang.String viewModelCodeObservableGet = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelUserNameObservable = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelCodeObservable = null;

        // 0x3d is the union of every mask below, so nothing is read when only the header bit 0x2
        // is set.
        if ((dirtyFlags & 0x3dL) != 0) {


            if ((dirtyFlags & 0x31L) != 0) {

                if (viewModel != null) {
                    // read ViewModel.passwordObservable
                    viewModelPasswordObservable = viewModel.passwordObservable;
                }
                // Points listener slot 0 at the current field, or removes it when the ViewModel is
                // null, so a replaced ViewModel's field stops marking bits.
                updateRegistration(0, viewModelPasswordObservable);


                if (viewModelPasswordObservable != null) {
                    // read ViewModel.passwordObservable.get()
                    viewModelPasswordObservableGet = viewModelPasswordObservable.get();
                }
            }
            // The commands are not observed, so they are re-read only when the ViewModel is
            // replaced or everything is invalidated.
            if ((dirtyFlags & 0x30L) != 0) {


                if (viewModel != null) {
                    // read ViewModel.onResetPasswordClick
                    viewModelOnResetPasswordClick = viewModel.onResetPasswordClick;
                    // read ViewModel.onGetCodeClick
                    viewModelOnGetCodeClick = viewModel.onGetCodeClick;
                    // read ViewModel.onPasswordEyeClick
                    viewModelOnPasswordEyeClick = viewModel.onPasswordEyeClick;
                }
            }
            if ((dirtyFlags & 0x34L) != 0) {

                if (viewModel != null) {
                    // read ViewModel.userNameObservable
                    viewModelUserNameObservable = viewModel.userNameObservable;
                }
                updateRegistration(2, viewModelUserNameObservable);


                if (viewModelUserNameObservable != null) {
                    // read ViewModel.userNameObservable.get()
                    viewModelUserNameObservableGet = viewModelUserNameObservable.get();
                }
            }
            if ((dirtyFlags & 0x38L) != 0) {

                if (viewModel != null) {
                    // read ViewModel.codeObservable
                    viewModelCodeObservable = viewModel.codeObservable;
                }
                updateRegistration(3, viewModelCodeObservable);


                if (viewModelCodeObservable != null) {
                    // read ViewModel.codeObservable.get()
                    viewModelCodeObservableGet = viewModelCodeObservable.get();
                }
            }
        }
        if ((dirtyFlags & 0x31L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.jhEditPassword, viewModelPasswordObservableGet);
        }
        // The listener fields never change, so the watchers are attached only on a full rebind,
        // which the constructor triggers once.
        if ((dirtyFlags & 0x20L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.jhEditPassword, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged) null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged) null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged) null, jhEditPasswordandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.mboundView1, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged) null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged) null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged) null, mboundView1androidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.mboundView2, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged) null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged) null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged) null, mboundView2androidTextAttrChanged);
        }
        // The header receives the same ViewModel through its BaseViewModel setter each time it is
        // replaced.
        if ((dirtyFlags & 0x30L) != 0) {

            com.velvonex.mvvm.binding.viewadapter.view.ViewAdapter.onClickCommand(this.jhGetVerificationCode, viewModelOnGetCodeClick, false);
            this.jhHeadTitle.setViewModel(viewModel);
            com.velvonex.mvvm.binding.viewadapter.view.ViewAdapter.onClickCommand(this.jhPasswordEyeImg, viewModelOnPasswordEyeClick, false);
            com.velvonex.mvvm.binding.viewadapter.view.ViewAdapter.onClickCommand(this.jhResetPassword, viewModelOnResetPasswordClick, false);
        }
        if ((dirtyFlags & 0x34L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, viewModelUserNameObservableGet);
        }
        if ((dirtyFlags & 0x38L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, viewModelCodeObservableGet);
        }
        // Runs after this binding's own updates, so the header sees the ViewModel just passed to
        // it in the same pass.
        executeBindingsOn(jhHeadTitle);
    }

}
