/*
 * Streams the content behind an Android content Uri as an OkHttp request body, opening it through
 * the app context's ContentResolver only when OkHttp writes the body.
 */
package com.velvonex.sdk.http;

import android.net.Uri;

import com.velvonex.mvvm.base.AppManager;

import java.io.IOException;
import java.io.InputStream;
import java.util.Objects;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import okio.BufferedSink;
import okio.Okio;
import okio.Source;

/**
 * 自定义请求体，从 content Uri 读取内容
 */
public class InputStreamRequestBody extends RequestBody{

    private final MediaType contentType;
    private final Uri uri;

    public InputStreamRequestBody(MediaType contentType, Uri uri) {
        // A null uri fails here at construction rather than later during the upload; contentType
        // is not checked and is returned as given.
        Objects.requireNonNull(uri, "uri == null");
        this.contentType = contentType;
        this.uri = uri;
    }

    @Override
    public long contentLength() throws IOException {
        // Returning -1 tells OkHttp the length is unknown, so the size of the Uri content is never
        // queried before sending.
        return -1;
    }

    @Override
    public MediaType contentType() {
        return contentType;
    }

    @Override
    public void writeTo(BufferedSink sink) throws IOException {
        Source source;
        InputStream inputStream=null;
        try {
            // A new stream is opened on each writeTo call, so the body can be written more than
            // once, and the finally block closes it even if writeAll throws.
            inputStream = AppManager.getIns().getContext().getContentResolver().openInputStream(uri);
            source = Okio.source(inputStream);
            sink.writeAll(source);
        }finally {
            if (inputStream!=null){
                inputStream.close();
            }
        }
    }

}
