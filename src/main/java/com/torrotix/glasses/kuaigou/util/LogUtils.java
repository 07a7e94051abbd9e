package com.torrotix.glasses.kuaigou.util;

import android.util.Log;

/**
 * Debug log under one tag.
 */
public class LogUtils {
    private static final String TAG = "kuaigou";

    public static void d(String message) {
        Log.d(TAG, String.valueOf(message));
    }
}
