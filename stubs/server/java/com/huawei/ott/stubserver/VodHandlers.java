package com.huawei.ott.stubserver;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.huawei.ott.stubserver.StubServer.Call;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

/**
 * Stand-in for the video platform's backend, which can't be had here: the VOD interfaces of the
 * stand-in server (the VOD list with its order and filters, a VOD's detail, scores, favourites),
 * answered from its data and from what clients changed. Scores and favourites are kept on the
 * profile's node ("scores", "favoriteVods", "favoriteChannels").
 */
final class VodHandlers {

    /** content does not exist */
    static final String NO_CONTENT = "85983252";

    private final StubServer server;

    private final ServerData data;

    private final CatalogHandlers catalog;

    VodHandlers(StubServer server, ServerData data) {
        this.server = server;
        this.data = data;
        this.catalog = new CatalogHandlers(server, data);
    }

    void register() {
        server.register("GetVODDetail", this::getVODDetail, false);
        server.register("VodList", this::vodList, false);
        server.register("ScoreVOD", this::scoreVOD, false);
        server.register("FavoriteManagement", this::favoriteManagement, false);
        server.register("QueryFavorite", this::queryFavorite, false);
    }

    /**
     * The VOD with its cast, plot, average score, media, episodes, trailers, stills and related
     * VODs, whether the profile keeps it as a favourite, and the profile's bookmark of it.
     */
    private ObjectNode getVODDetail(Call call) {
        ObjectNode vod = data.vods.get(String.valueOf(call.get("id")));
        if (vod == null) {
            return StubServer.result(NO_CONTENT);
        }
        String id = vod.path("ID").asText();
        ObjectNode profile = data.profile(call);
        ObjectNode node = StubServer.MAPPER.createObjectNode();
        for (String key : new String[] {"ID", "name", "type", "introduce", "actor", "director", "languages",
                "ratingId", "externalContentCode"}) {
            node.set(key, vod.path(key));
        }
        node.put("picture", server.pictureURL(id + ".jpg"));
        node.put("produceDate", vod.path("year").asText());
        node.put("genres", catalog.vodList(Collections.singletonList(vod), 1).path(0).path("genres").asText());
        node.put("averageScore", averageScore(vod));
        node.put("isFavorited", contains(profile, "favoriteVods", id) ? 1 : 0);
        node.set("mediaFiles", mediaFiles(vod.path("mediaFiles")));
        node.set("clipFiles", mediaFiles(vod.path("clips")));
        ArrayNode episodes = node.putArray("episodeList");
        for (JsonNode episode : vod.path("episodes")) {
            ObjectNode item = episodes.addObject();
            item.set("ID", episode.path("ID"));
            item.set("index", episode.path("index"));
            item.set("mediaFiles", mediaFiles(episode.path("mediaFiles")));
        }
        ArrayNode stills = node.putArray("stills");
        for (int i = 1; i <= vod.path("stills").asInt(); i++) {
            stills.addObject().put("image", server.pictureURL(id + "_still" + i + ".jpg"))
                    .put("thumbnail", server.pictureURL(id + "_still" + i + "_s.jpg"));
        }
        node.set("recommendedData", catalog.vodList(related(vod), 6));
        ObjectNode answer = StubServer.ok();
        answer.set("VOD", node);
        if (profile != null) {
            for (JsonNode entry : profile.path("history")) {
                if (id.equals(entry.path("vod").asText())) {
                    answer.putObject("bookmark").put("ID", entry.path("episode").asText(id))
                            .put("time", entry.path("time").asText());
                }
            }
        }
        return answer;
    }

    /**
     * One page of the VODs of categoryid (all VODs without one), filtered by the filterlist (Genre
     * by name, Producezone by area id, Publishdate by year) and the excluderlist (Publishdate: the
     * listed years are left out), ordered by orderType: 0 newest, 1 best rated, 2 most visited.
     */
    private ObjectNode vodList(Call call) {
        String categoryId = call.get("categoryid");
        List<ObjectNode> vods = new ArrayList<ObjectNode>(categoryId == null || categoryId.isEmpty()
                ? data.vods.values() : data.vodsIn(categoryId, true));
        for (JsonNode filter : call.body.path("filterlist")) {
            Set<String> values = values(filter);
            for (java.util.Iterator<ObjectNode> it = vods.iterator(); it.hasNext();) {
                if (Collections.disjoint(values, fieldValues(it.next(), filter.path("key").asText()))) {
                    it.remove();
                }
            }
        }
        for (JsonNode excluder : call.body.path("excluderlist")) {
            Set<String> values = values(excluder);
            for (java.util.Iterator<ObjectNode> it = vods.iterator(); it.hasNext();) {
                if (!Collections.disjoint(values, fieldValues(it.next(), excluder.path("key").asText()))) {
                    it.remove();
                }
            }
        }
        final String order = String.valueOf(call.get("orderType"));
        Collections.sort(vods, new Comparator<ObjectNode>() {
            @Override
            public int compare(ObjectNode a, ObjectNode b) {
                if ("1".equals(order)) {
                    return Double.compare(averageScore(b), averageScore(a));
                }
                if ("2".equals(order)) {
                    return Integer.compare(b.path("visittimes").asInt(), a.path("visittimes").asInt());
                }
                return Integer.compare(a.path("publishDaysAgo").asInt(), b.path("publishDaysAgo").asInt());
            }
        });
        ObjectNode answer = StubServer.ok();
        answer.put("counttotal", String.valueOf(vods.size()));
        ArrayNode list = answer.putArray("vodlist");
        int offset = Math.max(0, call.getInt("offset", 0));
        int count = call.getInt("count", -1);
        for (int i = offset; i < vods.size() && (count < 0 || i < offset + count); i++) {
            ObjectNode vod = vods.get(i);
            String id = vod.path("ID").asText();
            ObjectNode node = list.addObject();
            node.put("id", id);
            node.put("name", vod.path("name").asText());
            node.put("type", vod.path("type").asText());
            node.putObject("picture").put("icon", server.pictureURL(id + "_icon.jpg"));
            node.put("averagescore", averageScore(vod));
            node.put("visittimes", vod.path("visittimes").asText());
            node.put("producedate", vod.path("year").asText());
            node.putArray("mediafiles").addObject().put("id", vod.path("mediaFiles").path(0).path("ID").asText())
                    .put("definition", vod.path("definition").asInt());
        }
        return answer;
    }

    /**
     * Keeps the profile's score (1 to 10) of the VOD and answers the VOD's new average.
     */
    private ObjectNode scoreVOD(Call call) {
        ObjectNode vod = data.vods.get(String.valueOf(call.get("id")));
        ObjectNode profile = data.profile(call);
        int score = call.getInt("score", 0);
        if (vod == null || profile == null || score < 1 || score > 10) {
            return StubServer.result(vod == null ? NO_CONTENT : AccountHandlers.BAD_ARGUMENT);
        }
        synchronized (data) {
            profile.with("scores").put(vod.path("ID").asText(), score);
        }
        ObjectNode answer = StubServer.ok();
        answer.put("score", String.format(Locale.US, "%.1f", averageScore(vod)));
        return answer;
    }

    /**
     * Adds or deletes (comma-separated ids) favourite VODs ("VIDEO_VOD", "VOD") or channels
     * ("CHANNEL") of the profile; CLEAR empties its favourite VODs.
     */
    private ObjectNode favoriteManagement(Call call) {
        ObjectNode profile = data.profile(call);
        String action = String.valueOf(call.get("action"));
        String type = call.get("contenttype");
        boolean channel = "CHANNEL".equals(type);
        List<String> ids = call.get("contentid") == null ? Collections.<String>emptyList()
                : Arrays.asList(call.get("contentid").split(","));
        String error = null;
        if (profile == null) {
            error = AccountHandlers.BAD_ARGUMENT;
        }
        for (String id : ids) {
            if (channel ? !data.channels.containsKey(id) : !data.vods.containsKey(id)) {
                error = NO_CONTENT;
            }
        }
        if (error != null || !("CLEAR".equals(action) || !ids.isEmpty() && ("ADD".equals(action)
                || "DELETE".equals(action)))) {
            ObjectNode answer = StubServer.result(error == null ? AccountHandlers.BAD_ARGUMENT : error);
            answer.put("errorCode", answer.path("retcode").asText());
            return answer;
        }
        synchronized (data) {
            ArrayNode list = profile.withArray(channel ? "favoriteChannels" : "favoriteVods");
            for (int i = list.size() - 1; i >= 0; i--) {
                if ("CLEAR".equals(action) || ids.contains(list.get(i).asText())) {
                    list.remove(i);
                }
            }
            if ("ADD".equals(action)) {
                for (String id : ids) {
                    list.add(id);
                }
            }
        }
        data.bump(call.session.subscriberId, "FAVORITE");
        return StubServer.ok();
    }

    /**
     * The profile's favourite VODs, last added first.
     */
    private ObjectNode queryFavorite(Call call) {
        ObjectNode profile = data.profile(call);
        ObjectNode answer = StubServer.ok();
        ArrayNode list = answer.putArray("list");
        JsonNode ids = profile == null ? StubServer.MAPPER.createArrayNode() : profile.path("favoriteVods");
        for (int i = ids.size() - 1; i >= 0; i--) {
            ObjectNode vod = data.vods.get(ids.get(i).asText());
            if (vod != null) {
                ObjectNode node = list.addObject();
                node.put("ID", vod.path("ID").asText());
                node.put("name", vod.path("name").asText());
                node.put("picture", server.pictureURL(vod.path("ID").asText() + ".jpg"));
                node.put("averageScore", String.format(Locale.US, "%.1f", averageScore(vod)));
                node.put("definition", vod.path("definition").asInt());
            }
        }
        return answer;
    }

    /**
     * The seed's average, counted as its "votes" earlier scores (one when not given), together with
     * every profile's score.
     */
    double averageScore(ObjectNode vod) {
        int votes = vod.path("votes").asInt(1);
        double sum = vod.path("averageScore").asDouble() * votes;
        for (ObjectNode subscriber : data.subscribers.values()) {
            for (JsonNode profile : subscriber.path("profiles")) {
                JsonNode score = profile.path("scores").get(vod.path("ID").asText());
                if (score != null) {
                    sum += score.asDouble();
                    votes++;
                }
            }
        }
        return votes == 0 ? 0 : sum / votes;
    }

    /**
     * Other VODs sharing a genre with the VOD, most shared genres first, then best rated.
     */
    private List<ObjectNode> related(final ObjectNode vod) {
        final Set<String> genres = new HashSet<String>();
        for (JsonNode genre : vod.path("genres")) {
            genres.add(genre.asText());
        }
        List<ObjectNode> list = new ArrayList<ObjectNode>();
        for (ObjectNode other : data.vods.values()) {
            if (other != vod && shared(other, genres) > 0) {
                list.add(other);
            }
        }
        Collections.sort(list, new Comparator<ObjectNode>() {
            @Override
            public int compare(ObjectNode a, ObjectNode b) {
                int byGenres = Integer.compare(shared(b, genres), shared(a, genres));
                return byGenres != 0 ? byGenres : Double.compare(averageScore(b), averageScore(a));
            }
        });
        return list;
    }

    private static int shared(ObjectNode vod, Set<String> genres) {
        int count = 0;
        for (JsonNode genre : vod.path("genres")) {
            count += genres.contains(genre.asText()) ? 1 : 0;
        }
        return count;
    }

    private ArrayNode mediaFiles(JsonNode files) {
        ArrayNode list = StubServer.MAPPER.createArrayNode();
        for (JsonNode file : files) {
            ObjectNode node = list.addObject();
            node.set("ID", file.path("ID"));
            node.put("elapseTime", file.path("elapseTime").asInt());
            node.put("definition", file.path("definition").asInt());
            node.put("isdownload", file.path("isdownload").asInt(0));
            node.put("isValid", file.path("isValid").asInt(1));
            node.put("picture", server.pictureURL(file.path("ID").asText() + ".jpg"));
        }
        return list;
    }

    /**
     * @return the values of a filter or excluder (comma-separated, trimmed)
     */
    private static Set<String> values(JsonNode filter) {
        Set<String> values = new HashSet<String>();
        for (String value : filter.path("value").asText().split(",")) {
            values.add(value.trim());
        }
        return values;
    }

    /**
     * @return the VOD's values of a filter key: its genre names, its area id or its year
     */
    private Set<String> fieldValues(ObjectNode vod, String key) {
        Set<String> values = new HashSet<String>();
        if ("Genre".equalsIgnoreCase(key)) {
            values.addAll(Arrays.asList(catalog.vodList(Collections.singletonList(vod), 1).path(0).path("genres")
                    .asText().split(",")));
        } else if ("Producezone".equalsIgnoreCase(key)) {
            values.add(vod.path("area").asText());
        } else if ("Publishdate".equalsIgnoreCase(key)) {
            values.add(vod.path("year").asText());
        }
        return values;
    }

    private static boolean contains(ObjectNode profile, String key, String id) {
        if (profile != null) {
            for (JsonNode item : profile.path(key)) {
                if (item.asText().equals(id)) {
                    return true;
                }
            }
        }
        return false;
    }
}
