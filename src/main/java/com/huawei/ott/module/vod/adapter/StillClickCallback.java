package com.huawei.ott.module.vod.adapter;

/**
 * Callback for a click on a still image.
 */
public interface StillClickCallback {
    /**
     * Called on a click on any still page, without its position.
     */
    void onStillClick();
}
