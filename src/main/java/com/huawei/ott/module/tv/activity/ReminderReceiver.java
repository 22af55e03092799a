/*
 * Adds reminders from a refresh broadcast to the reminder activity's list. The extra holds JSON
 * strings, which are parsed into ReminderInfo objects. The first non-empty batch switches the
 * activity from its single layout to the pad or phone multi layout. Items are then appended to the
 * adapter, and the notifier's stored reminders are cleared.
 */
package com.huawei.ott.module.tv.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.widget.ListView;

import com.glo.videozone.R;
import com.huawei.ott.gadget.extview.utils.Strings;
import com.huawei.ott.module.tv.bean.ReminderInfo;
import com.huawei.ott.module.tv.reminder.ReminderNotifier;
import com.huawei.ott.sdk.ottutil.android.DebugLog;
import com.huawei.ott.sdk.ottutil.android.DeviceInfo;
import com.huawei.ott.vpe.json.JsonParse;

import java.util.ArrayList;
import java.util.List;

class ReminderReceiver extends BroadcastReceiver {

    final ReminderActivity activity;

    ReminderReceiver(ReminderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        DebugLog.info("ReminderActivity", "intent action =  " + intent.getAction());

        DebugLog.info("ReminderActivity", "onReceive, action=" + intent.getAction());
        ArrayList<String> readderinfos = intent.getStringArrayListExtra("reminderinfos.refresh");
        List<ReminderInfo> list = JsonParse.toObjectList(readderinfos, ReminderInfo.class);
        // If the parsed list is null or empty, nothing changes, including the notifier's stored
        // reminders.
        if (list != null && !list.isEmpty()) {
            // The multi-item layout replaces the single-item one for the first non-empty batch.
            // After that, items are only appended.
            if (activity.isSingle) {
                activity.isSingle = false;
                if (DeviceInfo.isPad()) {
                    activity.setContentView(R.layout.activity_reminder_multi_pad);
                } else {
                    activity.setContentView(R.layout.activity_reminder_multi);
                }

                // setContentView replaced the view tree, so the list view is looked up again and
                // given the same adapter, which keeps the items it already holds.
                activity.listView = (ListView) activity.findViewById(R.id.listview_reminder);
                activity.listView.setAdapter(activity.adapter);
                activity.setListener();
                activity.titleView.setText(Strings.getInstance().getString(R.string.reminder));
                activity.messageView.setText(Strings.getInstance().getString(R.string.reminder_start_notice));
                
            }

            activity.adapter.getItems().addAll(list);
            activity.adapter.notifyDataSetChanged();

            // Cleared only after the batch has been added to the adapter.
            ReminderNotifier.getInstance().removeReminderInfos();
        }
    }
}
