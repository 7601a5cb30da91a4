/*
 * Connects the password-change fragment layout to a PersonalCenterPasswordViewModel through the
 * androidx data binding library. The constructor resolves the layout's views from a 29-slot array
 * filled by mapBindings, and invalidateAll then queues a first full pass. When a registered
 * observable notifies, onFieldChange sets that observable's bit in mDirtyFlags. executeBindings
 * later takes those bits and updates only the views whose masks match. The inverse listeners carry
 * text typed into views back into the view model's observables, while user name, VIP and
 * set-password state are read from UserManager only on a full invalidation; mDirtyFlags is only
 * touched under the instance lock.
 */
package com.velvonex.sdk.usercenter.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.InverseBindingListener;
import androidx.lifecycle.LifecycleOwner;

import com.velvonex.sdk.base.UserManager;
import com.velvonex.sdk.core.R;
import com.velvonex.sdk.usercenter.BR;

/**
 * Adds view references the base binding class has no fields for, six two-way text listeners and a
 * dirty bitmask whose bit meanings are listed beside mDirtyFlags.
 */
public class JhPersonalCenterPasswordFragmentBindingImpl extends JhPersonalCenterPasswordFragmentBinding  {

    /**
     * Describes layouts included in the root, so mapBindings stores each include's binding object
     * at its index instead of a bare view.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Sized 29 to match the bindings array length passed to mapBindings, so slots 0 to 28
        // cover bound views, the two includes and the id-only views.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(29);
        // For the view at index 0, the includes named jh_personal_center_head_view and
        // jh_wait_view land at indices 19 and 20, which the constructor casts to their binding
        // types.
        sIncludes.setIncludes(0, 
            new String[] {"jh_personal_center_head_view", "jh_wait_view"},
            new int[] {19, 20},
            new int[] {R.layout.jh_personal_center_head_view,
                R.layout.jh_wait_view});
        // Views that carry an id but no binding expression get fixed slots 21 to 28, so the
        // constructor can still hand them to the base class.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.velvonex.sdk.usercenter.R.id.jh_user_layout, 21);
        sViewsWithIds.put(com.velvonex.sdk.usercenter.R.id.jh_head_img, 22);
        sViewsWithIds.put(com.velvonex.sdk.usercenter.R.id.jh_line, 23);
        sViewsWithIds.put(com.velvonex.sdk.usercenter.R.id.jh_old_password_layout, 24);
        sViewsWithIds.put(com.velvonex.sdk.usercenter.R.id.jh_new_password_layout, 25);
        sViewsWithIds.put(com.velvonex.sdk.usercenter.R.id.jh_screen_shots_layout, 26);
        sViewsWithIds.put(com.velvonex.sdk.usercenter.R.id.jh_screen_shots_areas, 27);
        sViewsWithIds.put(com.velvonex.sdk.usercenter.R.id.jh_logo_img, 28);
    }
    // views
    @NonNull
    private final com.velvonex.sdk.core.databinding.JhWaitViewBinding mboundView0;
    /**
     * Pane shown opposite to mboundView3: executeBindings gives it the negation of
     * setPasswordVisibleObservable.
     */
    @NonNull
    private final android.widget.RelativeLayout mboundView12;
    /**
     * mboundView14 and mboundView17 both display the user name read from UserManager on a full
     * invalidation.
     */
    @NonNull
    private final com.velvonex.sdk.ui.widget.VelvoNexTextView mboundView14;
    /**
     * Shows newPasswordObservable and, through newPasswordTextAttrChanged, writes edits back into
     * that same observable.
     */
    @NonNull
    private final com.velvonex.sdk.ui.widget.VelvoNexTextView mboundView15;
    /**
     * Carries the view model's onSaveScreenShotClick command, bound whenever the view model is set
     * or all bindings are invalidated.
     */
    @NonNull
    private final com.velvonex.sdk.ui.widget.VelvoNexTextView mboundView16;
    @NonNull
    private final com.velvonex.sdk.ui.widget.VelvoNexTextView mboundView17;
    /**
     * A second echo of newPasswordObservable, wired back through newPasswordSecondTextAttrChanged.
     */
    @NonNull
    private final com.velvonex.sdk.ui.widget.VelvoNexTextView mboundView18;
    /**
     * Pane that receives setPasswordVisibleObservable's value directly, so it swaps visibility
     * with mboundView12.
     */
    @NonNull
    private final android.widget.RelativeLayout mboundView3;
    // listeners
    private InverseBindingListener jhNewPasswordandroidTextAttrChanged = new InverseBindingListener() {
        // Runs when jhNewPassword's text changes, through the watcher installed on a full
        // invalidation, and copies that text into newPasswordObservable. The null checks mean that
        // typing before a view model is set, or while the observable is null, leaves the model
        // untouched.
        @Override
        public void onChange() {
            //Inverse of viewModel.newPasswordObservable.get()
            //         is viewModel.newPasswordObservable.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(jhNewPassword);
            // localize variables for thread safety
            // viewModel.newPasswordObservable
            androidx.databinding.ObservableField<java.lang.String> viewModelNewPasswordObservable = null;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.newPasswordObservable != null
            boolean viewModelNewPasswordObservableJavaLangObjectNull = false;
            // viewModel
            com.velvonex.sdk.usercenter.viewModel.PersonalCenterPasswordViewModel viewModel = mViewModel;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelNewPasswordObservable = viewModel.newPasswordObservable;

                viewModelNewPasswordObservableJavaLangObjectNull = (viewModelNewPasswordObservable) != (null);
                if (viewModelNewPasswordObservableJavaLangObjectNull) {




                    // Setting the observable notifies slot 7, which sets flag 0x80, so the next
                    // pass writes this text to jhNewPassword, mboundView15 and mboundView18.
                    // TextViewBindingAdapter.setText skips a view whose text already matches,
                    // which keeps the echo from looping.
                    viewModelNewPasswordObservable.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Copies jhNewPasswordTvs text into newTvObservable (flag 0x2), whose rebind writes only
     * jhNewPasswordTvs, so an edit round-trips to the same view.
     */
    private InverseBindingListener jhNewPasswordTvsandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            //Inverse of viewModel.newTvObservable.get()
            //         is viewModel.newTvObservable.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(jhNewPasswordTvs);
            // localize variables for thread safety
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel
            com.velvonex.sdk.usercenter.viewModel.PersonalCenterPasswordViewModel viewModel = mViewModel;
            // viewModel.newTvObservable != null
            boolean viewModelNewTvObservableJavaLangObjectNull = false;
            // viewModel.newTvObservable
            androidx.databinding.ObservableField<java.lang.String> viewModelNewTvObservable = null;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelNewTvObservable = viewModel.newTvObservable;

                viewModelNewTvObservableJavaLangObjectNull = (viewModelNewTvObservable) != (null);
                if (viewModelNewTvObservableJavaLangObjectNull) {




                    viewModelNewTvObservable.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Copies jhOldPassword text into oldPasswordObservable. That sets flag 0x100, whose block
     * rewrites only jhOldPassword's text and not its hint.
     */
    private InverseBindingListener jhOldPasswordandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            //Inverse of viewModel.oldPasswordObservable.get()
            //         is viewModel.oldPasswordObservable.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(jhOldPassword);
            // localize variables for thread safety
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel
            com.velvonex.sdk.usercenter.viewModel.PersonalCenterPasswordViewModel viewModel = mViewModel;
            // viewModel.oldPasswordObservable != null
            boolean viewModelOldPasswordObservableJavaLangObjectNull = false;
            // viewModel.oldPasswordObservable
            androidx.databinding.ObservableField<java.lang.String> viewModelOldPasswordObservable = null;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelOldPasswordObservable = viewModel.oldPasswordObservable;

                viewModelOldPasswordObservableJavaLangObjectNull = (viewModelOldPasswordObservable) != (null);
                if (viewModelOldPasswordObservableJavaLangObjectNull) {




                    viewModelOldPasswordObservable.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Copies jhOldPasswordTvs text into oldTvObservable (flag 0x40), which in turn refreshes only
     * jhOldPasswordTvs.
     */
    private InverseBindingListener jhOldPasswordTvsandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            //Inverse of viewModel.oldTvObservable.get()
            //         is viewModel.oldTvObservable.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(jhOldPasswordTvs);
            // localize variables for thread safety
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.oldTvObservable
            androidx.databinding.ObservableField<java.lang.String> viewModelOldTvObservable = null;
            // viewModel
            com.velvonex.sdk.usercenter.viewModel.PersonalCenterPasswordViewModel viewModel = mViewModel;
            // viewModel.oldTvObservable != null
            boolean viewModelOldTvObservableJavaLangObjectNull = false;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelOldTvObservable = viewModel.oldTvObservable;

                viewModelOldTvObservableJavaLangObjectNull = (viewModelOldTvObservable) != (null);
                if (viewModelOldTvObservableJavaLangObjectNull) {




                    viewModelOldTvObservable.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Writes mboundView15 text into newPasswordObservable, the same target as jhNewPassword's
     * listener, so the three new-password views share one value.
     */
    private InverseBindingListener newPasswordTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            //Inverse of viewModel.newPasswordObservable.get()
            //         is viewModel.newPasswordObservable.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(mboundView15);
            // localize variables for thread safety
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel
            com.velvonex.sdk.usercenter.viewModel.PersonalCenterPasswordViewModel viewModel = mViewModel;
            // viewModel.newPasswordObservable != null
            boolean viewModelNewPasswordObservableJavaLangObjectNull = false;
            // viewModel.newPasswordObservable
            androidx.databinding.ObservableField<java.lang.String> viewModelNewPasswordObservable = null;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelNewPasswordObservable = viewModel.newPasswordObservable;

                viewModelNewPasswordObservableJavaLangObjectNull = (viewModelNewPasswordObservable) != (null);
                if (viewModelNewPasswordObservableJavaLangObjectNull) {




                    viewModelNewPasswordObservable.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Also writes newPasswordObservable. For example, typing "abc" into mboundView18 sets the
     * observable to "abc", and the next pass puts "abc" into jhNewPassword and mboundView15 as
     * well.
     */
    private InverseBindingListener newPasswordSecondTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            //Inverse of viewModel.newPasswordObservable.get()
            //         is viewModel.newPasswordObservable.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(mboundView18);
            // localize variables for thread safety
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel
            com.velvonex.sdk.usercenter.viewModel.PersonalCenterPasswordViewModel viewModel = mViewModel;
            // viewModel.newPasswordObservable != null
            boolean viewModelNewPasswordObservableJavaLangObjectNull = false;
            // viewModel.newPasswordObservable
            androidx.databinding.ObservableField<java.lang.String> viewModelNewPasswordObservable = null;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelNewPasswordObservable = viewModel.newPasswordObservable;

                viewModelNewPasswordObservableJavaLangObjectNull = (viewModelNewPasswordObservable) != (null);
                if (viewModelNewPasswordObservableJavaLangObjectNull) {




                    viewModelNewPasswordObservable.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };

    /**
     * mapBindings walks the root view tree once and fills a 29-entry array, using sIncludes and
     * sViewsWithIds to place includes and id-only views; the private constructor then consumes
     * that array.
     */
    public JhPersonalCenterPasswordFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 29, sIncludes, sViewsWithIds));
    }
    private JhPersonalCenterPasswordFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 9 reserves local observable slots 0 to 8, matching the cases in onFieldChange. The
        // casts that follow are positional, so they must follow the base constructor's parameter
        // order or views end up in the wrong fields.
        super(bindingComponent, root, 9
            , (com.velvonex.sdk.ui.widget.VelvoNexTextView) bindings[10]
            , (android.widget.ImageView) bindings[22]
            , (com.velvonex.sdk.core.databinding.JhPersonalCenterHeadViewBinding) bindings[19]
            , (android.view.View) bindings[23]
            , (com.velvonex.sdk.ui.widget.VelvoNexImageView) bindings[28]
            , (com.velvonex.sdk.ui.widget.PasswordEditTextNew) bindings[8]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.RelativeLayout) bindings[25]
            , (android.widget.TextView) bindings[7]
            , (com.velvonex.sdk.ui.widget.PasswordEditTextNew) bindings[5]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.RelativeLayout) bindings[24]
            , (android.widget.TextView) bindings[4]
            , (android.widget.RelativeLayout) bindings[0]
            , (android.widget.RelativeLayout) bindings[27]
            , (android.widget.RelativeLayout) bindings[26]
            , (com.velvonex.sdk.ui.widget.VelvoNexTextView) bindings[13]
            , (android.widget.TextView) bindings[11]
            , (android.widget.RelativeLayout) bindings[21]
            , (android.widget.TextView) bindings[1]
            , (android.widget.ImageView) bindings[2]
            );
        // Clearing each tag removes the marker mapBindings used to locate the view, leaving the
        // view's tag free for other use.
        this.jhConfirm.setTag(null);
        // Registers the head-view include as a child binding, so its rebind requests are routed
        // through this binding.
        setContainedBinding(this.jhHeadLayout);
        this.jhNewPassword.setTag(null);
        this.jhNewPasswordEye.setTag(null);
        this.jhNewPasswordTvs.setTag(null);
        this.jhOldPassword.setTag(null);
        this.jhOldPasswordEye.setTag(null);
        this.jhOldPasswordTvs.setTag(null);
        this.jhRoot.setTag(null);
        this.jhSetPasswordSuccessTip.setTag(null);
        this.jhSetPasswordTip.setTag(null);
        this.jhUserName.setTag(null);
        this.jhVipLogo.setTag(null);
        // Slot 20 holds the wait-view include; executeBindings drives its root visibility from
        // loadViewVisibleObservable.
        this.mboundView0 = (com.velvonex.sdk.core.databinding.JhWaitViewBinding) bindings[20];
        setContainedBinding(this.mboundView0);
        this.mboundView12 = (android.widget.RelativeLayout) bindings[12];
        this.mboundView12.setTag(null);
        this.mboundView14 = (com.velvonex.sdk.ui.widget.VelvoNexTextView) bindings[14];
        this.mboundView14.setTag(null);
        this.mboundView15 = (com.velvonex.sdk.ui.widget.VelvoNexTextView) bindings[15];
        this.mboundView15.setTag(null);
        this.mboundView16 = (com.velvonex.sdk.ui.widget.VelvoNexTextView) bindings[16];
        this.mboundView16.setTag(null);
        this.mboundView17 = (com.velvonex.sdk.ui.widget.VelvoNexTextView) bindings[17];
        this.mboundView17.setTag(null);
        this.mboundView18 = (com.velvonex.sdk.ui.widget.VelvoNexTextView) bindings[18];
        this.mboundView18.setTag(null);
        this.mboundView3 = (android.widget.RelativeLayout) bindings[3];
        this.mboundView3.setTag(null);
        // Tags the root with this binding so the library can later find the binding from the view.
        setRootTag(root);
        // Runs last because the pass it queues reads every field assigned above.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Replaces rather than ORs the bits. 0x400 alone is enough because every block in
        // executeBindings includes 0x400 in its mask, so the next pass refreshes all views,
        // installs the text watchers and rereads UserManager.
        synchronized(this) {
                mDirtyFlags = 0x400L;
        }
        // Cascades to both includes so they also redo their full binding when executeBindingsOn
        // runs them at the end of this binding's pass.
        jhHeadLayout.invalidateAll();
        mboundView0.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Own flags are read under the lock; the includes are asked afterwards, each answering for
        // its own pending work.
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

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only BR.viewModel is accepted; any other id leaves state alone and returns false,
        // telling the caller the variable is not part of this layout.
        if (BR.viewModel == variableId) {
            setViewModel((com.velvonex.sdk.usercenter.viewModel.PersonalCenterPasswordViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Stores the model before setting flag 0x200. Every observable block masks in 0x200, so the
     * next pass rereads each observable from the new model and moves the registrations to it.
     * UserManager data and the text watchers are not refreshed by this flag.
     */
    @Override
    public void setViewModel(@Nullable com.velvonex.sdk.usercenter.viewModel.PersonalCenterPasswordViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x200L;
        }
        // Notifies observers of this binding's viewModel property; requestRebind then schedules
        // executeBindings instead of running it immediately.
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        // Passes the owner on to both includes, so all three bindings observe under the same
        // lifecycle owner.
        super.setLifecycleOwner(lifecycleOwner);
        jhHeadLayout.setLifecycleOwner(lifecycleOwner);
        mboundView0.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * Called when a registered observable notifies; localFieldId is the slot given to
     * updateRegistration in executeBindings, so case numbers must stay in step with those calls
     * and with the flag mapping. Returning true asks for a rebind; unknown slots return false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelSetPasswordVisibleObservable((androidx.databinding.ObservableBoolean) object, fieldId);
            case 1 :
                return onChangeViewModelNewTvObservable((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 2 :
                // Slot 2 sets bit 0x4, which no mask in executeBindings tests, so such a change
                // schedules a pass in which all of this binding's own blocks skip, while
                // executeBindingsOn still runs the include.
                return onChangeJhHeadLayout((com.velvonex.sdk.core.databinding.JhPersonalCenterHeadViewBinding) object, fieldId);
            case 3 :
                return onChangeViewModelOldPasswordHintObservable((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 4 :
                return onChangeViewModelSuccessTipObservable((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 5 :
                return onChangeViewModelLoadViewVisibleObservable((androidx.databinding.ObservableInt) object, fieldId);
            case 6 :
                return onChangeViewModelOldTvObservable((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 7 :
                return onChangeViewModelNewPasswordObservable((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 8 :
                return onChangeViewModelOldPasswordObservable((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    /**
     * Each handler reacts only to BR._all, the id that ObservableField, ObservableBoolean and
     * ObservableInt send from set(). Any other field id returns false and leaves the flags
     * untouched.
     */
    private boolean onChangeViewModelSetPasswordVisibleObservable(androidx.databinding.ObservableBoolean ViewModelSetPasswordVisibleObservable, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelNewTvObservable(androidx.databinding.ObservableField<java.lang.String> ViewModelNewTvObservable, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeJhHeadLayout(com.velvonex.sdk.core.databinding.JhPersonalCenterHeadViewBinding JhHeadLayout, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelOldPasswordHintObservable(androidx.databinding.ObservableField<java.lang.String> ViewModelOldPasswordHintObservable, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelSuccessTipObservable(androidx.databinding.ObservableField<java.lang.String> ViewModelSuccessTipObservable, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelLoadViewVisibleObservable(androidx.databinding.ObservableInt ViewModelLoadViewVisibleObservable, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelOldTvObservable(androidx.databinding.ObservableField<java.lang.String> ViewModelOldTvObservable, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelNewPasswordObservable(androidx.databinding.ObservableField<java.lang.String> ViewModelNewPasswordObservable, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelOldPasswordObservable(androidx.databinding.ObservableField<java.lang.String> ViewModelOldPasswordObservable, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes and clears the flags in one locked step, so a change arriving during this pass
        // sets fresh bits and triggers another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Skipped blocks leave these locals at null, false or 0. Each view write below is guarded
        // by the same mask as the read that feeds it, so defaults reach views only when the model,
        // an observable or the user is null.
        java.lang.String viewModelSuccessTipObservableGet = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelNewTvObservable = null;
        boolean viewModelSetPasswordVisibleObservableGet = false;
        int viewModelLoadViewVisibleObservableGet = 0;
        boolean userManagerInstanceIsVip = false;
        androidx.databinding.ObservableField<java.lang.String> viewModelOldTvObservable = null;
        com.velvonex.mvvm.binding.command.BindingCommand viewModelOnOldPasswordEyeClick = null;
        com.velvonex.sdk.usercenter.viewModel.PersonalCenterPasswordViewModel viewModel = mViewModel;
        com.velvonex.sdk.database.entity.UserEntity userManagerInstanceUser = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelOldPasswordHintObservable = null;
        java.lang.String viewModelOldTvObservableGet = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelNewPasswordObservable = null;
        androidx.databinding.ObservableBoolean viewModelSetPasswordVisibleObservable = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelSuccessTipObservable = null;
        java.lang.String viewModelNewTvObservableGet = null;
        boolean viewModelSetPasswordVisibleObservableGetViewGONEViewVISIBLE = false;
        com.velvonex.mvvm.binding.command.BindingCommand viewModelOnSaveScreenShotClick = null;
        java.lang.String viewModelOldPasswordHintObservableGet = null;
        com.velvonex.mvvm.binding.command.BindingCommand viewModelOnSubmitClick = null;
        java.lang.String viewModelNewPasswordObservableGet = null;
        java.lang.String velvonexUserUserGetUserName = null;
        com.velvonex.mvvm.binding.command.BindingCommand viewModelOnNewPasswordEyeClick = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelOldPasswordObservable = null;
        androidx.databinding.ObservableInt viewModelLoadViewVisibleObservable = null;
        java.lang.String viewModelOldPasswordObservableGet = null;

        // 0x7fb has every bit from 0x1 to 0x400 except 0x4, so this test skips all view-model
        // reads when only the head include flagged a change.
        if ((dirtyFlags & 0x7fbL) != 0) {


            // Each inner mask joins one observable bit with 0x200 and 0x400. For example, a
            // setPasswordVisibleObservable change gives 0x1, and 0x1 & 0x601 is non-zero, so only
            // this block and its matching write further down run.
            if ((dirtyFlags & 0x601L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.setPasswordVisibleObservable
                        viewModelSetPasswordVisibleObservable = viewModel.setPasswordVisibleObservable;
                    }
                    // updateRegistration listens to this observable under slot 0 and drops
                    // whatever was held in that slot. With a null view model it passes null and
                    // just unregisters, so later notifications come only from the current model.
                    updateRegistration(0, viewModelSetPasswordVisibleObservable);


                    if (viewModelSetPasswordVisibleObservable != null) {
                        // read viewModel.setPasswordVisibleObservable.get()
                        viewModelSetPasswordVisibleObservableGet = viewModelSetPasswordVisibleObservable.get();
                    }


                    // read !viewModel.setPasswordVisibleObservable.get()
                    viewModelSetPasswordVisibleObservableGetViewGONEViewVISIBLE = !viewModelSetPasswordVisibleObservableGet;
            }

            // newTvObservable feeds only jhNewPasswordTvs, and that view's inverse listener writes
            // the same observable, so edits there round-trip through flag 0x2.
            if ((dirtyFlags & 0x602L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.newTvObservable
                        viewModelNewTvObservable = viewModel.newTvObservable;
                    }
                    updateRegistration(1, viewModelNewTvObservable);


                    if (viewModelNewTvObservable != null) {
                        // read viewModel.newTvObservable.get()
                        viewModelNewTvObservableGet = viewModelNewTvObservable.get();
                    }
            }
            // The commands are plain fields, not observables, so they are reread only when the
            // view model is replaced or on a full invalidation. Reassigning one on the same model
            // does not reach the views.
            if ((dirtyFlags & 0x600L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.onOldPasswordEyeClick
                        viewModelOnOldPasswordEyeClick = viewModel.onOldPasswordEyeClick;
                        // read viewModel.onSubmitClick
                        viewModelOnSubmitClick = viewModel.onSubmitClick;
                        // read viewModel.onNewPasswordEyeClick
                        viewModelOnNewPasswordEyeClick = viewModel.onNewPasswordEyeClick;
                        // read viewModel.onSaveScreenShotClick
                        viewModelOnSaveScreenShotClick = viewModel.onSaveScreenShotClick;
                    }
            }

            // oldPasswordHintObservable has no inverse listener, so the hint flows only from the
            // model to jhOldPassword.
            if ((dirtyFlags & 0x608L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.oldPasswordHintObservable
                        viewModelOldPasswordHintObservable = viewModel.oldPasswordHintObservable;
                    }
                    updateRegistration(3, viewModelOldPasswordHintObservable);


                    if (viewModelOldPasswordHintObservable != null) {
                        // read viewModel.oldPasswordHintObservable.get()
                        viewModelOldPasswordHintObservableGet = viewModelOldPasswordHintObservable.get();
                    }
            }

            // successTipObservable is likewise one-way and feeds only jhSetPasswordSuccessTip.
            if ((dirtyFlags & 0x610L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.successTipObservable
                        viewModelSuccessTipObservable = viewModel.successTipObservable;
                    }
                    updateRegistration(4, viewModelSuccessTipObservable);


                    if (viewModelSuccessTipObservable != null) {
                        // read viewModel.successTipObservable.get()
                        viewModelSuccessTipObservableGet = viewModelSuccessTipObservable.get();
                    }
            }

            // The int read here goes unchanged to setVisibility further down, so the model must
            // hold one of View's visibility constants.
            if ((dirtyFlags & 0x620L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.loadViewVisibleObservable
                        viewModelLoadViewVisibleObservable = viewModel.loadViewVisibleObservable;
                    }
                    updateRegistration(5, viewModelLoadViewVisibleObservable);


                    if (viewModelLoadViewVisibleObservable != null) {
                        // read viewModel.loadViewVisibleObservable.get()
                        viewModelLoadViewVisibleObservableGet = viewModelLoadViewVisibleObservable.get();
                    }
            }

            // Bit 0x40 plus 0x600 gives mask 0x640; oldTvObservable feeds only jhOldPasswordTvs.
            if ((dirtyFlags & 0x640L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.oldTvObservable
                        viewModelOldTvObservable = viewModel.oldTvObservable;
                    }
                    updateRegistration(6, viewModelOldTvObservable);


                    if (viewModelOldTvObservable != null) {
                        // read viewModel.oldTvObservable.get()
                        viewModelOldTvObservableGet = viewModelOldTvObservable.get();
                    }
            }

            // Reads newPasswordObservable once; the same string feeds the input field and both
            // echo views.
            if ((dirtyFlags & 0x680L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.newPasswordObservable
                        viewModelNewPasswordObservable = viewModel.newPasswordObservable;
                    }
                    updateRegistration(7, viewModelNewPasswordObservable);


                    if (viewModelNewPasswordObservable != null) {
                        // read viewModel.newPasswordObservable.get()
                        viewModelNewPasswordObservableGet = viewModelNewPasswordObservable.get();
                    }
            }

            // Bit 0x100 plus 0x600 gives mask 0x700; this value goes to jhOldPassword's text only.
            if ((dirtyFlags & 0x700L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.oldPasswordObservable
                        viewModelOldPasswordObservable = viewModel.oldPasswordObservable;
                    }
                    updateRegistration(8, viewModelOldPasswordObservable);


                    if (viewModelOldPasswordObservable != null) {
                        // read viewModel.oldPasswordObservable.get()
                        viewModelOldPasswordObservableGet = viewModelOldPasswordObservable.get();
                    }
            }
        }
        // UserManager is read only under 0x400, which only invalidateAll sets. A later rename or
        // VIP change appears on the next full invalidation, not on observable changes or
        // setViewModel.
        if ((dirtyFlags & 0x400L) != 0) {

                // read UserManager.newInstance().isVip()
                userManagerInstanceIsVip = UserManager.newInstance().isVip();
                // read UserManager.newInstance().getUser()
                userManagerInstanceUser = UserManager.newInstance().getUser();


                // With no user, the name stays null and all three name views get null text.
                if (userManagerInstanceUser != null) {
                    // read UserManager.newInstance().getUser().getUserName()
                    velvonexUserUserGetUserName = userManagerInstanceUser.getUserName();
                }
        }
        // A null view model yields null commands, which are passed on as they are; the head
        // include receives the same view model here.
        if ((dirtyFlags & 0x600L) != 0) {

            com.velvonex.mvvm.binding.viewadapter.view.ViewAdapter.onClickCommand(this.jhConfirm, viewModelOnSubmitClick, false);
            this.jhHeadLayout.setViewModel(viewModel);
            com.velvonex.mvvm.binding.viewadapter.view.ViewAdapter.onClickCommand(this.jhNewPasswordEye, viewModelOnNewPasswordEyeClick, false);
            com.velvonex.mvvm.binding.viewadapter.view.ViewAdapter.onClickCommand(this.jhOldPasswordEye, viewModelOnOldPasswordEyeClick, false);
            com.velvonex.mvvm.binding.viewadapter.view.ViewAdapter.onClickCommand(this.mboundView16, viewModelOnSaveScreenShotClick, false);
        }
        // Writing one string into jhNewPassword, mboundView15 and mboundView18 is what makes an
        // edit in any of them appear in the other two.
        if ((dirtyFlags & 0x680L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.jhNewPassword, viewModelNewPasswordObservableGet);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView15, viewModelNewPasswordObservableGet);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView18, viewModelNewPasswordObservableGet);
        }
        if ((dirtyFlags & 0x400L) != 0) {

            // Watchers are installed only under 0x400. They call the inverse listeners above,
            // which read mViewModel when the text changes, so a later setViewModel needs no new
            // watcher.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.jhNewPassword, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, jhNewPasswordandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.jhNewPasswordTvs, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, jhNewPasswordTvsandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.jhOldPassword, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, jhOldPasswordandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.jhOldPasswordTvs, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, jhOldPasswordTvsandroidTextAttrChanged);
            // the tip is shown while the user has not set a password yet
            com.velvonex.mvvm.binding.viewadapter.view.ViewAdapter.isVisible(this.jhSetPasswordTip, userManagerInstanceUser != null && androidx.databinding.ViewDataBinding.safeUnbox(userManagerInstanceUser.getSetPassword()) == 0);
            // The tip check just above turns a null set-password value into 0 through safeUnbox,
            // so a user with no recorded value also gets the tip; the same user name then fills
            // jhUserName, mboundView14 and mboundView17.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.jhUserName, velvonexUserUserGetUserName);
            // The flag comes from isVip() as read at the last full invalidation.
            com.velvonex.mvvm.binding.viewadapter.view.ViewAdapter.isVisible(this.jhVipLogo, userManagerInstanceIsVip);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView14, velvonexUserUserGetUserName);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.mboundView15, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, newPasswordTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView17, velvonexUserUserGetUserName);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.mboundView18, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, newPasswordSecondTextAttrChanged);
        }
        if ((dirtyFlags & 0x602L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.jhNewPasswordTvs, viewModelNewTvObservableGet);
        }
        // The hint comes from oldPasswordHintObservable, separate from the field's text, which is
        // set under mask 0x700.
        if ((dirtyFlags & 0x608L) != 0) {

            this.jhOldPassword.setHint(viewModelOldPasswordHintObservableGet);
        }
        if ((dirtyFlags & 0x700L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.jhOldPassword, viewModelOldPasswordObservableGet);
        }
        if ((dirtyFlags & 0x640L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.jhOldPasswordTvs, viewModelOldTvObservableGet);
        }
        // A null tip value clears the view's text rather than leaving the previous tip.
        if ((dirtyFlags & 0x610L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.jhSetPasswordSuccessTip, viewModelSuccessTipObservableGet);
        }
        // Only the include's root visibility is set here; the include's own bindings run at the
        // end through executeBindingsOn.
        if ((dirtyFlags & 0x620L) != 0) {

            this.mboundView0.getRoot().setVisibility(viewModelLoadViewVisibleObservableGet);
        }
        // mboundView12 receives the negation of the value mboundView3 receives, so one change to
        // setPasswordVisibleObservable swaps both panes in the same pass.
        if ((dirtyFlags & 0x601L) != 0) {

            com.velvonex.mvvm.binding.viewadapter.view.ViewAdapter.isVisible(this.mboundView12, viewModelSetPasswordVisibleObservableGetViewGONEViewVISIBLE);
            com.velvonex.mvvm.binding.viewadapter.view.ViewAdapter.isVisible(this.mboundView3, viewModelSetPasswordVisibleObservableGet);
        }
        // The includes run after this binding's own writes, so the head view binds with the view
        // model it was given earlier in this same pass.
        executeBindingsOn(jhHeadLayout);
        executeBindingsOn(mboundView0);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.setPasswordVisibleObservable
        flag 1 (0x2L): viewModel.newTvObservable
        flag 2 (0x4L): jhHeadLayout
        flag 3 (0x8L): viewModel.oldPasswordHintObservable
        flag 4 (0x10L): viewModel.successTipObservable
        flag 5 (0x20L): viewModel.loadViewVisibleObservable
        flag 6 (0x40L): viewModel.oldTvObservable
        flag 7 (0x80L): viewModel.newPasswordObservable
        flag 8 (0x100L): viewModel.oldPasswordObservable
        flag 9 (0x200L): viewModel
        flag 10 (0x400L): invalidateAll
    flag mapping end*/
}
