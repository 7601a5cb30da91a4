/*
 * One menu entry, built either in code through the constructor or from server JSON. The
 * constructor reads the title text from a string resource through AppManager's context, so that
 * context must exist before a built-in item is made. Gson finds no no-argument constructor and
 * creates server items without running this one, so their iconResId stays null and their title
 * comes from JSON.
 */
package com.velvonex.sdk.entity;

import com.google.gson.annotations.SerializedName;
import com.velvonex.mvvm.base.AppManager;

import java.io.Serializable;

/**
 * One entry of the float menu or the personal center. Built-in entries carry a local icon and a
 * title read from a string resource; server entries carry an icon URL.
 */
public class UserCenterItem implements Serializable {

    /**
     * Fixed so that a stored or passed serialized copy still loads after fields are added.
     */
    private static final long serialVersionUID = 1L;

    private String id;
    private int type;
    private String title;
    private String icon;
    /**
     * Integer, so null marks an item without a local icon; only the constructor and setIconResId
     * fill it.
     */
    private Integer iconResId;
    @SerializedName("item_identifier")
    private String itemIdentifier;
    @SerializedName("item_mark")
    private String itemMark;
    @SerializedName("jump_link")
    private String jumpLink;

    public UserCenterItem(int iconResId, int titleResId, String itemMark) {
        this.iconResId = iconResId;
        this.title = AppManager.getIns().getContext().getString(titleResId);
        this.itemMark = itemMark;
    }

    public String getIcon() {
        return icon;
    }

    public Integer getIconResId() {
        return iconResId;
    }

    public String getId() {
        return id;
    }

    public String getItemIdentifier() {
        return itemIdentifier;
    }

    public String getItemMark() {
        return itemMark;
    }

    public String getJumpLink() {
        return jumpLink;
    }

    public String getTitle() {
        return title;
    }

    public int getType() {
        return type;
    }

    public void setIconResId(Integer iconResId) {
        this.iconResId = iconResId;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setItemIdentifier(String itemIdentifier) {
        this.itemIdentifier = itemIdentifier;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(int type) {
        this.type = type;
    }
}
