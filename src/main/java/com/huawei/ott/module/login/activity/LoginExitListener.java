/*
 * Handles the confirm button of an exit dialog. It broadcasts an app-exit intent, then closes the
 * dialog and the login screen. Last it releases shared singletons: the reminder timer, the
 * in-memory bitmap cache, the resource-load flag and the pooled async tasks.
 */
package com.huawei.ott.module.login.activity;

import android.content.DialogInterface;
import android.content.Intent;

import com.huawei.ott.gadget.extview.utils.BitmapLruCacheUtils;
import com.huawei.ott.module.tv.reminder.GcmRegistration;
import com.huawei.ott.sdk.ottutil.android.DebugLog;
import com.huawei.ott.sdk.resourcecustomized.utils.ResourceUtils;
import com.huawei.ott.vpe.http.AsyncTaskPool;

/**
 * Exit OTT application upon user request confirmation.
 */
class LoginExitListener implements DialogInterface.OnClickListener
{
    private final LoginActivity activity; // Reference to outer LoginActivity
                                          // object
    LoginExitListener(LoginActivity activity)
    {
        this.activity = activity;
    }

    public void onClick(DialogInterface dialog, int which)
    {
        DebugLog.info("LoginActivity",
                "sendBroadcast,action = com.huawei.ott.app.exit");
        // The second argument limits delivery to receivers that hold the named permission.
        activity.sendBroadcast(
                new Intent("com.huawei.ott.app.exit"),
                "com.huawei.ott.permission.BROCAST_PERMISSION");
        dialog.dismiss();
        activity.finish();
        // finish() only schedules the activity's end, so the cleanup calls below still run within
        // this click.
        GcmRegistration.getInstance().cancelTimer();
        BitmapLruCacheUtils.getInstance().clearBitmapMemCache();
        ResourceUtils.setNeedLoadResource();
        AsyncTaskPool.getInstance().clearAll();
    }
}
