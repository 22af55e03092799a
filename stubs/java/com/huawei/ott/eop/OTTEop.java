package com.huawei.ott.eop;

import com.huawei.clientplayer.DownloadEngine;

/**
 * Stand-in for the native offline-download engine (EOP), which can't be had here: it is the download
 * engine stand-in (DownloadEngine) that ClientBinder.download reaches; an offline id is a task id,
 * whose play URL is its downloaded file once the task finished.
 */
public final class OTTEop {
    private OTTEop() {
    }

    public static int eopInit() {
        return 0;
    }

    public static String eopGetPlayUrl(String offlineId) {
        return DownloadEngine.getInstance().playUrl(offlineId);
    }

    public static void eopRelease() {
    }

    public static String downloadExecute(int command, int arg1, String arg2, String arg3) {
        return DownloadEngine.getInstance().execute(command, arg1, arg2, arg3);
    }
}
