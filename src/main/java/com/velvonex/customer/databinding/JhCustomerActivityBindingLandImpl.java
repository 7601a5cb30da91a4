/*
 * Binds a CustomerViewModel to the views of the customer layout and refreshes them on demand.
 * Model replacement and changes in the two watched observables turn into bits in mDirtyFlags and a
 * rebind request. executeBindings then snapshots and clears the bits and updates only the views
 * tied to each one. The EditText is two-way: an inverse listener writes typed text into
 * inputEdObservable, whose change returns through the same flags. The included header binding
 * shares the invalidation, lifecycle owner, view model and rebind of this one.
 */
package com.velvonex.customer.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;

import com.velvonex.customer.BR;
import com.velvonex.customer.R;
import com.velvonex.customer.viewModel.CustomerViewModel;

public class JhCustomerActivityBindingLandImpl extends JhCustomerActivityBinding {
    /**
     * Tells mapBindings that the root, slot 0, includes jh_personal_center_head_view in slot 8, so
     * that slot holds the nested binding rather than a View.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;

    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static  {
        sIncludes = new ViewDataBinding.IncludedLayouts(12);
        sIncludes.setIncludes(0, new String[] {"jh_personal_center_head_view"}, new int[] {8}, new int[] {R.layout.jh_personal_center_head_view});
        // Slots 9, 10 and 11 are filled by looking views up by id; together with slots 0 to 7 and
        // the include they make the 12 entries passed to mapBindings.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.jh_msg_recyclerView, 9);
        sViewsWithIds.put(R.id.jh_layout, 10);
        sViewsWithIds.put(R.id.jh_pic_recycler, 11);
    }

    /**
     * Copies jhInputEd's text into viewModel.inputEdObservable on each change, once the text
     * watcher is installed. A null model or null observable makes the edit a no-op. The set
     * triggers onFieldChange slot 1, flag 0x2, so the same text is pushed back to the EditText on
     * the next pass.
     */
    private InverseBindingListener jhInputEdandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.inputEdObservable.get()
            //         is viewModel.inputEdObservable.set((java.lang.String) callbackArg_0)
            String callbackArg_0 = TextViewBindingAdapter.getTextString(jhInputEd);
            // localize variables for thread safety
            // viewModel
            CustomerViewModel viewModel = mViewModel;
            // viewModel.inputEdObservable
            ObservableField<String> viewModelInputEdObservable = null;
            // viewModel.inputEdObservable != null
            boolean viewModelInputEdObservableJavaLangObjectNull = false;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelInputEdObservable = viewModel.inputEdObservable;

                viewModelInputEdObservableJavaLangObjectNull = (viewModelInputEdObservable) != (null);
                if (viewModelInputEdObservableJavaLangObjectNull) {




                    viewModelInputEdObservable.set(((String) (callbackArg_0)));
                }
            }
        }
    };
    // dirty flag
    /* flag mapping
        flag 0 (0x1L): jhHeadLayout
        flag 1 (0x2L): viewModel.inputEdObservable
        flag 2 (0x4L): viewModel.feedbackVisibleObservable
        flag 3 (0x8L): viewModel
        flag 4 (0x10L): null
    flag mapping end*/
    private long mDirtyFlags = 0xffffffffffffffffL;

    /**
     * mapBindings scans the root once into a 12-entry array indexed by slot; the private
     * constructor casts each entry into its field, with slot 0 being jhRoot.
     */
    public JhCustomerActivityBindingLandImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private JhCustomerActivityBindingLandImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Three local field ids, 0 to 2, are tracked; they are the cases handled in onFieldChange.
        super(bindingComponent, root, 3
            , (android.widget.ImageView) bindings[6]
            , (com.velvonex.sdk.ui.widget.VelvoNexTextView) bindings[2]
            , (android.widget.RelativeLayout) bindings[1]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.RelativeLayout) bindings[3]
            , (com.velvonex.sdk.core.databinding.JhPersonalCenterHeadViewBinding) bindings[8]
            , (android.widget.EditText) bindings[5]
            , (android.widget.RelativeLayout) bindings[10]
            , (com.velvonex.sdk.ui.widget.recyclerView.ByRecyclerView) bindings[9]
            , (androidx.recyclerview.widget.RecyclerView) bindings[11]
            , (android.widget.RelativeLayout) bindings[0]
            , (com.velvonex.sdk.ui.widget.VelvoNexTextView) bindings[7]
            );
        // These tags served only to locate views during mapBindings and are cleared; the header
        // binding is registered with setContainedBinding so it rebinds alongside this one.
        this.jhAdd.setTag(null);
        this.jhConfirm.setTag(null);
        this.jhConfirmLayout.setTag(null);
        this.jhFeedbackClose.setTag(null);
        this.jhFeedbackLayout.setTag(null);
        setContainedBinding(this.jhHeadLayout);
        this.jhInputEd.setTag(null);
        this.jhRoot.setTag(null);
        this.jhSubmit.setTag(null);
        // Marks the root with this binding so the binding can be looked up from the view.
        setRootTag(root);
        // Overwrites the all-ones start value of mDirtyFlags with 0x10 and asks for the first
        // pass, which is when the text watcher gets installed.
        invalidateAll();
    }

    /**
     * Flag 0x10 appears in every mask executeBindings checks, so setting only it still refreshes
     * all views and reinstalls the text watcher; the header is also invalidated.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x10L;
        }
        jhHeadLayout.invalidateAll();
        requestRebind();
    }

    /**
     * Pending work in either this binding or the header counts.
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
        return false;
    }

    /**
     * Accepts only BR.viewModel and returns false for any other id without changing state.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((com.velvonex.customer.viewModel.CustomerViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * 0x8 meets the masks 0x1e, 0x18, 0x1a and 0x1c but not 0x10: commands, visibility and text
     * refresh, while the watcher from the last full pass stays.
     */
    public void setViewModel(@Nullable com.velvonex.customer.viewModel.CustomerViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    /**
     * The header gets the same lifecycle owner as this binding.
     */
    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        jhHeadLayout.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * Maps the slot given to updateRegistration to its handler: 0 the header, 1 the text field, 2
     * the visibility flag. Unknown slots return false, so no rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeJhHeadLayout((com.velvonex.sdk.core.databinding.JhPersonalCenterHeadViewBinding) object, fieldId);
            case 1 :
                return onChangeViewModelInputEdObservable((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeViewModelFeedbackVisibleObservable((androidx.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }
    /**
     * Flag 0x1 is set only for BR._all; a single-property change on the header is ignored here.
     */
    private boolean onChangeJhHeadLayout(com.velvonex.sdk.core.databinding.JhPersonalCenterHeadViewBinding JhHeadLayout, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelInputEdObservable(androidx.databinding.ObservableField<java.lang.String> ViewModelInputEdObservable, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * ObservableBoolean.set reports BR._all, so each new value marks flag 0x4.
     */
    private boolean onChangeViewModelFeedbackVisibleObservable(androidx.databinding.ObservableBoolean ViewModelFeedbackVisibleObservable, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    /**
     * Taking and zeroing the flags inside the lock means bits set while views are updated stay for
     * a later pass instead of being wiped.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelInputEdObservableGet = null;
        com.velvonex.mvvm.binding.command.BindingCommand viewModelOnSubmitClick = null;
        boolean viewModelFeedbackVisibleObservableGetJavaLangBooleanBooleanFalse = false;
        com.velvonex.mvvm.binding.command.BindingCommand viewModelOnReplyClick = null;
        com.velvonex.mvvm.binding.command.BindingCommand viewModelOnAddClick = null;
        com.velvonex.customer.viewModel.CustomerViewModel viewModel = mViewModel;
        boolean viewModelJavaLangObjectNull = false;
        androidx.databinding.ObservableBoolean viewModelFeedbackVisibleObservable1 = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelInputEdObservable = null;
        com.velvonex.mvvm.binding.command.BindingCommand viewModelOnFeedbackCloseClick = null;
        boolean viewModelFeedbackVisibleObservableGetJavaLangBooleanTrueViewModelFeedbackVisibleObservableGetJavaLangBooleanBooleanTrue = false;

        // Only bits 0x2, 0x4, 0x8 and 0x10 lead to reads; a snapshot of just 0x1 goes straight to
        // executeBindingsOn for the header.
        if ((dirtyFlags & 0x1eL) != 0) {



                    // read viewModel != null
                    viewModelJavaLangObjectNull = (viewModel) != (null);
            // Example: a text change alone gives 0x2, and 0x2 & 0x18 is 0, so the commands are not
            // re-read and the click blocks below are skipped.
            if ((dirtyFlags & 0x18L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.onSubmitClick
                        viewModelOnSubmitClick = viewModel.onSubmitClick;
                        // read viewModel.onReplyClick
                        viewModelOnReplyClick = viewModel.onReplyClick;
                        // read viewModel.onAddClick
                        viewModelOnAddClick = viewModel.onAddClick;
                        // read viewModel.onFeedbackCloseClick
                        viewModelOnFeedbackCloseClick = viewModel.onFeedbackCloseClick;
                    }
            }
            // Registering with a possibly null field releases the listener on a previous model's
            // field and attaches one to the current field.
            if ((dirtyFlags & 0x1aL) != 0) {



                        if (viewModelJavaLangObjectNull) {
                            // read viewModel.inputEdObservable
                            viewModelInputEdObservable = viewModel.inputEdObservable;
                        }
                        updateRegistration(1, viewModelInputEdObservable);


                        if (viewModelInputEdObservable != null) {
                            // read viewModel.inputEdObservable.get()
                            viewModelInputEdObservableGet = viewModelInputEdObservable.get();
                        }
            }
            // Same re-registration for slot 2, the visibility observable.
            if ((dirtyFlags & 0x1cL) != 0) {



                        if (viewModelJavaLangObjectNull) {
                            // read viewModel.feedbackVisibleObservable
                            viewModelFeedbackVisibleObservable1 = viewModel.feedbackVisibleObservable;
                        }
                        updateRegistration(2, viewModelFeedbackVisibleObservable1);


                        // Example: if feedbackVisibleObservable holds true, jhFeedbackLayout gets
                        // true and jhConfirmLayout false; a missing model gives the reverse.
                        if (viewModelFeedbackVisibleObservable1 != null) {
                            // read viewModel.feedbackVisibleObservable.get()
                            viewModelFeedbackVisibleObservableGetJavaLangBooleanBooleanFalse = viewModelFeedbackVisibleObservable1.get();
                        }


                        // read !viewModel.feedbackVisibleObservable.get()
                        viewModelFeedbackVisibleObservableGetJavaLangBooleanTrueViewModelFeedbackVisibleObservableGetJavaLangBooleanBooleanTrue = !viewModelFeedbackVisibleObservableGetJavaLangBooleanBooleanFalse;
            }
        }
        // batch finished
        if ((dirtyFlags & 0x18L) != 0) {

            // Refreshed only with flags 0x8 or 0x10, so the commands always match the current
            // model; a null model hands null commands to each view.
            com.velvonex.mvvm.binding.viewadapter.view.ViewAdapter.onClickCommand(this.jhAdd, viewModelOnAddClick, false);
            com.velvonex.mvvm.binding.viewadapter.view.ViewAdapter.onClickCommand(this.jhConfirm, viewModelOnReplyClick, false);
            com.velvonex.mvvm.binding.viewadapter.view.ViewAdapter.onClickCommand(this.jhFeedbackClose, viewModelOnFeedbackCloseClick, false);
            this.jhHeadLayout.setViewModel(viewModel);
            com.velvonex.mvvm.binding.viewadapter.view.ViewAdapter.onClickCommand(this.jhSubmit, viewModelOnSubmitClick, false);
        }
        if ((dirtyFlags & 0x1cL) != 0) {

            // One ObservableBoolean drives both layouts with opposite values.
            com.velvonex.mvvm.binding.viewadapter.view.ViewAdapter.isVisible(this.jhConfirmLayout, viewModelFeedbackVisibleObservableGetJavaLangBooleanTrueViewModelFeedbackVisibleObservableGetJavaLangBooleanBooleanTrue);
            com.velvonex.mvvm.binding.viewadapter.view.ViewAdapter.isVisible(this.jhFeedbackLayout, viewModelFeedbackVisibleObservableGetJavaLangBooleanBooleanFalse);
        }
        if ((dirtyFlags & 0x1aL) != 0) {

            // Flag 0x2 reaches here as well, so each value set on the observable, including one
            // from the inverse listener, is written to the EditText.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.jhInputEd, viewModelInputEdObservableGet);
        }
        if ((dirtyFlags & 0x10L) != 0) {

            // Only 0x10 guards this, so the inverse listener is attached on full passes and left
            // in place when only the model changes.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.jhInputEd, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, jhInputEdandroidTextAttrChanged);
        }
        // Runs every pass, so pending header changes are applied whatever flags this binding had.
        executeBindingsOn(jhHeadLayout);
    }
}
