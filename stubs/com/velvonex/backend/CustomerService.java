// Part of the stand-in for the SDK's backend (see BackendServer): the customer-service desk. It
// keeps each player's messages, answers each one with an acknowledgement that stays unread until
// the player opens the desk, and hands out signed upload URLs on itself for attachments.
package com.velvonex.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import static com.velvonex.backend.BackendServer.BAD_PARAMETER;
import static com.velvonex.backend.BackendServer.NOT_FOUND;
import static com.velvonex.backend.BackendServer.num;
import static com.velvonex.backend.BackendServer.obj;
import static com.velvonex.backend.BackendServer.str;

final class CustomerService {
    private final BackendServer server;
    private final Map<String, List<JsonObject>> messages = new HashMap<>();
    private final Map<String, Integer> unread = new HashMap<>();
    private final Map<String, Upload> uploads = new HashMap<>();
    private long lastTime;

    private static final class Upload {
        final String userId;
        final String token = UUID.randomUUID().toString();
        final String contentType;
        byte[] bytes;

        Upload(String userId, String contentType) {
            this.userId = userId;
            this.contentType = contentType;
        }
    }

    CustomerService(BackendServer server) {
        this.server = server;
    }

    void register(Map<String, BackendServer.Route> routes) {
        routes.put("customer/messages", this::page);
        routes.put("customer/send", this::send);
        routes.put("customer/status", body -> server.json("is_new_msg",
                unread.getOrDefault(server.accounts.account(body).userId, 0) > 0));
        routes.put("customer/status/reset", body -> {
            unread.remove(server.accounts.account(body).userId);
            return null;
        });
        routes.put("customer/feedback-record", body -> server.content.record(body, "feedback_record", new JsonObject()));
        routes.put("customer/file-signatures", this::signatures);
    }

    List<JsonObject> messagesOf(String userId) {
        return messages.getOrDefault(userId, new ArrayList<>());
    }

    /** PUT files/{id}?token= stores an attachment's bytes; GET files/{id} gives them back. */
    void file(HttpExchange exchange, String id, byte[] request) throws IOException {
        Upload upload = uploads.get(id);
        String query = exchange.getRequestURI().getQuery();
        if (upload != null && "PUT".equals(exchange.getRequestMethod())) {
            boolean signed = ("token=" + upload.token).equals(query);
            if (signed) {
                upload.bytes = request;
            }
            BackendServer.send(exchange, signed ? 200 : 403, "text/plain", new byte[0]);
        } else if (upload != null && upload.bytes != null && "GET".equals(exchange.getRequestMethod())) {
            BackendServer.send(exchange, 200, upload.contentType, upload.bytes);
        } else {
            BackendServer.send(exchange, 404, "text/plain", new byte[0]);
        }
    }

    /** Page 1 holds the newest per_page messages, page 2 the ones before, and so on. */
    private Object page(JsonObject body) throws BackendServer.Refusal {
        List<JsonObject> all = messagesOf(server.accounts.account(body).userId);
        JsonObject message = obj(body, "message");
        int perPage = Math.max(1, num(message, "per_page", 4));
        int to = all.size() - Math.max(0, num(message, "page", 1) - 1) * perPage;
        return server.json("items", all.subList(Math.max(0, to - perPage), Math.max(0, to)),
                "total_page", (all.size() + perPage - 1) / perPage);
    }

    private Object send(JsonObject body) throws BackendServer.Refusal {
        Accounts.Account account = server.accounts.account(body);
        JsonObject message = obj(body, "message");
        String text = str(message, "text");
        JsonArray attachments = new JsonArray();
        if (message.has("attachments")) {
            for (JsonElement element : message.getAsJsonArray("attachments")) {
                String url = String.valueOf(str(element.getAsJsonObject(), "url"));
                Upload upload = uploads.get(url.substring(url.lastIndexOf('/') + 1));
                if (!url.startsWith(server.baseUrl() + "files/") || upload == null || upload.bytes == null
                        || !upload.userId.equals(account.userId)) {
                    throw new BackendServer.Refusal(NOT_FOUND, "attachment not uploaded");
                }
                attachments.add(server.json("file_name", str(element.getAsJsonObject(), "file_name"),
                        "content_type", upload.contentType, "url", url));
            }
        }
        if (text == null && attachments.size() == 0) {
            throw new BackendServer.Refusal(BAD_PARAMETER, "empty message");
        }
        JsonObject sent = server.json("text", text, "from_type", 1, "create_time", now(), "attachments", attachments);
        List<JsonObject> list = messages.computeIfAbsent(account.userId, key -> new ArrayList<>());
        list.add(sent);
        list.add(server.json("text", "We have your message" + (attachments.size() > 0 ? " and " + attachments.size()
                + " attachment(s)" : "") + " and will answer soon.", "from_type", 2, "create_time", now()));
        unread.merge(account.userId, 1, Integer::sum);
        return sent;
    }

    /** Each attachment comes back as sent, plus a signed upload URL and its download URL. */
    private Object signatures(JsonObject body) throws BackendServer.Refusal {
        Accounts.Account account = server.accounts.account(body);
        JsonObject message = obj(body, "message");
        if (!message.has("attachments") || message.getAsJsonArray("attachments").size() == 0) {
            throw new BackendServer.Refusal(BAD_PARAMETER, "no attachments");
        }
        JsonArray signed = new JsonArray();
        for (JsonElement element : message.getAsJsonArray("attachments")) {
            JsonObject attachment = element.getAsJsonObject().deepCopy();
            String id = UUID.randomUUID().toString();
            Upload upload = new Upload(account.userId, String.valueOf(str(attachment, "content_type")));
            uploads.put(id, upload);
            attachment.addProperty("upload_url", server.baseUrl() + "files/" + id + "?token=" + upload.token);
            attachment.addProperty("download_url", server.baseUrl() + "files/" + id);
            signed.add(attachment);
        }
        return server.json("attachments", signed);
    }

    /** Seconds, each message later than the one before. */
    private long now() {
        lastTime = Math.max(System.currentTimeMillis() / 1000, lastTime + 1);
        return lastTime;
    }
}
