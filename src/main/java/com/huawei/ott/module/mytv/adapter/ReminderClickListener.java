package com.huawei.ott.module.mytv.adapter;

import android.view.View;

import com.huawei.ott.sdk.ottutil.android.DebugLog;
import com.huawei.ott.vpe.vpenode.Reminder;

/**
 * Click listener of the cancel button of a reminder row.
 */
class ReminderClickListener implements View.OnClickListener {

    final ReminderAdapter adapter;

    final Reminder reminder;

    /**
     * <p>
     * constructor function
     * </p>
     * @param adapter
     * @param reminder
     */
    ReminderClickListener(ReminderAdapter adapter, Reminder reminder) {
        this.adapter = adapter;
        this.reminder = reminder;;
    }

    /*
     * (non-Javadoc)
     * @see android.view.View.OnClickListener#onClick(android.view.View)
     */
    @Override
    public void onClick(View v) {
        DebugLog.debug(ReminderAdapter.TAG, "onClick,v.id = " + v.toString());
        // The reminder is added without a duplicate check, so a second click adds it again.
        adapter.selectedReminders.add(reminder);
        // The whole shared selection is passed, including any reminders selected earlier.
        adapter.callback.deleteReminders(adapter.selectedReminders);
    }
}
