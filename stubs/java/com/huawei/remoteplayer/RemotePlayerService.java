package com.huawei.remoteplayer;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * Stand-in for the player SDK's remote media-player service, which can't be had here: the service
 * that ClientBinder binds, serving the project's ServiceBinder (IRegistMediaPlay) in this process.
 */
public class RemotePlayerService extends Service {
    private ServiceBinder serviceBinder;

    @Override
    public void onCreate() {
        super.onCreate();
        serviceBinder = new ServiceBinder(this);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return serviceBinder.getBinder();
    }

    @Override
    public void onDestroy() {
        serviceBinder.release();
        super.onDestroy();
    }
}
