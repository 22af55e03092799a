package com.huawei.clientplayer;

import android.content.Context;
import android.os.RemoteException;

import com.huawei.remoteplayer.IRegistMediaPlay;
import com.huawei.remoteplayer.RemoteParameter;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

/**
 * Stand-in for the client side of the player SDK's remote media-player service, which can't be had
 * here: there is no player process to bind, so every media-server call throws RemoteException,
 * creating a player fails, the download engine answers "Library is not initialed" and SQM
 * commands give no answer (null).
 */
public final class ClientBinder {
    private static final String NOT_INITED = "Library is not initialed";

    private static ClientBinder instance;

    private final IRegistMediaPlay mediaServer = (IRegistMediaPlay) Proxy.newProxyInstance(
            IRegistMediaPlay.class.getClassLoader(), new Class<?>[] {IRegistMediaPlay.class},
            new InvocationHandler() {
                @Override
                public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
                    throw new RemoteException("remote player service not bound");
                }
            });

    private ClientBinder() {
    }

    public static synchronized ClientBinder getInstance(Context context) {
        if (instance == null) {
            instance = new ClientBinder();
        }
        return instance;
    }

    public IRegistMediaPlay getMediaServer() {
        return mediaServer;
    }

    public int createDmpPlayer(DmpListener listener, int type, String channelId) throws RemoteException {
        throw new RemoteException("remote player service not bound");
    }

    public void releaseDmpPlayer(int id) throws RemoteException {
        throw new RemoteException("remote player service not bound");
    }

    public String dmpExecute2(int action, RemoteParameter para) {
        return null;
    }

    public String sqmExecute2(int action, int key, String handle, String value) {
        return null;
    }

    public String download(int command, int arg1, String arg2, String arg3) {
        return NOT_INITED;
    }
}
