package com.velvonex.sdk.social;

/**
 * Each class name is loaded by reflection and must have a static getInstance() returning an
 * ISocial. Modules that are not in the build are skipped by SocialManager.
 */
public enum SocialType {
    FACEBOOK("facebook", "com.velvonex.sdk.facebook.FacebookShare"),
    GOOGLE("google", "com.velvonex.sdk.google.GoogleSocial"),
    KAKAO("kakao", "com.velvonex.sdk.kakao.KaKaoShare"),
    TWITTER("twitter", "com.velvonex.sdk.twitter.TwitterShare");

    private final String name;
    private final String className;

    SocialType(String name, String className) {
        this.name = name;
        this.className = className;
    }

    public String getClassName() {
        return className;
    }

    public String getName() {
        return name;
    }
}
