/*
 * Claims a pre-registration reward by finding an in-app purchase that is paid but not yet
 * consumed, through the Play Billing library. preRegister creates or reuses one BillingClient and
 * connects it. On success the chain runs through async callbacks: queryPreRegistration picks a
 * purchase, sendReward passes it to the server, and consumerGoods consumes it with the token the
 * server returns. The billingClient field is shared by every step. Failure branches call dispose,
 * which ends the connection and clears the field so the next preRegister builds a fresh client.
 * The caller's callback fires only after the server accepts the reward and the consume succeeds.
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
import com.velvonex.mvvm.base.AppManager;
import com.velvonex.sdk.base.UserManager;
import com.velvonex.sdk.entity.GoogleRewardBean;
import com.velvonex.sdk.http.SdkHttpData;
import com.velvonex.sdk.iapi.callback.ApiCallBack;
import com.velvonex.sdk.utils.Log;

import java.util.List;

public class GooglePreRegister {
    /**
     * Lazily created by getInstance under a class lock with a second null check; any exception
     * during creation is swallowed.
     */
    private static GooglePreRegister instance;
    /**
     * Holds the connection for one pass of the chain; it is non-null from preRegister until
     * dispose clears it.
     */
    private BillingClient billingClient;

    public static GooglePreRegister getInstance() {
        try {
            if (instance == null) {
                synchronized (GooglePreRegister.class) {
                    if (instance == null) {
                        instance = new GooglePreRegister();
                    }
                }
            }
        } catch (Exception ignored) {
        }
        return instance;
    }

    public void preRegister(ApiCallBack<GoogleRewardBean> apiCallBack) {
        try {
            // Needs an app context and an available user. Without them it returns before any
            // client exists, and the callback is never called.
            if (AppManager.getIns().getContext() == null || !UserManager.newInstance().checkUserAvailable()) {
                Log.d("GooglePreRegistration account null");
                return;
            }
            // A client from an earlier call that dispose has not cleared yet is reused instead of
            // being rebuilt.
            if (billingClient == null) {
                // Left empty because this flow only reads purchases that already exist through a
                // query and starts no new purchase.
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
            // Setup reports asynchronously. Only an OK response goes on to the query, and any
            // other code tears the client down.
            billingClient.startConnection(new BillingClientStateListener() {
                @Override
                public void onBillingSetupFinished(BillingResult billingResult) {
                    if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                        //query unConsumed goods
                        Log.d("preRegistration startConnection success");
                        queryPreRegistration(apiCallBack);
                    } else {
                        Log.e("preRegistration Billing API version is not supported for the type requested:" + billingResult.getResponseCode());
                        dispose();
                    }
                }

                @Override
                public void onBillingServiceDisconnected() {
                    Log.e("preRegistration onBillingServiceDisconnected");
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
                Log.d("GooglePreRegistration endConnection");
                billingClient.endConnection();
                billingClient = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void queryPreRegistration(ApiCallBack<GoogleRewardBean> apiCallBack) {
        Log.d("GooglePreRegistration queryPreRegistration");
        try {
            QueryPurchasesParams params = QueryPurchasesParams.newBuilder()
                    .setProductType(BillingClient.ProductType.INAPP).build();
            billingClient.queryPurchasesAsync(params, new PurchasesResponseListener() {
                @Override
                public void onQueryPurchasesResponse(BillingResult billingResult, List<Purchase> purchases) {
                    //这里拿到的是所有已购买且未消耗的产品,只处理第一个已购买的
                    if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK && !purchases.isEmpty()) {
                        // Takes the first purchase in PURCHASED state and skips pending ones. The
                        // return leaves any other unconsumed purchases for a later run, and if
                        // none qualify the client is disposed.
                        for (Purchase purchase : purchases) {
                            if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
                                //有未消耗订单开始
                                Log.d("queryPreRegistration is:" + purchase.getProducts().get(0));
                                sendReward(purchase, apiCallBack);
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
            Log.e("queryPreRegistration:" + e.getMessage());
            dispose();
        }
    }

    private void sendReward(Purchase purchase, ApiCallBack<GoogleRewardBean> apiCallBack) {
        try {
            Log.d("GooglePreRegistration sendReward");
            // The purchase's raw JSON is encoded with the package's Base64 helper before being
            // sent to the server.
            String preEncryptStr = Base64.encodeGooglePurchase(purchase.getOriginalJson());
            SdkHttpData.getInstance().sendReward(preEncryptStr, new ApiCallBack<GoogleRewardBean>() {
                @Override
                public void onFinished(int i, GoogleRewardBean googleRewardBean) {
                    try {
                        // Status 0 with a non-null bean means the server accepted the reward.
                        // Anything else stops the flow without consuming.
                        if (i == 0 && googleRewardBean != null) {
                            //消耗物品
                            consumerGoods(googleRewardBean, apiCallBack);
                        } else {
                            dispose();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        dispose();
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            dispose();
        }
    }

    private void consumerGoods(GoogleRewardBean googleRewardBean, ApiCallBack<GoogleRewardBean> apiCallBack) {
        Log.d("GooglePreRegistration consumerGoods");
        // The consume token comes from the server's response, not from the local Purchase. An
        // empty or null token ends the flow.
        if (TextUtils.isEmpty(googleRewardBean.getToken())) {
            dispose();
            return;
        }

        ConsumeParams consumeParams =
                ConsumeParams.newBuilder()
                        .setPurchaseToken(googleRewardBean.getToken())
                        .build();
        // If the client was disposed in the meantime, nothing is consumed and the caller's
        // callback is never invoked.
        if (billingClient != null) {
            billingClient.consumeAsync(consumeParams, new ConsumeResponseListener() {
                @Override
                public void onConsumeResponse(BillingResult billingResult, String s) {
                    try {
                        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                            Log.d("GooglePreRegistration consumerGoods success");
                            //下发物资
                            apiCallBack.onFinished(0, googleRewardBean);
                        }
                        // Runs whether or not the consume succeeded. The callback above only fires
                        // on OK, so a failed consume leaves the purchase for a later pass.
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
