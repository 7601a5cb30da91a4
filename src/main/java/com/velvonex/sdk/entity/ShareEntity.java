/*
 * Gson target describing a share request: the outer type picks the route, ShareInfo carries the
 * title, description, image and link. Read-only, as neither class has setters.
 */
package com.velvonex.sdk.entity;

import com.google.gson.annotations.SerializedName;

/**
 * What to share; type selects the share route, share_info.content_type 1 shares the image.
 */
public class ShareEntity {

    private int type;
    @SerializedName("share_info")
    private ShareInfo shareInfo;

    public ShareInfo getShareInfo() {
        return shareInfo;
    }

    public int getType() {
        return type;
    }

    public static class ShareInfo {

        /**
         * Only the value 1 has a stated meaning, sharing the image; an absent key reads as 0.
         */
        @SerializedName("content_type")
        private int contentType;
        private String title;
        private String description;
        private String image;
        private String link;

        public int getContentType() {
            return contentType;
        }

        public String getDescription() {
            return description;
        }

        public String getImage() {
            return image;
        }

        public String getLink() {
            return link;
        }

        public String getTitle() {
            return title;
        }
    }
}
