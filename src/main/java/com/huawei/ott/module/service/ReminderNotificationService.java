/*
 * Turns a started intent carrying a reminder title and content into an activity launch. If the
 * main activity is running, a true TvmsType opens TvmsTextMessageActivity and a false one opens
 * TvmsActivity, both with title and content. Otherwise the login screen is launched the way the
 * launcher starts the app.
 */
package com.huawei.ott.module.service;

import android.content.Intent;
import android.os.IBinder;
import android.support.annotation.Nullable;

import com.huawei.ott.module.base.BaseMainActivity;
import com.huawei.ott.sdk.ottutil.android.DebugLog;

import roboguice.service.RoboService;

public class ReminderNotificationService extends RoboService {
    private final static String TAG = ReminderNotificationService.class.getSimpleName();

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        DebugLog.debug(TAG, "onStartCommand()");
        // After a START_STICKY restart the system may deliver a null intent, and this guard
        // handles that case.
        if (intent == null) {
            DebugLog.debug(TAG, "intent is null, do nothing.");
            return START_NOT_STICKY;
        }

        //get the desired program from intent.
        String content = intent.getStringExtra("TvmsContent");
        String title = intent.getStringExtra("TvmsTitle");
        boolean type = intent.getBooleanExtra("TvmsType", false);
        // The request is dropped only when both extras are missing; if just one is null, it is
        // passed on as a null extra.
        if (title == null && content == null) {
            DebugLog.debug(TAG, "Can not get program, do nothing.");
            return START_NOT_STICKY;
        }

        //start Activities.
        Intent appIntent = new Intent();
        // A launch from a Service context needs FLAG_ACTIVITY_NEW_TASK.
        appIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (BaseMainActivity.isRunning()) {
            if (type) {
                //Show program reminder in new activity
                DebugLog.debug(TAG, "BaseMainActivity exist, start TvmsTextMessageActivity.");
                appIntent.setClassName(ReminderNotificationService.this, "com.huawei.ott.module.tv.activity.TvmsTextMessageActivity");
                appIntent.putExtra("TvmsContent", content);
                appIntent.putExtra("TvmsTitle", title);
            } else {

                DebugLog.debug(TAG, "BaseMainActivity exist, start TvmsActivity.");
                appIntent.setClassName(ReminderNotificationService.this, "com.huawei.ott.module.tv.activity.TvmsActivity");
                appIntent.putExtra("TvmsContent", content);
                appIntent.putExtra("TvmsTitle", title);
            }
        } else {
            DebugLog.debug(TAG, "BaseMainActivity not exist, login first.");
            // Launched with MAIN and LAUNCHER like a normal app start; the reminder extras are not
            // passed on to it.
            appIntent.setClassName(ReminderNotificationService.this, "com.huawei.ott.module.login.activity.LoginActivity");
            appIntent.addCategory(Intent.CATEGORY_LAUNCHER);
            appIntent.setAction(Intent.ACTION_MAIN);
        }
        startActivity(appIntent);
        // Sticky, so the system may recreate the service; the null-intent check above covers that
        // restart.
        return START_STICKY;
    }
}
