package com.torrotix.glasses.kuaigou.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/** The stand-in server's home endpoints: categories and banners, products, the coupon bag. */
final class HomeApi {
    private HomeApi() {
    }

    static void register(final ShopServer server) {
        // TYPE_LIST: categories, banners, the seckill picture and whether a message is unread.
        server.route("/product/type/list", call -> {
            JsonObject data = new JsonObject();
            JsonArray list = new JsonArray();
            for (JsonElement row : server.table("categories")) {
                JsonObject cate = row.getAsJsonObject().deepCopy();
                cate.addProperty("picUrl", server.url(cate.get("picUrl").getAsString()));
                list.add(cate);
            }
            JsonArray urlList = new JsonArray();
            for (JsonElement row : server.table("banners")) {
                JsonObject banner = new JsonObject();
                banner.addProperty("pic", server.url(row.getAsJsonObject().get("pic").getAsString()));
                urlList.add(banner);
            }
            data.add("list", list);
            data.add("urlList", urlList);
            data.addProperty("secKillPic", server.url(server.db.get("secKillPic").getAsString()));
            data.addProperty("status", hasUnread(server, call));
            return data;
        });
        // PRODUCT_RECOMMEND: products filtered by recommend, category, brand and name, one page.
        server.route("/product/recommend", call -> {
            int recommend = call.intParam("recommend", 0);
            int typeId = call.intParam("productTypeId", 0);
            int brandId = call.intParam("brandId", 0);
            String name = call.param("name", "");
            JsonArray rows = new JsonArray();
            for (JsonElement row : server.table("products")) {
                JsonObject p = row.getAsJsonObject();
                if ((recommend == 1 && p.get("recommend").getAsInt() != 1)
                        || (typeId > 0 && brandId == 0 && p.get("cateId").getAsInt() != typeId)
                        || (brandId > 0 && p.get("brandId").getAsInt() != brandId)
                        || !p.get("name").getAsString().contains(name)) {
                    continue;
                }
                rows.add(listItem(server, p));
            }
            return ShopServer.page(rows, call);
        });
        // COUPON_INDEXCOUPONBAG: the bag's coupons; a signed-in user who has not had the bag
        // receives those of them not yet held, once. Any other caller gets no data.
        server.route("/coupon/indexCouponBag", call -> {
            JsonObject user = call.token == null ? null : server.find("users", "token", call.token);
            if (user == null || user.has("bagReceived") && user.get("bagReceived").getAsBoolean()) {
                return null;
            }
            JsonArray list = new JsonArray();
            for (JsonElement row : server.table("coupons")) {
                JsonObject coupon = row.getAsJsonObject();
                if (!coupon.get("bag").getAsBoolean()) {
                    continue;
                }
                JsonObject item = couponItem(coupon);
                if (!holds(server, user, coupon)) {
                    JsonObject held = new JsonObject();
                    held.addProperty("id", server.nextId("userCoupons", "id"));
                    held.addProperty("userId", user.get("id").getAsInt());
                    held.addProperty("couponId", coupon.get("id").getAsInt());
                    held.addProperty("endTime", item.get("endTime").getAsString());
                    held.addProperty("used", 0);
                    server.table("userCoupons").add(held);
                }
                list.add(item);
            }
            user.addProperty("bagReceived", true);
            JsonObject data = new JsonObject();
            data.add("couponVoList", list);
            return data;
        });
    }

    /** A product as the lists show it. */
    static JsonObject listItem(ShopServer server, JsonObject p) {
        JsonObject item = new JsonObject();
        for (String key : new String[]{"id", "name", "priceRight", "sales", "agentName"}) {
            item.add(key, p.get(key));
        }
        item.addProperty("thumbnail", server.url(p.get("thumbnail").getAsString()));
        return item;
    }

    /** A coupon as the app shows it, valid from today for its days. */
    static JsonObject couponItem(JsonObject coupon) {
        JsonObject item = new JsonObject();
        for (String key : new String[]{"id", "name", "amount", "minAmount"}) {
            item.add(key, coupon.get(key));
        }
        long end = System.currentTimeMillis() + coupon.get("validDays").getAsLong() * 24 * 3600 * 1000;
        item.addProperty("endTime", new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date(end)));
        return item;
    }

    private static boolean holds(ShopServer server, JsonObject user, JsonObject coupon) {
        for (JsonElement row : server.table("userCoupons")) {
            JsonObject held = row.getAsJsonObject();
            if (held.get("userId").getAsInt() == user.get("id").getAsInt()
                    && held.get("couponId").getAsInt() == coupon.get("id").getAsInt()) {
                return true;
            }
        }
        return false;
    }

    /** Whether an offer (table "offers", field readBy: user ids) is unread by the caller. */
    static boolean hasUnread(ShopServer server, Call call) {
        JsonObject user = call.token == null ? null : server.find("users", "token", call.token);
        if (user == null) {
            return false;
        }
        for (JsonElement row : server.table("offers")) {
            JsonElement readBy = row.getAsJsonObject().get("readBy");
            if (readBy == null || !readBy.getAsJsonArray().contains(user.get("id"))) {
                return true;
            }
        }
        return false;
    }
}
