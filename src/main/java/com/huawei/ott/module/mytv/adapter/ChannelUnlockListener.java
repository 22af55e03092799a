package com.huawei.ott.module.mytv.adapter;

/**
 * Channel unlock callback interface
 *
 */
public interface ChannelUnlockListener {
    /**
     * Called when the user requests to unlock the channel at the given position
     */
    void requestUnlock(int position);
}
