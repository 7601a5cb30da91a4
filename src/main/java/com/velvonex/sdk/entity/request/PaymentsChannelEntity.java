/*
 * Payment channel block of a request that carries a channel id, a name and a products string under
 * snake-case JSON keys.
 */
package com.velvonex.sdk.entity.request;

import com.google.gson.GsonBuilder;
import com.google.gson.annotations.SerializedName;

/**
 * 支付渠道
 */
public class PaymentsChannelEntity {

    @SerializedName("payments_channel_id")
    private String paymentsChannelId;
    @SerializedName("payments_channel_name")
    private String paymentsChannelName;

    private String products;

    public PaymentsChannelEntity() {

    }

    /**
     * Sets only the id; name and products stay null and are omitted from the JSON unless products
     * is set afterwards.
     */
    public PaymentsChannelEntity(String paymentsChannelId) {
        this.paymentsChannelId = paymentsChannelId;
    }

    public void setProducts(String products) {
        this.products = products;
    }

    @Override
    public String toString() {
        return new GsonBuilder()
                .disableHtmlEscaping()
                .create()
                .toJson(this);
    }
}
