/*
 * Mutable holder for one login button, filled through its setters: the label, an icon resource,
 * the user type it logs in as and whether it was the last method used.
 */
package com.velvonex.sdk.entity;

/**
 * One login button of the login screen.
 */
public class LoginMethodEntity {

    private String loginName;
    /**
     * Integer, so it stays null until setImgResId is called; the int setter boxes its argument.
     */
    private Integer imgResId;
    private boolean lastLogin;
    private int userType;

    public Integer getImgResId() {
        return imgResId;
    }

    public String getLoginName() {
        return loginName;
    }

    public int getUserType() {
        return userType;
    }

    public boolean isLastLogin() {
        return lastLogin;
    }

    public void setImgResId(int imgResId) {
        this.imgResId = imgResId;
    }

    public void setLastLogin(boolean lastLogin) {
        this.lastLogin = lastLogin;
    }

    public void setLoginName(String loginName) {
        this.loginName = loginName;
    }

    public void setUserType(int userType) {
        this.userType = userType;
    }
}
