/*
 * Manages fingerprint and subtitle popup windows over a player view and feeds SQM playback
 * statistics. The constructor starts one background scheduled executor. Once createWindow sets
 * windowShowing, each 100 ms tick updates SQM counters, and every tenth tick posts MSG_LOOP to a
 * Handler, which refreshes the windows on that handler's thread. Separately, startBufferCheck arms
 * a 30 s timeout that reports an error to the client unless endBufferCheck or a smaller
 * replacement cancels it. release stops the executor and drops pending messages.
 */
package com.huawei.clientplayer;

import android.os.Handler;
import android.os.Message;
import android.os.Parcelable;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup.LayoutParams;

import com.huawei.PEPlayerInterface.PESubtitle;
import com.huawei.dmpbase.DmpLog;
import com.huawei.playerinterface.DmpFactory;
import com.huawei.playerinterface.PlayerLogic;
import com.huawei.playerinterface.fingerprint.FingerPrintPara;
import com.huawei.playerinterface.fingerprint.HAFingerPrint;
import com.huawei.playerinterface.parameter.HAGetParam;
import com.huawei.playerinterface.parameter.HASetParam;
import com.huawei.playerinterface.popupwindow.HAMessageStyle;
import com.huawei.playerinterface.popupwindow.SubtitlePopupWindow;
import com.huawei.sqm.SQMManager;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

/**********************************************************
 * 控制播放窗口和指纹码、字幕
 *
 ***********************************************************/
public class DisPlayController {
    private static final String TAG = "DisPlayController";

    /**
     * Must be non-null: applyDebugFingerPrintSettings and updateSQMStatistics call it without a
     * null check.
     */
    DmpClient dmpClient = null;

    HAFingerPrint fingerPrintWindow = null;

    private SubtitlePopupWindow subtitleWindow;

    private HAMessageStyle windowStyle;

    private FingerPrintPara fingerPrintPara;

    /**
     * Checked on every MSG_LOOP and read by createWindow when deciding which windows to build.
     */
    boolean fingerPrintEnabled = false;

    boolean subtitleEnabled = false;

    /**
     * Gates all timer work; only createWindow sets it true and only release sets it false.
     */
    boolean windowShowing = false;

    /**
     * sqmElapsed and sqmPlayTime are reset after each report, while sqmTotalElapsed is only ever
     * accumulated.
     */
    private int sqmElapsed = 0;

    private int sqmPlayTime = 0;

    private int sqmTotalElapsed = 0;

    private ScheduledExecutorService timerExecutor = null;

    /**
     * Counts 100 ms ticks so MSG_LOOP is posted roughly once per ten ticks, about once a second.
     */
    int timerTickCount = 0;

    private static final int mSQMParaCycle = 1000;

    private static final int DISPLAY_INTERVAL = 100;

    private static final int MSG_LOOP = 4587001;

    /**
     * Fingerprint settings pushed to the client when the player version string marks a debug or
     * prerelease build.
     */
    private static int FINGER_PRINT_ENABLE_IN_DEBUG_VERSION = 1;

    private static int FINGER_PRINT_DURATION_IN_DEBUG_VERSION = 5;

    private static int FINGER_PRINT_INTERVAL_IN_DEBUG_VERSION = 0;

    private static String DEBUG_VERSION_FINGER_PRINT_CONTENT =
            "This version is only for debugging!";

    /**
     * A no-argument Handler binds to the looper of the thread that constructs this controller, so
     * window refreshes run there rather than on the timer thread.
     */
    Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {

            switch (msg.what) {
                case MSG_LOOP:
                    if (fingerPrintEnabled) {
                        if (null != fingerPrintWindow) {
                            fingerPrintWindow.refresh();
                        }
                    }
                    if (subtitleEnabled) {
                        updateSubtitle();
                    }
                    Log.i(TAG, "Loop 1");
                    break;
                case MSG_BUFFER_CHECK:
                    if (dmpClient != null) {
                        // Runs only when the 30 s delay elapses without endBufferCheck or a
                        // rescheduling removing the message.
                        dmpClient.onError(dmpClient, 200, 0, null);
                        Log.i(TAG, "MSG_BUFFER_CHECK error should post:" + msg.arg1);
                    }
                    break;
            }
        }
    };

    private static final int MSG_BUFFER_CHECK = 4587002;

    private static final int TIME_OUT_BUFFER_CHECK = 30000;

    /**
     * -1 means no buffer check is pending; otherwise it holds the arg of the scheduled check.
     */
    private int pendingBufferValue = -1;

    public DisPlayController(DmpClient client) {
        this.dmpClient = client;
        // The client is assigned first because the debug settings write properties through it; the
        // timer starts at once but stays idle until windowShowing is set.
        applyDebugFingerPrintSettings();
        startTimer();

    }

    private void applyDebugFingerPrintSettings() {
        if (isDebugVersion()) {
            fingerPrintEnabled = true;
            dmpClient.setProperties(HASetParam.FINGER_PRINT, FINGER_PRINT_ENABLE_IN_DEBUG_VERSION);
            dmpClient.setProperties(HASetParam.FINGER_PRINT_DURATION,
                    FINGER_PRINT_DURATION_IN_DEBUG_VERSION);
            dmpClient.setProperties(HASetParam.FINGER_PRINT_INTERVAL,
                    FINGER_PRINT_INTERVAL_IN_DEBUG_VERSION);
            dmpClient.setProperties(HASetParam.FINGER_PRINT_CONTENT,
                    DEBUG_VERSION_FINGER_PRINT_CONTENT);
        }
    }

    private boolean isDebugVersion() {
        String playerVersion = DmpFactory.getHAPlayerVersion();
        // Plain substring match, so a version such as "2.0-debug" counts as a debug build.
        if (playerVersion.contains("debug") || playerVersion.contains("prerelease")) {
            return true;
        }
        return false;
    }

    /**
     * Only flips flags and does not create or destroy windows; creation follows the flags at the
     * next createWindow, while MSG_LOOP checks them on every refresh.
     */
    public void setWindowEnabled(WindowType type, boolean enable) {
        switch (type) {
            case SUBTITLE:
                subtitleEnabled = enable;
                break;
            case FINGER_PRINT:
                fingerPrintEnabled = enable;
                break;
            default:
                break;
        }
    }

    public void setFingerPrintProperty(HASetParam key, Object obj) {
        DmpLog.i(TAG, "setFingerPrintsetProperties:" + fingerPrintWindow);
        // Without a fingerprint window the property is dropped and not remembered for a later
        // window.
        if (null != fingerPrintWindow) {
            fingerPrintWindow.setProperty(key, obj);
        }
    }

    protected void createSubtitleWindow(View container) {
        DmpLog.i(TAG, "createSubtitleWindow:");

        // An existing subtitle window is deactivated and replaced, so repeated calls never leave
        // two live windows.
        if (subtitleWindow != null) {
            subtitleWindow.deactivate();
            subtitleWindow = null;
        }
        HAMessageStyle msgpara = new HAMessageStyle(LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT);
        subtitleWindow = new SubtitlePopupWindow(container.getContext(), container, msgpara);

        // Calls activate on every window that currently exists, including a fingerprint window
        // built earlier.
        hideWindows();
    }

    protected void createFingerPrintWindow(View container) {
        if (null != fingerPrintWindow) {
            fingerPrintWindow.deactivate();
            fingerPrintWindow = null;
        }

        // windowStyle and fingerPrintPara are created once and reused, so each recreated
        // fingerprint window shares the same objects.
        if (null == windowStyle) {
            windowStyle = new HAMessageStyle(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        }

        if (null == fingerPrintPara) {
            fingerPrintPara = new FingerPrintPara();
        }

        fingerPrintWindow =
                new HAFingerPrint(container.getContext(), container, windowStyle, fingerPrintPara);
        fingerPrintWindow.start();

        DmpLog.i(TAG, "createFingerPrintPopupWindow :" + fingerPrintWindow);
    }

    public void hideWindows() {
        if (null != fingerPrintWindow) {
            fingerPrintWindow.activate();
        }

        if (subtitleWindow != null) {
            subtitleWindow.activate();
        }
    }

    public void hideFingerPrintWindow() {
        if (null != fingerPrintWindow) {
            fingerPrintWindow.deactivate();
        }
    }

    public void release() {

        DmpLog.i(TAG, "release");
        // Cleared first so a tick already running skips its work; the executor is then shut down,
        // and since startTimer is only called from the constructor, a released controller never
        // ticks again.
        windowShowing = false;
        stopDownloadTimer();
        handler.removeMessages(MSG_LOOP);
        handler.removeMessages(MSG_BUFFER_CHECK);
    }

    public void createWindow(View container) {

        if (container == null) {
            DmpLog.e(TAG, "createWindow failed .because view is null");
            return;
        }

        int width = container.getWidth();
        int height = container.getHeight();
        HAMessageStyle msgpara = new HAMessageStyle(LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT);
        if (width < height) {
            msgpara.setFontSize(9);
        } else {
            msgpara.setFontSize(15);
        }
        DmpLog.i(TAG, "createWindowwidth:" + width + "height" + height);

        // Set before the flags are checked, so timer work starts even if neither window gets
        // created.
        windowShowing = true;

        if (fingerPrintEnabled) {
            // 创建指纹窗口
            createFingerPrintWindow(container);

        }
        if (subtitleEnabled) {
            // 创建字幕窗口
            createSubtitleWindow(container);

        }

    }

    public void onSubtitleReceived(Parcelable[] objs) {
        if (subtitleWindow != null) {
            // Every element is cast to PESubtitle, but only the first one is handed to the window.
            PESubtitle[] texts = new PESubtitle[objs.length];
            for (int index = 0; index < objs.length; index++) {
                texts[index] = (PESubtitle) objs[index];
            }
            if (texts.length > 0) {
                PESubtitle subText = texts[0];

                subtitleWindow.addSubtitle(subText);
            } else {
                DmpLog.i(TAG, "onPEPlayerSubtitle: 0 ");
            }
        } else {
            DmpLog.i(TAG, "onPEPlayerSubtitle: subtitlewindow is null ");
        }
    }

    protected void updateSubtitle() {
        DmpLog.d(TAG, "updateSubtitle!");
        if (null != subtitleWindow) {
            if (null != dmpClient) {
                Integer playType = (Integer) dmpClient.getProperties(HAGetParam.PLAY_TYPE);
                if (playType == null) {
                    DmpLog.e(TAG, "get PLAY_TYPE failed ,got param object is null");
                    return;
                }

                Long position;
                // Play types 0 and 3 use getCurrentPosition; any other type uses the absolute
                // playing time property, which may be null and is passed on as is.
                if ((0 == playType) || (3 == playType)) {
                    position = Long.valueOf(dmpClient.getCurrentPosition());
                } else {
                    Long timeNow = (Long) dmpClient
                            .getProperties(HAGetParam.PLAYING_ABSOLUTE_TIME);
                    position = timeNow;
                }
                subtitleWindow.updateSubtitle(position);
            }
        }
    }

    protected void updateSQMStatistics() {

        Log.i(TAG, "updateSQMPara ");

        // Both counters grow before the state check, so a null state still advances the cycle
        // clock.
        sqmElapsed += PlayerLogic.getPlayerSysTick();
        sqmTotalElapsed += PlayerLogic.getPlayerSysTick();
        Integer presentState =
                (Integer) dmpClient.getProperties(com.huawei.playerinterface.parameter.HAGetParam.PRESENT_STATE);
        if (presentState == null) {
            return;
        }
        // Play time accrues only while the present state is 3 and the client reports play status.
        if ((3 == presentState) && dmpClient.isPlayStatus()) {
            sqmPlayTime += PlayerLogic.getPlayerSysTick();
        }
        // Example: if each tick returned 100, the tenth call reaches 1000 and sends bitrate, a
        // pause flag of 1 when the state is 4, and the play time. The counters are reset even when
        // the bitrate is null, so that cycle is not reported.
        if (sqmElapsed >= mSQMParaCycle) {
            Integer bitrate =
                    (Integer) dmpClient.getProperties(com.huawei.playerinterface.parameter.HAGetParam.PLAY_BITRATE);

            int pause_state = 4 == presentState ? 1 : 0;
            if (bitrate != null) {
                SQMManager.notifyPlayStatus(bitrate, pause_state, sqmPlayTime);
            }
            sqmElapsed = 0;
            sqmPlayTime = 0;
        }
    }

    private void stopDownloadTimer() {
        if (null != timerExecutor) {
            DmpLog.i(TAG, "stop download time tick");
            // The field is nulled so the null check in startTimer would build a fresh executor.
            timerExecutor.shutdown();
            timerExecutor = null;
        }
    }

    private void startTimer() {
        if (null == timerExecutor) {
            Log.i(TAG, "startTimer ");
            timerExecutor = Executors.newSingleThreadScheduledExecutor();
            // First run after 100 ms, then every 100 ms on the executor's own thread. SQM updates
            // therefore run there, and only the window refresh goes through the handler.
            timerExecutor.scheduleAtFixedRate(new Runnable() {
                @Override
                public void run() {
                    if (windowShowing) {
                        if (SQMManager.isSQMInitedOK()) {
                            updateSQMStatistics();
                        }

                        timerTickCount += 1;
                        if (timerTickCount >= 10) {
                            timerTickCount = 0;
                            handler.sendEmptyMessage(MSG_LOOP);
                        }
                    }
                }
            }, DISPLAY_INTERVAL, DISPLAY_INTERVAL, TimeUnit.MILLISECONDS);
        }
    }

    public void startBufferCheck(int arg) {
        // With a check already pending, only a smaller arg replaces it and restarts the 30 s
        // timeout. Example: pending 50, then 20 reschedules with 20, while a later 80 is ignored
        // and the earlier deadline holds.
        if (handler.hasMessages(MSG_BUFFER_CHECK)) {
            Log.i(TAG, "startBufferCheck has message last:" + pendingBufferValue + " current:"
                    + arg);
            if (this.pendingBufferValue > arg) {
                Log.i(TAG, "startBufferCheck has message:" + pendingBufferValue + " and resend:"
                        + arg);
                handler.removeMessages(MSG_BUFFER_CHECK);
                this.pendingBufferValue = arg;
                handler.sendMessageDelayed(
                        handler.obtainMessage(MSG_BUFFER_CHECK, arg, 0),
                        TIME_OUT_BUFFER_CHECK);
            }
        } else {
            Log.i(TAG, "startBufferCheck has no message send:" + arg);
            this.pendingBufferValue = arg;
            handler.sendMessageDelayed(handler.obtainMessage(MSG_BUFFER_CHECK, arg, 0),
                    TIME_OUT_BUFFER_CHECK);
        }
    }

    public void endBufferCheck() {

        Log.i(TAG, "endBufferCheck");
        // Resetting to -1 makes the next startBufferCheck schedule a fresh timeout.
        this.pendingBufferValue = -1;
        handler.removeMessages(MSG_BUFFER_CHECK);
    }
}
