package com.huawei.download;

/**
 * Stand-in for the offline-download engine's option keys, which can't be had here: each key carries
 * the int passed to the engine with get/set option commands.
 */
public enum DownloadParameter {
    EOP_SAVING_PATH(1),
    EOP_SAVING_CONFIG(2),
    EOP_EVENT_JSON(3),
    EOP_DOWNLOAD_BITRATE(4),
    EOP_DOWNLOAD_STATE(5),
    EOP_DOWNLOAD_PROGRESS(6),
    EOP_DOWNLOAD_SOURCE_SIZE(7),
    EOP_DOWNLOAD_FINISHED_SIZE(8),
    EOP_DOWNLOAD_FINISHED_PLAY_TIME(9),
    EOP_DOWNLOAD_POST_INFO(10),
    EOP_DOWNLOAD_POST_LOCAL_URL(11);

    private final int value;

    DownloadParameter(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
