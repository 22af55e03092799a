/*
 * Answers the play calls from ServerData. register() wires the handlers and at once serves a
 * description for each VOD media file, each episode's first file, each channel and each ad video,
 * so those URLs resolve before any check is made. Each check finds its content, then shares
 * check() for the subscription, control and product fields, and historyEntry() with bookmark() for
 * the resume point saved by AddBookmark. describe() is synchronized and records names in the media
 * set, so each description is registered once; repeat calls only return the name. A description
 * lists 800000 and 1500000 bps, plus 3000000 when definition is 1, and takes its audio and
 * subtitle tracks from the seed languages when it is requested. A programme's or recording's
 * duration is its span in ms divided by 1000, so a 5400000 ms recording lasts 5400 s.
 */
package com.huawei.ott.stubserver;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.huawei.ott.sdk.ottutil.java.DESUtil;
import com.huawei.ott.stubserver.StubServer.Call;
import com.huawei.ott.stubserver.StubServer.ClientSession;

import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

/**
 * Stand-in for the video platform's backend, which can't be had here: the play interfaces of the
 * stand-in server, answered from its data. The play-right checks (CheckVOD, CheckChannel,
 * CheckTVOD, CheckPVR) tell whether the profile may play the content: free content and content
 * whose product the subscriber bought are subscribed, others come back with their products; a
 * channel the profile locked, or content rated above the profile's level, is controlled (its PIN
 * is then checked by CheckPassword). SubscribeAndPlay asks billing, which answers unpaid unless a
 * test marked the product paid. AddBookmark keeps the profile's bookmarks in its history.
 * <p/>
 * The play URLs name a stream description on this server (/EPG/media/NAME.json): the duration in
 * seconds (0 for live), the bitrates, audio and subtitle tracks, which the engine stand-in opens.
 */
final class PlayHandlers {

    /** the content does not exist */
    static final String NO_CONTENT = "85983252";

    /** billing refused the payment */
    static final String UNPAID = "85983527";

    private final StubServer server;

    private final ServerData data;

    /** the stream descriptions served so far */
    private final Set<String> media = new HashSet<String>();

    PlayHandlers(StubServer server, ServerData data) {
        this.server = server;
        this.data = data;
    }

    void register() {
        server.register("CheckVOD", this::checkVOD, false);
        server.register("CheckChannel", this::checkChannel, false);
        server.register("CheckTVOD", this::checkTVOD, false);
        server.register("CheckPVR", this::checkPVR, false);
        server.register("CheckPassword", this::checkPassword, false);
        server.register("SubscribeAndPlay", this::subscribeAndPlay, false);
        server.register("AddBookmark", this::addBookmark, false);
        server.register("PlayRecord", this::playRecord, false);
        server.register("GetUrlFromContentCode", this::getUrlFromContentCode, false);
        for (ObjectNode vod : data.vods.values()) {
            for (JsonNode media : vod.path("mediaFiles")) {
                vodMedia(media);
            }
            for (JsonNode episode : vod.path("episodes")) {
                vodMedia(episode.path("mediaFiles").path(0));
            }
        }
        for (ObjectNode channel : data.channels.values()) {
            liveMedia(channel);
        }
        for (JsonNode ad : data.seed.path("advVideos")) {
            vodMedia(ad);
        }
    }

    /**
     * Checks a VOD, an episode (id, with its series as seriesId) or, with playType 5, a clip,
     * which is free.
     */
    private ObjectNode checkVOD(Call call) {
        String seriesId = call.get("seriesId");
        ObjectNode vod = data.vods.get(seriesId != null ? seriesId : call.get("id"));
        JsonNode item = vod == null ? null : seriesId == null ? vod : find(vod.path("episodes"), call.get("id"));
        if (item == null) {
            return StubServer.result(NO_CONTENT);
        }
        boolean free = "5".equals(call.get("playType"));
        JsonNode media = find(item.path(free ? "clips" : "mediaFiles"), call.get("mediaId"));
        ObjectNode answer = check(call, free ? null : vod, vod.path("ratingId").asInt() > rating(call),
                media == null ? null : vodURL(media));
        ObjectNode entry = historyEntry(data.profile(call), "vod", vod.path("ID").asText());
        if (entry != null && !free && (seriesId == null || call.get("id").equals(entry.path("episode").asText()))) {
            bookmark(answer, call.get("id"), entry);
        }
        return answer;
    }

    private ObjectNode checkChannel(Call call) {
        ObjectNode channel = data.channels.get(call.get("channelId"));
        if (channel == null) {
            return StubServer.result(NO_CONTENT);
        }
        return check(call, channel, locked(call, channel), liveURL(channel));
    }

    /**
     * Checks the catch-up of an ended programme of a channel that records it (isTVOD 1).
     */
    private ObjectNode checkTVOD(Call call) {
        String programId = call.get("programId");
        ObjectNode programme = null;
        for (List<ObjectNode> list : data.programmes.values()) {
            programme = programme != null ? programme : find(list, programId);
        }
        ObjectNode channel = programme == null ? null : data.channels.get(programme.path("channelId").asText());
        if (channel == null || channel.path("isTVOD").asInt() != 1
                || programme.path("endTime").asLong() > System.currentTimeMillis()) {
            return StubServer.result(NO_CONTENT);
        }
        long seconds = (programme.path("endTime").asLong() - programme.path("startTime").asLong()) / 1000;
        ObjectNode answer = check(call, channel, locked(call, channel), url(describe("tvod_" + programId, seconds, 0,
                channel.path("definition").asInt())));
        ObjectNode entry = historyEntry(data.profile(call), "programme", programId);
        if (entry != null) {
            bookmark(answer, programId, entry);
        }
        return answer;
    }

    /**
     * Checks a recording of the subscriber (in its "recordings", with beginTime/endTime in ms).
     */
    private ObjectNode checkPVR(Call call) {
        ObjectNode subscriber = data.subscriber(call);
        String pvrId = call.get("pvrId");
        ObjectNode recording = subscriber == null ? null : find(subscriber.path("recordings"), pvrId);
        ObjectNode channel = recording == null ? null : data.channels.get(recording.path("channelId").asText(
                call.get("channelId")));
        if (channel == null) {
            return StubServer.result(NO_CONTENT);
        }
        long seconds = (recording.path("endTime").asLong() - recording.path("beginTime").asLong()) / 1000;
        ObjectNode answer = check(call, channel, locked(call, channel), url(describe("pvr_" + pvrId, seconds, 0,
                channel.path("definition").asInt())));
        ObjectNode entry = historyEntry(data.profile(call), "pvr", pvrId);
        if (entry != null) {
            bookmark(answer, pvrId, entry);
        }
        return answer;
    }

    /**
     * @param content the node naming the content's product (productId), null when free
     * @param controlled true when the profile's PIN must be given first
     * @param playURL the play URL, handed out when subscribed
     */
    private ObjectNode check(Call call, JsonNode content, boolean controlled, String playURL) {
        ObjectNode answer = StubServer.ok();
        boolean subscribed = content == null || data.isSubscribed(call.session.subscriberId, content);
        answer.put("isGEOBlocked", "0");
        answer.put("isControled", controlled ? "1" : "0");
        answer.put("isSubscribed", subscribed ? "0" : "1");
        ArrayNode month = answer.putArray("monthProductList");
        ArrayNode time = answer.putArray("timeProductList");
        if (subscribed) {
            answer.put("playURL", playURL);
        } else {
            ObjectNode product = data.products.get(content.path("productId").asText());
            (product.path("type").asInt() == 1 ? time : month).add(product.deepCopy());
        }
        return answer;
    }

    /**
     * Checks the PIN of the session's profile (DESUtil.getPassword form, as SwitchProfile), for
     * any type: "2" a purchase, "3" parental control.
     */
    private ObjectNode checkPassword(Call call) {
        ClientSession session = call.session;
        ObjectNode subscriber = data.subscriber(call);
        ObjectNode profile = data.profile(call);
        String expected = profile == null ? null : DESUtil.getPassword(profile.path("pin").asText(),
                data.seed.path("platform").path("encryptionType").asText(), session.loginId,
                subscriber.path("password").asText(), session.token, session.cnonce);
        if (expected == null || !expected.equalsIgnoreCase(call.get("password"))) {
            ObjectNode answer = StubServer.result(AccountHandlers.WRONG_PASSWORD);
            answer.put("errorCode", AccountHandlers.WRONG_PASSWORD);
            return answer;
        }
        return StubServer.ok().put("errorCode", "0");
    }

    /**
     * Buys the product for the subscriber and answers the content's play URL; billing answers
     * unpaid unless the product was marked paid.
     */
    private ObjectNode subscribeAndPlay(Call call) {
        ObjectNode product = data.products.get(call.get("productId"));
        if (product == null) {
            return StubServer.result(AccountHandlers.BAD_ARGUMENT);
        }
        if (data.subscriber(call) == null || !data.isSubscribed(call.session.subscriberId, product.deepCopy().put(
                "productId", product.path("ID").asText()))) {
            ObjectNode answer = StubServer.result(UNPAID);
            answer.put("retmsg", "payment refused");
            return answer;
        }
        ObjectNode answer = StubServer.ok();
        answer.put("playURL", playURL(call.get("contentType"), call.get("contentId"), call.get("mediaId")));
        return answer;
    }

    /**
     * @return the play URL of VOD, channel or programme content, null when unknown
     */
    private String playURL(String contentType, String contentId, String mediaId) {
        if ("VIDEO_CHANNEL".equals(contentType) && data.channels.containsKey(contentId)) {
            return liveURL(data.channels.get(contentId));
        }
        for (ObjectNode vod : data.vods.values()) {
            for (JsonNode item : vod.path("episodes")) {
                if (item.path("ID").asText().equals(contentId)) {
                    return vodURL(find(item.path("mediaFiles"), mediaId));
                }
            }
        }
        ObjectNode vod = data.vods.get(contentId);
        return vod == null ? null : vodURL(find(vod.path("mediaFiles"), mediaId));
    }

    /**
     * Keeps each bookmark in the profile's history: bookmarkType 0 a VOD (with subContenId its
     * episode), 2 a recording, 3 a programme.
     */
    private ObjectNode addBookmark(Call call) {
        ObjectNode profile = data.profile(call);
        if (profile == null) {
            return StubServer.ok();
        }
        synchronized (profile) {
            ArrayNode history = profile.has("history") ? (ArrayNode) profile.get("history") : profile.putArray(
                    "history");
            for (JsonNode bookmark : call.body.path("bookmarklist")) {
                String type = bookmark.path("bookmarktype").asText();
                String key = "0".equals(type) ? "vod" : "2".equals(type) ? "pvr" : "programme";
                String contentId = bookmark.path("contentid").asText();
                ObjectNode entry = historyEntry(profile, key, contentId);
                if (entry == null) {
                    entry = history.addObject();
                    entry.put(key, contentId);
                }
                entry.remove("episode");
                if (!bookmark.path("subcontenid").asText().isEmpty()) {
                    entry.put("episode", bookmark.path("subcontenid").asText());
                }
                entry.put("time", bookmark.path("rangetime").asText("0"));
                entry.put("updateTime", System.currentTimeMillis());
            }
        }
        data.bump(call.session.subscriberId, "BOOKMARK");
        return StubServer.ok();
    }

    /** Play reports are taken and not kept. */
    private ObjectNode playRecord(Call call) {
        return StubServer.ok();
    }

    /**
     * @return the play URL of each content named by the comma-separated external content codes (a
     *         channel, a VOD, an episode or an ad video), "" for a code naming none
     */
    private ObjectNode getUrlFromContentCode(Call call) {
        ObjectNode answer = StubServer.ok();
        ArrayNode urls = answer.putArray("url");
        for (String code : String.valueOf(call.get("externalContentCode")).split(",")) {
            String url = "";
            for (ObjectNode channel : data.channels.values()) {
                url = channel.path("externalContentCode").asText().equals(code) ? liveURL(channel) : url;
            }
            for (ObjectNode vod : data.vods.values()) {
                url = vod.path("externalContentCode").asText().equals(code) ? vodURL(vod.path("mediaFiles").path(0)) : url;
                for (JsonNode episode : vod.path("episodes")) {
                    url = episode.path("externalContentCode").asText().equals(code) ? vodURL(episode.path("mediaFiles")
                            .path(0)) : url;
                }
            }
            for (JsonNode ad : data.seed.path("advVideos")) {
                url = ad.path("externalContentCode").asText().equals(code) ? vodURL(ad) : url;
            }
            urls.add(url);
        }
        return answer;
    }

    private String vodURL(JsonNode media) {
        return url(vodMedia(media));
    }

    private String liveURL(JsonNode channel) {
        return url(liveMedia(channel));
    }

    private String vodMedia(JsonNode media) {
        return describe("vod_" + media.path("ID").asText(), media.path("elapseTime").asLong(), 0, media.path(
                "definition").asInt());
    }

    private String liveMedia(JsonNode channel) {
        return describe("live_" + channel.path("mediaID").asText(), 0, channel.path("PLTVLength").asLong(),
                channel.path("definition").asInt());
    }

    private String url(String media) {
        return server.getBaseURL() + "/EPG/media/" + media;
    }

    /**
     * Serves the stream description of a content.
     *
     * @param seconds the duration, 0 for live
     * @param timeShift a live channel's time-shift window in seconds, 0 for none
     * @param definition 1 HD, 0 SD: HD streams have a higher bitrate too
     */
    private synchronized String describe(String name, final long seconds, final long timeShift,
            final int definition) {
        if (!media.add(name)) {
            return name + ".json";
        }
        server.register(name + ".json", call -> {
            ObjectNode description = StubServer.ok();
            description.put("duration", seconds);
            if (timeShift > 0) {
                description.put("timeShift", timeShift);
            }
            ArrayNode bitrates = description.putArray("bitrates");
            bitrates.add(800000).add(1500000);
            if (definition == 1) {
                bitrates.add(3000000);
            }
            ArrayNode audio = description.putArray("audioTracks");
            ArrayNode subtitles = description.putArray("subtitleTracks");
            for (JsonNode language : data.seed.path("languages")) {
                audio.add(language.path("name").asText());
                subtitles.add(language.path("name").asText());
            }
            return description;
        }, true);
        return name + ".json";
    }

    /**
     * @return the node of the list whose ID is the id (the first when id is null), or null
     */
    private static ObjectNode find(Iterable<? extends JsonNode> list, String id) {
        for (Iterator<? extends JsonNode> it = list.iterator(); it.hasNext();) {
            JsonNode node = it.next();
            if (id == null || id.equals(node.path("ID").asText())) {
                return (ObjectNode) node;
            }
        }
        return null;
    }

    private static void bookmark(ObjectNode answer, String id, ObjectNode entry) {
        ObjectNode bookmark = answer.putObject("bookmark");
        bookmark.put("ID", id);
        bookmark.put("time", entry.path("time").asText());
    }

    /**
     * @return the history entry of the profile whose key ("vod", "programme", "pvr") is the id
     */
    private static ObjectNode historyEntry(ObjectNode profile, String key, String id) {
        if (profile != null) {
            for (JsonNode entry : profile.path("history")) {
                if (entry.path(key).asText().equals(id)) {
                    return (ObjectNode) entry;
                }
            }
        }
        return null;
    }

    private boolean locked(Call call, JsonNode channel) {
        ObjectNode profile = data.profile(call);
        if (profile != null) {
            for (JsonNode id : profile.path("lockedChannels")) {
                if (id.asText().equals(channel.path("ID").asText())) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * @return the rating level of the session's profile (a guest's is the guest profile's)
     */
    private int rating(Call call) {
        ObjectNode profile = data.profile(call);
        JsonNode guest = data.seed.path("platform").path("guest").path("profiles").path(0);
        return (profile != null ? profile : guest).path("ratingId").asInt();
    }

}
