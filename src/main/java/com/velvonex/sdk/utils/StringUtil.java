package com.velvonex.sdk.utils;

import java.util.Locale;
import java.util.regex.Pattern;

public class StringUtil {
    private static final Pattern EMAIL = Pattern.compile("^[A-Za-z0-9._%+-]+@[A-Za-z0-9.-]+\\.[A-Za-z]{2,}$");
    private static final Pattern MD5 = Pattern.compile("^[0-9a-fA-F]{32}$");

    /**
     * The password form sent to the server: the MD5 of what the user typed. A value that already
     * is an MD5 (a stored password) is kept, so saved accounts log in again with the same value.
     */
    public static String generatePassword(String password) {
        if (isGeneratedPassword(password)) {
            return password;
        }
        return MD5Utils.md5(password);
    }

    /**
     * True when the text is a 32-character hex MD5, i.e. a password already in its generated form.
     */
    public static boolean isGeneratedPassword(String str) {
        return MD5.matcher(str).matches();
    }

    public static boolean validateEmail(String email) {
        return EMAIL.matcher(email).matches();
    }

    /**
     * 6 to 20 characters; the password fields take at most 20.
     */
    public static boolean validatePassword(String password) {
        return password.length() >= 6 && password.length() <= 20;
    }

    /**
     * Six digits.
     */
    public static boolean validateVerificationCode(String code) {
        return code.matches("\\d{6}");
    }

    public static boolean isNumber(String str) {
        return str.matches("\\d+");
    }

    /**
     * Country of the default locale, e.g. "US".
     */
    public static String getLocalCountry() {
        return Locale.getDefault().getCountry();
    }

    /**
     * "language-COUNTRY" of the default locale, e.g. "en-US".
     */
    public static String getLocalLanguage() {
        Locale locale = Locale.getDefault();
        return locale.getLanguage() + "-" + locale.getCountry();
    }

    /**
     * The language alone, except Chinese, which keeps its country ("zh-TW", "zh-CN").
     */
    public static String getCompatLanguage() {
        Locale locale = Locale.getDefault();
        if ("zh".equals(locale.getLanguage())) {
            return getLocalLanguage();
        }
        return locale.getLanguage();
    }
}
