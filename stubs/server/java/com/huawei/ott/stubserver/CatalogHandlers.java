package com.huawei.ott.stubserver;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.huawei.ott.stubserver.StubServer.Call;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.TreeSet;

/**
 * Stand-in for the video platform's backend, which can't be had here: the channel, programme, VOD
 * catalogue, recommendation and history interfaces of the stand-in server, answered from its data.
 */
final class CatalogHandlers {

    static final String YOU_MAY_LIKE = "youMayLike";

    static final String EVERYONE_IS_WATCHING = "everyoneIsWatching";

    private final StubServer server;

    private final ServerData data;

    CatalogHandlers(StubServer server, ServerData data) {
        this.server = server;
        this.data = data;
    }

    void register() {
        server.register("QueryChannelCategory", this::queryChannelCategory, false);
        server.register("QuerySchedule", this::querySchedule, false);
        server.register("AllChannel", this::allChannel, false);
        server.register("QueryVODCategoryTree", this::queryVODCategoryTree, false);
        server.register("QueryVODCategoryDetail", this::queryVODCategoryDetail, false);
        server.register("QueryVODFromCategory", this::queryVODFromCategory, false);
        server.register("GetVODFilter", this::getVODFilter, false);
        server.register("QueryHomeRecommend", this::queryHomeRecommend, false);
        server.register("QueryRecommendTree", this::queryRecommendTree, false);
        server.register("QueryVODRecommend", this::queryVODRecommend, false);
        server.register("QueryHistory", this::queryHistory, false);
    }

    private ObjectNode queryChannelCategory(Call call) {
        ObjectNode answer = StubServer.ok();
        ArrayNode list = answer.putArray("list");
        for (JsonNode category : data.seed.path("channelCategories")) {
            ObjectNode node = list.addObject();
            node.put("ID", category.path("ID").asText());
            node.put("name", category.path("name").asText());
            node.put("hasChildren", 0);
        }
        return answer;
    }

    /**
     * Channels with their programmes: type "3" the profile's favourites, "4" the subscribed
     * channels, else all or those of categoryId. With a date (yyyyMMdd) the programmes of that day,
     * without one the current and the next programme.
     */
    private ObjectNode querySchedule(Call call) {
        String type = call.get("type");
        String categoryId = call.get("categoryId");
        ObjectNode profile = data.profile(call);
        List<ObjectNode> channels = new ArrayList<ObjectNode>();
        for (ObjectNode channel : data.channels.values()) {
            boolean wanted;
            if ("3".equals(type)) {
                wanted = contains(profile == null ? null : profile.path("favoriteChannels"), channel.path("ID").asText());
            } else if ("4".equals(type)) {
                wanted = data.isSubscribed(call.session.subscriberId, channel);
            } else {
                wanted = categoryId == null || categoryId.isEmpty() || contains(channel.path("categories"), categoryId);
            }
            if (wanted) {
                channels.add(channel);
            }
        }
        long from = -1;
        if (call.get("date") != null && !call.get("date").isEmpty()) {
            try {
                from = new SimpleDateFormat("yyyyMMdd", Locale.US).parse(call.get("date")).getTime();
            } catch (ParseException e) {
                return StubServer.result(AccountHandlers.BAD_ARGUMENT);
            }
        }
        long now = System.currentTimeMillis();
        ObjectNode answer = StubServer.ok();
        answer.put("total", channels.size());
        ArrayNode list = answer.putArray("list");
        for (ObjectNode channel : page(channels, call)) {
            ObjectNode node = schedule(channel, profile);
            list.add(node);
            ArrayNode programmes = node.putArray("programList");
            int next = 0;
            for (ObjectNode programme : data.programmes.get(channel.path("ID").asText())) {
                long start = programme.path("startTime").asLong();
                long end = programme.path("endTime").asLong();
                if (from >= 0 ? start >= from && start < ServerData.dayStart(from + 36L * 3600L * 1000L)
                        : end > now && next++ < 2) {
                    programmes.add(programme(programme, channel, now));
                }
            }
        }
        return answer;
    }

    private ObjectNode allChannel(Call call) {
        Set<String> include = new HashSet<String>();
        for (JsonNode property : call.body.path("properties")) {
            if ("channel".equalsIgnoreCase(property.path("name").asText())) {
                for (String name : property.path("include").asText().split(",")) {
                    include.add(name.trim().toLowerCase(Locale.US));
                }
            }
        }
        ObjectNode answer = StubServer.ok();
        ArrayNode list = answer.putArray("channellist");
        for (ObjectNode channel : data.channels.values()) {
            ObjectNode node = list.addObject();
            node.put("id", channel.path("ID").asText());
            if (include.isEmpty() || include.contains("externalcontentcode")) {
                node.put("externalContentCode", channel.path("externalContentCode").asText());
            }
        }
        return answer;
    }

    private ObjectNode queryVODCategoryTree(Call call) {
        ObjectNode answer = StubServer.ok();
        ArrayNode list = answer.putArray("list");
        for (ObjectNode category : data.childCategories(call.get("id"))) {
            list.add(category(category));
        }
        return answer;
    }

    /**
     * The sub-categories of id (the root when null), each with up to count VODs or its own
     * sub-categories; a category without sub-categories answers itself.
     */
    private ObjectNode queryVODCategoryDetail(Call call) {
        String id = call.get("id");
        List<ObjectNode> categories = data.childCategories(id);
        if (categories.isEmpty() && data.vodCategories.containsKey(id)) {
            categories.add(data.vodCategories.get(id));
        }
        ObjectNode answer = StubServer.ok();
        ArrayNode list = answer.putArray("list");
        for (ObjectNode category : categories) {
            list.add(categoryDetail(category, call.getInt("count", Integer.MAX_VALUE)));
        }
        return answer;
    }

    /**
     * One page of the VODs of categoryId; the two dynamic lists (type 0 "you may like", type 1
     * "everyone is watching") when categoryId names no category.
     */
    private ObjectNode queryVODFromCategory(Call call) {
        String categoryId = call.get("categoryId");
        List<ObjectNode> vods;
        if (categoryId != null && data.vodCategories.containsKey(categoryId)) {
            vods = data.vodsIn(categoryId, true);
        } else if (YOU_MAY_LIKE.equals(categoryId) || "0".equals(call.get("type"))) {
            vods = youMayLike(data.profile(call));
        } else {
            vods = everyoneIsWatching();
        }
        ObjectNode answer = StubServer.ok();
        answer.put("total", vods.size());
        answer.set("list", vodList(page(vods, call), Integer.MAX_VALUE));
        return answer;
    }

    /**
     * Genres, areas, and the latest vodFilterYears years of the VODs (all without that setting)
     * followed by "before", which the client sends as an excluder of the listed years.
     */
    private ObjectNode getVODFilter(Call call) {
        ObjectNode answer = StubServer.ok();
        answer.set("genre", data.seed.path("genres"));
        answer.set("area", data.seed.path("areas"));
        Set<String> years = new TreeSet<String>(Collections.reverseOrder());
        for (ObjectNode vod : data.vods.values()) {
            years.add(vod.path("year").asText());
        }
        ArrayNode list = answer.putArray("year");
        for (String year : limit(new ArrayList<String>(years), data.seed.path("vodFilterYears").asInt(-1))) {
            list.add(year);
        }
        if (data.seed.has("vodFilterYears")) {
            list.add("before");
        }
        return answer;
    }

    /**
     * Banner VODs of the home category, then "you may like", "everyone is watching" and the
     * recommendation categories.
     */
    private ObjectNode queryHomeRecommend(Call call) {
        JsonNode config = data.seed.path("config");
        int count = call.getInt("homeCategoryVODCount", Integer.MAX_VALUE);
        ObjectNode answer = StubServer.ok();
        ArrayNode banners = answer.putArray("bannerVODList");
        for (ObjectNode vod : limit(data.vodsIn(config.path("HomeCategoryID").asText(), true),
                call.getInt("bannerVODCount", Integer.MAX_VALUE))) {
            ObjectNode node = banners.addObject();
            node.put("ID", vod.path("ID").asText());
            node.put("name", vod.path("name").asText());
            node.put("pictureTitle", server.pictureURL(vod.path("ID").asText() + "_title.jpg"));
            node.put("pictureAD", server.pictureURL(vod.path("ID").asText() + "_ad.jpg"));
        }
        ArrayNode categories = answer.putArray("homeCategoryList");
        categories.add(dynamicDetail(YOU_MAY_LIKE, youMayLike(data.profile(call)), count));
        categories.add(dynamicDetail(EVERYONE_IS_WATCHING, everyoneIsWatching(), count));
        for (ObjectNode category : data.childCategories(config.path("PhoneRecommendCategoryID").asText())) {
            categories.add(categoryDetail(category, count));
        }
        return answer;
    }

    private ObjectNode queryRecommendTree(Call call) {
        int count = call.getInt("VODCount", Integer.MAX_VALUE);
        ObjectNode answer = StubServer.ok();
        answer.set("bannerVODList", vodList(data.vodsIn(String.valueOf(call.get("bannerCategoryID")), true),
                call.getInt("bannerVODCount", Integer.MAX_VALUE)));
        ArrayNode categories = answer.putArray("categoryList");
        for (ObjectNode category : limit(data.childCategories(call.get("rootID")),
                call.getInt("subCategoryCount", Integer.MAX_VALUE))) {
            categories.add(categoryDetail(category, count));
        }
        if ("1".equals(call.get("expandDynamicRecm"))) {
            answer.set("youMayLikeList", vodList(youMayLike(data.profile(call)), count));
            answer.set("everyoneIsWatchingList", vodList(everyoneIsWatching(), count));
        }
        if ("1".equals(call.get("queryHotKeyword")) && !data.vods.isEmpty()) {
            answer.put("hotKeyword", everyoneIsWatching().get(0).path("name").asText());
        }
        if ("1".equals(call.get("queryHistory"))) {
            ArrayNode history = history(data.profile(call));
            if (history.size() > 0) {
                answer.set("history", history.get(0));
            }
        }
        return answer;
    }

    /**
     * The most visited and the newest VODs under recmVODCategoryID, and the operation categories
     * with their VODs.
     */
    private ObjectNode queryVODRecommend(Call call) {
        List<ObjectNode> hot = new ArrayList<ObjectNode>(data.vodsIn(String.valueOf(call.get("recmVODCategoryID")),
                true));
        Collections.sort(hot, byDescending("visittimes"));
        List<ObjectNode> fresh = new ArrayList<ObjectNode>(hot);
        Collections.sort(fresh, new Comparator<ObjectNode>() {
            @Override
            public int compare(ObjectNode a, ObjectNode b) {
                return Integer.compare(a.path("publishDaysAgo").asInt(), b.path("publishDaysAgo").asInt());
            }
        });
        ObjectNode answer = StubServer.ok();
        answer.put("recmHotCountTotal", hot.size());
        answer.set("recmHotVODList", vodList(hot, call.getInt("recmHotVODCount", 0)));
        answer.put("recmNewCountTotal", fresh.size());
        answer.set("recmNewVODList", vodList(fresh, call.getInt("recmNewVODCount", 0)));
        ArrayNode categories = answer.putArray("operationCategoryList");
        for (ObjectNode category : limit(data.childCategories(call.get("operationCategoryID")),
                call.getInt("subCategoryCount", Integer.MAX_VALUE))) {
            categories.add(categoryDetail(category, call.getInt("operationVODCount", Integer.MAX_VALUE)));
        }
        return answer;
    }

    private ObjectNode queryHistory(Call call) {
        ObjectNode answer = StubServer.ok();
        answer.set("historyList", history(data.profile(call)));
        return answer;
    }

    /**
     * The playback history of the profile, latest first; progress is the played part in percent.
     */
    private ArrayNode history(ObjectNode profile) {
        List<JsonNode> entries = new ArrayList<JsonNode>();
        if (profile != null) {
            for (JsonNode entry : profile.path("history")) {
                entries.add(entry);
            }
        }
        Collections.sort(entries, new Comparator<JsonNode>() {
            @Override
            public int compare(JsonNode a, JsonNode b) {
                return Long.compare(b.path("updateTime").asLong(), a.path("updateTime").asLong());
            }
        });
        ArrayNode list = StubServer.MAPPER.createArrayNode();
        for (JsonNode entry : entries) {
            ObjectNode vod = data.vods.get(entry.path("vod").asText());
            if (vod == null) {
                continue;
            }
            JsonNode media = vod.path("mediaFiles").path(0);
            for (JsonNode episode : vod.path("episodes")) {
                if (episode.path("ID").asText().equals(entry.path("episode").asText())) {
                    media = episode.path("mediaFiles").path(0);
                }
            }
            long time = entry.path("time").asLong();
            long length = media.path("elapseTime").asLong();
            ObjectNode node = list.addObject();
            node.put("ID", vod.path("ID").asText());
            node.put("name", vod.path("name").asText());
            node.put("picture", server.pictureURL(vod.path("ID").asText() + ".jpg"));
            node.put("progress", length > 0 ? (int) Math.min(100, time * 100 / length) : 0);
            node.put("time", String.valueOf(time));
            node.put("definition", media.path("definition").asInt());
            node.put("endTime", String.valueOf(entry.path("updateTime").asLong()));
            node.put("introduce", vod.path("introduce").asText());
        }
        return list;
    }

    /**
     * VODs sharing a genre with what the profile watched and not watched yet, best rated first;
     * without history all VODs, best rated first.
     */
    private List<ObjectNode> youMayLike(ObjectNode profile) {
        Set<String> watched = new HashSet<String>();
        Set<String> genres = new HashSet<String>();
        if (profile != null) {
            for (JsonNode entry : profile.path("history")) {
                ObjectNode vod = data.vods.get(entry.path("vod").asText());
                if (vod != null) {
                    watched.add(vod.path("ID").asText());
                    for (JsonNode genre : vod.path("genres")) {
                        genres.add(genre.asText());
                    }
                }
            }
        }
        List<ObjectNode> list = new ArrayList<ObjectNode>();
        for (ObjectNode vod : data.vods.values()) {
            boolean liked = genres.isEmpty();
            for (JsonNode genre : vod.path("genres")) {
                liked |= genres.contains(genre.asText());
            }
            if (liked && !watched.contains(vod.path("ID").asText())) {
                list.add(vod);
            }
        }
        Collections.sort(list, byDescending("averageScore"));
        return list;
    }

    private List<ObjectNode> everyoneIsWatching() {
        List<ObjectNode> list = new ArrayList<ObjectNode>(data.vods.values());
        Collections.sort(list, byDescending("visittimes"));
        return list;
    }

    private static Comparator<ObjectNode> byDescending(final String key) {
        return new Comparator<ObjectNode>() {
            @Override
            public int compare(ObjectNode a, ObjectNode b) {
                return Double.compare(b.path(key).asDouble(), a.path(key).asDouble());
            }
        };
    }

    private ObjectNode category(ObjectNode category) {
        ObjectNode node = StubServer.MAPPER.createObjectNode();
        node.put("ID", category.path("ID").asText());
        node.put("name", category.path("name").asText());
        node.put("hasChildren", data.childCategories(category.path("ID").asText()).isEmpty() ? 0 : 1);
        node.put("pictureIcon", server.pictureURL(category.path("ID").asText() + "_icon.png"));
        return node;
    }

    /**
     * A category with its sub-categories (childrenType 1) or, without any, its VODs (childrenType 0).
     */
    private ObjectNode categoryDetail(ObjectNode category, int vodCount) {
        String id = category.path("ID").asText();
        List<ObjectNode> children = data.childCategories(id);
        ObjectNode node = dynamicDetail(id, children.isEmpty() ? data.vodsIn(id, false) : null, vodCount);
        node.put("name", category.path("name").asText());
        node.put("pictureAD", server.pictureURL(id + "_ad.jpg"));
        if (!children.isEmpty()) {
            node.put("childrenType", 1);
            ArrayNode list = node.putArray("categoryList");
            for (ObjectNode child : children) {
                list.add(category(child));
            }
        }
        return node;
    }

    private ObjectNode dynamicDetail(String id, List<ObjectNode> vods, int vodCount) {
        ObjectNode node = StubServer.MAPPER.createObjectNode();
        node.put("ID", id);
        node.put("childrenType", 0);
        if (vods != null) {
            node.set("VODList", vodList(vods, vodCount));
        }
        return node;
    }

    ArrayNode vodList(List<ObjectNode> vods, int count) {
        ArrayNode list = StubServer.MAPPER.createArrayNode();
        for (ObjectNode vod : limit(vods, count)) {
            String id = vod.path("ID").asText();
            ObjectNode node = list.addObject();
            node.put("ID", id);
            node.put("name", vod.path("name").asText());
            node.put("picture", server.pictureURL(id + ".jpg"));
            ObjectNode pictures = node.putObject("morePictures");
            pictures.put("ad", server.pictureURL(id + "_ad.jpg"));
            pictures.put("icon", server.pictureURL(id + "_icon.jpg"));
            node.put("averageScore", vod.path("averageScore").asText());
            node.put("definition", vod.path("definition").asInt());
            StringBuilder genres = new StringBuilder();
            for (JsonNode genre : vod.path("genres")) {
                genres.append(genres.length() == 0 ? "" : ",").append(genreName(genre.asText()));
            }
            node.put("genres", genres.toString());
            node.put("sitcomnum", vod.path("episodes").size());
            node.put("visittimes", vod.path("visittimes").asText());
        }
        return list;
    }

    private String genreName(String id) {
        for (JsonNode genre : data.seed.path("genres")) {
            if (genre.path("ID").asText().equals(id)) {
                return genre.path("name").asText();
            }
        }
        return id;
    }

    ObjectNode schedule(ObjectNode channel, ObjectNode profile) {
        ObjectNode node = StubServer.MAPPER.createObjectNode();
        String id = channel.path("ID").asText();
        node.put("ID", id);
        node.put("name", channel.path("name").asText());
        node.put("number", channel.path("number").asInt());
        node.put("mediaID", channel.path("mediaID").asText());
        node.put("type", "VIDEO_CHANNEL");
        node.put("picture", server.pictureURL(id + ".png"));
        node.put("PLTVLength", channel.path("PLTVLength").asInt());
        node.put("isPLTV", channel.path("PLTVLength").asInt() > 0 ? 1 : 0);
        node.put("definition", channel.path("definition").asInt());
        node.put("favoriteStatus", contains(profile == null ? null : profile.path("favoriteChannels"), id) ? 1 : 0);
        node.put("lockStatus", contains(profile == null ? null : profile.path("lockedChannels"), id) ? 1 : 0);
        node.put("isTVOD", channel.path("isTVOD").asInt());
        node.put("isAudio", 0);
        return node;
    }

    static ObjectNode programme(ObjectNode programme, ObjectNode channel, long now) {
        long start = programme.path("startTime").asLong();
        long end = programme.path("endTime").asLong();
        ObjectNode node = StubServer.MAPPER.createObjectNode();
        node.put("ID", programme.path("ID").asText());
        node.put("name", programme.path("name").asText());
        node.put("startTime", String.valueOf(start));
        node.put("endTime", String.valueOf(end));
        node.put("introduce", programme.path("introduce").asText());
        node.put("ratingID", programme.path("ratingId").asInt());
        node.put("isCurrentProgram", start <= now && now < end ? 1 : 0);
        node.put("TVODStatus", channel.path("isTVOD").asInt() == 1 && end <= now ? 1 : 0);
        node.put("remindStatus", 0);
        node.put("NPVRStatus", 0);
        return node;
    }

    private static boolean contains(JsonNode array, String value) {
        if (array != null) {
            for (JsonNode item : array) {
                if (item.asText().equals(value)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * @return the page of the list named by the call's offset and count (count of 0 or less: all)
     */
    static <T> List<T> page(List<T> list, Call call) {
        int offset = Math.max(0, Math.min(list.size(), call.getInt("offset", 0)));
        int count = call.getInt("count", -1);
        return limit(list.subList(offset, list.size()), count <= 0 ? Integer.MAX_VALUE : count);
    }

    /**
     * @return the answer with "total" and the page of the list named by the call's offset and count
     */
    static ObjectNode pageAnswer(List<ObjectNode> list, Call call) {
        ObjectNode answer = StubServer.ok();
        answer.put("total", list.size());
        answer.putArray("list").addAll(page(list, call));
        return answer;
    }

    static <T> List<T> limit(List<T> list, int count) {
        return count < 0 || count >= list.size() ? list : list.subList(0, count);
    }
}
