/*
 * Handler message 0 is sent after the last play-bill strip has been redrawn, and it clears the
 * owner's refreshScheduled flag; other message codes do nothing.
 */
package com.huawei.ott.module.tv.adapter;

import android.os.Message;

import com.huawei.ott.sdk.ottutil.android.ViewHandler;

class PadRefreshHandler extends ViewHandler {
    final PadScheduleAdapter owner;

    PadRefreshHandler(PadScheduleAdapter owner) {
        this.owner = owner;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 0:
                this.owner.refreshScheduled = false;
            default:
        }
    }
}
