/*
 * Shows a paged list in a ByRecyclerView whose data the view model loads. initData registers this
 * fragment as the load-more listener and requests the first page. Reaching the end of the list
 * calls onLoadMore, which hands the request to the view model. The view model answers through two
 * observed events, one that updates the list footer and one that scrolls back to the top.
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
import com.velvonex.sdk.usercenter.databinding.JhPersonalCenterGiftCodeFragmentBinding;
import com.velvonex.sdk.usercenter.viewModel.PersonalCenterGiftCodeViewModel;

public class PersonalCenterGiftCodeFragment extends BaseFragment<JhPersonalCenterGiftCodeFragmentBinding,
        PersonalCenterGiftCodeViewModel> implements ByRecyclerView.OnLoadMoreListener {

    @Override
    public int initContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return R.layout.jh_personal_center_gift_code_fragment;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    public void initData() {
        binding.jhRecyclerView.setOnLoadMoreListener(this);
        // The listener is attached before this first request, so load-more callbacks are already
        // routed to onLoadMore when the first page arrives.
        viewModel.initData(true);
    }

    @Override
    public void initViewObservable() {
        viewModel.uc.finishLoadMore.observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(Integer status) {
                // Status 1 ends paging and toasts that nothing more is available. Status 3 marks
                // the footer as failed, and status 2 finishes the current page. Any other value
                // leaves the footer as it is.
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
        // The scroll to the top is posted on the list view with a 100 ms delay, so it runs later
        // on the main thread rather than inside the observer call.
        viewModel.uc.initFinish.observe(this,
                aVoid -> binding.jhRecyclerView.postDelayed(() ->
                                binding.jhRecyclerView.scrollToPosition(0),
                        100));
    }

    @Override
    public boolean isBackPressed() {
        // Uses the animated start and finish pair to return to PersonalCenterActivity, then
        // returns true.
        startActivityAnim(PersonalCenterActivity.class);
        finishAnim();
        return true;
    }

    @Override
    public void onLoadMore() {
        viewModel.onLoadMore();
    }
}
