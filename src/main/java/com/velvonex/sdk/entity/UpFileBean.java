/*
 * Carries one attachment through its upload: the local side sets file name, content type, path,
 * size and url, and the server's JSON adds upload_url and download_url, which have getters but no
 * setters. path, url and size have no SerializedName, so their JSON keys are the field names.
 */
package com.velvonex.sdk.entity;

import com.google.gson.annotations.SerializedName;

/**
 * A customer-service attachment. path holds the local content Uri; the server fills upload_url
 * (PUT target) and download_url.
 */
public class UpFileBean {

    @SerializedName("file_name")
    private String fileName;
    @SerializedName("content_type")
    private String contentType;
    private String path;
    private String url;
    /**
     * A long, so values beyond the int range still fit; it reads 0 until setSize is called.
     */
    private long size;
    @SerializedName("upload_url")
    private String uploadUrl;
    @SerializedName("download_url")
    private String downloadUrl;

    public String getContentType() {
        return contentType;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public String getFileName() {
        return fileName;
    }

    public String getPath() {
        return path;
    }

    public long getSize() {
        return size;
    }

    public String getUploadUrl() {
        return uploadUrl;
    }

    public String getUrl() {
        return url;
    }

    public void setContentType(String contentType) {
        this.contentType = contentType;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setSize(long size) {
        this.size = size;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
