/*
 * Tells videos apart by a "video" mime type prefix; null is false.
 */
package com.velvonex.customer.picselect;

public class PictureMimeType {

    public static boolean isHasVideo(String mimeType) {
        return mimeType != null && mimeType.startsWith("video");
    }
}
