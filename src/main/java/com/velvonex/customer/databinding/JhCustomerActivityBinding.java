/*
 * Gives typed access to the views of the jh_customer_activity layout, each resolved view held as a
 * final field, and to the CustomerViewModel their bindings read from. Callers get an instance
 * through one of the static inflate or bind factories, then hand it a model with setViewModel.
 * Subclasses do the actual work of pushing model values into the views.
 */
package com.velvonex.customer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.velvonex.customer.R;
import com.velvonex.customer.viewModel.CustomerViewModel;
import com.velvonex.sdk.core.databinding.JhPersonalCenterHeadViewBinding;
import com.velvonex.sdk.ui.widget.VelvoNexTextView;
import com.velvonex.sdk.ui.widget.recyclerView.ByRecyclerView;

public abstract class JhCustomerActivityBinding extends ViewDataBinding {
    public final ImageView jhAdd;

    public final VelvoNexTextView jhConfirm;

    public final RelativeLayout jhConfirmLayout;

    public final ImageView jhFeedbackClose;

    public final RelativeLayout jhFeedbackLayout;

    /**
     * Not a View but the nested binding of an included layout; reach its views and its own view
     * model through it.
     */
    public final JhPersonalCenterHeadViewBinding jhHeadLayout;

    public final EditText jhInputEd;

    public final RelativeLayout jhLayout;

    public final ByRecyclerView jhMsgRecyclerView;

    public final RecyclerView jhPicRecycler;

    public final RelativeLayout jhRoot;

    public final VelvoNexTextView jhSubmit;

    @Bindable
    protected CustomerViewModel mViewModel;

    /**
     * Only stores the views the subclass pulled out of its mapped bindings array; _localFieldCount
     * is how many observable slots the subclass tracks.
     */
    protected JhCustomerActivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ImageView jhAdd, VelvoNexTextView jhConfirm, RelativeLayout jhConfirmLayout,
            ImageView jhFeedbackClose, RelativeLayout jhFeedbackLayout,
            JhPersonalCenterHeadViewBinding jhHeadLayout, EditText jhInputEd,
            RelativeLayout jhLayout, ByRecyclerView jhMsgRecyclerView, RecyclerView jhPicRecycler,
            RelativeLayout jhRoot, VelvoNexTextView jhSubmit) {
        super(_bindingComponent, _root, _localFieldCount);
        this.jhAdd = jhAdd;
        this.jhConfirm = jhConfirm;
        this.jhConfirmLayout = jhConfirmLayout;
        this.jhFeedbackClose = jhFeedbackClose;
        this.jhFeedbackLayout = jhFeedbackLayout;
        this.jhHeadLayout = jhHeadLayout;
        this.jhInputEd = jhInputEd;
        this.jhLayout = jhLayout;
        this.jhMsgRecyclerView = jhMsgRecyclerView;
        this.jhPicRecycler = jhPicRecycler;
        this.jhRoot = jhRoot;
        this.jhSubmit = jhSubmit;
    }

    /**
     * Implementations store the model, mark it dirty and schedule a rebind; null is accepted and
     * leaves the views with default values.
     */
    public abstract void setViewModel(@Nullable CustomerViewModel viewModel);

    @Nullable
    public CustomerViewModel getViewModel() {
        return mViewModel;
    }

    /**
     * Uses the application-wide default DataBindingComponent; when attachToRoot is false, root
     * only supplies layout params for the inflated tree.
     */
    public static JhCustomerActivityBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static JhCustomerActivityBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal returns whichever concrete binding the data binding library has
        // registered for this layout, so callers only see the abstract type.
        return ViewDataBinding.<JhCustomerActivityBinding>inflateInternal(inflater, R.layout.jh_customer_activity, root, attachToRoot, component);
    }

    /**
     * No parent is given, so the returned root has no layout params until something adds it to a
     * container.
     */
    public static JhCustomerActivityBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static JhCustomerActivityBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        return ViewDataBinding.<JhCustomerActivityBinding>inflateInternal(inflater, R.layout.jh_customer_activity, null, false, component);
    }

    /**
     * Binds to a view that is already inflated; it must be the root of a jh_customer_activity
     * layout for the cast in the overload below to hold.
     */
    public static JhCustomerActivityBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static JhCustomerActivityBinding bind(@NonNull View view, @Nullable Object component) {
        return (JhCustomerActivityBinding)bind(component, view, R.layout.jh_customer_activity);
    }
}
