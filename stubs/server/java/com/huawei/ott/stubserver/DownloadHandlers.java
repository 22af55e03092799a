package com.huawei.ott.stubserver;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.huawei.ott.stubserver.StubServer.Call;

import java.util.Arrays;

/**
 * Stand-in for the video platform's backend, which can't be had here: the download interfaces of
 * the stand-in server. GetDownloadUrl (one media file of a VOD or an episode) and
 * GetVodDownloadUrlList ("episodeId,mediaId" entries) answer the URLs of the media files a
 * subscriber may download: media marked downloadable (isdownload 1, not invalid) of content that is
 * free or whose product the subscriber bought; a guest may download nothing. The media files are
 * served on this server (/EPG/download/download_MEDIAID.json): the stream description the player
 * engine opens (duration, bitrates, audio and subtitle tracks) filled up to 50 bytes a second of
 * the media's duration, as a stream's size grows with its length.
 */
final class DownloadHandlers {

    /** the content or media file does not exist */
    static final String NO_CONTENT = "85983252";

    /** the media file may not be downloaded (or not by a guest) */
    static final String NOT_DOWNLOADABLE = "85983281";

    /** the content's product was not bought */
    static final String NOT_SUBSCRIBED = "85983527";

    private static final int BYTES_A_SECOND = 50;

    private final StubServer server;

    private final ServerData data;

    DownloadHandlers(StubServer server, ServerData data) {
        this.server = server;
        this.data = data;
    }

    void register() {
        server.register("GetDownloadUrl", this::getDownloadUrl, false);
        server.register("GetVodDownloadUrlList", this::getVodDownloadUrlList, false);
        for (ObjectNode vod : data.vods.values()) {
            for (JsonNode media : vod.path("mediaFiles")) {
                serve(media);
            }
            for (JsonNode episode : vod.path("episodes")) {
                for (JsonNode media : episode.path("mediaFiles")) {
                    serve(media);
                }
            }
        }
    }

    private ObjectNode getDownloadUrl(Call call) {
        ObjectNode answer = StubServer.ok();
        String retcode = downloadUrl(call, call.get("contentId"), call.get("mediaId"), answer);
        return retcode == null ? answer : StubServer.result(retcode);
    }

    private ObjectNode getVodDownloadUrlList(Call call) {
        ObjectNode answer = StubServer.ok();
        ArrayNode urls = answer.putArray("downloadUrlList");
        for (JsonNode entry : call.body.path("downloadid")) {
            String[] ids = Arrays.copyOf(entry.asText().split(","), 2);
            ObjectNode one = StubServer.ok();
            String retcode = downloadUrl(call, ids[0], ids[1], one);
            if (retcode != null) {
                return StubServer.result(retcode);
            }
            urls.add(one.path("downloadUrl").asText());
        }
        return answer;
    }

    /**
     * Puts the download URL of the media file of the content (a VOD, or an episode of a series)
     * as downloadUrl in the answer.
     *
     * @return null, or the retcode that refuses it
     */
    private String downloadUrl(Call call, String contentId, String mediaId, ObjectNode answer) {
        JsonNode series = null;
        JsonNode item = data.vods.get(contentId);
        for (ObjectNode vod : data.vods.values()) {
            for (JsonNode episode : vod.path("episodes")) {
                if (item == null && episode.path("ID").asText().equals(contentId)) {
                    series = vod;
                    item = episode;
                }
            }
        }
        JsonNode media = null;
        for (JsonNode file : item == null ? data.seed.path("none") : item.path("mediaFiles")) {
            if (file.path("ID").asText().equals(mediaId)) {
                media = file;
            }
        }
        if (media == null) {
            return NO_CONTENT;
        }
        if (call.session.guest || media.path("isdownload").asInt(0) != 1 || media.path("isValid").asInt(1) == 0) {
            return NOT_DOWNLOADABLE;
        }
        if (!data.isSubscribed(call.session.subscriberId, series != null ? series : item)) {
            return NOT_SUBSCRIBED;
        }
        answer.put("downloadUrl", server.getBaseURL() + "/EPG/download/" + name(media));
        return null;
    }

    private static String name(JsonNode media) {
        return "download_" + media.path("ID").asText() + ".json";
    }

    private void serve(final JsonNode media) {
        server.register(name(media), call -> {
            ObjectNode description = StubServer.ok();
            long seconds = media.path("elapseTime").asLong();
            description.put("duration", seconds);
            ArrayNode bitrates = description.putArray("bitrates");
            bitrates.add(media.path("definition").asInt() == 1 ? 3000000 : 1500000);
            ArrayNode audio = description.putArray("audioTracks");
            ArrayNode subtitles = description.putArray("subtitleTracks");
            for (JsonNode language : data.seed.path("languages")) {
                audio.add(language.path("name").asText());
                subtitles.add(language.path("name").asText());
            }
            StringBuilder frames = new StringBuilder();
            while (frames.length() < seconds * BYTES_A_SECOND) {
                frames.append(media.path("ID").asText()).append(' ');
            }
            description.put("frames", frames.toString());
            return description;
        }, true);
    }
}
