// Part of the stand-in for the SDK's backend (see BackendServer): the pay way of a channel, the
// orders it creates, the store purchases it confirms against them, repair info of an order, and
// the pre-registration rewards it hands out once per purchase.
package com.velvonex.backend;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import static com.velvonex.backend.BackendServer.ALREADY_DONE;
import static com.velvonex.backend.BackendServer.BAD_PARAMETER;
import static com.velvonex.backend.BackendServer.NOT_FOUND;
import static com.velvonex.backend.BackendServer.ORDER_NOT_FOUND;
import static com.velvonex.backend.BackendServer.PURCHASE_MISMATCH;
import static com.velvonex.backend.BackendServer.num;
import static com.velvonex.backend.BackendServer.obj;
import static com.velvonex.backend.BackendServer.required;
import static com.velvonex.backend.BackendServer.str;

final class Payments {
    private final BackendServer server;
    final Map<String, JsonObject> orders = new LinkedHashMap<>();
    private int nextOrder = 1;
    /** store product id of a pre-registration reward to its title and banner */
    private final Map<String, String[]> rewards = new HashMap<>();
    private final Set<String> claimedRewards = new HashSet<>();

    Payments(BackendServer server) {
        this.server = server;
        rewards.put("pre_registration_reward", new String[]{"Pre-registration reward", ""});
    }

    void register(Map<String, BackendServer.Route> routes) {
        routes.put("pay/way", this::payWay);
        routes.put("pay/channel-product", body -> {
            server.accounts.account(body);
            return server.json("channel_product_id", required(obj(body, "game_product"), "product_id"));
        });
        routes.put("pay/order/create", body -> server.json("order", server.json("order_sn", create(body))));
        routes.put("pay/order/appcoins", body -> {
            String orderSn = create(body);
            return server.json("order_sn", orderSn, "url", server.content.pageUrl("web-pay") + "?order_sn=" + orderSn);
        });
        routes.put("pay/order/confirm", this::confirm);
        routes.put("pay/order/confirm-midas", this::confirm);
        routes.put("pay/order/repair-info", this::repairInfo);
        routes.put("pay/replenishment", body -> server.content.record(body, "replenishment",
                server.json("products", required(obj(body, "payments_channel"), "products"))));
        routes.put("sdk/pre-register/reward", this::reward);
    }

    int paidOrders(String userId) {
        int paid = 0;
        for (JsonObject order : orders.values()) {
            if (userId.equals(str(order, "user_id")) && "paid".equals(str(order, "state"))) {
                paid++;
            }
        }
        return paid;
    }

    /** The store pays on the shipped channel; any other channel pays on the web page. */
    private Object payWay(JsonObject body) throws BackendServer.Refusal {
        server.accounts.account(body);
        boolean store = server.channel.equals(str(obj(body, "channel_platform"), "ad_id"));
        return server.json("web_pay_status", store ? 0 : 1, "web_pay_url", store ? null : server.content.pageUrl("web-pay"));
    }

    private String create(JsonObject body) throws BackendServer.Refusal {
        Accounts.Account account = server.accounts.account(body);
        JsonObject product = obj(body, "game_product");
        required(product, "product_id");
        try {
            new BigDecimal(required(product, "currency_amount"));
        } catch (NumberFormatException e) {
            throw new BackendServer.Refusal(BAD_PARAMETER, "currency_amount is no number");
        }
        String orderSn = String.format("VX%08d", nextOrder++);
        JsonObject order = product.deepCopy();
        order.addProperty("order_sn", orderSn);
        order.addProperty("user_id", account.userId);
        order.addProperty("pay_type", str(obj(body, "payments_channel"), "payments_channel_id"));
        order.add("role", obj(body, "role"));
        order.addProperty("state", "created");
        orders.put(orderSn, order);
        return orderSn;
    }

    /**
     * Takes a store purchase (channel_data: URL-safe Base64 of its JSON) only for an order issued
     * here: its obfuscated profile id is the order, its product the order's, it is purchased, and
     * its token pays no other order. Confirming the same purchase again is answered as before.
     */
    private Object confirm(JsonObject body) throws BackendServer.Refusal {
        String orderSn = required(obj(body, "order"), "order_sn");
        JsonObject order = orders.get(orderSn);
        if (order == null) {
            throw new BackendServer.Refusal(ORDER_NOT_FOUND, "order not found");
        }
        JsonObject purchase = decode(required(obj(body, "channel_product"), "channel_data"));
        String accountId = str(purchase, "obfuscatedAccountId");
        if (!orderSn.equals(str(purchase, "obfuscatedProfileId"))
                || !str(order, "product_id").equals(str(purchase, "productId"))
                || (accountId != null && !accountId.equals(str(order, "user_id")))
                || num(purchase, "purchaseState", 0) != 1) {
            throw new BackendServer.Refusal(PURCHASE_MISMATCH, "the purchase is not for this order");
        }
        String token = required(purchase, "purchaseToken");
        for (JsonObject other : orders.values()) {
            if (other != order && token.equals(str(other, "purchase_token"))) {
                throw new BackendServer.Refusal(PURCHASE_MISMATCH, "the purchase paid another order");
            }
        }
        if ("paid".equals(str(order, "state")) && !token.equals(str(order, "purchase_token"))) {
            throw new BackendServer.Refusal(ALREADY_DONE, "order already paid");
        }
        order.addProperty("state", "paid");
        order.addProperty("purchase_token", token);
        return server.json("order_sn", orderSn, "state", "paid");
    }

    /** What the SDK needs to finish an order again: money in whole units (currency_amount is in hundredths). */
    private Object repairInfo(JsonObject body) throws BackendServer.Refusal {
        JsonObject order = orders.get(required(obj(body, "order"), "order_sn"));
        if (order == null) {
            throw new BackendServer.Refusal(ORDER_NOT_FOUND, "order not found");
        }
        return server.json("money", new BigDecimal(str(order, "currency_amount")).movePointLeft(2).stripTrailingZeros().toPlainString(),
                "pay_type", str(order, "pay_type"), "goods_id", str(order, "product_id"),
                "goods_name", str(order, "product_name"), "cp_trade_sn", str(order, "game_order_id"),
                "game_url", str(order, "request_url"), "money_type", str(order, "currency_code"));
    }

    /** appointment: URL-safe Base64 of the store purchase JSON of a pre-registration product. */
    private Object reward(JsonObject body) throws BackendServer.Refusal {
        server.accounts.account(body);
        JsonObject purchase = decode(required(body, "appointment"));
        String[] reward = rewards.get(str(purchase, "productId"));
        if (reward == null) {
            throw new BackendServer.Refusal(NOT_FOUND, "no reward for this product");
        }
        String token = required(purchase, "purchaseToken");
        if (!claimedRewards.add(token)) {
            throw new BackendServer.Refusal(ALREADY_DONE, "reward already claimed");
        }
        return server.json("token", token, "title", reward[0], "banner_url", reward[1]);
    }

    private static JsonObject decode(String data) {
        return JsonParser.parseString(new String(Base64.getUrlDecoder().decode(data), StandardCharsets.UTF_8)).getAsJsonObject();
    }
}
