// Stand-in for the TikTok Business SDK's TTCheckoutEvent: a CHECKOUT event whose fields become its properties.
package com.tiktok.appevents.contents;

import com.tiktok.appevents.base.EventName;
import com.tiktok.appevents.base.TTBaseEvent;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class TTCheckoutEvent extends TTBaseEvent {

    private TTCheckoutEvent(Map<String, Object> properties) {
        super(EventName.CHECKOUT.toString(), properties);
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public static class Builder {
        private final Map<String, Object> properties = new LinkedHashMap<>();

        public Builder setDescription(String description) {
            properties.put("description", description);
            return this;
        }

        public Builder setCurrency(TTContentsEventConstants.Currency currency) {
            properties.put("currency", currency.toString());
            return this;
        }

        public Builder setValue(double value) {
            properties.put("value", value);
            return this;
        }

        public Builder setContents(TTContentParams... contents) {
            List<Map<String, Object>> items = new ArrayList<>();
            for (TTContentParams content : contents) {
                items.add(content.properties);
            }
            properties.put("contents", items);
            return this;
        }

        public Builder setContentType(String contentType) {
            properties.put("content_type", contentType);
            return this;
        }

        public TTCheckoutEvent build() {
            return new TTCheckoutEvent(properties);
        }
    }
}
