package com.velvonex.sdk.entity;

import com.velvonex.mvvm.base.AppManager;
import com.velvonex.sdk.login.ThirdLoginType;

/**
 * One bind-account row. The title is given as a string resource and kept as its text.
 */
public class BindBean {

    private final String titleStr;
    private int bindBitmap;
    private final int unBindBitmap;
    private final int bindType;
    private ThirdLoginType thirdLoginType;

    public BindBean(int titleResId, int unBindBitmap, int bindType) {
        this.titleStr = AppManager.getIns().getContext().getString(titleResId);
        this.unBindBitmap = unBindBitmap;
        this.bindType = bindType;
    }

    public BindBean(int titleResId, int bindBitmap, int unBindBitmap, int bindType) {
        this(titleResId, unBindBitmap, bindType);
        this.bindBitmap = bindBitmap;
    }

    public int getBindBitmap() {
        return bindBitmap;
    }

    /**
     * 0 email, 8 phone, 2 facebook, 3 google, 4 naver, 5 twitter, 6 huawei, 7 kakao, 10 platform
     * account, 11 vk.
     */
    public int getBindType() {
        return bindType;
    }

    public ThirdLoginType getThirdLoginType() {
        return thirdLoginType;
    }

    public String getTitleStr() {
        return titleStr;
    }

    public int getUnBindBitmap() {
        return unBindBitmap;
    }

    public void setThirdLoginType(ThirdLoginType thirdLoginType) {
        this.thirdLoginType = thirdLoginType;
    }
}
