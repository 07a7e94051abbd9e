package com.torrotix.glasses.kuaigou.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * The stand-in server's order and after-sales endpoints, over the tables "orders" (the shared order
 * row), "returns" ({returnId, orderId, userId, status, returnReason, refundInstruction, returnPic,
 * returnTime, ecId, logisticsNo}), "logisticsCompanies" and "returnReasons". Shipping and the
 * merchant's decisions on a return are not the app's acts: the seed holds them.
 */
final class OrderApi {
    /** How long an unpaid order can be paid. */
    static final long PAY_WINDOW = 30 * 60 * 1000;

    /** What a return's status tells the user. */
    static final Map<Integer, String> STATES = new HashMap<>();

    static {
        STATES.put(0, "退款申请审核中");
        STATES.put(5, "退货中");
        STATES.put(6, "退款中");
        STATES.put(7, "退款成功");
        STATES.put(8, "已同意退款申请，请寄回商品并填写物流单号");
        STATES.put(9, "已同意退款申请，等待退款");
        STATES.put(10, "退款申请未通过");
    }

    private OrderApi() {
    }

    static void register(final ShopServer server) {
        // ORDER_SHOWORDERSTATUS: one page of the user's orders of a status, -1 for all.
        server.route("/order/showOrderStatus", call -> {
            int status = call.intParam("status", -1);
            JsonArray rows = new JsonArray();
            for (JsonObject order : rows(server, "orders", call.user(), "gmtCreate")) {
                if (status == -1 || order.get("status").getAsInt() == status) {
                    JsonObject item = new JsonObject();
                    item.add("orderId", order.get("orderId"));
                    item.add("status", order.get("status"));
                    item.add("totalAmount", order.get("totalAmount"));
                    item.addProperty("num", number(order));
                    rows.add(item);
                }
            }
            return ShopServer.page(rows, call);
        });
        // ORDER_SHOWORDERDETAIL: the order with its items and, while unpaid, the time left to pay.
        server.route("/order/showOrderDetail", call -> {
            JsonObject order = order(server, call);
            JsonObject data = new JsonObject();
            for (String key : new String[]{"consigneeName", "mobile", "address", "gmtCreate", "payType",
                    "expressCost", "remarks", "totalIntegral", "status", "totalAmount", "usedAmount"}) {
                data.add(key, order.get(key));
            }
            data.add("timeEnd", order.get("payTime"));
            data.addProperty("countDown", countDown(order));
            data.add("orderItemVos", items(server, order));
            return data;
        });
        // RDER_PAYORDER: the Alipay order string of an unpaid order still in its payment window.
        server.route("/order/payOrder", call -> {
            JsonObject order = order(server, call);
            if (order.get("status").getAsInt() != 0 || countDown(order) <= 0) {
                throw new ApiError(400, "订单不可支付");
            }
            JsonObject data = new JsonObject();
            data.add("orderId", order.get("orderId"));
            data.addProperty("aliResponse", "app_id=stand-in&method=alipay.trade.app.pay&biz_content="
                    + "{\"out_trade_no\":\"" + order.get("orderId").getAsString() + "\",\"total_amount\":\""
                    + order.get("totalAmount").getAsString() + "\"}");
            return data;
        });
        // ORDER_PAYSUCCESS: Alipay reported the order paid; it waits for shipping.
        server.route("/order/paySuccess", call -> {
            JsonObject order = find(server, "orders", "orderId", call.require("outTradeNo", "缺少订单号"), call.user());
            if (order.get("status").getAsInt() != 0) {
                throw new ApiError(400, "订单不是待付款状态");
            }
            order.addProperty("status", 1);
            order.addProperty("payTime", now());
            return null;
        });
        // CONFIRMATIONRECEIPT: a shipped order is received and completed.
        server.route("/order/ConfirmationReceipt", call -> {
            JsonObject order = order(server, call);
            if (order.get("status").getAsInt() != 3) {
                throw new ApiError(400, "订单不是待收货状态");
            }
            order.addProperty("status", 4);
            return null;
        });
        // ORDER_LOGISTICS: the carrier, tracking number and trace of a shipped order.
        server.route("/order/logistics", call -> {
            JsonObject order = order(server, call);
            if (order.get("logisticsNo").isJsonNull()) {
                throw new ApiError(400, "暂无物流信息");
            }
            JsonObject data = new JsonObject();
            data.add("expressageCompany", order.get("expressageCompany"));
            data.add("logisticsNo", order.get("logisticsNo"));
            data.add("forthwithGetTraces", order.get("traces"));
            return data;
        });
        // SHOWAPPLICATIONAFTER: what a return of a paid order would take back, and the reasons to pick.
        server.route("/orderReturn/showApplicationAfter", call -> {
            JsonObject order = returnable(order(server, call));
            JsonObject data = new JsonObject();
            data.add("orderItemVos", items(server, order));
            data.add("reasons", server.table("returnReasons"));
            data.add("totalAmount", order.get("totalAmount"));
            return data;
        });
        // SUBMITRETURNSAPPLICATION: stores the return, waiting for the merchant; an order not yet
        // shipped is being refunded (6), a shipped one returned (5).
        server.route("/orderReturn/submitReturnsApplication", call -> {
            JsonObject order = returnable(order(server, call));
            JsonObject row = new JsonObject();
            row.addProperty("returnId", "R" + order.get("orderId").getAsString().substring(1));
            row.add("orderId", order.get("orderId"));
            row.add("userId", order.get("userId"));
            row.addProperty("status", 0);
            row.addProperty("returnReason", call.require("returnReason", "请选择退款原因"));
            row.addProperty("refundInstruction", call.param("refundInstruction", ""));
            JsonElement pics = call.json().getAsJsonObject().get("returnPic");
            row.add("returnPic", pics == null ? new JsonArray() : pics);
            row.addProperty("returnTime", now());
            row.add("ecId", null);
            row.add("logisticsNo", null);
            server.table("returns").add(row);
            order.addProperty("status", order.get("status").getAsInt() == 1 ? 6 : 5);
            return null;
        });
        // ORDERRETURN_RETURNLIST: one page of the user's returns.
        server.route("/orderReturn/returnList", call -> {
            JsonArray rows = new JsonArray();
            for (JsonObject row : rows(server, "returns", call.user(), "returnTime")) {
                JsonObject order = find(server, "orders", "orderId", row.get("orderId").getAsString(), call.user());
                JsonObject item = new JsonObject();
                item.add("returnId", row.get("returnId"));
                item.add("totalAmount", order.get("totalAmount"));
                item.addProperty("number", number(order));
                item.add("status", row.get("status"));
                item.addProperty("stateDescription", STATES.get(row.get("status").getAsInt()));
                rows.add(item);
            }
            return ShopServer.page(rows, call);
        });
        // SHOWRETURNDETAIL: a return with its order's items.
        server.route("/orderReturn/showReturnDetail", call -> {
            JsonObject row = find(server, "returns", "returnId", call.require("returnId", "缺少退货单号"), call.user());
            JsonObject order = find(server, "orders", "orderId", row.get("orderId").getAsString(), call.user());
            JsonObject data = new JsonObject();
            for (String key : new String[]{"returnId", "status", "returnReason", "returnTime"}) {
                data.add(key, row.get(key));
            }
            data.addProperty("stateDescription", STATES.get(row.get("status").getAsInt()));
            data.add("totalAmount", order.get("totalAmount"));
            data.add("orderItemVos", items(server, order));
            return data;
        });
        // LOGISTICSCOMPANYLIS: the companies a return can be sent back with.
        server.route("/orderReturn/logisticsCompanyList", call -> {
            JsonObject data = new JsonObject();
            data.add("logisticsCompany", server.table("logisticsCompanies"));
            return data;
        });
        // ADDLOGISTICS: the parcel of an agreed return (8) is sent back; the goods are on their way (5).
        server.route("/orderReturn/addLogistics", call -> {
            JsonObject row = find(server, "returns", "returnId", call.require("returnId", "缺少退货单号"), call.user());
            if (row.get("status").getAsInt() != 8) {
                throw new ApiError(400, "该退款无需填写物流单号");
            }
            if (server.find("logisticsCompanies", "id", call.intParam("ecId", 0)) == null) {
                throw new ApiError(400, "请选择物流公司");
            }
            row.addProperty("ecId", call.intParam("ecId", 0));
            row.addProperty("logisticsNo", call.require("logisticsNo", "请输入物流单号"));
            row.addProperty("status", 5);
            find(server, "orders", "orderId", row.get("orderId").getAsString(), call.user()).addProperty("status", 5);
            return null;
        });
    }

    /** The user's rows of a table, the newest first by the time field given. */
    static List<JsonObject> rows(ShopServer server, String table, JsonObject user, String time) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement row : server.table(table)) {
            if (row.getAsJsonObject().get("userId").getAsInt() == user.get("id").getAsInt()) {
                rows.add(row.getAsJsonObject());
            }
        }
        rows.sort((a, b) -> b.get(time).getAsString().compareTo(a.get(time).getAsString()));
        return rows;
    }

    /** The user's row of a table whose field has the value, else code 400. */
    static JsonObject find(ShopServer server, String table, String field, String value, JsonObject user) throws ApiError {
        for (JsonElement element : server.table(table)) {
            JsonObject row = element.getAsJsonObject();
            if (row.get("userId").getAsInt() == user.get("id").getAsInt() && row.get(field).getAsString().equals(value)) {
                return row;
            }
        }
        throw new ApiError(400, "订单不存在");
    }

    /** The user's order named by the parameter orderId. */
    static JsonObject order(ShopServer server, Call call) throws ApiError {
        return find(server, "orders", "orderId", call.require("orderId", "缺少订单号"), call.user());
    }

    /** The order's items as the screens list them. */
    static JsonArray items(ShopServer server, JsonObject order) {
        JsonArray items = new JsonArray();
        for (JsonElement row : order.getAsJsonArray("items")) {
            JsonObject item = row.getAsJsonObject().deepCopy();
            item.addProperty("picUrl", server.url(item.get("picUrl").getAsString()));
            items.add(item);
        }
        return items;
    }

    /** The order if a return can be asked for it: paid, shipped or not, and not yet completed. */
    static JsonObject returnable(JsonObject order) throws ApiError {
        int status = order.get("status").getAsInt();
        if (status != 1 && status != 3) {
            throw new ApiError(400, "该订单不能申请售后");
        }
        return order;
    }

    /** How many pieces the order holds. */
    static int number(JsonObject order) {
        int number = 0;
        for (JsonElement item : order.getAsJsonArray("items")) {
            number += item.getAsJsonObject().get("num").getAsInt();
        }
        return number;
    }

    /** Milliseconds left to pay an unpaid order, 0 once its window has passed. */
    static long countDown(JsonObject order) throws ParseException {
        long created = format().parse(order.get("gmtCreate").getAsString()).getTime();
        return Math.max(0, created + PAY_WINDOW - System.currentTimeMillis());
    }

    static String now() {
        return format().format(new Date());
    }

    private static SimpleDateFormat format() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
    }
}
