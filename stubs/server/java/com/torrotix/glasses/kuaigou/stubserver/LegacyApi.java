package com.torrotix.glasses.kuaigou.stubserver;

import com.google.gson.JsonObject;

/**
 * The stand-in server at the older addresses of config/UrlConfig, which biz/* reaches through
 * request/HttpRequset and XcRetrofitHelp through XcRequestService. That server can't be had and its
 * answers are not known, so every path of it (any request that carries the older layer's
 * Authorization and has no other route) tells back what reached it: the method, the path, the
 * Authorization and Token headers, the parameters and the JSON body.
 */
final class LegacyApi {
    /** The route that ShopServer takes for the older layer's requests. */
    static final String OLDER_ADDRESSES = "older addresses";

    private LegacyApi() {
    }

    static void register(ShopServer server) {
        server.route(OLDER_ADDRESSES, call -> {
            JsonObject data = new JsonObject();
            data.addProperty("method", call.method);
            data.addProperty("path", call.path);
            data.addProperty("authorization", call.headers.getFirst("Authorization"));
            data.addProperty("token", call.token);
            data.add("params", ShopServer.GSON.toJsonTree(call.params()));
            data.add("body", call.json());
            return data;
        });
    }
}
