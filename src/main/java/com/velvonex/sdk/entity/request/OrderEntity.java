/*
 * Order block of a request, keyed by order number and serialized by Gson. The snake-case fields
 * after url have no accessors here, so they are written only when Gson deserializes into this
 * class.
 */
package com.velvonex.sdk.entity.request;

import com.google.gson.GsonBuilder;
import com.google.gson.annotations.SerializedName;

/**
 * 订单类.
 */

public class OrderEntity {

    @SerializedName("order_sn")
    private String orderSn;
    private String url;
    private String channel_trade_sn;
    private String request_url;
    private String out_trade_no;
    private String currency_amount;
    private String local_currency_amount;
    private String local_currency_code;


    /**
     * 按订单号创建订单.
     *
     * @param orderSn 订单号
     */
    public OrderEntity(String orderSn) {
        this.orderSn = orderSn;
    }

    public String getOrderSn() {
        return orderSn;
    }

    public String getUrl() {
        return url;
    }

    public void setOrderSn(String orderSn) {
        this.orderSn = orderSn;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    @Override
    public String toString() {
        // Fields still null, often all but orderSn, are left out of the JSON.
        return new GsonBuilder()
                .disableHtmlEscaping()
                .create()
                .toJson(this);
    }
}
