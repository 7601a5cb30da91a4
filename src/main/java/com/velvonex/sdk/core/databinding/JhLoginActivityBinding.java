/*
 * Abstract binding for the jh_login_activity layout. It holds public references to the grid, the
 * line layout, the list, the logo and the text view, plus the bindable LoginViewModel. Its static
 * inflate and bind factories hand off to the data binding library, and the concrete wiring lives
 * in the Impl subclass.
 */
package com.velvonex.sdk.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.velvonex.sdk.ui.viewModel.LoginViewModel;
import com.velvonex.sdk.ui.widget.VelvoNexImageView;

public abstract class JhLoginActivityBinding extends ViewDataBinding {

    @NonNull
    public final GridView jhGridview;
    @NonNull
    public final RelativeLayout jhLineLayout;
    @NonNull
    public final ListView jhListview;
    @NonNull
    public final VelvoNexImageView jhLogoImg;
    @NonNull
    public final TextView jhTvs;
    @Bindable
    protected LoginViewModel mViewModel;

    /**
     * _localFieldCount is the number of observable slots the subclass registers through
     * updateRegistration.
     */
    protected JhLoginActivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                     GridView jhGridview, RelativeLayout jhLineLayout,
                                     ListView jhListview, VelvoNexImageView jhLogoImg, TextView jhTvs) {
        super(_bindingComponent, _root, _localFieldCount);
        this.jhGridview = jhGridview;
        this.jhLineLayout = jhLineLayout;
        this.jhListview = jhListview;
        this.jhLogoImg = jhLogoImg;
        this.jhTvs = jhTvs;
    }

    public abstract void setViewModel(@Nullable LoginViewModel viewModel);

    @Nullable
    public LoginViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static JhLoginActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // The short overloads supply DataBindingUtil's default component and forward to the
        // component-taking versions.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static JhLoginActivityBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static JhLoginActivityBinding bind(@NonNull View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Nullable
    @Deprecated
    public static JhLoginActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates the layout and returns its binding; root and attachToRoot
        // behave as in LayoutInflater.inflate.
        return androidx.databinding.ViewDataBinding.inflateInternal(inflater, com.velvonex.sdk.core.R.layout.jh_login_activity, root, attachToRoot, component);
    }

    @Nullable
    @Deprecated
    public static JhLoginActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // No parent and no attaching, so the caller must add the returned root view itself.
        return androidx.databinding.ViewDataBinding.inflateInternal(inflater, com.velvonex.sdk.core.R.layout.jh_login_activity, null, false, component);
    }

    @Nullable
    @Deprecated
    public static JhLoginActivityBinding bind(@NonNull View view, @Nullable Object component) {
        // Binds a view that was already inflated from this layout; the cast assumes the view
        // really comes from jh_login_activity.
        return (JhLoginActivityBinding) bind(component, view, com.velvonex.sdk.core.R.layout.jh_login_activity);
    }
}
