/*
 * Connects the login screen's views to an OfficialLoginViewModel, in both directions for the email
 * and password fields. Dirty bits record what changed: password 0x1, header 0x2, account list 0x4,
 * user name 0x8, a new view model 0x10 and a full refresh 0x20. Setters and observable callbacks
 * set bits and request a rebind. executeBindings then snapshots the bits, rereads only the values
 * their masks select and pushes them into the matching views. Text edits flow back through two
 * InverseBindingListeners, and the included header binding is invalidated, checked and executed
 * alongside this one.
 */
package com.velvonex.sdk.core.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.velvonex.sdk.core.BR;

public class JhOfficialLoginActivityBindingImpl extends JhOfficialLoginActivityBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // There are fourteen binding slots in all; the header layout is included in the root view
        // at slot 0, and its binding is stored at slot 9.
        sIncludes = new ViewDataBinding.IncludedLayouts(14);
        sIncludes.setIncludes(0, 
            new String[] {"jh_head_view"},
            new int[] {9},
            new int[] {com.velvonex.sdk.core.R.layout.jh_head_view});
        // Views with ids but no bound expressions are placed in slots 10 to 13 so they can still
        // be exposed as fields of the base class.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.velvonex.sdk.core.R.id.jh_tv, 10);
        sViewsWithIds.put(com.velvonex.sdk.core.R.id.jh_phone_layout, 11);
        sViewsWithIds.put(com.velvonex.sdk.core.R.id.jh_tv2, 12);
        sViewsWithIds.put(com.velvonex.sdk.core.R.id.jh_password_layout, 13);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    // Inverse Binding Event Handlers
    private androidx.databinding.InverseBindingListener jhEditPasswordandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        // Runs when the password field's text changes: it reads the current text and writes it
        // into viewModel.passwordObservable. Nothing is written if the view model or that field is
        // null.
        @Override
        public void onChange() {
            // Inverse of viewModel.passwordObservable.get()
            String passwordObservableGet = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(jhEditPassword);
            // viewModel.passwordObservable != null
            boolean viewModelPasswordObservableJavaLangObjectNull = false;
            // viewModel.passwordObservable
            androidx.databinding.ObservableField<java.lang.String> viewModelPasswordObservable = null;
            // viewModel
            com.velvonex.sdk.ui.viewModel.OfficialLoginViewModel viewModel = mViewModel;

            if ((viewModel) != (null)) {
                viewModelPasswordObservable = viewModel.passwordObservable;

                viewModelPasswordObservableJavaLangObjectNull = (viewModelPasswordObservable) != (null);
                if (viewModelPasswordObservableJavaLangObjectNull) {

                    // The set notifies with BR._all, which marks 0x1 and rebinds the same text
                    // back into the field; TextViewBindingAdapter.setText skips unchanged text,
                    // which stops the loop.
                    viewModelPasswordObservable.set(((java.lang.String) (passwordObservableGet)));
                }
            }
        }
    };
    private androidx.databinding.InverseBindingListener jhEmailandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        // Works like the password listener, but copies the email field's text into
        // viewModel.userNameObservable.
        @Override
        public void onChange() {
            // Inverse of viewModel.userNameObservable.get()
            String userNameObservableGet = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(jhEmail);
            // viewModel.userNameObservable != null
            boolean viewModelUserNameObservableJavaLangObjectNull = false;
            // viewModel.userNameObservable
            androidx.databinding.ObservableField<java.lang.String> viewModelUserNameObservable = null;
            // viewModel
            com.velvonex.sdk.ui.viewModel.OfficialLoginViewModel viewModel = mViewModel;

            if ((viewModel) != (null)) {
                viewModelUserNameObservable = viewModel.userNameObservable;

                viewModelUserNameObservableJavaLangObjectNull = (viewModelUserNameObservable) != (null);
                if (viewModelUserNameObservableJavaLangObjectNull) {

                    viewModelUserNameObservable.set(((java.lang.String) (userNameObservableGet)));
                }
            }
        }
    };

    public JhOfficialLoginActivityBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills the 14 slots using the layout's tags, the include table and the id
        // table.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private JhOfficialLoginActivityBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Four local fields are watched: password observable, header binding, account list and
        // user name observable, matching the cases in onFieldChange. The slot order here must
        // match the parameter order of the base constructor.
        super(bindingComponent, root, 4
            , (com.velvonex.sdk.ui.widget.PasswordEditTextNew) bindings[3]
            , (com.velvonex.sdk.ui.widget.EmailEditText) bindings[1]
            , (com.velvonex.sdk.ui.widget.VelvoNexTextView) bindings[5]
            , (com.velvonex.sdk.ui.widget.VelvoNexTextView) bindings[7]
            , (com.velvonex.sdk.ui.widget.VelvoNexTextView) bindings[6]
            , (com.velvonex.sdk.core.databinding.JhHeadViewBinding) bindings[9]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.RelativeLayout) bindings[13]
            , (android.widget.RelativeLayout) bindings[11]
            , (com.velvonex.sdk.ui.widget.MaxHeightRecyclerView) bindings[8]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[12]
            );
        this.jhEditPassword.setTag(null);
        this.jhEmail.setTag(null);
        this.jhEmailForgotPassword.setTag(null);
        this.jhEmailRegister.setTag(null);
        this.jhEnterGame.setTag(null);
        // Slot 9 holds a binding rather than a view, so it is linked as a contained binding
        // instead of having its tag cleared.
        setContainedBinding(this.jhHeadTitle);
        this.jhOldAccountImg.setTag(null);
        this.jhPasswordEyeImg.setTag(null);
        this.jhRecyclerView.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Starts with the full-refresh bit, so the watchers, the layout manager and all values are
        // applied on the first pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x20 is in every read mask, so all values are reread, and it is the only bit
                // that installs the text watchers and the layout manager.
                mDirtyFlags = 0x20L;
        }
        // The header keeps its own flags, so it has to be invalidated separately.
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
        // Pending work in the header counts as pending work for the whole screen.
        if (jhHeadTitle.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only BR.viewModel is accepted and other ids return false. A value of another type throws
        // ClassCastException.
        if (BR.viewModel == variableId) {
            setViewModel((com.velvonex.sdk.ui.viewModel.OfficialLoginViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.velvonex.sdk.ui.viewModel.OfficialLoginViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x10 is in every read mask, so a new view model rereads every value and moves
            // each observable registration to the new model's fields.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @android.annotation.SuppressLint("RestrictedApi")
    @Override
    public void setLifecycleOwner(androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // Forwards the owner so the header binding uses the same lifecycle owner as this one.
        super.setLifecycleOwner(lifecycleOwner);
        jhHeadTitle.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Each case casts the object to the type watched in that slot and sets that slot's dirty
        // bit; unknown slots return false and cause no rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelPasswordObservable((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeJhHeadTitle((com.velvonex.sdk.core.databinding.JhHeadViewBinding) object, fieldId);
            case 2 :
                return onChangeViewModelRecyclerViewItems((androidx.databinding.ObservableList<com.velvonex.sdk.ui.viewModel.OldOfficialItemViewModel>) object, fieldId);
            case 3 :
                return onChangeViewModelUserNameObservable((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelPasswordObservable(androidx.databinding.ObservableField<java.lang.String> ViewModelPasswordObservable, int fieldId) {
        // Only whole-object changes, which ObservableField.set reports as BR._all, mark the
        // password dirty; returning true asks for a rebind.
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
    private boolean onChangeViewModelRecyclerViewItems(androidx.databinding.ObservableList<com.velvonex.sdk.ui.viewModel.OldOfficialItemViewModel> ViewModelRecyclerViewItems, int fieldId) {
        // A list change reported as BR._all sets 0x4, which refreshes both the recycler adapter
        // and the visibility of the old-account image.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelUserNameObservable(androidx.databinding.ObservableField<java.lang.String> ViewModelUserNameObservable, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reading and clearing under the lock means changes made while the views update set
            // new bits and lead to another pass rather than being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.velvonex.mvvm.binding.command.BindingCommand jhEmailForgotPasswordandroidOnClickCommand = null;
        com.velvonex.mvvm.binding.command.BindingCommand jhPasswordEyeImgandroidOnClickCommand = null;
        com.velvonex.mvvm.binding.command.BindingCommand jhOldAccountImgandroidOnClickCommand = null;
        com.velvonex.mvvm.binding.command.BindingCommand jhEmailRegisterandroidOnClickCommand = null;
        com.velvonex.sdk.ui.viewModel.OfficialLoginViewModel viewModel = mViewModel;
        androidx.databinding.ObservableField<java.lang.String> viewModelPasswordObservable = null;
        java.lang.String viewModelPasswordObservableGet = null;
        boolean jhOldAccountImgRecyclerViewItemsSizeInt0 = false;
        int recyclerViewItemsSize = 0;
        com.velvonex.mvvm.binding.command.BindingCommand jhEnterGameandroidOnClickCommand = null;
        me.tatarka.bindingcollectionadapter2.ItemBinding<com.velvonex.sdk.ui.viewModel.OldOfficialItemViewModel> viewModelRecyclerViewRecyclerViewBinding = null;
        java.lang.String viewModelUserNameObservableGet = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelUserNameObservable = null;
        androidx.databinding.ObservableList<com.velvonex.sdk.ui.viewModel.OldOfficialItemViewModel> viewModelRecyclerViewItems = null;

        // 0x3f covers every bit, and each block below reads only the values its own mask selects.
        if ((dirtyFlags & 0x3fL) != 0) {


            // Mask 0x31 covers a password change, a new view model or a full refresh.
            if ((dirtyFlags & 0x31L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.passwordObservable
                        viewModelPasswordObservable = viewModel.passwordObservable;
                    }
                    // Moves the watch on slot 0 to the current password observable, or drops it
                    // when the model or field is null, so an observable the model no longer holds
                    // stops triggering rebinds.
                    updateRegistration(0, viewModelPasswordObservable);


                    if (viewModelPasswordObservable != null) {
                        // read viewModel.passwordObservable.get()
                        viewModelPasswordObservableGet = viewModelPasswordObservable.get();
                    }
            }
            // Click commands are plain fields rather than observables, so they are reread only for
            // a new view model or a full refresh.
            if ((dirtyFlags & 0x30L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.onForgotPasswordClick
                        jhEmailForgotPasswordandroidOnClickCommand = viewModel.onForgotPasswordClick;
                        // read viewModel.onPasswordEyeClick
                        jhPasswordEyeImgandroidOnClickCommand = viewModel.onPasswordEyeClick;
                        // read viewModel.onOldAccountClick
                        jhOldAccountImgandroidOnClickCommand = viewModel.onOldAccountClick;
                        // read viewModel.onRegisterClick
                        jhEmailRegisterandroidOnClickCommand = viewModel.onRegisterClick;
                        // read viewModel.onEnterGameClick
                        jhEnterGameandroidOnClickCommand = viewModel.onEnterGameClick;
                    }
            }
            if ((dirtyFlags & 0x34L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.recyclerViewBinding
                        viewModelRecyclerViewRecyclerViewBinding = viewModel.recyclerViewBinding;
                        // read viewModel.recyclerViewItems
                        viewModelRecyclerViewItems = viewModel.recyclerViewItems;
                    }
                    // Watching the current list in slot 2 lets list changes set bit 0x4 without a
                    // new view model.
                    updateRegistration(2, viewModelRecyclerViewItems);


                    if (viewModelRecyclerViewItems != null) {
                        // read viewModel.recyclerViewItems.size()
                        recyclerViewItemsSize = viewModelRecyclerViewItems.size();
                    }


                    // read viewModel.recyclerViewItems.size() > 0
                    jhOldAccountImgRecyclerViewItemsSizeInt0 = (recyclerViewItemsSize) > (0);
            }
            if ((dirtyFlags & 0x38L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.userNameObservable
                        viewModelUserNameObservable = viewModel.userNameObservable;
                    }
                    // Uses the same registration pattern for the user name in slot 3, so later set
                    // calls mark bit 0x8.
                    updateRegistration(3, viewModelUserNameObservable);


                    if (viewModelUserNameObservable != null) {
                        // read viewModel.userNameObservable.get()
                        viewModelUserNameObservableGet = viewModelUserNameObservable.get();
                    }
            }
        }
        // Example: when only the user name changed, the flags are 0x8, and 0x8 & 0x31 is 0 here.
        // Only the 0x38 block below runs, so just the email field is updated.
        if ((dirtyFlags & 0x31L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.jhEditPassword, viewModelPasswordObservableGet);
        }
        // Runs only on a full refresh, so the text watchers that feed the inverse listeners and
        // the linear layout manager are installed once per invalidation, not on every value
        // change.
        if ((dirtyFlags & 0x20L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.jhEditPassword, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, jhEditPasswordandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.jhEmail, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, jhEmailandroidTextAttrChanged);
            com.velvonex.mvvm.binding.viewadapter.recyclerview.ViewAdapter.setLayoutManager(this.jhRecyclerView, com.velvonex.mvvm.binding.viewadapter.recyclerview.LayoutManagers.linear());
        }
        if ((dirtyFlags & 0x38L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.jhEmail, viewModelUserNameObservableGet);
        }
        if ((dirtyFlags & 0x30L) != 0) {

            com.velvonex.mvvm.binding.viewadapter.view.ViewAdapter.onClickCommand(this.jhEmailForgotPassword, jhEmailForgotPasswordandroidOnClickCommand, false);
            com.velvonex.mvvm.binding.viewadapter.view.ViewAdapter.onClickCommand(this.jhEmailRegister, jhEmailRegisterandroidOnClickCommand, false);
            com.velvonex.mvvm.binding.viewadapter.view.ViewAdapter.onClickCommand(this.jhEnterGame, jhEnterGameandroidOnClickCommand, false);
            // The header receives this screen's view model directly, so it is rebound only when
            // the view model changes or a full refresh runs.
            this.jhHeadTitle.setViewModel(viewModel);
            com.velvonex.mvvm.binding.viewadapter.view.ViewAdapter.onClickCommand(this.jhOldAccountImg, jhOldAccountImgandroidOnClickCommand, false);
            com.velvonex.mvvm.binding.viewadapter.view.ViewAdapter.onClickCommand(this.jhPasswordEyeImg, jhPasswordEyeImgandroidOnClickCommand, false);
        }
        if ((dirtyFlags & 0x34L) != 0) {

            com.velvonex.mvvm.binding.viewadapter.view.ViewAdapter.isVisible(this.jhOldAccountImg, jhOldAccountImgRecyclerViewItemsSizeInt0);
            // The recycler receives the current item binding and list together, for a new view
            // model, a full refresh or a list change.
            me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapters.setAdapter(this.jhRecyclerView, viewModelRecyclerViewRecyclerViewBinding, viewModelRecyclerViewItems, null, null, null, null);
        }
        // Flushes the header's pending bindings after this screen's own updates.
        executeBindingsOn(jhHeadTitle);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.passwordObservable
        flag 1 (0x2L): jhHeadTitle
        flag 2 (0x4L): viewModel.recyclerViewItems
        flag 3 (0x8L): viewModel.userNameObservable
        flag 4 (0x10L): viewModel
        flag 5 (0x20L): null
    flag mapping end*/
}
