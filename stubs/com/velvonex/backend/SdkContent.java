// Part of the stand-in for the SDK's backend (see BackendServer): the game's SDK settings, the
// popups and their shown state, the navigation menu and personal-center items, share entries,
// activity tasks with the gift codes they award, feedback and the statistics it is sent.
package com.velvonex.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import static com.velvonex.backend.BackendServer.ALREADY_DONE;
import static com.velvonex.backend.BackendServer.NOT_FOUND;
import static com.velvonex.backend.BackendServer.num;
import static com.velvonex.backend.BackendServer.obj;
import static com.velvonex.backend.BackendServer.required;
import static com.velvonex.backend.BackendServer.str;

final class SdkContent {
    private static final SecureRandom RANDOM = new SecureRandom();

    private final BackendServer server;
    /** Page name to its title and text. */
    private final Map<String, String[]> pages = new LinkedHashMap<>();
    private final List<JsonObject> tips = new ArrayList<>();
    /** user id to the ids of the popups reported shown to that user */
    private final Map<String, Set<Integer>> shownTips = new HashMap<>();
    private final Map<Integer, JsonObject> shares = new HashMap<>();
    /** activity id to task id to the name, memo and group (1 gift code, 2 physical prize) of the gift the task awards */
    private final Map<String, Map<String, String[]>> tasks = new HashMap<>();
    private final Set<String> doneTasks = new HashSet<>();
    /** user id to the gift codes awarded to that user */
    private final Map<String, List<JsonObject>> giftCodes = new HashMap<>();
    final List<JsonObject> statistics = new ArrayList<>();
    final List<String> feedback = new ArrayList<>();
    /** quick_login of the init answer; a test may set it through BackendServer.setQuickLogin. */
    int quickLogin;

    SdkContent(BackendServer server) {
        this.server = server;
        pages.put("privacy", new String[]{"Privacy Policy", "What the game keeps about you, and why."});
        pages.put("agreement", new String[]{"User Agreement", "The terms of playing this game."});
        // the delete page sends its request through the SDK's bridge (AccountDeleteJsImpl), which closes it after a success
        pages.put("account-delete", new String[]{"Delete account", "Deleting your account removes it for good."
                + "<br><button onclick=\"android.postMessage(JSON.stringify({action: 3, data: {uri: 'account/delete',"
                + " body: {}, callback: 'deleted', close: 1}}))\">Delete my account</button>"
                + "<script>function deleted(answer) { if (!answer) alert('The account could not be deleted.'); }</script>"});
        pages.put("events", new String[]{"Events", "The events running in the game."});
        pages.put("forum", new String[]{"Forum", "Talk with other players."});
        // the pay page reads the order from the SDK's bridge (PayJsImpl); it takes no payment and reports so
        pages.put("web-pay", new String[]{"Payment", "Order: <span id=\"order\"></span>. Web payment is not available here."
                + "<br><button onclick=\"android.payResult(202, '', 'web payment is not available')\">Pay</button>"
                + " <button onclick=\"android.closePage()\">Close</button><script>var order = JSON.parse(android.getPayInfo());"
                + " document.getElementById('order').textContent = order.product_name + ', ' + order.currency_amount + ' ' + order.currency_code;</script>"});
        // popups: scene 1 after login, scene 2 after a payment
        tips.add(tip(101, 1, 2, server.json("title", "Welcome", "description", "Good to see you in the game.")));
        tips.add(tip(102, 1, 5, server.json("title", "Keep your account safe", "description",
                "Bind your account so that you never lose it.", "bind_mode", 0,
                "bind_list", Arrays.asList("email", "telephone", "platform", "google", "facebook"))));
        tips.add(tip(201, 2, 2, server.json("title", "Thank you", "description", "Your purchase has arrived.")));
        shares.put(1, server.json("type", 1, "share_info", server.json("content_type", 2, "title", "Join me",
                "description", "Play with me.", "link", pageUrl("events"))));
        shares.put(2, server.json("type", 2, "share_info", server.json("content_type", 2, "title", "Join me",
                "description", "Play with me.", "link", pageUrl("events"))));
        Map<String, String[]> launch = new HashMap<>();
        launch.put("1", new String[]{"Starter pack", "Redeem it in the game: Settings, Gift code.", "1"});
        launch.put("2", new String[]{"Share reward", "Redeem it in the game: Settings, Gift code.", "1"});
        launch.put("3", new String[]{"Game T-shirt", "Show this code at the event desk.", "2"});
        tasks.put("1", launch);
    }

    void register(Map<String, BackendServer.Route> routes) {
        routes.put("sdk/init", body -> init());
        routes.put("sdk/tips/list", this::tipsList);
        routes.put("sdk/tips/report", this::tipReport);
        routes.put("sdk/navigation", this::navigation);
        routes.put("sdk/user-center", this::userCenter);
        routes.put("sdk/share", body -> {
            JsonObject share = shares.get(num(body, "id", 0));
            if (share == null) {
                throw new BackendServer.Refusal(NOT_FOUND, "no such share");
            }
            return share;
        });
        routes.put("sdk/task/complete", this::taskComplete);
        routes.put("sdk/redemption", this::redemption);
        routes.put("sdk/feedback", this::feedback);
        routes.put("sdk/statistics", body -> record(body, "analysis", obj(body, "analysis_data")));
        routes.put("sdk/firebase-log", body -> record(body, "firebase", obj(body, "firebase")));
    }

    String pageUrl(String name) {
        return server.baseUrl() + "pages/" + name;
    }

    String page(String name) {
        String[] page = pages.get(name);
        return page == null ? null
                : "<html><head><title>" + page[0] + "</title></head><body><h1>" + page[0] + "</h1><p>" + page[1] + "</p></body></html>";
    }

    /** Stored as the record of its kind, with the sender's user id when it is logged in. */
    Object record(JsonObject body, String kind, JsonObject data) {
        JsonObject record = data.deepCopy();
        record.addProperty("kind", kind);
        Accounts.Account account = server.accounts.accountOrNull(body);
        if (account != null) {
            record.addProperty("user_id", account.userId);
        }
        if (body.has("role")) {
            record.add("role", body.get("role"));
        }
        statistics.add(record);
        return null;
    }

    private JsonObject tip(int id, int sense, int type, JsonObject content) {
        // status 2: shown with a close button
        return server.json("id", id, "sense", sense, "type", type, "status", 2, "af_element", 0, "content", content);
    }

    private Object init() {
        JsonObject policies = server.json("policy_list", Arrays.asList(
                server.json("name", "隐私政策", "display_name", pages.get("privacy")[0], "url", pageUrl("privacy")),
                server.json("name", "用户协议", "display_name", pages.get("agreement")[0], "url", pageUrl("agreement"))),
                "account_delete_url", pageUrl("account-delete"), "skip_policy", 1);
        List<String> methods = new ArrayList<>(Arrays.asList("account", "google", "facebook", "tourist", "telephone"));
        return server.json("navigation_config", server.json("window_button", 1),
                "term_agreement_config", policies,
                "login_config", server.json("login_methods", methods, "quick_login", quickLogin),
                "resource_config", server.json("main_color", "#FF7A1A", "secondary_color", "#333333",
                        "iconv_detail", server.json("logo_url", "", "float_logo_url", "")),
                "jh_admob", server.json("rewarded_video_ad_unit_id", ""),
                "jh_icon_source", server.json("app_key", ""));
    }

    /**
     * The popups of the scene, each with status 3 once reported shown to this user; the bind popup
     * only while the account lacks an email or a phone.
     */
    private Object tipsList(JsonObject body) throws BackendServer.Refusal {
        Accounts.Account account = server.accounts.account(body);
        int sense = num(obj(body, "message"), "sense", 0);
        Set<Integer> shown = shownTips.getOrDefault(account.userId, new HashSet<>());
        JsonArray list = new JsonArray();
        for (JsonObject tip : tips) {
            if (num(tip, "sense", 0) != sense
                    || (num(tip, "type", 0) == 5 && account.email != null && account.tel != null)) {
                continue;
            }
            JsonObject copy = tip.deepCopy();
            if (shown.contains(num(tip, "id", 0))) {
                copy.addProperty("status", 3);
            }
            list.add(copy);
        }
        return list;
    }

    private Object tipReport(JsonObject body) throws BackendServer.Refusal {
        Accounts.Account account = server.accounts.account(body);
        int id = num(obj(body, "message"), "tips_message_id", 0);
        for (JsonObject tip : tips) {
            if (num(tip, "id", 0) == id) {
                shownTips.computeIfAbsent(account.userId, key -> new HashSet<>()).add(id);
                return null;
            }
        }
        throw new BackendServer.Refusal(NOT_FOUND, "no such popup");
    }

    /**
     * The float menu: personal center, customer service (the VIP desk for VIPs), the events page
     * and the forum, which opens in the browser with the login.
     */
    private Object navigation(JsonObject body) throws BackendServer.Refusal {
        Accounts.Account account = server.accounts.account(body);
        String desk = server.accounts.isVip(account) ? "vip_customer" : "customer";
        return Arrays.asList(
                server.json("id", "1", "type", 1, "user_center_item", server.json("item_identifier", "personal")),
                server.json("id", "2", "type", 1, "user_center_item", server.json("item_identifier", desk)),
                server.json("id", "3", "type", 2, "user_center_item", server.json("title", pages.get("events")[0],
                        "icon", "", "jump_link", pageUrl("events"))),
                server.json("id", "4", "type", 4, "user_center_item", server.json("title", "Forum", "icon", "",
                        "jump_link", pageUrl("forum"))));
    }

    private Object userCenter(JsonObject body) throws BackendServer.Refusal {
        server.accounts.account(body);
        if (!"personal".equals(str(obj(body, "other"), "type"))) {
            throw new BackendServer.Refusal(NOT_FOUND, "no such section");
        }
        List<JsonObject> items = new ArrayList<>();
        for (String mark : Arrays.asList("editPassword", "bindAccount", "rechargeCenter", "exchangeCenter",
                "termsConfiguration", "accountChange", "accountCancellation")) {
            items.add(server.json("item_mark", mark));
        }
        return items;
    }

    /** A task of an activity, done once per user, awards that user a new gift code. */
    private Object taskComplete(JsonObject body) throws BackendServer.Refusal {
        Accounts.Account account = server.accounts.account(body);
        JsonObject activity = obj(body, "game_activity");
        String activityId = required(activity, "game_activity_id");
        String taskId = required(activity, "task_id");
        String[] gift = tasks.getOrDefault(activityId, new HashMap<>()).get(taskId);
        if (gift == null) {
            throw new BackendServer.Refusal(NOT_FOUND, "no such task");
        }
        if (!doneTasks.add(account.userId + "/" + activityId + "/" + taskId)) {
            throw new BackendServer.Refusal(ALREADY_DONE, "task already done");
        }
        StringBuilder code = new StringBuilder();
        for (int i = 0; i < 10; i++) {
            code.append("ABCDEFGHJKLMNPQRSTUVWXYZ23456789".charAt(RANDOM.nextInt(32)));
        }
        giftCodes.computeIfAbsent(account.userId, key -> new ArrayList<>())
                .add(server.json("code", code.toString(), "name", gift[0], "memo", gift[1], "group_type", Integer.parseInt(gift[2])));
        return null;
    }

    /** The user's gift codes of the asked group types, a page at a time (page 1 first). */
    private Object redemption(JsonObject body) throws BackendServer.Refusal {
        Accounts.Account account = server.accounts.account(body);
        JsonObject redemption = obj(body, "redemption");
        Set<Integer> groups = new HashSet<>();
        if (redemption.has("group_types")) {
            for (JsonElement group : redemption.getAsJsonArray("group_types")) {
                groups.add(group.getAsInt());
            }
        }
        List<JsonObject> codes = new ArrayList<>();
        for (JsonObject code : giftCodes.getOrDefault(account.userId, new ArrayList<>())) {
            if (groups.isEmpty() || groups.contains(num(code, "group_type", 0))) {
                codes.add(code);
            }
        }
        int perPage = Math.max(1, num(redemption, "per_page", 20));
        int from = Math.max(0, num(redemption, "page", 1) - 1) * perPage;
        return server.json("total_page", (codes.size() + perPage - 1) / perPage,
                "exchange_code_list", codes.subList(Math.min(from, codes.size()), Math.min(from + perPage, codes.size())));
    }

    /** The text comes Base64 encoded (with line breaks). */
    private Object feedback(JsonObject body) throws BackendServer.Refusal {
        String text = required(obj(body, "feedback"), "description");
        feedback.add(new String(Base64.getMimeDecoder().decode(text), StandardCharsets.UTF_8));
        return null;
    }
}
