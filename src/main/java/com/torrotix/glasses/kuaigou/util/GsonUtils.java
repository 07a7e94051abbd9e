package com.torrotix.glasses.kuaigou.util;

import com.google.gson.Gson;

/**
 * Parses the server's JSON into the beans.
 */
public class GsonUtils {
    private static final Gson GSON = new Gson();

    public static <T> T fromJson(String json, Class<T> type) {
        return GSON.fromJson(json, type);
    }
}
