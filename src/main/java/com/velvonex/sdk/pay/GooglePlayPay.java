/*
 * Wraps Google Play Billing for one-time in-app products behind the SDK's IPay interface. A
 * purchase starts in pay, which connects the billing client and asks the server for the Play
 * product id that matches the game's pay entity, caching the entity under that id. It then repairs
 * any unconsumed purchase of that product, or else fetches product details, creates a server order
 * and launches the billing flow with that order id in the profile id field. The result arrives in
 * onPurchasesUpdated, is matched back to its server order through the profile id and confirmed
 * with the server, and on success the token decoded from the server's reply is consumed. Every
 * outcome goes through notifyPayResult, whose result dialog calls the game callback when its
 * countdown ends and then clears the payIng flag and the "ispaying" preference. That preference is
 * set once a purchase connection is ready and cleared by dispose or the countdown, and
 * queryPreRecord returns early while it is set.
 */
package com.velvonex.sdk.pay;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.Base64;
import android.util.LruCache;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ConsumeParams;
import com.android.billingclient.api.ConsumeResponseListener;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.ProductDetailsResponseListener;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesResponseListener;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.QueryProductDetailsParams;
import com.android.billingclient.api.QueryPurchasesParams;
import com.google.gson.Gson;
import com.velvonex.googleiap.R;
import com.velvonex.sdk.afevent.AfActionUtils;
import com.velvonex.sdk.base.UserManager;
import com.velvonex.sdk.entity.GoogleRewardBean;
import com.velvonex.sdk.entity.PayEntity;
import com.velvonex.sdk.entity.request.RequestEntity;
import com.velvonex.sdk.http.PayHttpData;
import com.velvonex.sdk.iapi.callback.ApiCallBack;
import com.velvonex.sdk.iapi.callback.PayResult;
import com.velvonex.sdk.iapi.pay.IPay;
import com.velvonex.sdk.observer.ObserverManager;
import com.velvonex.sdk.pay.utils.GooglePreRegister;
import com.velvonex.sdk.pay.utils.GoogleProductBean;
import com.velvonex.sdk.pay.utils.VelvonexPurchase;
import com.velvonex.sdk.pay.utils.ReGooglePay;
import com.velvonex.sdk.ui.dialog.base.DialogHelper;
import com.velvonex.sdk.utils.Constants;
import com.velvonex.sdk.utils.Log;
import com.velvonex.sdk.utils.SPUtil;
import com.velvonex.sdk.utils.ThreadPoolUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * Each BillingClient built here registers this same instance as its purchases listener, so every
 * launchBillingFlow outcome comes back through onPurchasesUpdated.
 */
public class GooglePlayPay extends IPay implements PurchasesUpdatedListener {
    /**
     * These aliases are handed unchanged to notifyPayResult, so the game callback receives the
     * Constants values, not Play response codes.
     */
    private static final int STATUS_SUCCESS = Constants.StatusCode.PAY_SUCCESS;
    private static final int STATUS_FAIL = Constants.StatusCode.PAY_FAIL;
    private static final int STATUS_CANCEL = Constants.StatusCode.PAY_CANCEL;
    private static final int STATUS_PENDING = Constants.StatusCode.PAY_PENDING;
    /**
     * The context from the latest queryPreRecord or pay call, used for string resources and
     * dialogs; launchBillingFlow casts it to Activity, so pay needs an Activity.
     */
    private Context mContext;
    /**
     * Built lazily by whichever entry point runs first; dispose ends and nulls it only when it is
     * ready, and the next call then builds a new one.
     */
    private BillingClient billingClient;
    /**
     * Replaced on each pay or queryPreRecord call; the countdown listener reads this field when
     * the dialog ends, so the callback current at that moment gets the result.
     */
    private ApiCallBack<PayResult> gameApiCallback;
    /**
     * Guard for onPurchasesUpdated: set on the first handled update, cleared when the result
     * dialog's countdown ends, when an OK update carries no purchases, or when pay starts again.
     */
    private boolean payIng;
    // 临时存储一条订单信息， 主要是 由于查询需要依赖payinfo { gameOrderId,extraData,jhProductId,roleId,gameAppId,serverId,sdkId , sdkAppId} 等信息。
    private LruCache<String, PayEntity> prePayInfos = new LruCache<String, PayEntity>(5);
    // 用于缓存游戏的订单id， 如果游戏监听控制订单id 是否重复
    private List<String> gameOrderIds = new ArrayList<>();
    // 当前支付对应的谷歌商品ID
    private String mGoogleProductId = "";

    /**
     * Mirrors the "queryPayTime" preference so the 1.5 second guard in queryAllInventor also holds
     * across instances.
     */
    private long queryPayTime = 0;
    /**
     * Time of the last handled purchase update, for the 2000 ms guard in onPurchasesUpdated.
     */
    private long lockTime = 0;
    /**
     * Time of the last consume request, for the 1500 ms guard in consumerGoods.
     */
    private long consumeTime = 0;

    /**
     * Shared by all three confirmOrder calls (repair by profile id, repair with a newly created
     * order, normal purchase), so each path ends in the same consume or failure step. Any other
     * status code is ignored here.
     */
    private ApiCallBack<RequestEntity> confirmApiCallback = new ApiCallBack<RequestEntity>() {
        @Override
        public void onFinished(int statusCode, RequestEntity result) {
            switch (statusCode) {
                case Constants.StatusCode.CONFIRM_ORDER_SUCCESS: // 订单确认成功，
                    String channelData = result.getChannelProduct().getChannelData();
                    // channelData is decoded as URL-safe, unwrapped Base64 into JSON for
                    // VelvonexPurchase. Its purchase token is the one that gets consumed.
                    String decode = new String(Base64.decode(channelData.getBytes(), Base64.URL_SAFE | Base64.NO_WRAP));
                    VelvonexPurchase velvonexPurchase = new Gson().fromJson(decode, VelvonexPurchase.class);
                    // The pay entity comes from the server result, not from prePayInfos, so the
                    // success observer gets the server's copy.
                    consumerGoods(velvonexPurchase, result.getPayEntity());
                    break;
                case Constants.StatusCode.CONFIRM_ORDER_FAIL: // 订单确认失败
                    // No consume happens on failure, so the purchase stays owned and
                    // queryUnConsumed will find it on the next pay for that product.
                    notifyPayResult(STATUS_FAIL, mContext.getString(R.string.jh_pay_fail_tip));
                    break;
            }
        }
    };

    @Override
    public void queryPreRecord(Context context, ApiCallBack<PayResult> gameCallBack) {
        mContext = context;
        Log.d("queryPreRecord");
        // While a purchase is in progress this returns before storing the callback or connecting,
        // so the game gets no callback at all.
        if (SPUtil.getBoolean("ispaying")) {
            Log.d("GooglePlayPay is isPaying");
            return;
        }
        // The stored callback later receives status 321 from queryAllInventor when an owned
        // purchase is found.
        this.gameApiCallback = gameCallBack;
        if (billingClient == null) {
            billingClient = BillingClient.newBuilder(mContext).enablePendingPurchases().setListener(this).build();
        }
        final BillingClient bc = billingClient;
        bc.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(BillingResult billingResult) {
                Log.d("onBillingSetupFinished");
                if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                    // Only an OK setup continues; on a failed setup or disconnect nothing is
                    // reported to the game.
                    queryAllInventor();
                }
            }

            @Override
            public void onBillingServiceDisconnected() {
                Log.e("GooglePlayPay initGooglePay onIabSetupFinished error，onBillingServiceDisconnected");
            }
        });
    }


    @Override
    public void getSkuDetails(Context context, final List<String> skuList, final ApiCallBack<Map<String, JSONObject>> callBack) {
        // Builds a client with the given context if none exists, without touching mContext.
        if (billingClient == null) {
            billingClient = BillingClient.newBuilder(context).enablePendingPurchases().setListener(this).build();
        }
        final BillingClient bc = billingClient;
        // 查询商品不存在，代表直接失败了
        if (skuList == null || skuList.isEmpty()) {
            // An empty or null list fails at once with code 1 and an empty map; this also calls
            // dispose, ending any ready connection.
            callSkuDetailsResultBack(1, null, callBack);
            return;
        }
        bc.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(BillingResult billingResult) {
                if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                    Log.d("GooglePlayPay initGooglePay onIabSetupFinished success");
                    try {
                        List<QueryProductDetailsParams.Product> productList = new ArrayList<>();
                        for (String productId : skuList) {
                            // Every id is queried as INAPP, matching the one-time offer details
                            // read below.
                            productList.add(QueryProductDetailsParams.Product.newBuilder().setProductId(productId).setProductType(BillingClient.ProductType.INAPP).build());
                        }

                        QueryProductDetailsParams params = QueryProductDetailsParams.newBuilder().setProductList(productList).build();
                        billingClient.queryProductDetailsAsync(params, new ProductDetailsResponseListener() {
                            @Override
                            public void onProductDetailsResponse(BillingResult billingResult, List<ProductDetails> list) {
                                try {
                                    // An OK response with no matching products still counts as
                                    // failure (code 1).
                                    if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK && list != null && !list.isEmpty()) {
                                        Log.d("getSkuDetails is OK " + list.size());
                                        Map<String, JSONObject> products = new HashMap<>();
                                        for (ProductDetails detail : list) {
                                            String googleProductId = detail.getProductId();
                                            GoogleProductBean skuDetailsBean = new GoogleProductBean();
                                            skuDetailsBean.setProductId(detail.getProductId());
                                            skuDetailsBean.setProductDesc(detail.getDescription());
                                            skuDetailsBean.setProductName(detail.getName());
                                            skuDetailsBean.setProductType(detail.getProductType());
                                            skuDetailsBean.setTitle(detail.getTitle());
                                            // One-time offer details are read for each product;
                                            // any exception inside this loop sends code 1 for the
                                            // whole batch, discarding products already built.
                                            skuDetailsBean.setPriceCurrencyCode(detail.getOneTimePurchaseOfferDetails().getPriceCurrencyCode());
                                            String price = detail.getOneTimePurchaseOfferDetails().getFormattedPrice();
                                            // Currency codes in the formatted price become
                                            // symbols, e.g. "RUB 75.00" turns into "₽ 75.00" here
                                            // and "₽ 75" after the trailing-zero step below.
                                            if (!TextUtils.isEmpty(price) && price.contains("RUB")) {
                                                price = price.replace("RUB", "₽");
                                            }
                                            if (!TextUtils.isEmpty(price) && price.contains("VND")) {
                                                price = price.replace("VND", "₫");
                                            }
                                            if (!TextUtils.isEmpty(price) && price.contains("THB")) {
                                                price = price.replace("THB", "฿");
                                            }
                                            if (!TextUtils.isEmpty(price) && price.contains("SGD")) {
                                                price = price.replace("SGD", "S$");
                                            }
                                            // 台币价格使用 NT$ 前缀
                                            if (!TextUtils.isEmpty(price) && skuDetailsBean.getPriceCurrencyCode().equals("TWD")) {
                                                price = price.replace("$", "NT$");
                                            }
                                            // Only an exact trailing ".00" is removed; "1.50" or
                                            // "1,00" stay as they are.
                                            if (price.endsWith(".00")) {
                                                price = price.replaceAll("\\.00$", "");
                                            }
                                            skuDetailsBean.setPrice(price);
                                            Log.d("getSkuDetails:" + skuDetailsBean.toString());
                                            // The bean's toString output is parsed as JSON; a
                                            // JSONException goes to the catch and fails the batch.
                                            // The map is keyed by Play product id.
                                            products.put(googleProductId, new JSONObject(skuDetailsBean.toString()));
                                        }
                                        // Code 0 with the map; callSkuDetailsResultBack disposes
                                        // the connection before calling back.
                                        callSkuDetailsResultBack(0, products, callBack);
                                    } else {
                                        Log.d("getSkuDetails is 0");
                                        callSkuDetailsResultBack(1, null, callBack);
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    Log.e("querySkuDetailsAsync is error " + e.getMessage());
                                    callSkuDetailsResultBack(1, null, callBack);
                                }

                            }
                        });
                    } catch (Exception e) {
                        e.printStackTrace();
                        Log.e("querySkuDetailsAsync is error " + e.getMessage());
                        callSkuDetailsResultBack(1, null, callBack);
                    }
                } else {
                    callSkuDetailsResultBack(1, null, callBack);
                }
            }

            @Override
            public void onBillingServiceDisconnected() {
                Log.e("GooglePlayPay initGooglePay onIabSetupFinished error，onBillingServiceDisconnected");
                // A disconnect also answers with code 1 and an empty map.
                callSkuDetailsResultBack(1, null, callBack);
            }
        });


    }

    /**
     * Every getSkuDetails outcome passes through here, so each one ends its billing connection and
     * the caller never receives a null map.
     */
    private void callSkuDetailsResultBack(int code, Map<String, JSONObject> products, ApiCallBack<Map<String, JSONObject>> apiCallBack) {
        dispose();
        if (products == null) {
            products = new HashMap<>();
        }
        apiCallBack.onFinished(code, products);
    }

    @Override
    public void pay(Context context, PayEntity payInfo, ApiCallBack<PayResult> gameCallBack) {
        mContext = context;
        // Clears a flag that may remain set from an earlier update, so this purchase's update is
        // not dropped by the payIng check.
        payIng = false;
        gameApiCallback = gameCallBack;
        // The progress dialog stays up until launchBillingFlow hides it or notifyPayResult
        // replaces it with the result dialog.
        DialogHelper.showProgressDialog(mContext, R.string.jh_google_connect_process);
        initGooglePay(payInfo);
    }

    private void initGooglePay(final PayEntity payInfo) {
        if (billingClient == null) {
            billingClient = BillingClient.newBuilder(mContext).enablePendingPurchases().setListener(this).build();
        }
        // A ready client skips reconnecting; either way "ispaying" is set before the product id is
        // requested.
        if (!billingClient.isReady()) {
            final BillingClient bc = billingClient;
            bc.startConnection(new BillingClientStateListener() {
                @Override
                public void onBillingSetupFinished(BillingResult billingResult) {
                    if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                        // Setting "ispaying" here makes queryPreRecord return early until dispose
                        // or the countdown listener clears it.
                        SPUtil.putBoolean("ispaying", true);
                        Log.d("GooglePlayPay startConnection success");
                        getGoogleProductId(payInfo);
                    } else {
                        Log.e("initGooglePay:" + billingResult.getResponseCode());
                        // The failure message includes the setup response code through the format
                        // string.
                        notifyPayResult(STATUS_FAIL, mContext.getString(R.string.jh_googlepay_onBillingSetup, billingResult.getResponseCode()));
                    }
                }

                @Override
                public void onBillingServiceDisconnected() {
                    Log.e("GooglePlayPay onBillingServiceDisconnected");
                    notifyPayResult(STATUS_FAIL, mContext.getString(R.string.jh_googlepay_disconnected));
                }
            });
        } else {
            SPUtil.putBoolean("ispaying", true);
            Log.d("GooglePlayPay startConnection success");
            getGoogleProductId(payInfo);
        }
    }

    private void getGoogleProductId(final PayEntity payEntity) {
        Log.d("getGoogleProductId");
        PayHttpData.getInstance().getPayChannelProductId(payEntity, new ApiCallBack<String>() {
            @Override
            public void onFinished(int code, String result) {
                // Code 0 means the result is the Play product id; otherwise the result text is
                // shown as the failure message.
                if (code == 0) {
                    mGoogleProductId = result;
                    // The pay entity is cached before the purchase query so purchaseCreateOrderId
                    // and getVelvonexOrderId can find it by product id.
                    prePayInfos.put(mGoogleProductId, payEntity);
                    // Owned purchases are checked first because Play refuses to sell a one-time
                    // product that is still owned and unconsumed.
                    queryUnConsumed();
                } else {
                    notifyPayResult(STATUS_FAIL, result);
                }
            }
        });
    }

    private void queryUnConsumed() {
        Log.d("queryUnConsumed");
        try {
            billingClient.queryPurchasesAsync(QueryPurchasesParams.newBuilder().setProductType(BillingClient.ProductType.INAPP).build(), new PurchasesResponseListener() {
                @Override
                public void onQueryPurchasesResponse(BillingResult billingResult, List<Purchase> list) {
                    if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK && !list.isEmpty()) {
                        for (Purchase p : list) {
                            // Only purchases whose first product is the current product count;
                            // owned purchases of other products are left for their own pay calls.
                            if (p.getProducts().get(0).equals(mGoogleProductId)) {
                                if (p.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
                                    Log.d("isAcknowledged:" + p.isAcknowledged());
                                    // An owned purchase is repaired instead of buying again, and
                                    // the loop stops so no new billing flow starts.
                                    getRepairOrderInfo(p);
                                    return;
                                } else if (p.getPurchaseState() == Purchase.PurchaseState.UNSPECIFIED_STATE) {
                                    notifyPayResult(STATUS_FAIL, mContext.getString(R.string.jh_pay_fail));
                                    return;
                                }
                            }
                        }
                        querySkuDetailsAsync();
                    } else {
                        querySkuDetailsAsync();
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            Log.e("queryUnConsumed:" + e.getMessage());
            notifyPayResult(STATUS_FAIL, mContext.getString(R.string.jh_pay_fail));
        }
    }

    private void getVelvonexOrderId(final ProductDetails productDetail) {
        Log.d("getVelvonexOrderId");
        // The cache key is the product id returned by Play, which matches the id stored in
        // getGoogleProductId.
        final PayEntity payInfo = prePayInfos.get(productDetail.getProductId());
        if (payInfo == null) {
            notifyPayResult(STATUS_FAIL, "payinfo is null");
            return;
        }
        // Asks the server to create an order for this pay entity; code 0 returns the new order id.
        PayHttpData.getInstance().getOrderInfo(payInfo, new ApiCallBack<String>() {
            @Override
            public void onFinished(int code, String result) {
                if (code == 0) {
                    try {
                        payInfo.setRealCurrencyCode(productDetail.getOneTimePurchaseOfferDetails().getPriceCurrencyCode());
                        payInfo.setJhOrderId(result);
                        // The price is passed in micros as text, e.g. a 0.99 price becomes
                        // "990000".
                        PayManager.getInstance().notifyObserverPayStart(payInfo, productDetail.getOneTimePurchaseOfferDetails().getPriceAmountMicros() + "");
                        launchBillingFlow(productDetail, payInfo);
                    } catch (Exception e) {
                        notifyPayResult(STATUS_FAIL, e.getMessage());
                    }
                } else if (code == 1) { // 获取订单失败
                    // Code 1 is passed straight through as the dialog status; codes other than 0
                    // and 1 produce no result.
                    notifyPayResult(code, result);
                }
            }
        });
    }

    /**
     * A repeated game order id returns before the progress dialog is hidden and without a result
     * dialog.
     */
    public void launchBillingFlow(ProductDetails productDetails, PayEntity payInfo) {
        Log.d("launchBillingFlow");
        try {
            if (checkGameOrderId(payInfo.getGameOrderId())) {
                return;
            }
            DialogHelper.hideProgressDialog();
            Log.d("launchBillingFlow getVelvonexOrderId:" + payInfo.getJhOrderId());
            Log.d("launchBillingFlow getVelvonexProductId:" + payInfo.getProductId());
            BillingFlowParams.ProductDetailsParams productDetailsParams = BillingFlowParams.ProductDetailsParams.newBuilder()
                    .setProductDetails(productDetails)
                    .build();
            // The user id goes in the account id field and the server order id in the profile id
            // field; onPurchasesUpdated and getRepairOrderInfo read the profile id back to find
            // the order.
            BillingFlowParams billingFlowParams = BillingFlowParams.newBuilder()
                    .setObfuscatedAccountId(UserManager.newInstance().getUser().getUserId())
                    .setObfuscatedProfileId(payInfo.getJhOrderId())
                    .setProductDetailsParamsList(Collections.singletonList(productDetailsParams))
                    .build();
            // A non-Activity context throws ClassCastException, which the catch turns into a
            // failure result.
            int responseCode = billingClient.launchBillingFlow(((Activity) mContext), billingFlowParams).getResponseCode();
            if (responseCode != BillingClient.BillingResponseCode.OK) {
                notifyPayResult(STATUS_FAIL, "launchBillingFlow error:" + responseCode);
            } else {
                // The pay request observer fires only after the flow launched; the purchase
                // outcome arrives later in onPurchasesUpdated.
                ObserverManager.getInstance().notifyObservers(AfActionUtils.getInstance().onClientPayRequest(payInfo));
            }
        } catch (Exception e) {
            e.printStackTrace();
            Log.e("launchBillingFlow:" + e.getMessage());
            notifyPayResult(STATUS_FAIL, mContext.getString(R.string.jh_pay_fail_again));
        }
    }

    /**
     * Returns true for an id already seen, otherwise records it and returns false; e.g. "A1" gives
     * false the first time and true on every later call.
     */
    private boolean checkGameOrderId(String gameOrderId) {
        if (gameOrderIds.contains(gameOrderId)) {
            Log.e("研发订单重复，只启动最后点击的支付");
            return true;
        }
        gameOrderIds.add(gameOrderId);
        return false;
    }

    private void querySkuDetailsAsync() {
        Log.d("querySkuDetailsAsync");
        List<QueryProductDetailsParams.Product> productList = new ArrayList<>();
        // Queries only the current product; the first detail returned is used for the order.
        productList.add(QueryProductDetailsParams.Product.newBuilder().setProductId(mGoogleProductId).setProductType(BillingClient.ProductType.INAPP).build());
        QueryProductDetailsParams params = QueryProductDetailsParams.newBuilder().setProductList(productList).build();
        final BillingClient bc = billingClient;
        if (bc != null) {
            bc.queryProductDetailsAsync(params, new ProductDetailsResponseListener() {
                @Override
                public void onProductDetailsResponse(BillingResult billingResult, List<ProductDetails> list) {
                    if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK && list != null && !list.isEmpty()) {
                        getVelvonexOrderId(list.get(0));
                    } else {
                        Log.d("querySkuDetailsAsync code:" + billingResult.getResponseCode());
                        // The Play debug message is appended to the product error text so the
                        // dialog shows the reason.
                        notifyPayResult(STATUS_FAIL, mContext.getString(R.string.jh_product_id_error) + billingResult.getDebugMessage());
                    }
                }
            });
        } else {
            Log.d("querySkuDetailsAsync error");
            notifyPayResult(STATUS_FAIL, mContext.getString(R.string.jh_pay_fail_again));
        }
    }

    private void getRepairOrderInfo(final Purchase purchase) {
        DialogHelper.showProgressDialog(mContext, R.string.jh_remedy_order_process);
        // purchase 中没有透传的订单号时，客户端重新创建订单
        if (purchase.getAccountIdentifiers() == null || TextUtils.isEmpty(purchase.getAccountIdentifiers().getObfuscatedProfileId())) {
            purchaseCreateOrderId(purchase);
        } else {
            // The order id placed in the profile id field at launch identifies the server order to
            // repair.
            String velvonexOrderId = purchase.getAccountIdentifiers().getObfuscatedProfileId();
            PayHttpData.getInstance().getRepairPayInfo(velvonexOrderId, new ApiCallBack<PayEntity>() {
                @Override
                public void onFinished(int code, PayEntity result) {
                    if (code == 0) {
                        // The progress dialog is hidden before confirming; the confirmation
                        // outcome is shown through confirmApiCallback.
                        DialogHelper.hideProgressDialog();
                        // This path passes true as the last confirmOrder argument, while the other
                        // two confirm calls pass false.
                        PayHttpData.getInstance().confirmOrder(result, com.velvonex.sdk.pay.utils.Base64.encodeGooglePurchase(purchase), confirmApiCallback, true);
                    } else {
                        Log.d("未消耗补单，getRepairOrderInfo获取失败");
                        notifyPayResult(STATUS_FAIL, mContext.getString(R.string.jh_pay_fail));
                    }
                }
            });
        }
    }

    private void purchaseCreateOrderId(final Purchase purchase) {
        Log.d("createOrderId");
        // Uses the purchase's first product id; the entry exists when this runs from
        // queryUnConsumed unless it was evicted from the cache.
        final PayEntity payInfo = prePayInfos.get(purchase.getProducts().get(0));
        if (payInfo == null) {
            Log.e("通过商品id获取支付参数为空");
            notifyPayResult(STATUS_FAIL, mContext.getString(R.string.jh_unknown_error));
            return;
        }
        PayHttpData.getInstance().getOrderInfo(payInfo, new ApiCallBack<String>() {
            @Override
            public void onFinished(int code, String result) {
                if (code == 0) {
                    try {
                        // A newly created server order id is attached before confirming, since the
                        // purchase itself carries none.
                        payInfo.setJhOrderId(result);
                        PayHttpData.getInstance().confirmOrder(payInfo, com.velvonex.sdk.pay.utils.Base64.encodeGooglePurchase(purchase), confirmApiCallback, false);
                    } catch (Exception e) {
                        notifyPayResult(STATUS_FAIL, e.getMessage());
                    }
                } else if (code == 1) { // 获取订单失败
                    notifyPayResult(code, result);
                }
            }
        });
    }

    private void consumerGoods(final VelvonexPurchase velvonexPurchase, final PayEntity payInfo) {
        // A second consume within 1.5 seconds is dropped, e.g. confirmations at 1000 ms and 2200
        // ms consume once, but one at 2600 ms proceeds.
        if (System.currentTimeMillis() - consumeTime < 1500) {
            Log.d("consumer time out");
            return;
        }
        consumeTime = System.currentTimeMillis();
        Log.d("consumerGoods");
        // Consuming the token lets the same product be bought again.
        ConsumeParams consumeParams = ConsumeParams.newBuilder()
                .setPurchaseToken(velvonexPurchase.getPurchaseToken())
                .build();
        final BillingClient bc = billingClient;
        if (bc != null) {
            bc.consumeAsync(consumeParams, new ConsumeResponseListener() {
                @Override
                public void onConsumeResponse(BillingResult billingResult, String s) {
                    Log.d("consumerGoods onConsumeResponse, getResponseCode is " + billingResult.getResponseCode());
                    if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                        // The success dialog is queued on the main thread before the observer is
                        // told, but the game callback only fires when its countdown ends.
                        notifyPayResult(STATUS_SUCCESS, "");
                        Log.e("velvonexPurchase.getObfuscatedProfileId()：" + velvonexPurchase.getObfuscatedProfileId());
                        Log.e("velvonexPurchase.getObfuscatedAccountId()：" + velvonexPurchase.getObfuscatedAccountId());
                        PayManager.getInstance().notifyObserverPaySuccess(payInfo);
                    } else {
                        // On a consume failure the purchase stays owned and is picked up by
                        // queryUnConsumed on the next pay for that product.
                        notifyPayResult(STATUS_FAIL, billingResult.getDebugMessage());
                    }
                }
            });
        } else {
            notifyPayResult(STATUS_FAIL, mContext.getString(R.string.jh_pay_fail_tip));
        }
    }

    @Override
    public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> list) {
        // Updates within 2000 ms of the last handled one, or while payIng is set, are dropped;
        // e.g. updates at 0 ms and 1500 ms handle only the first.
        if (System.currentTimeMillis() - lockTime < 2000 || payIng) {
            Log.d("lockTime out");
            return;
        }
        payIng = true;
        lockTime = System.currentTimeMillis();
        Log.d("onPurchasesUpdated:" + billingResult.getResponseCode());
        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
            if (list != null && list.size() > 0) {
                // Only the first purchase of the update is processed.
                checkResponseOrderStatus(list.get(0));
            } else {
                // An OK update with no purchases clears both flags without a dialog, so the next
                // update is not dropped.
                payIng = false;
                SPUtil.putBoolean("ispaying", false);
            }
        } else if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.USER_CANCELED) {
            // A cancel shows the cancel dialog and sends a finish event with an empty order id.
            notifyPayResult(STATUS_CANCEL, mContext.getString(R.string.jh_pay_cancel));
            ObserverManager.getInstance().notifyObservers(AfActionUtils.getInstance().onClientPayFinish(1, "", 2, mContext.getString(R.string.jh_pay_cancel)));
        } else {
            notifyPayResult(STATUS_FAIL, mContext.getString(R.string.jh_pay_fail));
            ObserverManager.getInstance().notifyObservers(AfActionUtils.getInstance().onClientPayFinish(1, "", 0, mContext.getString(R.string.jh_pay_fail)));
        }
    }

    /**
     * Synchronized so two threads cannot run the state switch for this instance at once.
     */
    private synchronized void checkResponseOrderStatus(final Purchase purchase) {
        try {
            switch (purchase.getPurchaseState()) {
                case Purchase.PurchaseState.PURCHASED:
                    DialogHelper.showProgressDialog(mContext, R.string.jh_confirm_order_process);
                    // A purchase without account identifiers throws here, which the catch reports
                    // as a failure.
                    String velvonexOrderId = purchase.getAccountIdentifiers().getObfuscatedProfileId();
                    // The finish event is sent before server confirmation, carrying the order id
                    // from the purchase.
                    ObserverManager.getInstance().notifyObservers(AfActionUtils.getInstance().onClientPayFinish(1, velvonexOrderId, 1, ""));
                    PayHttpData.getInstance().getRepairPayInfo(velvonexOrderId, new ApiCallBack<PayEntity>() {
                        @Override
                        public void onFinished(int code, PayEntity result) {
                            if (code == 0) {
                                // The server's pay entity for that order is confirmed with the
                                // encoded purchase; consumption follows in confirmApiCallback.
                                PayHttpData.getInstance().confirmOrder(result, com.velvonex.sdk.pay.utils.Base64.encodeGooglePurchase(purchase), confirmApiCallback, false);
                            } else {
                                notifyPayResult(STATUS_FAIL, mContext.getString(R.string.jh_pay_fail_tip));
                            }
                        }
                    });
                    break;
                case Purchase.PurchaseState.PENDING:
                    // 等待用户支付
                    notifyPayResult(STATUS_PENDING, mContext.getString(R.string.jh_pay_pending));
                    break;
                default:
                    // Any other purchase state is reported as a failure to both the observers and
                    // the game.
                    ObserverManager.getInstance().notifyObservers(AfActionUtils.getInstance().onClientPayFinish(1, "", 0, mContext.getString(R.string.jh_pay_fail)));
                    notifyPayResult(STATUS_FAIL, mContext.getString(R.string.jh_pay_fail));
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
            ObserverManager.getInstance().notifyObservers(AfActionUtils.getInstance().onClientPayFinish(1, "", 0, mContext.getString(R.string.jh_pay_fail)));
            notifyPayResult(STATUS_FAIL, mContext.getString(R.string.jh_pay_fail_tip));
        }
    }


    /**
     * Runs on the main thread. The game callback fires only when the dialog countdown ends,
     * through PayResultCountdownListener.
     */
    private void notifyPayResult(final int statusCode, final String message) {
        // Posting to the main thread lets every callback above call this, whatever thread it runs
        // on.
        ThreadPoolUtils.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                DialogHelper.hideProgressDialog();
                // The listener captures status and message now; the game callback runs only when
                // the dialog countdown finishes.
                DialogHelper.CountdownListener countdownListener = new PayResultCountdownListener(statusCode, new PayResult(message));
                DialogHelper.showPayResultDialog(mContext, statusCode, message, countdownListener);
            }
        });
    }

    private void queryAllInventor() {
        try {
            billingClient.queryPurchasesAsync(QueryPurchasesParams.newBuilder().setProductType(BillingClient.ProductType.INAPP).build(), new PurchasesResponseListener() {
                @Override
                public void onQueryPurchasesResponse(BillingResult billingResult, List<Purchase> list) {

                    // Reports the first PURCHASED purchase found to the stored game callback; if
                    // none is found the connection is disposed.
                    if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK && !list.isEmpty()) {
                        for (Purchase p : list) {
                            if (p.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
                                String productId = p.getSkus().get(0);
                                // Reads the last report time from preferences so the guard also
                                // spans separate instances.
                                queryPayTime = SPUtil.getLong("queryPayTime");
                                Log.d("onQueryInventoryFinished" + (System.currentTimeMillis() - queryPayTime));
                                // A report within 1.5 seconds of the previous one is skipped, e.g.
                                // 1200 ms after the last report returns here without calling the
                                // game.
                                if (System.currentTimeMillis() - queryPayTime < 1500) {
                                    Log.d("twice click last than 1.5 second");
                                    return;
                                }
                                queryPayTime = System.currentTimeMillis();
                                SPUtil.putLong("queryPayTime", queryPayTime);
                                Log.d("GooglePlayPay queryAllInventor hasPurchase－－－" + productId);
                                // The game callback receives status 321 with the product id as the
                                // message; the connection is left open on this path.
                                gameApiCallback.onFinished(321, new PayResult(productId));
                                return;
                            }
                        }
                    }
                    dispose();
                }
            });
            // Logged as soon as the query is issued, before any results arrive.
            Log.d("GooglePlayPay queryAllInventor hasPurchase 0");
        } catch (Exception e) {
            e.printStackTrace();
            Log.e("GooglePlayPay queryAllInventor error, " + e.getMessage());
            dispose();
        }
    }

    /**
     * Always clears "ispaying"; a client that is not ready is kept and reused by the next call
     * instead of being rebuilt.
     */
    private void dispose() {
        SPUtil.putBoolean("ispaying", false);
        if (billingClient != null && billingClient.isReady()) {
            billingClient.endConnection();
            billingClient = null;
        }
    }

    @Override
    public void onDestroy() {
        // Ends the billing connection and clears "ispaying" when the host is destroyed.
        dispose();
    }

    @Override
    public void rePay() {
        // Both repay entry points delegate to the same ReGooglePay call.
        ReGooglePay.getInstance().rePay();
    }

    @Override
    public void rePays() {
        ReGooglePay.getInstance().rePay();
    }

    @Override
    public void queryPreRegister(final ApiCallBack<GoogleRewardBean> preRegisterCallBack) {
        // Pre-registration reward lookup is handed off to GooglePreRegister with the caller's
        // callback.
        GooglePreRegister.getInstance().preRegister(preRegisterCallBack);
    }

    /**
     * Ties a result dialog to the game callback: the result is delivered only when the dialog
     * countdown ends.
     */
    private class PayResultCountdownListener implements DialogHelper.CountdownListener {
        private int statusCode;
        private PayResult payResult;

        public PayResultCountdownListener(int statusCode, PayResult payResult) {
            this.statusCode = statusCode;
            this.payResult = payResult;
        }

        @Override
        public void onFinished() {
            // Reads the current gameApiCallback field at this moment, not the one present when the
            // dialog was shown.
            gameApiCallback.onFinished(statusCode, payResult);
            // Flags are cleared after the game callback, so a new pay or record query is accepted
            // only once the result is delivered.
            payIng = false;
            SPUtil.putBoolean("ispaying", false);
        }
    }
}
