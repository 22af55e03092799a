package com.huawei.remoteplayer;

import android.os.IInterface;
import android.os.RemoteException;

/**
 * Stand-in for the remote player's AIDL callback interface, which can't be had here (no AIDL
 * compiler in this build): one call per player event, typed by the ServiceBinder.CALLBACK_TYPE_*
 * values.
 */
public interface IMediaPlayCallBack extends IInterface {
    void onCallBack(int id, int type, int arg1, int arg2, RemoteParameter data) throws RemoteException;
}
