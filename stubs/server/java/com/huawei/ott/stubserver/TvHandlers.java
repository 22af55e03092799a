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
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Stand-in for the video platform's backend, which can't be had here: the live TV interfaces of
 * the stand-in server (programmes, programme detail, channel locks, reminders and network
 * recordings). Locks ("lockedChannels") and reminders ("reminders") are kept on the profile node,
 * recordings ("recordings") on the subscriber node; a recording's state follows the clock.
 */
final class TvHandlers {

    /** Recording states the client knows: scheduled, recording, recorded. */
    static final int SCHEDULED = -1;

    static final int RECORDING = 1;

    static final int RECORDED = 0;

    /** Recording type of a single programme; a series row has type 2. */
    static final int SINGLE = 3;

    static final int SERIES = 2;

    private final StubServer server;

    private final ServerData data;

    private final CatalogHandlers catalog;

    TvHandlers(StubServer server, ServerData data) {
        this.server = server;
        this.data = data;
        this.catalog = new CatalogHandlers(server, data);
    }

    void register() {
        server.register("QueryProgram", this::queryProgram, false);
        server.register("GetSchedule", this::getSchedule, false);
        server.register("GetProgramDetail", this::getProgramDetail, false);
        server.register("LockManagement", this::lockManagement, false);
        server.register("QueryLockedChannel", this::queryLockedChannel, false);
        server.register("ReminderManagement", this::reminderManagement, false);
        server.register("QueryReminder", this::queryReminder, false);
        server.register("AddPVR", this::addPVR, false);
        server.register("UpdatePVR", this::updatePVR, false);
        server.register("DeletePVR", this::deletePVR, false);
        server.register("PeriodPVRMgmt", this::periodPVRMgmt, false);
        server.register("DeleteSeriesRecording", this::deleteSeriesRecording, false);
        server.register("QueryRecording", this::queryRecording, false);
        server.register("QuerySubRecording", this::querySubRecording, false);
    }

    /**
     * The programmes of a channel that overlap beginTime..endTime (UTC yyyyMMddHHmmss or epoch
     * ms; either may be absent), one page of them.
     */
    private ObjectNode queryProgram(Call call) {
        ObjectNode channel = data.channels.get(call.get("channelId"));
        if (channel == null) {
            return StubServer.result(AccountHandlers.BAD_ARGUMENT);
        }
        long begin = time(call.get("beginTime"), Long.MIN_VALUE);
        long end = time(call.get("endTime"), Long.MAX_VALUE);
        List<ObjectNode> found = new ArrayList<ObjectNode>();
        for (ObjectNode programme : data.programmes.get(channel.path("ID").asText())) {
            if (programme.path("startTime").asLong() < end && programme.path("endTime").asLong() > begin) {
                found.add(programme);
            }
        }
        ObjectNode answer = StubServer.ok();
        answer.put("total", found.size());
        ArrayNode list = answer.putArray("list");
        int offset = Math.max(0, Math.min(found.size(), call.getInt("offset", 0)));
        int count = call.getInt("count", -1);
        for (ObjectNode programme : found.subList(offset, count < 0 ? found.size() : Math.min(found.size(), offset + count))) {
            list.add(program(programme, channel, call));
        }
        return answer;
    }

    /**
     * One channel with the programmes of the date (yyyyMMdd), or its current and next programme.
     */
    private ObjectNode getSchedule(Call call) {
        ObjectNode channel = data.channels.get(call.get("id"));
        if (channel == null) {
            return StubServer.result(AccountHandlers.BAD_ARGUMENT);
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
        ObjectNode node = schedule(channel, call);
        ArrayNode programmes = node.putArray("programList");
        int next = 0;
        for (ObjectNode programme : data.programmes.get(channel.path("ID").asText())) {
            long start = programme.path("startTime").asLong();
            if (from >= 0 ? start >= from && start < ServerData.dayStart(from + 36L * 3600L * 1000L)
                    : programme.path("endTime").asLong() > now && next++ < 2) {
                programmes.add(program(programme, channel, call));
            }
        }
        ObjectNode answer = StubServer.ok();
        answer.set("schedule", node);
        return answer;
    }

    private ObjectNode getProgramDetail(Call call) {
        ObjectNode programme = findProgramme(call.get("programId"));
        if (programme == null) {
            return StubServer.result(AccountHandlers.BAD_ARGUMENT);
        }
        ObjectNode channel = data.channels.get(programme.path("channelId").asText());
        ObjectNode answer = StubServer.ok();
        answer.set("program", program(programme, channel, call));
        answer.set("channel", schedule(channel, call));
        return answer;
    }

    /**
     * Locks or unlocks channels (comma-separated ids) for the profile the call names; only a
     * super profile may do so.
     */
    private ObjectNode lockManagement(Call call) {
        ObjectNode subscriber = data.subscriber(call);
        ObjectNode current = data.profile(call);
        if (subscriber == null || current == null || current.path("profileType").asInt(-1) != 0) {
            return error(AccountHandlers.BAD_ARGUMENT);
        }
        ObjectNode profile = data.findProfile(subscriber, call.get("profileId"));
        if (profile == null) {
            profile = current;
        }
        String ids = call.get("contentId");
        if (ids == null || ids.isEmpty()) {
            return error(AccountHandlers.BAD_ARGUMENT);
        }
        for (String id : ids.split(",")) {
            if (!data.channels.containsKey(id.trim())) {
                return error(CONTENT_NOT_EXIST);
            }
        }
        ArrayNode locked = array(profile, "lockedChannels");
        boolean add = "ADD".equalsIgnoreCase(call.get("action"));
        for (String id : ids.split(",")) {
            remove(locked, id.trim());
            if (add) {
                locked.add(id.trim());
            }
        }
        data.bump(subscriber.path("id").asText(), "LOCK");
        return StubServer.ok();
    }

    private ObjectNode queryLockedChannel(Call call) {
        ObjectNode profile = data.profile(call);
        ObjectNode answer = StubServer.ok();
        ArrayNode list = answer.putArray("list");
        for (JsonNode id : profile == null ? StubServer.MAPPER.createArrayNode() : profile.path("lockedChannels")) {
            ObjectNode channel = data.channels.get(id.asText());
            if (channel != null) {
                ObjectNode node = list.addObject();
                node.put("ID", id.asText());
                node.put("name", channel.path("name").asText());
                node.put("number", channel.path("number").asText());
                node.put("picture", server.pictureURL(id.asText() + ".png"));
                node.put("definition", channel.path("definition").asInt());
            }
        }
        return answer;
    }

    /**
     * Adds reminders for programmes that have not started yet, or deletes reminders, of the
     * current profile.
     */
    private ObjectNode reminderManagement(Call call) {
        ObjectNode subscriber = data.subscriber(call);
        ObjectNode profile = data.profile(call);
        if (profile == null) {
            return StubServer.result(AccountHandlers.BAD_ARGUMENT);
        }
        ArrayNode reminders = array(profile, "reminders");
        boolean add = "ADD".equalsIgnoreCase(call.get("action"));
        for (JsonNode content : call.body.path("remindercontents")) {
            String id = content.path("contentid").asText();
            ObjectNode programme = findProgramme(id);
            if (programme == null || add && programme.path("startTime").asLong() <= System.currentTimeMillis()) {
                return StubServer.result(AccountHandlers.BAD_ARGUMENT);
            }
            for (Iterator<JsonNode> it = reminders.iterator(); it.hasNext();) {
                if (id.equals(it.next().path("programId").asText())) {
                    it.remove();
                }
            }
            if (add) {
                reminders.addObject().put("programId", id).put("reminderTime",
                        programme.path("startTime").asLong());
            }
        }
        data.bump(subscriber.path("id").asText(), "REMINDER");
        return StubServer.ok();
    }

    /**
     * The current profile's reminders of programmes not ended yet, the earliest first.
     */
    private ObjectNode queryReminder(Call call) {
        ObjectNode profile = data.profile(call);
        List<ObjectNode> found = new ArrayList<ObjectNode>();
        for (JsonNode reminder : profile == null ? StubServer.MAPPER.createArrayNode() : profile.path("reminders")) {
            ObjectNode programme = findProgramme(reminder.path("programId").asText());
            if (programme != null && programme.path("endTime").asLong() > System.currentTimeMillis()) {
                ObjectNode channel = data.channels.get(programme.path("channelId").asText());
                ObjectNode node = StubServer.MAPPER.createObjectNode();
                node.put("ID", programme.path("ID").asText());
                node.put("name", programme.path("name").asText());
                node.put("channelId", channel.path("ID").asText());
                node.put("channelName", channel.path("name").asText());
                node.put("beginTime", programme.path("startTime").asText());
                node.put("endTime", programme.path("endTime").asText());
                node.put("reminderTime", reminder.path("reminderTime").asText());
                found.add(node);
            }
        }
        Collections.sort(found, new Comparator<ObjectNode>() {
            @Override
            public int compare(ObjectNode a, ObjectNode b) {
                return Long.compare(a.path("beginTime").asLong(), b.path("beginTime").asLong());
            }
        });
        ObjectNode answer = StubServer.ok();
        answer.put("total", found.size());
        ArrayNode list = answer.putArray("list");
        int offset = Math.max(0, Math.min(found.size(), call.getInt("offset", 0)));
        int count = call.getInt("count", -1);
        list.addAll(found.subList(offset, count < 0 ? found.size() : Math.min(found.size(), offset + count)));
        return answer;
    }

    /**
     * Records a programme (programId), or the channel of mediaId from beginTime (now) to endTime
     * (two hours later when absent).
     */
    private ObjectNode addPVR(Call call) {
        ObjectNode subscriber = data.subscriber(call);
        ObjectNode channel = channelByMedia(call.get("mediaId"));
        if (subscriber == null || channel == null) {
            return StubServer.result(subscriber == null ? AccountHandlers.BAD_ARGUMENT : CONTENT_NOT_EXIST);
        }
        String programmeId = call.get("programId");
        ObjectNode programme = programmeId == null || "-1".equals(programmeId) ? null : findProgramme(programmeId);
        long begin;
        long end;
        String name;
        if (programme != null) {
            begin = programme.path("startTime").asLong();
            end = programme.path("endTime").asLong();
            name = programme.path("name").asText();
        } else if (programmeId != null && !"-1".equals(programmeId)) {
            return StubServer.result(CONTENT_NOT_EXIST);
        } else {
            begin = time(call.get("beginTime"), System.currentTimeMillis());
            end = time(call.get("endTime"), begin + 2L * 3600L * 1000L);
            name = channel.path("name").asText();
        }
        if (end <= System.currentTimeMillis()) {
            return StubServer.result(AccountHandlers.BAD_ARGUMENT);
        }
        if (programme != null && findRecording(subscriber, null, programmeId) != null) {
            return StubServer.result(ALREADY_RECORDED);
        }
        ObjectNode recording = array(subscriber, "recordings").addObject();
        recording.put("ID", "pvr_" + server.newId(6));
        recording.put("type", SINGLE);
        recording.put("name", name);
        recording.put("channelId", channel.path("ID").asText());
        recording.put("mediaId", channel.path("mediaID").asText());
        recording.put("programId", programme == null ? "-1" : programmeId);
        recording.put("beginTime", begin);
        recording.put("endTime", end);
        data.bump(subscriber.path("id").asText(), "NPVR");
        ObjectNode answer = StubServer.ok();
        answer.put("pvrId", recording.path("ID").asText());
        return answer;
    }

    /**
     * Changes the end of a recording; an end before now stops it.
     */
    private ObjectNode updatePVR(Call call) {
        ObjectNode subscriber = data.subscriber(call);
        ObjectNode recording = subscriber == null ? null : findRecording(subscriber, call.get("pvrId"), null);
        if (recording == null) {
            return StubServer.result(CONTENT_NOT_EXIST);
        }
        long end = time(call.get("endTime"), -1);
        if (end > 0) {
            recording.put("endTime", Math.max(recording.path("beginTime").asLong(), end));
        }
        data.bump(subscriber.path("id").asText(), "NPVR");
        return StubServer.ok();
    }

    /**
     * Deletes recordings (comma-separated ids): cancels scheduled ones, removes recorded ones.
     */
    private ObjectNode deletePVR(Call call) {
        ObjectNode subscriber = data.subscriber(call);
        String ids = call.get("pvrId");
        if (subscriber == null || ids == null) {
            return StubServer.result(AccountHandlers.BAD_ARGUMENT);
        }
        boolean found = false;
        for (String id : ids.split(",")) {
            found |= remove(array(subscriber, "recordings"), "ID", id.trim());
        }
        data.bump(subscriber.path("id").asText(), "NPVR");
        return StubServer.result(found ? "0" : CONTENT_NOT_EXIST);
    }

    /**
     * Records a series: every programme of the channel (task.mediaId) in the series
     * (task.seriesID) that has not ended yet, under one period task.
     */
    private ObjectNode periodPVRMgmt(Call call) {
        ObjectNode subscriber = data.subscriber(call);
        JsonNode task = call.body.path("task");
        ObjectNode channel = channelByMedia(task.path("mediaid").asText());
        String seriesId = task.path("seriesid").asText();
        if (subscriber == null || channel == null || seriesId.isEmpty()) {
            return StubServer.result(AccountHandlers.BAD_ARGUMENT);
        }
        for (JsonNode recording : subscriber.path("recordings")) {
            if (seriesId.equals(recording.path("seriesId").asText()) && recording.path("type").asInt() == SERIES) {
                return StubServer.result(ALREADY_RECORDED);
            }
        }
        String periodId = "period_" + server.newId(6);
        long now = System.currentTimeMillis();
        ArrayNode recordings = array(subscriber, "recordings");
        String name = null;
        for (ObjectNode programme : data.programmes.get(channel.path("ID").asText())) {
            if (seriesId.equals(seriesId(programme)) && programme.path("endTime").asLong() > now) {
                remove(recordings, "programId", programme.path("ID").asText());
                name = programme.path("name").asText();
                ObjectNode recording = recordings.addObject();
                recording.put("ID", periodId + "_" + programme.path("ID").asText());
                recording.put("type", SINGLE);
                recording.put("periodId", periodId);
                recording.put("name", name);
                recording.put("channelId", channel.path("ID").asText());
                recording.put("mediaId", channel.path("mediaID").asText());
                recording.put("programId", programme.path("ID").asText());
                recording.put("beginTime", programme.path("startTime").asLong());
                recording.put("endTime", programme.path("endTime").asLong());
            }
        }
        if (name == null) {
            return StubServer.result(CONTENT_NOT_EXIST);
        }
        ObjectNode series = recordings.addObject();
        series.put("ID", periodId);
        series.put("type", SERIES);
        series.put("seriesId", seriesId);
        series.put("name", name);
        series.put("channelId", channel.path("ID").asText());
        series.put("mediaId", channel.path("mediaID").asText());
        data.bump(subscriber.path("id").asText(), "NPVR");
        ObjectNode answer = StubServer.ok();
        answer.put("periodPVRTaskId", periodId);
        return answer;
    }

    private ObjectNode deleteSeriesRecording(Call call) {
        ObjectNode subscriber = data.subscriber(call);
        String periodId = call.get("periodPVRID");
        if (subscriber == null || periodId == null || !remove(array(subscriber, "recordings"), "ID", periodId)) {
            return StubServer.result(CONTENT_NOT_EXIST);
        }
        remove(array(subscriber, "recordings"), "periodId", periodId);
        data.bump(subscriber.path("id").asText(), "NPVR");
        return StubServer.ok();
    }

    /**
     * Single recordings and series rows whose state is in status (comma-separated; all when
     * absent); a series row is listed while one of its recordings is.
     */
    private ObjectNode queryRecording(Call call) {
        ObjectNode subscriber = data.subscriber(call);
        long now = System.currentTimeMillis();
        List<ObjectNode> found = new ArrayList<ObjectNode>();
        long used = 0;
        for (JsonNode recording : subscriber == null ? StubServer.MAPPER.createArrayNode() : subscriber.path("recordings")) {
            if (recording.path("type").asInt() == SERIES) {
                List<ObjectNode> subs = subRecordings(subscriber, recording.path("ID").asText(), call.get("status"), now);
                if (!subs.isEmpty()) {
                    ObjectNode node = recording((ObjectNode) recording, now);
                    node.put("beginTime", subs.get(0).path("beginTime").asText());
                    node.put("endTime", subs.get(subs.size() - 1).path("endTime").asText());
                    node.put("status", subs.get(0).path("status").asInt());
                    found.add(node);
                }
            } else if (!recording.has("periodId") && wanted(call.get("status"), status(recording, now))) {
                found.add(recording((ObjectNode) recording, now));
            }
            if (!recording.has("type") || recording.path("type").asInt() == SINGLE) {
                used += Math.max(0, Math.min(now, recording.path("endTime").asLong()) - recording.path("beginTime").asLong());
            }
        }
        ObjectNode answer = CatalogHandlers.pageAnswer(found, call);
        // one MB for each recorded second, in the "NNNMB" form the client reads
        answer.put("totalSpace", 100L * 3600L + "MB");
        answer.put("usedSpace", used / 1000L + "MB");
        return answer;
    }

    private ObjectNode querySubRecording(Call call) {
        ObjectNode subscriber = data.subscriber(call);
        String periodId = call.get("periodPVRId");
        if (subscriber == null || periodId == null) {
            return StubServer.result(AccountHandlers.BAD_ARGUMENT);
        }
        return CatalogHandlers.pageAnswer(
                subRecordings(subscriber, periodId, call.get("status"), System.currentTimeMillis()), call);
    }

    private List<ObjectNode> subRecordings(ObjectNode subscriber, String periodId, String status, long now) {
        List<ObjectNode> found = new ArrayList<ObjectNode>();
        for (JsonNode recording : subscriber.path("recordings")) {
            if (periodId.equals(recording.path("periodId").asText()) && wanted(status, status(recording, now))) {
                found.add(recording((ObjectNode) recording, now));
            }
        }
        return found;
    }

    private ObjectNode recording(ObjectNode recording, long now) {
        ObjectNode node = StubServer.MAPPER.createObjectNode();
        for (String key : new String[] {"ID", "name", "channelId", "mediaId", "programId"}) {
            node.put(key, recording.path(key).asText());
        }
        node.put("beginTime", recording.path("beginTime").asText());
        node.put("endTime", recording.path("endTime").asText());
        node.put("type", recording.path("type").asInt(SINGLE) == SERIES && !recording.has("periodId") ? SERIES : SINGLE);
        int status = status(recording, now);
        node.put("status", status);
        long begin = recording.path("beginTime").asLong();
        long end = recording.path("endTime").asLong();
        node.put("progress", status == RECORDED ? 100 : status == RECORDING ? (int) ((now - begin) * 100 / Math.max(1, end - begin)) : 0);
        node.put("picture", server.pictureURL(recording.path("channelId").asText() + ".png"));
        return node;
    }

    private static int status(JsonNode recording, long now) {
        return now < recording.path("beginTime").asLong() ? SCHEDULED
                : now < recording.path("endTime").asLong() ? RECORDING : RECORDED;
    }

    private static boolean wanted(String statuses, int status) {
        if (statuses == null || statuses.isEmpty()) {
            return true;
        }
        for (String wanted : statuses.split(",")) {
            if (wanted.trim().equals(String.valueOf(status))) {
                return true;
            }
        }
        return false;
    }

    /**
     * A programme as the client reads it, with the profile's reminder and the subscriber's
     * recording of it.
     */
    ObjectNode program(ObjectNode programme, ObjectNode channel, Call call) {
        ObjectNode node = CatalogHandlers.programme(programme, channel, System.currentTimeMillis());
        String id = programme.path("ID").asText();
        ObjectNode profile = data.profile(call);
        boolean reminded = false;
        for (JsonNode reminder : profile == null ? StubServer.MAPPER.createArrayNode() : profile.path("reminders")) {
            reminded |= id.equals(reminder.path("programId").asText());
        }
        node.put("remindStatus", reminded ? 1 : 0);
        ObjectNode subscriber = data.subscriber(call);
        ObjectNode recording = subscriber == null ? null : findRecording(subscriber, null, id);
        node.put("NPVRStatus", recording == null ? 0 : 1);
        if (recording != null) {
            node.put("PVRTaskID", recording.path("ID").asText());
        }
        node.put("seriesID", seriesId(programme));
        return node;
    }

    /** The programmes of one slot of a channel's daily pattern make a series. */
    static String seriesId(JsonNode programme) {
        return programme.path("channelId").asText() + "_" + programme.path("name").asText().replace(' ', '_');
    }

    private ObjectNode schedule(ObjectNode channel, Call call) {
        return catalog.schedule(channel, data.profile(call));
    }

    private ObjectNode findProgramme(String id) {
        if (id == null) {
            return null;
        }
        List<ObjectNode> list = data.programmes.get(id.substring(0, Math.max(0, id.indexOf("_20"))));
        for (List<ObjectNode> programmes : list != null ? Collections.singletonList(list) : data.programmes.values()) {
            for (ObjectNode programme : programmes) {
                if (id.equals(programme.path("ID").asText())) {
                    return programme;
                }
            }
        }
        return null;
    }

    private ObjectNode channelByMedia(String mediaId) {
        for (ObjectNode channel : data.channels.values()) {
            if (channel.path("mediaID").asText().equals(mediaId) || channel.path("ID").asText().equals(mediaId)) {
                return channel;
            }
        }
        return null;
    }

    /** @return the recording with the id, or the single recording of the programme */
    private static ObjectNode findRecording(ObjectNode subscriber, String id, String programmeId) {
        for (JsonNode recording : subscriber.path("recordings")) {
            if (id != null ? id.equals(recording.path("ID").asText())
                    : recording.path("type").asInt() == SINGLE && programmeId.equals(recording.path("programId").asText())) {
                return (ObjectNode) recording;
            }
        }
        return null;
    }


    /**
     * @return epoch ms of a UTC yyyyMMddHHmmss time or of epoch ms, else the default
     */
    static long time(String text, long defaultValue) {
        if (text == null || text.trim().isEmpty()) {
            return defaultValue;
        }
        text = text.trim();
        if (text.length() == 14) {
            SimpleDateFormat format = new SimpleDateFormat("yyyyMMddHHmmss", Locale.US);
            format.setTimeZone(TimeZone.getTimeZone("UTC"));
            try {
                return format.parse(text).getTime();
            } catch (ParseException e) {
                return defaultValue;
            }
        }
        try {
            return Long.parseLong(text);
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }

    /** retcode: the content does not exist */
    static final String CONTENT_NOT_EXIST = "85983252";

    /** retcode: the programme is already recorded */
    static final String ALREADY_RECORDED = "85983254";

    private static ObjectNode error(String code) {
        ObjectNode answer = StubServer.result(code);
        answer.put("errorCode", code);
        return answer;
    }

    private static ArrayNode array(ObjectNode node, String key) {
        return node.has(key) ? (ArrayNode) node.get(key) : node.putArray(key);
    }

    private static void remove(ArrayNode array, String value) {
        for (Iterator<JsonNode> it = array.iterator(); it.hasNext();) {
            if (it.next().asText().equals(value)) {
                it.remove();
            }
        }
    }

    private static boolean remove(ArrayNode array, String key, String value) {
        boolean found = false;
        for (Iterator<JsonNode> it = array.iterator(); it.hasNext();) {
            if (it.next().path(key).asText().equals(value)) {
                it.remove();
                found = true;
            }
        }
        return found;
    }
}
