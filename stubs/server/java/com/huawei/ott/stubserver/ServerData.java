package com.huawei.ott.stubserver;

import com.fasterxml.jackson.databind.JsonNode;
import com.huawei.ott.stubserver.StubServer.Call;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.JsonNodeFactory;
import com.fasterxml.jackson.databind.node.ObjectNode;

import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stand-in for the video platform's backend, which can't be had here: the data of the stand-in
 * server. Loaded from the seed file; programmes are generated from each channel's pattern for a few
 * days around the current date; subscriber state (devices, default profile, purchases, data
 * versions) changes as clients call.
 */
final class ServerData {

    /** keys of the personal data versions that HeartBit reports */
    static final String[] VERSION_KEYS = {"REMINDER", "CHANNEL", "CPVR", "NPVR", "BOOKMARK", "FAVORITE", "LOCK"};

    private static final long MINUTE = 60L * 1000L;

    private static final long DAY = 24L * 60L * MINUTE;

    final JsonNode seed;

    final Map<String, ObjectNode> subscribers = new LinkedHashMap<String, ObjectNode>();

    final Map<String, ObjectNode> channels = new LinkedHashMap<String, ObjectNode>();

    /** programmes of each channel, ordered by start; startTime/endTime are epoch ms */
    final Map<String, List<ObjectNode>> programmes = new LinkedHashMap<String, List<ObjectNode>>();

    final Map<String, ObjectNode> vodCategories = new LinkedHashMap<String, ObjectNode>();

    final Map<String, ObjectNode> vods = new LinkedHashMap<String, ObjectNode>();

    final Map<String, ObjectNode> products = new LinkedHashMap<String, ObjectNode>();

    private final Set<String> paid = Collections.synchronizedSet(new HashSet<String>());

    private final Map<String, Map<String, Integer>> versions = new ConcurrentHashMap<String, Map<String, Integer>>();

    /** encrypt tokens handed out by Login and not yet used by a successful Authenticate */
    private final Set<String> tokens = Collections.synchronizedSet(new HashSet<String>());

    private ServerData(JsonNode seed) {
        this.seed = seed;
    }

    static ServerData load(InputStream in) throws IOException {
        if (in == null) {
            throw new IOException("seed file " + StubServer.SEED + " is not on the class path");
        }
        try {
            ServerData data = new ServerData(StubServer.MAPPER.readTree(in));
            long now = System.currentTimeMillis();
            data.index(now);
            data.makeProgrammes(now);
            return data;
        } finally {
            in.close();
        }
    }

    private void index(long now) {
        for (JsonNode node : seed.path("subscribers")) {
            subscribers.put(node.path("id").asText(), (ObjectNode) node);
            for (JsonNode profile : node.path("profiles")) {
                for (JsonNode entry : profile.path("history")) {
                    ((ObjectNode) entry).put("updateTime", now - entry.path("daysAgo").asLong() * DAY);
                }
            }
            Map<String, Integer> version = new LinkedHashMap<String, Integer>();
            for (String key : VERSION_KEYS) {
                version.put(key, 1);
            }
            versions.put(node.path("id").asText(), version);
        }
        for (JsonNode node : seed.path("channels")) {
            channels.put(node.path("ID").asText(), (ObjectNode) node);
        }
        for (JsonNode node : seed.path("vodCategories")) {
            vodCategories.put(node.path("ID").asText(), (ObjectNode) node);
        }
        for (JsonNode node : seed.path("vods")) {
            vods.put(node.path("ID").asText(), (ObjectNode) node);
        }
        for (JsonNode node : seed.path("products")) {
            products.put(node.path("ID").asText(), (ObjectNode) node);
        }
    }

    void addChannels(int count, long now) {
        ObjectNode first = channels.values().iterator().next();
        int number = channels.size();
        for (int i = 1; i <= count; i++) {
            ObjectNode channel = first.deepCopy();
            channel.put("ID", "ch_more" + i);
            channel.put("name", "More " + i);
            channel.put("number", number + i);
            channel.put("mediaID", "ch_more" + i + "_m1");
            channels.put("ch_more" + i, channel);
        }
        makeProgrammes(now);
    }

    /**
     * Fills each channel's days from "before" days ago to "after" days ahead, repeating the
     * channel's programme pattern from each local midnight.
     */
    private void makeProgrammes(long now) {
        SimpleDateFormat day = new SimpleDateFormat("yyyyMMdd", Locale.US);
        long today = dayStart(now);
        int before = seed.path("programmeDays").path("before").asInt(1);
        int after = seed.path("programmeDays").path("after").asInt(1);
        for (ObjectNode channel : channels.values()) {
            List<ObjectNode> list = new ArrayList<ObjectNode>();
            JsonNode pattern = channel.path("programmes");
            for (int d = -before; d <= after && pattern.size() > 0; d++) {
                long start = dayStart(today + d * DAY + DAY / 2);
                long end = dayStart(start + DAY + DAY / 2);
                String date = day.format(start);
                for (int i = 0; start < end; i++) {
                    JsonNode slot = pattern.get(i % pattern.size());
                    ObjectNode programme = JsonNodeFactory.instance.objectNode();
                    programme.put("ID", channel.path("ID").asText() + "_" + date + "_" + i);
                    programme.put("name", slot.path("name").asText());
                    programme.put("channelId", channel.path("ID").asText());
                    programme.put("startTime", start);
                    start = Math.min(end, start + slot.path("minutes").asLong(60) * MINUTE);
                    programme.put("endTime", start);
                    programme.put("introduce", slot.path("name").asText() + " on " + channel.path("name").asText());
                    programme.put("ratingId", slot.path("ratingId").asInt());
                    list.add(programme);
                }
            }
            programmes.put(channel.path("ID").asText(), list);
        }
    }

    /**
     * @return local midnight of the day holding the time
     */
    static long dayStart(long time) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(time);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTimeInMillis();
    }

    /**
     * @return the subscriber by id or, for a profile login, by a profile's login name; null if none
     */
    ObjectNode findSubscriber(String userId, boolean byProfileLogin) {
        if (userId == null) {
            return null;
        }
        if (!byProfileLogin) {
            return subscribers.get(userId);
        }
        for (ObjectNode subscriber : subscribers.values()) {
            if (findProfileByLogin(subscriber, userId) != null) {
                return subscriber;
            }
        }
        return null;
    }

    ObjectNode findProfileByLogin(ObjectNode subscriber, String loginName) {
        for (JsonNode profile : subscriber.path("profiles")) {
            if (loginName.equals(profile.path("loginName").asText())) {
                return (ObjectNode) profile;
            }
        }
        return null;
    }

    ObjectNode findProfile(ObjectNode subscriber, String profileId) {
        for (JsonNode profile : subscriber.path("profiles")) {
            if (profile.path("ID").asText().equals(profileId)) {
                return (ObjectNode) profile;
            }
        }
        return null;
    }

    /**
     * @return the first admin profile (profileType 0)
     */
    ObjectNode adminProfile(ObjectNode subscriber) {
        for (JsonNode profile : subscriber.path("profiles")) {
            if (profile.path("profileType").asInt(-1) == 0) {
                return (ObjectNode) profile;
            }
        }
        return null;
    }

    ObjectNode findDevice(ObjectNode subscriber, String deviceId) {
        for (JsonNode device : subscriber.path("devices")) {
            if (device.path("deviceId").asText().equals(deviceId)) {
                return (ObjectNode) device;
            }
        }
        return null;
    }

    /**
     * Binds a device to the subscriber.
     *
     * @return the device, or null when the device limit is reached
     */
    synchronized ObjectNode bindDevice(ObjectNode subscriber, String deviceId, String deviceName, String terminalType) {
        ObjectNode device = findDevice(subscriber, deviceId);
        if (device != null) {
            return device;
        }
        ArrayNode devices = (ArrayNode) subscriber.path("devices");
        if (devices.size() >= subscriber.path("deviceLimit").asInt()) {
            return null;
        }
        device = devices.addObject();
        device.put("deviceId", deviceId);
        device.put("deviceName", deviceName == null ? deviceId : deviceName);
        device.put("terminalType", terminalType);
        return device;
    }

    /**
     * Replaces a bound device by another one.
     *
     * @return false when the old device is not bound to the subscriber
     */
    synchronized boolean replaceDevice(ObjectNode subscriber, String oldDeviceId, String newDeviceId) {
        ObjectNode device = findDevice(subscriber, oldDeviceId);
        if (device == null || newDeviceId == null || newDeviceId.isEmpty()
                || findDevice(subscriber, newDeviceId) != null) {
            return false;
        }
        // The name and terminal type are those the new device reports at its next Authenticate.
        device.put("deviceId", newDeviceId);
        device.put("deviceName", newDeviceId);
        return true;
    }

    void markPaid(String subscriberId, String productId) {
        paid.add(subscriberId + "|" + productId);
        paidTimes.put(subscriberId + "|" + productId, System.currentTimeMillis());
        bump(subscriberId, "CHANNEL");
    }

    /**
     * @return true when the content needs no product, or the subscriber bought its product
     */
    boolean isSubscribed(String subscriberId, JsonNode content) {
        String productId = content.path("productId").asText("");
        return productId.isEmpty() || (subscriberId != null && paid.contains(subscriberId + "|" + productId));
    }

    /**
     * @return the data versions of the subscriber (keys of VERSION_KEYS)
     */
    Map<String, Integer> versions(String subscriberId) {
        Map<String, Integer> version = versions.get(subscriberId);
        return version == null ? Collections.<String, Integer>emptyMap() : version;
    }

    /**
     * Raises a data version of the subscriber, so its next HeartBit reports the change.
     */
    void bump(String subscriberId, String key) {
        Map<String, Integer> version = versions.get(subscriberId);
        if (version != null) {
            synchronized (version) {
                version.put(key, version.get(key) + 1);
            }
        }
    }

    void addToken(String token) {
        tokens.add(token);
    }

    boolean hasToken(String token) {
        return tokens.contains(token);
    }

    void useToken(String token) {
        tokens.remove(token);
    }

    /**
     * @return the VOD categories whose parent is the id ("" or null: the root)
     */
    List<ObjectNode> childCategories(String parentId) {
        String parent = parentId == null ? "" : parentId;
        List<ObjectNode> list = new ArrayList<ObjectNode>();
        for (ObjectNode category : vodCategories.values()) {
            if (parent.equals(category.path("parent").asText(""))) {
                list.add(category);
            }
        }
        return list;
    }

    /**
     * @return the VODs filed in the category or, when deep, in any category below it
     */
    List<ObjectNode> vodsIn(String categoryId, boolean deep) {
        Set<String> ids = new HashSet<String>();
        ids.add(categoryId);
        if (deep) {
            for (int size = 0; size != ids.size();) {
                size = ids.size();
                for (ObjectNode category : vodCategories.values()) {
                    if (ids.contains(category.path("parent").asText(""))) {
                        ids.add(category.path("ID").asText());
                    }
                }
            }
        }
        List<ObjectNode> list = new ArrayList<ObjectNode>();
        for (ObjectNode vod : vods.values()) {
            for (JsonNode category : vod.path("categories")) {
                if (ids.contains(category.asText())) {
                    list.add(vod);
                    break;
                }
            }
        }
        return list;
    }

    /** when each subscriber|product pair was bought, epoch ms */
    private final Map<String, Long> paidTimes = new ConcurrentHashMap<String, Long>();

    /**
     * @return the products the subscriber bought, product id to the time of purchase
     */
    Map<String, Long> purchases(String subscriberId) {
        Map<String, Long> list = new LinkedHashMap<String, Long>();
        for (Map.Entry<String, Long> entry : paidTimes.entrySet()) {
            if (entry.getKey().startsWith(subscriberId + "|")) {
                list.put(entry.getKey().substring(subscriberId.length() + 1), entry.getValue());
            }
        }
        return list;
    }

    /** the error reports clients sent with QueryErrorCode: "interface code" */
    final List<String> errorReports = Collections.synchronizedList(new ArrayList<String>());

    /**
     * @return the subscriber of the call's session, null for a guest
     */
    ObjectNode subscriber(Call call) {
        return call.session.guest ? null : subscribers.get(call.session.subscriberId);
    }

    /**
     * @return the current profile of the session, the admin profile while none was chosen, null
     *         for a guest
     */
    ObjectNode profile(Call call) {
        ObjectNode subscriber = subscriber(call);
        if (subscriber == null) {
            return null;
        }
        ObjectNode profile = findProfile(subscriber, call.session.profileId);
        return profile != null ? profile : adminProfile(subscriber);
    }
}
