/*
 * Click handler for the exit dialog that first announces the exit by broadcast, then closes the
 * dialog and the activity, and finally stops the GCM timer and clears the bitmap cache, the
 * resource-loading state and the async task pool.
 */
package com.huawei.ott.module.base;

import android.content.DialogInterface;
import android.content.Intent;

import com.huawei.ott.gadget.extview.utils.BitmapLruCacheUtils;
import com.huawei.ott.module.tv.reminder.GcmRegistration;
import com.huawei.ott.sdk.ottutil.android.DebugLog;
import com.huawei.ott.sdk.resourcecustomized.utils.ResourceUtils;
import com.huawei.ott.vpe.http.AsyncTaskPool;

class ExitDialogListener implements DialogInterface.OnClickListener
{
    final BaseMainActivity activity;

    ExitDialogListener(BaseMainActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which)
    {
        DebugLog.info("BaseMainActivity", "sendBroadcast,action = com.huawei.ott.app.exit");
        Intent intent = new Intent("com.huawei.ott.app.exit");
        // Only receivers that hold this permission receive the exit broadcast.
        activity.sendBroadcast(intent, "com.huawei.ott.permission.BROCAST_PERMISSION");

        dialog.dismiss();
        activity.finish();

        // These singletons are app-wide and outlive the activity, so they are reset explicitly
        // after finish().
        GcmRegistration.getInstance().cancelTimer();

        BitmapLruCacheUtils.getInstance().clearBitmapMemCache();
        ResourceUtils.setNeedLoadResource();
        AsyncTaskPool.getInstance().clearAll();
    }
}
