package com.velvonex.sdk.entity;

import com.google.gson.annotations.SerializedName;

/**
 * One third-party account bound to the user: user_from is the provider ("google", "facebook",
 * "twitter", "huawei", "naver", "kakao", "vkontakte").
 */
public class ThirdLoginEntity {

    @SerializedName("user_from")
    private String userFrom;
    @SerializedName("nick_name")
    private String nickName;

    public String getNickName() {
        return nickName;
    }

    public String getUserFrom() {
        return userFrom;
    }
}
