package com.velvonex.sdk.usercenter.viewModel;

import android.app.Application;
import android.view.View;

import androidx.databinding.ObservableArrayList;
import androidx.databinding.ObservableInt;
import androidx.databinding.ObservableList;

import com.velvonex.mvvm.base.BaseViewModel;
import com.velvonex.mvvm.bus.event.SingleLiveEvent;
import com.velvonex.sdk.entity.RedemptionResult;
import com.velvonex.sdk.entity.request.RedemptionEntity;
import com.velvonex.sdk.http.SdkHttpData;
import com.velvonex.sdk.usercenter.BR;
import com.velvonex.sdk.usercenter.R;

import me.tatarka.bindingcollectionadapter2.ItemBinding;

/**
 * Gift codes, page by page, in the same flow as the physical prize tab.
 */
public class PersonalCenterGiftCodeViewModel extends BaseViewModel {

    public ObservableInt emptyVisibleObservable = new ObservableInt(View.GONE);
    public ObservableInt recyclerViewVisibleObservable = new ObservableInt(View.VISIBLE);
    public ObservableList<PersonalCenterGiftCodeItemViewModel> observableList = new ObservableArrayList<>();
    public ItemBinding<PersonalCenterGiftCodeItemViewModel> itemBinding = ItemBinding.of(BR.viewModel, R.layout.jh_gift_code_item_layout);
    public UIChangeObservable uc = new UIChangeObservable();
    private int currentPage = 1;
    private int totalPage;
    public final int END = 1;
    public final int SUCCESS = 2;
    public final int FAIL = 3;

    public PersonalCenterGiftCodeViewModel(Application application) {
        super(application);
    }

    public void initData(boolean isInit) {
        loadViewVisibleObservable.set(View.VISIBLE);
        RedemptionEntity redemptionEntity = new RedemptionEntity();
        redemptionEntity.setPage(currentPage);
        redemptionEntity.setPerPage(20);
        // group 1: gift codes (group 2 is the physical prize tab)
        redemptionEntity.setGroupTypes(new int[]{1});
        SdkHttpData.getInstance().getRedemption(redemptionEntity, (resultCode, apiEntity) -> {
            loadViewVisibleObservable.set(View.GONE);
            if (resultCode == 0) {
                totalPage = apiEntity.getTotalPage();
                for (RedemptionResult.ExchangeCode exchangeCode : apiEntity.getExchangeCodeList()) {
                    observableList.add(new PersonalCenterGiftCodeItemViewModel(this, exchangeCode));
                }
                recyclerViewVisibleObservable.set(observableList.size() > 0 ? View.VISIBLE : View.GONE);
                emptyVisibleObservable.set(observableList.size() > 0 ? View.GONE : View.VISIBLE);
                uc.finishLoadMore.postValue(SUCCESS);
            } else {
                emptyVisibleObservable.set(observableList.size() > 0 ? View.GONE : View.VISIBLE);
                uc.finishLoadMore.postValue(FAIL);
            }
            if (isInit) {
                uc.initFinish.call();
            }
        });
    }

    public void onLoadMore() {
        if (currentPage < totalPage) {
            currentPage++;
            initData(false);
        } else {
            uc.finishLoadMore.postValue(END);
        }
    }

    public static class UIChangeObservable {
        public SingleLiveEvent<Integer> finishLoadMore = new SingleLiveEvent<>();  // END, SUCCESS or FAIL
        public SingleLiveEvent<Object> initFinish = new SingleLiveEvent<>();
    }
}
