/*
 * Reads asset and raw resource streams fully into UTF-8 strings through one helper that closes
 * each stream. It also queries a content Uri for its display name and size, and compares a byte
 * size with a megabyte limit.
 */
package com.velvonex.sdk.utils;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.OpenableColumns;

import com.velvonex.mvvm.base.AppManager;
import com.velvonex.sdk.entity.UpFileBean;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

public class FileUtils {

    /**
     * Text of an asset of the application, read as UTF-8.
     */
    public static String getAssetsFile(String fileName) throws IOException {
        // A missing asset throws IOException from open, and the exception goes to the caller.
        return readText(AppManager.getIns().getContext().getAssets().open(fileName));
    }

    public static String getRawText(Context context, int rawId) throws IOException {
        return readText(context.getResources().openRawResource(rawId));
    }

    /**
     * Display name and size of a picked content Uri, or null when the provider knows no such row.
     */
    public static UpFileBean getFileInfoFromContentUri(Uri uri) {
        // The projection order fixes the column indexes used below: 0 is the name and 1 the size.
        // The cursor is closed on every return.
        try (Cursor cursor = AppManager.getIns().getContext().getContentResolver().query(uri,
                new String[]{OpenableColumns.DISPLAY_NAME, OpenableColumns.SIZE}, null, null, null)) {
            // A null cursor or one with no rows gives null.
            if (cursor == null || !cursor.moveToFirst()) {
                return null;
            }
            UpFileBean upFileBean = new UpFileBean();
            upFileBean.setFileName(cursor.getString(0));
            upFileBean.setSize(cursor.getLong(1));
            return upFileBean;
        }
    }

    /**
     * True when the file is larger than maxMb megabytes.
     */
    public static boolean checkMaxSize(long size, int maxMb) {
        // 1024L makes the product a long, so a large maxMb cannot overflow int. Example: maxMb 5
        // gives 5242880, and a file of exactly that size is not too large.
        return size > maxMb * 1024L * 1024L;
    }

    private static String readText(InputStream inputStream) throws IOException {
        // The stream passed in is closed here, even when a read fails, so callers must not reuse
        // it.
        try (InputStream in = inputStream) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int length;
            while ((length = in.read(buffer)) != -1) {
                out.write(buffer, 0, length);
            }
            // Decoding happens only after all bytes are collected, so a multi-byte character split
            // between 4096-byte reads comes out whole.
            return new String(out.toByteArray(), StandardCharsets.UTF_8);
        }
    }
}
