/*
 * Stores and reads app settings as typed key-value pairs in one private preferences file named
 * "tqyt_config", through static put and get pairs for String, int, long, float and boolean. Every
 * method goes through getSP, so all keys share that one file and one namespace. Each put opens an
 * editor, writes a single key and commits it at once. Each get returns the stored value or a
 * default: the caller's, or a fixed one per type.
 */
package com.elvitro.identify.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * SP工具类
 *
 */
public class SPUtils {

    /**
     * Throwing here stops instances being made even by reflection; the class is used only through
     * its static methods.
     */
    private SPUtils() {
        throw new UnsupportedOperationException("SPUtils failed...");
    }

    public static boolean putString(Context context, String key, String value) {
        // commit writes synchronously on the calling thread and returns false if the write fails,
        // which is what callers receive here.
        return getSP(context).edit().putString(key, value).commit();
    }

    public static String getString(Context context, String key) {
        return getString(context, key, null);
    }

    public static String getString(Context context, String key, String defaultValue) {
        return getSP(context).getString(key, defaultValue);
    }

    public static boolean putInt(Context context, String key, int value) {
        return getSP(context).edit().putInt(key, value).commit();
    }

    public static int getInt(Context context, String key) {
        // With -1 as the default, a stored -1 cannot be told apart from a missing key; the long
        // and float getters behave the same way.
        return getInt(context, key, -1);
    }


    public static int getInt(Context context, String key, int defaultValue) {
        return getSP(context).getInt(key, defaultValue);
    }

    public static boolean putLong(Context context, String key, long value) {
        return getSP(context).edit().putLong(key, value).commit();
    }

    public static long getLong(Context context, String key) {
        return getLong(context, key, -1L);
    }


    public static long getLong(Context context, String key, long defaultValue) {
        return getSP(context).getLong(key, defaultValue);
    }

    public static boolean putFloat(Context context, String key, float value) {
        return getSP(context).edit().putFloat(key, value).commit();
    }

    public static float getFloat(Context context, String key) {
        return getFloat(context, key, -1f);
    }

    public static float getFloat(Context context, String key, float defaultValue) {
        return getSP(context).getFloat(key, defaultValue);
    }

    public static boolean putBoolean(Context context, String key, boolean value) {
        return getSP(context).edit().putBoolean(key, value).commit();
    }

    public static boolean getBoolean(Context context, String key) {
        return getBoolean(context, key, false);
    }

    public static boolean getBoolean(Context context, String key, boolean defaultValue) {
        return getSP(context).getBoolean(key, defaultValue);
    }

    private static SharedPreferences getSP(Context context) {
        // Every method resolves this same file, so a key written by one type's put and read by
        // another type's get refers to the same entry.
        return context.getSharedPreferences("tqyt_config", Context.MODE_PRIVATE);
    }


}
