/*
 * Gson target for the init settings: each JSON section maps onto one nested static class, reached
 * through the getter of the same name. A section missing from the answer leaves its getter
 * returning null, so callers must check before reading nested values. Only LoginConfig sets a
 * default, its method list; every other field starts as null or 0.
 */
package com.velvonex.sdk.entity;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * Settings the server sends at init.
 */
public class InitEntity {

    @SerializedName("navigation_config")
    private NavigationConfig navigationConfig;
    @SerializedName("term_agreement_config")
    private TermAgreementConfig termAgreementConfig;
    @SerializedName("login_config")
    private LoginConfig loginConfig;
    @SerializedName("resource_config")
    private ResourceConfig resourceConfig;
    @SerializedName("jh_admob")
    private JhAdmob jhAdmob;
    @SerializedName("jh_icon_source")
    private JhIconSource jhIconSource;

    public JhAdmob getJhAdmob() {
        return jhAdmob;
    }

    public JhIconSource getJhIconSource() {
        return jhIconSource;
    }

    public LoginConfig getLoginConfig() {
        return loginConfig;
    }

    public NavigationConfig getNavigationConfig() {
        return navigationConfig;
    }

    public ResourceConfig getResourceConfig() {
        return resourceConfig;
    }

    public TermAgreementConfig getTermAgreementConfig() {
        return termAgreementConfig;
    }

    public static class NavigationConfig {

        /**
         * 1 shows the float ball.
         */
        @SerializedName("window_button")
        private int windowButton;

        public int getWindowButton() {
            return windowButton;
        }
    }

    /**
     * Policy pages plus the account-deletion link; skipPolicy is an Integer so that a missing key
     * stays null and is not read as 0, which would skip the policy screen.
     */
    public static class TermAgreementConfig {

        /**
         * The Java name differs from the key, so the SerializedName is what binds the policy_list
         * array to this list of PolicyEntity pages.
         */
        @SerializedName("policy_list")
        private List<PolicyEntity> policyEntityList;
        @SerializedName("account_delete_url")
        private String accountDeleteUrl;
        /**
         * 0 skips the policy screen; null or any other value shows it.
         */
        @SerializedName("skip_policy")
        private Integer skipPolicy;

        public String getAccountDeleteUrl() {
            return accountDeleteUrl;
        }

        public List<PolicyEntity> getPolicyEntityList() {
            return policyEntityList;
        }

        public Integer getSkipPolicy() {
            return skipPolicy;
        }
    }

    /**
     * Login screen settings; quick_login is a plain int, so an absent key reads as 0 and no guest
     * login follows the policy.
     */
    public static class LoginConfig {

        /**
         * Method names in display order ("account", "tourist", "telephone", "facebook", "google",
         * ...). Never null: an absent key keeps the empty list, which callers edit in place.
         */
        @SerializedName("login_methods")
        private List<String> loginMethods = new ArrayList<>();
        /**
         * 1 logs in as a new guest right after the policy is accepted.
         */
        @SerializedName("quick_login")
        private int quickLogin;

        public List<String> getLoginMethods() {
            return loginMethods;
        }

        public int getQuickLogin() {
            return quickLogin;
        }
    }

    /**
     * Theme colors and logo URLs; the colors are kept as the server's strings and are not parsed
     * here.
     */
    public static class ResourceConfig {

        @SerializedName("main_color")
        private String mainColor;
        @SerializedName("secondary_color")
        private String secondaryColor;
        /**
         * Nested object holding the two logo URLs; null when the server sends no iconv_detail.
         */
        @SerializedName("iconv_detail")
        private IconvDetail iconvDetail;

        public IconvDetail getIconvDetail() {
            return iconvDetail;
        }

        public String getMainColor() {
            return mainColor;
        }

        public String getSecondaryColor() {
            return secondaryColor;
        }
    }

    public static class IconvDetail {

        @SerializedName("logo_url")
        private String logoUrl;
        @SerializedName("float_logo_url")
        private String floatLogoUrl;

        public String getFloatLogoUrl() {
            return floatLogoUrl;
        }

        public String getLogoUrl() {
            return logoUrl;
        }
    }

    /**
     * Holds the rewarded video ad unit id exactly as the server sends it.
     */
    public static class JhAdmob {

        @SerializedName("rewarded_video_ad_unit_id")
        private String rewardedVideoAdUnitId;

        public String getRewardedVideoAdUnitId() {
            return rewardedVideoAdUnitId;
        }
    }

    public static class JhIconSource {

        @SerializedName("app_key")
        private String appKey;

        public String getAppKey() {
            return appKey;
        }
    }
}
