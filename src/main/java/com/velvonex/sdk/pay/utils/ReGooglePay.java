/*
 * Completes in-app orders that were paid but never consumed, finishing them with the payment
 * server and notifying pay observers. rePay connects the shared BillingClient, and queryUnConsumed
 * takes the first PURCHASED item. getRepairOrderInfo reads an order number stored in the
 * purchase's profile id and fetches the pay info for it. confirmOrderInfo sends the encoded
 * purchase for server confirmation, and consumerGoods consumes with the token decoded from the
 * server reply before notifying PayManager. Every step is an async callback, and failure branches
 * call dispose to end the connection and clear the field for the next run.
 */
package com.velvonex.sdk.pay.utils;

import android.text.TextUtils;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ConsumeParams;
import com.android.billingclient.api.ConsumeResponseListener;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesResponseListener;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.QueryPurchasesParams;
import com.google.gson.Gson;
import com.velvonex.mvvm.base.AppManager;
import com.velvonex.sdk.base.UserManager;
import com.velvonex.sdk.entity.PayEntity;
import com.velvonex.sdk.entity.request.RequestEntity;
import com.velvonex.sdk.http.PayHttpData;
import com.velvonex.sdk.iapi.callback.ApiCallBack;
import com.velvonex.sdk.pay.PayManager;
import com.velvonex.sdk.utils.Constants;
import com.velvonex.sdk.utils.Log;

import java.util.List;

public class ReGooglePay {
    /**
     * Lazily created under a class lock with a double null check; any exception during creation is
     * swallowed.
     */
    private static ReGooglePay instance;
    /**
     * Shared by every step of one recovery pass and set back to null by dispose.
     */
    private BillingClient billingClient;

    public static ReGooglePay getInstance() {
        try {
            if (instance == null) {
                synchronized (ReGooglePay.class) {
                    if (instance == null) {
                        instance = new ReGooglePay();
                    }
                }
            }
        } catch (Exception ignored) {
        }
        return instance;
    }

    /**
     * Takes no callback. Success is only visible through PayManager's pay-success observers.
     */
    public void rePay() {
        try {
            // Without a context or an available user it returns before any client is built.
            if (AppManager.getIns().getContext() == null || !UserManager.newInstance().checkUserAvailable()) {
                Log.d("ReGooglePay null");
                return;
            }
            if (billingClient == null) {
                PurchasesUpdatedListener listener = new PurchasesUpdatedListener() {
                    @Override
                    public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> list) {

                    }
                };
                billingClient = BillingClient.newBuilder(AppManager.getIns().getContext())
                        .enablePendingPurchases()
                        .setListener(listener)
                        .build();

            }
            // Only an OK setup leads to the query. A failed setup or a later disconnect disposes,
            // so the next rePay starts clean.
            billingClient.startConnection(new BillingClientStateListener() {
                @Override
                public void onBillingSetupFinished(BillingResult billingResult) {
                    if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                        //query unConsumed goods
                        Log.d("ReGooglePay startConnection success");
                        queryUnConsumed();
                    } else {
                        Log.e("ReGooglePay Billing API version is not supported for the type requested:" + billingResult.getResponseCode());
                        dispose();
                    }
                }

                @Override
                public void onBillingServiceDisconnected() {
                    Log.e("ReGooglePay onBillingServiceDisconnected");
                    dispose();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            dispose();
        }
    }

    private void dispose() {
        try {
            if (billingClient != null) {
                Log.d("ReGooglePay endConnection");
                billingClient.endConnection();
                billingClient = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void queryUnConsumed() {
        Log.d("ReGooglePay queryUnConsumed");
        try {
            QueryPurchasesParams params = QueryPurchasesParams.newBuilder()
                    .setProductType(BillingClient.ProductType.INAPP).build();
            billingClient.queryPurchasesAsync(params, new PurchasesResponseListener() {
                @Override
                public void onQueryPurchasesResponse(BillingResult billingResult, List<Purchase> purchases) {
                    //这里拿到的是所有已购买且未消耗的产品,只处理第一个已购买的
                    if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK && !purchases.isEmpty()) {
                        // The first PURCHASED item is handled and the return leaves the others for
                        // later runs. Pending purchases are skipped, and if none qualify the
                        // client is disposed.
                        for (Purchase purchase : purchases) {
                            if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
                                //有未消耗订单开始
                                Log.d("ReGooglePay has UnConsumed");
                                getRepairOrderInfo(purchase);
                                return;
                            }
                        }
                        dispose();
                    } else {
                        dispose();
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            Log.e("ReGooglePay queryUnConsumed:" + e.getMessage());
            dispose();
        }
    }

    private void getRepairOrderInfo(Purchase purchase) {
        try {
            Log.d("ReGooglePay getRepairOrderInfo");
            // The profile id in the purchase's account identifiers carries the order number. If it
            // is missing or empty, the purchase cannot be matched to an order and the flow ends.
            if (purchase.getAccountIdentifiers() != null && !TextUtils.isEmpty(purchase.getAccountIdentifiers().getObfuscatedProfileId())) {
                String orderNo = purchase.getAccountIdentifiers().getObfuscatedProfileId();
                PayHttpData.getInstance().getRepairPayInfo(orderNo, new ApiCallBack<PayEntity>() {
                    @Override
                    public void onFinished(int i, PayEntity payEntity) {
                        try {
                            // Only status 0 moves on to confirmation. Here the whole Purchase is
                            // given to the encoder rather than its raw JSON.
                            if (i == 0) {
                                String encodedPurchase = Base64.encodeGooglePurchase(purchase);
                                confirmOrderInfo(payEntity, encodedPurchase);
                            } else {
                                dispose();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            dispose();
                        }
                    }
                });
            } else {
                dispose();
            }
        } catch (Exception e) {
            e.printStackTrace();
            dispose();
        }
    }

    private void confirmOrderInfo(PayEntity payInfo, String encodedPurchase) {
        Log.d("ReGooglePay confirmOrderInfo");
        PayHttpData.getInstance().confirmOrder(payInfo, encodedPurchase, new ApiCallBack<RequestEntity>() {
            @Override
            public void onFinished(int i, RequestEntity requestEntity) {
                //实际成功
                if (i == Constants.StatusCode.CONFIRM_ORDER_SUCCESS) {
                    try {
                        // The server reply carries the purchase details to consume, so the token
                        // used below comes from the server rather than the local Purchase.
                        String channelData = requestEntity.getChannelProduct().getChannelData();
                        // channelData is URL-safe Base64 without line breaks. The decoded bytes
                        // are read with the platform default charset and parsed as JSON into a
                        // VelvonexPurchase.
                        byte[] bytes1 = android.util.Base64.decode(channelData.getBytes(), android.util.Base64.URL_SAFE | android.util.Base64.NO_WRAP);
                        String rechargeInfo = new String(bytes1);
                        // Gson maps the decoded JSON onto the purchase type; a malformed payload
                        // throws and falls into the catch, which disposes.
                        VelvonexPurchase velvonexPurchase = new Gson().fromJson(rechargeInfo, VelvonexPurchase.class);
                        // Passes the PayEntity from the confirm response, not the one fetched by
                        // getRepairPayInfo, on to the observers.
                        consumerGoods(velvonexPurchase, requestEntity.getPayEntity());
                    } catch (Exception e) {
                        e.printStackTrace();
                        dispose();
                    }
                } else {
                    dispose();
                }
            }
        }, true);
    }

    private void consumerGoods(VelvonexPurchase velvonexPurchase, PayEntity payInfo) {
        Log.d("ReGooglePay consumerGoods");
        ConsumeParams consumeParams =
                ConsumeParams.newBuilder()
                        .setPurchaseToken(velvonexPurchase.getPurchaseToken())
                        .build();
        // If the client is already gone, nothing is consumed and no observer is notified.
        if (billingClient != null) {
            billingClient.consumeAsync(consumeParams, new ConsumeResponseListener() {
                @Override
                public void onConsumeResponse(BillingResult billingResult, String s) {
                    try {
                        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                            Log.d("ReGooglePay consumerGoods success");
                            // Observers hear of the payment only after a successful consume.
                            // Dispose follows in every case, so a failed consume is retried on a
                            // later rePay.
                            PayManager.getInstance().notifyObserverPaySuccess(payInfo);
                        }
                        dispose();
                    } catch (Exception e) {
                        e.printStackTrace();
                        dispose();
                    }
                }
            });
        }
    }
}
