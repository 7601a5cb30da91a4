/*
 * Gson target for one page of exchange codes: total_page tells how many such pages exist, and each
 * ExchangeCode carries its code, name and memo.
 */
package com.velvonex.sdk.entity;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * One page of the player's exchange codes.
 */
public class RedemptionResult {

    @SerializedName("total_page")
    private int totalPage;
    @SerializedName("exchange_code_list")
    private List<ExchangeCode> exchangeCodeList;

    public List<ExchangeCode> getExchangeCodeList() {
        return exchangeCodeList;
    }

    public int getTotalPage() {
        return totalPage;
    }

    /**
     * Read-only: the three strings come only from JSON, as there are no setters.
     */
    public static class ExchangeCode {

        private String code;
        private String name;
        private String memo;

        public String getCode() {
            return code;
        }

        public String getMemo() {
            return memo;
        }

        public String getName() {
            return name;
        }
    }
}
