/*
 * Gson target for a single customer-service message with its text, sender side, send time and
 * attachment list; the setters for text and sender also let a message be built in code.
 */
package com.velvonex.sdk.entity;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * One customer-service message. from_type 1 is the player, 2 the customer service; create_time is
 * in epoch seconds.
 */
public class CustomerMsgEntity {

    private String text;
    @SerializedName("from_type")
    private int fromType;
    /**
     * Seconds, not milliseconds: multiply by 1000 before building a Date or comparing with
     * System.currentTimeMillis(), e.g. 1700000000 becomes 1700000000000.
     */
    @SerializedName("create_time")
    private long createTime;
    private List<UpFileBean> attachments;
    @SerializedName("is_new_msg")
    private boolean newMsg;

    public List<UpFileBean> getAttachments() {
        return attachments;
    }

    public long getCreateTime() {
        return createTime;
    }

    public int getFromType() {
        return fromType;
    }

    public String getText() {
        return text;
    }

    public boolean isNewMsg() {
        return newMsg;
    }

    public void setFromType(int fromType) {
        this.fromType = fromType;
    }

    public void setText(String text) {
        this.text = text;
    }
}
