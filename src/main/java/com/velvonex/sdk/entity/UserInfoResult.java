/*
 * Gson model of a user-info response that extends UserEntity with the user's linked third-party
 * logins, a level name and a refunds flag, each bound to its JSON key by @SerializedName.
 */
package com.velvonex.sdk.entity;

import com.google.gson.annotations.SerializedName;
import com.velvonex.sdk.database.entity.UserEntity;

import java.util.List;

public class UserInfoResult extends UserEntity {

    @SerializedName("user_opens")
    private List<ThirdLoginEntity> thirdLoginEntities;

    /**
     * Bound to the plain JSON key "name", so a response's name value lands in vipLevelName.
     */
    @SerializedName("name")
    private String vipLevelName;

    /**
     * Stays false when the key is absent, since Gson leaves unmatched primitive fields at their
     * default.
     */
    @SerializedName("is_malicious_refunds_user")
    private boolean maliciousRefundsUser;


    public List<ThirdLoginEntity> getThirdLoginEntities() {
        return thirdLoginEntities;
    }

    public String getVipLevelName() {
        return vipLevelName;
    }

    public boolean isMaliciousRefundsUser() {
        return maliciousRefundsUser;
    }

    public void setMaliciousRefundsUser(boolean maliciousRefundsUser) {
        this.maliciousRefundsUser = maliciousRefundsUser;
    }

    public void setThirdLoginEntities(List<ThirdLoginEntity> thirdLoginEntities) {
        this.thirdLoginEntities = thirdLoginEntities;
    }

    public void setVipLevelName(String vipLevelName) {
        this.vipLevelName = vipLevelName;
    }

}
