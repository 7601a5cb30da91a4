/*
 * Chained parameters for a Facebook share, handed to SocialManager.share. create() stores the
 * FACEBOOK constant's name as the way, which SocialManager reads back as a SocialType to pick the
 * module.
 */
package com.velvonex.sdk.social;

import com.velvonex.sdk.iapi.social.IShareParams;

public class FacebookShareParams extends IShareParams {
    /**
     * All fields stay null until set; no setter checks its input.
     */
    private String pageId;

    private String title;

    private String message;

    private byte[] bitmapByte;

    private String contentUrl;

    public static FacebookShareParams create() {
        FacebookShareParams params = new FacebookShareParams();
        params.setWay(SocialType.FACEBOOK.name());
        return params;
    }

    public byte[] getBitmapByte() {
        return bitmapByte;
    }

    public String getContentUrl() {
        return contentUrl;
    }

    public String getMessage() {
        return message;
    }

    public String getPageId() {
        return pageId;
    }

    public String getTitle() {
        return title;
    }

    /**
     * Stores the caller's array itself, so later changes to it show through.
     */
    public FacebookShareParams setBitmapByte(byte[] bitmapByte) {
        this.bitmapByte = bitmapByte;
        return this;
    }

    public FacebookShareParams setContentUrl(String contentUrl) {
        this.contentUrl = contentUrl;
        return this;
    }

    public FacebookShareParams setMessage(String message) {
        this.message = message;
        return this;
    }

    public FacebookShareParams setPageId(String pageId) {
        this.pageId = pageId;
        return this;
    }

    public FacebookShareParams setTitle(String title) {
        this.title = title;
        return this;
    }

}
