/*
 * Builds the register screen's binding: the constructor maps 14 inflated views into slots, and a
 * six-bit dirty mask records which sources changed. setViewModel, a full invalidate, or a callback
 * from one of the view model's three string observables sets a bit and requests a rebind.
 * executeBindings then takes and clears the mask under a lock and refreshes only the sections
 * whose bits are set, putting observable text into three text fields and the view model's commands
 * onto three clickable views. Three inverse listeners, attached as text watchers, write typed text
 * back into those observables. The included header binding is invalidated, handed the view model
 * and executed alongside.
 */
package com.velvonex.sdk.core.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.velvonex.sdk.core.BR;
import com.velvonex.sdk.core.R;
import com.velvonex.sdk.ui.viewModel.EmailRegisterViewModel;
import com.velvonex.sdk.ui.widget.EmailEditText;

public class JhEmailRegisterActivityBindingImpl extends JhEmailRegisterActivityBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    // The size 14 is the count of slots mapBindings fills: index 0 is the root, 1 to 6 hold views
    // with bound expressions, 7 the included header, and 8 to 13 views located only by id.
    sIncludes = new ViewDataBinding.IncludedLayouts(14);
    // The header include sits under root slot 0 and its binding lands in slot 7, which the
    // constructor casts to JhHeadViewBinding.
    sIncludes.setIncludes(0, 
      new String[] {"jh_head_view"},
      new int[] {7},
      new int[] {R.layout.jh_head_view});
    // These views carry no expressions; registering their ids lets mapBindings place them in slots
    // 8 to 13 so the base constructor can receive them.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.jh_tv, 8);
    sViewsWithIds.put(R.id.jh_email_layout, 9);
    sViewsWithIds.put(R.id.jh_tv2, 10);
    sViewsWithIds.put(R.id.jh_code_layout, 11);
    sViewsWithIds.put(R.id.jh_tv3, 12);
    sViewsWithIds.put(R.id.jh_password_layout, 13);
  }

  /**
   * The root and the two text fields bound to the user-name and code observables have no public
   * field in the parent, so they are kept here for executeBindings and the inverse listeners.
   */
  @NonNull
  private final RelativeLayout mboundView0;

  @NonNull
  private final EmailEditText mboundView1;

  @NonNull
  private final EditText mboundView2;

  /**
   * Bit mask of pending work, one bit per source in the flag mapping at the end; the starting -1
   * is overwritten by invalidateAll in the constructor, which leaves only 0x20.
   */
  private long mDirtyFlags = -1L;

  public JhEmailRegisterActivityBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // mapBindings walks the inflated tree once and returns the 14-slot array that the private
    // constructor unpacks.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
  }

  private JhEmailRegisterActivityBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root, @NonNull Object[] bindings) {
    // Passes 4 observable slots (0 to 3, matching onFieldChange) and unpacks the array by slot;
    // for example, slot 4 becomes jhEditPassword and slot 6 becomes jhEmailRegister.
    super(bindingComponent, root, 4
        , (RelativeLayout) bindings[11]
        , (com.velvonex.sdk.ui.widget.PasswordEditTextNew) bindings[4]
        , (RelativeLayout) bindings[9]
        , (com.velvonex.sdk.ui.widget.VelvoNexTextView) bindings[6]
        , (com.velvonex.sdk.ui.widget.VelvoNexTextView) bindings[3]
        , (com.velvonex.sdk.core.databinding.JhHeadViewBinding) bindings[7]
        , (ImageView) bindings[5]
        , (RelativeLayout) bindings[13]
        , (TextView) bindings[8]
        , (TextView) bindings[10]
        , (TextView) bindings[12]
        );
    // Each bound view's tag is cleared after mapping, while the header is linked as a contained
    // binding so its invalidation and rebinding are tied to this one.
    this.jhEditPassword.setTag(null);
    this.jhEmailRegister.setTag(null);
    this.jhGetVerificationCode.setTag(null);
    setContainedBinding(this.jhHeadTitle);
    this.jhPasswordEyeImg.setTag(null);
    this.mboundView0 = (RelativeLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.mboundView1 = (EmailEditText) bindings[1];
    this.mboundView1.setTag(null);
    this.mboundView2 = (EditText) bindings[2];
    this.mboundView2.setTag(null);
    // Stores this binding on the root so a later lookup of the binding from the root view can find
    // it.
    setRootTag(root);
    // Schedules the first full pass; without it no text, watcher or click command would be applied
    // until something changed.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // 0x20 alone passes every mask tested in executeBindings, so this forces all sections,
      // including the text-watcher setup that only this bit reaches.
      mDirtyFlags = 0x20L;
    }
    // The header keeps its own mask, so it must be invalidated separately.
    jhHeadTitle.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      // Reports pending work from either this mask or the header's.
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
    boolean variableSet = true;
    // Only the viewModel variable is accepted; any other id returns false so the caller knows it
    // was not applied, and a non-null value of another type fails the cast with
    // ClassCastException.
    if (BR.viewModel == variableId) {
      setViewModel((com.velvonex.sdk.ui.viewModel.EmailRegisterViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setViewModel(@Nullable EmailRegisterViewModel ViewModel) {
    // The field is written before the lock and the flag inside it; 0x10 reaches the command,
    // header and all three text sections but not the watcher setup.
    this.mViewModel = ViewModel;
    synchronized(this) {
      mDirtyFlags |= 0x10L;
    }
    // Lets anything observing this binding's viewModel property react, then schedules
    // executeBindings.
    notifyPropertyChanged(BR.viewModel);
    super.requestRebind();
  }

  @Override
  public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    // The header binding gets the same owner, so its own observations follow the same lifecycle.
    jhHeadTitle.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Routes a change callback by slot: 0 is password, 1 the header, 2 user name and 3 code.
    // Returning true for a handled change makes the base class schedule a rebind.
    switch (localFieldId) {
      case 0 :
        return onChangeViewModelPasswordObservable((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
      case 1 :
        return onChangeJhHeadTitle((com.velvonex.sdk.core.databinding.JhHeadViewBinding) object, fieldId);
      case 2 :
        return onChangeViewModelUserNameObservable((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
      case 3 :
        return onChangeViewModelCodeObservable((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
    }
    return false;
  }
  private boolean onChangeViewModelPasswordObservable(
      androidx.databinding.ObservableField<java.lang.String> ViewModelPasswordObservable,
      int fieldId) {
    // Only whole-object notifications (BR._all), which ObservableField.set sends, mark the
    // password bit; any other field id is ignored and returns false.
    if (fieldId == BR._all) {
      synchronized(this) {
        mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeViewModelUserNameObservable(
      androidx.databinding.ObservableField<java.lang.String> ViewModelUserNameObservable,
      int fieldId) {
    // Same rule as the password handler, marking bit 0x4 for the user-name text.
    if (fieldId == BR._all) {
      synchronized(this) {
        mDirtyFlags |= 0x4L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeViewModelCodeObservable(
      androidx.databinding.ObservableField<java.lang.String> ViewModelCodeObservable,
      int fieldId) {
    // Same rule, marking bit 0x8 for the code text.
    if (fieldId == BR._all) {
      synchronized(this) {
        mDirtyFlags |= 0x8L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeJhHeadTitle(
      com.velvonex.sdk.core.databinding.JhHeadViewBinding JhHeadTitle,
      int fieldId) {
    // Marks 0x2, but executeBindings has no section keyed on this bit; header work runs through
    // executeBindingsOn.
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
      // The mask is copied and cleared under the lock, so a flag set by another thread during the
      // pass queues a new rebind instead of being lost.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    java.lang.String viewModelPasswordObservableGet = null;
    java.lang.String viewModelUserNameObservableGet = null;
    java.lang.String viewModelCodeObservableGet = null;
    com.velvonex.mvvm.binding.command.BindingCommand viewModelOnCommitClickCommand = null;
    androidx.databinding.ObservableField<java.lang.String> viewModelPasswordObservable = null;
    com.velvonex.mvvm.binding.command.BindingCommand viewModelOnGetCodeClickCommand = null;
    com.velvonex.sdk.ui.viewModel.EmailRegisterViewModel viewModel = mViewModel;
    com.velvonex.mvvm.binding.command.BindingCommand viewModelOnPasswordEyeClickCommand = null;
    androidx.databinding.ObservableField<java.lang.String> viewModelUserNameObservable = null;
    androidx.databinding.ObservableField<java.lang.String> viewModelCodeObservable = null;

    // 0x31 combines the password bit with the viewModel and full-invalidate bits; for example, a
    // password change alone (0x1) enters here but skips the 0x30 command section.
    if ((dirtyFlags & 0x31L) != 0) {



        if (viewModel != null) {
          // read viewModel.passwordObservable
          viewModelPasswordObservable = viewModel.passwordObservable;
        }
        // Moves slot 0's change listener to the current observable and drops the old one. With a
        // null view model it receives null, which only unregisters, and the password text set
        // below becomes null.
        updateRegistration(0, viewModelPasswordObservable);


        if (viewModelPasswordObservable != null) {
          // read viewModel.passwordObservable.get()
          viewModelPasswordObservableGet = viewModelPasswordObservable.get();
        }
    }
    if ((dirtyFlags & 0x30L) != 0) {



        if (viewModel != null) {
          // read viewModel.onCommitClick
          viewModelOnCommitClickCommand = viewModel.onCommitClick;
          // read viewModel.onGetCodeClick
          viewModelOnGetCodeClickCommand = viewModel.onGetCodeClick;
          // read viewModel.onPasswordEyeClick
          viewModelOnPasswordEyeClickCommand = viewModel.onPasswordEyeClick;
        }
    }
    if ((dirtyFlags & 0x34L) != 0) {



        if (viewModel != null) {
          // read viewModel.userNameObservable
          viewModelUserNameObservable = viewModel.userNameObservable;
        }
        // Slot 2 tracks the user-name observable the same way.
        updateRegistration(2, viewModelUserNameObservable);


        if (viewModelUserNameObservable != null) {
          // read viewModel.userNameObservable.get()
          viewModelUserNameObservableGet = viewModelUserNameObservable.get();
        }
    }
    if ((dirtyFlags & 0x38L) != 0) {



        if (viewModel != null) {
          // read viewModel.codeObservable
          viewModelCodeObservable = viewModel.codeObservable;
        }
        // Slot 3 tracks the code observable the same way.
        updateRegistration(3, viewModelCodeObservable);


        if (viewModelCodeObservable != null) {
          // read viewModel.codeObservable.get()
          viewModelCodeObservableGet = viewModelCodeObservable.get();
        }
    }
    // batch finished
    if ((dirtyFlags & 0x31L) != 0) {
      // setText returns early when the text already matches, so a value just written back by the
      // inverse listener does not reset the field or loop.
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.jhEditPassword, viewModelPasswordObservableGet);
    }
    // Watchers are attached only when 0x20 is set, that is after invalidateAll, and not on
    // setViewModel or on text changes.
    if ((dirtyFlags & 0x20L) != 0) {
      androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.jhEditPassword, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, jhEditPasswordandroidTextAttrChanged);
      androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.mboundView1, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, mboundView1androidTextAttrChanged);
      androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.mboundView2, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, mboundView2androidTextAttrChanged);
    }
    if ((dirtyFlags & 0x30L) != 0) {
      // Each command is passed to ViewAdapter.onClickCommand with false; a null view model passes
      // null commands and hands null to the header.
      com.velvonex.mvvm.binding.viewadapter.view.ViewAdapter.onClickCommand(this.jhEmailRegister, viewModelOnCommitClickCommand, false);
      com.velvonex.mvvm.binding.viewadapter.view.ViewAdapter.onClickCommand(this.jhGetVerificationCode, viewModelOnGetCodeClickCommand, false);
      this.jhHeadTitle.setViewModel(viewModel);
      com.velvonex.mvvm.binding.viewadapter.view.ViewAdapter.onClickCommand(this.jhPasswordEyeImg, viewModelOnPasswordEyeClickCommand, false);
    }
    if ((dirtyFlags & 0x34L) != 0) {
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, viewModelUserNameObservableGet);
    }
    if ((dirtyFlags & 0x38L) != 0) {
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, viewModelCodeObservableGet);
    }
    // Runs the header binding's pending work after this binding's own views are set.
    executeBindingsOn(jhHeadTitle);
  }
  // Listener Stub Implementations
  private androidx.databinding.InverseBindingListener jhEditPasswordandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
    @Override
    public void onChange() {
      // Inverse of viewModel.passwordObservable.get()
      //         is viewModel.passwordObservable.set((java.lang.String) callbackArg_0)
      java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(jhEditPassword);
      // localize variables for thread safety
      // viewModel != null
      boolean viewModelJavaLangObjectNull = false;
      // viewModel.passwordObservable
      androidx.databinding.ObservableField<java.lang.String> viewModelPasswordObservable = null;
      // viewModel != null ? viewModel.passwordObservable : null
      androidx.databinding.ObservableField<java.lang.String> viewModelPasswordObservableJavaLangObjectNull = null;
      // viewModel != null ? viewModel.passwordObservable != null : null
      boolean viewModelPasswordObservableJavaLangObjectNullViewModelPasswordObservableJavaLangObjectNull = false;
      // viewModel
      com.velvonex.sdk.ui.viewModel.EmailRegisterViewModel viewModel = mViewModel;



      // If the view model or its observable is null, the typed text is dropped and nothing is
      // written.
      viewModelJavaLangObjectNull = (viewModel) != (null);
      if (viewModelJavaLangObjectNull) {


        viewModelPasswordObservable = viewModel.passwordObservable;

        viewModelPasswordObservableJavaLangObjectNull = (viewModel.passwordObservable);


        viewModelPasswordObservableJavaLangObjectNullViewModelPasswordObservableJavaLangObjectNull = (viewModelPasswordObservableJavaLangObjectNull) != (null);
        if (viewModelPasswordObservableJavaLangObjectNullViewModelPasswordObservableJavaLangObjectNull) {



          viewModelPasswordObservable.set(((java.lang.String) (callbackArg_0)));
        }
      }
    }
  };
  /**
   * Same write-back for the user-name field into userNameObservable.
   */
  private androidx.databinding.InverseBindingListener mboundView1androidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
    @Override
    public void onChange() {
      // Inverse of viewModel.userNameObservable.get()
      //         is viewModel.userNameObservable.set((java.lang.String) callbackArg_0)
      java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(mboundView1);
      // localize variables for thread safety
      // viewModel.userNameObservable
      androidx.databinding.ObservableField<java.lang.String> viewModelUserNameObservable = null;
      // viewModel != null
      boolean viewModelJavaLangObjectNull = false;
      // viewModel != null ? viewModel.userNameObservable : null
      androidx.databinding.ObservableField<java.lang.String> viewModelUserNameObservableJavaLangObjectNull = null;
      // viewModel != null ? viewModel.userNameObservable != null : null
      boolean viewModelUserNameObservableJavaLangObjectNullViewModelUserNameObservableJavaLangObjectNull = false;
      // viewModel
      com.velvonex.sdk.ui.viewModel.EmailRegisterViewModel viewModel = mViewModel;



      viewModelJavaLangObjectNull = (viewModel) != (null);
      if (viewModelJavaLangObjectNull) {


        viewModelUserNameObservable = viewModel.userNameObservable;

        viewModelUserNameObservableJavaLangObjectNull = (viewModel.userNameObservable);


        viewModelUserNameObservableJavaLangObjectNullViewModelUserNameObservableJavaLangObjectNull = (viewModelUserNameObservableJavaLangObjectNull) != (null);
        if (viewModelUserNameObservableJavaLangObjectNullViewModelUserNameObservableJavaLangObjectNull) {



          viewModelUserNameObservable.set(((java.lang.String) (callbackArg_0)));
        }
      }
    }
  };
  /**
   * Same write-back for the code field into codeObservable.
   */
  private androidx.databinding.InverseBindingListener mboundView2androidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
    @Override
    public void onChange() {
      // Inverse of viewModel.codeObservable.get()
      //         is viewModel.codeObservable.set((java.lang.String) callbackArg_0)
      java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(mboundView2);
      // localize variables for thread safety
      // viewModel != null ? viewModel.codeObservable : null
      androidx.databinding.ObservableField<java.lang.String> viewModelCodeObservableJavaLangObjectNull = null;
      // viewModel
      com.velvonex.sdk.ui.viewModel.EmailRegisterViewModel viewModel = mViewModel;
      // viewModel.codeObservable
      androidx.databinding.ObservableField<java.lang.String> viewModelCodeObservable = null;
      // viewModel != null ? viewModel.codeObservable != null : null
      boolean viewModelCodeObservableJavaLangObjectNullViewModelCodeObservableJavaLangObjectNull = false;
      // viewModel != null
      boolean viewModelJavaLangObjectNull = false;



      viewModelJavaLangObjectNull = (viewModel) != (null);
      if (viewModelJavaLangObjectNull) {




        viewModelCodeObservableJavaLangObjectNull = (viewModel.codeObservable);


        viewModelCodeObservableJavaLangObjectNullViewModelCodeObservableJavaLangObjectNull = (viewModelCodeObservableJavaLangObjectNull) != (null);
        if (viewModelCodeObservableJavaLangObjectNullViewModelCodeObservableJavaLangObjectNull) {




            viewModelCodeObservable = viewModelCodeObservableJavaLangObjectNull;


            viewModelCodeObservable.set(((java.lang.String) (callbackArg_0)));
        }
      }
    }
  };
  // dirty flag
  /* flag mapping
      flag 0 (0x1L): viewModel.passwordObservable
      flag 1 (0x2L): jhHeadTitle
      flag 2 (0x4L): viewModel.userNameObservable
      flag 3 (0x8L): viewModel.codeObservable
      flag 4 (0x10L): viewModel
      flag 5 (0x20L): null
    flag mapping end*/
}
