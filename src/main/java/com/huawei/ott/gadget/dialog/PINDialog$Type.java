package com.huawei.ott.gadget.dialog;

/**
 * Chooses the input rules and guide text that PINDialog uses.
 */
public enum PINDialog$Type {
    LOCK,
    DELETE,
    BUY,
    TIPS_VIDEO_LOCKED,
    TIPS_LOCK,
    TIPS_UNLOCK,
    PARENT_CONTROL
}
