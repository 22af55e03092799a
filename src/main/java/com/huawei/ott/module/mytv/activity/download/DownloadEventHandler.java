/*
 * Turns download-event messages into updates of a BaseDownloadFragment, on the thread that owns
 * this handler. Each message carries the task id under "downloadTaskId" in its data bundle. The
 * switch on msg.what then decides how much to redraw: one task's status, one row, or the whole
 * list with a toast.
 */
package com.huawei.ott.module.mytv.activity.download;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.glo.videozone.R;
import com.huawei.ott.gadget.extview.utils.Strings;
import com.huawei.ott.gadget.toast.ToastUtil;
import com.huawei.ott.module.download.model.DownloadTask;
import com.huawei.ott.sdk.ottutil.android.DebugLog;

import java.util.List;

class DownloadEventHandler extends Handler
{
    final BaseDownloadFragment fragment;

    DownloadEventHandler(BaseDownloadFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message msg)
    {
        DebugLog.debug("BaseDownloadFragment", "eventHandler.handleMessage()");
        Bundle bundle = msg.getData();
        if (null == bundle)
        {
            return;
        }

        // Null when the sender left out the key; the id is passed on unchanged to whichever
        // refresh call the code selects.
        String downloadTaskId = bundle.getString("downloadTaskId");
        DebugLog.debug("BaseDownloadFragment", "Refresh task status: msg.what=" + msg.what + ", taskId="
                + downloadTaskId);
        switch (msg.what)
        {
        case 101:
            fragment.refreshTaskStatus(downloadTaskId);
            break;
        // Codes 102, 103 and 105 do the same thing: they redraw only this task's row in the
        // downloading adapter and reload no list.
        case 102:
            fragment.downloadingAdapter.refreshTask(downloadTaskId);
            break;
        case 103:
            fragment.downloadingAdapter.refreshTask(downloadTaskId);
            break;
        case 104:
        {
            fragment.refreshList();

            /**
             * show the toast when a task has finished download
             */
            List<DownloadTask> taskList = fragment.taskManager.getDownloadTasks2(downloadTaskId, null);
            // Looks the task up again by id to get its content name; a null or empty result gives
            // an empty name, so the toast is still shown.
            String contentName = taskList != null && !taskList.isEmpty() ? taskList.get(0).getContentName() : "";
            String message = Strings.getInstance().getString(
                    R.string.message_downloaded_ok,
                    new Object[] { contentName });
            ToastUtil.showMessage(fragment.getActivity(), message);
            break;
        }
        case 105:
            fragment.downloadingAdapter.refreshTask(downloadTaskId);
            break;
        default:
            break;
        }
    }
}
