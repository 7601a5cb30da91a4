package com.velvonex.sdk.iapi.pay;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.velvonex.sdk.entity.GoogleRewardBean;
import com.velvonex.sdk.entity.MidasInfo;
import com.velvonex.sdk.entity.PayEntity;
import com.velvonex.sdk.iapi.callback.ApiCallBack;
import com.velvonex.sdk.iapi.callback.PayResult;

import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * Base for payment channels. Only getSkuDetails and pay must be implemented; every other hook does
 * nothing by default.
 */
public abstract class IPay {

    /**
     * 查詢商品詳情
     *
     * @param context
     * @param productIds id集合
     * @param apiCallBack 設置回調結果
     */
    public abstract void getSkuDetails(Context context, List<String> productIds, ApiCallBack<Map<String, JSONObject>> apiCallBack);


    /**
     * 支付
     * @param context
     * @param payInfo
     * @param apiCallBack 設置回調結果
     */
     public abstract void pay(Context context,PayEntity payInfo, ApiCallBack<PayResult> apiCallBack);

    /**
     * 手動重試
     */
    public  void rePay(){};

    /**
     * 恢復購買記錄
     */
    public void rePays(){};

    /**
     * 注銷
     */
    public void logout() {
    }

    /**
     * 查詢預購記錄
     *
     * @param context
     * @param apiCallBack 設置回調結果
     */
    public void queryPreRecord(Context context, ApiCallBack<PayResult> apiCallBack) {
    };

    /**
     * 查詢預註冊獎勵
     *
     * @param apiCallBack 設置回調結果
     */
    public void queryPreRegister(ApiCallBack<GoogleRewardBean> apiCallBack) {
    };


    /**
     * 支付初始化，默認直接回調成功
     * @param activity
     * @param apiCallBack 設置回調結果
     */
    public void init(Activity activity, ApiCallBack<String> apiCallBack) {
        // Reports success at once, with code 0 and an empty string, so channels that need no setup
        // still complete init.
        apiCallBack.onFinished(0,"");
    }

    /**
     * Midas支付初始化
     * @param activity
     * @param info Midas配置信息
     * @param result 設置回調結果
     */
    public void init(Activity activity, MidasInfo info, ApiCallBack<String> result) {
    };

    /**
     * 獲取市場信息
     * @param info Midas配置信息
     * @param result 設置回調結果
     */
    public void getMarketInfo(MidasInfo info, ApiCallBack<String> result) {
    };

    /**
     * The lifecycle hooks below are forwarded from the host activity. They are empty unless a
     * channel needs them.
     */
    public void onCreate(Bundle bundle) {
    };

    public void onDestroy() {
    };

    public void onResume() {
    };

    public void onNewIntent(Intent data) {
    };

    /**
     * Channels whose purchase flow returns through an activity result override this.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    };

}
