/*
 * Loads redemption records page by page from SdkHttpData for the group that getGroupType returns.
 * Each record is wrapped in an item view model and appended to a bindable list, while visibility
 * flags switch between the list and an empty view. initData must run first with isInit true.
 * onLoadMore then moves currentPage forward within totalPage and calls initData again. Results
 * reach the page as END, SUCCESS or FAIL on uc.finishLoadMore, plus a one-shot initFinish after
 * the first request.
 */
package com.velvonex.sdk.usercenter.viewModel;

import android.app.Application;
import android.view.View;

import androidx.databinding.ObservableArrayList;
import androidx.databinding.ObservableInt;
import androidx.databinding.ObservableList;

import com.velvonex.mvvm.base.BaseViewModel;
import com.velvonex.mvvm.bus.event.SingleLiveEvent;
import com.velvonex.sdk.core.BR;
import com.velvonex.sdk.entity.RedemptionResult;
import com.velvonex.sdk.entity.request.RedemptionEntity;
import com.velvonex.sdk.http.SdkHttpData;
import com.velvonex.sdk.usercenter.R;

import me.tatarka.bindingcollectionadapter2.ItemBinding;

//实物礼包
public class PersonalCenterPhysicalCodeViewModel extends BaseViewModel {

    public ObservableInt emptyVisibleObservable = new ObservableInt(View.GONE);
    public ObservableInt recyclerViewVisibleObservable = new ObservableInt(View.VISIBLE);
    public ObservableList<PersonalCenterGiftCodeItemViewModel> observableList = new ObservableArrayList<>();
    public ItemBinding<PersonalCenterGiftCodeItemViewModel> itemBinding = ItemBinding.of(BR.viewModel, R.layout.jh_gift_code_item_layout);
    public UIChangeObservable uc = new UIChangeObservable();
    /**
     * 1-based page to request. onLoadMore raises it before a request, and a failed load-more
     * lowers it back.
     */
    private int currentPage = 1;
    /**
     * Stays 0 until a request succeeds, so onLoadMore before that point reports END.
     */
    private int totalPage;
    /**
     * Result codes posted on uc.finishLoadMore.
     */
    public final int END = 1;
    public final int SUCCESS = 2;
    public final int FAIL = 3;

    public PersonalCenterPhysicalCodeViewModel(Application application) {
        super(application);
    }

    /**
     * isInit marks the first load. Only then does initFinish fire, and currentPage is rolled back
     * on failure only for later pages.
     */
    public void initData(boolean isInit) {
        loadViewVisibleObservable.set(View.VISIBLE);
        RedemptionEntity redemptionEntity = new RedemptionEntity();
        redemptionEntity.setPage(currentPage);
        redemptionEntity.setPerPage(20);
        redemptionEntity.setGroupTypes(new int[]{getGroupType()});
        SdkHttpData.getInstance().getRedemption(redemptionEntity, (resultCode, apiEntity) -> {
            loadViewVisibleObservable.set(View.GONE);
            if (resultCode == 0) {
                totalPage = apiEntity.getTotalPage();
                // New items are appended and the list is never cleared, so each page extends what
                // is already shown.
                for (RedemptionResult.ExchangeCode exchangeCode : apiEntity.getExchangeCodeList()) {
                    PersonalCenterGiftCodeItemViewModel personalCenterGiftCodeItemViewModel = new PersonalCenterGiftCodeItemViewModel(this, exchangeCode);
                    observableList.add(personalCenterGiftCodeItemViewModel);
                }
                recyclerViewVisibleObservable.set(observableList.size() > 0 ? View.VISIBLE : View.GONE);
                emptyVisibleObservable.set(observableList.size() > 0 ? View.GONE : View.VISIBLE);
                uc.finishLoadMore.postValue(SUCCESS);
            } else {
                // Undo onLoadMore's increment so that a retry asks for the same page. For example,
                // if page 3 fails, currentPage returns to 2.
                if (!isInit) {
                    currentPage--;
                }
                emptyVisibleObservable.set(observableList.size() > 0 ? View.GONE : View.VISIBLE);
                uc.finishLoadMore.postValue(FAIL);
            }
            if (isInit) {
                uc.initFinish.call();
            }
        });
    }

    /**
     * 2: physical prizes; the gift-code tab asks for its own group.
     */
    protected int getGroupType() {
        return 2;
    }

    public void onLoadMore() {  //当底部滑动时，加载下一页数据并通知更新
        // With totalPage 3, a call from page 2 loads page 3, and a call from page 3 posts END.
        if (currentPage < totalPage) {
            currentPage++;  //请求下一页
            initData(false);//加载数据
        } else {
            //结束流程
            uc.finishLoadMore.postValue(END);  //通知页面，到底了
        }
    }

    public static class UIChangeObservable {
        public SingleLiveEvent<Integer> finishLoadMore = new SingleLiveEvent<>();  //加载结果码：END / SUCCESS / FAIL
        public SingleLiveEvent<Object> initFinish = new SingleLiveEvent<>();
    }
}
