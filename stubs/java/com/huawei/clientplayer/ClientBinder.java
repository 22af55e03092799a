/*
 * Every media-server call goes through the mediaServer proxy, which checks that the service is
 * bound and unwraps InvocationTargetException so the service's own exception reaches the caller.
 * The one exception is a ONE_KEY_DATA query, which it answers from per-player diagnose queues.
 * createDmpPlayer registers a callback that adds each event's line to the player's queue before
 * posting the event to the main thread. Each line is handed out once, because a query polls it.
 * releaseDmpPlayer drops the player's queue and, if the player was the last one created, resets
 * lastPlayer, after which the viewing-histogram query gives 0.
 */
package com.huawei.clientplayer;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.RemoteException;

import com.huawei.PEPlayerInterface.PEPlayer;
import com.huawei.playerinterface.parameter.HAGetParam;
import com.huawei.remoteplayer.IMediaPlayCallBack;
import com.huawei.remoteplayer.IRegistMediaPlay;
import com.huawei.remoteplayer.RemotePlayerService;
import com.huawei.remoteplayer.RemoteParameter;
import com.huawei.remoteplayer.ServiceBinder;
import com.huawei.sqm.Cons;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Map;
import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stand-in for the client side of the player SDK's remote media-player service, which can't be had
 * here. The first getInstance with a context binds RemotePlayerService (the service that serves
 * remoteplayer.ServiceBinder); until it is connected every media-server call throws
 * RemoteException. Players are created and driven through the bound media server, and their events
 * come back through its callback to the DmpListener that created them, on the main thread. The
 * download commands go to the download engine stand-in (DownloadEngine). The one-key data of a player is its diagnose
 * log, one line for each event it has sent (ONE_KEY_DATA). SQM commands are answered by a small
 * stand-in for the native quality monitor: a monitor handle, its registration and working state, the
 * values set on it, and the viewing histogram from the state of the last player created.
 */
public final class ClientBinder {
    private static final String HANDLE = "sqm-monitor";
    private static final int VIEW_HISTOGRAM = 32;

    private static ClientBinder instance;

    private volatile IRegistMediaPlay bound;
    /** The application the service is bound for; a new one (a new process) binds again. */
    private Context boundTo;
    private volatile int lastPlayer = -1;
    private volatile boolean sqmRegistered;
    private final Map<String, String> sqmValues = new ConcurrentHashMap<String, String>();
    private final Map<Integer, Queue<String>> diagnoseLogs = new ConcurrentHashMap<Integer, Queue<String>>();

    private final IRegistMediaPlay mediaServer = (IRegistMediaPlay) Proxy.newProxyInstance(
            IRegistMediaPlay.class.getClassLoader(), new Class<?>[] {IRegistMediaPlay.class},
            new InvocationHandler() {
                @Override
                public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
                    IRegistMediaPlay server = bound;
                    if (server == null) {
                        throw new RemoteException("remote player service not bound");
                    }
                    if ("getParameter".equals(method.getName())
                            && (Integer) args[1] == HAGetParam.ONE_KEY_DATA.getValue()) {
                        return new RemoteParameter(nextDiagnoseLine((Integer) args[0]));
                    }
                    try {
                        return method.invoke(server, args);
                    } catch (java.lang.reflect.InvocationTargetException e) {
                        throw e.getCause();
                    }
                }
            });

    private final ServiceConnection connection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            bound = (IRegistMediaPlay) service;
            if (service == null) {
                boundTo = null;
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            bound = null;
            boundTo = null;
        }
    };

    private ClientBinder() {
    }

    public static synchronized ClientBinder getInstance(Context context) {
        if (instance == null) {
            instance = new ClientBinder();
        }
        Context app = context == null ? null : context.getApplicationContext();
        if (app != null && app != instance.boundTo) {
            instance.bound = null;
            instance.boundTo = app.bindService(new Intent(app, RemotePlayerService.class), instance.connection,
                    Context.BIND_AUTO_CREATE) ? app : null;
        }
        return instance;
    }

    public IRegistMediaPlay getMediaServer() {
        return mediaServer;
    }

    public int createDmpPlayer(final DmpListener listener, int type, String channelId) throws RemoteException {
        String libPath = "";
        int id = mediaServer.createMediaPlayer(libPath, type, channelId);
        final Handler main = new Handler(Looper.getMainLooper());
        mediaServer.registCallBack(id, new IMediaPlayCallBack() {
            @Override
            public void onCallBack(int playerId, final int kind, final int arg1, final int arg2,
                    final RemoteParameter data) {
                logDiagnose(playerId, kind, arg1);
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        deliver(listener, kind, arg1, arg2, data == null ? null : data.getValue());
                    }
                });
            }

            @Override
            public IBinder asBinder() {
                return null;
            }
        });
        lastPlayer = id;
        return id;
    }

    static void deliver(DmpListener listener, int kind, int arg1, int arg2, Object data) {
        switch (kind) {
            case 0:
                listener.onError(listener.getDmpPlayer(), arg1, arg2, data);
                break;
            case 1:
                listener.onInfo(listener.getDmpPlayer(), arg1, arg2, data);
                break;
            case ServiceBinder.CALLBACK_TYPE_PREPARE:
                listener.onPrepared(listener.getDmpPlayer());
                break;
            case ServiceBinder.CALLBACK_TYPE_COMPLETION:
                listener.onCompletion(listener.getDmpPlayer());
                break;
            case ServiceBinder.CALLBACK_TYPE_BUFFER:
                listener.onBufferingUpdate(listener.getDmpPlayer(), arg1);
                break;
            case ServiceBinder.CALLBACK_TYPE_STARTING:
                listener.onStartPlaying(listener.getDmpPlayer());
                break;
            case ServiceBinder.CALLBACK_TYPE_SEEK_COMPLETION:
                listener.onSeekComplete(listener.getDmpPlayer());
                break;
            case ServiceBinder.CALLBACK_TYPE_SEEK_START:
                listener.onSeekStart(listener.getDmpPlayer());
                break;
            case ServiceBinder.CALLBACK_TYPE_SIZE_CHANGE:
                listener.onVideoSizeChanged(listener.getDmpPlayer(), arg1, arg2);
                break;
            default:
                break;
        }
    }

    /**
     * The player's diagnose log, as the one-key data gives it: one line per event,
     * "player|time|traceId|argument", the trace ids being those of assets/diagnose.txt.
     */
    void logDiagnose(int id, int kind, int arg) {
        String line;
        switch (kind) {
            case 0:
                line = "PLAYER_ERROR|" + arg;
                break;
            case ServiceBinder.CALLBACK_TYPE_PREPARE:
                line = "PLAYER_PREPARED";
                break;
            case ServiceBinder.CALLBACK_TYPE_STARTING:
                line = "PLAYER_STARTED";
                break;
            case ServiceBinder.CALLBACK_TYPE_BUFFER:
                line = arg < 100 ? "PLAYER_BUFFERING|" + arg : null;
                break;
            case ServiceBinder.CALLBACK_TYPE_COMPLETION:
                line = "PLAYER_COMPLETED";
                break;
            default:
                line = null;
                break;
        }
        if (line != null) {
            String time = new SimpleDateFormat("HH:mm:ss", Locale.US).format(new Date());
            diagnoseLog(id).add(id + "|" + time + "|" + line);
        }
    }

    private Queue<String> diagnoseLog(int id) {
        Queue<String> log = diagnoseLogs.get(id);
        if (log == null) {
            log = new ConcurrentLinkedQueue<String>();
            diagnoseLogs.put(id, log);
        }
        return log;
    }

    /** The next line of the player's diagnose log, "" when there is none yet. */
    String nextDiagnoseLine(int id) {
        String line = diagnoseLog(id).poll();
        return line == null ? "" : line;
    }

    public void releaseDmpPlayer(int id) throws RemoteException {
        diagnoseLogs.remove(id);
        mediaServer.release(id);
        if (lastPlayer == id) {
            lastPlayer = -1;
        }
    }

    public String dmpExecute2(int action, RemoteParameter para) {
        try {
            return mediaServer.dmpExecute(action, para);
        } catch (RemoteException e) {
            return null;
        }
    }

    /**
     * The quality monitor: 201 opens it (its handle), 233 registers it with its server, 232 asks
     * whether it works, 203/204 close it; 210-216 and 236 set values, 217/218 read them back; 235
     * with the viewing histogram gives the seconds the last player has played; counters it has not
     * seen give 0.
     */
    public String sqmExecute2(int action, int key, String handle, String value) {
        switch (action) {
            case 201:
                return HANDLE;
            case 233:
                sqmRegistered = HANDLE.equals(handle);
                return String.valueOf(sqmRegistered ? 0 : -1);
            case Cons.ACTION_QUERY:
                return String.valueOf(sqmRegistered && HANDLE.equals(handle));
            case 203:
            case 204:
                sqmRegistered = false;
                sqmValues.clear();
                return "0";
            case 209:
            case 210:
            case 211:
            case 212:
            case 213:
            case 215:
            case 216:
            case 236:
                if (value != null) {
                    sqmValues.put(String.valueOf(key), value);
                }
                return "0";
            case 217:
                return valueOf(key, "0");
            case 218:
                return valueOf(key, "");
            case 226:
                return mediaInfo(handle);
            case 235:
                return key == VIEW_HISTOGRAM ? String.valueOf(playedSeconds()) : valueOf(key, "");
            default:
                return "0";
        }
    }

    /**
     * The engine's media query (226) for a download URL: the bitrates (in kbit/s, as the app shows
     * them) and length in seconds of the stream it describes, as the "MediaInfo" list; null when
     * the URL can't be opened.
     */
    private static String mediaInfo(String url) {
        PEPlayer stream = new PEPlayer();
        if (stream.open(url) != 0) {
            return null;
        }
        StringBuilder json = new StringBuilder("{\"MediaInfo\":[");
        int[] bitrates = stream.getBitrates();
        for (int i = 0; i < bitrates.length; i++) {
            json.append(i == 0 ? "" : ",").append("{\"StreamBitrate\":\"").append(bitrates[i] / 1000)
                    .append("\",\"StreamDuration\":\"").append(stream.getDuration() / 1000).append("\"}");
        }
        return json.append("]}").toString();
    }

    private String valueOf(int key, String none) {
        String value = sqmValues.get(String.valueOf(key));
        return value == null ? none : value;
    }

    private int playedSeconds() {
        try {
            RemoteParameter position = lastPlayer < 0 ? null
                    : mediaServer.getParameter(lastPlayer, HAGetParam.CURRENT_POSITION.getValue());
            Object ms = position == null ? null : position.getValue();
            return ms instanceof Integer ? (Integer) ms / 1000 : 0;
        } catch (RemoteException e) {
            return 0;
        }
    }

    public String download(int command, int arg1, String arg2, String arg3) {
        return DownloadEngine.getInstance().execute(command, arg1, arg2, arg3);
    }
}
