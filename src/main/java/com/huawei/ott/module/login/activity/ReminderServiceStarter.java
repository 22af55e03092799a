/*
 * Starts the reminder notification service with the activity's pending target, pending action and
 * login flag packed as intent extras. As a Runnable it can be handed off to run later.
 */
package com.huawei.ott.module.login.activity;

import android.content.Intent;

import com.huawei.ott.module.service.ReminderNotificationService;

class ReminderServiceStarter implements Runnable
{

    private final LoginBaseActivity activity; // Reference to outer

                                              // LoginBaseActivity
                                              // object
    
    ReminderServiceStarter(LoginBaseActivity activity)
    {
        this.activity = activity;
    }

    public void run()
    {
        // Fields are read when run executes, not when this object is built, so later changes to
        // the activity's values are picked up.
        Intent intent = new Intent(activity, ReminderNotificationService.class);
        intent.putExtra(
                "TvmsContent",
                activity.pendingTarget);
        intent.putExtra(
                "TvmsTitle",
                activity.pendingAction);
        intent.putExtra(
                "TvmsType",
                activity.loginFlag);

        activity.startService(intent);
    }

}
