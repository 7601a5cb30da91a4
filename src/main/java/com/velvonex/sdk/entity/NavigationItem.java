package com.velvonex.sdk.entity;

import com.google.gson.annotations.SerializedName;

/**
 * One entry of the float menu. type 1 is a built-in item.
 */
public class NavigationItem {

    private String id;
    private int type;
    @SerializedName("user_center_item")
    private UserCenterItem userCenterItem;

    public String getId() {
        return id;
    }

    public int getType() {
        return type;
    }

    public UserCenterItem getUserCenterItem() {
        return userCenterItem;
    }
}
