/*
 * Starts a PlayRecordTask for each play record; the task reads vpeService from this controller.
 */
package com.huawei.ott.module.player.history;

import android.content.Context;

import com.huawei.ott.sdk.ottutil.android.DebugLog;
import com.huawei.ott.vpe.http.VPEService;

public class PlayRecordController {
    private Context context;
    /**
     * Package-private so the task in this package can send through it.
     */
    VPEService vpeService;

    public PlayRecordController(Context context) {
        this.context = context;
        vpeService = VPEService.getInstance();
    }

    public void playRecord(final int recordType, final String channel, final int playType, final String nextChannel) {
        DebugLog.debug("PlayerRecordController", "[playRecord] recordType = " + recordType + ", channel = " + channel
                + ", playType = " + playType + ", nextChannel =" + nextChannel);

        PlayRecordTask task = new PlayRecordTask(this, context, recordType, channel, playType, nextChannel);
        // Returns at once; the response is not passed back to the caller.
        task.execute();
    }

}
