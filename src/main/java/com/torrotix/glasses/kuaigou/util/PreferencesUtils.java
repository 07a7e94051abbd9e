/*
 * Reads and writes one private SharedPreferences file named kuaigou. Every method opens it through
 * preferences(context), so any Context of the app reaches the same values.
 */
package com.torrotix.glasses.kuaigou.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Values kept between starts (token, head_portrait, isTermsService).
 */
public class PreferencesUtils {
    private static final String PREFERENCE_NAME = "kuaigou";

    private static SharedPreferences preferences(Context context) {
        return context.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE);
    }

    public static void putString(Context context, String key, String value) {
        // apply writes to disk in the background, but a read made right after already sees the new
        // value.
        preferences(context).edit().putString(key, value).apply();
    }

    public static String getString(Context context, String key) {
        // The result is null when the key was never stored.
        return preferences(context).getString(key, null);
    }

    public static void putBoolean(Context context, String key, boolean value) {
        preferences(context).edit().putBoolean(key, value).apply();
    }

    public static boolean getBoolean(Context context, String key, boolean defaultValue) {
        return preferences(context).getBoolean(key, defaultValue);
    }
}
