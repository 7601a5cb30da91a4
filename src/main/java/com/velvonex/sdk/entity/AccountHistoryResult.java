package com.velvonex.sdk.entity;

/**
 * Answer of the account-history request: data is the Base64 (NO_WRAP) of a JSON array of saved
 * accounts.
 */
public class AccountHistoryResult {

    private String data;

    public String getData() {
        return data;
    }
}
