package com.velvonex.sdk.usercenter.viewModel;

import android.app.Application;

/**
 * Gift codes, page by page, in the same flow as the physical prize tab.
 */
public class PersonalCenterGiftCodeViewModel extends PersonalCenterPhysicalCodeViewModel {

    public PersonalCenterGiftCodeViewModel(Application application) {
        super(application);
    }

    /**
     * 1: gift codes.
     */
    @Override
    protected int getGroupType() {
        return 1;
    }
}
