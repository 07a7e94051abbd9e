package com.torrotix.glasses.kuaigou.util;

import com.google.gson.Gson;
import com.google.gson.stream.MalformedJsonException;

/**
 * Parses the server's JSON into the beans. Callers catch a malformed body (MalformedJsonException,
 * or Gson's unchecked JsonSyntaxException).
 */
public class GsonUtils {
    private static final Gson GSON = new Gson();

    public static <T> T fromJson(String json, Class<T> type) throws MalformedJsonException {
        return GSON.fromJson(json, type);
    }
}
