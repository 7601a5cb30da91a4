/*
 * Declares the views and the ViewModel slot of the guest screenshot layout, plus static factories
 * that inflate or bind that layout and return the concrete binding. The overloads without a
 * component pass DataBindingUtil's default component to the deprecated ones, which inflate or bind
 * R.layout.jh_guest_screenshot_activity. A subclass implements setViewModel and supplies the view
 * fields through the constructor.
 */
package com.velvonex.sdk.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.velvonex.sdk.core.R;
import com.velvonex.sdk.ui.viewModel.AccountScreenShotViewModel;
import com.velvonex.sdk.ui.widget.VelvoNexImageView;
import com.velvonex.sdk.ui.widget.VelvoNexTextView;

public abstract class JhGuestScreenshotActivityBinding extends ViewDataBinding {

    public final VelvoNexTextView jhLoginEnter;
    public final VelvoNexImageView jhLogoImg;
    public final RelativeLayout jhScreenShotsArea;
    public final RelativeLayout jhUserLayout;
    /**
     * Returned by getViewModel; the subclass's setViewModel writes it and schedules the rebind.
     */
    @Bindable
    protected AccountScreenShotViewModel mViewModel;

    protected JhGuestScreenshotActivityBinding(Object _bindingComponent, View _root, int _localFieldCount
            , VelvoNexTextView jhLoginEnter
            , VelvoNexImageView jhLogoImg
            , RelativeLayout jhScreenShotsArea
            , RelativeLayout jhUserLayout
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.jhLoginEnter = jhLoginEnter;
        this.jhLogoImg = jhLogoImg;
        this.jhScreenShotsArea = jhScreenShotsArea;
        this.jhUserLayout = jhUserLayout;
    }

    public static JhGuestScreenshotActivityBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }


    @Deprecated
    public static JhGuestScreenshotActivityBinding inflate(LayoutInflater inflater, Object component) {
        // With a null parent and attachToRoot false, the new root is returned detached from any
        // view tree.
        return ViewDataBinding.<JhGuestScreenshotActivityBinding>inflateInternal(inflater, R.layout.jh_guest_screenshot_activity, null, false, component);
    }

    public static JhGuestScreenshotActivityBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static JhGuestScreenshotActivityBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        return ViewDataBinding.<JhGuestScreenshotActivityBinding>inflateInternal(inflater, R.layout.jh_guest_screenshot_activity, root, attachToRoot, component);
    }

    /**
     * Binds a view that was already inflated from this layout instead of inflating a new one.
     */
    public static JhGuestScreenshotActivityBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static JhGuestScreenshotActivityBinding bind(View view, Object component) {
        return (JhGuestScreenshotActivityBinding) bind(component, view, R.layout.jh_guest_screenshot_activity);
    }

    public abstract void setViewModel(AccountScreenShotViewModel accountScreenShotViewModel);


    public AccountScreenShotViewModel getViewModel() {
        return mViewModel;
    }

}
