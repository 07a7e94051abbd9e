package com.torrotix.glasses.kuaigou.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * The stand-in server's cart, checkout, address and order-coupon endpoints. Cart lines are rows
 * {userId, productId, mainId (colorId), assistantId (degreeId), productNum} of "carts"; addresses
 * rows {addressId, userId, name, mobile, address, isDefault} of "addresses". Orders are created
 * unpaid (status 0) in the shared order row shape; Alipay can't run here, so only a call of
 * /order/paySuccess (OrderApi; a test's own) marks one paid.
 */
final class CartApi {
    /** Yuan per point. */
    static final double CONVERSION_RATIO = 0.01;

    private CartApi() {
    }

    static void register(final ShopServer server) {
        // CART_SHOWCART: the caller's cart lines with their spec, price and stock; an empty cart
        // has no data.
        server.route("/cart/showCart", call -> {
            JsonArray list = new JsonArray();
            for (JsonObject row : rows(server, "carts", call.user())) {
                list.add(line(server, row, row.get("productNum").getAsInt()));
            }
            if (list.size() == 0) {
                return null;
            }
            JsonObject data = new JsonObject();
            data.add("cartVoList", list);
            return data;
        });
        // CART_ADDCARTNUM and CART_REDUCECARTNUM: {mainId, assistantId, productId, productNum} sets
        // the line's count, from 1 to the spec's stock.
        ShopServer.Handler setNum = call -> {
            JsonObject row = cartRow(server, call.user(), call.json().getAsJsonObject());
            int num = call.intParam("productNum", 0);
            if (num < 1 || num > degree(server, row).get("stock").getAsInt()) {
                throw new ApiError(400, "数量超出范围");
            }
            row.addProperty("productNum", num);
            JsonObject data = new JsonObject();
            data.addProperty("number", num);
            return data;
        };
        server.route("/cart/addCartNum", setNum);
        server.route("/cart/reduceCartNum", setNum);
        // DELCARTPRODUCT: [{mainId, assistantId, productId}] leave the cart.
        server.route("/cart/delCartProduct", call -> {
            JsonObject user = call.user();
            for (JsonElement e : call.json().getAsJsonArray()) {
                server.table("carts").remove(cartRow(server, user, e.getAsJsonObject()));
            }
            return new JsonObject();
        });
        // ORDER_GENERATECONFIRMORDER: the lines to order, the default address, the best coupon and
        // the caller's points.
        server.route("/order/generateConfirmOrder", call -> {
            JsonObject user = call.user();
            JsonObject data = confirm(server, user, call.json().getAsJsonArray(), false);
            JsonObject best = null;
            for (JsonObject coupon : coupons(server, user, data.get("totalPrice").getAsDouble())) {
                if (best == null || coupon.get("amount").getAsDouble() > best.get("amount").getAsDouble()) {
                    best = coupon;
                }
            }
            data.addProperty("usedAmount", best == null ? 0 : best.get("amount").getAsDouble());
            data.addProperty("couponId", best == null ? 0 : best.get("couponId").getAsInt());
            return data;
        });
        // ORDER_GENERATEORDER: {addressId, remark, couponId, modelVoList, integral}; an unpaid order
        // of the lines, which leave the cart and the stock.
        server.route("/order/generateOrder", call -> {
            JsonObject user = call.user();
            JsonObject body = call.json().getAsJsonObject();
            JsonObject order = order(server, user, body, false);
            double usedAmount = 0;
            int couponId = body.get("couponId").getAsInt();
            if (couponId > 0) {
                JsonObject held = null;
                for (JsonObject c : coupons(server, user, order.get("totalAmount").getAsDouble())) {
                    held = c.get("couponId").getAsInt() == couponId ? c : held;
                }
                if (held == null) {
                    throw new ApiError(400, "优惠券不可用");
                }
                usedAmount = held.get("amount").getAsDouble();
                server.find("userCoupons", "id", couponId).addProperty("used", 1);
            }
            for (JsonElement e : order.getAsJsonArray("items")) {
                JsonObject item = e.getAsJsonObject();
                server.table("carts").remove(cartRow(server, user, item.get("productId").getAsInt(),
                        item.get("colorId").getAsInt(), item.get("degreeId").getAsInt()));
                JsonObject degree = degree(server, item.get("productId").getAsInt(),
                        item.get("colorId").getAsInt(), item.get("degreeId").getAsInt());
                degree.addProperty("stock", degree.get("stock").getAsInt() - item.get("num").getAsInt());
            }
            order.addProperty("usedAmount", usedAmount);
            order.addProperty("couponId", couponId);
            return place(server, user, order, body, usedAmount);
        });
        // ADDRESS_LIST: the caller's addresses, the default first.
        server.route("/user/address/list", call -> {
            JsonArray list = new JsonArray();
            for (JsonObject row : rows(server, "addresses", call.user())) {
                if (row.get("isDefault").getAsInt() == 1) {
                    list.add(row);
                }
            }
            for (JsonObject row : rows(server, "addresses", call.user())) {
                if (row.get("isDefault").getAsInt() == 0) {
                    list.add(row);
                }
            }
            return list;
        });
        // address_add: form {addressId (0 new), name, mobile, address}; the first one is the default.
        server.route("/user/address/add", call -> {
            JsonObject user = call.user();
            String name = call.require("name", "请输入收货人");
            String mobile = call.require("mobile", "请输入手机号");
            String address = call.require("address", "请输入详细地址");
            JsonObject row = address(server, user, call.intParam("addressId", 0));
            if (row == null) {
                row = new JsonObject();
                row.addProperty("addressId", server.nextId("addresses", "addressId"));
                row.addProperty("userId", user.get("id").getAsInt());
                row.addProperty("isDefault", rows(server, "addresses", user).length == 0 ? 1 : 0);
                server.table("addresses").add(row);
            }
            row.addProperty("name", name);
            row.addProperty("mobile", mobile);
            row.addProperty("address", address);
            return row;
        });
        // ADDRESS_DELETE: form addressId.
        server.route("/user/address/delete", call -> {
            server.table("addresses").remove(required(server, call));
            return new JsonObject();
        });
        // ADDRESS_DEFAULT: form addressId becomes the caller's only default.
        server.route("/user/address/default", call -> {
            JsonObject chosen = required(server, call);
            for (JsonObject row : rows(server, "addresses", call.user())) {
                row.addProperty("isDefault", row == chosen ? 1 : 0);
            }
            return new JsonObject();
        });
        // COUPON_ORDERCOUPON: {productIds, totalPrice}; the caller's coupons usable for that total.
        server.route("/coupon/orderCoupon", call -> {
            JsonArray list = new JsonArray();
            for (JsonObject coupon : coupons(server, call.user(), Double.parseDouble(call.param("totalPrice", "0")))) {
                list.add(coupon);
            }
            return list;
        });
    }

    /** The confirm page's data for lines [{mainId, assistantId, productId, productNum}]; no address without a default one. */
    static JsonObject confirm(ShopServer server, JsonObject user, JsonArray lines, boolean seckill) throws ApiError {
        JsonArray list = new JsonArray();
        double total = 0;
        for (JsonElement e : lines) {
            JsonObject l = e.getAsJsonObject();
            JsonObject line = line(server, l, l.get("productNum").getAsInt());
            if (seckill) {
                line.add("productPrice", SeckillApi.seckill(server, l.get("productId").getAsInt()).get("price"));
            }
            total += line.get("productPrice").getAsDouble() * line.get("productNum").getAsInt();
            list.add(line);
        }
        JsonObject address = null;
        for (JsonObject row : rows(server, "addresses", user)) {
            address = row.get("isDefault").getAsInt() == 1 ? row : address;
        }
        JsonObject data = new JsonObject();
        data.add("cartVoList", list);
        data.addProperty("expressCost", 0);
        if (address != null) {
            data.add("listUsersAddressVos", address);
        }
        data.addProperty("usedAmount", 0);
        data.addProperty("couponId", 0);
        data.addProperty("totalPrice", Math.round(total * 100) / 100.0);
        data.addProperty("totalIntegral", user.get("integral").getAsInt());
        data.addProperty("conversionRatio", CONVERSION_RATIO);
        return data;
    }

    /** An unpaid order of body {addressId, remark, modelVoList}, not yet stored. */
    static JsonObject order(ShopServer server, JsonObject user, JsonObject body, boolean seckill) throws ApiError {
        JsonObject address = address(server, user, body.get("addressId").getAsInt());
        JsonArray lines = body.getAsJsonArray("modelVoList");
        if (address == null || lines == null || lines.size() == 0) {
            throw new ApiError(400, address == null ? "请选择地址" : "没有商品");
        }
        JsonObject confirm = confirm(server, user, lines, seckill);
        JsonArray items = new JsonArray();
        for (JsonElement e : confirm.getAsJsonArray("cartVoList")) {
            JsonObject line = e.getAsJsonObject();
            if (line.get("productNum").getAsInt() > line.get("productStock").getAsInt()) {
                throw new ApiError(400, line.get("productName").getAsString() + "库存不足");
            }
            JsonObject item = new JsonObject();
            item.add("productId", line.get("productId"));
            item.add("colorId", line.get("mainId"));
            item.add("degreeId", line.get("assistantId"));
            item.add("name", line.get("productName"));
            item.add("picUrl", line.get("picUrl"));
            item.add("color", line.get("color"));
            item.add("degrees", line.get("degrees"));
            item.add("price", line.get("productPrice"));
            item.add("num", line.get("productNum"));
            items.add(item);
        }
        JsonObject order = new JsonObject();
        order.addProperty("orderId", String.format("O%s%06d", new SimpleDateFormat("yyyyMMdd", Locale.CHINA).format(new Date()),
                server.table("orders").size() + 1));
        order.add("userId", user.get("id"));
        order.addProperty("status", 0);
        order.addProperty("seckill", seckill);
        order.add("items", items);
        order.add("consigneeName", address.get("name"));
        order.add("mobile", address.get("mobile"));
        order.add("address", address.get("address"));
        order.add("addressId", address.get("addressId"));
        order.add("expressCost", confirm.get("expressCost"));
        order.addProperty("usedAmount", 0);
        order.addProperty("couponId", 0);
        order.addProperty("totalIntegral", 0);
        order.add("totalAmount", confirm.get("totalPrice"));
        order.addProperty("remarks", body.has("remark") ? body.get("remark").getAsString() : "");
        order.addProperty("payType", 1);
        order.addProperty("gmtCreate", OrderApi.now());
        order.add("payTime", null);
        order.add("logisticsNo", null);
        order.add("expressageCompany", null);
        order.add("traces", new JsonArray());
        return order;
    }

    /**
     * Takes the points of body's integral (up to the caller's) and the coupon's amount off the
     * order's goods total, stores the order and answers {orderId, aliResponse}: the order string
     * that the app hands to Alipay.
     */
    static JsonObject place(ShopServer server, JsonObject user, JsonObject order, JsonObject body, double usedAmount) {
        int integral = Math.max(0, Math.min(body.has("integral") ? body.get("integral").getAsInt() : 0, user.get("integral").getAsInt()));
        double amount = order.get("totalAmount").getAsDouble() - usedAmount - integral * CONVERSION_RATIO;
        user.addProperty("integral", user.get("integral").getAsInt() - integral);
        order.addProperty("totalIntegral", integral);
        order.addProperty("totalAmount", Math.round(Math.max(0, amount) * 100) / 100.0);
        server.table("orders").add(order);
        JsonObject data = new JsonObject();
        data.add("orderId", order.get("orderId"));
        data.addProperty("aliResponse", String.format(Locale.ROOT, "out_trade_no=%s&total_amount=%.2f&subject=%s",
                order.get("orderId").getAsString(), order.get("totalAmount").getAsDouble(), "眼镜快购订单"));
        return data;
    }

    /** A cart line (or order line) with its spec, price, stock and picture. */
    private static JsonObject line(ShopServer server, JsonObject row, int num) throws ApiError {
        int productId = row.get("productId").getAsInt();
        int colorId = row.get("mainId").getAsInt();
        JsonObject product = server.find("products", "id", productId);
        JsonObject degree = degree(server, productId, colorId, row.get("assistantId").getAsInt());
        JsonObject line = new JsonObject();
        line.addProperty("mainId", colorId);
        line.add("assistantId", row.get("assistantId"));
        line.addProperty("productId", productId);
        line.addProperty("productNum", num);
        line.add("productStock", degree.get("stock"));
        line.add("productPrice", degree.get("price"));
        line.add("picUrl", product.get("thumbnail"));
        line.addProperty("productIcon", server.url(product.get("thumbnail").getAsString()));
        line.add("productName", product.get("name"));
        line.add("degrees", degree.get("degrees"));
        line.add("color", model(server, productId, colorId).get("color"));
        line.add("agentName", product.get("agentName"));
        return line;
    }

    /** The model {colorId, color, degrees} of a product's colour. */
    private static JsonObject model(ShopServer server, int productId, int colorId) throws ApiError {
        JsonObject product = server.find("products", "id", productId);
        for (JsonElement m : product == null ? new JsonArray() : product.getAsJsonArray("models")) {
            if (m.getAsJsonObject().get("colorId").getAsInt() == colorId) {
                return m.getAsJsonObject();
            }
        }
        throw new ApiError(400, "商品规格不存在");
    }

    /** The spec {degreeId, degrees, price, stock} of a product's colour and degree. */
    static JsonObject degree(ShopServer server, int productId, int colorId, int degreeId) throws ApiError {
        for (JsonElement d : model(server, productId, colorId).getAsJsonArray("degrees")) {
            if (d.getAsJsonObject().get("degreeId").getAsInt() == degreeId) {
                return d.getAsJsonObject();
            }
        }
        throw new ApiError(400, "商品规格不存在");
    }

    private static JsonObject degree(ShopServer server, JsonObject row) throws ApiError {
        return degree(server, row.get("productId").getAsInt(), row.get("mainId").getAsInt(), row.get("assistantId").getAsInt());
    }

    private static JsonObject cartRow(ShopServer server, JsonObject user, JsonObject line) throws ApiError {
        return cartRow(server, user, line.get("productId").getAsInt(), line.get("mainId").getAsInt(), line.get("assistantId").getAsInt());
    }

    private static JsonObject cartRow(ShopServer server, JsonObject user, int productId, int colorId, int degreeId) throws ApiError {
        for (JsonObject row : rows(server, "carts", user)) {
            if (row.get("productId").getAsInt() == productId && row.get("mainId").getAsInt() == colorId
                    && row.get("assistantId").getAsInt() == degreeId) {
                return row;
            }
        }
        throw new ApiError(400, "购物车中没有该商品");
    }

    /** The rows of a table that belong to the user. */
    static JsonObject[] rows(ShopServer server, String table, JsonObject user) {
        java.util.List<JsonObject> rows = new java.util.ArrayList<>();
        for (JsonElement e : server.table(table)) {
            if (e.getAsJsonObject().get("userId").getAsInt() == user.get("id").getAsInt()) {
                rows.add(e.getAsJsonObject());
            }
        }
        return rows.toArray(new JsonObject[0]);
    }

    private static JsonObject address(ShopServer server, JsonObject user, int addressId) {
        for (JsonObject row : rows(server, "addresses", user)) {
            if (row.get("addressId").getAsInt() == addressId) {
                return row;
            }
        }
        return null;
    }

    private static JsonObject required(ShopServer server, Call call) throws ApiError {
        JsonObject row = address(server, call.user(), call.intParam("addressId", 0));
        if (row == null) {
            throw new ApiError(400, "地址不存在");
        }
        return row;
    }

    /** The caller's unused, unexpired coupons whose threshold the total reaches. */
    private static java.util.List<JsonObject> coupons(ShopServer server, JsonObject user, double total) {
        String today = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date());
        java.util.List<JsonObject> list = new java.util.ArrayList<>();
        for (JsonObject held : rows(server, "userCoupons", user)) {
            JsonObject coupon = server.find("coupons", "id", held.get("couponId").getAsInt());
            if (held.get("used").getAsInt() == 0 && held.get("endTime").getAsString().compareTo(today) >= 0
                    && coupon.get("minAmount").getAsDouble() <= total) {
                JsonObject item = HomeApi.couponItem(coupon);
                item.add("couponId", held.get("id"));
                item.add("endTime", held.get("endTime"));
                list.add(item);
            }
        }
        return list;
    }
}
