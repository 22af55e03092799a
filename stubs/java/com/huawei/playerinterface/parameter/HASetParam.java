package com.huawei.playerinterface.parameter;

/**
 * Stand-in for the player SDK's set-parameter keys, which can't be had here: each key carries the int that is sent across the remote player interface.
 */
public enum HASetParam {
    SET_CDN_DISASTER_RECOVERY(1),
    VIDEO_TYPE(2),
    TSTV_LENGTH(3),
    TIME_DIFF_UTC(4),
    SCALE_MODE(5),
    DRM(6),
    HISTORY_PLAY_POINT(7),
    DESIGNATED_BITRATE(8),
    SWITCH_AUDIO_TRACK(9),
    SWITCH_SUBTITLES_TRACK(10),
    SET_VR_ROTATE(11),
    FINGER_PRINT(12),
    FINGER_PRINT_DURATION(13),
    FINGER_PRINT_INTERVAL(14),
    FINGER_PRINT_CONTENT(15),
    SET_SHOW_HARD_SUBTITLE(16),
    ONE_KEY_SWITCH(17),
    USE_VR_SURFACE(18);

    private final int value;

    HASetParam(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
