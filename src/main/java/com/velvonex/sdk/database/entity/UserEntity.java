/*
 * Holds one user's account data as a Serializable bean whose fields map to JSON keys through
 * Gson's SerializedName annotations, with getters and setters that read and write each field
 * directly. Fields without an annotation use their Java names as keys, so the bind fields appear
 * as bindFacebook, bindGoogle and so on. toString renders the object as JSON with that same
 * mapping. Every field is a boxed or reference type, so any of them may be null until set.
 */
package com.velvonex.sdk.database.entity;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Date;

public class UserEntity implements Serializable {

    /**
     * Fixed so that serialized instances stay readable after compatible edits to the class;
     * changing it makes older serialized data fail to deserialize with InvalidClassException.
     */
    private static final long serialVersionUID = -5440899299414996229L;
    /**
     * Row key; it carries no SerializedName, so in JSON it is keyed as id.
     */
    private Long id;

    @SerializedName("user_id")
    private String userId;
    @SerializedName("nick_name")
    private String nickName;
    @SerializedName("user_name")
    private String userName;
    /**
     * Stored as phone in Java but read and written as tel in JSON, alongside tel_code below.
     */
    @SerializedName("tel")
    private String phone;
    @SerializedName("tel_code")
    private String telCode;
    private String password;
    private String email;
    /**
     * Plain String under the key bind; nothing in this class links it to the per-platform bind
     * fields below.
     */
    private String bind;
    @SerializedName("openid")
    private String openId;

    @SerializedName("user_from")
    private String userFrom;
    @SerializedName("user_type")
    private Integer userType;
    /**
     * Kept separate from password; setting one of these never changes the others.
     */
    @SerializedName("new_password")
    private String newPassword;
    @SerializedName("old_password")
    private String oldPassword;
    @SerializedName("access_token")
    private String accessToken;
    @SerializedName("is_vip")
    private Boolean isVip;
    /**
     * The JSON key session_id lands in tempToken, so code looking for a session id must use
     * getTempToken.
     */
    @SerializedName("session_id")
    private String tempToken;
    private String bindFacebook;
    private String bindGoogle;
    private String bindTwitter;
    private String bindHuawei;
    private String bindKakao;
    private String bindNaver;
    private String bindVk;
    private String extra;
    /**
     * Integer rather than int, so a missing set_password key leaves it null instead of 0.
     */
    @SerializedName("set_password")
    private Integer setPassword;
    /**
     * No annotation and a Date type: Gson writes it under createTime using its default date
     * format.
     */
    private Date createTime;

    /**
     * Leaves every field null; reflective creators such as Gson can build an instance through it.
     */
    public UserEntity() {
    }

    public UserEntity(Long id) {
        this.id = id;
    }

    /**
     * Arguments are assigned one by one; bindVk comes last, after createTime, not next to the
     * other bind fields, so positional calls must follow this parameter list rather than the field
     * order.
     */
    public UserEntity(Long id, String userId, String nickName, String userName, String phone, String telCode,
                      String password, String email, String bind, String openId, String userFrom, Integer userType,
                      String newPassword, String oldPassword, String accessToken, Boolean isVip, String tempToken,
                      String bindFacebook, String bindGoogle, String bindTwitter, String bindHuawei, String bindKakao,
                      String bindNaver, String extra, Integer setPassword, Date createTime, String bindVk) {
        this.id = id;
        this.userId = userId;
        this.nickName = nickName;
        this.userName = userName;
        this.phone = phone;
        this.telCode = telCode;
        this.password = password;
        this.email = email;
        this.bind = bind;
        this.openId = openId;
        this.userFrom = userFrom;
        this.userType = userType;
        this.newPassword = newPassword;
        this.oldPassword = oldPassword;
        this.accessToken = accessToken;
        this.isVip = isVip;
        this.tempToken = tempToken;
        this.bindFacebook = bindFacebook;
        this.bindGoogle = bindGoogle;
        this.bindTwitter = bindTwitter;
        this.bindHuawei = bindHuawei;
        this.bindKakao = bindKakao;
        this.bindNaver = bindNaver;
        this.bindVk = bindVk;
        this.extra = extra;
        this.setPassword = setPassword;
        this.createTime = createTime;
    }

    public String getAccessToken() {
        return accessToken;
    }

    public String getBind() {
        return bind;
    }

    public String getBindFacebook() {
        return bindFacebook;
    }

    public String getBindGoogle() {
        return bindGoogle;
    }

    public String getBindHuawei() {
        return bindHuawei;
    }

    public String getBindKakao() {
        return bindKakao;
    }

    public String getBindNaver() {
        return bindNaver;
    }

    public String getBindTwitter() {
        return bindTwitter;
    }

    public String getBindVk() {
        return bindVk;
    }

    public Date getCreateTime() {
        return createTime;
    }

    public String getEmail() {
        return email;
    }

    public String getExtra() {
        return extra;
    }

    public Long getId() {
        return id;
    }

    /**
     * Returns the boxed flag, which is null when never set; unboxing it into a boolean then throws
     * NullPointerException.
     */
    public Boolean isVip() {
        return isVip;
    }

    public String getNewPassword() {
        return newPassword;
    }

    public String getNickName() {
        return nickName;
    }

    public String getOldPassword() {
        return oldPassword;
    }

    public String getOpenId() {
        return openId;
    }

    public String getPassword() {
        return password;
    }

    public String getPhone() {
        return phone;
    }

    public Integer getSetPassword() {
        return setPassword;
    }

    public String getTelCode() {
        return telCode;
    }

    public String getTempToken() {
        return tempToken;
    }

    public String getUserFrom() {
        return userFrom;
    }

    public String getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    public Integer getUserType() {
        return userType;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public void setBind(String bind) {
        this.bind = bind;
    }

    public void setBindFacebook(String bindFacebook) {
        this.bindFacebook = bindFacebook;
    }

    public void setBindGoogle(String bindGoogle) {
        this.bindGoogle = bindGoogle;
    }

    public void setBindHuawei(String bindHuawei) {
        this.bindHuawei = bindHuawei;
    }

    public void setBindKakao(String bindKakao) {
        this.bindKakao = bindKakao;
    }

    public void setBindNaver(String bindNaver) {
        this.bindNaver = bindNaver;
    }

    public void setBindTwitter(String bindTwitter) {
        this.bindTwitter = bindTwitter;
    }

    public void setBindVk(String bindVk) {
        this.bindVk = bindVk;
    }

    public void setCreateTime(Date createTime) {
        this.createTime = createTime;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    public void setId(Long id) {
        this.id = id;
    }


    /**
     * Accepts null, which puts the flag back to unknown rather than false.
     */
    public void setVip(Boolean vip) {
        isVip = vip;
    }

    public void setNewPassword(String newPassword) {
        this.newPassword = newPassword;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setOldPassword(String oldPassword) {
        this.oldPassword = oldPassword;
    }

    public void setOpenId(String openId) {
        this.openId = openId;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setSetPassword(Integer setPassword) {
        this.setPassword = setPassword;
    }

    public void setTelCode(String telCode) {
        this.telCode = telCode;
    }

    public void setTempToken(String tempToken) {
        this.tempToken = tempToken;
    }

    public void setUserFrom(String userFrom) {
        this.userFrom = userFrom;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setUserType(Integer userType) {
        this.userType = userType;
    }

    /**
     * Serializes this object to JSON, writing fields under their SerializedName keys and omitting
     * any that are null, since serializeNulls is not enabled.
     */
    @Override
    public String toString() {
        Gson gson = new GsonBuilder().disableHtmlEscaping().create();
        return gson.toJson(this);
    }
}
