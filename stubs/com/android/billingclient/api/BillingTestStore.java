// Stand-in for the Google Play store behind billing (test-only holder): the products on sale and the purchases the user owns, in memory.
package com.android.billingclient.api;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * Starts empty and unpaid: no product is known and every billing flow ends as cancelled. Only a
 * test's own calls add products, own purchases or pay the next flow.
 */
public final class BillingTestStore {
    private static final Map<String, ProductDetails> products = new LinkedHashMap<>();
    private static final List<Purchase> ownedPurchases = new ArrayList<>();
    private static Integer nextFlowPurchaseState;
    private static int orderCount;

    private BillingTestStore() {
    }

    /** Test-only: the store sells this one-time (in-app) product. */
    public static synchronized void addProduct(String productId, String title, String description, long priceAmountMicros, String priceCurrencyCode) {
        products.put(productId, new ProductDetails(productId, title, description, priceAmountMicros, priceCurrencyCode));
    }

    /**
     * Test-only: the next billing flow is paid and makes an owned purchase in this state
     * (Purchase.PurchaseState.PURCHASED or PENDING). Later flows are cancelled again.
     */
    public static synchronized void setNextFlowPurchaseState(int purchaseState) {
        nextFlowPurchaseState = purchaseState;
    }

    /** Test-only: the user already owns this purchase, e.g. one paid but never consumed. */
    public static synchronized Purchase addOwnedPurchase(String productId, String obfuscatedAccountId, String obfuscatedProfileId, int purchaseState) {
        return own(productId, obfuscatedAccountId, obfuscatedProfileId, purchaseState);
    }

    /** Test-only: the purchases owned now (consumed ones are gone). */
    public static synchronized List<Purchase> getOwnedPurchases() {
        return new ArrayList<>(ownedPurchases);
    }

    /** Test-only: back to an empty, unpaid store. */
    public static synchronized void reset() {
        products.clear();
        ownedPurchases.clear();
        nextFlowPurchaseState = null;
    }

    static synchronized List<ProductDetails> findProducts(List<QueryProductDetailsParams.Product> productList) {
        List<ProductDetails> found = new ArrayList<>();
        for (QueryProductDetailsParams.Product product : productList) {
            ProductDetails details = products.get(product.productId);
            if (details != null && details.getProductType().equals(product.productType)) {
                found.add(details);
            }
        }
        return found;
    }

    static synchronized List<Purchase> findOwned(String productType) {
        return BillingClient.ProductType.INAPP.equals(productType) ? new ArrayList<>(ownedPurchases) : new ArrayList<>();
    }

    /**
     * Ends a billing flow: null when the user cancels, else the new owned purchase.
     */
    static synchronized Purchase finishFlow(String productId, String obfuscatedAccountId, String obfuscatedProfileId) {
        if (nextFlowPurchaseState == null) {
            return null;
        }
        int purchaseState = nextFlowPurchaseState;
        nextFlowPurchaseState = null;
        return own(productId, obfuscatedAccountId, obfuscatedProfileId, purchaseState);
    }

    static synchronized boolean consume(String purchaseToken) {
        for (Purchase purchase : ownedPurchases) {
            if (purchase.getPurchaseToken().equals(purchaseToken)) {
                ownedPurchases.remove(purchase);
                return true;
            }
        }
        return false;
    }

    private static Purchase own(String productId, String obfuscatedAccountId, String obfuscatedProfileId, int purchaseState) {
        orderCount++;
        Purchase purchase = new Purchase("GPA.TEST-" + orderCount, productId, UUID.randomUUID().toString(),
                purchaseState, obfuscatedAccountId, obfuscatedProfileId);
        ownedPurchases.add(purchase);
        return purchase;
    }
}
