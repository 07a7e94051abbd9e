package com.torrotix.glasses.kuaigou.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * The stand-in server's personal-centre endpoints: profile and picture, order counts, favourites,
 * points, coupons, feedback and the app's newest version.
 */
final class MineApi {
    private MineApi() {
    }

    static void register(final ShopServer server) {
        // USER_SHOWUSERINFO: the user with the counts of usable coupons and favourites.
        server.route("/user/showUserInfo", call -> {
            JsonObject user = call.user();
            JsonObject vo = new JsonObject();
            for (String key : new String[]{"id", "name", "phone", "province", "integral"}) {
                vo.add(key, user.get(key));
            }
            vo.addProperty("headImgUrl", server.url(user.get("headImgUrl").getAsString()));
            vo.addProperty("coupon", String.valueOf(coupons(server, user, 0).size()));
            vo.addProperty("collectNumber", rows(server, "favorites", user).size());
            JsonObject data = new JsonObject();
            data.add("showUsersVo", vo);
            return data;
        });
        // USER_UPDATEUSERHEADER: the picture the app uploaded becomes the user's.
        server.route("/user/updateUserHeader", call -> {
            JsonObject user = call.user();
            user.addProperty("headImgUrl", call.require("headImgUrl", "请上传头像"));
            return null;
        });
        // ORDER_ORDERTOTAL: the user's orders counted by status, keyed by the status.
        server.route("/order/orderTotal", call -> {
            JsonObject data = new JsonObject();
            for (String status : new String[]{"0", "1", "3", "5"}) {
                data.addProperty(status, 0);
            }
            for (JsonObject order : rows(server, "orders", call.user())) {
                String status = order.get("status").getAsString();
                data.addProperty(status, (data.has(status) ? data.get(status).getAsInt() : 0) + 1);
            }
            return data;
        });
        // APP_VERSION: the newest version of the app and where to get it.
        server.route("/common/app/version", call -> {
            JsonObject version = server.db.getAsJsonObject("appVersion").deepCopy();
            version.addProperty("url", server.url(version.get("url").getAsString()));
            return version;
        });
        // PRODUCT_COLLECTLIST: the products of the user's favourites.
        server.route("/product/collectList", call -> {
            JsonArray list = new JsonArray();
            for (JsonObject favorite : rows(server, "favorites", call.user())) {
                JsonObject product = server.find("products", "id", favorite.get("productId").getAsInt());
                if (product != null) {
                    list.add(HomeApi.listItem(server, product));
                }
            }
            return list;
        });
        // USER_FEEDBACK: keeps the text with the optional phone.
        server.route("/user/feedback", call -> {
            JsonObject row = new JsonObject();
            row.addProperty("id", server.nextId("feedback", "id"));
            row.addProperty("userId", call.user().get("id").getAsInt());
            row.addProperty("content", call.require("content", "反馈意见不能为空"));
            row.addProperty("phone", call.param("phone", ""));
            row.addProperty("gmtCreate", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date()));
            server.table("feedback").add(row);
            return null;
        });
        // USERINTEGRALLIST: type 0 the points earned, type 1 those used (negative), one page.
        server.route("/user/userIntegralList", call -> {
            boolean used = call.intParam("type", 0) == 1;
            JsonArray list = new JsonArray();
            for (JsonObject record : rows(server, "integralRecords", call.user())) {
                if (record.get("integral").getAsInt() < 0 == used) {
                    list.add(record);
                }
            }
            return ShopServer.page(list, call);
        });
        // COUPON_USERCOUPON: overdue 0 the usable coupons, 1 those used or past their end, one page.
        server.route("/coupon/userCoupon", call ->
                ShopServer.page(coupons(server, call.user(), call.intParam("overdue", 0)), call));
    }

    /** The rows of a table that belong to the user (field userId). */
    private static List<JsonObject> rows(ShopServer server, String table, JsonObject user) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement row : server.table(table)) {
            if (row.getAsJsonObject().get("userId").getAsInt() == user.get("id").getAsInt()) {
                rows.add(row.getAsJsonObject());
            }
        }
        return rows;
    }

    /** The user's coupons as the app shows them: overdue 0 usable, 1 used or expired. */
    private static JsonArray coupons(ShopServer server, JsonObject user, int overdue) {
        String today = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date());
        JsonArray list = new JsonArray();
        for (JsonObject held : rows(server, "userCoupons", user)) {
            String end = held.get("endTime").getAsString();
            boolean usable = held.get("used").getAsInt() == 0 && end.compareTo(today) >= 0;
            if (usable == (overdue == 0)) {
                JsonObject item = HomeApi.couponItem(server.find("coupons", "id", held.get("couponId").getAsInt()));
                item.addProperty("endTime", end);
                list.add(item);
            }
        }
        return list;
    }
}
