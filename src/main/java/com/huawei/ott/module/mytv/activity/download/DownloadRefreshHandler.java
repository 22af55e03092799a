/*
 * Polls one download task. Each message refreshes the space usage and the task's row, then posts
 * the same message again through the fragment's refreshHandler after 5000 ms. This repeats only
 * while the task, looked up in the downloading adapter, still reports status "0".
 */
package com.huawei.ott.module.mytv.activity.download;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.huawei.ott.module.download.model.DownloadTask;
import com.huawei.ott.sdk.ottutil.android.DebugLog;

class DownloadRefreshHandler extends Handler
{
    final BaseDownloadFragment fragment;

    DownloadRefreshHandler(BaseDownloadFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message msg)
    {
        DebugLog.debug("BaseDownloadFragment", "refreshHandler.handleMessage()");
        Bundle bundle = msg.getData();
        if (null == bundle)
        {
            return;
        }

        /**
         * refresh the space usage and task
         * status when a task status has changed
         */
        fragment.refreshSpaceUsage();
        String downloadTaskId = bundle.getString("downloadTaskId");
        fragment.downloadingAdapter.refreshTask(downloadTaskId);

        // keep polling while the task status is "0"
        DownloadTask task = fragment.downloadingAdapter.findItemByTaskId(downloadTaskId);
        if (null != task && "0".equals(task.getTaskStatus()))
        {
            // The new message reuses the same bundle, so the task id carries over; a task missing
            // from the adapter, or any other status, ends the loop.
            Message refreshMsg = fragment.refreshHandler.obtainMessage();
            refreshMsg.setData(bundle);
            fragment.refreshHandler.sendMessageDelayed(refreshMsg, 5000);
        }
    }
}
