// Stand-in for the SDK's backend (the service behind BuildConfig.BASE_URL): a small HTTP server on
// 127.0.0.1 that serves the paths of com.velvonex.sdk.http.service.SdkApiService under /v1/ and
// answers from what the SDK sent and what it holds in memory. Start it with BackendServer.start()
// (tests) or its main() (README); both point the system property velvonex.base_url at it.
package com.velvonex.backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.ToNumberPolicy;
import com.google.gson.reflect.TypeToken;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

public final class BackendServer {
    public static final String BASE_URL_PROPERTY = "velvonex.base_url";
    static final String PREFIX = "/v1/";
    static final String CONFIG_PATH = "src/main/assets/velvonex_core_config.json";

    // refusal codes (1000 and 1001 are the client's own network and parse failures)
    static final int SIGN_ERROR = 1002;
    static final int UNKNOWN_GAME = 1003;
    static final int NOT_LOGGED_IN = 1004;
    static final int THIRD_ACCOUNT_BOUND = 1005;
    static final int ACCOUNT_NOT_FOUND = 1006;
    static final int WRONG_PASSWORD = 1007;
    static final int ACCOUNT_EXISTS = 1008;
    static final int WRONG_CODE = 1009;
    static final int ORDER_NOT_FOUND = 1010;
    static final int PURCHASE_MISMATCH = 1011;
    static final int ALREADY_DONE = 1012;
    static final int NOT_FOUND = 1013;
    static final int BAD_PARAMETER = 1014;

    /** Bodies BaseHttp.createBody(Map) builds carry no sign; token is a form post. */
    private static final Set<String> UNSIGNED = new HashSet<>(Arrays.asList(
            "account/history/get", "account/history/save", "sdk/share", "account/token"));

    private static BackendServer running;

    final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    final String appId;
    final String channel;
    private final String paySign;
    private final HttpServer http;
    private final Map<String, Route> routes = new HashMap<>();
    final Accounts accounts;
    final SdkContent content;
    final Payments payments;
    final CustomerService customer;

    interface Route {
        Object answer(JsonObject body) throws Refusal;
    }

    static final class Refusal extends Exception {
        final int code;

        Refusal(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    private BackendServer(JsonObject config) throws IOException {
        appId = config.get("JH_APPID").getAsString();
        channel = config.get("VELVONEX Channel").getAsString();
        paySign = config.get("PAY_SIGN").getAsString();
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        http.createContext("/", this::exchange);
        accounts = new Accounts(this);
        content = new SdkContent(this);
        payments = new Payments(this);
        customer = new CustomerService(this);
        accounts.register(routes);
        content.register(routes);
        payments.register(routes);
        customer.register(routes);
    }

    /**
     * Starts the server on a free port of 127.0.0.1 (once per class loader; later calls return the
     * running one) and sets velvonex.base_url to its URL.
     */
    public static synchronized BackendServer start() throws IOException {
        if (running == null) {
            String config = new String(Files.readAllBytes(Paths.get(CONFIG_PATH)), StandardCharsets.UTF_8);
            running = new BackendServer(JsonParser.parseString(config).getAsJsonObject());
            running.http.start();
        }
        System.setProperty(BASE_URL_PROPERTY, running.baseUrl());
        return running;
    }

    public static void main(String[] args) throws IOException {
        System.out.println("VelvoNex backend stand-in at " + start().baseUrl());
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + port() + PREFIX;
    }

    // read-only views for tests

    /** The last verification code issued to an email address or a phone number, or null. */
    public synchronized String verificationCode(String address) {
        return accounts.lastCode(address);
    }

    /** The account history last sent from a device (android_id), as the JSON the SDK encoded. */
    public synchronized String accountHistory(String androidId) {
        return accounts.history(androidId);
    }

    /** Test-only: the store refunded a purchase of this user (refunds reach no stand-in by themselves). */
    public synchronized void recordRefund(String userId) {
        accounts.refunds.add(userId);
    }

    /** Every order created, with its state ("created" or "paid") and confirmed purchase token. */
    public synchronized List<JsonObject> orders() {
        return copies(payments.orders.values());
    }

    /** Statistics, firebase logs, feedback records and replenishments received, oldest first. */
    public synchronized List<JsonObject> statistics() {
        return copies(content.statistics);
    }

    /** Game feedback texts received, decoded. */
    public synchronized List<String> feedback() {
        return new ArrayList<>(content.feedback);
    }

    /** Customer-service messages of a user, both ways, oldest first. */
    public synchronized List<JsonObject> customerMessages(String userId) {
        return copies(customer.messagesOf(userId));
    }

    /** Test-only: the quick_login value later init answers carry (0 until set). */
    public synchronized void setQuickLogin(int quickLogin) {
        content.quickLogin = quickLogin;
    }

    private static List<JsonObject> copies(Iterable<JsonObject> records) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject record : records) {
            list.add(record.deepCopy());
        }
        return list;
    }

    private void exchange(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath();
            if (!path.startsWith(PREFIX)) {
                send(exchange, 404, "text/plain", new byte[0]);
                return;
            }
            String route = path.substring(PREFIX.length());
            byte[] request = read(exchange.getRequestBody());
            synchronized (this) {
                if (route.startsWith("files/")) {
                    customer.file(exchange, route.substring("files/".length()), request);
                } else if (route.startsWith("pages/") && "GET".equals(exchange.getRequestMethod())) {
                    String page = content.page(route.substring("pages/".length()));
                    send(exchange, page == null ? 404 : 200, "text/html; charset=utf-8",
                            page == null ? new byte[0] : page.getBytes(StandardCharsets.UTF_8));
                } else if (routes.containsKey(route) && "POST".equals(exchange.getRequestMethod())) {
                    send(exchange, 200, "application/json; charset=utf-8",
                            answer(route, new String(request, StandardCharsets.UTF_8)).getBytes(StandardCharsets.UTF_8));
                } else {
                    send(exchange, 404, "text/plain", new byte[0]);
                }
            }
        } finally {
            exchange.close();
        }
    }

    private String answer(String route, String request) {
        JsonObject envelope = new JsonObject();
        try {
            JsonObject body = "account/token".equals(route) ? form(request) : JsonParser.parseString(request).getAsJsonObject();
            if (!UNSIGNED.contains(route)) {
                checkSign(request);
                JsonObject game = obj(body, "game");
                if (game.has("game_id") && !appId.equals(str(game, "game_id"))) {
                    throw new Refusal(UNKNOWN_GAME, "unknown game");
                }
            }
            envelope.addProperty("code", 200);
            envelope.addProperty("msg", "success");
            envelope.add("content", gson.toJsonTree(routes.get(route).answer(body)));
        } catch (Refusal refusal) {
            envelope.addProperty("code", refusal.code);
            envelope.addProperty("msg", refusal.getMessage());
        } catch (RuntimeException e) {
            envelope.addProperty("code", BAD_PARAMETER);
            envelope.addProperty("msg", "bad request: " + e.getMessage());
        }
        return gson.toJson(envelope);
    }

    /**
     * The sign is the MD5 of every top-level key but sign, in key order, as "key=json" joined by
     * "&", then "&" and the PAY_SIGN of the shipped config. Whole numbers are written as read.
     */
    private void checkSign(String request) throws Refusal {
        TreeMap<String, Object> map = new GsonBuilder().setObjectToNumberStrategy(ToNumberPolicy.LONG_OR_DOUBLE)
                .create().fromJson(request, new TypeToken<TreeMap<String, Object>>() {
                }.getType());
        Object sign = map.remove("sign");
        StringBuilder text = new StringBuilder();
        for (Map.Entry<String, Object> entry : map.entrySet()) {
            text.append('&').append(entry.getKey()).append('=').append(gson.toJson(entry.getValue()));
        }
        text.append('&').append(paySign);
        if (sign == null || !md5(text.substring(1)).equals(sign)) {
            throw new Refusal(SIGN_ERROR, "sign error");
        }
    }

    private static JsonObject form(String request) {
        JsonObject body = new JsonObject();
        for (String pair : request.split("&")) {
            String[] parts = pair.split("=", 2);
            body.addProperty(URLDecoder.decode(parts[0], StandardCharsets.UTF_8),
                    parts.length > 1 ? URLDecoder.decode(parts[1], StandardCharsets.UTF_8) : "");
        }
        return body;
    }

    static void send(HttpExchange exchange, int status, String type, byte[] bytes) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        if (bytes.length > 0) {
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        }
    }

    private static byte[] read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) != -1; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    // helpers shared by the areas

    static String md5(String text) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8))) {
                hex.append(String.format("%02x", b & 0xff));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The object under key, or an empty one when absent. */
    static JsonObject obj(JsonObject body, String key) {
        JsonElement element = body.get(key);
        return element != null && element.isJsonObject() ? element.getAsJsonObject() : new JsonObject();
    }

    /** The text under key, or null when absent, null or empty. */
    static String str(JsonObject body, String key) {
        JsonElement element = body.get(key);
        if (element == null || element.isJsonNull()) {
            return null;
        }
        String text = element.isJsonPrimitive() ? element.getAsString() : element.toString();
        return text.isEmpty() ? null : text;
    }

    static int num(JsonObject body, String key, int absent) {
        String text = str(body, key);
        return text == null ? absent : (int) Double.parseDouble(text);
    }

    static String required(JsonObject body, String key) throws Refusal {
        String text = str(body, key);
        if (text == null) {
            throw new Refusal(BAD_PARAMETER, key + " is required");
        }
        return text;
    }

    /** A JSON object of key, value pairs; null values are left out. */
    JsonObject json(Object... pairs) {
        JsonObject object = new JsonObject();
        for (int i = 0; i < pairs.length; i += 2) {
            if (pairs[i + 1] != null) {
                object.add((String) pairs[i], gson.toJsonTree(pairs[i + 1]));
            }
        }
        return object;
    }
}
