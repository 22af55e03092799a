package com.huawei.playerinterface.parameter;

/**
 * Stand-in for the player SDK's get-parameter keys, which can't be had here: each key carries the int that is sent across the remote player interface.
 */
public enum HAGetParam {
    CURRENT_POSITION(1),
    MEDIA_DURATION(2),
    MEDIA_WIDTH(3),
    MEDIA_HEIGHT(4),
    IS_PLAYING(5),
    MEDIA_BITRATES(6),
    AUDIO_TRACK_INFO(7),
    SUBTITLES_TRACK_INFO(8),
    PLAY_TYPE(9),
    PLAYING_ABSOLUTE_TIME(10),
    PLAY_BITRATE(11),
    PRESENT_STATE(12),
    ONE_KEY_DATA(13);

    private final int value;

    HAGetParam(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
