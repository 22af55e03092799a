/*
 * Stand-in for the player SDK's log (PlayerLog), which can't be had here: the SDK is a native
 * library. Writes to android.util.Log at the level set through DmpBase.
 */
package com.huawei.dmpbase;

public final class PlayerLog {

    private PlayerLog() {
    }

    public static void d(String tag, Object... msg) {
        DmpBase.log(DmpBase.LEVEL_DEBUG, tag, msg);
    }

    public static void i(String tag, Object... msg) {
        DmpBase.log(DmpBase.LEVEL_INFO, tag, msg);
    }

    public static void w(String tag, Object... msg) {
        DmpBase.log(DmpBase.LEVEL_WARN, tag, msg);
    }

    public static void e(String tag, Object... msg) {
        DmpBase.log(DmpBase.LEVEL_ERROR, tag, msg);
    }
}
