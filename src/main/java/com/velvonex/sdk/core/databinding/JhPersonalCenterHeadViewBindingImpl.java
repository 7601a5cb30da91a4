/*
 * Binds the header layout to a BaseViewModel: title text, back-icon visibility, click commands for
 * two ImageViews, and a two-way link between the title TextView and titleObservable. Dirty bits
 * track what changed: 0x1 the back-visibility observable, 0x2 the title observable, 0x4 a new view
 * model and 0x8 a full invalidation. executeBindings takes and clears the bits under the lock and
 * redraws only the matching parts. Text typed into the title view flows back into titleObservable
 * through jhTitleTvandroidTextAttrChanged. That write raises flag 0x2 and schedules another pass.
 */
package com.velvonex.sdk.core.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.velvonex.sdk.core.BR;

public class JhPersonalCenterHeadViewBindingImpl extends JhPersonalCenterHeadViewBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    @NonNull
    private final android.widget.ImageView mboundView1;
    @NonNull
    private final android.widget.ImageView mboundView3;

    public JhPersonalCenterHeadViewBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Four view slots are filled: 0 the header RelativeLayout, 1 the ImageView given the back
        // command and visibility, 2 the title TextView, 3 the ImageView given the close command.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private JhPersonalCenterHeadViewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two observable slots: 0 for backVisibleObservable and 1 for titleObservable, matching
        // the onFieldChange cases.
        super(bindingComponent, root, 2
            , (android.widget.RelativeLayout) bindings[0]
            , (android.widget.TextView) bindings[2]
            );
        this.jhHeadLayout.setTag(null);
        this.jhTitleTv.setTag(null);
        this.mboundView1 = (android.widget.ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView3 = (android.widget.ImageView) bindings[3];
        this.mboundView3.setTag(null);
        setRootTag(root);
        // Sets bit 0x8 so the first pass also installs the title text watcher, which happens only
        // on a full invalidation.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 falls inside every mask in executeBindings (0xf, 0xd, 0xc, 0xe and 0x8), so
                // it redraws everything and re-attaches the watcher.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((com.velvonex.mvvm.base.BaseViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.velvonex.mvvm.base.BaseViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x4 makes executeBindings re-read both observables and both commands from the
            // new view model.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Slot numbers here must match the updateRegistration calls in executeBindings: 0
                // for visibility and 1 for the title.
                return onChangeViewModelBackVisibleObservable((androidx.databinding.ObservableBoolean) object, fieldId);
            case 1 :
                return onChangeViewModelTitleObservable((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelBackVisibleObservable(androidx.databinding.ObservableBoolean ViewModelBackVisibleObservable, int fieldId) {
        // Only BR._all marks the bit; a callback carrying any other property id returns false and
        // changes nothing.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelTitleObservable(androidx.databinding.ObservableField<java.lang.String> ViewModelTitleObservable, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The copy and reset happen under the same lock the setters use, so no bit set during
            // the pass is lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.databinding.ObservableBoolean viewModelBackVisibleObservable = null;
        com.velvonex.mvvm.binding.command.BindingCommand viewModelOnCloseClickCommand = null;
        java.lang.String viewModelTitleObservableGet = null;
        com.velvonex.mvvm.binding.command.BindingCommand viewModelOnBackClickCommand = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelTitleObservable = null;
        boolean viewModelBackVisibleObservableGet = false;
        com.velvonex.mvvm.base.BaseViewModel viewModel = mViewModel;

        // 0xf is any bit set; the inner masks then pick the work. For example, a title change
        // (0x2) passes 0xe but not 0xd or 0xc, so only the title is re-read.
        if ((dirtyFlags & 0xfL) != 0) {


            // 0xd is 0x8, 0x4 or 0x1: back visibility is re-read when the view model is replaced
            // or the observable fired, but not for a title change.
            if ((dirtyFlags & 0xdL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.backVisibleObservable
                        viewModelBackVisibleObservable = viewModel.backVisibleObservable;
                    }
                    // Moves the slot-0 listener to the current observable, or removes it when the
                    // view model is null.
                    updateRegistration(0, viewModelBackVisibleObservable);


                    if (viewModelBackVisibleObservable != null) {
                        // read viewModel.backVisibleObservable.get()
                        viewModelBackVisibleObservableGet = viewModelBackVisibleObservable.get();
                    }
            }
            // Commands are plain fields rather than observables, so they are re-read only on a new
            // view model or full invalidation (0xc).
            if ((dirtyFlags & 0xcL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.onCloseClick
                        viewModelOnCloseClickCommand = viewModel.onCloseClick;
                        // read viewModel.onBackClick
                        viewModelOnBackClickCommand = viewModel.onBackClick;
                    }
            }
            if ((dirtyFlags & 0xeL) != 0) {



                    if (viewModel != null) {
                        // read viewModel.titleObservable
                        viewModelTitleObservable = viewModel.titleObservable;
                    }
                    // Moves the slot-1 listener to the current title observable, or removes it
                    // when the view model is null.
                    updateRegistration(1, viewModelTitleObservable);


                    if (viewModelTitleObservable != null) {
                        // read viewModel.titleObservable.get()
                        viewModelTitleObservableGet = viewModelTitleObservable.get();
                    }
            }
        }
        if ((dirtyFlags & 0xeL) != 0) {

            // TextViewBindingAdapter.setText leaves the view alone when the text is unchanged,
            // which keeps the two-way title link from rewriting the same value back and forth.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.jhTitleTv, viewModelTitleObservableGet);
        }
        if ((dirtyFlags & 0x8L) != 0) {

            // Runs only on a full invalidation, so the watcher is installed once per invalidateAll
            // rather than on every pass; only the after-change listener is passed.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.jhTitleTv, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null,
            jhTitleTvandroidTextAttrChanged);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            // When no view model is set this receives false.
            com.velvonex.mvvm.binding.viewadapter.view.ViewAdapter.isVisible(this.mboundView1, viewModelBackVisibleObservableGet);
        }
        if ((dirtyFlags & 0xcL) != 0) {

            // Both commands are null when no view model is set.
            com.velvonex.mvvm.binding.viewadapter.view.ViewAdapter.onClickCommand(this.mboundView1, viewModelOnBackClickCommand, false);
            com.velvonex.mvvm.binding.viewadapter.view.ViewAdapter.onClickCommand(this.mboundView3, viewModelOnCloseClickCommand, false);
        }
    }
    /**
     * Runs when the title view's text changes and copies the text back into
     * viewModel.titleObservable, which in turn raises dirty bit 0x2 through slot 1.
     */
    private androidx.databinding.InverseBindingListener jhTitleTvandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.titleObservable.get()
            //         is viewModel.titleObservable.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(jhTitleTv);
            // viewModel.titleObservable
            androidx.databinding.ObservableField<java.lang.String> viewModelTitleObservable = null;
            // viewModel
            com.velvonex.mvvm.base.BaseViewModel viewModel = mViewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;



            // When no view model is set, typed text goes nowhere; it is not kept for a later view
            // model.
            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                // viewModel.titleObservable != null
                boolean viewModelTitleObservableJavaLangObjectNull = false;

                viewModelTitleObservable = viewModel.titleObservable;

                viewModelTitleObservableJavaLangObjectNull = (viewModelTitleObservable) != (null);
                if (viewModelTitleObservableJavaLangObjectNull) {




                    // Writes the current view text into the observable, which later flows back
                    // into the view through the setText call in executeBindings.
                    viewModelTitleObservable.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.backVisibleObservable
        flag 1 (0x2L): viewModel.titleObservable
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): null
    flag mapping end*/
}
