/*
 * Declares the view-holding type for the email-binding screen's layout. It keeps final references
 * to the email and code inputs, the confirm and get-code text views, the success-email text, the
 * code row, the root and the included header binding, plus the bound view model. The static
 * inflate and bind methods either inflate the layout or attach to a view that is already inflated,
 * and each ends in the library call that builds the concrete subclass. Callers then hand over a
 * view model through setViewModel, which the subclass implements and which drives every later
 * refresh.
 */
package com.velvonex.sdk.usercenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.velvonex.sdk.core.databinding.JhPersonalCenterHeadViewBinding;
import com.velvonex.sdk.ui.widget.EmailEditText;
import com.velvonex.sdk.ui.widget.VelvoNexTextView;
import com.velvonex.sdk.usercenter.R;
import com.velvonex.sdk.usercenter.viewModel.PersonalCenterBindEmailViewModel;

public abstract class JhPersonalCenterBindEmailFragmentBinding extends ViewDataBinding {

    @NonNull
    public final VelvoNexTextView
    jhBindSuccessEmail;

    @NonNull
    public final RelativeLayout
    jhCodeLayout;

    @NonNull
    public final VelvoNexTextView
    jhConfirm;

    @NonNull
    public final EditText
    jhEditCode;

    @NonNull
    public final EmailEditText
    jhEditEmail;

    @NonNull
    public final VelvoNexTextView
    jhGetVerificationCode;

    @NonNull
    public final JhPersonalCenterHeadViewBinding
    jhHeadLayout;

    @NonNull
    public final RelativeLayout
    jhRoot;

    /**
     * Marked bindable so that assigning it can be announced under the viewModel property id; only
     * the subclass writes it, inside setViewModel.
     */
    @Bindable
    protected PersonalCenterBindEmailViewModel
    mViewModel;

    /**
     * Only subclasses call this, passing views they have already found in the inflated hierarchy;
     * the local field count tells the base class how many observable slots it may register by
     * index.
     */
    protected JhPersonalCenterBindEmailFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount
        , VelvoNexTextView jhBindSuccessEmail, RelativeLayout jhCodeLayout, VelvoNexTextView jhConfirm
        , EditText jhEditCode, EmailEditText jhEditEmail, VelvoNexTextView jhGetVerificationCode
        , JhPersonalCenterHeadViewBinding jhHeadLayout, RelativeLayout jhRoot
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.jhBindSuccessEmail = jhBindSuccessEmail;
        this.jhCodeLayout = jhCodeLayout;
        this.jhConfirm = jhConfirm;
        this.jhEditCode = jhEditCode;
        this.jhEditEmail = jhEditEmail;
        this.jhGetVerificationCode = jhGetVerificationCode;
        this.jhHeadLayout = jhHeadLayout;
        this.jhRoot = jhRoot;
    }

    public static
    @NonNull
    JhPersonalCenterBindEmailFragmentBinding inflate(
        @NonNull LayoutInflater inflater
    ) {
        // Delegates with the default binding component, so a component set globally through
        // DataBindingUtil applies without being passed in.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static
    @NonNull
    JhPersonalCenterBindEmailFragmentBinding inflate(
        @NonNull LayoutInflater inflater,
        @Nullable ViewGroup root,
        boolean attachToRoot
    ) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * With attachToRoot false, root only supplies layout parameters and the returned root view is
     * not added to it.
     */
    @Deprecated
    public static
    @NonNull
    JhPersonalCenterBindEmailFragmentBinding inflate(
        @NonNull LayoutInflater inflater,
        @Nullable ViewGroup root,
        boolean attachToRoot,
        @Nullable Object component
    ) {
        return ViewDataBinding.<JhPersonalCenterBindEmailFragmentBinding>inflateInternal(
            inflater,
            R.layout.jh_personal_center_bind_email_fragment,
            root,
            attachToRoot,
            component
        );
    }

    /**
     * Inflates with no parent and no attachment, so the caller must add the returned root view to
     * a hierarchy itself.
     */
    @Deprecated
    public static
    @NonNull
    JhPersonalCenterBindEmailFragmentBinding inflate(
        @NonNull LayoutInflater inflater, @Nullable Object component
    ) {
        return ViewDataBinding.<JhPersonalCenterBindEmailFragmentBinding>inflateInternal(
            inflater,
            R.layout.jh_personal_center_bind_email_fragment,
            null,
            false,
            component
        );
    }

    /**
     * Use this when the layout is already inflated; the view must be this layout's root, because
     * the bind below checks it against this layout id.
     */
    public static
    @NonNull
    JhPersonalCenterBindEmailFragmentBinding bind(
        @NonNull View view
    ) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static
    @NonNull
    JhPersonalCenterBindEmailFragmentBinding bind(
        @NonNull View view, @Nullable Object component
    ) {
        return (JhPersonalCenterBindEmailFragmentBinding) bind(
            component,
            view,
            R.layout.jh_personal_center_bind_email_fragment
        );
    }

    /**
     * The subclass stores the model, marks it dirty and requests a rebind; null is accepted, and
     * the next pass then writes null texts and zero visibilities.
     */
    public abstract
    void setViewModel(
        @Nullable PersonalCenterBindEmailViewModel viewModel
    );

    /**
     * Returns whatever was last set, which is null until setViewModel is first called.
     */
    public
    @Nullable
    PersonalCenterBindEmailViewModel getViewModel() {
        return mViewModel;
    }
}
