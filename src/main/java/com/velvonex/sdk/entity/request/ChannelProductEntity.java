package com.velvonex.sdk.entity.request;

import com.google.gson.annotations.SerializedName;

/**
 * The store purchase of an order: channel_data is the URL-safe Base64 (no wrap) of the purchase
 * JSON.
 */
public class ChannelProductEntity {

    @SerializedName("channel_data")
    private String channelData;

    public ChannelProductEntity(String channelData) {
        this.channelData = channelData;
    }

    public String getChannelData() {
        return channelData;
    }
}
