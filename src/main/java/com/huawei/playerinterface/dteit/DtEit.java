/*
 * Holds program events, each as a JSON object, and answers which event is current for a playback
 * position given in milliseconds. addEitInfo appends events in rising time order. getEitInfo finds
 * the matching event and fills one shared EitInfo only when that event differs from the last one
 * reported. removeExpiredEvents drops absolute-time events whose end has passed. timeMode picks
 * the JSON keys that give times: start and end offsets in relative mode, absolute start and end in
 * absolute mode. Times in the JSON are in seconds and are scaled by 1000. The same EitInfo
 * instance is returned on every call and is overwritten in place.
 */
package com.huawei.playerinterface.dteit;

import com.huawei.dmpbase.PlayerLog;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * DTeit processor
 *
 */
public class DtEit {
    private static final String TAG = "HAPlayer_DtEit";
    private static final String EVENTID = "EventId";
    private static final String EVENT_DESCRIPTION = "EventDescription";
    private static final String EVENT_NAME = "EventName";
    private static final String EVENT_START_TIME = "EventStartTime";
    // Relative event startTime
    private static final String START_TIME_OFFSET = "StartTimeOffset";
    // Relative event endTime
    private static final String END_TIME_OFFSET = "EndTimeOffset";
    // Absolute event startTime
    private static final String EVENT_START_TIME_ABSOLUTE = "StartTimeAbsolute";
    // Absolute event endTime
    private static final String EVENT_END_TIME_ABSOLUTE = "EndTimeAbsolute";
    private static final String EVENT_DURATION = "EventDuration";
    private static final String BLACK_OUT = "BlackOut";
    private static final String PARENT_CONTROL_RATING = "ParentControlRating";
    private ArrayList<JSONObject> eventList = new ArrayList<JSONObject>();
    private EitInfo eitInfo = new EitInfo();
    private JSONObject lastReportedEvent = null;
    /**
     * The mode decides which time keys are read below and whether currentEventTime is ever set.
     */
    private int timeMode = 0; // 0:relative time  1:absolute time

    /**
     * Set time mode
     * @param mode int, 0:relative time  1:absolute time
     * @return void
     */
    public void setTimeMode(int mode) {
        timeMode = mode;
    }

    /**
     * Add eit information to eventlist
     * @param eit String
     * @return void
     */
    public void addEitInfo(String eit) {
        if (eit != null && !eit.equals("")) {
            try {
                JSONObject json = new JSONObject(eit);
                PlayerLog.i(TAG, "add eit info is :" + eit);
                // first time to insert
                if (eventList.isEmpty()) {
                    PlayerLog.i(TAG, "add eit to Head Succeed: " + eit);
                    eventList.add(json);
                    return;
                }
                String startTimeKeyWord = null;
                if (timeMode == 0) {
                    startTimeKeyWord = START_TIME_OFFSET;
                } else {
                    // In absolute mode the order key is the event end, not its start.
                    startTimeKeyWord = EVENT_END_TIME_ABSOLUTE;
                }
                JSONObject eitLast = eventList.get(eventList.size() - 1);
                // check giving event already exist or earlier than the last event
                if (isSameEvent(json, eitLast)
                        || (json.getLong(startTimeKeyWord) <= eitLast
                        .getLong(startTimeKeyWord))) {
                    PlayerLog.i(TAG, "add eit failed: " + eit);
                    return;
                }
                PlayerLog.i(TAG, "add eit to Tail Succeed: " + eit);
                eventList.add(json);
            } catch (JSONException e) {
                PlayerLog.w(TAG, "parse json data error info is :" + e.getLocalizedMessage());
            }
        }
    }

    private long getStartTime(int index) throws NumberFormatException, JSONException{
        String timeKeyWord = null;
        long timeMs = 0;

        // The bound allows index == size, so callers pass only valid indexes.
        if (index >= 0 && index <= eventList.size()) {
            if (timeMode != 0) {
                timeKeyWord = EVENT_START_TIME_ABSOLUTE;
            } else {
                timeKeyWord = START_TIME_OFFSET;
            }
            // The value is read as a string, parsed as seconds, and returned in milliseconds.
            timeMs = Long.parseLong(eventList.get(index).getString(timeKeyWord)) * 1000;
        }

        return timeMs;
    }

    private long getEndTime(int index) throws NumberFormatException, JSONException {
        String timeKeyWord = null;
        long timeMs = 0;

        if (timeMode != 0) {
            // In absolute mode there is no end limit, so any present time passes the end check.
            timeMs = 9223372036854775806L;
        } else if (index >= 0 && index <= eventList.size()) {
            timeKeyWord = END_TIME_OFFSET;
            timeMs = Long.parseLong(eventList.get(index).getString(timeKeyWord)) * 1000;
        }

        return timeMs;
    }

    /**
     * -1 until an event is reported in absolute mode, so in relative mode every start time above
     * -1 passes the check in findEventIndex.
     */
    private long currentEventTime = -1;

    private long getCurrentEventTime() {
        return currentEventTime;
    }

    private void setCurrentEventTime(int index) throws NumberFormatException, JSONException {
        if (index >= 0 && index <= eventList.size() && timeMode != 0) {
            PlayerLog.d(TAG, "setCurrentEventTime index:" + index);
            // Records the start of the reported event, so later searches only accept events that
            // start after it.
            currentEventTime = Long.parseLong(eventList.get(index).getString(EVENT_START_TIME_ABSOLUTE)) * 1000;
            PlayerLog.d(TAG, "setCurrentEventTime time:" + currentEventTime);
        }
    }

    /**
     * Find event index
     * @param presentTime long millisecond
     * @return int the event index in the eventlist
     */
    private int findEventIndex(long presentTime) throws NumberFormatException, JSONException {
        if (eventList.size() <= 0) {
            return -1;
        }
        // tolerance in milliseconds added to the present time;
        // negative while a blackout is active in absolute time mode
        int miniSeconds = 0;

        // The tolerance lets an event match 500 ms before its start. During an absolute-mode
        // blackout it instead delays a match until 500 ms after the start. For example, with a
        // start of 10 000, a position of 9 500 matches normally, while during a blackout the match
        // needs 10 500.
        if (timeMode != 0) {
            if (eitInfo.blackOut) {
                miniSeconds = -500;
            } else {
                miniSeconds = 500;
            }
        } else {
            miniSeconds = 500;
        }

        // The scan runs from the newest event backwards, so the latest-starting match wins.
        for (int i = eventList.size() - 1; i >= 0; i--) {
            long startTime = getStartTime(i);
            long endTime = getEndTime(i);
            if ((miniSeconds + presentTime >= startTime)
                    && (startTime > getCurrentEventTime())
                    && ((miniSeconds + presentTime) < endTime)) {
                return i;
            }
        }
        return -1;
    }

    private boolean isNewEvent(int index) throws JSONException {
        JSONObject currentEvent = eventList.get(index);
        // The first lookup always counts as new and becomes the reference event.
        if (lastReportedEvent == null) {
            lastReportedEvent = currentEvent;
            PlayerLog.i(TAG, "processEventID   lastReportedEvent==null");
        } else if (isSameEvent(lastReportedEvent, currentEvent)) {
            PlayerLog.i(TAG, "processEventID   isEqual :" + currentEvent.toString());
            return false;
        } else {
            // The reference is updated here, before the event text is built, so a later failure
            // still marks this event as reported.
            lastReportedEvent = currentEvent;
            PlayerLog.i(TAG, "processEventID   not isEqual" + currentEvent.toString());
        }
        return true;
    }

    private boolean isSameEvent(JSONObject lastEvent, JSONObject newEvent) throws JSONException {
        if (lastEvent == null || newEvent == null) {
            return false;
        }
        // Events are equal when all seven fields match. get throws if any key is absent, and that
        // exception reaches the caller.
        String[] keyWord = {EVENTID, EVENT_NAME, EVENT_DESCRIPTION, EVENT_START_TIME,
                EVENT_DURATION, BLACK_OUT, PARENT_CONTROL_RATING};
        for (String key : keyWord) {
            if (!lastEvent.get(key).equals(newEvent.get(key))) {
                return false;
            }
        }
        return true;
    }

    private boolean buildEventText(int index) throws JSONException {
        // The numeric fields are read with getInt, then written inside quotes, so they appear as
        // strings in the text.
        eitInfo.text = "{\"event_name\":\"" + eventList.get(index).getString(EVENT_NAME)
                + "\",\"text_char\":\""
                + eventList.get(index).getString(EVENT_DESCRIPTION)
                + "\",\"EventID\":\""
                + eventList.get(index).getInt(EVENTID)
                + "\",\"ParentControlCode\":\""
                + eventList.get(index).getInt(PARENT_CONTROL_RATING)
                + "\",\"startTime\":\""
                + eventList.get(index).getInt(EVENT_START_TIME)
                + "\",\"Duration\":\""
                + eventList.get(index).getInt(EVENT_DURATION) + "\"}";
        return true;
    }

    private boolean updateBlackOut(int index) throws JSONException {
        // Boolean.valueOf is true only for "true", ignoring case; any other text gives false.
        eitInfo.blackOut = Boolean.valueOf(eventList.get(index).getString(BLACK_OUT));
        return true;
    }

    private boolean updateBlackOutSeekTime(int index) throws JSONException {
        eitInfo.blackOutSeekTime = getBlackOutSeekTime(index);
        return true;
    }

    private long getBlackOutSeekTime(int index) throws JSONException {
        if (Boolean.valueOf(eventList.get(index).getString(BLACK_OUT))) {
            if (timeMode == 0) {
                // Unlike getEndTime, this returns the offset in seconds, not milliseconds.
                long endTimeSec = Long.parseLong(eventList.get(index).getString(END_TIME_OFFSET));
                PlayerLog.i(TAG, "GetBlackOutSeekTime endTimeSec is:" + endTimeSec);
                return endTimeSec;
            } else {
                return -1;
            }
        }
        return -1;
    }

    /**
     * Get eit information from eventlist
     * @param currentPosition long millisecond
     * @return EitInfo eit information
     */
    public EitInfo getEitInfo(long currentPosition) {
        // Only valid is cleared; text and blackout keep the last reported values when no new event
        // is found.
        eitInfo.valid = false;
        try {
            int index = findEventIndex(currentPosition);
            if (index == -1) {
                return eitInfo;
            }
            if (!isNewEvent(index)) {
                return eitInfo;
            }
            // If one of these steps throws, valid stays false, but earlier steps may already have
            // changed eitInfo.
            buildEventText(index);
            updateBlackOut(index);
            updateBlackOutSeekTime(index);
            setCurrentEventTime(index);
            eitInfo.valid = true;
            PlayerLog.i(TAG, "getEitInfo presentTime:" + currentPosition / 1000 + " eitInfo:"
                    + String.valueOf(eventList.get(index)));
        } catch (NumberFormatException e) {
            PlayerLog.w(TAG, "getEitInfo() data format is fault");
        } catch (JSONException e) {
            PlayerLog.w(TAG, "getEitInfo() json data format is fault");
        }
        return eitInfo;
    }

    /**
     * Remove expired events from eventlist
     * @param presentTime long millisecond
     * @return void
     */
    public void removeExpiredEvents(long presentTime) {
        // only events with absolute times expire
        if (timeMode == 0) {
            return;
        }
        // The index advances only when nothing is removed, because removal shifts the next entry
        // into slot i.
        int i = 0;
        while (i < eventList.size()) {
            try {
                long endTime = eventList.get(i).getLong(EVENT_END_TIME_ABSOLUTE) * 1000;

                if (presentTime > endTime) {
                    eventList.remove(i);
                } else {
                    i++;
                }
            } catch (JSONException e) {
                PlayerLog.w(TAG, "update() json data format is fault");
                i++;
            }
        }
    }

    /**
     * Reset dteit class
     * @return void
     */
    public void reset() {
        // The event list is kept, and the mode goes back to relative.
        eitInfo.reset();
        lastReportedEvent = null;
        currentEventTime = -1;
        timeMode = 0;
    }

    /**
     * EitInfo derived from dteit class
     *
     */
    public class EitInfo {
        // Whether the eit information will be shown
        public boolean valid;
        // Eit information text
        public String text;
        // Blackout or not
        public boolean blackOut;
        // time to seek when blackout
        public long blackOutSeekTime;

        public EitInfo() {
            valid = false;
            text = "";
            blackOut = false;
            blackOutSeekTime = -1;
        }

        void reset() {
            valid = false;
            text = "";
            blackOut = false;
            blackOutSeekTime = -1;
        }
    }
}
