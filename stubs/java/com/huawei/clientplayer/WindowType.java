package com.huawei.clientplayer;

/**
 * Stand-in for the player SDK's overlay window kinds, which can't be had here.
 */
public enum WindowType {
    SUBTITLE, FINGER_PRINT
}
