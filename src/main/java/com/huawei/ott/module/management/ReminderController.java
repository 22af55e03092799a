/*
 * Starts reminder management requests and reminder queries as async tasks and passes each task to
 * the inherited submitTask. Results are relayed through a ReminderCallback. The tasks read the
 * package-visible callback and vpeService fields. After a successful change they call
 * sendRefreshBroadcast, which broadcasts the affected content ids and channel ids along with the
 * action.
 */
package com.huawei.ott.module.management;

import android.content.Context;
import android.content.Intent;

import com.huawei.ott.OTTApplication;
import com.huawei.ott.module.base.errorcode.TaskRegistry;
import com.huawei.ott.sdk.ottutil.android.DebugLog;
import com.huawei.ott.vpe.http.BaseAsyncTask;
import com.huawei.ott.vpe.http.VPEService;
import com.huawei.ott.vpe.memnode.MEMReminderContent;
import com.huawei.ott.vpe.response.QueryReminderResponse;
import com.huawei.ott.vpe.response.ReminderManagementResponse;

import java.util.ArrayList;
import java.util.List;

public class ReminderController extends TaskRegistry implements ReminderManager {

    private Context context;

    ReminderCallback callback;

    /**
     * Taken from the VPEService singleton in the constructor and used by the tasks to send their
     * requests.
     */
    VPEService vpeService = null;

    public ReminderController(Context context, ReminderCallback callback) {
        this.context = context;
        this.callback = callback;
        vpeService = VPEService.getInstance();
    }

    void sendRefreshBroadcast(String action, List<MEMReminderContent> reminderContents,
            ArrayList<String> chIds) {

        // 10 is only an initial capacity; any number of content ids is collected, one per reminder
        // content, in list order.
        ArrayList<String> arrayList = new ArrayList<String>(10);
        for (MEMReminderContent memReminderContent : reminderContents) {
            arrayList.add(memReminderContent.getContentId());
        }
        DebugLog.info("ReminderController", "sendBroadCastNotifyRefresh-->action=" + action
                + " reminderContents=" + reminderContents.size());
        Intent i = new Intent("com.huawei.ott.reminder.management");
        i.putExtra("reminder.management.action", action);
        i.putStringArrayListExtra("reminder.management.channel.ids", chIds);
        i.putStringArrayListExtra("reminder.management.program.ids", arrayList);
        // Only receivers that hold the named permission get this broadcast.
        OTTApplication.getInstance().sendBroadcast(i, "com.huawei.ott.permission.BROCAST_PERMISSION");

    }

    // Manages a single reminder content on one channel.
    public int manageReminder(String action, MEMReminderContent reminderContents,
            String chId) {
        DebugLog.debug("ReminderController", "reminderManagement: action=" + action
                + ", reminderContents=" + reminderContents);
        // The content and the channel id are each wrapped in a one-element ArrayList for
        // manageReminders. The handle that call returns is dropped, and this method returns 0.
        List<MEMReminderContent> reminderList = new ArrayList<MEMReminderContent>(10);
        reminderList.add(reminderContents);
        List<String> chIds = new ArrayList<String>(10);
        chIds.add(chId);
        manageReminders(action, reminderList, chIds);
        return 0;
    }

    @Override
    public int manageReminders(String action, List<MEMReminderContent> reminderContents,
            List<String> chIds) {
        DebugLog.debug("ReminderController", "reminderManagement: action=" + action
                + ", reminderContents=" + reminderContents);
        BaseAsyncTask<ReminderManagementResponse> task = new ReminderManagementTask(this,
                context, action, reminderContents, chIds);
        // The task is started before it is handed to submitTask, and submitTask's result becomes
        // this method's return value.
        task.execute();
        return submitTask(task);
    }

    @Override
    public int queryReminders(int count, int offset) {
        BaseAsyncTask<QueryReminderResponse> task = new QueryReminderTask(this,
                context, count, offset);
        task.execute();
        // Same order as manageReminders: execute first, then return the submitTask result.
        return submitTask(task);
        }
      }
