package com.velvonex.sdk.entity;

import com.google.gson.annotations.SerializedName;

/**
 * One policy page; name is its fixed key ("隐私政策", "用户协议"), display_name the shown title.
 */
public class PolicyEntity {

    private String name;
    @SerializedName("display_name")
    private String displayName;
    private String url;

    public String getDisplayName() {
        return displayName;
    }

    public String getName() {
        return name;
    }

    public String getUrl() {
        return url;
    }
}
