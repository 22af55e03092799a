/*
 * Reacts to two broadcast actions: the login finish action closes the activity given at
 * construction, and the certificate mistrust action reports error -1 to the receiving context when
 * that context is a LoginActivity; any other action is only logged.
 */
package com.huawei.ott.module.login.receiver;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.huawei.ott.module.login.activity.LoginActivity;
import com.huawei.ott.sdk.ottutil.android.DebugLog;

/**
 * Activity finish receiver.
 * @ClassName: FinishReceiver
 */
public class FinishReceiver extends BroadcastReceiver {

    /**
     * May be null, in which case the finish action is ignored.
     */
    private Activity activity;

    public FinishReceiver(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        DebugLog.info("FinishReceiver", "intent action =  " + intent.getAction());
        String action = intent.getAction();
        if ("com.huawei.ott.login.activity.finish".equals(action) && activity != null) {
            activity.finish();
        } else if ("com.huawei.ott.user.mistrust.certificate".equals(action) && context instanceof LoginActivity) {
            ((LoginActivity) context).onError(-1);
        }
    }
}
