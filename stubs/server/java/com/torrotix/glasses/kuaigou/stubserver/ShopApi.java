/*
 * Registers category, product, favourite, spec and cart routes that read and change the tables of
 * the in-memory server. Product routes look up pId through product, which turns a missing product
 * into a 400 error. A favourite is the row matching both userId and productId. Cart add works in
 * two passes. The first pass checks every line and keeps a running total for each cart row,
 * merging repeated specs, against the degree's stock, and throws before anything changes. The
 * second pass appends the rows still at zero and writes the totals, so one bad line leaves the
 * cart as it was.
 */
package com.torrotix.glasses.kuaigou.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

/**
 * The stand-in server's shopping endpoints: categories and brands, product detail, favourites,
 * a product's specs and adding to the cart. Favourites are rows {userId, productId} of
 * "favorites"; the cart is rows {userId, productId, mainId (colorId), assistantId (degreeId),
 * productNum} of "carts", limited by the stock of the product's models.
 */
final class ShopApi {
    private ShopApi() {
    }

    static void register(final ShopServer server) {
        // CATE_LIST: every category, and one page of the brands of category cateId.
        server.route("/cate/list", call -> {
            int cateId = call.intParam("cateId", 0);
            JsonArray cates = new JsonArray();
            for (JsonElement row : server.table("categories")) {
                JsonObject c = row.getAsJsonObject();
                JsonObject cate = new JsonObject();
                cate.add("productCateId", c.get("id"));
                cate.add("cateName", c.get("name"));
                cate.addProperty("picUrl", server.url(c.get("picUrl").getAsString()));
                cates.add(cate);
            }
            JsonArray brands = new JsonArray();
            for (JsonElement row : server.table("brands")) {
                JsonObject b = row.getAsJsonObject();
                if (b.get("cateId").getAsInt() == cateId) {
                    JsonObject brand = b.deepCopy();
                    brand.addProperty("picUrl", server.url(b.get("picUrl").getAsString()));
                    brands.add(brand);
                }
            }
            JsonObject data = new JsonObject();
            data.add("cateVoList", cates);
            data.add("brandVoList", ShopServer.page(brands, call));
            return data;
        });
        // PRODUCT_DETAIL: the product, whether the caller collected it (0 yes, 1 no) and the
        // number of pieces in the caller's cart.
        server.route("/product/detail", call -> {
            JsonObject p = product(server, call);
            JsonObject user = call.token == null ? null : server.find("users", "token", call.token);
            JsonObject vo = new JsonObject();
            for (String key : new String[]{"id", "name", "introduce", "priceRight", "suggestedPrice", "sales"}) {
                vo.add(key, p.get(key));
            }
            vo.addProperty("thumbnail", server.url(p.get("thumbnail").getAsString()));
            vo.add("carouseImg", urls(server, p.getAsJsonArray("carouseImg")));
            vo.add("inImage", urls(server, p.getAsJsonArray("inImage")));
            vo.addProperty("collectStatus", user != null && favorite(server, user, p) != null ? 0 : 1);
            int cartNum = 0;
            for (JsonObject row : user == null ? new JsonObject[0] : CartApi.rows(server, "carts", user)) {
                cartNum += row.get("productNum").getAsInt();
            }
            vo.addProperty("cartNum", cartNum);
            JsonObject data = new JsonObject();
            data.add("productDetailVo", vo);
            return data;
        });
        // PRODUCT_ADD: collects the product for the caller.
        server.route("/product/add", call -> {
            JsonObject user = call.user();
            JsonObject p = product(server, call);
            if (favorite(server, user, p) == null) {
                JsonObject row = new JsonObject();
                row.add("userId", user.get("id"));
                row.add("productId", p.get("id"));
                server.table("favorites").add(row);
            }
            return null;
        });
        // PRODUCT_DEL: the caller no longer collects the product.
        server.route("/product/del", call -> {
            JsonObject user = call.user();
            server.table("favorites").remove(favorite(server, user, product(server, call)));
            return null;
        });
        // LOADTYPEDEGREE: the colours and, index-aligned, each colour's degrees with price and stock.
        server.route("/product/loadTypeDegree", call -> {
            JsonArray models = new JsonArray();
            JsonArray degrees = new JsonArray();
            for (JsonElement m : product(server, call).getAsJsonArray("models")) {
                JsonObject model = m.getAsJsonObject();
                JsonObject vo = new JsonObject();
                vo.add("colorId", model.get("colorId"));
                vo.add("color", model.get("color"));
                models.add(vo);
                JsonArray rows = new JsonArray();
                for (JsonElement d : model.getAsJsonArray("degrees")) {
                    JsonObject degree = d.getAsJsonObject().deepCopy();
                    degree.add("colorId", model.get("colorId"));
                    rows.add(degree);
                }
                degrees.add(rows);
            }
            JsonObject data = new JsonObject();
            data.add("modelVoList", models);
            data.add("degrees", degrees);
            return data;
        });
        // CART_ADD: [{mainId, assistantId, productId, productNum}]; each spec's cart count grows by
        // productNum, all or none, and never past the spec's stock.
        server.route("/cart/add", call -> {
            JsonObject user = call.user();
            JsonElement body = call.json();
            if (body == null || !body.isJsonArray()) {
                throw new ApiError(400, "请选择商品");
            }
            List<JsonObject> rows = new ArrayList<>();
            List<Integer> nums = new ArrayList<>();
            for (JsonElement e : body.getAsJsonArray()) {
                JsonObject item = e.getAsJsonObject();
                int productId = item.get("productId").getAsInt();
                int colorId = item.get("mainId").getAsInt();
                int degreeId = item.get("assistantId").getAsInt();
                int num = item.get("productNum").getAsInt();
                JsonObject degree = CartApi.degree(server, productId, colorId, degreeId);
                if (num <= 0) {
                    throw new ApiError(400, "数量超出范围");
                }
                JsonObject row = cartRow(server, user, productId, colorId, degreeId);
                if (row == null) {
                    row = new JsonObject();
                    row.add("userId", user.get("id"));
                    row.addProperty("productId", productId);
                    row.addProperty("mainId", colorId);
                    row.addProperty("assistantId", degreeId);
                    row.addProperty("productNum", 0);
                }
                int index = rows.indexOf(row);
                int total = (index < 0 ? row.get("productNum").getAsInt() : nums.get(index)) + num;
                if (total > degree.get("stock").getAsInt()) {
                    throw new ApiError(400, "库存不足");
                }
                if (index < 0) {
                    rows.add(row);
                    nums.add(total);
                } else {
                    nums.set(index, total);
                }
            }
            for (int i = 0; i < rows.size(); i++) {
                JsonObject row = rows.get(i);
                if (row.get("productNum").getAsInt() == 0) {
                    server.table("carts").add(row);
                }
                row.addProperty("productNum", nums.get(i));
            }
            return null;
        });
    }

    /** The product of the parameter pId; code 400 when there is none. */
    private static JsonObject product(ShopServer server, Call call) throws ApiError {
        JsonObject p = server.find("products", "id", call.require("pId", "商品不存在"));
        if (p == null) {
            throw new ApiError(400, "商品不存在");
        }
        return p;
    }

    private static JsonArray urls(ShopServer server, JsonArray paths) {
        JsonArray urls = new JsonArray();
        for (JsonElement path : paths) {
            urls.add(server.url(path.getAsString()));
        }
        return urls;
    }

    private static JsonObject favorite(ShopServer server, JsonObject user, JsonObject product) {
        for (JsonElement row : server.table("favorites")) {
            JsonObject f = row.getAsJsonObject();
            if (f.get("userId").equals(user.get("id")) && f.get("productId").equals(product.get("id"))) {
                return f;
            }
        }
        return null;
    }

    private static JsonObject cartRow(ShopServer server, JsonObject user, int productId, int colorId, int degreeId) {
        for (JsonObject row : CartApi.rows(server, "carts", user)) {
            if (row.get("productId").getAsInt() == productId
                    && row.get("mainId").getAsInt() == colorId && row.get("assistantId").getAsInt() == degreeId) {
                return row;
            }
        }
        return null;
    }
}
