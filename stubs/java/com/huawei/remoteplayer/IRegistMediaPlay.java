package com.huawei.remoteplayer;

import android.graphics.Rect;
import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;
import android.view.Surface;

/**
 * Stand-in for the remote player's AIDL interface, which can't be had here (no AIDL compiler in
 * this build): the methods ServiceBinder serves, and a Stub that works in-process only (no
 * marshalling).
 */
public interface IRegistMediaPlay extends IInterface {
    int createMediaPlayer(String libPath, int libType, String packageName) throws RemoteException;

    int registCallBack(int id, IMediaPlayCallBack callback) throws RemoteException;

    void setMediaUrl(int id, String url) throws RemoteException;

    int setParameter(int id, int key, RemoteParameter value) throws RemoteException;

    RemoteParameter getParameter(int id, int key) throws RemoteException;

    void start(int id) throws RemoteException;

    void seek(int id, int time, int encryInt) throws RemoteException;

    void pause(int id) throws RemoteException;

    void stop(int id) throws RemoteException;

    void release(int id) throws RemoteException;

    void prepare(int id) throws RemoteException;

    void suspend(int id) throws RemoteException;

    void resume(int id, int encryInt) throws RemoteException;

    int getVideoHeightByBitrate(int id, int encryInt) throws RemoteException;

    int getVideoWidthByBitrate(int id, int encryInt) throws RemoteException;

    void redrawSurface(int id, Rect rect) throws RemoteException;

    void setSurfaceSize(int id, Surface surface, Rect rect) throws RemoteException;

    String downloadExecute(int int1, int int2, String str1, String str2) throws RemoteException;

    String sqmExecute(int int1, int key, String str1, String str2) throws RemoteException;

    void log(int level, String tag, String msg, int verbose, String fileName) throws RemoteException;

    String dmpExecute(int action, RemoteParameter para) throws RemoteException;

    String sqmExecuteNew(SQMExecuteParameter paras) throws RemoteException;

    abstract class Stub extends Binder implements IRegistMediaPlay {
        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
