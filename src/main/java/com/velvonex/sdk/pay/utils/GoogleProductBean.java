/*
 * Carries one store product's details, filled in by its setters; only the currency code has a
 * getter. toString builds a fresh Gson without HTML escaping, so characters such as =, & or < in
 * names or descriptions stay literal in the JSON.
 */
package com.velvonex.sdk.pay.utils;

import com.google.gson.GsonBuilder;
import com.google.gson.annotations.SerializedName;

/**
 * Store details of one product, handed to the game as the JSON of toString().
 */
public class GoogleProductBean {

    @SerializedName("product_id")
    private String productId;
    @SerializedName("product_desc")
    private String productDesc;
    @SerializedName("product_name")
    private String productName;
    @SerializedName("product_type")
    private String productType;
    /**
     * This field has no annotation, so it keeps its field name as its key.
     */
    private String title;
    @SerializedName("price_currency_code")
    private String priceCurrencyCode;
    /**
     * The formatted price, e.g. "฿ 35".
     */
    private String price;

    public String getPriceCurrencyCode() {
        return priceCurrencyCode;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setPriceCurrencyCode(String priceCurrencyCode) {
        this.priceCurrencyCode = priceCurrencyCode;
    }

    public void setProductDesc(String productDesc) {
        this.productDesc = productDesc;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public void setProductType(String productType) {
        this.productType = productType;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    public String toString() {
        // Gson leaves out null fields by default, so any detail that was never set is missing from
        // the JSON.
        return new GsonBuilder()
                .disableHtmlEscaping()
                .create()
                .toJson(this);
    }
}
