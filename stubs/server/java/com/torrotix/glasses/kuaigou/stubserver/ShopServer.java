package com.torrotix.glasses.kuaigou.stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.imageio.ImageIO;

/**
 * Stand-in for the shop's HTTP server (config/ApiConstant), which can't be had here. It listens on
 * 127.0.0.1, keeps its state in memory, seeded from stubs/server/seed.json, and answers each
 * endpoint from the request and that state in the envelope {"code":0,"message":..,"data":..}.
 * The user is the one whose token comes in the "token" header. Pictures named by the data are
 * plain placeholder PNGs that it draws itself; uploaded files are kept and served back.
 *
 * By hand: mvn -q test-compile exec:java -Dexec.classpathScope=test
 *   -Dexec.mainClass=com.torrotix.glasses.kuaigou.stubserver.ShopServer [-Dexec.args=PORT]
 */
public class ShopServer {
    /** One endpoint: returns the data of the envelope, or throws ApiError. */
    public interface Handler {
        Object handle(Call call) throws Exception;
    }

    public static final Gson GSON = new GsonBuilder().serializeNulls().create();
    private static ShopServer running;

    private final HttpServer http;
    private final Map<String, Handler> routes = new HashMap<>();
    private final Map<String, byte[]> files = new ConcurrentHashMap<>();
    private final File seedFile;
    /** The whole state: the seed's collections, changed by the requests. */
    public JsonObject db;

    public ShopServer(int port, File seedFile) throws IOException {
        this.seedFile = seedFile;
        reset();
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::serve);
        HomeApi.register(this);
        MineApi.register(this);
        LegacyApi.register(this);
        LoginApi.register(this);
        MessageApi.register(this);
        OrderApi.register(this);
        CartApi.register(this);
        SeckillApi.register(this);
        ShopApi.register(this);
    }

    /**
     * The server of this JVM, started on a free port at the first call; the setting shop.server
     * points the app at it.
     */
    public static synchronized ShopServer start() throws IOException {
        if (running == null) {
            running = new ShopServer(0, new File(System.getProperty("shop.seed", "stubs/server/seed.json")));
            running.http.start();
            System.setProperty("shop.server", running.baseUrl());
        }
        return running;
    }

    public static void main(String[] args) throws IOException {
        ShopServer server = new ShopServer(args.length > 0 ? Integer.parseInt(args[0]) : 8881,
                new File(System.getProperty("shop.seed", "stubs/server/seed.json")));
        server.http.start();
        System.out.println("stand-in shop server on " + server.baseUrl());
    }

    /** Drops every change: the state is the seed again. */
    public synchronized void reset() throws IOException {
        try (Reader reader = new InputStreamReader(Files.newInputStream(seedFile.toPath()), StandardCharsets.UTF_8)) {
            db = JsonParser.parseReader(reader).getAsJsonObject();
        }
        files.clear();
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + http.getAddress().getPort();
    }

    public void route(String path, Handler handler) {
        routes.put(path, handler);
    }

    /** The absolute address of a picture or file path of the data, such as /img/banner1.png. */
    public String url(String path) {
        return path == null || path.isEmpty() || path.startsWith("http") ? path : baseUrl() + path;
    }

    /** Keeps an uploaded file and gives its address. */
    public String keepFile(String name, byte[] content) {
        String path = "/file/" + (files.size() + 1) + "-" + name.replaceAll("[^A-Za-z0-9._-]", "_");
        files.put(path, content);
        return url(path);
    }

    public byte[] file(String url) {
        return url == null ? null : files.get(url.replace(baseUrl(), ""));
    }

    /** The array named in the state, made when missing. */
    public JsonArray table(String name) {
        if (!db.has(name)) {
            db.add(name, new JsonArray());
        }
        return db.getAsJsonArray(name);
    }

    /** The first row of the table whose field has the value, or null. */
    public JsonObject find(String table, String field, Object value) {
        for (JsonElement row : table(table)) {
            JsonElement v = row.getAsJsonObject().get(field);
            if (v != null && !v.isJsonNull() && v.getAsString().equals(String.valueOf(value))) {
                return row.getAsJsonObject();
            }
        }
        return null;
    }

    /** The next id of a table: one more than the largest. */
    public int nextId(String table, String field) {
        int max = 0;
        for (JsonElement row : table(table)) {
            JsonElement v = row.getAsJsonObject().get(field);
            if (v != null && v.isJsonPrimitive() && v.getAsJsonPrimitive().isNumber()) {
                max = Math.max(max, v.getAsInt());
            }
        }
        return max + 1;
    }

    /** One page of rows as the app reads it: {isMore, items}, from currentPage and pageSize. */
    public static JsonObject page(JsonArray rows, Call call) {
        int current = Math.max(1, call.intParam("currentPage", 1));
        int size = Math.max(1, call.intParam("pageSize", 10));
        JsonArray items = new JsonArray();
        for (int i = (current - 1) * size; i < Math.min(rows.size(), current * size); i++) {
            items.add(rows.get(i));
        }
        JsonObject page = new JsonObject();
        page.addProperty("isMore", rows.size() > current * size ? 1 : 0);
        page.addProperty("currentPage", current);
        page.addProperty("total", rows.size());
        page.add("items", items);
        return page;
    }

    private void serve(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        try {
            if (path.startsWith("/img/")) {
                send(exchange, 200, "image/png", placeholder(path));
                return;
            }
            if (files.containsKey(path)) {
                send(exchange, 200, "application/octet-stream", files.get(path));
                return;
            }
            Handler handler = routes.get(path);
            if (handler == null && exchange.getRequestHeaders().containsKey("Authorization")) {
                // The older request layer's calls, which all carry its Basic Authorization.
                handler = routes.get(LegacyApi.OLDER_ADDRESSES);
            }
            if (handler == null) {
                send(exchange, 404, "text/plain", ("no endpoint " + path).getBytes(StandardCharsets.UTF_8));
                return;
            }
            JsonObject envelope = new JsonObject();
            try {
                Object data;
                synchronized (this) {
                    data = handler.handle(new Call(this, exchange));
                }
                envelope.addProperty("code", 0);
                envelope.addProperty("message", "success");
                envelope.add("data", data instanceof JsonElement ? (JsonElement) data : GSON.toJsonTree(data));
            } catch (ApiError e) {
                envelope.addProperty("code", e.code);
                envelope.addProperty("message", e.getMessage());
                envelope.add("data", null);
            }
            send(exchange, 200, "application/json;charset=utf-8", GSON.toJson(envelope).getBytes(StandardCharsets.UTF_8));
        } catch (Exception e) {
            e.printStackTrace();
            send(exchange, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    /** A 64×64 PNG of one colour, picked from the picture's name. */
    static byte[] placeholder(String path) throws IOException {
        BufferedImage image = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
        Color color = Color.getHSBColor((path.hashCode() & 0xff) / 255f, 0.45f, 0.9f);
        for (int x = 0; x < 64; x++) {
            for (int y = 0; y < 64; y++) {
                image.setRGB(x, y, color.getRGB());
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }
}
