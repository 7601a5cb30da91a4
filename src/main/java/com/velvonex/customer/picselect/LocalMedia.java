package com.velvonex.customer.picselect;

import android.net.Uri;

/**
 * A picked picture or video: its content Uri, display name and mime type.
 */
public class LocalMedia {
    private Uri uri;
    private String fileName;
    private String mimeType;

    public Uri getUri() {
        return uri;
    }

    public void setUri(Uri uri) {
        this.uri = uri;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public String getMimeType() {
        return mimeType;
    }

    public void setMimeType(String mimeType) {
        this.mimeType = mimeType;
    }
}
