/*
 * Connects media-player events to an SQM component reached through ClientBinder.sqmExecute2, where
 * each request is an action code, a sub-code and two strings. sqmInit creates a handle, sends
 * credentials and registration data, then starts a background thread that polls every two seconds
 * until the component reports it is working. Most other calls check that mSqmIsWorking flag and
 * send nothing, or return -1, -2 or an empty string, until then. Player callbacks such as
 * notifyPrepare, notifyCreate, notifyPlay, notifyStartBuffer and notifyBufferFinish update shared
 * static timers, state bits and counters, which getParamThroughSQM later reads back as statistics.
 * Many statistics come in a per-cycle and a per-play ("once") form that reset on read and pass new
 * increments to each other. All members are static, so sqmInit must run before the other calls and
 * sqmRelease ends the session.
 */
package com.huawei.sqm;

import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;

import com.huawei.clientplayer.ClientBinder;
import com.huawei.dmpbase.DmpLog;
import com.huawei.download.DownloadManager;
import com.huawei.remoteplayer.Pair;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class SQMManager {

    /**
     * Bit flags OR-ed into mPlayerState; UN_INIT is zero and so means no flag is set, and
     * notifyCreate replaces the whole value with INIT rather than adding to it.
     */
    private static final int UN_INIT = 0x00;

    private static final int INIT = 0x01;

    private static final int PLAYING = 0x02;

    private static final int ERROR = 0x04;

    private static final int COMPLETE = 0x08;

    private static final int SEEKING = 0x10;

    /**
     * Codes returned by getResult for SQM_GET_RESULT and SQM_GET_RESULT_CYCLE; nothing in this
     * class assigns them after initialization.
     */
    private static int PLAY_RESULT_NOT_INITED = 0;

    private static int PLAY_RESULT_INPLAY = 1;

    private static int PLAY_RESULT_FAIL_START = 2;

    private static int PLAY_RESULT_ERROR_INPLAY = 3;

    private static int PLAY_RESULT_SUCCEED_END = 4;

    private static final String TAG = "SQM_MANAGER";

    public final static int KARDUN_EVENT_CODE = 1000;

    /**
     * elapsedRealtime stamp taken by notifyPrepare; zero means no prepare since the last
     * notifyCreate, and notifyBufferFinish measures startup only while it is above zero.
     */
    private static long mSwitchChannelTime;

    /**
     * Start of the stall being timed, in elapsedRealtime milliseconds; zero means no stall is
     * being timed, which notifyStartBuffer uses to keep only the first start of repeated buffer
     * events.
     */
    private static long bufferStartTime;

    /**
     * Milliseconds from notifyPrepare to the first notifyBufferFinish; zero means not measured
     * yet, and reading SQM_GET_STARTUP_TIME sets it back to zero.
     */
    private static long startUpTime;

    /**
     * Set by the first notifyPlay after notifyCreate; while it is above zero, later notifyPlay
     * calls don't fetch the startup event again.
     */
    private static long firstFrameTime = 0;

    private static int mPlayerState = UN_INIT;

    /**
     * Stall count since the last cycle read; reportFrozenPictureEvent increments it and
     * getStallingCountCycle reads and zeroes it.
     */
    private static int mStallingCountCycle;

    /**
     * Redirect, profile-switch and stall-duration counters come in pairs: the plain field is the
     * per-play total and the Cycle field the per-cycle total, and each getter below passes new
     * increments to its partner before zeroing its own field.
     */
    private static int mRedirectTimes;

    private static int mRedirectTimesCycle;

    private static int mProfileSwitchDown;

    private static int mProfileSwitchDownCycle;

    private static int mProfileSwitchUp;

    private static int mProfileSwitchUpCycle;

    private static int mStallingDuration;

    private static int mStallingDurationCycle;

    /**
     * Histogram wrappers built in sqmInit with fixed ids and set to null by clearAllData, so they
     * are read only between sqmInit and sqmRelease.
     */
    private static Histogram sQualityHistogram;

    private static Histogram sViewHistogram;

    private static Histogram sInteractionHistogram;

    private static Histogram sDownloadSpeedHistogram;

    private static Histogram sMosHistogram;

    private static Histogram sStallingHistogram;

    private static Histogram sPlayDurationHistogram;

    /**
     * True once sqmInit got a non-null handle; setParamThroughSQM returns at once while it is
     * false, and the polling thread queries only while it is true.
     */
    private static boolean isLoaded;

    /**
     * Binder through which every request goes; clearAllData fetches it again from
     * ClientBinder.getInstance(null).
     */
    static ClientBinder binder = ClientBinder.getInstance(null);

    /**
     * Handle string returned by the create request in sqmInit and passed as the third argument of
     * most requests; null means no session exists.
     */
    static String g_hanlder;

    static OnInitStateCallBack mCallBack;

    static Thread mThread;

    /**
     * Loop condition of InitThread; getInitState sets it, and it is cleared when the component
     * reports working or by sqmRelease and sqmClear, which is how polling stops.
     */
    static boolean needQuery = false;

    /**
     * Checked by most report, set and get methods; only the polling thread sets it true, from the
     * query reply, while sqmRelease, sqmClear and clearAllData set it false.
     */
    static boolean mSqmIsWorking = false;

    /**
     * Read and written only under the class lock, through a synchronized block or static
     * synchronized methods, so isSQMInitedOK sees the polling thread's update.
     */
    static boolean hasInited = false;

    /**
     * One entry per measured stall, formatted "secondsFromPrepareToStallStart,stallMs"; its size
     * is the per-play stall count, and getStallingTrack returns at most the first 20 entries.
     */
    private static List<String> stallingTrack = new ArrayList<String>();

    /**
     * Cached startup-event string; notifyPlay or the first SQM_GET_STARTUP_EVENT read fills it and
     * notifyCreate empties it.
     */
    private static String startUpEvent = "";

    /**
     * Bitrate changes counted by notifyBitrateUpdate; each profile-switch getter reads and zeroes
     * one of them through getBitrateProfileTimes.
     */
    private static int bitrateUpTimes = 0;

    private static int bitrateDownTimes = 0;

    /**
     * Last positive bitrate seen; zero means there is no baseline, so the next positive bitrate is
     * stored without counting a change.
     */
    private static int lastBitrate = 0;

    /**
     * While true, notifyStartBuffer doesn't start timing a stall; notifyActionMayBuffer sets it
     * and notifyPlay and notifyRelease clear it.
     */
    private static boolean actionCauseBuffer = false;

    /**
     * Byte-count and timestamp baselines for the two download-speed averages; each average divides
     * the bytes received since its own node's stamp by the time elapsed since then.
     */
    static DownloadNode downloadNodeCycle = null;

    static DownloadNode downloadNodeOnce = null;

    /**
     * Running MOS sum and sample count; getMosAvg adds each positive sample to both pairs and
     * resets only the pair it averages.
     */
    private static Pair<Double, Integer> mosAverage = (new Pair<Double, Integer>((double) 0, 0));

    private static Pair<Double, Integer> mosAverageCycle = (new Pair<Double, Integer>((double) 0, 0));

    /**
     * Resets the session and counter state used by sqmInit and sqmRelease. bitrateUpTimes,
     * lastBitrate, the MOS pairs, the download nodes, startUpEvent, firstFrameTime, hasInited and
     * needQuery are left unchanged here; the notify methods, the read-and-reset getters or
     * sqmRelease reset them instead.
     */
    private static void clearAllData() {
        mSqmIsWorking = false;
        mSwitchChannelTime = 0;
        startUpTime = 0;
        bufferStartTime = 0;
        mPlayerState = UN_INIT;
        mStallingCountCycle = 0;
        mRedirectTimes = 0;
        mRedirectTimesCycle = 0;

        mProfileSwitchDown = 0;
        mProfileSwitchDownCycle = 0;
        mProfileSwitchUp = 0;
        mProfileSwitchUpCycle = 0;
        mStallingDuration = 0;
        mStallingDurationCycle = 0;
        isLoaded = false;
        g_hanlder = null;
        sQualityHistogram = null;
        sViewHistogram = null;
        sInteractionHistogram = null;
        sDownloadSpeedHistogram = null;
        sMosHistogram = null;
        sStallingHistogram = null;
        sPlayDurationHistogram = null;
        SQMManager.stallingTrack.clear();
        binder = ClientBinder.getInstance(null);;
    }

    /**
     * send init sqm
     * 
     * @param param
     *            init parameters
     * @param callBack
     *            notified about the init state
     */
    public static void sqmInit(SQMInitParam param, OnInitStateCallBack callBack) {
        // Clearing first drops the previous handle reference and histograms and sets mSqmIsWorking
        // false; release requests for an old handle are sent only by sqmRelease.
        clearAllData();
        // isLoaded is set first and dropped back to false when the create request returns null,
        // which makes each setParamThroughSQM call below return without sending.
        isLoaded = true;
        g_hanlder = binder.sqmExecute2(201, 0, "", "");
        DmpLog.i(TAG, "sqm init -g_hanlder :" + g_hanlder);
        if (g_hanlder == null) {
            isLoaded = false;
        }

        // Credentials and HTTPS options go out before registration; boolean options are sent as 1
        // or 0.
        SQMManager.setParamThroughSQM(SQMSetParam.SQM_HTTPS_CERT_FULLPATH, param.getCaFile());
        SQMManager.setParamThroughSQM(SQMSetParam.SQM_USER_NAME, param.getUserName());
        SQMManager.setParamThroughSQM(SQMSetParam.SQM_USER_PASSWORD, param.getPassword());
        SQMManager.setParamThroughSQM(SQMSetParam.SQM_USE_HTTPS, param.isUseHttps() ? 1 : 0);
        SQMManager.setParamThroughSQM(SQMSetParam.SQM_USE_HTTPS_CERT, param.isUseHttpsCert() ? 1 : 0);
        SQMManager
                .setParamThroughSQM(SQMSetParam.SQM_USE_DIGEST_AUTH, param.isUseDigestAuthenticate() ? 1 : 0);
        // Optional identifiers are sent only when present; setParamThroughSQM would skip a null
        // value anyway, so these checks only avoid its error log.
        if (param.getSessionId() != null) {
            SQMManager.setParamThroughSQM(SQMSetParam.SQM_SESSIONID, param.getSessionId());
        }
        if (param.getToken() != null) {
            SQMManager.setParamThroughSQM(SQMSetParam.SQM_TOKEN, param.getToken());
        }
        if (param.getDeviceId() != null) {
            SQMManager.setParamThroughSQM(SQMSetParam.SQM_DEVICEID, param.getDeviceId());
        }
        if (param.getSubscribeId() != null) {
            SQMManager.setParamThroughSQM(SQMSetParam.SQM_SUBSCRIBEID, param.getSubscribeId());
        }

        // The callback is stored before getInitState starts the polling thread, which reads
        // mCallBack once the component reports working.
        mCallBack = callBack;
        // Registration needs non-empty init data and a handle; without either, no polling thread
        // starts, mSqmIsWorking stays false and the gated methods stay inactive.
        if (TextUtils.isEmpty(param.getInitData()) || !isLoaded) {
            DmpLog.i(TAG, "init the sqm failed");
        } else {
            // The registration payload joins the server URL and init data with "&_&", so "u" and
            // "d" are sent as "u&_&d".
            binder.sqmExecute2(233, 0, g_hanlder,
                    param.getServerUrl() + "&_&" + param.getInitData());
            DmpLog.i(TAG, "registerSQM");
            getInitState();
            DmpLog.i(TAG, "init the sqm");
        }

        // Histograms are built even when init failed, with a handle that may be null; the numeric
        // argument is passed to Histogram unchanged.
        sQualityHistogram = new Histogram(binder, SQMManager.g_hanlder, 31);
        sViewHistogram = new Histogram(binder, SQMManager.g_hanlder, 32);
        sInteractionHistogram = new Histogram(binder, SQMManager.g_hanlder, 33);
        sDownloadSpeedHistogram = new Histogram(binder, SQMManager.g_hanlder, 14);
        sMosHistogram = new Histogram(binder, SQMManager.g_hanlder, 10);
        sStallingHistogram = new Histogram(binder, SQMManager.g_hanlder, 8);
        sPlayDurationHistogram = new Histogram(binder, SQMManager.g_hanlder, 15);
    }

    /**
     * Polls the component's working state every two seconds until it reports true or needQuery is
     * cleared. On success it stops polling, sets hasInited under the class lock and calls
     * initCallBack(1) on this background thread; if polling never succeeds, the callback is never
     * called.
     */
    static class InitThread implements Runnable {
        @Override
        public void run() {
            while (needQuery) {
                if (isLoaded) {
                    String retString = binder.sqmExecute2(Cons.ACTION_QUERY, 0,
                            g_hanlder, "");
                    // Boolean.parseBoolean yields true only for "true" in any letter case, so null
                    // or any other reply keeps polling.
                    mSqmIsWorking = Boolean.parseBoolean(retString);
                    DmpLog.d("SQM_MANAGER", "sqmQuery,work state:" + mSqmIsWorking);
                } else {
                    DmpLog.e("SQM_MANAGER", "can not load EPP.so for sqm");
                }
                if (mSqmIsWorking) {
                    needQuery = false;
                    // Same lock as isSQMInitedOK, sqmRelease and sqmClear.
                    synchronized (SQMManager.class) {
                        hasInited = true;
                    }
                    mCallBack.initCallBack(1);
                    break;
                }

                // The sleep follows each failed attempt; an interrupt is only logged, so the loop
                // goes on while needQuery stays true.
                try {
                    Thread.sleep(2000);
                } catch (InterruptedException e) {
                    DmpLog.e(TAG, Log.getStackTraceString(e));
                }
            }
        }
    }

    /**
     * report each time's buffer time to sqm base on buffer
     */
    private static void reportEveryBufferTime(long bufferTime) {
        // Both stall-duration totals grow before the gate, and compound assignment narrows the
        // long to int; the request is sent only for a positive duration while the component is
        // working.
        mStallingDurationCycle += bufferTime;
        mStallingDuration += bufferTime;
        DmpLog.i(TAG, "mStallingDurationCycle==" + mStallingDurationCycle + ";  mStallingDuration==" + mStallingDuration);
        if (mSqmIsWorking && bufferTime > 0) {
            binder.sqmExecute2(209, 8, g_hanlder,
                    String.valueOf(bufferTime));
            DmpLog.i(TAG, "reportEveryBufferTime");
        } else {
            DmpLog.i(TAG, "report bufferTime failed reportEveryBufferTime");
        }
    }

    /**
     * set switch channel time to sqm
     * 
     * @param switchTime
     */
    public static void reportSwitchStreamTime(long switchTime) {
        // A nonpositive time and a component that isn't working are both only logged.
        if (mSqmIsWorking && switchTime > 0) {
            DmpLog.i(TAG, "report switch channel time length is :" + switchTime);
            binder.sqmExecute2(212, 9, g_hanlder,
                    String.valueOf(switchTime));
            DmpLog.i(TAG, "reportSwitchStreamTime");
        } else {
            DmpLog.i(TAG, "The sqm dont working,"
                    + "because sqm init failed or loaded epp failed ");
        }
    }

    /**
     * set client log to SQM
     * 
     * @param errorLog
     *            log data
     * @return success|failed
     */
    public static int sqmReport(String errorLog) {
        // The 205 requests differ only in sub-code: 0 register, 1 log, 2 error, 3 crash, 4
        // realtime, 5 alarm, 6 alarm clear and 9 parameters, as the methods show. Each one except
        // reportSqmParam returns -1 without sending for empty input or a component that isn't
        // working.
        if (TextUtils.isEmpty(errorLog) || !mSqmIsWorking) {
            DmpLog.i(TAG, "report Log data  failed");
            return -1;
        } else {
            DmpLog.i(TAG, "report error log befo");
            String retString = binder.sqmExecute2(205, 1,
                    g_hanlder, errorLog);
            DmpLog.i(TAG, "sqmReport");
            // Integer.parseInt throws NumberFormatException on a null or non-numeric reply, and
            // nothing here catches it.
            return Integer.parseInt(retString);
        }
    }

    /**
     * report vmos info
     * 
     * @param vmosInfo vmos info
     */
    public static void reportVmosInfo(String vmosInfo) {
        DmpLog.i(TAG, "reportVmosInfo");
        // Same gate as the reports, but no reply is read or returned.
        if (TextUtils.isEmpty(vmosInfo) || !mSqmIsWorking) {
            DmpLog.i(TAG, "reportVmosInfo  failed");
        } else {
            binder.sqmExecute2(216, 26, g_hanlder, vmosInfo);
        }
    }

    /**
     * register report data to SQM
     * 
     * @param json_data
     *            report data
     * @return success|failed
     */
    public static int registerReport(String json_data) {
        // Sub-code 0 of the 205 request, with the same empty-input and working checks as
        // sqmReport.
        if (TextUtils.isEmpty(json_data) || !mSqmIsWorking) {
            DmpLog.i(TAG, "report Log data  failed");
            return -1;
        } else {
            DmpLog.i(TAG, "register report log befo");
            String retString = binder.sqmExecute2(205, 0,
                    g_hanlder, json_data);
            DmpLog.i(TAG, "registersqmReport");
            return Integer.parseInt(retString);
        }
    }

    /**
     * set client error log to SQM
     * 
     * @param errorLog
     *            error log
     * @return success|failed
     */
    public static int sqmErrorReport(String errorLog) {
        if (TextUtils.isEmpty(errorLog) || !mSqmIsWorking) {
            DmpLog.i(TAG, "report error data  failed");
            return -1;
        } else {
            // Sub-code 2; unlike the log report, it writes no log line before sending.
            String retString = binder.sqmExecute2(205, 2,
                    g_hanlder, errorLog);
            DmpLog.i(TAG, "sqmErrorReport");
            return Integer.parseInt(retString);
        }
    }

    /**
     * set crash log to SQM
     * 
     * @param crashLog
     *            crash log
     * @return success|failed
     */
    public static int sqmCrashReport(String crashLog) {
        if (TextUtils.isEmpty(crashLog) || !mSqmIsWorking) {
            DmpLog.i(TAG, "report error data  failed ");
            return -1;
        } else {
            // Sub-code 3; the reply is parsed as an int like the other reports.
            String retString = binder.sqmExecute2(205, 3,
                    g_hanlder, crashLog);
            DmpLog.i(TAG, "sqmCrashReport");
            return Integer.parseInt(retString);
        }
    }

    /**
     * real time report
     * 
     * @param json_data
     *            real time data
     * @return success|failed
     */
    public static int sqmRealtimeReport(String json_data) {
        if (TextUtils.isEmpty(json_data) || !mSqmIsWorking) {
            DmpLog.i(TAG, "report realtime data failed");
            return -1;
        } else {
            DmpLog.i(TAG, "report realtime data befo");
            // Sub-code 4.
            String retString = binder.sqmExecute2(205, 4,
                    g_hanlder, json_data);
            DmpLog.i(TAG, "sqmRealtimeReport");
            return Integer.parseInt(retString);
        }
    }

    /**
     * alarm report
     * 
     * @param json_data
     *            alarm data
     * @return success|failed
     */
    public static int sqmAlarmReport(String json_data) {
        if (TextUtils.isEmpty(json_data) || !mSqmIsWorking) {
            DmpLog.i(TAG, "report alarm data failed");
            return -1;
        } else {
            DmpLog.i(TAG, "report alarm data befo");
            // Sub-code 5.
            String retString = binder.sqmExecute2(205, 5,
                    g_hanlder, json_data);
            DmpLog.i(TAG, "sqmAlarmReport");
            return Integer.parseInt(retString);
        }
    }

    /**
     * alarm clear
     * 
     * @param json_data
     *            clear data
     * @return success|failed
     */
    public static int sqmAlarmClear(String json_data) {
        if (TextUtils.isEmpty(json_data) || !mSqmIsWorking) {
            DmpLog.i(TAG, "alarm report clear failed");
            return -1;
        } else {
            // Sub-code 6.
            String retString = binder.sqmExecute2(205, 6,
                    g_hanlder, json_data);
            DmpLog.i(TAG, "sqmAlarmReportClear");
            return Integer.parseInt(retString);
        }
    }

    /**
     * check whether sqm has been initialized
     * 
     * @return hasInited
     */
    public static synchronized boolean isSQMInitedOK() {
        // hasInited turns true only after the polling thread sees the component working, so it can
        // lag sqmInit by several two-second polls.
        return hasInited;
    }

    /**
     * release sqm
     */
    public static synchronized void sqmRelease() {
        DmpLog.i(TAG, "release sqm");

        // The flags drop first, so the polling loop exits at its next check and the gated methods
        // stop sending.
        needQuery = false;
        mSqmIsWorking = false;
        hasInited = false;
        DmpLog.i(TAG, "ACTION_RELEASE");
        // Both teardown requests need the handle, so they run before clearAllData sets it to null;
        // 204 is sent before 203.
        if (g_hanlder != null) {
            binder.sqmExecute2(204, 0, g_hanlder, "");
            binder.sqmExecute2(203, 0, g_hanlder, "");
        }
        DmpLog.i(TAG, "release sqm after");
        clearAllData();
        g_hanlder = null;
    }

    /**
     * Unlike sqmRelease, this sends no request and leaves counters, histograms and isLoaded as
     * they are; it only stops polling, drops the working flags and forgets the handle.
     */
    public static synchronized void sqmClear() {
        DmpLog.i(TAG, "release sqm");
        needQuery = false;
        mSqmIsWorking = false;
        hasInited = false;
        g_hanlder = null;
    }

    /**
     * The result's type depends on the key: String for the 218 and 235 queries, histograms, the
     * stalling track and EOP data; Integer for the 217 and 234 queries, counters and results;
     * Double for MOS averages; Long for startup time and download buffer. -2 is returned when not
     * working, for unlisted keys and whenever a branch yields null, so callers cast per key.
     */
    public static Object getParamThroughSQM(SQMGetParam key) {

        Object value = -2;
        if (!mSqmIsWorking) {
            DmpLog.i(TAG, " load EPP.so failed or " + "The registration function sqmInit() does not call sqm");
        } else {
            switch (key) {
                // Reply strings are returned unparsed for these keys.
                case SQM_REPORT_PARAM:
                case SQM_ERROR_EVENT_PARA:
                case SQM_ERROR_EVENT_TYPE: {
                    value = binder.sqmExecute2(218,
                            key.getKey(), g_hanlder, "");
                }
                    break;


                // These switch and threshold keys go through 217 and must get a numeric reply,
                // since it is parsed with Integer.parseInt.
                case SQM_SUBSCIBER_SWITCH:
                case SQM_DEVICE_SWITCH:
                case SQM_MOS_TRIGER:
                case SQM_REALTIME_SWITCH:
                case SQM_ALARM_SWITCH:
                case SQM_STATISTICS_CYCLE:
                case SQM_REPORT_LOG_SWITCH:
                case SQM_CRASH_LOG_SWITCH:
                case SQM_ERROR_LOG_SWITCH:
                case SQM_FROZEN_PIC_TRIGER:
                case SQM_ARTEFACT_TRIGER:
                case SQM_LIPSYNC_TRIGER:
                case SQM_THRESHOLD_PROGRAMDURATION:
                case SQM_ERROR_INTERVAL:
                case SQM_ERROR_CACHE_NUM: {
                    String typeString = binder.sqmExecute2(
                            217, key.getKey(), g_hanlder, "");
                    value = Integer.parseInt(typeString);
                }
                    break;
                // Each MOS read also fetches a fresh sample and adds it to both running averages
                // before averaging.
                case SQM_MOS_AVERAGE: {
                    value = getMosAvg(true);
                    }
                    break;
                case SQM_MOS_AVERAGE_ONCE: {
                    value = getMosAvg(false);
                }
                    break;
                // These keys are queried with 235 and the key's own code, and the reply string is
                // returned unparsed.
                case DOWNLOADED_SLICE_NUMBER:
                case EXPECTED_DOWNLOAD_SLICE_NUMBER:
                case DOWNLOAD_INTERRUPT_SLICE_NUMBER:
                case DON_NOT_DOWNLOAD_SLICE_NUMBER:
                case SQM_OFFLINE_CHUNCK_RECEIVED_HISTOGRAM:
                case SQM_OFFLINE_CHUNCK_EXPECTED_HISTOGRAM:
                case SQM_OFFLINE_CHUNCK_ABORTED_HISTOGRAM:
                case SQM_OFFLINE_CHUNCK_NONE_AVAILABLE_HISTOGRAM:
                case SQM_SIGNALSTRENGTH_HISTOGRAM:
                case SQM_CPUUSAGR_HISTOGRAGE:
                case SQM_RAMUSAGE_HISTOGRAM:
                case KEY_INDEX_DELAY:
                case RECDATION_DELAY_HISTOGRAM:
                case KEY_SEARCH_DELAY_HISTOGRAM:
                case KEY_HOMEPAGE_DELAY_HISTOGRAM:
                case KEY_TVGUIDE_DElAY_HISTOGRAM:
                case KEY_VODLIST_DELAY_HISTOGRAM:
                case KEY_VODDETAIL_DELAY_HISTOGRAM:
                case LAST_SLICE_IP_ADDRESS:
                case UP_BAND_WIDTH_HISTOGRAM: 
                case DOWN_BAND_WIDTH_HISTOGRAM:
                case MEDIA_CHANGED_DELAY_HISTOGRAM:

                case REALTIME_HAS_INFO:
                case RECEIVER_IP:
                case KEY_CHUNK_DELAY: {
                    value = binder.sqmExecute2(235,
                            key.getKey(), g_hanlder, "0");
                }
                    break;
                case SQM_GET_STARTUP_EVENT: {
                    // The event is fetched only when nothing is cached, so repeated reads return
                    // the same string until notifyCreate empties it.
                    if (TextUtils.isEmpty(startUpEvent)) {
                        startUpEvent = binder.sqmExecute2(
                                235,
                                49,
                                g_hanlder, String.valueOf(0));
                    }
                    value = startUpEvent;
                }
                    break;
                case SQM_GET_STARTUP_TIME: {
                    // Read-and-reset: a second read returns 0 until notifyBufferFinish measures
                    // startup again.
                    value = startUpTime;
                    startUpTime = 0;
                    break;
                }
                case SQM_GET_STALLING_TRACK: {
                    value = getStallingTrack();
                    break;
                }
                // These keys go through 234 and the reply is parsed as an int.
                case KEY_INDEX_REQUEST:
                case KEY_INDEX_REQUEST_SUCCESSED:
                case KEY_INDEX_AVG_DELAY:
                case KEY_CHUNK_REQUEST:
                case KEY_CHUNK_REQUEST_SUCCESSED:
                case KEY_CHUNK_AVG_DELAY:
                case SECONDS_WITHOUT_ERROR:
                case RECEIVER_PORT:
                case ERROR_CHUNCK_PORT:
                case KEY_AVERAGE_DOWNLOAD_SPEED_VALUE:
                {
                    String delay = binder.sqmExecute2(
                            234,
                            key.getKey(), g_hanlder, "0");
                    value = Integer.parseInt(delay);
                }
                    break;
                case SQM_GET_RESULT: {
                    value = getResult(false);
                    break;
                }
                case SQM_GET_RESULT_CYCLE: {
                    value = getResult(true);
                    break;
                }
                // Cycle keys pass true and _ONCE keys pass false to getHistogram, the same pattern
                // as the other histogram keys below.
                case PROFILE_STREAN_NUMBER: {
                    value = sPlayDurationHistogram.getHistogram(true);
                    break;
                }
                case PROFILE_STREAN_NUMBER_ONCE: {
                    value = sPlayDurationHistogram.getHistogram(false);
                    break;
                }
                case BITRATE_INCREASE_NUMBER: {
                    // Cycle and _ONCE counter keys are paired: reading one zeroes it and carries
                    // new increments into the other, as getProfileSwitchUp shows.
                    value = getProfileSwitchUpCycle();
                    break;
                }
                case BITRATE_INCREASE_NUMBER_ONCE: {
                    value = getProfileSwitchUp();
                    break;
                }
                case BITRATE_REDUCE_NUMBER: {
                    value = getProfileSwitchDownCycle();
                    break;
                }
                case BITRATE_REDUCE_NUMBER_ONCE: {
                    value = getProfileSwitchDown();
                    break;
                }
                case SQM_NODATA_HISTOGRAM: {
                    value = sStallingHistogram.getHistogram(true);
                    break;
                }
                case SQM_NODATA_HISTOGRAM_ONCE: {
                    value = sStallingHistogram.getHistogram(false);
                    break;
                }
                case SQM_MOS_HISTOGRAM: {
                    value = sMosHistogram.getHistogram(true);
                    break;
                }
                case SQM_MOS_HISTOGRAM_ONCE: {
                    value = sMosHistogram.getHistogram(false);
                    break;
                }
                case SQM_REDIRECTIMES: {
                    value = getRedirectTimesCycle();
                    break;
                }
                case SQM_REDIRECTIOMES_ONCE: {
                    value = getRedirectTimes();
                    break;
                }
                case SQM_PLAYDURATION: {
                    value = getPlayDurationCycle();
                    break;
                }
                case SQM_PLAYDURATION_ONCE: {
                    value = getPlayDuration();
                    break;
                }
                case SQM_STALLINGCOUNT_NUMBER: {
                    value = getStallingCountCycle();
                    break;
                }
                case SQM_STALLINGCOUNT_NUMBER_ONCE: {
                    value = getStallingCount();
                    break;
                }
                case SQM_DOWNLOAD_SPEED_AVG: {
                    value = getDownloadSpeedCycleAVG();
                    break;
                }
                case SQM_DOWNLOAD_SPEED_AVG_ONCE: {
                    value = getDownloadSpeedAVG();
                    break;
                }
                case SQM_DOWNLOAD_SPEED_HISTOGRAM: {
                    value = sDownloadSpeedHistogram.getHistogram(true);
                    break;
                }
                case SQM_DOWNLOAD_SPEED_HISTOGRAM_ONCE: {
                    value = sDownloadSpeedHistogram.getHistogram(false);
                    break;
                }
                case SQM_STALLINGDURATION_TIME: {
                    value = getmStallingDurationCycle();
                    break;
                }
                case SQM_STALLINGDURATION_TIME_ONCE: {
                    value = getmStallingDuration();
                    break;
                }
                case EOP_GET_SQM_INFO:{
                    // An empty reply becomes null and then -2; otherwise parseAndJointEopSqm runs,
                    // which itself calls getParamThroughSQM for four histogram keys.
                    String json = DownloadManager.getEopSqmInfo();
                    DmpLog.i(TAG, "EOP sqm info is:" + json);
                    if (TextUtils.isEmpty(json)) {
                        value = null;
                    } else {
                        value = parseAndJointEopSqm(json);
                    }
                    break;
                }
                case SQM_GET_DOWNLOAD_BUFFER : {
                    // With no break, control falls into default, which only breaks; the value is
                    // already set.
                    value = getDownloadBuffer();
                }

                default:
                    break;
            }
            DmpLog.d("SQM_MANAGER", "getParamThroughSQM() key is " + key
                    + ",return value is:" + value);
            // A null reply or a failed EOP parse becomes -2, so this method never returns null.
            if (value == null) {
                value = -2;
            }
        }

        return value;
    }

    private static Long getDownloadBuffer() {
        // Returns 0 while the state is UN_INIT, that is before notifyCreate or after
        // notifyRelease; otherwise it parses the same 224 reply that the speed getters and
        // AGM_RECEIVED_BYTE_NUMBER use.
        return mPlayerState == UN_INIT ? 0 : Long.parseLong(
                binder.sqmExecute2(224, 0, "", ""));
    }

    private static synchronized void getInitState() {
        // A thread still polling from an earlier call shares needQuery, so both stop on the same
        // signal.
        needQuery = true;
        mThread = new Thread(new InitThread());
        mThread.start();
    }

    /**
     * Sends one setting: 211 for credentials and identifiers, 210 for the subscriber switch and
     * download values, and 236 for CPU and RAM usage, each with its own sub-code. It returns
     * without sending when isLoaded is false, the handle is null or value is null, and unlisted
     * keys send nothing; only SQM_UPDATE_DOWNLOAD_VALUE also needs the component working.
     */
    public static void setParamThroughSQM(SQMSetParam key, Object value) {
        DmpLog.i(TAG, "setParamThroughSQM begin:" + key);
        if (!isLoaded) {
            DmpLog.e(TAG, " load EPP.so failed setParamThroughSQM");
            return;
        }
        if (g_hanlder == null) {
            DmpLog.e(TAG, " g_hanlder is null");
            return;
        }
        if (value == null) {
            DmpLog.e(TAG, " setParamThroughSQM value is null");
            return;
        }

        switch (key) {
            // user name
            case SQM_USER_NAME: {
                binder.sqmExecute2(211, 0, g_hanlder,
                        String.valueOf(value));
                DmpLog.i(TAG, "SQM_USER_NAME----  g_hanlder:"
                        + g_hanlder);
            }
                break;
            // user password
            case SQM_USER_PASSWORD: {
                binder.sqmExecute2(211, 1, g_hanlder,
                        String.valueOf(value));
                DmpLog.i(TAG, "SQM_USER_PASSWORD------  g_hanlder:"
                        + g_hanlder);
            }
                break;
            case SQM_HTTPS_CERT_FULLPATH: {
                // The certificate path and the download value are cast to String, so other value
                // types throw ClassCastException; the other keys use String.valueOf.
                binder.sqmExecute2(211,
                        2,
                        g_hanlder, (String) value);
                DmpLog.i(TAG,
                        "-----设置证书类型------  g_hanlder:" + g_hanlder);
            }
                break;
            case SQM_SUBSCIBER_SWITCH: {
                binder.sqmExecute2(210,
                        113, g_hanlder,
                        String.valueOf(value));
                DmpLog.i(TAG,
                        "-----设置用户级别开关状态------  g_hanlder:"
                                + g_hanlder);
            }
                break;

            case SQM_UPDATE_DOWNLOAD_VALUE: {
                if (!mSqmIsWorking) {
                    DmpLog.i(TAG, "sqm not in working state");
                    return;
                }
                binder.sqmExecute2(210,
                        14,
                        g_hanlder, (String) value);
            }
                break;
            case SQM_SET_CPUUSAGR: {
                binder.sqmExecute2(236,
                        11, g_hanlder,
                        String.valueOf(value));
            }
                break;
            case SQM_SET_RAMUSAGE: {
                binder.sqmExecute2(236,
                        12, g_hanlder,
                        String.valueOf(value));
            }
                break;
            case SQM_SESSIONID: {
                binder.sqmExecute2(211,
                        5, g_hanlder,
                        String.valueOf(value));
            }
                break;
            case SQM_TOKEN: {
                binder.sqmExecute2(211,
                        6, g_hanlder,
                        String.valueOf(value));
            }
                break;
            case SQM_DEVICEID: {
                binder.sqmExecute2(211,
                        7, g_hanlder,
                        String.valueOf(value));
            }
                break;
            case SQM_SUBSCRIBEID: {
                binder.sqmExecute2(211,
                        8, g_hanlder,
                        String.valueOf(value));
            }
                break;
            default:
                break;
        }
        DmpLog.i(TAG, "setParamThroughSQM end:" + key);
    }

    /**
     * The delay setters share one shape: while working, the value goes as a decimal string with
     * action 236 and a per-metric sub-code (42, 35, 36, 37, 38, 39); otherwise it is only logged.
     */
    public static void setRecommendDelayTime(long time) {
        if (mSqmIsWorking) {
            binder.sqmExecute2(236, 42,
                    g_hanlder, String.valueOf(time));
            DmpLog.i(TAG,
                    "setRecommendDelayTime");
        } else {
            DmpLog.i(TAG, "set RecommendDelayTime failed ,because SQM init is failed");
        }
    }

    public static void setSearchDelayTime(long time) {
        if (mSqmIsWorking) {
            binder.sqmExecute2(236, 35,
                    g_hanlder, String.valueOf(time));
            DmpLog.i(TAG,
                    "setSearchDelayTime");
        } else {
            DmpLog.i(TAG, "set SearchDelayTime failed ,because SQM init is failed");
        }
    }

    public static void setHomepageDelayTime(long time) {
        // Sub-code 36; the log messages are the same as those of setSearchDelayTime.
        if (mSqmIsWorking) {
            binder.sqmExecute2(236, 36,
                    g_hanlder, String.valueOf(time));
            DmpLog.i(TAG,
                    "setSearchDelayTime");
        } else {
            DmpLog.i(TAG, "set SearchDelayTime failed ,because SQM init is failed");
        }
    }

    public static void setTVGuideDelayTime(long time) {
        if (mSqmIsWorking) {
            binder.sqmExecute2(236, 37,
                    g_hanlder, String.valueOf(time));
            DmpLog.i(TAG,
                    "setTVGuideDelayTime");
        } else {
            DmpLog.i(TAG, "set TVGuideDelayTime failed ,because SQM init is failed");
        }
    }

    public static void setVODListDelayTime(long time) {
        if (mSqmIsWorking) {
            binder.sqmExecute2(236, 38,
                    g_hanlder, String.valueOf(time));
            DmpLog.i(TAG,
                    "setVODListDelayTime");
        } else {
            DmpLog.i(TAG, "set VODListDelayTime failed ,because SQM init is failed");
        }
    }

    public static void setVODDetailDelayTime(long time) {
        if (mSqmIsWorking) {
            binder.sqmExecute2(236, 39,
                    g_hanlder, String.valueOf(time));
            DmpLog.i(TAG,
                    "setVODDetailDelayTime");
        } else {
            DmpLog.i(TAG, "set VODDetailDelayTime failed ,because SQM init is failed");
        }
    }

    public static void setUpBandWidthHistogram(final int num) {
        // The value is logged before the gate, so it appears in the log even when nothing is sent.
        DmpLog.i(TAG, "setUpBandWidthHistogram :" + num);
        if (mSqmIsWorking) {
            binder.sqmExecute2(236, 16, g_hanlder, String.valueOf(num));
            DmpLog.i(TAG, "setUpBandWidthHistogram");
        } else {
            DmpLog.i(TAG, "set UpBandWidthHistogram failed ,because SQM init is failed");
        }
    }

    public static void setDownBandWidthHistogram(final int num) {
        DmpLog.i(TAG, "setDownBandWidthHistogram :" + num);
        if (mSqmIsWorking) {
            binder.sqmExecute2(236, 17, g_hanlder, String.valueOf(num));
            DmpLog.i(TAG, "setDownBandWidthHistogram");
        } else {
            DmpLog.i(TAG, "set DownBandWidthHistogram failed ,because SQM init is failed");
        }
    }

    public static void setWiFiSignal(double num) {
        // The double is sent through String.valueOf, so -55 is sent as "-55.0".
        if (mSqmIsWorking) {
            binder.sqmExecute2(236, 13,
                    g_hanlder, String.valueOf(num));
            DmpLog.i(TAG, "setWiFiSignal");
        } else {
            DmpLog.i(TAG, "set setWiFiSignal failed ,because SQM init is failed");
        }
    }

    public static void setDownloadSqmInfo(long bitrate, long number, int type) {
        // type is the sub-code, and the bitrate and count fill both string slots with no handle,
        // the same form as each request sent by setDownloadSqmWithJson.
        if (mSqmIsWorking) {
            binder.sqmExecute2(213, type, String.valueOf(bitrate),
                    String.valueOf(number));
            DmpLog.i(TAG, "setDownloadSqmInfo");
        } else {
            DmpLog.i(TAG, "set Sqm Infor failed ,because SQM init is failed");
        }
    }
    public static void initDownloadSqm() {
        if (mSqmIsWorking) {
            // Sent with empty strings and no handle, only while working.
            binder.sqmExecute2(202, 0, "", "");
        } else {
            DmpLog.i(TAG, "initDownloadSqm failed ,because SQM init is failed");
        }
    }

    public static int reportSqmParam(String json) {
        // Unlike the other 205 reports, empty json isn't rejected here; the reply is parsed as an
        // int.
        if (mSqmIsWorking) {
            String result = binder.sqmExecute2(205, 9,
                    g_hanlder, json);
            DmpLog.i(TAG, "reportSqmParam");
            return Integer.parseInt(result);
        } else {
            DmpLog.i(TAG, "reportSqmParam failed ,because SQM init is failed");
            return -1;
        }
    }

    public static void notifyPrepare() {
        // notifyBufferFinish later subtracts this stamp to get startUpTime and each stall's
        // offset.
        mSwitchChannelTime = SystemClock.elapsedRealtime();
    }

    public static void notifyCreate() {
        // Starts a new play session: the state becomes INIT alone and startup values are cleared,
        // so notifyPrepare must come next for startup to be measured.
        mPlayerState = INIT;
        startUpTime = 0;
        firstFrameTime = 0;
        startUpEvent = "";
        mSwitchChannelTime = 0;

        // Download nodes are built only if missing; otherwise the baselines set by notifyRelease
        // or the speed getters carry over.
        if (downloadNodeCycle == null || downloadNodeOnce == null) {
            initDownloadNode(0);
        }

        DmpLog.i(TAG, "notifyCreate:" + mPlayerState);
    }

    public static void notifyPlay() {
        // PLAYING is added and SEEKING cleared, while ERROR and COMPLETE stay if set; for example
        // INIT|SEEKING (0x11) becomes 0x03.
        mPlayerState = mPlayerState | PLAYING;
        mPlayerState = mPlayerState & ~SEEKING;
        actionCauseBuffer = false;

        DmpLog.i(TAG, "notifyCreate firstTime:" + firstFrameTime
                + " isSqmWorking:" + mSqmIsWorking);
        // Only the first play after notifyCreate records the first-frame time and fetches the
        // startup event.
        if (firstFrameTime <= 0) {
            firstFrameTime = SystemClock.elapsedRealtime();
            if (mSqmIsWorking) {
                startUpEvent = binder.sqmExecute2(235,
                        49, g_hanlder, String.valueOf(0));
            }
        }
        DmpLog.i(TAG, "notifyPlay:" + mPlayerState);
    }

    public static void notifyError() {
        // Flags only build up until notifyCreate or notifyRelease, so once ERROR is set getResult
        // keeps reporting a failure result.
        mPlayerState = mPlayerState | ERROR;
        DmpLog.i(TAG, "notifyError:" + mPlayerState);
    }

    public static void notifyComplete() {
        mPlayerState = mPlayerState | COMPLETE;
        DmpLog.i(TAG, "notifyComplete:" + mPlayerState);
    }

    public static void notifySeek() {
        mPlayerState = mPlayerState | SEEKING;
        DmpLog.i(TAG, "notifySeek:" + mPlayerState);
    }

    public static void notifyActionMayBuffer() {
        DmpLog.i(TAG, "notifyActionMayBuffer");
        // Stays set until notifyPlay or notifyRelease, so buffering that starts before then isn't
        // timed as a stall.
        actionCauseBuffer = true;
    }

    public static void notifyRelease() {
        // Ends the session: state UN_INIT makes getDownloadBuffer return 0, the bitrate baseline
        // and stall track are cleared, and both download nodes restart from zero bytes at the
        // current time. mSwitchChannelTime, startUpTime and the stall-duration totals are kept.
        actionCauseBuffer = false;
        mPlayerState = UN_INIT;
        lastBitrate = 0;
        SQMManager.stallingTrack.clear();
        initDownloadNode(0);
        DmpLog.i(TAG, "notifyRelease:" + mPlayerState);
    }

    public static void notifyStartBuffer() {
        DmpLog.i(TAG, "notifyStartBuffer:" + mPlayerState
                + " mBufferTime:" + bufferStartTime);
        // Only the first start of a stall is kept, and none is kept while actionCauseBuffer is
        // set.
        if ((bufferStartTime == 0) && !actionCauseBuffer) {
            bufferStartTime = SystemClock.elapsedRealtime();
        }
    }

    public static void notifyBitrateUpdate(int bitrate) {
        DmpLog.i(TAG, "notifyStartBuffer new bitrate:" + bitrate);
        // A nonpositive bitrate resets both change counters and the baseline. For updates 800,
        // 1200, 1200, 600, the first sets the baseline, 1200 counts one up, the equal 1200 counts
        // nothing and 600 counts one down.
        if (bitrate <= 0) {
            bitrateUpTimes = 0;
            bitrateDownTimes = 0;
            lastBitrate = 0;
        } else {
            if (SQMManager.lastBitrate == 0) {
                SQMManager.lastBitrate = bitrate;
            } else {
                if (bitrate > SQMManager.lastBitrate) {
                    bitrateUpTimes++;
                } else if (bitrate < SQMManager.lastBitrate) {
                    bitrateDownTimes++;
                }

                SQMManager.lastBitrate = bitrate;
            }
        }
    }

    private static int getBitrateProfileTimes(boolean up) {
        // Read-and-reset for one direction; the profile-switch getters add the result to their own
        // totals.
        int times = 0;
        if (up) {
            times = bitrateUpTimes;
            bitrateUpTimes = 0;
        } else {
            times = bitrateDownTimes;
            bitrateDownTimes = 0;
        }

        return times;
    }

    public static void notifyBufferFinish() {
        DmpLog.i(TAG, "notifyBufferFinish");
		
        // The first buffer finish after notifyPrepare measures startup: prepare at 10000 and
        // finish at 11800 give 1800 ms. Clearing bufferStartTime keeps buffering during startup
        // from counting as a stall.
        if ((startUpTime == 0) && (mSwitchChannelTime > 0)) {
            startUpTime = SystemClock.elapsedRealtime() - mSwitchChannelTime;
            bufferStartTime = 0;
        } else if ((startUpTime > 0) && (bufferStartTime > 0)) {
            final long bufferedTime = SystemClock.elapsedRealtime() - bufferStartTime;
            // Stalls of 200 ms or less, and any stall while the component isn't working, are
            // dropped without being recorded.
            if (bufferedTime > 200 && mSqmIsWorking == true) {
                DmpLog.i(TAG, "notifyBufferFinish:" + mPlayerState
                        + " bufferedTime:" + bufferedTime);
                // The offset uses integer seconds from prepare: prepare at 10000, stall start
                // 25500 and finish 26300 give bufferedTime 800 and the entry "15,800".
                String s = ((bufferStartTime - mSwitchChannelTime)/1000) + ","
                        + bufferedTime;
                SQMManager.stallingTrack.add(s);
                reportEveryBufferTime(bufferedTime);
                reportFrozenPictureEvent(bufferedTime);
            }
            // Reset even for dropped stalls, so the next notifyStartBuffer can stamp a fresh
            // start.
            bufferStartTime = 0;
        }
    }

    private static void reportFrozenPictureEvent(long time) {
        // Counts one stall toward the cycle stall count, and only while the component is working.
        if (!mSqmIsWorking) {
            DmpLog.i(TAG, "reportKartunEvent failed because sqm init failed");
            return;
        } else {
            mStallingCountCycle++;
        }
    }

    public static void notifyPlayStatus(int lastBitrate,
                                        int lastPlayTime, int bufferingTimeMs) {
        // Integer division converts the bitrate by 1000, so 2500000 becomes 2500; bufferingTimeMs
        // is only logged.
        int bitrate = lastBitrate / 1000;
        DmpLog.i(TAG, "playing bitrate is :" + bitrate
                + ",playTimeSec is:" + lastPlayTime
                + ",bufferingTimeMs is:" + bufferingTimeMs);
        reportBitrateAndPlayTime(bitrate, lastPlayTime);
    }

    private static void reportBitrateAndPlayTime(int bitrate, int playTimeInSenonds) {
        // Sends "bitrate,seconds" with 215 and sub-code 15, then the seconds alone with 236 and
        // sub-code 24, only while working.
        if (mSqmIsWorking) {
            binder.sqmExecute2(215, 15, g_hanlder,
                    String.valueOf(bitrate) + "," + String.valueOf(playTimeInSenonds));
            binder.sqmExecute2(236, 24,
                    g_hanlder, String.valueOf(playTimeInSenonds));
        }
    }

    private static void setDownloadSqmWithJson(String data, String type, int upOrDown) {
        // Sends one 213 request per entry of a JSON object whose keys are bitrates and whose
        // values are counts, with upOrDown as the sub-code. When type is empty, data is that
        // object; otherwise the object is read from data under type. For {"800":"12"} with
        // upOrDown 2, it sends (213, 2, "800", "12").
        if (TextUtils.isEmpty(data)) {
            DmpLog.i(TAG, "EOP sqm param is null");
        } else {
            JSONObject jo = null;
            try {
                DmpLog.i(TAG, "will parse json data is:" + data);
                if (TextUtils.isEmpty(type)) {
                    jo = new JSONObject(data);
                } else {
                    final JSONObject joData = new JSONObject(data);
                    jo = (JSONObject) joData.get(type);
                }

                // Requests go out in the order the JSONObject's keys iterate.
                for (final Iterator iterator = jo.keys(); iterator.hasNext();) {
                    DmpLog.i(TAG, "eop ts value is:" + data);
                    final String key = (String) iterator.next();
                    DmpLog.i(TAG, "eop ts key is:" + key);
                    final String value = jo.getString(key);
                    // Keys and values must be decimal integers; NumberFormatException isn't
                    // caught, since the handler below covers only JSONException.
                    long number = Long.parseLong(value);
                    long bitrate = Long.parseLong(key);
                    binder.sqmExecute2(213, upOrDown, String.valueOf(bitrate),
                            String.valueOf(number));
                    DmpLog.i(TAG, "set eop ts info is:bitrate:" + bitrate + ";" + "number" + number + ";" + "state:" + upOrDown);
                }
            } catch (JSONException e) {
                DmpLog.i(TAG, "parse eop ts histrogram failed,because is:" + e.toString());
            }
        }
    }

    private static String parseAndJointEopSqm(String json) {
        // Needs a "DownloadPlay" object with four string fields whose contents are the JSON
        // objects sent through setDownloadSqmWithJson, and the text must contain
        // "DownloadAborted".
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        String eopSqm = null;
        try {
            JSONObject jo = new JSONObject(json);
            JSONObject joData = (JSONObject) jo.getJSONObject("DownloadPlay");
            // Keeps the text from one character before the first "DownloadAborted" up to, but not
            // including, the last two characters; it is then wrapped in new braces with the four
            // histogram fields added after it.
            String subString = json.substring(json.indexOf("DownloadAborted") - 1, json.length() - 2);
            DmpLog.i(TAG, "get chilen String is:" + subString);

            // Each count object goes out with its own sub-code: 2 non-available, 1 aborted, 3
            // expected, 0 received.
            setDownloadSqmWithJson(joData.getString("ChunkNonavailable"), null, 2);
            setDownloadSqmWithJson(joData.getString("ChunksAborted"), null, 1);
            setDownloadSqmWithJson(joData.getString("ChunksExpected"), null, 3);
            setDownloadSqmWithJson(joData.getString("ChunksReceived"), null, 0);
            // The histograms are read back after all four sends and added as quoted string values;
            // the casts assume each read returns a String rather than the -2 fallback.
            String chunkReceivedHistogram = (String) getParamThroughSQM(SQMGetParam.SQM_OFFLINE_CHUNCK_RECEIVED_HISTOGRAM);
            String chunkNoneValiableHistogram = (String) getParamThroughSQM(SQMGetParam.SQM_OFFLINE_CHUNCK_NONE_AVAILABLE_HISTOGRAM);
            String chunkAbortedHistogram = (String) getParamThroughSQM(SQMGetParam.SQM_OFFLINE_CHUNCK_ABORTED_HISTOGRAM);
            String chunkExceptedHistogram = (String) getParamThroughSQM(SQMGetParam.SQM_OFFLINE_CHUNCK_EXPECTED_HISTOGRAM);
            //set sqm into dmp sqm
            eopSqm = "{" + subString + ","
                    + "\"ChunkNonavailable\":\"" + chunkNoneValiableHistogram + "\","
                    + "\"ChunksAborted\":\"" + chunkAbortedHistogram + "\","
                    + "\"ChunksExpected\":\"" + chunkExceptedHistogram + "\","
                    + "\"ChunksReceived\":\"" + chunkReceivedHistogram + "\"" + "}";

            DmpLog.i(TAG, "Joint eop sqm data is:" + eopSqm);
        } catch (JSONException e) {
            DmpLog.i(TAG, "parse json data failed ,because :" + e.toString());
        }
        return eopSqm;
    }

    /**
     * Unlike getParamThroughSQM, this checks neither the working flag nor the handle; each request
     * goes out with empty strings. Unlisted keys return -2.
     */
    public static Object getAgmThroughSQM(SQMGetParam key) {

        String ret = "";
        Object value = -2;

        switch (key) {
            case AGM_PLAYLIST_CONTENT: {
                ret = binder.sqmExecute2(
                        219,
                        0, "", "");
                value = ret;
            }
            break;

            case AGM_FRIST_TS_URI: {
                ret = binder.sqmExecute2(
                        220,
                        0, "", "");
                value = ret;
            }
            break;

            case AGM_REQUEST_TS_ALL_NUMBER: {
                ret = binder.sqmExecute2(
                        221,
                        0, "", "");
                // The count replies must be numeric, since Integer.parseInt, or Long.parseLong for
                // the byte count, throws otherwise.
                value = Integer.parseInt(ret);
            }
            break;

            case AGM_RECEIVED_TS_NUMBER: {
                ret = binder.sqmExecute2(
                        222,
                        0, "", "");
                value = Integer.parseInt(ret);
            }
            break;

            case AGM_HTTP_REQUEST_FAILED_NUMBER: {
                ret = binder.sqmExecute2(
                        223,
                        0, "", "");
                value = Integer.parseInt(ret);
            }
            break;

            case AGM_RECEIVED_BYTE_NUMBER: {
                ret = binder.sqmExecute2(
                        224,
                        0, "", "");
                value = Long.parseLong(ret);
            }
            break;
            default:
                break;
        }
        return value;
    }

    //report mediaplayer kartun event
    private static int getStallingCountCycle() {
        // Read-and-reset per-cycle stall count.
        int stallingCount = mStallingCountCycle;
        mStallingCountCycle = 0;
        return stallingCount;
    }

    //report mediaplayer kartun event times
    private static int getStallingCount() {
        // The per-play stall count is the track size, which isn't reset on read; notifyRelease and
        // clearAllData clear the track.
        return SQMManager.stallingTrack.size();
    }

    //report rediction times
    private static int getRedirectTimes() {
        // The reply is redirects since the last query and an empty reply counts as 0. With reply
        // "2", mRedirectTimes 1 and mRedirectTimesCycle 3, it returns 3, zeroes mRedirectTimes and
        // raises the cycle total to 5.
        String redirectCycle = binder.sqmExecute2(225, 0, "", "");
        int redirectTimes = 0;
        if (TextUtils.isEmpty(redirectCycle)) {
            redirectTimes = 0;
        } else {
            redirectTimes = Integer.parseInt(redirectCycle);
        }

        int times = mRedirectTimes + redirectTimes;
        DmpLog.i(TAG, "mRedirectTimes ==" + mRedirectTimes + ";once==" + redirectTimes);
        mRedirectTimes = 0;
        mRedirectTimesCycle = mRedirectTimesCycle + redirectTimes;

        return times;
    }

    private static int getRedirectTimesCycle() {
        // Mirror of getRedirectTimes: with reply "0" right after the example there, it returns 5
        // and zeroes the cycle total.
        String redirectCycle = binder.sqmExecute2(225, 0, "", "");
        int redirectTimes = 0;
        if (TextUtils.isEmpty(redirectCycle)) {
            redirectTimes = 0;
        } else {
            redirectTimes = Integer.parseInt(redirectCycle);
        }

        int times = mRedirectTimesCycle + redirectTimes;
        DmpLog.i(TAG, "mRedirectTimesCycle ==" + mRedirectTimesCycle + ";once==" + redirectTimes);
        mRedirectTimes = mRedirectTimes + redirectTimes;
        mRedirectTimesCycle = 0;
        return times;
    }

    //report play time
    private static int getPlayDuration() {
        // The per-play duration is the view histogram's sum for false and the cycle duration is
        // its sum for true.
        return sViewHistogram.getSum(false);
    }

    private static int getPlayDurationCycle() {
        return sViewHistogram.getSum(true);
    }

    //report bitrate switch times to down
    private static int getProfileSwitchDown() {
        // With bitrateDownTimes 2, mProfileSwitchDown 0 and mProfileSwitchDownCycle 1, it returns
        // 2 and raises the cycle total to 3.
        int down = getBitrateProfileTimes(false);
        //report bitrate profile once and cycle
        DmpLog.i(TAG, "mProfileSwitchDown ==" + mProfileSwitchDown + ";once==" + down);
        int times = mProfileSwitchDown + down;
        mProfileSwitchDownCycle = mProfileSwitchDownCycle + down;
        mProfileSwitchDown = 0;
        return times;
    }

    private static int getProfileSwitchDownCycle() {
        // Right after the example in getProfileSwitchDown, this returns 3, adds 0 to the once
        // total and zeroes the cycle total.
        int down = getBitrateProfileTimes(false);
        //report profile once and cycle
        DmpLog.i(TAG, "getProfileSwitchDownCycle == " + mProfileSwitchDownCycle + ";once ==" + down);
        int times = mProfileSwitchDownCycle + down;
        mProfileSwitchDown = mProfileSwitchDown + down;
        mProfileSwitchDownCycle = 0;
        return times;
    }

    //report bitrate switch times to up
    private static int getProfileSwitchUp() {
        // Same scheme as getProfileSwitchDown, for bitrate increases.
        int up = getBitrateProfileTimes(true);
        //report bitrate profile once and cycle
        DmpLog.i(TAG, "mProfileSwitchUp ==" + mProfileSwitchUp + ";once==" + up);
        int times =  mProfileSwitchUp + up;
        mProfileSwitchUpCycle = mProfileSwitchUpCycle + up;
        mProfileSwitchUp = 0;
        return times;
    }

    private static int getProfileSwitchUpCycle() {
        // Same scheme as getProfileSwitchDownCycle, for bitrate increases.
        int up = getBitrateProfileTimes(true);
        //report bitrate profile once and cycle
        DmpLog.i(TAG, "mProfileSwitchUpCycle ==" + mProfileSwitchUpCycle + ";once==" + up);
        int times =  mProfileSwitchUpCycle + up;
        mProfileSwitchUp = mProfileSwitchUp + up;
        mProfileSwitchUpCycle = 0;
        return times;
    }

    private static void initDownloadNode(long receivedProfile) {
        // Both nodes share one timestamp, so the two averages start from the same point.
        long time = SystemClock.elapsedRealtime();
        downloadNodeCycle = new DownloadNode(receivedProfile, time);
        downloadNodeOnce = new DownloadNode(receivedProfile, time);
    }

    //report download speed to once
    private static int getDownloadSpeedAVG() {
        // Average speed since the once node's baseline. For 500000 new bytes over 2000 ms, 500000
        // * 1000 / 2000 = 250000 bytes per second, which becomes 2000 after the * 8 / 1000 step;
        // the node then moves to the current bytes and time.
        DmpLog.i(TAG, "getDownloadSpeedOnceAVG==");
        final String receivedProfile = binder.sqmExecute2(224, 0, "", "");
        final long receivedBytes = Long.parseLong(receivedProfile);
        // A negative reply returns -1 and leaves both nodes unchanged.
        if (receivedBytes < 0) {
            return -1;
        }

        int speed = 0;
        long receivedProfileOnce = 0;
        if (downloadNodeCycle == null || downloadNodeOnce == null) {
            DmpLog.i(TAG, "getDownloadSpeedOnceAVG== init");
            initDownloadNode(0);
        } else if (receivedBytes < downloadNodeOnce.receivedBytes) {
            DmpLog.i(TAG, "getDownloadSpeedOnceAVG== init 1");
            initDownloadNode(0);
        } else {
            long date = SystemClock.elapsedRealtime();
            long time = date - downloadNodeOnce.timestamp;

            receivedProfileOnce = receivedBytes - downloadNodeOnce.receivedBytes;
            // Zero elapsed time leaves speed at 0 but still moves the baseline.
            if (time > 0) {
                speed = (int) (((receivedBytes - downloadNodeOnce.receivedBytes) * 1000) / time);
            }
            downloadNodeOnce.timestamp = date;
            downloadNodeOnce.receivedBytes = receivedBytes;
        }

        speed = speed * 8 / 1000;
        // Any received bytes give at least 1, so slow but nonzero progress isn't reported as 0.
        if (speed <= 0 && receivedProfileOnce > 0) {
            speed = 1;
        }

        return speed;
    }
    private static int getDownloadSpeedCycleAVG() {
        // Same as getDownloadSpeedAVG, but measured from the cycle node; its reset branches also
        // rebase the once node.
        DmpLog.i(TAG, "getDownloadSpeedCycleAVG==");
        final String receivedProfile = binder.sqmExecute2(224, 0, "", "");
        final long receivedBytes = Long.parseLong(receivedProfile);
        if (receivedBytes < 0) {
            return -1;
        }

        int speed = 0;
        long receivedProfileOnce = 0;
        if (downloadNodeCycle == null || downloadNodeOnce == null) {
            DmpLog.i(TAG, "getDownloadSpeedCycleAVG== init");
            initDownloadNode(0);
        } else if (receivedBytes < downloadNodeCycle.receivedBytes) {
            DmpLog.i(TAG, "getDownloadSpeedCycleAVG== init1");
            initDownloadNode(0);
        } else {
            long date = SystemClock.elapsedRealtime();
            long time = date - downloadNodeCycle.timestamp;

            receivedProfileOnce = receivedBytes - downloadNodeCycle.receivedBytes;
            if (time > 0) {
                speed = (int) (((receivedBytes - downloadNodeCycle.receivedBytes) * 1000) / time);
            }
            downloadNodeCycle.timestamp = date;
            downloadNodeCycle.receivedBytes = receivedBytes;
        }

        speed = speed * 8 / 1000;
        if (speed <= 0 && receivedProfileOnce > 0) {
            speed = 1;
        }

        return speed;
    }

    //report mediaplayer not play times to once
    private static int getmStallingDuration() {
        // Read-and-reset per-play stall duration in milliseconds.
        int duration = mStallingDuration;
        mStallingDuration = 0;
        return duration;
    }

    //report mediaplayer not play times to cycle
    private static int getmStallingDurationCycle() {
        // Read-and-reset per-cycle stall duration in milliseconds.
        int duration = mStallingDurationCycle;
        mStallingDurationCycle = 0;
        return duration;
    }

    //stalling records joined by ';', at most the first 20
    private static String getStallingTrack() {
        // Entries are joined with ';', so "15,800" and "40,300" give "15,800;40,300"; with 25
        // entries only the first 20 appear.
        List<String> trackList = SQMManager.stallingTrack;

        if (trackList.size() > 20) {
            trackList = SQMManager.stallingTrack.subList(0, 20);
        }

        StringBuilder sb = new StringBuilder();

        for (String s : trackList) {
            sb.append(s + ";");

        }

        // An empty track leaves the builder empty; otherwise the trailing ';' is removed.
        if (sb.length() <= 1) {
            return "";
        }

        return sb.substring(0, sb.length() - 1);
    }

    /**
     * Fetches a fresh MOS sample, adds it to both pairs when positive, then returns and resets the
     * requested average. A once read of 3.0 returns 3.0; a cycle read of 4.0 right after it
     * returns (3.0 + 4.0) / 2 = 3.5.
     */
    private static double getMosAvg(boolean isCycle) {

        //calculate Mos average
        String ret = binder.sqmExecute2(
                235,
                26,
                g_hanlder, String.valueOf(0));
        double value = 0;
        DmpLog.i(TAG, "getMosAvg isCycle:" + isCycle + " value:" + ret);
        if (!TextUtils.isEmpty(ret)) {
            value = Double.parseDouble(ret);
            if (value > 0) {
                mosAverage = new Pair<Double, Integer>(mosAverage.first + value, mosAverage.second + 1);
                mosAverageCycle = new Pair<Double, Integer>(mosAverageCycle.first + value,
                        mosAverageCycle.second + 1);
            }
        } else {
            DmpLog.e(TAG,"getMosAvg ACTION_GET_DATA_STRING is NULL!!");
        }

        double ret_mos = 0;
        if (isCycle) {
            if (mosAverageCycle.second > 0) {
                ret_mos = (double)mosAverageCycle.first/mosAverageCycle.second;
            }
            mosAverageCycle = new Pair<Double, Integer>((double) 0, 0);
        } else {
            if (mosAverage.second > 0) {
                ret_mos = (double)mosAverage.first/mosAverage.second;
            }
            mosAverage = new Pair<Double, Integer>((double) 0, 0);
        }
        DmpLog.i(TAG, "getMosAvg isCycle:" + isCycle + " ret:" + ret_mos);
        return ret_mos;
    }

    /**
     * ERROR wins: with PLAYING it gives 3, without it 2; otherwise COMPLETE or PLAYING gives 4 and
     * anything else gives 0. INIT|PLAYING|ERROR (0x07) gives 3 and INIT alone gives 0; isCycle
     * doesn't change the result.
     */
    private static int getResult(boolean isCycle) {
        int value = 0;
        DmpLog.i(TAG, "getResult mPlayerState==" + mPlayerState);
        value = PLAY_RESULT_INPLAY;
        if ((mPlayerState & ERROR) != 0) {
            if ((mPlayerState & PLAYING) != 0) {
                value = PLAY_RESULT_ERROR_INPLAY;
            } else {
                value = PLAY_RESULT_FAIL_START;
            }
        } else if ((mPlayerState & COMPLETE) != 0) {
            value = PLAY_RESULT_SUCCEED_END;
        } else if ((mPlayerState & PLAYING) != 0) {
            value = PLAY_RESULT_SUCCEED_END;
        } else {
            value = PLAY_RESULT_NOT_INITED;
        }

        DmpLog.i(TAG, "value is:" + value + " status:" + mPlayerState);
        return value;
    }

    /**
     * Returns 0 when not working; otherwise the reply is parsed as a long id for unregisterUvMos
     * and calcSegment, and a non-numeric reply throws NumberFormatException.
     */
    public static long registerUvMos(String media_info_jstr) {
        long mediaId = 0;
        if (!mSqmIsWorking) {
            DmpLog.i(TAG, " load EPP.so failed or " + "The registration function sqmInit() does not call sqm");
        } else {
            String retString =  binder.sqmExecute2(228, 0, media_info_jstr, "");
            DmpLog.i(TAG, "media_info_jstr ==" + media_info_jstr + " retString:" + retString);
            mediaId = Long.parseLong(retString);
        }

        return mediaId;
    }

    public static void unregisterUvMos(long uvmos_service) {
        if (!mSqmIsWorking) {
            DmpLog.i(TAG, " load EPP.so failed or " + "The registration function sqmInit() does not call sqm");
        } else {
            // The id goes in the handle slot as a decimal string; the reply is only logged.
            String retString = SQMManager.binder.sqmExecute2(229, 0, String.valueOf(uvmos_service), "");
            DmpLog.i(TAG, "uvmos_service ==" + uvmos_service + " retString:" + retString);
        }
    }

    public static String calcSegment(long uvmosServer, String uvmosStatisticsInfo) {
        // Returns an empty string when not working, else the reply for the id and statistics.
        String retString = "";
        if (!mSqmIsWorking) {
            DmpLog.i(TAG, " load EPP.so failed or " + "The registration function sqmInit() does not call sqm");
        } else {
            retString =  SQMManager.binder.sqmExecute2(230, 0, Long.toString(uvmosServer), uvmosStatisticsInfo);
            DmpLog.i(TAG, "uvmos_result:" + retString);
        }
        return retString;
    }

    public static String calcNetworkPlan(String media_info_jstr, String uvmos_statistics_info_jstr) {
        // Returns an empty string when not working; both JSON strings pass through unchanged.
        String retString = "";
        if (!mSqmIsWorking) {
            DmpLog.i(TAG, " load EPP.so failed or " + "The registration function sqmInit() does not call sqm");
        } else {
            retString =  binder.sqmExecute2(231, 0, media_info_jstr, uvmos_statistics_info_jstr);
            DmpLog.i(TAG, "media_info_jstr ==" + media_info_jstr + "uvmos_statistics_info_jstr ==" + uvmos_statistics_info_jstr + " uvmos_result:" + retString);
        }
        return retString;
    }

    public static void resetStun() {
        // Sent with the session handle, only while working.
        if (!mSqmIsWorking) {
            DmpLog.i(TAG, " load EPP.so failed or " + "The registration function sqmInit() does not call sqm");
        } else {
            binder.sqmExecute2(237, 0, g_hanlder, "");
            DmpLog.i(TAG, "resetStun");
        }
    }

    /**
     * The three histogram getters return an empty string when not working and pass clear to
     * getHistogram.
     */
    public static String getQualityHistogram(boolean clear) {
        String retString = "";
        if (!mSqmIsWorking) {
            DmpLog.i(TAG, " load EPP.so failed or " + "The registration function sqmInit() does not call sqm");
        } else {
            retString = sQualityHistogram.getHistogram(clear);
        }
        return retString;
    }

    public static String getViewHistogram(boolean clear) {
        String retString = "";
        if (!mSqmIsWorking) {
            DmpLog.i(TAG, " load EPP.so failed or " + "The registration function sqmInit() does not call sqm");
        } else {
            retString = sViewHistogram.getHistogram(clear);
        }
        return retString;
    }

    public static String getInteractionHistogram(boolean clear) {
        String retString = "";
        if (!mSqmIsWorking) {
            DmpLog.i(TAG, " load EPP.so failed or " + "The registration function sqmInit() does not call sqm");
        } else {
            retString = sInteractionHistogram.getHistogram(clear);
        }
        return retString;
    }

	/**
	 * initCallBack is called only by the polling thread, with 1, once the component reports
	 * working; it runs on that thread.
	 */
	public abstract interface OnInitStateCallBack
	{
	  public abstract void initCallBack(int state);
	}
}
