/*
 * Keeps the customer screen's views in step with a CustomerViewModel. setViewModel, and
 * onFieldChange for watched observables, set bits in mDirtyFlags and request a rebind. Later,
 * executeBindings takes and clears those bits and refreshes only the views each bit touches. The
 * EditText is two-way: an inverse listener copies typed text into inputEdObservable, and that
 * change comes back through the same flag path. The included header binding is invalidated, given
 * the lifecycle owner and the same view model, and rebound with this one.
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

public class JhCustomerActivityBindingImpl extends JhCustomerActivityBinding {
    /**
     * For slot 0, the root, records that the included jh_personal_center_head_view goes in slot 8,
     * so mapBindings stores its nested binding there instead of a plain View.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;

    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static  {
        sIncludes = new ViewDataBinding.IncludedLayouts(12);
        sIncludes.setIncludes(0, new String[] {"jh_personal_center_head_view"}, new int[] {8}, new int[] {R.layout.jh_personal_center_head_view});
        // Views located by id land in slots 9, 10 and 11; with slots 0 to 7 and include slot 8
        // they fill the 12-entry array that mapBindings builds.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.jh_msg_recyclerView, 9);
        sViewsWithIds.put(R.id.jh_layout, 10);
        sViewsWithIds.put(R.id.jh_pic_recycler, 11);
    }

    /**
     * Runs on each text change of jhInputEd once setTextWatcher installs it and writes the current
     * text into viewModel.inputEdObservable. If the model or the observable is null the edit goes
     * nowhere. The set fires onFieldChange slot 1, which sets flag 0x2 and leads back to setText
     * on the same EditText.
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
     * mapBindings walks the root's hierarchy once and fills a 12-entry array by slot; the private
     * constructor then casts each slot into its field, slot 0 being jhRoot itself.
     */
    public JhCustomerActivityBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private JhCustomerActivityBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The count of 3 matches the local field ids 0, 1 and 2 that onFieldChange switches on.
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
        // Clears the tags mapBindings used to find these views; the header is not a View, so it is
        // registered with setContainedBinding instead and rebound together with this binding.
        this.jhAdd.setTag(null);
        this.jhConfirm.setTag(null);
        this.jhConfirmLayout.setTag(null);
        this.jhFeedbackClose.setTag(null);
        this.jhFeedbackLayout.setTag(null);
        setContainedBinding(this.jhHeadLayout);
        this.jhInputEd.setTag(null);
        this.jhRoot.setTag(null);
        this.jhSubmit.setTag(null);
        // Stores this binding on the root so it can be found from the view later.
        setRootTag(root);
        // Replaces the all-ones initial value of mDirtyFlags with 0x10 and schedules the first
        // executeBindings, which installs the text watcher.
        invalidateAll();
    }

    /**
     * Sets only flag 0x10, yet every mask tested in executeBindings contains 0x10, so a full pass
     * re-reads every model value and reinstalls the text watcher; the header is invalidated too.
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
     * True while this binding or the included header still has changes not applied to the views.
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
     * Only BR.viewModel is known here; any other id returns false and sets nothing, so a generic
     * caller can tell the layout lacks that variable.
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
     * Flag 0x8 hits the masks 0x1e, 0x18, 0x1a and 0x1c but not 0x10, so commands, visibility and
     * text are re-read while the text watcher is left as installed.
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
     * Passes the owner on so the included header's lifecycle-aware bindings follow the same owner.
     */
    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        jhHeadLayout.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * localFieldId is the slot given to updateRegistration: 1 for inputEdObservable, 2 for
     * feedbackVisibleObservable, 0 for the header. A true result means a flag was set and a rebind
     * is wanted.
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
     * Only a whole-object change, BR._all, sets flag 0x1; a change to a single property of the
     * header leaves the flags alone.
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
    /**
     * ObservableField.set reports BR._all, so each new value set on the field marks flag 0x2.
     */
    private boolean onChangeViewModelInputEdObservable(androidx.databinding.ObservableField<java.lang.String> ViewModelInputEdObservable, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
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
     * Flags are read and zeroed under the lock before any view work, so a change flagged during
     * this pass sets fresh bits and gets its own pass.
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

        // 0x1e covers flags 0x2 through 0x10. A pass with only 0x1, the header, skips every read
        // and view update here and does its work in executeBindingsOn at the end.
        if ((dirtyFlags & 0x1eL) != 0) {



                    // read viewModel != null
                    viewModelJavaLangObjectNull = (viewModel) != (null);
            // Example: after setViewModel the snapshot is 0x8, and 0x8 & 0x18 is nonzero, so all
            // four commands are re-read; with a null model they stay null and the click adapters
            // below get null.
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
            // updateRegistration runs even with a null observable, so swapping models moves the
            // listener in slot 1 from the old field to the new one.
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
            // Slot 2 is re-registered the same way for the visibility observable.
            if ((dirtyFlags & 0x1cL) != 0) {



                        if (viewModelJavaLangObjectNull) {
                            // read viewModel.feedbackVisibleObservable
                            viewModelFeedbackVisibleObservable1 = viewModel.feedbackVisibleObservable;
                        }
                        updateRegistration(2, viewModelFeedbackVisibleObservable1);


                        // With a null model or observable the value stays false and its negation
                        // true, so jhConfirmLayout gets true and jhFeedbackLayout false.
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

            // Click commands and the header's model change only with the model itself or a full
            // invalidate; a text change, 0x2, or a visibility change, 0x4, alone skips this block.
            com.velvonex.mvvm.binding.viewadapter.view.ViewAdapter.onClickCommand(this.jhAdd, viewModelOnAddClick, false);
            com.velvonex.mvvm.binding.viewadapter.view.ViewAdapter.onClickCommand(this.jhConfirm, viewModelOnReplyClick, false);
            com.velvonex.mvvm.binding.viewadapter.view.ViewAdapter.onClickCommand(this.jhFeedbackClose, viewModelOnFeedbackCloseClick, false);
            this.jhHeadLayout.setViewModel(viewModel);
            com.velvonex.mvvm.binding.viewadapter.view.ViewAdapter.onClickCommand(this.jhSubmit, viewModelOnSubmitClick, false);
        }
        if ((dirtyFlags & 0x1cL) != 0) {

            // The two layouts always receive opposite values from the one ObservableBoolean.
            com.velvonex.mvvm.binding.viewadapter.view.ViewAdapter.isVisible(this.jhConfirmLayout, viewModelFeedbackVisibleObservableGetJavaLangBooleanTrueViewModelFeedbackVisibleObservableGetJavaLangBooleanBooleanTrue);
            com.velvonex.mvvm.binding.viewadapter.view.ViewAdapter.isVisible(this.jhFeedbackLayout, viewModelFeedbackVisibleObservableGetJavaLangBooleanBooleanFalse);
        }
        if ((dirtyFlags & 0x1aL) != 0) {

            // Also runs for flag 0x2, so text typed by the user returns here after the inverse
            // listener sets the observable.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.jhInputEd, viewModelInputEdObservableGet);
        }
        if ((dirtyFlags & 0x10L) != 0) {

            // Guarded by 0x10 alone, so the watcher is set up only after invalidateAll, not on
            // each model change.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.jhInputEd, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, jhInputEdandroidTextAttrChanged);
        }
        // The header is rebound on every pass, whatever bits were set.
        executeBindingsOn(jhHeadLayout);
    }
}
