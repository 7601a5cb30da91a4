/*
 * Shows one remote picture at full size: the url comes from the fragment arguments, and Glide
 * loads it into the layout's draggable image view with a placeholder until it arrives.
 */
package com.velvonex.customer.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.velvonex.customer.R;
import com.velvonex.customer.databinding.JhPicPreFragmentBinding;
import com.velvonex.customer.viewModel.PicPreViewModel;
import com.velvonex.mvvm.base.BaseFragment;
import com.velvonex.sdk.core.BR;

public class PicPreFragment extends BaseFragment<JhPicPreFragmentBinding, PicPreViewModel> {
    /**
     * Null until initParam reads the "url" argument; initData depends on that value.
     */
    private String url;

    @Override
    public int initContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return R.layout.jh_pic_pre_fragment;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    public boolean isBackPressed() {
        finishAnim();
        return true;
    }

    @Override
    public void initData() {
        Glide.with(this)
                .load(url)
                .placeholder(R.drawable.jh_picture_image_placeholder)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(binding.jhIcon);
    }

    @Override
    public void initParam() {
        Bundle bundle = getArguments();
        url = bundle.getString("url");
    }
}
