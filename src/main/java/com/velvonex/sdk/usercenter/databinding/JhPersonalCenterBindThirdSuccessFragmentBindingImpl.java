/*
 * Binds the views of one screen to a PersonalCenterBindThirdSuccessViewModel. The screen has a
 * nickname label, an unbind view, a tip text, an icon image, a wait overlay and an included
 * header. setViewModel, observable changes reported through onFieldChange, and invalidateAll each
 * set bits in mDirtyFlags and request a rebind. executeBindings then takes and clears those bits,
 * re-reads only the fields whose bits are set, re-registers listeners on them and pushes the
 * values into the views. Three inverse listeners copy text from the nickname, unbind and tip views
 * back into their observables. The header and wait-view includes are invalidated, re-bound and
 * given the lifecycle owner together with this binding.
 */
package com.velvonex.sdk.usercenter.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.velvonex.sdk.core.R;
import com.velvonex.sdk.usercenter.BR;

public class JhPersonalCenterBindThirdSuccessFragmentBindingImpl extends JhPersonalCenterBindThirdSuccessFragmentBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // There are seven binding slots. The root at slot 0 contains two include tags, and their
        // bindings go into slot 5 (header) and slot 6 (wait view).
        sIncludes = new ViewDataBinding.IncludedLayouts(7);
        sIncludes.setIncludes(0, 
            new String[] {"jh_personal_center_head_view", "jh_wait_view"},
            new int[] {5, 6},
            new int[] {R.layout.jh_personal_center_head_view,
                R.layout.jh_wait_view});
        // No view is located by id, so every slot is filled from binding tags or from the two
        // includes.
        sViewsWithIds = null;
    }
    /**
     * This holds the wait-view include binding from slot 6, not the root view; the root is jhRoot
     * at slot 0.
     */
    @NonNull
    private final com.velvonex.sdk.core.databinding.JhWaitViewBinding mboundView0;
    @NonNull
    private final android.widget.ImageView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView3;

    public JhPersonalCenterBindThirdSuccessFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root and fills a 7-element array indexed by slot, with tagged
        // views in their slots and the include bindings in slots 5 and 6.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private JhPersonalCenterBindThirdSuccessFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The value 6 is the number of local observable ids, matching cases 0 to 5 in
        // onFieldChange. The array slots are cast into the typed fields held by the base class.
        super(bindingComponent, root, 6
            , (com.velvonex.sdk.core.databinding.JhPersonalCenterHeadViewBinding) bindings[5]
            , (com.velvonex.sdk.ui.widget.VelvoNexTextView) bindings[2]
            , (android.widget.RelativeLayout) bindings[0]
            , (com.velvonex.sdk.ui.widget.VelvoNexTextView) bindings[4]
            );
        // These lines clear the binding tags that mapBindings used to find these views.
        this.jhNikeName.setTag(null);
        this.jhRoot.setTag(null);
        this.jhUnBind.setTag(null);
        this.mboundView0 = (com.velvonex.sdk.core.databinding.JhWaitViewBinding) bindings[6];
        // Registering the include as contained makes this binding its parent, so the include's
        // changes and rebinds go through this binding.
        setContainedBinding(this.mboundView0);
        this.mboundView1 = (android.widget.ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        setContainedBinding(this.jhHeadLayout);
        // The root view is tagged with this binding so the binding can be looked up from the view
        // later.
        setRootTag(root);
        // The binding starts with everything pending, so the first executeBindings fills every
        // view and attaches the text watchers.
        invalidateAll();
    }

    /**
     * Only flag 7 (0x80) is set. Every mask tested in executeBindings contains 0x80, so this one
     * bit forces a full pass, including the text-watcher setup that no other flag reaches. Both
     * includes are invalidated too before a rebind is requested.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 128L;
        }
        jhHeadLayout.invalidateAll();
        mboundView0.invalidateAll();
        requestRebind();
    }

    /**
     * Pending work is reported if any dirty bit is set here or if either include still has pending
     * bindings of its own. This binding's flags are checked under the same lock that
     * executeBindings uses.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (jhHeadLayout.hasPendingBindings()) {
            return true;
        }
        if (mboundView0.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Only BR.viewModel is accepted, and any other id returns false. A value that is not a
     * PersonalCenterBindThirdSuccessViewModel makes the cast throw ClassCastException, while null
     * is passed through.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((com.velvonex.sdk.usercenter.viewModel.PersonalCenterBindThirdSuccessViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * The model is stored first, then flag 6 (0x40) is set. Every per-field mask in
     * executeBindings includes 0x40, so a new model re-reads all of its fields, but the 0x80-only
     * watcher block is skipped. A null model is accepted and makes every read come out as null or
     * 0.
     */
    @Override
    public void setViewModel(@Nullable com.velvonex.sdk.usercenter.viewModel.PersonalCenterBindThirdSuccessViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 64L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    /**
     * The owner is passed down to both includes so they observe under the same lifecycle as this
     * binding.
     */
    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        jhHeadLayout.setLifecycleOwner(lifecycleOwner);
        mboundView0.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * Each local observable id maps to its own dirty bit, with id n setting 1<<n. For example, id
     * 3 (nikeNameObservable) sets 0x8 and id 5 sets 0x20. Ids outside 0 to 5 return false, so no
     * rebind follows.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelTextTipObservable((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeJhHeadLayout((com.velvonex.sdk.core.databinding.JhPersonalCenterHeadViewBinding) object, fieldId);
            case 2 :
                return onChangeViewModelLoadViewVisibleObservable((androidx.databinding.ObservableInt) object, fieldId);
            case 3 :
                return onChangeViewModelNikeNameObservable((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 4 :
                return onChangeViewModelIconObservable((androidx.databinding.ObservableField<java.lang.Integer>) object, fieldId);
            case 5 :
                return onChangeViewModelUnBindBtnTextObservable((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    /**
     * This handler, like the others below, marks its bit and returns true only for a BR._all
     * notification. Any other fieldId is ignored and returns false.
     */
    private boolean onChangeViewModelTextTipObservable(androidx.databinding.ObservableField<java.lang.String> ViewModelTextTipObservable, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * The header include's change under id 1 sets 0x2. 0x2 is outside every value mask, so this
     * bit alone leads only to executeBindingsOn(jhHeadLayout).
     */
    private boolean onChangeJhHeadLayout(com.velvonex.sdk.core.databinding.JhPersonalCenterHeadViewBinding JhHeadLayout, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x4 drives the wait view's setVisibility in executeBindings.
     */
    private boolean onChangeViewModelLoadViewVisibleObservable(androidx.databinding.ObservableInt ViewModelLoadViewVisibleObservable, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelNikeNameObservable(androidx.databinding.ObservableField<java.lang.String> ViewModelNikeNameObservable, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelIconObservable(androidx.databinding.ObservableField<java.lang.Integer> ViewModelIconObservable, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelUnBindBtnTextObservable(androidx.databinding.ObservableField<java.lang.String> ViewModelUnBindBtnTextObservable, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and cleared under the lock. A change that arrives during this pass
        // sets fresh bits and triggers another pass, so it is not lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelTextTipObservableGet = null;
        // This stays 0 when the model or the observable is null. 0 is View.VISIBLE, so the wait
        // view is shown in that case.
        int androidxDatabindingViewDataBindingSafeUnboxViewModelLoadViewVisibleObservableGet = 0;
        java.lang.String viewModelUnBindBtnTextObservableGet = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelNikeNameObservable = null;
        java.lang.String viewModelNikeNameObservableGet = null;
        androidx.databinding.ObservableInt viewModelLoadViewVisibleObservable = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelTextTipObservable = null;
        androidx.databinding.ObservableField<java.lang.Integer> viewModelIconObservable = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelUnBindBtnTextObservable = null;
        java.lang.Integer viewModelIconObservableGet = null;
        // The field is read once into a local so that every read in this pass uses the same model.
        com.velvonex.sdk.usercenter.viewModel.PersonalCenterBindThirdSuccessViewModel viewModel = mViewModel;
        com.velvonex.mvvm.binding.command.BindingCommand viewModelOnUnBindClick = null;

        // 0xfd is every bit except 0x2 (the header include). When only 0x2 is set, no view-model
        // field is read.
        if ((dirtyFlags & 0xfdL) != 0) {


            // Each field mask combines 0x80 (invalidateAll), 0x40 (new model) and the field's own
            // bit. For example, 0xc1 = 0x80|0x40|0x1, so a change to textTipObservable alone
            // re-reads only this field.
            if ((dirtyFlags & 0xc1L) != 0) {

                    if (viewModel != null) {
                        // read ViewModel.textTipObservable
                        viewModelTextTipObservable = viewModel.textTipObservable;
                    }
                    // This re-registers local id 0 on the current observable, so its later changes
                    // reach onFieldChange case 0. A null observable leaves nothing registered
                    // under that id.
                    updateRegistration(0, viewModelTextTipObservable);


                    if (viewModelTextTipObservable != null) {
                        // read ViewModel.textTipObservable.get()
                        viewModelTextTipObservableGet = viewModelTextTipObservable.get();
                    }
            }
            if ((dirtyFlags & 0xc4L) != 0) {

                    if (viewModel != null) {
                        // read ViewModel.loadViewVisibleObservable
                        viewModelLoadViewVisibleObservable = viewModel.loadViewVisibleObservable;
                    }
                    // The same pattern applies here: local id 2 matches bit 0x4 and case 2, and
                    // get() yields an int rather than a boxed value.
                    updateRegistration(2, viewModelLoadViewVisibleObservable);


                    if (viewModelLoadViewVisibleObservable != null) {
                        // read ViewModel.loadViewVisibleObservable.get()
                        androidxDatabindingViewDataBindingSafeUnboxViewModelLoadViewVisibleObservableGet = viewModelLoadViewVisibleObservable.get();
                    }
            }
            if ((dirtyFlags & 0xc8L) != 0) {

                    if (viewModel != null) {
                        // read ViewModel.nikeNameObservable
                        viewModelNikeNameObservable = viewModel.nikeNameObservable;
                    }
                    // Local id 3 matches bit 0x8 and case 3 in onFieldChange.
                    updateRegistration(3, viewModelNikeNameObservable);


                    if (viewModelNikeNameObservable != null) {
                        // read ViewModel.nikeNameObservable.get()
                        viewModelNikeNameObservableGet = viewModelNikeNameObservable.get();
                    }
            }
            if ((dirtyFlags & 0xd0L) != 0) {

                    if (viewModel != null) {
                        // read ViewModel.iconObservable
                        viewModelIconObservable = viewModel.iconObservable;
                    }
                    // Local id 4 matches bit 0x10. The Integer read below may stay null.
                    updateRegistration(4, viewModelIconObservable);


                    if (viewModelIconObservable != null) {
                        // read ViewModel.iconObservable.get()
                        viewModelIconObservableGet = viewModelIconObservable.get();
                    }
            }
            if ((dirtyFlags & 0xe0L) != 0) {

                    if (viewModel != null) {
                        // read ViewModel.unBindBtnTextObservable
                        viewModelUnBindBtnTextObservable = viewModel.unBindBtnTextObservable;
                    }
                    // Local id 5 matches bit 0x20 and case 5.
                    updateRegistration(5, viewModelUnBindBtnTextObservable);


                    if (viewModelUnBindBtnTextObservable != null) {
                        // read ViewModel.unBindBtnTextObservable.get()
                        viewModelUnBindBtnTextObservableGet = viewModelUnBindBtnTextObservable.get();
                    }
            }
            // onUnBindClick is read as a plain field with no registration, so it is re-read only
            // when the model is replaced or the bindings are invalidated.
            if ((dirtyFlags & 0xc0L) != 0) {



                    if (viewModel != null) {
                        // read ViewModel.onUnBindClick
                        viewModelOnUnBindClick = viewModel.onUnBindClick;
                    }
            }
        }
        // The header include receives the same view model, and the click command is bound to the
        // unbind view. Either value may be null.
        if ((dirtyFlags & 0xc0L) != 0) {

            this.jhHeadLayout.setViewModel(viewModel);
            com.velvonex.mvvm.binding.viewadapter.view.ViewAdapter.onClickCommand(this.jhUnBind, viewModelOnUnBindClick, false);
        }
        // The nickname text is set from the value read above, which is null when the model or
        // observable is missing.
        if ((dirtyFlags & 0xc8L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.jhNikeName, viewModelNikeNameObservableGet);
        }
        // This runs only when 0x80 is set, that is after construction or invalidateAll. The three
        // inverse listeners are attached as after-text-changed watchers here, so they are not
        // attached again on each model change.
        if ((dirtyFlags & 0x80L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.jhNikeName, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, jhNikeNameandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.jhUnBind, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, jhUnBindandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.mboundView3, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, mboundView3androidTextAttrChanged);
        }
        if ((dirtyFlags & 0xe0L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.jhUnBind, viewModelUnBindBtnTextObservableGet);
        }
        if ((dirtyFlags & 0xc4L) != 0) {

            // The visibility int is applied to the wait include's root view, not to a view of this
            // layout.
            this.mboundView0.getRoot().setVisibility(androidxDatabindingViewDataBindingSafeUnboxViewModelLoadViewVisibleObservableGet);
        }
        if ((dirtyFlags & 0xd0L) != 0) {

            // The icon value is passed on as is, null included, when the model or observable is
            // missing.
            com.velvonex.mvvm.binding.viewadapter.image.ViewAdapter.setImageId(this.mboundView1, viewModelIconObservableGet);
        }
        if ((dirtyFlags & 0xc1L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, viewModelTextTipObservableGet);
        }
        // The pending bindings of both includes run after this binding's values are applied, so
        // the header sees its new view model in the same pass.
        executeBindingsOn(jhHeadLayout);
        executeBindingsOn(mboundView0);
    }
    /**
     * This is the two-way path for the nickname. It reads the view's current text and writes it
     * into nikeNameObservable, and nothing is written when the model or the observable is null.
     */
    private androidx.databinding.InverseBindingListener jhNikeNameandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of ViewModel.nikeNameObservable.get()
            //         is ViewModel.nikeNameObservable.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(jhNikeName);
            // localize variables for thread safety
            // ViewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // ViewModel
            com.velvonex.sdk.usercenter.viewModel.PersonalCenterBindThirdSuccessViewModel viewModel = mViewModel;
            // ViewModel.nikeNameObservable != null
            boolean viewModelNikeNameObservableJavaLangObjectNull = false;
            androidx.databinding.ObservableField<java.lang.String> viewModelNikeNameObservable = null;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {

                // ViewModel.nikeNameObservable
                viewModelNikeNameObservable = viewModel.nikeNameObservable;

                viewModelNikeNameObservableJavaLangObjectNull = (viewModelNikeNameObservable) != (null);
                if (viewModelNikeNameObservableJavaLangObjectNull) {




                    // When the value changes, set notifies the observable's listeners, which marks
                    // 0x8 through onFieldChange and requests a rebind.
                    viewModelNikeNameObservable.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * This is the same inverse path for the unbind view, writing its text into
     * unBindBtnTextObservable. It is guarded by the same two null checks.
     */
    private androidx.databinding.InverseBindingListener jhUnBindandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of ViewModel.unBindBtnTextObservable.get()
            //         is ViewModel.unBindBtnTextObservable.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(jhUnBind);
            // localize variables for thread safety
            // ViewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // ViewModel.unBindBtnTextObservable != null
            boolean viewModelUnBindBtnTextObservableJavaLangObjectNull = false;
            androidx.databinding.ObservableField<java.lang.String> viewModelUnBindBtnTextObservable = null;
            // ViewModel
            com.velvonex.sdk.usercenter.viewModel.PersonalCenterBindThirdSuccessViewModel viewModel = mViewModel;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {

                // ViewModel.unBindBtnTextObservable
                viewModelUnBindBtnTextObservable = viewModel.unBindBtnTextObservable;

                viewModelUnBindBtnTextObservableJavaLangObjectNull = (viewModelUnBindBtnTextObservable) != (null);
                if (viewModelUnBindBtnTextObservableJavaLangObjectNull) {




                    viewModelUnBindBtnTextObservable.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * This is the same inverse path for the tip view, writing its text into textTipObservable. It
     * is guarded by the same two null checks.
     */
    private androidx.databinding.InverseBindingListener mboundView3androidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of ViewModel.textTipObservable.get()
            //         is ViewModel.textTipObservable.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(mboundView3);
            // localize variables for thread safety
            // ViewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // ViewModel.textTipObservable != null
            boolean viewModelTextTipObservableJavaLangObjectNull = false;
            // ViewModel
            com.velvonex.sdk.usercenter.viewModel.PersonalCenterBindThirdSuccessViewModel viewModel = mViewModel;
            androidx.databinding.ObservableField<java.lang.String> viewModelTextTipObservable = null;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {

                // ViewModel.textTipObservable
                viewModelTextTipObservable = viewModel.textTipObservable;

                viewModelTextTipObservableJavaLangObjectNull = (viewModelTextTipObservable) != (null);
                if (viewModelTextTipObservableJavaLangObjectNull) {




                    viewModelTextTipObservable.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): ViewModel.textTipObservable
        flag 1 (0x2L): jhHeadLayout
        flag 2 (0x4L): ViewModel.loadViewVisibleObservable
        flag 3 (0x8L): ViewModel.nikeNameObservable
        flag 4 (0x10L): ViewModel.iconObservable
        flag 5 (0x20L): ViewModel.unBindBtnTextObservable
        flag 6 (0x40L): viewModel
        flag 7 (0x80L): null
    flag mapping end*/
}
