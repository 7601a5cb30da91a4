// Stand-in for the TikTok Business SDK's TTContentParams: one item of a content event.
package com.tiktok.appevents.contents;

import java.util.LinkedHashMap;
import java.util.Map;

public class TTContentParams {
    final Map<String, Object> properties;

    private TTContentParams(Map<String, Object> properties) {
        this.properties = properties;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public static class Builder {
        private final Map<String, Object> properties = new LinkedHashMap<>();

        public Builder setContentId(String contentId) {
            properties.put("content_id", contentId);
            return this;
        }

        public Builder setContentCategory(String contentCategory) {
            properties.put("content_category", contentCategory);
            return this;
        }

        public Builder setPrice(float price) {
            properties.put("price", price);
            return this;
        }

        public Builder setQuantity(int quantity) {
            properties.put("quantity", quantity);
            return this;
        }

        public Builder setContentName(String contentName) {
            properties.put("content_name", contentName);
            return this;
        }

        public TTContentParams build() {
            return new TTContentParams(properties);
        }
    }
}
