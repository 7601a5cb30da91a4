/*
 * Lists the supported third-party login providers, each with a numeric id, the name returned by
 * getName, and the class name that ThirdLoginManager loads by reflection.
 */
package com.velvonex.sdk.login;

public enum ThirdLoginType {

    FACEBOOK(2, "facebook", "com.velvonex.sdk.facebook.FacebookLogin"),
    GOOGLE(3, "google", "com.velvonex.sdk.google.GoogleLogin"),
    NAVER(4, "naver", "com.velvonex.sdk.naver.NaverLogin"),
    TWITTER(5, "twitter", "com.velvonex.sdk.twitter.TwitterLogin"),
    HUAWEI(6, "huawei", "com.velvonex.sdk.huawei.HuaweiLogin"),
    KAKAO(7,"kakao","com.velvonex.sdk.kakao.KaKaoLogin"),
    VK(8,"vkontakte","com.velvonex.sdk.vk.VkLogin");


    private int id;
    private String name;
    /**
     * Must name a class with a public no-argument constructor that implements IThirdLogin, or
     * ThirdLoginManager skips this provider.
     */
    private String className;

    ThirdLoginType(int id, String name, String className) {
        this.id = id;
        this.name = name;
        this.className = className;
    }

    public String getClassName() {
        return className;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
