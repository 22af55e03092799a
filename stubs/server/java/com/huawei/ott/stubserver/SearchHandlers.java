/*
 * Answers the search calls from ServerData. Matching is a case-insensitive substring test on the
 * trimmed key, and a null or blank key matches nothing. VODs are sorted by visittimes, highest
 * first, so hot keywords and VOD results follow popularity. Programmes are sorted by start time
 * and are kept only if they have not ended, or if they ended on a channel with isTVOD 1. Counting
 * and paging go through CatalogHandlers.limit and page, and VOD entries come from the
 * CatalogHandlers instance built in the constructor. Suggestions pass through an insertion-ordered
 * set, so a name shared by a VOD and a programme appears once.
 */
package com.huawei.ott.stubserver;

import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.huawei.ott.stubserver.StubServer.Call;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

/**
 * Stand-in for the video platform's backend, which can't be had here: the search interfaces of the
 * stand-in server (hot keywords, suggestions, content and combined search), answered from the
 * names of its VODs and programmes.
 */
final class SearchHandlers {

    private final StubServer server;

    private final ServerData data;

    private final CatalogHandlers catalog;

    SearchHandlers(StubServer server, ServerData data) {
        this.server = server;
        this.data = data;
        this.catalog = new CatalogHandlers(server, data);
    }

    void register() {
        server.register("GetHotKeywords", this::getHotKeywords, false);
        server.register("QueryHotKey", this::queryHotKey, false);
        server.register("SearchContent", this::searchContent, false);
        server.register("CombineSearch", this::combineSearch, false);
    }

    /**
     * The names of the most visited VODs.
     */
    private ObjectNode getHotKeywords(Call call) {
        List<String> names = new ArrayList<String>();
        for (ObjectNode vod : mostVisited()) {
            names.add(vod.path("name").asText());
        }
        ObjectNode answer = StubServer.ok();
        answer.put("counttotal", names.size());
        ArrayNode list = answer.putArray("keylist");
        for (String name : CatalogHandlers.limit(names, call.getInt("count", -1))) {
            list.add(name);
        }
        return answer;
    }

    /**
     * Suggestions: the VOD names, then the programme names, that hold the key.
     */
    private ObjectNode queryHotKey(Call call) {
        Set<String> names = new LinkedHashSet<String>();
        for (ObjectNode vod : mostVisited()) {
            names.add(vod.path("name").asText());
        }
        for (List<ObjectNode> programmes : data.programmes.values()) {
            for (ObjectNode programme : programmes) {
                names.add(programme.path("name").asText());
            }
        }
        List<String> found = new ArrayList<String>();
        for (String name : names) {
            if (matches(name, call.get("key"))) {
                found.add(name);
            }
        }
        ObjectNode answer = StubServer.ok();
        ArrayNode list = answer.putArray("keywords");
        for (String name : CatalogHandlers.limit(found, call.getInt("count", -1))) {
            list.add(name);
        }
        return answer;
    }

    /**
     * One page of the VODs (contentType "VOD") or of the programmes ("PROGRAM": not ended yet,
     * "TVOD": ended on a channel that keeps them) whose name holds the key.
     */
    private ObjectNode searchContent(Call call) {
        String type = String.valueOf(call.get("contentType")).toUpperCase(Locale.US);
        ObjectNode answer = StubServer.ok();
        ArrayNode list = answer.putArray("list");
        if (type.contains("VOD") && !type.contains("TVOD")) {
            List<ObjectNode> vods = vods(call.get("key"));
            answer.put("total", vods.size());
            list.addAll(catalog.vodList(CatalogHandlers.page(vods, call), -1));
        } else {
            List<ObjectNode> programmes = programmes(call.get("key"), type.contains("PROGRAM"), type.contains("TVOD"));
            answer.put("total", programmes.size());
            for (ObjectNode programme : CatalogHandlers.page(programmes, call)) {
                list.add(searchProgram(programme));
            }
        }
        return answer;
    }

    /**
     * The first VODCount VODs and programCount programmes (on air or ahead, and kept ones) whose
     * name holds the key, with both totals.
     */
    private ObjectNode combineSearch(Call call) {
        List<ObjectNode> vods = vods(call.get("key"));
        List<ObjectNode> programmes = programmes(call.get("key"), true, true);
        ObjectNode answer = StubServer.ok();
        answer.put("VODTotal", String.valueOf(vods.size()));
        answer.set("VODList", catalog.vodList(vods, call.getInt("VODCount", -1)));
        answer.put("programTotal", String.valueOf(programmes.size()));
        ArrayNode list = answer.putArray("programList");
        for (ObjectNode programme : CatalogHandlers.limit(programmes, call.getInt("programCount", -1))) {
            list.add(searchProgram(programme));
        }
        return answer;
    }

    private List<ObjectNode> mostVisited() {
        List<ObjectNode> vods = new ArrayList<ObjectNode>(data.vods.values());
        Collections.sort(vods, new Comparator<ObjectNode>() {
            @Override
            public int compare(ObjectNode a, ObjectNode b) {
                return Long.compare(b.path("visittimes").asLong(), a.path("visittimes").asLong());
            }
        });
        return vods;
    }

    private List<ObjectNode> vods(String key) {
        List<ObjectNode> found = new ArrayList<ObjectNode>();
        for (ObjectNode vod : mostVisited()) {
            if (matches(vod.path("name").asText(), key)) {
                found.add(vod);
            }
        }
        return found;
    }

    /**
     * The programmes whose name holds the key, by start time: those not ended yet when live, and
     * the ended ones of channels that keep them (isTVOD) when kept.
     */
    private List<ObjectNode> programmes(String key, boolean live, boolean kept) {
        long now = System.currentTimeMillis();
        List<ObjectNode> found = new ArrayList<ObjectNode>();
        for (List<ObjectNode> programmes : data.programmes.values()) {
            for (ObjectNode programme : programmes) {
                boolean ended = programme.path("endTime").asLong() <= now;
                boolean wanted = ended ? kept && data.channels.get(programme.path("channelId").asText())
                        .path("isTVOD").asInt() == 1 : live;
                if (wanted && matches(programme.path("name").asText(), key)) {
                    found.add(programme);
                }
            }
        }
        Collections.sort(found, new Comparator<ObjectNode>() {
            @Override
            public int compare(ObjectNode a, ObjectNode b) {
                return Long.compare(a.path("startTime").asLong(), b.path("startTime").asLong());
            }
        });
        return found;
    }

    private ObjectNode searchProgram(ObjectNode programme) {
        ObjectNode channel = data.channels.get(programme.path("channelId").asText());
        ObjectNode node = StubServer.MAPPER.createObjectNode();
        node.put("ID", programme.path("ID").asText());
        node.put("name", programme.path("name").asText());
        node.put("startTime", programme.path("startTime").asText());
        node.put("endTime", programme.path("endTime").asText());
        node.put("channelId", channel.path("ID").asText());
        node.put("channelName", channel.path("name").asText());
        node.put("channelNumber", channel.path("number").asText());
        node.put("mediaId", channel.path("mediaID").asText());
        node.put("picture", server.pictureURL(channel.path("ID").asText() + ".png"));
        return node;
    }

    /**
     * @return true when the name holds the key, in any case; an empty key matches nothing
     */
    private static boolean matches(String name, String key) {
        return key != null && !key.trim().isEmpty()
                && name.toLowerCase(Locale.US).contains(key.trim().toLowerCase(Locale.US));
    }
}
