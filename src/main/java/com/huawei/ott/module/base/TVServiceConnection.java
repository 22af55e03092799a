/*
 * Service connection for the heartbeat service that, once connected, unwraps the HeartBitBinder
 * and stores the service it exposes in the activity's heartBitService field.
 */
package com.huawei.ott.module.base;

import android.content.ComponentName;
import android.os.IBinder;

import com.huawei.ott.module.service.HeartBitBinder;

class TVServiceConnection extends
        BaseServiceConnection
{
    final BaseMainActivity activity;

    TVServiceConnection(BaseMainActivity activity)
    {
        super(activity);
        this.activity = activity;
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder service)
    {
        super.onServiceConnected(name, service);
        HeartBitBinder binder = (HeartBitBinder)service;
        activity.heartBitService = binder.getService();
    }
}
