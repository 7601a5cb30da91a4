package com.velvonex.sdk.entity.request;

import com.google.gson.annotations.SerializedName;

/**
 * One in-house statistics event ("active", "login", role and comment events).
 */
public class AnalysisDataEntity {

    @SerializedName("event_name")
    private String eventName;
    @SerializedName("af_id")
    private String afId;

    public AnalysisDataEntity(String eventName) {
        this.eventName = eventName;
    }

    public void setAfId(String afId) {
        this.afId = afId;
    }
}
