package com.torrotix.glasses.kuaigou.stubserver;

import com.google.gson.JsonObject;

/**
 * The stand-in server at the older addresses of config/UrlConfig, which biz/* reaches through
 * request/HttpRequset. That server can't be had and its answers are not known, so each address
 * tells back what reached it: the method, the Authorization and Token headers, the parameters and
 * the JSON body.
 */
final class LegacyApi {
    private LegacyApi() {
    }

    static void register(ShopServer server) {
        // AccountBiz: login (POST form), userRequest (GET), orderNew (POST JSON), cancelOrder (DELETE).
        for (String path : new String[]{"/api/User/Login", "/api/Manage/UserDetail", "/api/Order/New", "/api/Order/OrderCancel"}) {
            server.route(path, call -> {
                JsonObject data = new JsonObject();
                data.addProperty("method", call.method);
                data.addProperty("authorization", call.headers.getFirst("Authorization"));
                data.addProperty("token", call.token);
                data.add("params", ShopServer.GSON.toJsonTree(call.params()));
                data.add("body", call.json());
                return data;
            });
        }
    }
}
