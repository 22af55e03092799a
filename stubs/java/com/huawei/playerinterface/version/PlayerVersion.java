/*
 * Stand-in for the native player SDK's version info (PlayerVersion), which can't be had here.
 */
package com.huawei.playerinterface.version;

public final class PlayerVersion {

    private PlayerVersion() {
    }

    public static String getVersion() {
        return "DmpPlayer stand-in 1.0";
    }
}
