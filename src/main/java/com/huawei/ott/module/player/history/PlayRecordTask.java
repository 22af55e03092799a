/*
 * Sends one play record to the VPE service in the background, using the service held by its
 * PlayRecordController. The numeric fields become strings and the channel fields are passed
 * through; exceptions are only logged. Nothing in this class reads the response.
 */
package com.huawei.ott.module.player.history;

import android.content.Context;

import com.huawei.ott.sdk.ottutil.android.DebugLog;
import com.huawei.ott.vpe.http.BaseAsyncTask;
import com.huawei.ott.vpe.request.PlayRecordRequest;
import com.huawei.ott.vpe.response.NullResponse;

class PlayRecordTask extends BaseAsyncTask {
    final PlayRecordController recordController;
    final int recordType;
    final String channel;
    final int playType;
    final String nextChannel;

    PlayRecordTask(PlayRecordController recordController, final Context context, final int recordType,
            final String channel, final int playType, final String nextChannel) {
        super(context);
        this.recordController = recordController;
        this.recordType = recordType;
        this.channel = channel;
        this.playType = playType;
        this.nextChannel = nextChannel;
    }

    @Override
    public Object call() throws Exception {
        return doPlayRecord();
    }

    public NullResponse doPlayRecord() {
        DebugLog.debug("PlayerRecordController", "[playRecord] doPlayRecord->call");
        PlayRecordRequest request = new PlayRecordRequest();
        // Concatenation turns the int into its decimal text, for example 3 gives "3".
        request.setRecordtype(recordType + "");
        request.setChannel(channel);
        request.setPlayType(String.valueOf(playType));
        // The next channel is sent as given, even when null.
        request.setNextChannel(nextChannel);

        NullResponse response = recordController.vpeService.playRecord(request);
        return response;
    }

    @Override
    protected void handleOnException(Exception e) {
        DebugLog.error("PlayerRecordController", e);
    }
}
