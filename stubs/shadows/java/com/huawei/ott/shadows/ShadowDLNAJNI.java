/*
 * Keeps one box's playback in plain fields. push records the content and schedules the switch to
 * playing. stop, pause and goOn act only from their matching state, else they return -1. Every
 * change goes through setState, which folds the elapsed time into positionSeconds before
 * switching. Answers and events are posted to the main looper through later, so none arrives
 * during the call that caused it. While playing, the position grows with SystemClock uptime.
 */
package com.huawei.ott.shadows;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.huawei.ott.sdk.dlna.engine.DLNAJNI;

import org.json.JSONException;
import org.json.JSONObject;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;

import java.util.HashMap;
import java.util.Locale;

/**
 * Stand-in for the native side of DLNAJNI (the UPnP engine and the set-top box on the LAN), which
 * can't be had here: a Robolectric shadow, registered for every run in robolectric.properties. It
 * plays one set-top box that is found when the engine opens, takes a push, plays, pauses, seeks,
 * reports its position, volume and play state, and answers through DLNAJNI's own callback methods,
 * on the main looper as a box's answers come later than the request. The box belongs to the user
 * of the first push after init; a push by another user is refused with 703. The box has no
 * catalogue, so on-demand content plays as one hour long.
 */
@Implements(DLNAJNI.class)
public class ShadowDLNAJNI {
    public static final int BOX_ID = 1;
    public static final String BOX_NAME = "Living room STB";
    public static final String BOX_MAC = "02:00:00:00:00:01";
    static final int ON_DEMAND_SECONDS = 3600;
    static final long START_DELAY_MS = 500;

    /** The run (application) in which a test took the box off the LAN; every other run finds it. */
    private static Object unpluggedIn;

    @RealObject
    private DLNAJNI jni;

    private boolean paired;
    private String owner;
    private String contentId = "";
    private String mediaCode = "";
    private int mediaType;
    private int state;
    private int positionSeconds;
    private long since;
    private int volume = 50;
    private boolean muted;

    /** State: 0 stopped, 1 playing, 2 paused. */
    private static final int STOPPED = 0, PLAYING = 1, PAUSED = 2;

    @Implementation
    protected static int loadLibrary(Context context) {
        return 0;
    }

    /** Takes the box off the LAN: the next discovery finds no box. */
    public static void unplug() {
        unpluggedIn = RuntimeEnvironment.getApplication();
    }

    @Implementation
    protected int init() {
        paired = false;
        state = STOPPED;
        volume = 50;
        muted = false;
        return 0;
    }

    @Implementation
    protected int open(String url, String serviceId, boolean isDebug) {
        if (unpluggedIn == RuntimeEnvironment.getApplication()) {
            return 0;
        }
        later(0, new Runnable() {
            public void run() {
                jni.callbackSTBOnlineCallbackRef(BOX_ID, BOX_NAME, "STB".getBytes(), "127.0.0.1", BOX_MAC);
            }
        });
        return 0;
    }

    @Implementation
    protected int setDeviceId(int serialId) {
        return serialId == BOX_ID ? 0 : -1;
    }

    @Implementation
    protected int close() {
        state = STOPPED;
        return 0;
    }

    @Implementation
    protected int push(int deviceId, String userId, String ottUcId, int ottProgramType, String ottMediaCode,
            int ottPlayType, String ottUtcTime, String ottActionSrc, String url) {
        if (deviceId != BOX_ID) {
            return -1;
        }
        if (!paired) {
            paired = true;
            owner = userId;
        }
        if (!java.util.Objects.equals(owner, userId)) {
            common(27, 703, null);
            return 0;
        }
        contentId = ottUcId;
        mediaCode = ottMediaCode;
        mediaType = ottProgramType;
        int start = 0;
        if (ottPlayType == 1) {
            try {
                start = Integer.parseInt(ottUtcTime);
            } catch (NumberFormatException e) {
                start = 0;
            }
        }
        state = STOPPED;
        positionSeconds = start;
        later(START_DELAY_MS, new Runnable() {
            public void run() {
                setState(PLAYING);
            }
        });
        return 0;
    }

    @Implementation
    protected int stop() {
        return state == STOPPED ? -1 : setState(STOPPED);
    }

    @Implementation
    protected int pause() {
        return state == PLAYING ? setState(PAUSED) : -1;
    }

    @Implementation
    protected int goOn() {
        return state == PAUSED ? setState(PLAYING) : -1;
    }

    @Implementation
    protected int queryState() {
        final String transport = state == PLAYING ? "PLAYING" : state == PAUSED ? "PAUSED_PLAYBACK" : "STOPPED";
        final int playState = state;
        later(0, new Runnable() {
            public void run() {
                jni.callbackSTBPlayStateCallbackRef(playState, playState == STOPPED ? 0 : 1, transport);
            }
        });
        return 0;
    }

    @Implementation
    protected int queryPosition() {
        if (state == STOPPED) {
            return -1;
        }
        final int seconds = position();
        final boolean channel = isChannel();
        later(0, new Runnable() {
            public void run() {
                String now = channel ? String.valueOf(seconds) : clock(seconds);
                jni.callbackSTBPlayPositionCallbackRef(BOX_ID, contentId, channel ? "0" : clock(ON_DEMAND_SECONDS),
                        now, contentId, "http-get:*:video/mp4:*", 1, 0);
            }
        });
        return 0;
    }

    @Implementation
    protected int queryVolume() {
        final int current = volume;
        later(0, new Runnable() {
            public void run() {
                jni.callbackSTBVolumeChangedCallbackRef(BOX_ID, current, 0, 100);
            }
        });
        return 0;
    }

    @Implementation
    protected int seek(String progress) {
        if (state == STOPPED) {
            return -1;
        }
        int seconds;
        try {
            seconds = progress.contains(":") ? seconds(progress) : Integer.parseInt(progress);
        } catch (NumberFormatException e) {
            return -1;
        }
        if (!isChannel() && (seconds < 0 || seconds > ON_DEMAND_SECONDS)) {
            return -1;
        }
        positionSeconds = seconds;
        since = SystemClock.uptimeMillis();
        return 0;
    }

    @Implementation
    protected int adjustVolume(int newVolume) {
        if (newVolume < 0 || newVolume > 100) {
            return -1;
        }
        volume = newVolume;
        voiceChanged();
        return 0;
    }

    @Implementation
    protected int setMute(boolean isMute) {
        muted = isMute;
        voiceChanged();
        return 0;
    }

    @Implementation
    protected void clear() {
        paired = false;
    }

    @Implementation
    protected int getPlayerContent() {
        common(100, 0, playContent());
        return 0;
    }

    @Implementation
    protected int remoteKey(String keyCode, boolean synchronize) {
        return 0;
    }

    private int setState(int newState) {
        positionSeconds = position();
        since = SystemClock.uptimeMillis();
        state = newState;
        common(100, 0, playContent());
        return 0;
    }

    private boolean isChannel() {
        return mediaType == 1 || mediaType == 8;
    }

    /** Where the box is now: channels in UTC seconds, on-demand content in seconds from its start. */
    private int position() {
        if (isChannel() && positionSeconds == 0) {
            return (int) (System.currentTimeMillis() / 1000);
        }
        int elapsed = state == PLAYING ? (int) ((SystemClock.uptimeMillis() - since) / 1000) : 0;
        return isChannel() ? positionSeconds + elapsed : Math.min(ON_DEMAND_SECONDS, positionSeconds + elapsed);
    }

    private HashMap<String, String> playContent() {
        JSONObject event = new JSONObject();
        try {
            event.put("playState", state == STOPPED ? "0" : "1");
            event.put("trickPlayMode", state == PAUSED ? "1" : "0");
            event.put("mediaCode", mediaCode);
            event.put("mediaType", String.valueOf(mediaType));
            event.put("chanKey", contentId);
            event.put("duration", isChannel() ? "0" : String.valueOf(ON_DEMAND_SECONDS));
            event.put("playPostion", String.valueOf(position()));
            event.put("fastSpeed", "1");
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        HashMap<String, String> data = new HashMap<String, String>();
        data.put("STB_playContent", event.toString());
        return data;
    }

    private void voiceChanged() {
        JSONObject event = new JSONObject();
        try {
            event.put("newVolume", volume);
            event.put("newMuted", muted ? "1" : "0");
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        HashMap<String, String> data = new HashMap<String, String>();
        data.put("STB_VolumeChanged", event.toString());
        common(100, 0, data);
    }

    private void common(final int cmd, final int ret, final HashMap<String, String> data) {
        later(0, new Runnable() {
            public void run() {
                jni.callbackCommonCallbackRef(cmd, ret, data);
            }
        });
    }

    private void later(long delay, Runnable answer) {
        new Handler(Looper.getMainLooper()).postDelayed(answer, delay);
    }

    static String clock(int seconds) {
        return String.format(Locale.US, "%02d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60);
    }

    static int seconds(String clock) {
        String[] parts = clock.split(":");
        int total = 0;
        for (String part : parts) {
            total = total * 60 + Integer.parseInt(part.trim());
        }
        return total;
    }
}
