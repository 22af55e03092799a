/*
 * Keeps a stream's play clock without decoding anything. open reads the description outside the
 * lock, then fills the duration, position and track fields inside it. play, pause and seek each
 * fold the time elapsed so far into position and restart since, so getPosition only adds elapsed
 * time while playing, or, in a time-shift window, subtracts it while paused. The state starts at
 * 0, neither playing nor paused, so the position stays put until play. Getters hand out copies of
 * the arrays.
 */
package com.huawei.PEPlayerInterface;

import android.os.SystemClock;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.SocketTimeoutException;
import java.net.URL;

/**
 * Stand-in for the native PE media engine, which can't be had here: it decodes and renders
 * nothing. It opens a stream's description, a JSON document (duration in seconds, 0 for live;
 * timeShift, a live stream's time-shift window in seconds, if it has one; bitrates; audio and
 * subtitle track names) read from the http(s) URL or the file:// file, then keeps the play position
 * with the device clock up to the duration; seeks and pauses act on it. A live stream with a window
 * reports the window as its duration and the position within it, whose end is the live edge: play
 * starts there and keeps its place as the window moves on, a pause falls behind by as long as it
 * lasts, and a seek goes anywhere within the window.
 */
public class PEPlayer {
    /** pePlayer_GetState: playing */
    private static final int STATE_PLAYING = 4;

    private static final int STATE_PAUSED = 5;

    /** pePlayer_GetInfo: the play position in ms */
    private static final int INFO_POSITION = 243122910;

    /** open errors, as the engine reports them (HAPlayerConstant) */
    private static final int ERROR_UNSUPPORTED_FORMAT = 102;

    private static final int ERROR_OPEN_FAILED = 103;

    private static final int ERROR_OPEN_TIMEOUT = 104;

    private static final int ERROR_PROTOCOL = 105;

    private static final int ERROR_PARSE = 106;

    private static final int TIMEOUT = 5000;

    private int state;

    private int duration;

    /** a live stream with a time-shift window, which is its duration */
    private boolean timeShift;

    private long position;

    private long since;

    private int[] bitrates = new int[0];

    private String[] audioTracks = new String[0];

    private String[] subtitleTracks = new String[0];

    public static String pePlayer_GetVersion() {
        return "PE stand-in";
    }

    /** No parameter changes what a player that renders nothing does. */
    public int pePlayer_SetParam(int key, Object value) {
        return 0;
    }

    public synchronized int pePlayer_SeekTo(int target) {
        position = Math.max(0, duration > 0 ? Math.min(target, duration) : target);
        since = SystemClock.elapsedRealtime();
        return 0;
    }

    public synchronized int pePlayer_GetState() {
        return state;
    }

    public Object pePlayer_GetInfo(int key) {
        return Integer.valueOf(key == INFO_POSITION ? getPosition() : 0);
    }

    /**
     * Reads the stream's description.
     *
     * @return 0, or the engine's error code
     */
    public int open(String url) {
        JsonNode description;
        try {
            InputStream in;
            if (url != null && (url.startsWith("http://") || url.startsWith("https://"))) {
                HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
                connection.setConnectTimeout(TIMEOUT);
                connection.setReadTimeout(TIMEOUT);
                if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                    connection.disconnect();
                    return ERROR_PROTOCOL;
                }
                in = connection.getInputStream();
            } else if (url != null && url.startsWith("file://")) {
                File file = new File(url.substring("file://".length()));
                if (!file.isFile()) {
                    return ERROR_OPEN_FAILED;
                }
                in = new java.io.FileInputStream(file);
            } else {
                return ERROR_UNSUPPORTED_FORMAT;
            }
            try {
                description = new ObjectMapper().readTree(in);
            } finally {
                in.close();
            }
        } catch (SocketTimeoutException e) {
            return ERROR_OPEN_TIMEOUT;
        } catch (com.fasterxml.jackson.core.JsonProcessingException e) {
            return ERROR_PARSE;
        } catch (IOException e) {
            return ERROR_OPEN_FAILED;
        }
        if (description == null || !description.has("duration")) {
            return ERROR_PARSE;
        }
        synchronized (this) {
            timeShift = description.path("timeShift").asInt() > 0;
            duration = description.path(timeShift ? "timeShift" : "duration").asInt() * 1000;
            position = timeShift ? duration : 0;
            bitrates = new int[description.path("bitrates").size()];
            for (int i = 0; i < bitrates.length; i++) {
                bitrates[i] = description.path("bitrates").get(i).asInt();
            }
            audioTracks = texts(description.path("audioTracks"));
            subtitleTracks = texts(description.path("subtitleTracks"));
        }
        return 0;
    }

    private static String[] texts(JsonNode array) {
        String[] texts = new String[array.size()];
        for (int i = 0; i < texts.length; i++) {
            texts[i] = array.get(i).asText();
        }
        return texts;
    }

    public synchronized void play() {
        if (state != STATE_PLAYING) {
            position = getPosition();
            since = SystemClock.elapsedRealtime();
            state = STATE_PLAYING;
        }
    }

    public synchronized void pause() {
        position = getPosition();
        since = SystemClock.elapsedRealtime();
        state = STATE_PAUSED;
    }

    /**
     * @return the position in ms: where play started or was sought, plus the time played since,
     *         up to the duration (none for live); in a time-shift window, where play keeps its place
     *         or, paused, falls behind the live edge
     */
    public synchronized int getPosition() {
        if (timeShift) {
            long behind = state == STATE_PAUSED ? SystemClock.elapsedRealtime() - since : 0;
            return (int) Math.max(0, position - behind);
        }
        long now = position + (state == STATE_PLAYING ? SystemClock.elapsedRealtime() - since : 0);
        return (int) (duration > 0 ? Math.min(now, duration) : now);
    }

    /** @return the duration in ms, 0 for live, the window for time-shift */
    public synchronized int getDuration() {
        return duration;
    }

    /** @return whether this is a live stream with a time-shift window, which never completes */
    public synchronized boolean isTimeShift() {
        return timeShift;
    }

    public synchronized int[] getBitrates() {
        return bitrates.clone();
    }

    public synchronized String[] getAudioTracks() {
        return audioTracks.clone();
    }

    public synchronized String[] getSubtitleTracks() {
        return subtitleTracks.clone();
    }
}
