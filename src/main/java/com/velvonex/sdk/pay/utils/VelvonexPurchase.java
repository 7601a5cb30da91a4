package com.velvonex.sdk.pay.utils;

/**
 * The store purchase as sent in channel_data: its field names are the keys of the purchase's
 * original JSON.
 */
public class VelvonexPurchase {

    private String purchaseToken;
    private String obfuscatedProfileId;
    private String obfuscatedAccountId;

    public String getObfuscatedAccountId() {
        return obfuscatedAccountId;
    }

    public String getObfuscatedProfileId() {
        return obfuscatedProfileId;
    }

    public String getPurchaseToken() {
        return purchaseToken;
    }
}
