package com.velvonex.sdk.entity;

import com.google.gson.annotations.SerializedName;

/**
 * Pre-registration reward granted by the server; token is the Play purchase token to consume.
 */
public class GoogleRewardBean {

    private String token;
    private String title;
    @SerializedName("banner_url")
    private String bannerUrl;

    public String getBannerUrl() {
        return bannerUrl;
    }

    public String getTitle() {
        return title;
    }

    public String getToken() {
        return token;
    }
}
