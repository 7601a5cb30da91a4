/*
 * Formats the current time, millisecond time stamps and the default time zone's offset as strings,
 * and keeps one static timestamp for click throttling.
 */
package com.velvonex.sdk.utils;

import android.text.TextUtils;
import android.text.format.Time;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

public class TimeUtil {

    public static String getTimeZone() {
        try {
            String timezone = TimeZone.getDefault().getDisplayName(false,
                    TimeZone.SHORT);
            // For example, a short name "GMT+08:00" becomes "+08:00". Names without "GMT" pass
            // through unchanged, and exceptions yield an empty string.
            if (!TextUtils.isEmpty(timezone) && timezone.contains("GMT")) {
                timezone = timezone.replace("GMT", "");
            }
            return timezone;
        } catch (AssertionError e) {
            return "";
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    public static String getTimeZoneReplace() {
        try {
            String timezone = TimeZone.getDefault().getDisplayName(false,
                    TimeZone.SHORT);
            if (!TextUtils.isEmpty(timezone) && timezone.contains("GMT")) {
                timezone = timezone.replace("GMT", "");
            }
            // This version also removes ":00", so "GMT+08:00" becomes "+08", while "GMT+05:30"
            // stays "+05:30".
            if (!TextUtils.isEmpty(timezone) && timezone.contains(":00")) {
                timezone = timezone.replace(":00", "");
            }
            return timezone;
        } catch (AssertionError e) {
            return "";
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * Returns true when fewer than time milliseconds have passed since the last accepted call.
     * Only accepted calls move lastClickTime, so a burst of rapid clicks is measured from its
     * first click. The first call passes because lastClickTime starts at 0.
     */
    public static boolean isFastClick(long time) {
        long current = System.currentTimeMillis();
        long timeD = current - lastClickTime;
        if (timeD < time)
            return true;

        lastClickTime = current;
        return false;
    }

    public static String now() {
        // Uses a fixed GMT+8 zone whatever the device zone is. The now methods differ only in
        // their format patterns.
        Time now = new Time("GMT+8");
        now.setToNow();
        return now.format("%Y-%m-%d-%H-%M-%S");
    }

    public static String nowDay() {
        Time now = new Time("GMT+8");
        now.setToNow();
        return now.format("%Y-%m-%d");
    }

    public static String nowHour() {
        Time now = new Time("GMT+8");
        now.setToNow();
        return now.format("%Y-%m-%d-%H");
    }

    public static String nowMinute() {
        Time now = new Time("GMT+8");
        now.setToNow();
        return now.format("%Y-%m-%d-%H-%M");
    }

    public static String nowDateTime() {
        Time now = new Time("GMT+8");
        now.setToNow();
        return now.format("%Y-%m-%d %H:%M:%S");
    }

    /**
     * A zero stamp returns an empty string, and an empty format falls back to "yyyy-MM-dd
     * HH:mm:ss". The stamp is in milliseconds and is formatted in the device's default zone and
     * locale.
     */
    public static String timeStamp2Date(long timeStamp, String format) {
        if (timeStamp == 0)
            return "";
        if (TextUtils.isEmpty(format))
            format = "yyyy-MM-dd HH:mm:ss";
        return new SimpleDateFormat(format).format(new Date(timeStamp));
    }

    /**
     * Returns milliseconds since the epoch, whereas unixTimeString gives whole seconds.
     */
    public static long unixTime() {
        try {
            return System.currentTimeMillis();
        } catch (Exception e) {
            e.printStackTrace();
            Log.e("TimeUtil unixTime, " + e.getMessage());
            return 19970701;
        }
    }

    public static String unixTimeString() {
        try {
            return String.valueOf(System.currentTimeMillis() / 1000);
        } catch (Exception e) {
            e.printStackTrace();
            Log.e("TimeUtil unixTime, " + e.getMessage());
            return "19970701";
        }
    }

    private static long lastClickTime;
}
