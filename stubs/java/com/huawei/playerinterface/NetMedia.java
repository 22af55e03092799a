package com.huawei.playerinterface;

/**
 * Stand-in for the player SDK's streaming-protocol kinds, which can't be had here.
 */
public enum NetMedia {
    HLS, DASH, HSS
}
