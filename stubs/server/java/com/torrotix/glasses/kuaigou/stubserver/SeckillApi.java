/*
 * Registers the flash-sale routes on the in-memory server. The list and detail routes join each
 * "seckills" row with its product, and the list takes the lowest degree price over the product's
 * models. The confirm and order routes run check before handing off to CartApi. Check adds up
 * productNum for each product over every line and rejects a sale whose countdown is zero or whose
 * sold count plus that sum would pass totalSubStock. The order route then adds each item's num to
 * saleNumber before placing the order.
 */
package com.torrotix.glasses.kuaigou.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * The stand-in server's flash-sale endpoints. Rows of "seckills" {productId, price, totalSubStock,
 * saleNumber, endTime (HH:mm:ss, the daily end)} keep each product's sale stock and sales; an
 * order of n pieces adds n to saleNumber while saleNumber stays within totalSubStock.
 */
final class SeckillApi {
    private SeckillApi() {
    }

    static void register(final ShopServer server) {
        // SECKILL_SECKILLLIST: {currentPage, pageSize}; the sales with their stock and sold count.
        server.route("/secKill/secKillList", call -> {
            JsonArray rows = new JsonArray();
            for (JsonElement e : server.table("seckills")) {
                JsonObject row = e.getAsJsonObject();
                JsonObject product = server.find("products", "id", row.get("productId").getAsInt());
                double min = Double.MAX_VALUE;
                for (JsonElement m : product.getAsJsonArray("models")) {
                    for (JsonElement d : m.getAsJsonObject().getAsJsonArray("degrees")) {
                        min = Math.min(min, d.getAsJsonObject().get("price").getAsDouble());
                    }
                }
                JsonObject item = new JsonObject();
                item.add("productId", row.get("productId"));
                item.add("productName", product.get("name"));
                item.addProperty("thumbnail", server.url(product.get("thumbnail").getAsString()));
                item.addProperty("minPrice", "原价￥" + min);
                item.add("priceRight", row.get("price"));
                item.add("suggestedPrice", product.get("suggestedPrice"));
                item.add("totalSubStock", row.get("totalSubStock"));
                item.add("saleNumber", row.get("saleNumber"));
                rows.add(item);
            }
            return ShopServer.page(rows, call);
        });
        // SECKILL_SECKILLDETAIL: {productId}; the product at its sale price, the milliseconds left.
        server.route("/secKill/secKillDetail", call -> {
            JsonObject row = seckill(server, call.intParam("productId", 0));
            JsonObject product = server.find("products", "id", row.get("productId").getAsInt());
            JsonObject data = new JsonObject();
            for (String key : new String[]{"name", "introduce", "suggestedPrice"}) {
                data.add(key, product.get(key));
            }
            data.addProperty("thumbnail", server.url(product.get("thumbnail").getAsString()));
            for (String key : new String[]{"carouseImg", "inImage"}) {
                JsonArray urls = new JsonArray();
                for (JsonElement path : product.getAsJsonArray(key)) {
                    urls.add(server.url(path.getAsString()));
                }
                data.add(key, urls);
            }
            data.add("priceRight", row.get("price"));
            data.add("sales", row.get("saleNumber"));
            data.addProperty("countDown", countDown(row));
            return data;
        });
        // SECKILL_GENERATECONFIRMORDER: [{mainId, assistantId, productId, productNum}] at the sale price.
        server.route("/secKill/generateConfirmOrder", call -> {
            JsonArray lines = call.json().getAsJsonArray();
            check(server, lines);
            return CartApi.confirm(server, call.user(), lines, true);
        });
        // SECKILL_GENERATEORDER: {addressId, remark, modelVoList, integral}; an unpaid seckill order
        // whose pieces count as sold.
        server.route("/secKill/generateOrder", call -> {
            JsonObject user = call.user();
            JsonObject body = call.json().getAsJsonObject();
            JsonObject order = CartApi.order(server, user, body, true);
            check(server, body.getAsJsonArray("modelVoList"));
            for (JsonElement e : order.getAsJsonArray("items")) {
                JsonObject row = seckill(server, e.getAsJsonObject().get("productId").getAsInt());
                row.addProperty("saleNumber", row.get("saleNumber").getAsInt() + e.getAsJsonObject().get("num").getAsInt());
            }
            return CartApi.place(server, user, order, body, 0);
        });
    }

    /** The sale of a product. */
    static JsonObject seckill(ShopServer server, int productId) throws ApiError {
        JsonObject row = server.find("seckills", "productId", productId);
        if (row == null) {
            throw new ApiError(400, "秒杀商品不存在");
        }
        return row;
    }

    /** Lines of sales still running, each product's pieces within its sale stock left. */
    private static void check(ShopServer server, JsonArray lines) throws ApiError {
        if (lines == null || lines.size() == 0) {
            throw new ApiError(400, "没有商品");
        }
        for (JsonElement e : lines) {
            int productId = e.getAsJsonObject().get("productId").getAsInt();
            JsonObject row = seckill(server, productId);
            int num = 0;
            for (JsonElement other : lines) {
                JsonObject line = other.getAsJsonObject();
                num += line.get("productId").getAsInt() == productId ? line.get("productNum").getAsInt() : 0;
            }
            if (countDown(row) <= 0) {
                throw new ApiError(400, "秒杀已结束");
            }
            if (row.get("saleNumber").getAsInt() + num > row.get("totalSubStock").getAsInt()) {
                throw new ApiError(400, "秒杀库存不足");
            }
        }
    }

    /** Milliseconds until today's end time, 0 once past. */
    private static long countDown(JsonObject row) {
        String today = new SimpleDateFormat("yyyy-MM-dd ", Locale.CHINA).format(new Date());
        try {
            Date end = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).parse(today + row.get("endTime").getAsString());
            return Math.max(0, end.getTime() - System.currentTimeMillis());
        } catch (java.text.ParseException e) {
            return 0;
        }
    }
}
