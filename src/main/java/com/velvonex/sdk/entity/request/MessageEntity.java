/*
 * Message payload embedded in RequestEntity under the key message. It holds a sense code, a sender
 * type, text, paging values, a tips message id and file attachments. Callers fill it through
 * setters, and Gson serializes it.
 */
package com.velvonex.sdk.entity.request;

import com.google.gson.GsonBuilder;
import com.google.gson.annotations.SerializedName;
import com.velvonex.sdk.entity.UpFileBean;

import java.util.List;

/**
 * 客户端与服务端类.
 */

public class MessageEntity {
    /**
     * Set by the one-argument constructor; unset int fields serialize as 0 rather than being
     * omitted, unlike a null text or attachments list.
     */
    private int sense;
    @SerializedName("from_type")
    private int fromType;
    private String text;
    @SerializedName("per_page")
    private int perPage;
    private int page;
    @SerializedName("tips_message_id")
    private int tipsMessageId;
    /**
     * Serialized as a JSON array of UpFileBean objects; a null list is left out.
     */
    private List<UpFileBean> attachments;

    /**
     * Leaves every int at 0; Gson can also use it when deserializing.
     */
    public MessageEntity() {

    }

    public MessageEntity(int sense) {
        this.sense = sense;
    }

    public List<UpFileBean> getAttachments() {
        return attachments;
    }

    public int getFromType() {
        return fromType;
    }

    public int getPage() {
        return page;
    }

    public int getPerPage() {
        return perPage;
    }

    public int getSense() {
        return sense;
    }

    public String getText() {
        return text;
    }

    public int getTipsMessageId() {
        return tipsMessageId;
    }

    public void setAttachments(List<UpFileBean> attachments) {
        this.attachments = attachments;
    }

    public void setFromType(int fromType) {
        this.fromType = fromType;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public void setPerPage(int perPage) {
        this.perPage = perPage;
    }

    public void setSense(int sense) {
        this.sense = sense;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setTipsMessageId(int tipsMessageId) {
        this.tipsMessageId = tipsMessageId;
    }

    @Override
    public String toString() {
        // HTML escaping is off, so the message text keeps characters like < and & literal.
        return new GsonBuilder()
                .disableHtmlEscaping()
                .create()
                .toJson(this);
    }
}
