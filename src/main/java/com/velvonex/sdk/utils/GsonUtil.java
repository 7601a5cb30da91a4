package com.velvonex.sdk.utils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.ToNumberPolicy;

public class GsonUtil {

    /**
     * Numbers read into Object or Map values stay whole where they are whole ("1" stays 1, not
     * 1.0), so a request read back into a map for signing gives the text that was sent. HTML
     * escaping is off, as in the entities' own toString.
     */
    public static Gson gsonBuilder() {
        return new GsonBuilder()
                .setObjectToNumberStrategy(ToNumberPolicy.LONG_OR_DOUBLE)
                .disableHtmlEscaping()
                .create();
    }
}
