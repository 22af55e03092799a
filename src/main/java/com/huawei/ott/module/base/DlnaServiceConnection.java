/*
 * Service connection for the DLNA service that, once bound, marks itself connected and then
 * publishes the received binder through the static BaseMainActivity.dlnaBinder field for the
 * activity to use.
 */
package com.huawei.ott.module.base;

import android.content.ComponentName;
import android.os.IBinder;

import com.huawei.ott.module.dlna.DlnaService;
import com.huawei.ott.sdk.ottutil.android.DebugLog;

class DlnaServiceConnection extends
        BaseServiceConnection
{
    final BaseMainActivity activity;

    DlnaServiceConnection(BaseMainActivity activity)
    {
        super(activity);
        this.activity = activity;
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder service)
    {
        super.onServiceConnected(name, service);
        // The cast throws ClassCastException if the service hands back any other binder type.
        BaseMainActivity.dlnaBinder = (DlnaService.DlnaBinder)service;
        DebugLog.debug("BaseMainActivity", "[DLNA]Initailize DLNA binder.");
    }
}
