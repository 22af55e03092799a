/*
 * Passes each GCM push broadcast to the ReminderNotifier singleton after giving it the application
 * context.
 */
package com.huawei.ott.module.tv.reminder;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.huawei.ott.sdk.ottutil.android.DebugLog;

/**
 * Receives the GCM push messages (program reminders and TVMS messages) and hands each one to
 * ReminderNotifier.
 */
public class GcmMessageReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        DebugLog.info("GcmMessageReceiver", "onReceive, action=" + intent.getAction());
        // The notifier starts its screens with FLAG_ACTIVITY_NEW_TASK, so the application serves
        // when no login handed it a screen (push registration failed).
        ReminderNotifier.getInstance().setContext(context.getApplicationContext());
        // setContext comes first so that the notifier holds a context when it handles the intent,
        // which is passed on as received.
        ReminderNotifier.getInstance().handleGcmIntent(intent);
    }
}
