/*
 * Extension block of a request that carries a real currency code and a midas string, serialized by
 * Gson.
 */
package com.velvonex.sdk.entity.request;

import com.google.gson.GsonBuilder;
import com.google.gson.annotations.SerializedName;

/**
 * 包含透传字段和扩展字段.
 */

public class ExtendEntity {

    @SerializedName("real_currency_code")
    private String realCurrencyCode;

    private String midas;

    public String getMidas() {
        return midas;
    }

    public void setMidas(String midas) {
        this.midas = midas;
    }

    public String getRealCurrencyCode() {
        return realCurrencyCode;
    }

    public void setRealCurrencyCode(String realCurrencyCode) {
        this.realCurrencyCode = realCurrencyCode;
    }

    @Override
    public String toString() {
        // Builds a new Gson on each call; a field still null is omitted from the output.
        return new GsonBuilder()
                .disableHtmlEscaping()
                .create()
                .toJson(this);
    }
}
