/*
 * Chained parameters for a Twitter share; create() sets the way to the TWITTER constant's name so
 * SocialManager routes it to that module. The image can be given as bytes, a URL string or a Uri,
 * each set on its own, and no setter clears the others, so more than one form can be present at
 * once.
 */
package com.velvonex.sdk.social;

import android.net.Uri;

import com.velvonex.sdk.iapi.social.IShareParams;

public class TwitterShareParams extends IShareParams {

    private String msg; //分享到twitter的文本内容

    private String title; //分享到twitter内容的标题

    private String url;//分享到twitter内容的url

    private byte[] bitmapByte;//分享到twitter的内容图片的byte数组

    private String imageUrl; //分享到twitter的内容图片的url

    private Uri imageUri; //分享到twitter的内容图片的Uri

    public static TwitterShareParams create() {
        TwitterShareParams params = new TwitterShareParams();
        params.setWay(SocialType.TWITTER.name());
        return params;
    }

    public byte[] getBitmapByte() {
        return bitmapByte;
    }

    public Uri getImageUri() {
        return imageUri;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getMsg() {
        return msg;
    }

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }

    /**
     * Stores the caller's array itself, so later edits to it show through.
     */
    public TwitterShareParams setBitmapByte(byte[] bitmapByte) {
        this.bitmapByte = bitmapByte;
        return this;
    }

    /**
     * Kept as the same Uri object passed in; a null clears only this image form.
     */
    public TwitterShareParams setImageUri(Uri imageUri) {
        this.imageUri = imageUri;
        return this;
    }

    public TwitterShareParams setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
        return this;
    }

    public TwitterShareParams setMsg(String msg) {
        this.msg = msg;
        return this;
    }

    public TwitterShareParams setTitle(String title) {
        this.title = title;
        return this;
    }

    public TwitterShareParams setUrl(String url) {
        this.url = url;
        return this;
    }
}
