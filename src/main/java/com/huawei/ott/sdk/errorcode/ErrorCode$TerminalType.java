package com.huawei.ott.sdk.errorcode;

/**
 * Values are appended to lookup keys as the terminal-type segment.
 */
interface ErrorCode$TerminalType {
    String ANDROID_PHONE = "5";

    String ANDROID_PAD = "4";
}
