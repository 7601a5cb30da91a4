// Stand-in for the Play Billing library (5.x) Purchase: a purchase held by the BillingTestStore.
package com.android.billingclient.api;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

public final class Purchase {

    public interface PurchaseState {
        int UNSPECIFIED_STATE = 0;
        int PURCHASED = 1;
        int PENDING = 2;
    }

    private final String orderId;
    private final String productId;
    private final String purchaseToken;
    private final int purchaseState;
    private final long purchaseTime = System.currentTimeMillis();
    private final String obfuscatedAccountId;
    private final String obfuscatedProfileId;

    Purchase(String orderId, String productId, String purchaseToken, int purchaseState, String obfuscatedAccountId, String obfuscatedProfileId) {
        this.orderId = orderId;
        this.productId = productId;
        this.purchaseToken = purchaseToken;
        this.purchaseState = purchaseState;
        this.obfuscatedAccountId = obfuscatedAccountId;
        this.obfuscatedProfileId = obfuscatedProfileId;
    }

    public List<String> getProducts() {
        return getSkus();
    }

    public ArrayList<String> getSkus() {
        ArrayList<String> products = new ArrayList<>();
        products.add(productId);
        return products;
    }

    public int getPurchaseState() {
        return purchaseState;
    }

    /**
     * Nothing here acknowledges a purchase; consuming one removes it instead.
     */
    public boolean isAcknowledged() {
        return false;
    }

    /**
     * Null when the billing flow set neither obfuscated id.
     */
    public AccountIdentifiers getAccountIdentifiers() {
        if (obfuscatedAccountId == null && obfuscatedProfileId == null) {
            return null;
        }
        return new AccountIdentifiers(obfuscatedProfileId);
    }

    /**
     * JSON keys: orderId, productId, purchaseTime, purchaseState, purchaseToken, quantity,
     * acknowledged, and obfuscatedAccountId / obfuscatedProfileId when the flow set them.
     */
    public String getOriginalJson() {
        try {
            // Built anew on each call, always with quantity 1 and acknowledged false; Play returns
            // the JSON its store sent.
            return new JSONObject()
                    .put("orderId", orderId)
                    .put("productId", productId)
                    .put("purchaseTime", purchaseTime)
                    .put("purchaseState", purchaseState)
                    .put("purchaseToken", purchaseToken)
                    .put("quantity", 1)
                    .put("acknowledged", false)
                    .putOpt("obfuscatedAccountId", obfuscatedAccountId)
                    .putOpt("obfuscatedProfileId", obfuscatedProfileId)
                    .toString();
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Package-private here; Play's getPurchaseToken is public.
     */
    String getPurchaseToken() {
        return purchaseToken;
    }
}
