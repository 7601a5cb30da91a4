// Part of the stand-in for the SDK's backend (see BackendServer): accounts (email, phone, guest
// and third-party sign-in), verification codes, login tokens, third-party binds and the account
// history a device sends.
package com.velvonex.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static com.velvonex.backend.BackendServer.ACCOUNT_EXISTS;
import static com.velvonex.backend.BackendServer.ACCOUNT_NOT_FOUND;
import static com.velvonex.backend.BackendServer.BAD_PARAMETER;
import static com.velvonex.backend.BackendServer.NOT_FOUND;
import static com.velvonex.backend.BackendServer.NOT_LOGGED_IN;
import static com.velvonex.backend.BackendServer.THIRD_ACCOUNT_BOUND;
import static com.velvonex.backend.BackendServer.UNKNOWN_GAME;
import static com.velvonex.backend.BackendServer.WRONG_CODE;
import static com.velvonex.backend.BackendServer.WRONG_PASSWORD;
import static com.velvonex.backend.BackendServer.obj;
import static com.velvonex.backend.BackendServer.required;
import static com.velvonex.backend.BackendServer.str;

final class Accounts {
    /** A code is good for ten minutes, and only until a newer one is issued to the same address. */
    private static final long CODE_LIFETIME = 10 * 60 * 1000;
    private static final SecureRandom RANDOM = new SecureRandom();

    private final BackendServer server;
    private final List<Account> accounts = new ArrayList<>();
    private final Map<String, Account> tokens = new HashMap<>();
    private final Map<String, Code> codes = new HashMap<>();
    private final Map<String, String> histories = new HashMap<>();
    /** user id of each store refund recorded (BackendServer.recordRefund) */
    final List<String> refunds = new ArrayList<>();
    private int nextUserId = 100001;

    static final class Account {
        final String userId;
        String userName;
        String nickName;
        String email;
        String tel;
        String telCode;
        /** The password in the form the SDK sends it (an MD5), null for third-party accounts. */
        String password;
        int userType;
        /** 1 once the player chose a password; guests start with one the server made. */
        int setPassword;
        /** user_from of a third-party sign-in (google, facebook, ...) to its openid and nick name. */
        final Map<String, String[]> binds = new LinkedHashMap<>();

        Account(String userId) {
            this.userId = userId;
        }
    }

    private static final class Code {
        final String code;
        final long issuedAt = System.currentTimeMillis();
        boolean used;

        Code(String code) {
            this.code = code;
        }
    }

    Accounts(BackendServer server) {
        this.server = server;
    }

    void register(Map<String, BackendServer.Route> routes) {
        routes.put("account/login", this::login);
        routes.put("account/register", this::register);
        routes.put("account/guest/register", body -> guest(false));
        routes.put("account/guest/random", body -> guest(true));
        routes.put("account/code/email", body -> issueCode(body, "email"));
        routes.put("account/code/sms", body -> issueCode(body, "tel"));
        routes.put("account/email/bind", body -> bindAddress(body, "email"));
        routes.put("account/phone/bind", body -> bindAddress(body, "tel"));
        routes.put("account/third/bind", this::bindThird);
        routes.put("account/third/unbind", this::unbindThird);
        routes.put("account/email/reset-password", body -> resetPassword(body, "email"));
        routes.put("account/phone/reset-password", body -> resetPassword(body, "tel"));
        routes.put("account/password/set", this::setPassword);
        routes.put("account/history/get", this::getHistory);
        routes.put("account/history/save", this::saveHistory);
        routes.put("account/vip", body -> {
            Account account = account(body);
            return server.json("user_id", account.userId, "is_vip", isVip(account), "name", vipName(account));
        });
        // an account with a refund recorded is flagged
        routes.put("account/refund-check", body -> {
            Account account = account(body);
            return server.json("user_id", account.userId, "is_malicious_refunds_user", refunds.contains(account.userId));
        });
        routes.put("account/token", this::token);
        routes.put("account/delete", this::delete);
        routes.put("sdk/user-info", body -> userInfo(account(body)));
    }

    /** The account whose login token (access_token, or the session_id of a quick guest) the body's user carries. */
    Account account(JsonObject body) throws BackendServer.Refusal {
        Account account = accountOrNull(body);
        if (account == null) {
            throw new BackendServer.Refusal(NOT_LOGGED_IN, "please log in again");
        }
        return account;
    }

    Account accountOrNull(JsonObject body) {
        JsonObject user = obj(body, "user");
        Account account = tokens.get(String.valueOf(str(user, "access_token")));
        return account != null ? account : tokens.get(String.valueOf(str(user, "session_id")));
    }

    String lastCode(String address) {
        Code code = codes.get(address);
        return code == null ? null : code.code;
    }

    String history(String androidId) {
        return histories.get(androidId);
    }

    boolean isVip(Account account) {
        return server.payments.paidOrders(account.userId) > 0;
    }

    private String vipName(Account account) {
        return isVip(account) ? "VIP1" : "";
    }

    private Object login(JsonObject body) throws BackendServer.Refusal {
        JsonObject user = obj(body, "user");
        int userType = BackendServer.num(user, "user_type", 0);
        Account account;
        if (userType == 0 || userType == 1 || userType == 8) {
            String key = userType == 0 ? "email" : userType == 8 ? "tel" : "user_name";
            account = find(key, required(user, key));
            if (account == null) {
                throw new BackendServer.Refusal(ACCOUNT_NOT_FOUND, "account does not exist");
            }
            if (account.password == null || !account.password.equals(str(user, "password"))) {
                throw new BackendServer.Refusal(WRONG_PASSWORD, "wrong password");
            }
        } else {
            // third-party sign-in: the provider's id finds the account it is bound to, or makes one
            String from = required(user, "user_from");
            String openId = required(user, "openid");
            account = boundTo(from, openId);
            if (account == null) {
                account = create(userType);
                account.userName = str(user, "user_name") != null ? str(user, "user_name") : openId;
                account.nickName = str(user, "nick_name") != null ? str(user, "nick_name") : account.userName;
                account.binds.put(from, new String[]{openId, account.nickName});
            }
        }
        return server.json("user", session(account));
    }

    private Object register(JsonObject body) throws BackendServer.Refusal {
        JsonObject user = obj(body, "user");
        String way = "tel".equals(str(obj(body, "verify"), "way")) ? "tel" : "email";
        String address = required(user, way);
        String password = required(user, "password");
        if (find(way, address) != null) {
            throw new BackendServer.Refusal(ACCOUNT_EXISTS, "account already exists");
        }
        checkCode(body, address);
        Account account = create("tel".equals(way) ? 8 : 0);
        account.userName = address;
        account.nickName = address;
        account.password = password;
        account.setPassword = 1;
        if ("tel".equals(way)) {
            account.tel = address;
            account.telCode = str(user, "tel_code");
        } else {
            account.email = address;
        }
        return server.json("user_id", account.userId, "user_name", account.userName);
    }

    /**
     * A guest with a made-up name and password; the answer holds the password in clear, the server
     * keeps its MD5 (the form the SDK sends). A quick guest is logged in at once.
     */
    private Object guest(boolean logIn) {
        Account account = create(1);
        String password = randomText("abcdefghjkmnpqrstuvwxyz23456789", 8);
        account.userName = "guest" + account.userId;
        account.nickName = account.userName;
        account.password = BackendServer.md5(password);
        JsonObject user = logIn ? session(account) : userJson(account);
        user.addProperty("password", password);
        return server.json("user", user);
    }

    private Object issueCode(JsonObject body, String way) throws BackendServer.Refusal {
        String address = required(obj(body, "user"), way);
        String action = String.valueOf(str(obj(body, "verify"), "api_action"));
        Account owner = find(way, address);
        if ("register".equals(action) && owner != null) {
            throw new BackendServer.Refusal(ACCOUNT_EXISTS, "account already exists");
        }
        if (action.startsWith("forget") && owner == null) {
            throw new BackendServer.Refusal(ACCOUNT_NOT_FOUND, "account does not exist");
        }
        if (("bind".equals(action) || "giftEmail".equals(action)) && owner != null && owner != accountOrNull(body)) {
            throw new BackendServer.Refusal(ACCOUNT_EXISTS, address + " is bound to another account");
        }
        codes.put(address, new Code(randomText("0123456789", 6)));
        return null;
    }

    private Object bindAddress(JsonObject body, String way) throws BackendServer.Refusal {
        Account account = account(body);
        JsonObject user = obj(body, "user");
        String address = required(user, way);
        Account owner = find(way, address);
        if (owner != null && owner != account) {
            throw new BackendServer.Refusal(ACCOUNT_EXISTS, address + " is bound to another account");
        }
        checkCode(body, address);
        if ("tel".equals(way)) {
            account.tel = address;
            account.telCode = str(user, "tel_code");
        } else {
            account.email = address;
        }
        return null;
    }

    private Object bindThird(JsonObject body) throws BackendServer.Refusal {
        Account account = account(body);
        JsonObject user = obj(body, "user");
        String from = required(user, "user_from");
        String openId = required(user, "openid");
        Account owner = boundTo(from, openId);
        if (owner != null && owner != account) {
            throw new BackendServer.Refusal(THIRD_ACCOUNT_BOUND, "this " + from + " account is bound to another account");
        }
        account.binds.put(from, new String[]{openId, str(user, "nick_name")});
        return null;
    }

    private Object unbindThird(JsonObject body) throws BackendServer.Refusal {
        Account account = account(body);
        if (account.binds.remove(required(obj(body, "user"), "user_from")) == null) {
            throw new BackendServer.Refusal(NOT_FOUND, "not bound");
        }
        return null;
    }

    private Object resetPassword(JsonObject body, String way) throws BackendServer.Refusal {
        JsonObject user = obj(body, "user");
        String address = required(user, way);
        Account account = find(way, address);
        if (account == null) {
            throw new BackendServer.Refusal(ACCOUNT_NOT_FOUND, "account does not exist");
        }
        String password = required(user, "new_password");
        checkCode(body, address);
        account.password = password;
        account.setPassword = 1;
        return null;
    }

    /** The delete-account page's request: the account and its login tokens are gone. */
    private Object delete(JsonObject body) throws BackendServer.Refusal {
        Account account = account(body);
        accounts.remove(account);
        tokens.values().removeIf(held -> held == account);
        return null;
    }

    /** A password the player chose before is only changed with that password as old_password. */
    private Object setPassword(JsonObject body) throws BackendServer.Refusal {
        Account account = account(body);
        JsonObject user = obj(body, "user");
        String password = required(user, "new_password");
        if (account.setPassword == 1 && !account.password.equals(str(user, "old_password"))) {
            throw new BackendServer.Refusal(WRONG_PASSWORD, "wrong password");
        }
        account.password = password;
        account.setPassword = 1;
        return null;
    }

    private Object saveHistory(JsonObject body) throws BackendServer.Refusal {
        checkGame(body);
        String json = new String(Base64.getDecoder().decode(required(body, "data")), StandardCharsets.UTF_8);
        if (!JsonParser.parseString(json).isJsonArray()) {
            throw new BackendServer.Refusal(BAD_PARAMETER, "data is no account list");
        }
        histories.put(required(body, "android_id"), json);
        return null;
    }

    private Object getHistory(JsonObject body) throws BackendServer.Refusal {
        checkGame(body);
        String json = histories.get(required(body, "android_id"));
        return json == null ? new JsonObject()
                : server.json("data", Base64.getEncoder().encodeToString(json.getBytes(StandardCharsets.UTF_8)));
    }

    /** The second check of a game's server: the authorize code is a login token of this game. */
    private Object token(JsonObject body) throws BackendServer.Refusal {
        if (!server.appId.equals(str(body, "jh_app_id"))) {
            throw new BackendServer.Refusal(UNKNOWN_GAME, "unknown game");
        }
        Account account = tokens.get(required(body, "authorize_code"));
        if (account == null) {
            throw new BackendServer.Refusal(NOT_LOGGED_IN, "unknown authorize code");
        }
        return server.json("user_id", account.userId, "user_name", account.userName);
    }

    private void checkGame(JsonObject body) throws BackendServer.Refusal {
        if (!server.appId.equals(str(body, "game_id"))) {
            throw new BackendServer.Refusal(UNKNOWN_GAME, "unknown game");
        }
    }

    private JsonObject userInfo(Account account) {
        JsonObject info = userJson(account);
        JsonArray opens = new JsonArray();
        for (Map.Entry<String, String[]> bind : account.binds.entrySet()) {
            opens.add(server.json("user_from", bind.getKey(), "nick_name", bind.getValue()[1]));
        }
        info.add("user_opens", opens);
        info.addProperty("name", vipName(account));
        return info;
    }

    private void checkCode(JsonObject body, String address) throws BackendServer.Refusal {
        Code code = codes.get(address);
        if (code == null || code.used || System.currentTimeMillis() - code.issuedAt > CODE_LIFETIME
                || !code.code.equals(str(obj(body, "verify"), "code"))) {
            throw new BackendServer.Refusal(WRONG_CODE, "wrong or expired verification code");
        }
        code.used = true;
    }

    /** New login tokens for the account: access_token for the game, session_id for the SDK. */
    private JsonObject session(Account account) {
        JsonObject user = userJson(account);
        String accessToken = randomText("0123456789abcdef", 32);
        String sessionId = randomText("0123456789abcdef", 24);
        tokens.put(accessToken, account);
        tokens.put(sessionId, account);
        user.addProperty("access_token", accessToken);
        user.addProperty("session_id", sessionId);
        return user;
    }

    private JsonObject userJson(Account account) {
        return server.json("user_id", account.userId, "user_name", account.userName, "nick_name", account.nickName,
                "email", account.email, "tel", account.tel, "tel_code", account.telCode, "user_type", account.userType,
                "set_password", account.setPassword, "is_vip", isVip(account));
    }

    private Account create(int userType) {
        Account account = new Account(String.valueOf(nextUserId++));
        account.userType = userType;
        accounts.add(account);
        return account;
    }

    private Account find(String key, String value) {
        for (Account account : accounts) {
            String held = "email".equals(key) ? account.email : "tel".equals(key) ? account.tel : account.userName;
            if (value.equals(held)) {
                return account;
            }
        }
        return null;
    }

    private Account boundTo(String from, String openId) {
        for (Account account : accounts) {
            String[] bind = account.binds.get(from);
            if (bind != null && bind[0].equals(openId)) {
                return account;
            }
        }
        return null;
    }

    private static String randomText(String alphabet, int length) {
        StringBuilder text = new StringBuilder();
        for (int i = 0; i < length; i++) {
            text.append(alphabet.charAt(RANDOM.nextInt(alphabet.length())));
        }
        return text.toString();
    }
}
