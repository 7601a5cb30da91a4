package com.velvonex.sdk.entity;

import com.google.gson.annotations.SerializedName;

/**
 * Pay route and channel product. web_pay_status 0 pays in the store, any other value on the web
 * page at web_pay_url.
 */
public class PayWayEntity {

    @SerializedName("web_pay_status")
    private int webPayStatus;
    @SerializedName("web_pay_url")
    private String webPayUrl;
    @SerializedName("channel_product_id")
    private String channelProductId;

    public String getChannelProductId() {
        return channelProductId;
    }

    public int getWebPayStatus() {
        return webPayStatus;
    }

    public String getWebPayUrl() {
        return webPayUrl;
    }
}
