package com.torrotix.glasses.kuaigou.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * The stand-in server's message centre: the user's shipped orders, the offers (read by the users
 * in their "readBy") and the system messages, each a page; opening an offer marks it read.
 */
final class MessageApi {
    private MessageApi() {
    }

    static void register(final ShopServer server) {
        // QUERY_LOGISTICS_MESSAGE: the user's orders that are shipped (3 待收货, 4 已完成).
        server.route("/activity/queryLogisticsMessage", call -> {
            int userId = call.user().get("id").getAsInt();
            JsonArray rows = new JsonArray();
            for (JsonElement row : server.table("orders")) {
                JsonObject order = row.getAsJsonObject();
                int status = order.get("status").getAsInt();
                if (order.get("userId").getAsInt() != userId || (status != 3 && status != 4)) {
                    continue;
                }
                JsonObject first = order.getAsJsonArray("items").get(0).getAsJsonObject();
                JsonObject item = new JsonObject();
                item.add("orderId", order.get("orderId"));
                item.addProperty("picUrl", server.url(first.get("picUrl").getAsString()));
                item.add("name", first.get("name"));
                item.add("expressageCompany", order.get("expressageCompany"));
                item.add("logisticsNo", order.get("logisticsNo"));
                rows.add(item);
            }
            return ShopServer.page(rows, call);
        });
        // QUERY_ACTIVITY_LIST: the offers, status 0 while the user has not opened one, else 1.
        server.route("/activity/queryActivityList", call -> {
            JsonElement userId = call.user().get("id");
            JsonArray rows = new JsonArray();
            for (JsonElement row : server.table("offers")) {
                JsonObject item = row.getAsJsonObject().deepCopy();
                item.addProperty("status", item.getAsJsonArray("readBy").contains(userId) ? 1 : 0);
                item.remove("readBy");
                item.addProperty("activityPic", server.url(item.get("activityPic").getAsString()));
                item.addProperty("activityUrl", server.url(item.get("activityUrl").getAsString()));
                rows.add(item);
            }
            return ShopServer.page(rows, call);
        });
        server.route("/activity/querySystemMessage", call -> {
            call.user();
            return ShopServer.page(server.table("systemMessages"), call);
        });
        // OPEN_ACTIVITY: marks the offer read; status tells whether any offer is still unread.
        server.route("/activity/openActivity", call -> {
            JsonElement userId = call.user().get("id");
            JsonObject offer = server.find("offers", "id", call.require("id", "活动不存在"));
            if (offer == null) {
                throw new ApiError(404, "活动不存在");
            }
            if (!offer.getAsJsonArray("readBy").contains(userId)) {
                offer.getAsJsonArray("readBy").add(userId);
            }
            return unread(server, call);
        });
        server.route("/activity/isNewMessage", call -> unread(server, call));
    }

    private static JsonObject unread(ShopServer server, Call call) {
        JsonObject data = new JsonObject();
        data.addProperty("status", HomeApi.hasUnread(server, call));
        return data;
    }
}
