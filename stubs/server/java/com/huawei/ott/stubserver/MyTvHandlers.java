/*
 * Answers the My TV requests by reading and changing the subscriber and profile JSON nodes of
 * ServerData, with register binding each request name to its handler. The bookmark and profile
 * handlers answer StubServer.ok() or a BAD_ARGUMENT result. They change nodes only inside a
 * synchronized block on the profile or subscriber node they edit. Purchase queries read the
 * session's purchase map, use an empty list for a guest, and page their results with
 * CatalogHandlers.pageAnswer. A sent PIN is kept only when it decrypts with the subscriber's
 * password into at least three $-separated parts, where the first part is not empty and the third
 * equals the session token.
 */
package com.huawei.ott.stubserver;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.huawei.ott.sdk.ottutil.java.DESUtil;
import com.huawei.ott.stubserver.StubServer.Call;
import com.huawei.ott.stubserver.StubServer.ClientSession;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Stand-in for the video platform's backend, which can't be had here: the My TV interfaces of the
 * stand-in server (history bookmarks, purchases, profile management), computed from
 * the subscriber and profile nodes of the data.
 */
final class MyTvHandlers {

    private static final long HOUR = 60L * 60L * 1000L;

    private final StubServer server;

    private final ServerData data;

    MyTvHandlers(StubServer server, ServerData data) {
        this.server = server;
        this.data = data;
    }

    void register() {
        server.register("DeleteBookmark", this::deleteBookmark, false);
        server.register("QueryPurchasedHistory", this::queryPurchasedHistory, false);
        server.register("QueryPurchasedContent", this::queryPurchasedContent, false);
        server.register("AddProfile", this::addProfile, false);
        server.register("ModifyProfile", this::modifyProfile, false);
        server.register("DelProfile", this::delProfile, false);
        server.register("SetDefaultProfile", this::setDefaultProfile, false);
    }

    /**
     * Drops the listed VODs (type "0", comma-separated ids) from the profile's history, or all of
     * it when neither type nor id is given.
     */
    private ObjectNode deleteBookmark(Call call) {
        ObjectNode profile = data.profile(call);
        if (profile == null) {
            return StubServer.result(AccountHandlers.BAD_ARGUMENT);
        }
        boolean all = call.get("type") == null && call.get("id") == null;
        List<String> ids = Arrays.asList(String.valueOf(call.get("id")).split(","));
        synchronized (profile) {
            for (Iterator<JsonNode> it = profile.withArray("history").elements(); it.hasNext();) {
                String vod = it.next().path("vod").asText();
                if (all || ids.contains(vod)) {
                    it.remove();
                }
            }
        }
        data.bump(call.session.subscriberId, "BOOKMARK");
        return StubServer.ok();
    }

    /**
     * The products bought in the period (yyyyMM): singles (type 2, time-based products, listed by
     * the content they rent) or packages (type 4), paged.
     */
    private ObjectNode queryPurchasedHistory(Call call) {
        SimpleDateFormat month = new SimpleDateFormat("yyyyMM", Locale.US);
        boolean single = call.getInt("type", 2) == 2;
        List<ObjectNode> list = new ArrayList<ObjectNode>();
        for (Map.Entry<String, Long> purchase : purchases(call)) {
            ObjectNode product = data.products.get(purchase.getKey());
            if (product == null || (product.path("type").asInt() == 1) != single
                    || !month.format(purchase.getValue()).equals(call.get("period"))) {
                continue;
            }
            long end = purchase.getValue() + (single ? product.path("rentPeriod").asLong() * HOUR
                    : product.path("periodLength").asLong() * 24L * HOUR);
            JsonNode content = single ? contentOf(purchase.getKey()) : null;
            ObjectNode node = StubServer.MAPPER.createObjectNode();
            node.put("ID", content == null ? product.path("ID").asText() : content.path("ID").asText());
            node.put("name", content == null ? product.path("name").asText() : content.path("name").asText());
            node.put("picture", server.pictureURL(node.path("ID").asText() + ".jpg"));
            node.put("introduce", product.path("introduce").asText());
            node.put("endTime", String.valueOf(end));
            list.add(node);
        }
        return CatalogHandlers.pageAnswer(list, call);
    }

    /**
     * The contents the subscriber's bought products give, paged.
     */
    private ObjectNode queryPurchasedContent(Call call) {
        List<ObjectNode> list = new ArrayList<ObjectNode>();
        for (Map.Entry<String, Long> purchase : purchases(call)) {
            List<ObjectNode> contents = new ArrayList<ObjectNode>(data.vods.values());
            contents.addAll(data.channels.values());
            for (ObjectNode content : contents) {
                if (purchase.getKey().equals(content.path("productId").asText())) {
                    ObjectNode node = StubServer.MAPPER.createObjectNode();
                    node.put("ID", content.path("ID").asText());
                    node.put("name", content.path("name").asText());
                    list.add(node);
                }
            }
        }
        return CatalogHandlers.pageAnswer(list, call);
    }

    /**
     * Adds a profile to the subscriber with the PIN the client encrypted (DESUtil.getPassword).
     */
    private ObjectNode addProfile(Call call) {
        ObjectNode subscriber = data.subscriber(call);
        String id = call.get("identityid");
        String name = call.get("name");
        String pin = pin(call, subscriber);
        if (subscriber == null || id == null || id.isEmpty() || name == null || name.isEmpty() || pin == null) {
            return StubServer.result(AccountHandlers.BAD_ARGUMENT);
        }
        synchronized (subscriber) {
            if (data.findProfile(subscriber, id) != null) {
                return StubServer.result(AccountHandlers.BAD_ARGUMENT);
            }
            ObjectNode profile = subscriber.withArray("profiles").addObject();
            profile.put("ID", id);
            profile.put("name", name);
            profile.put("profileType", 1);
            profile.put("pin", pin);
            profile.put("loginName", call.get("loginName") == null ? "" : call.get("loginName"));
            profile.put("avatar", call.get("logourl") == null ? "" : call.get("logourl"));
            profile.put("quota", call.get("quota") == null ? "-1" : call.get("quota"));
            profile.put("ratingId", call.get("levels") == null ? "" : call.get("levels"));
            profile.put("lang", call.getInt("lang", 1));
            profile.putArray("history");
            profile.putArray("favoriteChannels");
        }
        return StubServer.ok();
    }

    /**
     * Changes the fields the request holds; "password" is the new PIN.
     */
    private ObjectNode modifyProfile(Call call) {
        ObjectNode subscriber = data.subscriber(call);
        ObjectNode profile = subscriber == null ? null : data.findProfile(subscriber, call.get("ID"));
        String pin = call.get("password") == null ? null : pin(call, subscriber);
        if (profile == null || "".equals(call.get("name")) || (call.get("password") != null && pin == null)) {
            return StubServer.result(AccountHandlers.BAD_ARGUMENT);
        }
        synchronized (subscriber) {
            copy(call, "name", profile, "name");
            copy(call, "loginName", profile, "loginName");
            copy(call, "avatar", profile, "avatar");
            copy(call, "ratingID", profile, "ratingId");
            copy(call, "quota", profile, "quota");
            if (pin != null) {
                profile.put("pin", pin);
            }
            if (call.get("lang") != null) {
                profile.put("lang", call.getInt("lang", profile.path("lang").asInt()));
            }
            if ("1".equals(call.get("asDefaultProfile"))) {
                subscriber.put("defaultProfileId", profile.path("ID").asText());
            } else if ("0".equals(call.get("asDefaultProfile"))
                    && profile.path("ID").asText().equals(subscriber.path("defaultProfileId").asText())) {
                subscriber.put("defaultProfileId", "");
            }
        }
        return StubServer.ok();
    }

    /**
     * Deletes a profile other than the admin one.
     */
    private ObjectNode delProfile(Call call) {
        ObjectNode subscriber = data.subscriber(call);
        ObjectNode profile = subscriber == null ? null : data.findProfile(subscriber, call.get("id"));
        if (profile == null || profile.path("profileType").asInt() == 0) {
            return StubServer.result(AccountHandlers.BAD_ARGUMENT);
        }
        synchronized (subscriber) {
            for (Iterator<JsonNode> it = subscriber.withArray("profiles").elements(); it.hasNext();) {
                if (it.next() == profile) {
                    it.remove();
                }
            }
            if (profile.path("ID").asText().equals(subscriber.path("defaultProfileId").asText())) {
                subscriber.put("defaultProfileId", "");
            }
        }
        return StubServer.ok();
    }

    private ObjectNode setDefaultProfile(Call call) {
        ObjectNode subscriber = data.subscriber(call);
        ObjectNode profile = subscriber == null ? null : data.findProfile(subscriber, call.get("useridentityid"));
        if (profile == null) {
            return StubServer.result(AccountHandlers.BAD_ARGUMENT);
        }
        synchronized (subscriber) {
            subscriber.put("defaultProfileId", profile.path("ID").asText());
        }
        return StubServer.ok();
    }

    /**
     * @return the plain PIN of the call's "password", which the client encrypted as
     *         DESUtil.getPassword does with the session's token; null when it does not decrypt so
     */
    private String pin(Call call, ObjectNode subscriber) {
        String password = call.get("password");
        if (subscriber == null || password == null || password.isEmpty()) {
            return null;
        }
        String plain;
        try {
            plain = DESUtil.getDecrypt(password, subscriber.path("password").asText());
        } catch (Throwable e) {
            // DESUtil logs a failed decryption through DebugLog, which needs the Android runtime.
            plain = "";
        }
        String[] parts = plain.split("\\$", -1);
        return parts.length >= 3 && parts[2].equals(call.session.token) && !parts[0].isEmpty() ? parts[0] : null;
    }

    private static void copy(Call call, String key, ObjectNode profile, String field) {
        if (call.get(key) != null && !call.get(key).isEmpty()) {
            profile.put(field, call.get(key));
        }
    }

    private List<Map.Entry<String, Long>> purchases(Call call) {
        ClientSession session = call.session;
        return session.guest ? new ArrayList<Map.Entry<String, Long>>()
                : new ArrayList<Map.Entry<String, Long>>(data.purchases(session.subscriberId).entrySet());
    }

    /**
     * @return the first VOD or channel the product gives, or null
     */
    private JsonNode contentOf(String productId) {
        List<ObjectNode> contents = new ArrayList<ObjectNode>(data.vods.values());
        contents.addAll(data.channels.values());
        for (ObjectNode content : contents) {
            if (productId.equals(content.path("productId").asText())) {
                return content;
            }
        }
        return null;
    }

}
