/*
 * Provides the shared control layer of a media player: a message-driven logic thread, a 100 ms
 * scheduled ticker, and the translation of proxy event codes and errors into listener
 * notifications. startLogicThread must run first, because eventHandler is created on that thread
 * and every send method only logs and drops messages while it is null. The ticker thread reads the
 * boolean switches on each tick and calls the subclass hooks. It also polls the proxy, which can
 * post messages that dispatchMessage handles on the logic thread. After handleError sets a nonzero
 * decode mode, every later message except the quit message is dropped, and releaseLogic clears the
 * switches, stops the ticker and ends the looper.
 */
package com.huawei.playerinterface;

import android.content.Context;
import android.graphics.Rect;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.Surface;

import com.huawei.PEPlayerInterface.PEBWSwitchInfo;
import com.huawei.PEPlayerInterface.PEHttpDownInfo;
import com.huawei.PEPlayerInterface.PESegDownInfo;
import com.huawei.dmpbase.DmpBase;
import com.huawei.dmpbase.DmpLock;
import com.huawei.dmpbase.PlayerLog;
import com.huawei.playerinterface.outputblocking.MediaRouterCallback;
import com.huawei.playerinterface.parameter.HAPlayerConstant.ErrorCode;
import com.huawei.playerinterface.parameter.HASetParam;
import com.huawei.playerinterface.parameter.LicenseType;
import com.huawei.playerinterface.parameter.PlayerPara;

import java.util.UUID;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

/**
 * Subclasses supply progress, the per-tick work and the reset after a root error, and may override
 * the empty on* hooks that the ticker and dispatcher call.
 */
public abstract class PlayerLogic extends PlayerBase {

    public static final int TRACE_EVENT_TYPE_BUFFER = 601;

    public static final int UNKNOWN_DECODE = -1;

    public static final int SOFTWARE_OPENGL_DECODE = 0;

    /**
     * handleError stores this value in playerPara's decode mode once an error is handled; any
     * nonzero mode makes dispatchMessage discard later messages.
     */
    public static final int HARDWARE_DECODE = 1;

    public static final int TRACE_EVENT_TYPE_BEGIN = 1;

    public static final int TRACE_EVENT_TYPE_END = 2;

    /**
     * handleError passes this or MEDIA_INTERRUPTION_ERROR as the error type, depending on
     * isInterrupted().
     */
    protected static final String MEDIA_START_ERROR = "Media Start Error";

    protected static final String MEDIA_INTERRUPTION_ERROR = "Media Interruption";

    /**
     * sendMessage and sendDelayedMessage put this text in place of the caller's object when arg1
     * is the DRM failure code.
     */
    protected static final String DRM_ERROR = "DRM Error";

    private static final String TAG = "HAPlayer_PlayerLogic";

    /**
     * Serves both as the ticker period in milliseconds and as the number of ticks between root
     * checks, so a check fires about every 100 x 100 ms = 10 s.
     */
    private static final int TICK = 100;

    /**
     * Static counter that only names logic threads, so several players get distinct thread names.
     */
    private static int threadId = 0;

    protected Context context;

    protected Rect displayRect = null;

    protected NetMedia netMedia = NetMedia.HLS;

    protected TimeShiftTimer timeShiftTimer = null;

    protected String sessionId = null;

    protected PlayerPara playerPara = new PlayerPara();

    protected PlayerProxy playerProxy = null;

    private int errorCode2 = 0;

    private MediaRouterCallback routerCallback = null;

    /**
     * Read and written under lock; it selects which major error string handleError reports.
     */
    protected boolean interrupted = false;

    /**
     * Set by the constructor and cleared by releaseLogic; the ticker and dispatchMessage skip
     * their work once it is false.
     */
    protected boolean alive = false;

    private DmpLock lock = new DmpLock();

    boolean periodicChecks = true;

    /**
     * Starts at TICK, so the first tick already reaches the threshold and runs a root check at
     * once.
     */
    private int tickCount = TICK;

    /**
     * Assigned on the logic thread after its looper is prepared; messages queued here are handled
     * on that thread.
     */
    Handler eventHandler = null;

    /**
     * The flags from here to reportBlackOut are written by other threads and read on the ticker
     * thread each tick.
     */
    boolean pollingEnabled = false;

    private ScheduledExecutorService tickExecutor = null;

    boolean rootCheckEnabled = false;

    boolean needResetProxy = false;

    boolean statusCheckEnabled = false;

    boolean reportBlackOut = false;

    /**
     * Holds the last network-type proxy code seen by handleProxyCode, or -1 when none is waiting;
     * the default branch of handleError consumes it.
     */
    int pendingProxyCode = -1;

    private Surface surface;

    public PlayerLogic() {
        super();
        alive = true;
        // Each instance gets its own random session identifier when it is created.
        sessionId = UUID.randomUUID().toString();
    }

    public Surface getSurface() {
        return surface;
    }

    public void setSurface(Surface surface) {
        this.surface = surface;
    }

    protected boolean isInterrupted() {
        // Synchronizing on lock lets the ticker and logic threads see a value set on another
        // thread.
        synchronized (lock) {
            return interrupted;
        }
    }

    protected void setInterrupted(boolean interrupted) {
        synchronized (lock) {
            this.interrupted = interrupted;
        }
    }

    /**
     * Keeps only the text before the first '|', so "a|b|c" becomes "a"; a url without '|' is
     * returned unchanged.
     */
    protected String cleanUrl(String url) {
        if (url.indexOf('|') != -1) {
            String dst_url = url.substring(0, url.indexOf('|'));
            PlayerLog.i(TAG, "deal url_src:" + url + " dest_url:" + dst_url);
            url = dst_url;
        }
        return url;
    }

    /**
     * Returns false once releaseLogic has cleared alive, so callers can stop before touching
     * released state.
     */
    protected boolean checkNotReleased(String methodName, String message) {
        PlayerLog.d(methodName, message);
        if (!alive) {
            PlayerLog.e(methodName, message + " : PlayerLogic is released");
            return false;
        }
        return true;
    }

    @Override
    public int setProperties(HASetParam key, Object value) {

        PlayerLog.d(TAG, "super setProperties() : key = " + key + ",value :" + value);
        int ret = 1;
        if (routerCallback != null) {
            PlayerLog.i(TAG, "routerCallback  is not null");
            ret = routerCallback.setProperties(key, value);
            if (ret != 1) {
                return ret;
            }
        }
        return ret;
    }

    /**
     * Only the first call creates the callback; later calls keep it and only log.
     */
    protected void registerRouterCallback(Context context, Handler handler) {
        if (routerCallback == null) {
            routerCallback = new MediaRouterCallback(context, handler);
        } else {
            PlayerLog.i(TAG, "the  MediaRouterCallback dont is null");
        }
    }

    private static int getThreadId() {
        // Post-increment, so the first logic thread is named "LogicThread :0".
        return threadId++;
    }

    protected void startLogicThread() {
        new Thread(new Runnable() {
            public void run() {
                // The looper must be prepared before the Handler is built, so the handler binds to
                // this new thread rather than to the caller's.
                Looper.prepare();
                eventHandler = new Handler() {
                    public void handleMessage(Message msg) {
                        PlayerLogic.this.dispatchMessage(msg);
                    }
                };
                // Blocks here until dispatchMessage receives -100 and quits the looper; then the
                // thread logs and ends.
                Looper.loop();
                PlayerLog.i(TAG, "logicInit thread to exit");
            }
        }, "LogicThread :" + getThreadId()).start();
    }

    protected void startTicker() {
        startTimeTick();
    }

    protected void onStart() {

    }

    protected void onStop() {

    }

    protected void onReset() {

    }

    protected void onRetry() {

    }

    protected void releaseLogic() {
        // alive is cleared first, so any tick or message still in flight skips its work while the
        // rest of the teardown runs.
        alive = false;
        this.needResetProxy = false;
        this.rootCheckEnabled = false;
        this.statusCheckEnabled = false;
        this.reportBlackOut = false;
        this.periodicChecks = false;
        super.release();
        stopTimeTick();
        onReset();
        // -100 makes the logic thread quit its looper
        sendMessage(-100, 0, 0, null);
    }

    protected void registerRouterIfSupported(Context context) {
        final int sdkVersion = Build.VERSION.SDK_INT;
        // The router callback is only registered on API 17 and above; it is given eventHandler,
        // which is still null if the logic thread has not run yet.
        if (sdkVersion >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            registerRouterCallback(context, eventHandler);
        } else {
            PlayerLog.i(TAG, "the sdk version small to " + Build.VERSION_CODES.JELLY_BEAN_MR1 + ",the sdk version code is :" + sdkVersion);
        }
    }

    /**
     * Used as both the initial delay and the period of the ticker.
     */
    public static int getPlayerSysTick() {
        return TICK;
    }

    protected void onReady() {

    }

    protected void setNeedResetProxy(boolean resetProxy) {
        this.needResetProxy = resetProxy;
    }

    protected void setReportBlackOut(boolean report) {
        PlayerLog.i(TAG, "set report black out switch stat is :" + report);
        this.reportBlackOut = report;
    }

    /**
     * Called on the ticker thread each tick while statusCheckEnabled is true.
     */
    protected void onCheckTick() {

    }

    protected void startTimeTick() {
        PlayerLog.i(TAG, "player start time tick");
        // A second call does nothing while an executor exists; stopTimeTick resets the field so
        // the ticker can be started again.
        if (tickExecutor == null) {
            PlayerLog.d("PlayerPara", "startPlayTime:" + 0);
            tickExecutor = Executors.newSingleThreadScheduledExecutor();
            // The first run comes 100 ms after scheduling and then one every 100 ms; the checks
            // run in the fixed order below, each under its own switch.
            tickExecutor.scheduleAtFixedRate(new Runnable() {
                public void run() {
                    // Catching here matters because a scheduled task that throws is cancelled by
                    // the executor, which would stop every later tick.
                    try {
                        if (alive) {
                            onTimeTick();
                        }
                        // These hooks run on the ticker thread, not the logic thread, so anything
                        // they post goes through eventHandler.
                        if (needResetProxy) {
                            resetProxyCodes();
                        }
                        if (rootCheckEnabled) {
                            onReady();
                        }
                        if (statusCheckEnabled) {
                            onCheckTick();
                        }
                        if (reportBlackOut) {
                            onLogicRun();
                        }
                        if (periodicChecks) {
                            periodicRootCheck();
                        }
                        if (pollingEnabled) {
                            onPoll();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }, getPlayerSysTick(), getPlayerSysTick(), TimeUnit.MILLISECONDS);
        }
    }

    public void setPollingEnabled(boolean enabled) {
        this.pollingEnabled = enabled;
    }

    protected void onPoll() {

    }

    // Polls the proxy for the event codes of several event slots.
    private void resetProxyCodes() {
        // Each slot is read in turn; a later slot that returns a network code overwrites the
        // pendingProxyCode set by an earlier one.
        handleProxyCode(1);
        handleProxyCode(11);
        handleProxyCode(2);
        handleProxyCode(20);
    }

    private void periodicRootCheck() {
        // With tickCount at 99 the increment reaches 100, the counter resets to 0, and the next
        // check comes 100 ticks later.
        ++tickCount;
        if (tickCount >= TICK) {
            tickCount = 0;
            if (DmpBase.isUnderDebug() && playerPara.isAutoPlay()) {
                PlayerLog.i(TAG, "DmpBase.isUnderDebug():" + DmpBase.isUnderDebug());
                // Posts error 111 so that handleError runs its root-check branch on the logic
                // thread.
                sendMessage(100, 111, 0, null);
            }
        }
    }

    protected void stopTimeTick() {
        if (tickExecutor != null) {
            PlayerLog.i(TAG, "stop time tick");
            // shutdown lets a tick that is already running finish but starts no new ones.
            tickExecutor.shutdown();
            tickExecutor = null;
            PlayerLog.d("PlayerPara", "stopPlayTime:" + 0);
        }
    }

    /**
     * The message is only queued when none with the same what is pending, so repeated calls within
     * the delay produce a single message.
     */
    protected void sendDelayedMessage(int what, int arg1, int arg2, Object obj, int delayMillis) {
        if (eventHandler == null) {
            PlayerLog.e(TAG, "sendMessageAtPeriod fail eventHandler is null");
            return;
        }
        Message m = null;
        m = eventHandler.obtainMessage(what, arg1, arg2, obj);
        if (m.arg1 == ErrorCode.MEDIA_ERROR_DRM_FAILED) {
            m.obj = DRM_ERROR;
        }
        if (!eventHandler.hasMessages(what)) {
            eventHandler.sendMessageDelayed(m, delayMillis);
        }
    }

    /**
     * Unlike sendDelayedMessage, this queues at once and never skips a message whose what is
     * already pending.
     */
    protected void sendMessage(int what, int arg1, int arg2, Object obj) {
        if (eventHandler == null) {
            PlayerLog.e(TAG, "handleSendMessage fail eventHandler is null");
            return;
        }
        Message m = null;
        m = eventHandler.obtainMessage(what, arg1, arg2, obj);
        // Any message whose arg1 is MEDIA_ERROR_DRM_FAILED carries DRM_ERROR as its object, whatever
        // obj the caller passed.
        if (m.arg1 == ErrorCode.MEDIA_ERROR_DRM_FAILED) {
            m.obj = DRM_ERROR;
        }
        eventHandler.sendMessage(m);
    }

    /**
     * arg1 and arg2 stay 0, so no DRM text replaces obj here.
     */
    protected void sendObjectMessage(int what, Object obj) {
        if (eventHandler == null) {
            PlayerLog.e(TAG, "handleSendMessage fail eventHandler is null");
            return;
        }
        Message m = null;
        m = eventHandler.obtainMessage();
        m.what = what;
        m.obj = obj;
        eventHandler.sendMessage(m);
    }

    protected void sendInfo(int infoType, int infoCode, Object obj) {
        // Wraps the info as what 200, which dispatchMessage passes straight to notifyInfo.
        sendMessage(200, infoType, infoCode, obj);
    }

    private void dispatchMessage(Message msg) {
        // The quit message is checked first, so it still ends the looper after an error has set
        // the decode mode or after release.
        if (msg.what == -100) {
            Looper.myLooper().quit();
            return;
        } else if (playerPara != null && playerPara.getDecodeMode() > 0) {
            PlayerLog.i(TAG, "handleMessage but errcnt > 0 so needn't send msg.what:" + msg.what + " arg1:" + msg.arg1 + "arg2: " + msg.arg2);
            return;
        }

        if (!alive) {
            return;
        }

        switch (msg.what) {
            case 1:
                // playerPara's muted flag acts as a once-only guard here: the first prepared
                // message notifies and sets it, and later ones are only logged.
                if (playerPara != null && playerPara.isMuted() == false) {
                    PlayerLog.d(TAG, "handleMessage HAInternalMessage.HA_MESSAGE_PREPARED");
                    notifyPrepared(this);
                    playerPara.setMuted(true);
                } else {
                    PlayerLog.d(TAG, "handleMessage HAInternalMessage.HA_MESSAGE_PREPARED but internal state, needn't send msg");
                }
                break;
            case 2:
                notifyCompletion(this);
                PlayerLog.d(TAG, "handleMessage HAInternalMessage.HA_MESSAGE_PLAYBACK_COMPLETE");
                break;
            case 3:
                PlayerLog.i(TAG, "handleMessage HAInternalMessage.HA_MESSAGE_BUFFERING_UPDATE, buffering:" + msg.arg1);
                notifyBufferingUpdate(this, msg.arg1);
                break;
            case 4:
                notifySeekComplete(this);
                PlayerLog.d(TAG, "handleMessage seek complete");
                break;
            case 5:
                PlayerLog.d(TAG, "videoSizeChange width = " + msg.arg1 + ", height = " + msg.arg2);
                notifyVideoSizeChanged(this, msg.arg1, msg.arg2);
                break;
            case 6:
                // Stores the value of getProgress() as the subtitle index, and only when it is
                // positive.
                if (alive) {
                    int index = getProgress();
                    if (index > 0)
                        playerPara.setSubtitleIndex(index);
                }
                break;
            case 100:
                handleError(msg);
                break;
            case 13:
                processPEEvent(msg.arg1);
                break;
            case 7:
                PlayerLog.d(TAG, "handleMessage HAInternalMessage.HA_MESSAGE_PLAYBACK_COMPLETE before");
                // The cases 7, 9 and 8 cast obj to a specific download-info type, so they need the
                // matching object type in the message.
                notifyInfo(this, 808, msg.arg2, (PEHttpDownInfo) msg.obj);
                PlayerLog.d(TAG, "handleMessage HAInternalMessage.HA_MESSAGE_PLAYBACK_COMPLETE end");
                break;
            case 9:
                PlayerLog.d(TAG, "handleMessage HAInternalMessage.HA_MESSAGE_SEGMENT_DOWN_INFO before");
                notifyInfo(this, 809, msg.arg2, (PESegDownInfo) msg.obj);
                PlayerLog.d(TAG, "handleMessage HAInternalMessage.HA_MESSAGE_SEGMENT_DOWN_INFO end");
                break;
            case 8:
                PlayerLog.d(TAG, "handleMessage HAInternalMessage.HA_MESSAGE_BWSWITCH_INFO before");
                notifyInfo(this, 810, msg.arg2, (PEBWSwitchInfo) msg.obj);
                PlayerLog.d(TAG, "handleMessage HAInternalMessage.HA_MESSAGE_BWSWITCH_INFO end");
                break;
            case 200:
                PlayerLog.d(TAG, "handleMessage " + "HAInternalMessage.HA_MESSAGE_INFO, InfoType = " + msg.arg1 + ", InfoCode = " + msg.arg2);
                notifyInfo(this, msg.arg1, msg.arg2, msg.obj);
                break;
            case 15:
                notifyStartPlaying(this);
                break;
            case -101:
                onRetry();
                break;
            case 14:
                // Re-posts the object as info 805, which a later pass through case 200 delivers;
                // execution then runs into default and stops.
                this.sendMessage(200, 805, 0, msg.obj);
            default:
                break;
        }
        return;
    }

    private void handleError(Message msg) {
        // Only the first error after the decode mode returns to 0 is handled; each branch that
        // sets HARDWARE_DECODE blocks later messages.
        if (playerPara.getDecodeMode() != 0) {
            return;
        }
        String majorError = isInterrupted() ? MEDIA_INTERRUPTION_ERROR : MEDIA_START_ERROR;
        reportError(msg.arg1, msg.arg2, playerPara.getDecodeMode(), majorError);
        switch (msg.arg1) {
            case ErrorCode.MEDIA_ERROR_DRM_FAILED:
                playerPara.setDecodeMode(HARDWARE_DECODE);
                notifyError(this, msg.arg1, msg.arg2, DRM_ERROR);
                break;
            case 111:
                // Acts only when the license flag allows it, with true as the default; it stops
                // playback and calls onPlayerReset before notifying.
                if (DmpBase.getLicenseBool(LicenseType.ROOT_CHECK.getValue(), true)) {
                    stop();
                    onPlayerReset();
                    playerPara.setDecodeMode(HARDWARE_DECODE);
                    notifyError(this, msg.arg1, msg.arg2, majorError);
                }
                break;
            case ErrorCode.MEDIA_ERROR_INVALID_STREAM:
                // While the proxy is paused, this arg2 is logged and ignored, and the decode mode
                // stays 0 so later errors are still handled.
                if (playerProxy.isPaused()
                        && msg.arg2 == 410887070) {
                    PlayerLog.i(TAG, "onError: INVALID_STREAM_PLAYLIST_NOT_UPDATE is canceld by TSTV pause");
                    break;
                }
                playerPara.setDecodeMode(HARDWARE_DECODE);
                notifyError(this, msg.arg1, msg.arg2, majorError);
                break;
            default:
                PlayerLog.d(TAG, "onError:" + msg.arg1);
                playerPara.setDecodeMode(HARDWARE_DECODE);
                // Polls the proxy now so that a network code arriving just before the error is
                // reported instead; any messages this poll posts are dropped because the mode is
                // already nonzero.
                resetProxyCodes();
                if (pendingProxyCode > 0) {
                    notifyCacheError(pendingProxyCode);
                    pendingProxyCode = -1;
                } else {
                    notifyError(this, msg.arg1, msg.arg2, majorError);
                }
                break;

        }
    }

    // Maps a stored proxy event code to the player error code that is reported.
    private void notifyCacheError(int code) {
        PlayerLog.d(TAG, "notifyCacheEppError:" + code);
        int errcode = 0;
        // For example, a stored code 204 is reported as error 117; every code that handleProxyCode
        // stores has a case here, and any other code would be reported as 0.
        switch (code) {
            case 3:
                errcode = 126;
                break;
            case 4:
                errcode = 127;
                break;
            case 5:
                errcode = 128;
                break;
            case 6:
                errcode = 129;
                break;
            case 7:
                errcode = 130;
                break;
            case 9:
                errcode = 131;
                break;
            case 204:
                errcode = 117;
                break;
            case 205:
                errcode = 118;
                break;
            case 206:
                errcode = 119;
                break;
            case 207:
                errcode = 120;
                break;
            case 208:
                errcode = 121;
                break;
            case 209:
                errcode = 122;
                break;
            case 210:
                errcode = 123;
                break;
            case 212:
                errcode = 125;
                break;
            default:
                break;
        }
        notifyError(this, errcode, 0, "");
    }

    /**
     * Subclasses that send what 13 override this; the base version only logs.
     */
    protected void processPEEvent(int param) {
        PlayerLog.e(TAG, "processPEPlayerEvent: it should not go to here");
    }

    protected void handleProxyCode(int code) {
        // With no proxy there is nothing to poll, so proxy polling is switched off.
        if (playerProxy == null) {
            setNeedResetProxy(false);
            return;
        }
        int proxyCode = (int) playerProxy.getEventCode(code);
        switch (proxyCode) {
            case 0:
                PlayerLog.i(TAG, "getProxyCodeThread rcv code 0" + "will return");
                break;
            case 1:
            // Codes 1 and 2 become error 105 through handleError.
            case 2:
                PlayerLog.w(TAG, "updateProxyCode index Error:" + proxyCode);
                sendMessage(100, 105, 0, null);
                break;
            case 3:
            case 4:
            case 5:
            case 6:
            case 7:
            case 9:
            case 204:
            case 205:
            case 206:
            case 207:
            case 208:
            case 209:
            case 210:
            case 212:
                // Network codes are not reported here; they wait in pendingProxyCode until
                // handleError runs its default branch.
                pendingProxyCode = proxyCode;
                PlayerLog.d(TAG, "getProxyCodeThread rcv code " + proxyCode + " is network error,do nothing");
                break;
            case 10:
            case 23:
                PlayerLog.w(TAG, "getProxyCodeThread Ca:" + proxyCode);
                // Setting auto play also arms periodicRootCheck, which posts error 111 while the
                // debug check is true.
                this.playerPara.setAutoPlay(true);
                if (DmpBase.isRooted()) {
                    sendMessage(100, 111, 0, null);
                }
                break;
            case 17:
                PlayerLog.d(TAG, "getProxyCodeThread rcv code EVENT_SEEK_FINSH" + " , proxyGetNewQuickSeek = " + playerProxy.getNewQuickSeek());
                // The factor 1000L makes the product a long, so large values do not overflow int.
                timeShiftTimer.setAbsoluteTime(playerProxy.getQuickSeekAbsoluteTime() * 1000L);
                break;
            case 200:
                PlayerLog.d(TAG, "KPI Info : = CONNECTION_DNS_OK");
                // Codes 200, 201 and 202 become info codes 901, 902 and 903.
                sendMessage(200, 901, 0, null);
                break;
            case 201:
                PlayerLog.d(TAG, "KPI Info : = CONNECTION_REDIRECT_OK");
                sendMessage(200, 902, 0, null);
                break;
            case 202:
                PlayerLog.d(TAG, "KPI Info : = CONNECTION_RECEIVED_HMS_DATA_OK");
                sendMessage(200, 903, 0, null);
                break;
            case 211:
                sendMessage(100, 124, 0, null);
                break;
            default:
                break;
        }
    }

    public int getErrorCode2() {
        // Reports 0 while no URL is set, whatever setErrorCode stored.
        if (playerPara.getUrl() == null) {
            return 0;
        } else {
            return errorCode2;
        }
    }

    public void setErrorCode(int errCode) {
        errorCode2 = errCode;
    }

    protected abstract int getProgress();

    public Context getContext() {
        return context;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    protected abstract void onTimeTick();

    protected abstract void onPlayerReset();

    /**
     * Only logs; decodeMode is printed as the report number, and errorType is appended as the
     * error type.
     */
    private void reportError(int errorWhat, int errorExtra, int decodeMode, Object errorType) {
        String prefix = "Error type is:" + errorWhat + ", error code is:" + errorExtra + " ,report number is:" + decodeMode + " ,The cause of the error is :";
        String cause = "";
        String message = "";

        switch (errorWhat) {
            case 100:
                cause = "Broadcast service is terminated, at this time the client must release players and re create the ability to use";
                break;
            case 101:
                cause = "Do not support coding format";
                break;
            case 102:
                cause = "File package format not supported";
                break;
            case 103:
                cause = "Open the media failure, is to take the initiative to close the end";
                break;
            case 104:
                cause = "Open the media timeout";
                break;
            case 105:
                cause = "Received standard protocol error, such as network 404,500";
                break;
            case 106:
                cause = "File parsing failure, such as a HLS player, m3u8 file content do not meet standards, will report this error";
                break;
            case 107:
                cause = "CA failed to play. Possible reasons: CA failed to register, get the key decryption failure failure, etc...";
                break;
            case 108:
                cause = "Player internal error";
                break;
            case 109:
                cause = "The other players external error";
                break;
            case 110:
                cause = "Limit video output";
                break;
            case 111:
                cause = "The equipment has been ROOt";
                break;
            case 112:
                cause = "Dont support bitrate";
                break;
            default:
                break;
        }

        // cause stays empty for any errorWhat outside 100 to 112, which logs only "Unknown error".
        if (cause.equals("")) {
            PlayerLog.e(TAG, "Unknown error");
        } else {
            message = prefix + cause + ",error type is :" + errorType;
            PlayerLog.e(TAG, message);
        }
    }

    /**
     * Runs on the ticker thread on each tick while reportBlackOut is true; the base version only
     * logs.
     */
    protected void onLogicRun() {
        PlayerLog.i(TAG, "run int parent");
    }

}
