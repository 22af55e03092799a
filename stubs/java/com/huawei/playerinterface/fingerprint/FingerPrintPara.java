package com.huawei.playerinterface.fingerprint;

/**
 * Stand-in for the player SDK's fingerprint-overlay settings, which can't be had here: holds the
 * content, duration and interval set through HAFingerPrint.setProperty.
 */
public class FingerPrintPara {
    String content;
    int duration;
    int interval;
}
