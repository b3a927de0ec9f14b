/*
 * Typed wrappers over SharedPreferences. Every call opens the private file fileName and reads or
 * writes one key, so writer and reader must pass the same file name, key and type. Reading a key
 * that was stored as another type makes the platform throw ClassCastException.
 */
package com.velsatia.zgdj.utils.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Each value lives in the private preferences file named by fileName, under key.
 */
public class SharedpreferencesUtil {

    private static SharedPreferences prefs(Context context, String fileName) {
        return context.getSharedPreferences(fileName, Context.MODE_PRIVATE);
    }

    public static void write(Context context, String fileName, String key, String value) {
        // commit() writes to disk synchronously, so the value is persisted when write returns, at
        // the cost of blocking the calling thread.
        prefs(context, fileName).edit().putString(key, value).commit();
    }

    public static void write(Context context, String fileName, String key, boolean value) {
        prefs(context, fileName).edit().putBoolean(key, value).commit();
    }

    public static void write(Context context, String fileName, String key, int value) {
        prefs(context, fileName).edit().putInt(key, value).commit();
    }

    /**
     * "" when nothing is stored.
     */
    public static String readString(Context context, String fileName, String key) {
        return readString(context, fileName, key, "");
    }

    public static String readString(Context context, String fileName, String key, String defValue) {
        return prefs(context, fileName).getString(key, defValue);
    }

    public static int readInt(Context context, String fileName, String key) {
        // An unset key reads as 0, which cannot be told apart from a stored 0.
        return prefs(context, fileName).getInt(key, 0);
    }

    public static boolean readBoolean(Context context, String fileName, String key) {
        return readBoolean(context, fileName, key, false);
    }

    public static boolean readBoolean(Context context, String fileName, String key, boolean defValue) {
        return prefs(context, fileName).getBoolean(key, defValue);
    }

    /**
     * After removal, the read methods return their defaults again.
     */
    public static void remove(Context context, String fileName, String key) {
        prefs(context, fileName).edit().remove(key).commit();
    }
}
