/*
 * Shows a paged list in a ByRecyclerView, loaded by its view model, with the same event wiring as
 * the gift code screen. initData sets this fragment as load-more listener and asks for the first
 * page with a true flag. onLoadMore passes each further request to the view model. The view
 * model's finishLoadMore status then updates the footer, and initFinish scrolls the list back to
 * the top. Back opens PersonalCenterActivity with animation.
 */
package com.velvonex.sdk.usercenter.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.lifecycle.Observer;

import com.velvonex.mvvm.base.BaseFragment;
import com.velvonex.mvvm.utils.ToastUtils;
import com.velvonex.sdk.ui.widget.recyclerView.ByRecyclerView;
import com.velvonex.sdk.usercenter.BR;
import com.velvonex.sdk.usercenter.R;
import com.velvonex.sdk.usercenter.activity.PersonalCenterActivity;
import com.velvonex.sdk.usercenter.databinding.JhPersonalCenterPhysicalCodeFragmentBinding;
import com.velvonex.sdk.usercenter.viewModel.PersonalCenterPhysicalCodeViewModel;

public class PersonalCenterPhysicalCodeFragment extends BaseFragment<JhPersonalCenterPhysicalCodeFragmentBinding,
        PersonalCenterPhysicalCodeViewModel> implements ByRecyclerView.OnLoadMoreListener {

    @Override
    public int initContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return R.layout.jh_personal_center_physical_code_fragment;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    public void initData() {
        binding.jhRecyclerView.setOnLoadMoreListener(this);
        // The listener is registered first, so end-of-list callbacks already reach onLoadMore when
        // this first load fills the list.
        viewModel.initData(true);
    }

    @Override
    public void initViewObservable() {
        viewModel.uc.finishLoadMore.observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(Integer status) {
                // Status 1 ends paging and shows the no-more toast, 3 marks the footer failed, and
                // 2 completes the page. Other values change nothing.
                if (status == 1) {
                    binding.jhRecyclerView.loadMoreEnd();
                    ToastUtils.showLong(R.string.jh_by_footer_no_more);
                } else if (status == 3) {
                    binding.jhRecyclerView.loadMoreFail();
                } else if (status == 2) {
                    binding.jhRecyclerView.loadMoreComplete();
                }
            }
        });
        viewModel.uc.initFinish.observe(this, new Observer() {
            @Override
            public void onChanged(Object o) {
                // The scroll is posted 100 ms later on the list view instead of run inside the
                // observer. The observer uses a raw Observer, so the event value is never read.
                binding.jhRecyclerView.postDelayed(() ->
                {
                    binding.jhRecyclerView.scrollToPosition(0);
                }, 100);
            }
        });
    }

    @Override
    public boolean isBackPressed() {
        // Uses the animated start and finish pair, and returns true after navigating.
        startActivityAnim(PersonalCenterActivity.class);
        finishAnim();
        return true;
    }

    @Override
    public void onLoadMore() {
        viewModel.onLoadMore();
    }
}
