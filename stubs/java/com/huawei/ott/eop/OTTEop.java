package com.huawei.ott.eop;

/**
 * Stand-in for the native offline-download engine (EOP), which can't be had here: init reports
 * failure (-1), no offline id resolves to a play URL, and commands return no answer.
 */
public final class OTTEop {
    private OTTEop() {
    }

    public static int eopInit() {
        return -1;
    }

    public static String eopGetPlayUrl(String offlineId) {
        return "";
    }

    public static void eopRelease() {
    }

    public static String downloadExecute(int command, int arg1, String arg2, String arg3) {
        return null;
    }
}
