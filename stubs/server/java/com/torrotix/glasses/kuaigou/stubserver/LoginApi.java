package com.torrotix.glasses.kuaigou.stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.security.SecureRandom;
import java.util.Arrays;
import java.util.UUID;

/**
 * The stand-in server's login endpoints: SMS codes (table codes, printed to stdout in place of an
 * SMS), phone and third-party login, personal and business registration (table registrations),
 * uploads, the ID card and licence scans and the settlement account. A user's status is 0 before
 * choosing an identity, 20 before the settlement account of a business, 100 when done. The scans
 * read the fields stored with a registration whose photo has the same bytes as the upload.
 */
final class LoginApi {
    private static final SecureRandom RANDOM = new SecureRandom();

    private LoginApi() {
    }

    static void register(final ShopServer server) {
        // LOGIN_CODE: a new 6-digit code for the phone.
        server.route("/user/login/code", call -> {
            String phone = phone(call);
            String code = String.format("%06d", RANDOM.nextInt(1000000));
            JsonObject row = new JsonObject();
            row.addProperty("phone", phone);
            row.addProperty("code", code);
            server.table("codes").add(row);
            System.out.println("stand-in SMS to " + phone + ": 验证码 " + code);
            return null;
        });
        // USER_LOGIN: the phone's user, made when new, after its code.
        server.route("/user/login", call -> answer(user(server, call, null, null)));
        // USER_LOGINTHIRD: the user bound to the platform's uid; no phone when there is none.
        server.route("/user/loginThird", call -> {
            JsonObject user = server.find("users", call.require("type", "缺少登录方式") + "Uid", call.require("uid", "缺少uid"));
            return user == null ? new JsonObject() : answer(user);
        });
        // user_phoneVerification: the phone's user after its code, bound to the platform's uid.
        server.route("/user/phoneVerification", call -> answer(user(server, call, call.param("type"), call.param("uid"))));
        // REGISTER_PERSONAL: the caller becomes a personal user.
        server.route("/user/app/register/personal", call -> {
            JsonObject user = call.user();
            JsonObject row = new JsonObject();
            row.addProperty("id", server.nextId("registrations", "id"));
            row.add("userId", user.get("id"));
            row.addProperty("type", "personal");
            server.table("registrations").add(row);
            user.addProperty("status", 100);
            return answer(user);
        });
        server.route("/file/upload", call -> server.keepFile(file(call).name, file(call).content));
        server.route("/scan/id/card", call -> {
            JsonObject row = scanned(server, call, "frontIdCard", "未识别到身份证");
            JsonObject data = new JsonObject();
            data.add("name", row.get("name"));
            data.add("idNum", row.get("identity"));
            return data;
        });
        server.route("/scan/biz/license", call -> {
            JsonObject row = scanned(server, call, "materialsPic", "未识别到营业执照");
            JsonObject data = new JsonObject();
            data.add("name", row.get("companyName"));
            data.add("address", row.get("companyAddress"));
            data.add("period", row.get("materialsStringTime"));
            data.add("regNum", row.get("materialsNumber"));
            return data;
        });
        // REGISTER_BODY: the caller's business, invited by the holder of an inviteCode.
        server.route("/user/app/register/body", call -> {
            JsonObject user = call.user();
            JsonObject body = call.json().getAsJsonObject();
            JsonObject row = body.getAsJsonObject("registerAppUser").deepCopy();
            JsonElement invite = row.get("extensionCode");
            if (invite == null || server.find("registrations", "inviteCode", invite.getAsString()) == null) {
                throw new ApiError(500, "邀请码不存在");
            }
            for (String key : new String[]{"frontIdCard", "versoIdCard", "materialsPic", "materialsQualificationPic"}) {
                row.addProperty(key, call.require(key, "请上传证照照片"));
            }
            int id = server.nextId("registrations", "id");
            row.addProperty("id", id);
            row.add("userId", user.get("id"));
            row.addProperty("type", "body");
            row.addProperty("inviteCode", String.format("KG%04d", id));
            server.table("registrations").add(row);
            user.addProperty("status", 20);
            return null;
        });
        // ALIPAY_ACCOUNT: the settlement account of the caller's business.
        server.route("/user/app/clearing/info/add", call -> {
            JsonObject user = call.user();
            JsonObject row = server.find("registrations", "userId", user.get("id").getAsInt());
            if (row == null) {
                throw new ApiError(1, "请先完成企业注册");
            }
            row.addProperty("aliPayName", call.require("name", "请输入支付宝名称"));
            row.addProperty("aliPayAccount", call.require("aliPayAccount", "请输入支付宝账号"));
            user.addProperty("status", 100);
            return answer(user);
        });
    }

    private static String phone(Call call) throws ApiError {
        String phone = call.param("phone", "");
        if (!phone.matches("1[3-9]\\d{9}")) {
            throw new ApiError(400, "手机号格式错误");
        }
        return phone;
    }

    /** The phone's user after checking and using up its code; a new user with status 0 when none. */
    private static JsonObject user(ShopServer server, Call call, String type, String uid) throws ApiError {
        String phone = phone(call);
        JsonObject code = null;
        for (JsonElement row : server.table("codes")) {
            if (row.getAsJsonObject().get("phone").getAsString().equals(phone)) {
                code = row.getAsJsonObject();
            }
        }
        if (code == null || !code.get("code").getAsString().equals(call.param("phoneCode"))) {
            throw new ApiError(1, "验证码错误");
        }
        server.table("codes").remove(code);
        JsonObject user = server.find("users", "phone", phone);
        if (user == null) {
            user = new JsonObject();
            user.addProperty("id", server.nextId("users", "id"));
            user.addProperty("phone", phone);
            user.addProperty("token", UUID.randomUUID().toString());
            user.addProperty("name", "");
            user.addProperty("headImgUrl", call.param("iconurl", ""));
            user.addProperty("province", "");
            user.addProperty("integral", 0);
            user.addProperty("status", 0);
            server.table("users").add(user);
        }
        if (type != null && uid != null) {
            user.addProperty(type + "Uid", uid);
        }
        return user;
    }

    private static JsonObject answer(JsonObject user) {
        JsonObject data = new JsonObject();
        for (String key : new String[]{"token", "status", "phone"}) {
            data.add(key, user.get(key));
        }
        return data;
    }

    private static Call.Upload file(Call call) throws ApiError {
        Call.Upload upload = call.upload("file");
        if (upload == null) {
            throw new ApiError(400, "请选择图片");
        }
        return upload;
    }

    /** The registration whose photo in the field has the uploaded bytes. */
    private static JsonObject scanned(ShopServer server, Call call, String field, String message) throws Exception {
        byte[] content = file(call).content;
        for (JsonElement row : server.table("registrations")) {
            JsonElement url = row.getAsJsonObject().get(field);
            if (url == null) {
                continue;
            }
            String path = url.getAsString();
            byte[] stored = path.startsWith("/img/") ? ShopServer.placeholder(path) : server.file(path);
            if (Arrays.equals(content, stored)) {
                return row.getAsJsonObject();
            }
        }
        throw new ApiError(1, message);
    }
}
