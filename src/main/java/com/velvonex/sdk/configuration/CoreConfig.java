/*
 * Loads app-wide identifiers and keys once from a JSON asset and shares them through one object.
 * getInstance reads the asset text through FileUtils, lets Gson fill the private fields by their
 * SerializedName keys, and caches the result in a static field. Any exception is printed, and
 * whatever is cached is returned, which may be null. Getters read the parsed values, and setters
 * overwrite some of them on that shared object for every later caller.
 */
package com.velvonex.sdk.configuration;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.velvonex.sdk.utils.FileUtils;
import com.velvonex.sdk.utils.Log;

public class CoreConfig {
    private static final String CORE_ASSETS_CONFIG_PATH = "velvonex_core_config.json";
    @SerializedName("JH_APPID")
    private String appId;
    @SerializedName("JH_ANALYSIS_ID")
    private String analysisId;
    @SerializedName("GOOGLE_API_KEY")
    private String googleApiKey;
    /**
     * The JSON key must match this string exactly, including the space and the case; any other
     * spelling leaves velvonexChannel null.
     */
    @SerializedName("VELVONEX Channel")
    private String velvonexChannel;
    @SerializedName("JH_STORE_NAME")
    private String velvonexStoreName;

    @SerializedName("PAY_SIGN")
    private String paySign;
    /**
     * Stays 0 when the key is absent, since Gson leaves primitive fields at their default; a
     * non-integer value makes parsing throw, which getInstance catches.
     */
    @SerializedName("CAFE_ID")
    private int cafeId;
    @SerializedName("HUAWEI_RSA_PUBLIC")
    private String rsaPublic;
    @SerializedName("APPS_FLYER_KEY")
    private String appsFlyerKey;
    @SerializedName("RUSTORE_APP_ID")
    private String rustoreAppId;
    @SerializedName("CLIENT_SECRET")
    private String clientSecret;
    @SerializedName("CLIENT_ID")
    private String clintId;
    @SerializedName("PACKAGE_CURRENCY_CODE")
    private String packageCurrencyCode;
    @SerializedName("ONE_STORE_PUBLIC_KEY")
    private String onestorePublicKey;
    @SerializedName("TT_APP_ID")
    private String ttAppId;
    @SerializedName("TWITTER_KEY")
    private String twitterKey;
    @SerializedName("TWITTER_SECRET")
    private String twitterSecret;


    @Expose
    private static CoreConfig instance;

    public static CoreConfig getInstance() {
        try {
            if (instance == null) {
                String fileString = FileUtils.getAssetsFile(CORE_ASSETS_CONFIG_PATH);
                // the config holds client and API secrets, so its content is not logged
                Log.d("Monitor: " + CORE_ASSETS_CONFIG_PATH + " loaded");
                Gson gson = new Gson();
                // Gson returns null for a null or empty string, and malformed JSON throws into the
                // catch below; either way instance stays null, null is returned, and the next call
                // tries the load again.
                instance = gson.fromJson(fileString, CoreConfig.class);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return instance;
    }

    public String getAnalysisId() {
        return analysisId;
    }

    public String getAppId() {
        return appId;
    }

    public String getAppsFlyerKey() {
        return appsFlyerKey;
    }

    public int getCafeId() {
        return cafeId;
    }

    public String getClientSecret() {
        return clientSecret;
    }

    public String getClintId() {
        return clintId;
    }

    public String getGoogleApiKey() {
        return googleApiKey;
    }

    public String getVelvonexChannel() {
        return velvonexChannel;
    }

    public String getVelvonexStoreName() {
        // TextUtils.isEmpty treats null and "" alike. For example, a file without JH_STORE_NAME
        // whose channel key is "abc" returns "abc", and the field keeps that value for later
        // calls.
        if (TextUtils.isEmpty(velvonexStoreName)) {
            velvonexStoreName = velvonexChannel;
        }
        return velvonexStoreName;
    }

    public String getOnestorePublicKey() {
        return onestorePublicKey;
    }

    public String getPackageCurrencyCode() {
        return packageCurrencyCode;
    }

    public String getPaySign() {

        return paySign;
    }

    public String getRsaPublic() {
        return rsaPublic;
    }

    public String getRustoreAppId() {
        return rustoreAppId;
    }

    public String getTtAppId() {
        return ttAppId;
    }

    public String getTwitterKey() {
        return twitterKey;
    }

    public String getTwitterSecret() {
        return twitterSecret;
    }

    /**
     * Each setter changes the one shared instance, so later getInstance callers read the new
     * value; nothing is written back to the asset.
     */
    public void setCafeId(int cafeId) {
        this.cafeId = cafeId;
    }

    public void setClientSecret(String clientSecret) {
        this.clientSecret = clientSecret;
    }

    public void setClintId(String clintId) {
        this.clintId = clintId;
    }

    public void setGoogleApiKey(String googleApiKey) {
        this.googleApiKey = googleApiKey;
    }

    public void setOnestorePublicKey(String onestorePublicKey) {
        this.onestorePublicKey = onestorePublicKey;
    }

    public void setRsaPublic(String rsaPublic) {
        this.rsaPublic = rsaPublic;
    }

    public void setRustoreAppId(String rustoreAppId) {
        this.rustoreAppId = rustoreAppId;
    }

    public void setTtAppId(String ttAppId) {
        this.ttAppId = ttAppId;
    }

    public void setTwitterKey(String twitterKey) {
        this.twitterKey = twitterKey;
    }

    public void setTwitterSecret(String twitterSecret) {
        this.twitterSecret = twitterSecret;
    }

    /**
     * Private, so instances come only from getInstance; Gson can still call it by reflection while
     * parsing.
     */
    private CoreConfig() {
    }

}
