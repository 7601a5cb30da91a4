/*
 * Wraps Android SharedPreferences with static typed getters and putters that work on either the
 * default VELVONEX_FILE or a file named by the TMetaData argument. Every call opens its file
 * through getSharedPreferences, which takes its Context from AppManager, so AppManager must hold a
 * context before any method here runs. The single-key put methods wrap their arguments in
 * one-element arrays and pass them to the array forms. The array forms stage every pair on one
 * Editor and commit once, so a batch lands as a single synchronous write. Getters return fixed
 * defaults for absent keys instead of failing.
 */
package com.velvonex.sdk.utils;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.annotation.NonNull;

import com.velvonex.mvvm.base.AppManager;

public class SPUtil {
    /**
     * Name of the preference file used by every overload that takes no file name.
     */
    public static final String VELVONEX_FILE = "velvonex_file";
    public static final String VELVONEX_PERMISSION_FILE = "velvonex_permission_file";

    /**
     * An absent key reads as false.
     */
    public static boolean getBoolean(String key) {
        return getBoolean(key, VELVONEX_FILE, false);
    }

    public static boolean getBoolean(String key, String TMetaData) {
        return getBoolean(key, TMetaData, false);
    }

    public static boolean getBoolean(String key, String TMetaData, boolean defaultValue) {
        SharedPreferences sharedPreferences = getSharedPreferences(TMetaData);
        return sharedPreferences.getBoolean(key, defaultValue);
    }

    /**
     * Like the one-argument form, but the caller chooses the fallback in place of false.
     */
    public static boolean getBoolean(String key, boolean defaultValue) {
        SharedPreferences sharedPreferences = getSharedPreferences(VELVONEX_FILE);
        return sharedPreferences.getBoolean(key, defaultValue);
    }

    /**
     * Reads each key of t in order into the matching slot of the returned array. Absent keys give
     * false, and an empty t yields an empty array.
     */
    public static boolean[] getBoolean(String[] t, String TMetaData) {
        SharedPreferences sharedPreferences = getSharedPreferences(TMetaData);
        boolean[] value = new boolean[t.length];
        int tempI = 0;
        for (String e : t) {
            value[tempI] = sharedPreferences.getBoolean(e, false);
            tempI++;
        }
        return value;
    }

    /**
     * Each call returns a fresh Editor, so its edits become visible only after that editor
     * commits.
     */
    private static SharedPreferences.Editor getEditor(String TMetaData) {
        return getSharedPreferences(TMetaData).edit();
    }

    /**
     * An absent key reads as -1, so a stored -1 cannot be told apart from a missing value.
     */
    public static float getFloat(@NonNull String key) {
        SharedPreferences sharedPreferences = getSharedPreferences(VELVONEX_FILE);
        return sharedPreferences.getFloat(key, -1);
    }

    public static float getFloat(@NonNull String key, String TMetaData) {
        SharedPreferences sharedPreferences = getSharedPreferences(TMetaData);
        return sharedPreferences.getFloat(key, -1);
    }

    public static float[] getFloat(String[] t, String TMetaData) {
        SharedPreferences sharedPreferences = getSharedPreferences(TMetaData);
        float[] value = new float[t.length];
        int tempI = 0;
        for (String e : t) {
            value[tempI] = sharedPreferences.getFloat(e, -1);
            tempI++;
        }
        return value;
    }

    public static int getInt(@NonNull String key) {
        SharedPreferences sharedPreferences = getSharedPreferences(VELVONEX_FILE);
        return sharedPreferences.getInt(key, -1);
    }

    public static int getInt(@NonNull String key, String TMetaData) {
        SharedPreferences sharedPreferences = getSharedPreferences(TMetaData);
        return sharedPreferences.getInt(key, -1);
    }

    /**
     * Follows the same pattern as the boolean array getter, with -1 for absent keys. For example,
     * keys {"a","b"} with only "a" stored as 5 give {5, -1}.
     */
    public static int[] getInt(String[] t, String TMetaData) {
        SharedPreferences sharedPreferences = getSharedPreferences(TMetaData);
        int[] value = new int[t.length];
        int tempI = 0;
        for (String e : t) {
            value[tempI] = sharedPreferences.getInt(e, -1);
            tempI++;
        }
        return value;
    }

    /**
     * An absent key reads as 0 in both single-key long getters.
     */
    public static long getLong(@NonNull String key) {
        SharedPreferences sharedPreferences = getSharedPreferences(VELVONEX_FILE);
        return sharedPreferences.getLong(key, 0);
    }

    public static long getLong(@NonNull String key, String TMetaData) {
        SharedPreferences sharedPreferences = getSharedPreferences(TMetaData);
        return sharedPreferences.getLong(key, 0);
    }

    /**
     * In this array form an absent key reads as -1, while the single-key getLong overloads give 0.
     */
    public static long[] getLong(String[] t, String TMetaData) {
        SharedPreferences sharedPreferences = getSharedPreferences(TMetaData);
        long[] value = new long[t.length];
        int tempI = 0;
        for (String e : t) {
            value[tempI] = sharedPreferences.getLong(e, -1);
            tempI++;
        }
        return value;
    }

    private static SharedPreferences getSharedPreferences(String TMetaData) {
        // Look up the requested file each time so different file names do not share one instance
        return AppManager.getIns().getContext().getSharedPreferences(TMetaData, Context.MODE_PRIVATE);
    }

    /**
     * Never returns null for an absent key, because the fallback is an empty string.
     */
    @NonNull
    public static String getString(@NonNull String key) {
        SharedPreferences sharedPreferences = getSharedPreferences(VELVONEX_FILE);
        return sharedPreferences.getString(key, "");
    }

    @NonNull
    public static String getString(@NonNull String key, String TMetaData) {
        SharedPreferences sharedPreferences = getSharedPreferences(TMetaData);
        return sharedPreferences.getString(key, "");
    }

    public static String[] getString(String[] t, String TMetaData) {
        SharedPreferences sharedPreferences = getSharedPreferences(TMetaData);
        String[] value = new String[t.length];
        int tempI = 0;
        for (String e : t) {
            value[tempI] = sharedPreferences.getString(e, "");
            tempI++;
        }
        return value;
    }

    /**
     * Stores one value in VELVONEX_FILE through the array form, so the value is committed before
     * the call returns.
     */
    public static void putBoolean(String key, boolean t) {
        putBoolean(new String[]{key}, new boolean[]{t}, VELVONEX_FILE);
    }

    public static void putBoolean(String key, boolean t, String TMetaData) {
        putBoolean(new String[]{key}, new boolean[]{t}, TMetaData);
    }

    /**
     * Pairs key[i] with t[i], and extra values in t are ignored. If t is shorter than key, the
     * loop throws ArrayIndexOutOfBoundsException before commit, so nothing from the batch is
     * written. commit writes synchronously on the calling thread.
     */
    public static void putBoolean(String[] key, boolean[] t, String TMetaData) {
        SharedPreferences.Editor editor = getEditor(TMetaData);
        int tempI = 0;
        for (String e : key) {
            editor.putBoolean(e, t[tempI]);
            tempI++;
        }
        editor.commit();
    }

    public static void putFloat(String key, float t) {
        putFloat(new String[]{key}, new float[]{t}, VELVONEX_FILE);
    }

    public static void putFloat(String key, float t, String TMetaData) {
        putFloat(new String[]{key}, new float[]{t}, TMetaData);
    }

    public static void putFloat(String[] key, float[] t, String TMetaData) {
        SharedPreferences.Editor editor = getEditor(TMetaData);
        int tempI = 0;
        for (String e : key) {
            editor.putFloat(e, t[tempI]);
            tempI++;
        }
        editor.commit();
    }

    public static void putInt(String key, int t) {
        putInt(new String[]{key}, new int[]{t}, VELVONEX_FILE);
    }

    public static void putInt(String key, int t, String TMetaData) {
        putInt(new String[]{key}, new int[]{t}, TMetaData);
    }

    public static void putInt(String[] key, int[] t, String TMetaData) {
        SharedPreferences.Editor editor = getEditor(TMetaData);
        int tempI = 0;
        for (String e : key) {
            editor.putInt(e, t[tempI]);
            tempI++;
        }
        editor.commit();
    }

    public static void putLong(String key, long t) {
        putLong(new String[]{key}, new long[]{t}, VELVONEX_FILE);
    }

    public static void putLong(String key, long t, String TMetaData) {
        putLong(new String[]{key}, new long[]{t}, TMetaData);
    }

    public static void putLong(String[] key, long[] t, String TMetaData) {
        SharedPreferences.Editor editor = getEditor(TMetaData);
        int tempI = 0;
        for (String e : key) {
            editor.putLong(e, t[tempI]);
            tempI++;
        }
        editor.commit();
    }

    public static void putString(String key, String t) {
        putString(new String[]{key}, new String[]{t}, VELVONEX_FILE);
    }

    public static void putString(String key, String t, String TMetaData) {
        putString(new String[]{key}, new String[]{t}, TMetaData);
    }

    /**
     * Same as the three-argument form, but always writes to VELVONEX_FILE.
     */
    public static void putString(String[] key, String[] t) {
        SharedPreferences.Editor editor = getEditor(VELVONEX_FILE);
        int tempI = 0;
        for (String e : key) {
            editor.putString(e, t[tempI]);
            tempI++;
        }
        editor.commit();
    }

    /**
     * Applies the same pairing rules as putBoolean's array form, using strings and the named file.
     */
    public static void putString(String[] key, String[] t, String TMetaData) {
        SharedPreferences.Editor editor = getEditor(TMetaData);
        int tempI = 0;
        for (String e : key) {
            editor.putString(e, t[tempI]);
            tempI++;
        }
        editor.commit();
    }

    /**
     * Deletes one key from the named file and commits at once. Removing an absent key leaves the
     * file unchanged.
     */
    public static void removeValueFromSharedPreferences(String key, String TMetaData) {
        SharedPreferences.Editor editor = getEditor(TMetaData);
        editor.remove(key).commit();
    }
}
