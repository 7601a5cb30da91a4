/*
 * Holds SDK-wide settings in one lazily created instance. These cover display state, colors, logo
 * URLs, login and terms configuration, and ad unit ids set by callers, plus values read from the
 * app manifest's meta-data. Getters for the colors and config objects fill in defaults on first
 * read, so callers never get an empty color or a null config, and getAFChannel caches its
 * meta-data lookup. getAdmobAppId and isAutoRepay read meta-data on each call and fall back to an
 * empty string or true when the key is missing or the lookup fails.
 */
package com.velvonex.sdk.common;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;

import com.velvonex.mvvm.base.AppManager;
import com.velvonex.sdk.entity.InitEntity;
import com.velvonex.sdk.utils.ApkInfo;
import com.velvonex.sdk.utils.Log;

public class SdkInfo {
    private static SdkInfo instance;

    /**
     * Meta-data key read by getAFChannel.
     */
    private static final String AF_CHANNEL = "CHANNEL";
    /**
     * Reported by getSdkVersion and sent as sdk_ver by DeviceInfo.getDeviceInfoV2.
     */
    private static final String SDK_VERSION = "9.0.4";


    private boolean isLandscape;
    private String mIconSourceAppKey;
    private InitEntity.LoginConfig loginConfig;
    private String mainColor;
    private String SecondaryColor;
    private int mScreenWidth;
    private int mScreenHeight;
    private String logoUrl;
    private String floatLogoUrl;
    private boolean isOpenCustomer;
    private InitEntity.TermAgreementConfig termAgreementConfig;
    /**
     * Defaults to true; isShowFloatView also requires isDragHideBall to be false.
     */
    private boolean isShowFloatView = true;
    private boolean isDragHideBall;
    private String rewardedVideoAdUnitId;

    private String afChannel;


    public static SdkInfo get() {
        if (instance == null) {
            instance = new SdkInfo();
        }
        return instance;
    }

    public boolean isLandscape() {
        return isLandscape;
    }

    public void setLandscape(boolean landscape) {
        isLandscape = landscape;
    }

    /**
     * True only when showing is enabled and setDragHideBall has not set true. For example,
     * setShowFloatView(true) followed by setDragHideBall(true) gives false.
     */
    public boolean isShowFloatView() {
        return isShowFloatView && !isDragHideBall;
    }

    public void setShowFloatView(boolean showFloatView) {
        isShowFloatView = showFloatView;
    }

    public void setDragHideBall(boolean dragHideBall) {
        isDragHideBall = dragHideBall;
    }

    /**
     * Creates an empty config on the first read when none was set and keeps it, so later reads
     * return that same object until a setter replaces it.
     */
    public InitEntity.TermAgreementConfig getTermAgreementConfig() {
        if (null == termAgreementConfig) {
            termAgreementConfig = new InitEntity.TermAgreementConfig();
        }
        return termAgreementConfig;
    }

    public void setTermAgreementConfig(InitEntity.TermAgreementConfig termAgreementConfig) {
        this.termAgreementConfig = termAgreementConfig;
    }

    public boolean isOpenCustomer() {
        return isOpenCustomer;
    }

    public void setOpenCustomer(boolean openCustomer) {
        isOpenCustomer = openCustomer;
    }

    public String getLogoUrl() {
        return logoUrl;
    }

    public void setLogoUrl(String logoUrl) {
        this.logoUrl = logoUrl;
    }

    public String getFloatLogoUrl() {
        return floatLogoUrl;
    }

    public void setFloatLogoUrl(String floatLogoUrl) {
        this.floatLogoUrl = floatLogoUrl;
    }

    public int getScreenWidth() {
        return mScreenWidth;
    }

    public void setScreenWidth(int screenWidth) {
        mScreenWidth = screenWidth;
    }

    public int getScreenHeight() {
        return mScreenHeight;
    }

    public void setScreenHeight(int screenHeight) {
        mScreenHeight = screenHeight;
    }

    /**
     * Falls back to #ffc700 when the color is unset or set to an empty string. The default is
     * stored, so it stays until setMainColor is called again.
     */
    public String getMainColor() {
        if (TextUtils.isEmpty(mainColor)) {
            mainColor = "#ffc700";
        }
        return mainColor;
    }

    public void setMainColor(String mainColor) {
        this.mainColor = mainColor;
    }

    /**
     * Puts 80 in front of the main color's digits, so #ffc700 becomes #80ffc700. A color already
     * given with eight digits would come out with ten.
     */
    public String getMainPressColor() {
        return "#80" + getMainColor().replace("#", "");
    }

    /**
     * Falls back to #39A1FF when the color is unset or empty, and keeps that default.
     */
    public String getSecondaryColor() {
        if (TextUtils.isEmpty(SecondaryColor)) {
            SecondaryColor = "#39A1FF";
        }
        return SecondaryColor;
    }

    public void setSecondaryColor(String secondaryColor) {
        SecondaryColor = secondaryColor;
    }

    public InitEntity.LoginConfig getLoginConfig() {
        if (null == loginConfig) {
            loginConfig = new InitEntity.LoginConfig();
        }
        return loginConfig;
    }

    public void setLoginConfig(InitEntity.LoginConfig loginConfig) {
        this.loginConfig = loginConfig;
    }

    public String getSdkVersion() {
        return SDK_VERSION;
    }

    /**
     * Returns the com.google.android.gms.ads.APPLICATION_ID manifest meta-data. It returns an
     * empty string when there is no meta-data, the key is missing, or the lookup throws.
     */
    public String getAdmobAppId() {
        String gmsAdsAppId = "com.google.android.gms.ads.APPLICATION_ID";
        String admobAppId = "";
        try {
            Context context = AppManager.getIns().getContext();
            Bundle metaData =
                    context.getPackageManager()
                            .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA).metaData;
            if (metaData != null && metaData.containsKey(gmsAdsAppId)) {
                admobAppId = metaData.getString(gmsAdsAppId);
            }
        } catch (Exception e) {
            Log.e("getAdmobAppId error:" + e);
        }
        return admobAppId;
    }

    public String getIconSourceAppKey() {
        return mIconSourceAppKey;
    }

    public void setIconSourceAppKey(String iconSourceAppKey) {
        mIconSourceAppKey = iconSourceAppKey;
    }

    public String getRewardedVideoAdUnitId() {
        return rewardedVideoAdUnitId;
    }

    public void setRewardedVideoAdUnitId(String rewardedVideoAdUnitId) {
        this.rewardedVideoAdUnitId = rewardedVideoAdUnitId;


    }


    /**
     * The result is cached after the first non-empty value; while the meta-data lookup yields an
     * empty value, the lookup is repeated on every call.
     */
    public String getAFChannel(){
        if (TextUtils.isEmpty(afChannel)){
            afChannel = ApkInfo.getStringMetaData(AF_CHANNEL);
        }
        return afChannel;
    }

    /**
     * Defaults to true. The meta-data value is turned into text and parsed, so a Boolean true or
     * the text true in any case gives true. Any other value, such as the number 1, gives false.
     */
    public boolean isAutoRepay(){
        boolean isAutoRepay = true;
        try {
            Context context = AppManager.getIns().getContext();
            Bundle metaData =
                    context.getPackageManager()
                            .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA).metaData;
            String VELVONEX_AUTO_REPAY = "velvonex_auto_repay";
            if (metaData != null && metaData.containsKey(VELVONEX_AUTO_REPAY)) {
                Object velvonex_auto_repay = metaData.get(VELVONEX_AUTO_REPAY);
                isAutoRepay = Boolean.parseBoolean(String.valueOf(velvonex_auto_repay));
            }
        } catch (Exception e) {
            Log.e("isAutoRepay error:" + e);
        }
        return isAutoRepay;
    }

}
