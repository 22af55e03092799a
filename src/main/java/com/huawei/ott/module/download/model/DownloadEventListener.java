package com.huawei.ott.module.download.model;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.huawei.download.DownloadManager.DownloadListener;
import com.huawei.ott.sdk.ottutil.android.DebugLog;

/**
 * Receives download events from the eop SDK and forwards them to a handler.
 */

@edu.umd.cs.findbugs.annotations.SuppressWarnings(justification = "Evade the bug of findbugs before 2.0.2", value = {
        "SF_SWITCH_NO_DEFAULT", "SF_SWITCH_FALLTHROUGH", "DB_DUPLICATE_SWITCH_CLAUSES"})
public class DownloadEventListener implements DownloadListener
{

    /**
     * Receives the messages forwarded from eop.
     */
    Handler handler;

    // handler must be non-null, since every event is posted to it.
    public DownloadEventListener(Handler handler)
    {
        this.handler = handler;
    }
    
    /**
     * Forwards a download event from the eop SDK as a message whose what is the event code
     * and whose data holds the task id.
     */
    @Override
    public void onDownLoadEvent(String downloadTaskID, int eventCode, int eventLevel, String desc)
    {
        DebugLog.debug("OTTOnDownloadEventListener", "Get download event, taskId|eventCode|eventLevel|desc: " + downloadTaskID +
                "|" + eventCode + "|" + eventLevel + "|" + desc);
        // Message.what carries the SDK event code directly, and the handler reads the task id
        // under "downloadTaskId". Event level and description are only logged.
        Message message = new Message();
        message.what = eventCode;
        Bundle bundle = new Bundle();
        bundle.putString("downloadTaskId", downloadTaskID);
        message.setData(bundle);

        // Uses the handler's own thread, so receivers do not run on the SDK callback thread.
        handler.sendMessage(message);
    }

    /*
     * Errors are ignored.
     */
    @Override
    public void onError(String downloadTaskID, int eventCode, int eventLevel, String desc)
    {
    }
    
}
