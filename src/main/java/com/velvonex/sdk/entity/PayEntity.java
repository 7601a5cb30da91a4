/*
 * Purchase description that the game fills through setters and that is sent as JSON under the
 * SerializedName keys. Being Serializable, it can also be stored or passed with Java
 * serialization, which carries every non-transient field. Amounts and counts are strings, so they
 * go out exactly as the game wrote them, e.g. "199" for 1.99 given in hundredths and "1" for the
 * count.
 */
package com.velvonex.sdk.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One purchase, filled by the game and sent with requests under "game_product". Amounts are text:
 * currency_amount in hundredths, product_count a whole number.
 */
public class PayEntity implements Serializable {

    /**
     * Fixed so a serialized copy still reads back after fields are added; changing it makes older
     * serialized copies fail to load.
     */
    private static final long serialVersionUID = 1L;

    @SerializedName("jh_order_id")
    private String jhOrderId;
    /**
     * An int, so an unset platform is written as 0 rather than left out of the JSON.
     */
    @SerializedName("pay_platform")
    private int payPlatform;
    @SerializedName("product_id")
    private String productId;
    @SerializedName("product_name")
    private String productName;
    @SerializedName("product_count")
    private String productCount;
    @SerializedName("currency_amount")
    private String currencyAmount;
    @SerializedName("currency_code")
    private String currencyCode;
    @SerializedName("real_currency_code")
    private String realCurrencyCode;
    @SerializedName("game_order_id")
    private String gameOrderId;
    /**
     * Has a setter but no getter; Gson reads the field directly, so the value is still written
     * under request_url.
     */
    @SerializedName("request_url")
    private String requestUrl;
    /**
     * No SerializedName: the JSON key is the field name "rate", and the value is text like the
     * amounts.
     */
    private String rate;
    @SerializedName("cash_back")
    private String cashBack;

    public String getCashBack() {
        return cashBack;
    }

    public String getCurrencyAmount() {
        return currencyAmount;
    }

    public String getCurrencyCode() {
        return currencyCode;
    }

    public String getGameOrderId() {
        return gameOrderId;
    }

    public String getJhOrderId() {
        return jhOrderId;
    }

    public int getPayPlatform() {
        return payPlatform;
    }

    public String getProductCount() {
        return productCount;
    }

    public String getProductId() {
        return productId;
    }

    public String getProductName() {
        return productName;
    }

    public String getRate() {
        return rate;
    }

    public String getRealCurrencyCode() {
        return realCurrencyCode;
    }

    public void setCashBack(String cashBack) {
        this.cashBack = cashBack;
    }

    public void setCurrencyAmount(String currencyAmount) {
        this.currencyAmount = currencyAmount;
    }

    public void setCurrencyCode(String currencyCode) {
        this.currencyCode = currencyCode;
    }

    public void setGameOrderId(String gameOrderId) {
        this.gameOrderId = gameOrderId;
    }

    public void setJhOrderId(String jhOrderId) {
        this.jhOrderId = jhOrderId;
    }

    public void setPayPlatform(int payPlatform) {
        this.payPlatform = payPlatform;
    }

    public void setProductCount(String productCount) {
        this.productCount = productCount;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public void setRate(String rate) {
        this.rate = rate;
    }

    public void setRealCurrencyCode(String realCurrencyCode) {
        this.realCurrencyCode = realCurrencyCode;
    }

    public void setRequestUrl(String requestUrl) {
        this.requestUrl = requestUrl;
    }
}
