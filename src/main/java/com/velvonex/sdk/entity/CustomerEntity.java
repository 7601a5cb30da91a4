/*
 * Gson target for one page of customer-service messages; items stays null when the key is absent,
 * as it has no initializer.
 */
package com.velvonex.sdk.entity;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * One page of customer-service messages.
 */
public class CustomerEntity {

    private List<CustomerMsgEntity> items;
    @SerializedName("total_page")
    private int totalPage;

    public List<CustomerMsgEntity> getItems() {
        return items;
    }

    public int getTotalPage() {
        return totalPage;
    }
}
