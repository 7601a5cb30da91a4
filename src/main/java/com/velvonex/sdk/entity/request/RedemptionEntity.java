package com.velvonex.sdk.entity.request;

import com.google.gson.annotations.SerializedName;

/**
 * Page request for the player's exchange codes of the given group types.
 */
public class RedemptionEntity {

    private int page;
    @SerializedName("per_page")
    private int perPage;
    @SerializedName("group_types")
    private int[] groupTypes;

    public void setGroupTypes(int[] groupTypes) {
        this.groupTypes = groupTypes;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public void setPerPage(int perPage) {
        this.perPage = perPage;
    }
}
