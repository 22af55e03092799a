/*
 * Records in a flag whether the bound service is connected; subclasses extend onServiceConnected
 * and call super so the flag stays current.
 */
package com.huawei.ott.module.base;

import android.content.ComponentName;
import android.os.IBinder;

class BaseServiceConnection implements TrackedServiceConnection
{
    final BaseMainActivity activity;

    /**
     * False until onServiceConnected runs, and set back to false on disconnect.
     */
    boolean connected;

    BaseServiceConnection(BaseMainActivity activity)
    {
        this.activity = activity;
        this.connected = false;
    }

    @Override
    public void onServiceDisconnected(ComponentName name)
    {
        this.connected = false;
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder service)
    {
        this.connected = true;
    }
}
