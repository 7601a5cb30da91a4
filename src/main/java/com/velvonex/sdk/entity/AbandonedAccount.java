package com.velvonex.sdk.entity;

import java.util.Date;

/**
 * An account saved in the older history format, whose JSON keys are the camelCase field names
 * (no SerializedName): userType tells it apart from a UserEntity item (user_type).
 */
public class AbandonedAccount {

    private String userName;
    private String nickName;
    private String email;
    private Date createTime;
    private Integer gender;
    private String openId;
    private String tel;
    private String telCode;
    private String password;
    private String extra;
    private int userType;

    public Date getCreateTime() {
        return createTime;
    }

    public String getEmail() {
        return email;
    }

    public String getExtra() {
        return extra;
    }

    public Integer getGender() {
        return gender;
    }

    public String getNickName() {
        return nickName;
    }

    public String getOpenId() {
        return openId;
    }

    public String getPassword() {
        return password;
    }

    public String getTel() {
        return tel;
    }

    public String getTelCode() {
        return telCode;
    }

    public String getUserName() {
        return userName;
    }

    public int getUserType() {
        return userType;
    }
}
