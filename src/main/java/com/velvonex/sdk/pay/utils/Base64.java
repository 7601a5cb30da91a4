package com.velvonex.sdk.pay.utils;

import com.android.billingclient.api.Purchase;

import java.nio.charset.StandardCharsets;

/**
 * Encodes a store purchase for the server: URL-safe Base64 without wrapping of its original JSON,
 * which the confirm answer hands back as channel_data.
 */
public final class Base64 {

    private Base64() {
    }

    public static String encodeGooglePurchase(Purchase purchase) {
        return encodeGooglePurchase(purchase.getOriginalJson());
    }

    public static String encodeGooglePurchase(String purchaseJson) {
        return android.util.Base64.encodeToString(purchaseJson.getBytes(StandardCharsets.UTF_8),
                android.util.Base64.URL_SAFE | android.util.Base64.NO_WRAP);
    }
}
