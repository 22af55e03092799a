/*
 * Drives a full-screen landscape remote-control screen for media pushed to a set-top box over
 * DLNA. It decodes the push info from the launching intent, sends pause, resume, seek, volume and
 * stop commands through the DLNA singleton, and mirrors the box's reported state on its views. Box
 * callbacks and timer ticks mostly change views by posting messages through sendMessage, and
 * DlnaHandler then applies time, duration, volume, play state and toasts on the thread that owns
 * its Looper. PlayerTimer runs two timers: a query timer that asks the box for its position every
 * five seconds once playback starts, and a one-second refresh timer that advances the shown time
 * between replies. The state field goes from INIT to PLAY on the first matching play event and
 * then toggles between PLAY and PAUSE; initialize resets it whenever the content changes, and
 * closeDlnaControl cancels both timers, unregisters the listener and finishes.
 */
package com.huawei.ott.module.dlna;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.SeekBar;
import android.widget.TextView;

import com.glo.videozone.R;
import com.huawei.ott.OTTApplication;
import com.huawei.ott.composite.player.util.PlayerTimeUtil;
import com.huawei.ott.gadget.toast.ToastUtil;
import com.huawei.ott.gadget.dialog.BackCallback;
import com.huawei.ott.gadget.dialog.LoadingDialog;
import com.huawei.ott.gadget.extview.ImageViewExt;
import com.huawei.ott.gadget.extview.TextViewExt;
import com.huawei.ott.gadget.extview.utils.Drawables;
import com.huawei.ott.gadget.extview.utils.ProgressbarUtil;
import com.huawei.ott.gadget.extview.utils.Strings;
import com.huawei.ott.module.base.BaseActivity;
import com.huawei.ott.module.base.BaseMainActivity;
import com.huawei.ott.sdk.dlna.bean.OTTSTBCommonEvent;
import com.huawei.ott.sdk.dlna.bean.OTTSTBDevice;
import com.huawei.ott.sdk.dlna.bean.OTTSTBTrackPosition;
import com.huawei.ott.sdk.dlna.bean.OTTSTBVoiceChangedEvent;
import com.huawei.ott.sdk.dlna.bean.OTTSTBVolume;
import com.huawei.ott.sdk.dlna.engine.DLNA;
import com.huawei.ott.sdk.ottutil.android.DebugLog;
import com.huawei.ott.sdk.ottutil.java.DateCalendarUtils;
import com.huawei.ott.vpe.json.JsonParse;
import com.huawei.ott.vpe.vpenode.Episode;
import com.huawei.ott.vpe.vpenode.Schedule;

import java.lang.ref.WeakReference;
import java.util.Date;
import java.util.Timer;
import java.util.TimerTask;

import roboguice.inject.InjectView;

/**
 * Registered in onCreate as the DLNA binder's local listener, and passed to the loading dialog as
 * its back callback, so pressing back on that dialog reaches onBack and stops playback on the box.
 */
public class DlnaActivity extends BaseActivity implements View.OnClickListener, BackCallback,
        DlnaService.OnDlnaLocalListener {

    private static final String TAG = "[DLNA]";

    private static final int UNUSED = -1;
    /**
     * Payload the refresh timer sends with MSG_UPDATE_CURRENT_TIME. The handler only checks
     * whether a payload is a String (a box reading) or not (a local tick), so this value itself is
     * never read.
     */
    private static final int CURRENT_TIME = -2;

    /** activity界面更新的消息类型 */
    private static final int MSG_UPDATE_CURRENT_TIME = 0x91;
    /**
     * The payload is a State and is applied to the state field by the handler.
     */
    private static final int MSG_PLAY_STATE_CHANGE = 0x94;
    /**
     * The payload is unboxed as an Integer and becomes the volume slider's progress.
     */
    private static final int MSG_UPDATE_VOLUME = 0x93;
    /**
     * The payload is the String to show as a toast.
     */
    private static final int MSG_SHOW_TOAST = 0x96;
    /**
     * The payload is a digits-only duration String in seconds, taken from the box's common event.
     */
    private static final int MSG_UPDATE_END_TIME = 0x95;

    /** 定时器控制查询播放位置的时间间隔，单位秒 */
    private final int QUERY_INTERNAL_TIME = 5;
    /** 定时局部刷新当前播放时间的时间间隔，单位秒 */
    private final int UPDATE_INTERNAL_TIME = 1;

    /** Intent extra key of the push info */
    public static final String PUSH_INFO = "pushinfo";
    /**
     * Progress is in seconds. For most media types it is the play position and its max is the
     * duration. For media type 8 its max is the schedule's PLTV length, and progress equal to max
     * stands for the newest point, which is what isSeek tests.
     */
    @InjectView(R.id.seekBar_play_time_full)
    SeekBar timeSeekBar;
    /**
     * Its progress is sent unchanged to adjustVolume when the user releases it, and it is
     * overwritten by every volume report from the box.
     */
    @InjectView(R.id.verticalseekbar_volume)
    SeekBar volumeSeekBar;
    @InjectView(R.id.imageview_pause_play_full)
    private ImageViewExt image_pause_play;
    @InjectView(R.id.imageview_screen_change_full)
    private ImageViewExt image_screen_change_full;
    @InjectView(R.id.textview_begin_time)
    TextViewExt text_current_time;
    @InjectView(R.id.textview_flid)
    private TextViewExt text_flid;
    @InjectView(R.id.textview_bitrate)
    private TextViewExt text_bitrate;
    @InjectView(R.id.textview_end_time)
    TextViewExt text_end_time;

    @InjectView(R.id.imageview_setting)
    private ImageViewExt image_setting;
    @InjectView(R.id.imageview_record)
    private ImageViewExt image_record;

    @InjectView(R.id.imageview_back)
    private ImageViewExt image_back;
    @InjectView(R.id.imageview_swing)
    private ImageViewExt image_swing;
    @InjectView(R.id.text_title)
    private TextView text_dlna_title;
    @InjectView(R.id.textview_live)
    private TextViewExt text_live;

    /**
     * Created only for media types 7, 1 and 8 and otherwise stays null, which is why onTouchEvent
     * checks it before use.
     */
    private DlnaPanel panel;

    /**
     * Set when the box answers command 27 with 703. closeDlnaControl reads it to queue an extra
     * toast.
     */
    private boolean incorrectProfile = false;
    /**
     * Set when the box answers command 27 with a result other than 0 or 703. closeDlnaControl
     * reads it to queue an extra toast.
     */
    private boolean pushError = false;
    /** 主要是用来控制DLNA新栈的界面更新，与实际播放状态无关 */
    enum State {
        INIT, PLAY, PAUSE
    }

    /** 播放状态，刚push过来的时候是init状态，收到播放成功的消息则是play，暂停后是pause */
    State state = State.INIT;

    /**
     * Snapshot of pushInfo.getMediaID() taken in initialize. handleCommonEvent leaves INIT only
     * for events whose media code equals it, so play events for other content are ignored.
     */
    private String pushMediaID;
    /**
     * Decoded from the PUSH_INFO intent extra. Its media type selects the behaviour of almost
     * every method below.
     */
    DlnaPushInfo pushInfo;
    /**
     * Its timer tasks call back into this activity through sendMessage.
     */
    private PlayerTimer playerTimer = new PlayerTimer(this);

    /**
     * Position in seconds. For media type 8 it holds an absolute time in seconds (derived from the
     * current clock or from a box report), while for other types it counts from the start of the
     * content.
     */
    int currentPosition;
    /**
     * One listener instance serves both seek bars and tells them apart by view id.
     */
    private SeekBar.OnSeekBarChangeListener seekbarListener = new DlnaSeekBarChangeListener(this);
    /**
     * Built while the activity is constructed, so its messages run on that thread's Looper, which
     * is the main thread for an activity.
     */
    private Handler handler = new DlnaHandler(this);
    /**
     * Set after each seek. The next position callback clears it and is dropped instead of updating
     * the time.
     */
    boolean hasSeeked = false;

    /**
     * Total duration in seconds reported by the box, or -1 until one arrives. With -1, the check
     * currentPosition + 1 > -1 holds for any position of 0 or more, so local ticks never advance
     * the VOD time before a duration is known.
     */
    int iDuration = -1;

    /**
     * Requires the DLNA binder from BaseMainActivity. Without it, it shows a toast and finishes
     * without inflating the layout.
     */
    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // the DLNA binder is required
        if (BaseMainActivity.getDlnaBinder() == null) {
            DebugLog.error(TAG, "BaseMainActivity.getDlnaBinder()=null");
            ToastUtil.showToast(OTTApplication.getInstance(), "Dlna Binder initialze failed.");
            this.finish();
        } else {
            BaseMainActivity.getDlnaBinder().setDlnaLocalListener(this);
            // Forces landscape. The following assignment replaces the window's flags with
            // fullscreen alone rather than adding it to them.
            this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            final WindowManager.LayoutParams attributes = getWindow().getAttributes();
            attributes.flags = WindowManager.LayoutParams.FLAG_FULLSCREEN;
            getWindow().setAttributes(attributes);
            getWindow().addFlags(android.view.WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
            this.setContentView(R.layout.activity_dlna_main);
            // Must run after setContentView because it uses the injected views.
            initWhenCreate();
        }
    }

    @Override
    public void onBackPressed() {
        DebugLog.debug(TAG, "onBackPressed");
        super.onBackPressed();
        closeDlnaControl(false);
    }

    /**
     * Any unconsumed touch-up on the activity closes the panel if it is open; the event is still
     * passed on to super.
     */
    @Override
    public boolean onTouchEvent(final MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP && panel != null && panel.getPanel() != null
                && panel.getPanel().isOpen()) {
            panel.getPanel().setOpen(false, false);
        }
        return super.onTouchEvent(event);
    }

    /**
     * Back on the loading dialog closes the screen and also stops playback on the box.
     */
    @Override
    public void onBack() {
        closeDlnaControl(true);
    }

    /**
     * Decodes the push info, styles both seek bars, wires the click and seek listeners, resets the
     * screen through initialize and shows a loading dialog that stays until the box confirms
     * playback.
     */
    private void initWhenCreate() {
        pushInfo = JsonParse.toObject(DlnaPushInfo.class, this.getIntent().getStringExtra(PUSH_INFO));
        // These player controls are hidden on this screen.
        image_record.setVisibility(View.GONE);
        text_bitrate.setVisibility(View.GONE);
        image_setting.setVisibility(View.GONE);

        ProgressbarUtil.getInstance().setSeekBarProgressBackgroundColor(getResources(), volumeSeekBar, R.color.C3,
                R.color.OC1);
        ProgressbarUtil.getInstance().setSeekBarThumb(
                getResources(),
                volumeSeekBar,
                (int) getResources().getDimension(R.dimen.player_bottom_verticalseekbar_thumb_size),
                R.drawable.common_fullscreen_voice_dot,
                (int) getResources().getDimension(R.dimen.player_bottom_1dp));

        ProgressbarUtil.getInstance().setSeekBarProgressBackgroundColor(getResources(), timeSeekBar, R.color.C3,
                R.color.OC1);
        ProgressbarUtil.getInstance().setSeekBarThumb(
                getResources(),
                timeSeekBar,
                (int) getResources().getDimension(R.dimen.player_bottom_seekbar_thumb_full),
                (int) getResources().getDimension(R.dimen.player_bottom_seekbar_thumb_full_height),
                R.drawable.img_progressdot_active,
                (int) getResources().getDimension(R.dimen.player_bottom_2dp));

        timeSeekBar.setOnSeekBarChangeListener(seekbarListener);
        volumeSeekBar.setOnSeekBarChangeListener(seekbarListener);

        image_pause_play.setOnClickListener(this);
        image_back.setOnClickListener(this);
        image_screen_change_full.setOnClickListener(this);
        image_swing.setOnClickListener(this);
        image_swing.setImageDrawable(Drawables.getInstance().getDrawable(getResources(),
                R.drawable.bt_horizontal_pull_normal));

        // Resets state and timers, fills the title, the time area and the play button, and asks
        // the box for its volume.
        initialize();
        // These are the same three media types that onPlayResourceChanged accepts.
        if (7 == pushInfo.getMediaType()
                || 1 == pushInfo.getMediaType()
                || 8 == pushInfo.getMediaType()) {
            panel = new DlnaPanel(this, pushInfo);
        }
        // Dismissed by handleCommonEvent when a play, pause or resume event arrives. Its back
        // button is routed to onBack.
        LoadingDialog.showLoading(this, true, this);
    }

    @Override
    public void onClick(final View v) {
        switch (v.getId()) {
        // The screen-change and back buttons leave the box playing, while the swing button also
        // stops it.
        case R.id.imageview_screen_change_full:
        case R.id.imageview_back:
            closeDlnaControl(false);
            break;
        case R.id.imageview_swing:
            closeDlnaControl(true);
            break;
        case R.id.imageview_pause_play_full:
            // Media type 1 has no pause or resume. For other types the loading dialog covers the
            // wait for the box's confirming event; while still in INIT no command is sent, but the
            // dialog is shown anyway.
            if (1 != pushInfo.getMediaType()) {
                LoadingDialog.showLoading(this, true, this);
                if (state == State.PLAY) {
                    DebugLog.debug(TAG, "Send DLNA <<< pause >>> to STB.");
                    DLNA.getInstance().pause();
                } else if (state == State.PAUSE) {
                    DebugLog.debug(TAG, "Send DLNA <<< goOn >>> to STB.");
                    DLNA.getInstance().goOn();
                }
            }
            break;
        default:
            break;
        }
    }

    /**
     * Closes and stops playback only when the offline device's id matches the device the content
     * was pushed to.
     */
    @Override
    public void onSTBOfflineCallbackRef(final OTTSTBDevice device) {
        DebugLog.debug(TAG, "Received STB message <<< STBOffline >>>. Close DLNA control.");
        if (device.getDeviceId() == pushInfo.getDevice().getDeviceId()) {
            closeDlnaControl(true);
        }
    }

    /** STB auto update play position message handle */
    @Override
    public void onSTBPlayPositionCallbackRef(final OTTSTBTrackPosition position) {
        // Handles periodic position reports from the box, which answer the query timer's
        // queryPosition calls.
        DebugLog.debug(
                TAG,
                "Received STB Message <<< PlayPositionChanged >>>. Details is as followed:>>>"
                        + "\n\t Abs  Time      = " + position.getAbsTime()
                        + "\t(System UTC Seconds for Channel)" + "\n\t Real Time      = " + position.getRelTime()
                        + "\t(Current UTC Seconds for Channel)" + "\n\t Track Duration = " + position.getTrackDur()
                        + "\n\t Track MetaData = " + position.getTrackMetaData());
        // Reports are ignored entirely for media type 1.
        if (1 != pushInfo.getMediaType()) {
            // For media type 8 the relative time is parsed as seconds only to log it as a clock
            // time; if parsing fails, 0 is logged.
            if (8 == pushInfo.getMediaType()) {
                long timeout = 0;
                try {
                    timeout = (Long.parseLong(position.getRelTime())) * 1000L;
                } catch (final NumberFormatException e) {
                    DebugLog.error(TAG, "parseLong exception");
                }
                DebugLog.debug(TAG,
                        "Current time for TSTV : " + DateCalendarUtils.getFormatString("HH:mm:ss", new Date(timeout)));
            }
            if (hasSeeked) {
                // 回看时调用跳播，收到Position消息后忽略该消息，避免带来的副作用
                hasSeeked = false;
                DebugLog.debug(TAG, "First position info after seek, ignore this message.");
            } else {
                // The raw relative time is passed as a String, which tells the handler that this
                // is a box reading rather than a local tick.
                this.sendMessage(MSG_UPDATE_CURRENT_TIME, position.getRelTime());
                DebugLog.debug(TAG, "Start local auto update timer.");
                // Has no effect when the refresh timer is already running, so repeated reports do
                // not stack timers.
                playerTimer.startRefreshTimer();
            }
        }
    }

    /**
     * STB common callback message handle
     * <ul>
     * <li> Reply for 27: result 703 means the login user differs from the STB user. </li>
     * </ul>
     */
    @Override
    public void onCommonCallbackRef(final int commandId, final int resultCode, final OTTSTBCommonEvent event) {
        // Command 27 results are checked first; on 703 or any other failure a flag is set and the
        // screen closes without stopping playback. Result 0 falls through. Only command 100 with a
        // non-null event reaches handleCommonEvent, so every other case, including command 27 with
        // result 0, goes to the error log.
        DebugLog.debug(TAG, "Received STB message <<< CommonCallback : Common >>>. CommandID=" + commandId
                + ",ResultCode=" + resultCode);

        if (27 == commandId) {
            if (703 == resultCode) {
                DebugLog.debug(TAG, "The user you login is not the same as the STB user.");
                incorrectProfile = true;
                closeDlnaControl(false);
                return;
            } else if (703 != resultCode && 0 != resultCode) {
                DebugLog.debug(TAG, "Push to STB failed. resultCode == " + resultCode);
                pushError = true;
                closeDlnaControl(false);
                return;
            }
        }
        if (100 == commandId && null != event) {
            DebugLog.debug(
                    TAG,
                    "Detail info of OTTSTBCommonEvent is as followed:>>>" + "\n\t chanKey       = "
                            + event.getChanKey() + "\n\t Duration      = " + event.getDuration()
                            + "\n\t FastSpeed     = " + event.getFastSpeed() + "\n\t MediaCode     = "
                            + event.getMediaCode() + "\n\t MediaType     = " + event.getMediaType()
                            + "\n\t NewPlayMode   = " + event.getNewPlayMode() + "\n\t PlayPostion   = "
                            + event.getPlayPostion() + "\t(Current UTC Seconds for Channel)\n\t PlayState     = "
                            + event.getPlayState() + "(0:Stop 1:Playing)" + "\n\t TrickPlayMode = "
                            + event.getTrickPlayMode() + "(0:Playing 1:Pause)");
            handleCommonEvent(event);
        } else {
            DebugLog.error(TAG, "Received incorrect OTTSTBCommonEvent.");
        }
    }

    /**
     * 根据STB上报的播放状态更新本地状态和播放按钮
     */
    public void handleCommonEvent(final OTTSTBCommonEvent event) {
        // Both default to 0. If the play state is not numeric, the trick mode is never parsed and
        // the event is handled as a stop (playState 0). If only the trick mode is not numeric, it
        // is treated as 0.
        int playState = 0;
        int trickPlayMode = 0;

        try {
            playState = Integer.valueOf(event.getPlayState());
            trickPlayMode = Integer.valueOf(event.getTrickPlayMode());
        } catch (final NumberFormatException e) {
            DebugLog.error(TAG, "Integer.valueOf exception");
        }

        // Three transitions are recognised: play with trick mode 0 in INIT starts playback, trick
        // mode 1 in PLAY pauses, and trick mode 0 in PAUSE resumes. The state field itself changes
        // only when the handler processes MSG_PLAY_STATE_CHANGE, so a second event that arrives
        // before then still sees the old state.
        if (1 == playState) {
            if (0 == trickPlayMode && State.INIT == state) {
                if (!event.getMediaCode().equals(pushMediaID)) {
                    DebugLog.debug(TAG, "Remote mediaCode[" + event.getMediaCode() + "] does not match " + "current "
                            + "push mediaCode[" + pushMediaID + "]. Ignore this message.");
                    return;
                }
                DebugLog.debug(TAG, "OTTSTBCommonEvent is [Start to play]");
                LoadingDialog.dismissLoading();
                this.sendMessage(MSG_PLAY_STATE_CHANGE, State.PLAY);
                // The position query timer starts only on leaving INIT. startQueryTimer cancels
                // any earlier query timer first.
                playerTimer.startQueryTimer();
                this.sendMessage(MSG_SHOW_TOAST, Strings.getInstance().getString(R.string.dlna_start_play));
            } else if (1 == trickPlayMode && State.PLAY == state) {
                DebugLog.debug(TAG, "OTTSTBCommonEvent is [Pause to play]");
                LoadingDialog.dismissLoading();
                this.sendMessage(MSG_PLAY_STATE_CHANGE, State.PAUSE);
            } else if (0 == trickPlayMode && State.PAUSE == state) {
                DebugLog.debug(TAG, "OTTSTBCommonEvent is [Continue to play]");
                LoadingDialog.dismissLoading();
                this.sendMessage(MSG_PLAY_STATE_CHANGE, State.PLAY);
            } else {
                DebugLog.debug(TAG, "Current State is:[" + state + "] , no state change.");
            }
            // Runs for every play event, including those with no state change. It does not run
            // when a media code mismatch has already returned.
            updateEndTime(event);
        } else if (0 == playState) {
            DebugLog.debug(TAG, "OTTSTBCommonEvent  is [Finish to play]");
            // A stop report while still in INIT is ignored. After playback has started, it stops
            // and closes the screen.
            if (State.INIT != state) {
                closeDlnaControl(true);
            } else {
                DebugLog.debug(TAG, "Ignore the stop message because state=init.");
            }
        } else {
            DebugLog.error(TAG, "Unknown OTTSTBCommonEvent.");
        }
    }

    public void updateEndTime(final OTTSTBCommonEvent event) {
        // A duration is forwarded only for media types 2, 7, 6, 3 and 25, and only when it is a
        // non-empty string of digits. For media type 8 the end label instead shows the clock time
        // in the handler.
        if ((2 == pushInfo.getMediaType())
                || (7 == pushInfo.getMediaType())
                || (6 == pushInfo.getMediaType())
                || (3 == pushInfo.getMediaType())
                || (25 == pushInfo.getMediaType()))
        {
            if (!TextUtils.isEmpty(event.getDuration()) && TextUtils.isDigitsOnly(event.getDuration())) {
                this.sendMessage(MSG_UPDATE_END_TIME, event.getDuration());
            }
        }
    }

    /**
     * STB volume callback message handle
     * <ul>
     * <li> Reply for 27: result 703 means the login user differs from the STB user. </li> </ul>
     */
    @Override
    public void onCommonCallbackRef(final int commandId, final int resultCode, final OTTSTBVoiceChangedEvent event) {
        // Mirrors the common callback's 27/703 check, but has no push-error branch. Command 100
        // with an event forwards the new volume to the slider.
        DebugLog.debug(TAG, "Received STB message <<< CommonCallback : Voice >>>. CommandID=" + commandId
                + ",ResultCode=" + resultCode);

        if (27 == commandId && resultCode == 703) {
            DebugLog.debug(TAG, "The user you login is not the same as the STB user.");
            incorrectProfile = true;
            closeDlnaControl(false);
        } else if (100 == commandId && null != event) {
            DebugLog.debug(TAG, "Detail info of OTTSTBCommonEvent is as followed:>>>" + "\n\t Volume = "
                    + event.getNewVolume() + "\n\t Muted  = " + event.getNewMuted());
            this.sendMessage(MSG_UPDATE_VOLUME, event.getNewVolume());
        } else {
            DebugLog.error(TAG, "Received incorrect OTTSTBCommonEvent.");
        }
    }

    @Override
    public void onSTBVolumeChangedCallbackRef(final OTTSTBVolume volume) {
        DebugLog.debug(TAG, "Received STB message <<< VolumeChanged >>>. Volume=" + volume.getCurrentVol());
        // Posted through the handler like the other volume update rather than set on the slider
        // here.
        this.sendMessage(MSG_UPDATE_VOLUME, volume.getCurrentVol());
    }

    public DlnaPushInfo getPushInfo() {
        return pushInfo;
    }

    /** Close DLNA control Activity */
    private void closeDlnaControl(final boolean stopPlayback) {
        // Queues its toasts in order: stop or exit first, then wrong user, then push error. It
        // unregisters the listener and cancels both timers before finishing, so no callbacks or
        // ticks are handled afterwards.
        DebugLog.debug(TAG, "Back to last view." + "STB might continue to play. Stop DLNA:" + stopPlayback);
        if (stopPlayback) {
            DebugLog.debug(TAG, "Send DLNA <<< stop >>> to STB.");
            DLNA.getInstance().stop();
            this.sendMessage(MSG_SHOW_TOAST, Strings.getInstance().getString(R.string.dlna_stop_play));
        } else {
            this.sendMessage(MSG_SHOW_TOAST, Strings.getInstance().getString(R.string.dlna_exit));
        }
        if (incorrectProfile) {
            this.sendMessage(MSG_SHOW_TOAST, Strings.getInstance().getString(R.string.dlna_incorrect_user));
        }

        if (pushError) {
            this.sendMessage(MSG_SHOW_TOAST, Strings.getInstance().getString(R.string.dlna_push_error));
        }
        BaseMainActivity.getDlnaBinder().unregisterDlnaLocalListener();
        playerTimer.cancelRefreshTimer();
        playerTimer.cancelQueryTimer();
        this.finish();
    }

    /** Sends a message to the UI handler */
    final void sendMessage(final int type, final Object obj) {

        // obtainMessage takes a pooled Message bound to this handler; posting it lets timer
        // threads and callbacks hand view updates to the handler's thread.
        final Message msg = handler.obtainMessage();
        msg.what = type;
        msg.obj = obj;
        handler.sendMessage(msg);

    }

    public void onPlayResourceChanged(final String indexId, final Object resource) {
        // Switches to another item of the same push: state goes back to INIT, the index or
        // schedule and the content id are stored in pushInfo, and initialize redraws the screen.
        // An unknown media type returns before initialize, so the screen keeps the old content.
        DebugLog.debug(TAG, "onPlayResourceChanged()");
        state = State.INIT;
        switch (pushInfo.getMediaType()) {
        case 7:
            // The resource must be an Integer here and a Schedule for types 1 and 8; any other
            // type fails the cast.
            pushInfo.setSitcomIndex((Integer) resource);
            pushInfo.setContentID(indexId);
            break;
        case 1:
        case 8:
            pushInfo.setSchedule(((Schedule) resource));
            pushInfo.setName(pushInfo.getSchedule().getName());
            pushInfo.setContentID(indexId);
            break;
        default:
            DebugLog.error(TAG,
                    "Unknown mediaType[" + pushInfo.getMediaType() + "] received when play resource changed.");
            return;
        }
        initialize();
    }

    /**
     * 把HH:mm:ss格式的时间转换成秒，长度不是8位时使用界面上当前显示的时间
     */
    final int convertTimeToSeconds(final String timeFormat) {
        // Each field is parsed on its own, and a non-digit field adds 0. For example, "01:02:03"
        // gives 3 + 2*60 + 1*3600 = 3723, and "01:xx:03" gives 3603.
        int secondTime = 0;
        String lTimeFormat = timeFormat;

        if (8 != lTimeFormat.length()) {
            lTimeFormat = this.text_current_time.getText().toString();
        }

        if (!TextUtils.isEmpty(lTimeFormat.substring(6)) && TextUtils.isDigitsOnly(lTimeFormat.substring(6))) {
            try {
                secondTime += Integer.parseInt(lTimeFormat.substring(6));
            } catch (final NumberFormatException e) {
                DebugLog.error(TAG, "parseInt exception");
            }
        }
        if (!TextUtils.isEmpty(lTimeFormat.substring(3, 5)) && TextUtils.isDigitsOnly(lTimeFormat.substring(3, 5))) {
            try {
                secondTime += Integer.parseInt(lTimeFormat.substring(3, 5)) * 60;
            } catch (final NumberFormatException e) {
                DebugLog.error(TAG, "parseInt exception");
            }
        }
        if (!TextUtils.isEmpty(lTimeFormat.substring(0, 2)) && TextUtils.isDigitsOnly(lTimeFormat.substring(0, 2))) {
            try {
                secondTime += Integer.parseInt(lTimeFormat.substring(0, 2)) * 3600;
            } catch (final NumberFormatException e) {
                DebugLog.error(TAG, "parseInt exception");
            }
        }

        return secondTime;
    }

    private void initialize() {
        // Both timers are cancelled so ticks from the previous content stop until the next play
        // event restarts them.
        state = State.INIT;
        pushMediaID = pushInfo.getMediaID();
        playerTimer.cancelRefreshTimer();
        playerTimer.cancelQueryTimer();
        // Media types 8 and 1 start from the schedule's PLTV length; every other type starts at 0.
        if (8 == pushInfo.getMediaType()
                || 1 == pushInfo.getMediaType()) {
            currentPosition = pushInfo.getSchedule().getPLTVLength();
        } else {
            currentPosition = 0;
        }
        setTitle();
        setBottomView();
        setPlayButtonStyle();

        DebugLog.debug(TAG, "Send DLNA <<< queryVolume >>> to STB.");
        // The box's reply reaches the volume slider through one of the volume callbacks.
        DLNA.getInstance().queryVolume();
    }

    /**
     * Must run after currentPosition is set. setTimeViewStyle is called last because it depends on
     * the seek bar's progress.
     */
    private void setBottomView() {
        if (1 == pushInfo.getMediaType()) {
            timeSeekBar.setVisibility(View.GONE);
        } else if (8 == pushInfo.getMediaType()) {
            // Progress is set to max, so isSeek is false and setTimeViewStyle shows the live
            // label.
            text_flid.setText(" - ");
            timeSeekBar.setMax(pushInfo.getSchedule().getPLTVLength());
            timeSeekBar.setProgress(timeSeekBar.getMax());
            timeSeekBar.setVisibility(View.VISIBLE);
        } else {
            text_current_time.setText(DateCalendarUtils.parseSec(0));
            text_flid.setText(" / ");
            text_end_time.setText(DateCalendarUtils.parseSec(0));

            timeSeekBar.setProgress(currentPosition);
            timeSeekBar.setVisibility(View.VISIBLE);
        }
        setTimeViewStyle();
    }

    private void setTitle() {
        String title = "";
        if (7 == pushInfo.getMediaType()) {

            // The episode number comes from the episode list entry at the sitcom index and is
            // padded to two digits: 5 gives "Name 05", while 12 gives "Name 12".
            final int episodeNumber = ((Episode) pushInfo.getVodDetail().getEpisodeList()
                    .get(pushInfo.getSitcomIndex())).getIndex();
            if (episodeNumber < 10) {
                title = pushInfo.getName() + " 0" + episodeNumber;
            } else {
                title = pushInfo.getName() + " " + episodeNumber;
            }
        } else if (1 == pushInfo.getMediaType()
                || 8 == pushInfo.getMediaType()) {
            // 节目编号补齐为三位
            final int newNumber = pushInfo.getSchedule().getNumber();
            // For example, 7 gives "007 Name", 42 gives "042 Name" and 123 gives "123 Name".
            if (newNumber < 10) {
                title = "00" + newNumber + " " + pushInfo.getName();
            } else if (10 <= newNumber && newNumber < 100) {
                title = "0" + newNumber + " " + pushInfo.getName();
            } else {
                title = newNumber + " " + pushInfo.getName();
            }
        } else {
            title = pushInfo.getName();
        }
        DebugLog.debug(TAG, "Change Title : " + title);
        text_dlna_title.setText(title);
    }

    final void setTimeViewStyle() {
        // Media type 1 always shows the live label. Media type 8 shows it only while the bar sits
        // at its max, and shows the time labels once the user has moved back.
        if (1 == pushInfo.getMediaType()
                || (8 == pushInfo.getMediaType() && !isSeek())) {
            text_current_time.setVisibility(View.GONE);
            text_flid.setVisibility(View.GONE);
            text_end_time.setVisibility(View.GONE);
            text_live.setVisibility(View.VISIBLE);
        } else {
            text_current_time.setVisibility(View.VISIBLE);
            text_flid.setVisibility(View.VISIBLE);
            text_end_time.setVisibility(View.VISIBLE);
            text_live.setVisibility(View.GONE);
        }
    }

    final void setPlayButtonStyle() {
        // In INIT the play icon is used for every media type.
        int resourceId = R.drawable.bt_play_normal;
        if (State.INIT != state) {
            if (1 == pushInfo.getMediaType()) {
                resourceId = (State.PLAY == state) ? R.drawable.bt_timeout_disabled_full : R.drawable.bt_play_normal;
            } else if (8 == pushInfo.getMediaType()) {
                // Media type 8 has four cases: playing at the newest point, playing behind it,
                // paused at it, and paused behind it. Each case has its own icon.
                resourceId = (State.PLAY == state) ?
                // 快进或者回退过程中中间状态的快退和快进按钮是暂停状态
                        (isSeek()) ? R.drawable.livetv_btn_backsuspend : R.drawable.bt_timeout_normal : (isSeek()) ? R.drawable.livetv_btn_backplay
                        : R.drawable.bt_play_normal;
            } else {
                resourceId = (State.PLAY == state) ? R.drawable.bt_timeout_normal : R.drawable.bt_play_normal;
            }
        }
        image_pause_play.setImageDrawable(Drawables.getInstance().getDrawable(getResources(), resourceId));
    }

    private boolean isSeek() {
        // For media type 8, progress below max means the shown position is behind the current
        // time.
        return timeSeekBar.getProgress() != timeSeekBar.getMax();
    }

    /**
     * Holds the activity only weakly, so queued messages and timer posts do not keep a finished
     * activity reachable.
     */
    static class DlnaHandler extends Handler {
        WeakReference<DlnaActivity> weakActivity;

        public DlnaHandler(final DlnaActivity activity) {
            super();
            this.weakActivity = new WeakReference<DlnaActivity>(activity);
        }

        @Override
        public void handleMessage(final Message msg) {
            super.handleMessage(msg);
            final DlnaActivity activity = weakActivity.get();
            switch (msg.what) {
            // For media type 8, the end label shows the current clock time in milliseconds from
            // PlayerTimeUtil, and the position is refreshed from the box reading or advanced by
            // one tick. Progress is then max minus the seconds between now and the position. For
            // example, with max 7200, now 10:00:00 and a position of 09:50:00, the gap is 600 and
            // progress becomes 6600.
            case DlnaActivity.MSG_UPDATE_CURRENT_TIME:
                DebugLog.debug(DlnaActivity.TAG, "Received handler message [update time], Time=" + msg.obj
                        + "(-2:Local Other:Remote)" + " State=" + activity.state.toString());
                if (8 == activity.pushInfo.getMediaType()) {
                    final long currentTime = PlayerTimeUtil.getCurrentTime();
                    Date date = new Date(currentTime);
                    activity.text_end_time.setText(DateCalendarUtils.getFormatString("HH:mm:ss", date));
                    DebugLog.debug(DlnaActivity.TAG, "[location]Update TSTV End Time:["
                            + DateCalendarUtils.getFormatString("HH:mm:ss", date) + "]");
                    if (msg.obj instanceof String) {
                        queryCurrentPositionForTstv((String) msg.obj, currentTime, activity);
                    } else {
                        updateCurrentPositionForTstv(activity);
                    }
                    final long beginTime = activity.currentPosition * 1000L;
                    date = new Date(beginTime);
                    activity.text_current_time.setText(DateCalendarUtils.getFormatString("HH:mm:ss", date));
                    DebugLog.debug(DlnaActivity.TAG, "[location]Update TSTV Current Time:["
                            + DateCalendarUtils.getFormatString("HH:mm:ss", date) + "]");
                    final int progress = activity.timeSeekBar.getMax()
                            - (int) ((currentTime - beginTime) / 1000L);
                    activity.timeSeekBar.setProgress(progress);
                    // Progress may have just left or returned to max, which changes the button
                    // icon.
                    activity.setPlayButtonStyle();// 更新快进回退按钮的样式。
                    break;
                } else {
                    handleOtherTypes(msg.obj, activity);
                }
                break;
            case DlnaActivity.MSG_UPDATE_END_TIME:
                try {
                    // If parsing fails, the previous duration is kept. parseSec is given
                    // milliseconds, so "3600" becomes 3600000. The bar's max stays in seconds,
                    // matching the progress set in handleOtherTypes.
                    activity.iDuration = Integer.parseInt((String) msg.obj);
                } catch (final NumberFormatException e) {
                    DebugLog.error(DlnaActivity.TAG, "parseInt exception");
                }
                final String endTime = DateCalendarUtils.parseSec(activity.iDuration * 1000);
                activity.text_end_time.setText(endTime);
                DebugLog.debug(DlnaActivity.TAG, "[location]Update MSG End Time : [" + endTime + "]");
                activity.timeSeekBar.setMax(activity.iDuration);
                break;
            case DlnaActivity.MSG_UPDATE_VOLUME:
                DebugLog.debug(DlnaActivity.TAG, "Received handler message [update volume]");
                activity.volumeSeekBar.setProgress((Integer) msg.obj);
                break;
            case DlnaActivity.MSG_PLAY_STATE_CHANGE:
                DebugLog.debug(DlnaActivity.TAG, "Received handler message [play state changed]");
                // Besides initialize and onPlayResourceChanged, which reset to INIT, this is the
                // only place the state field changes.
                activity.state = (DlnaActivity.State) msg.obj;
                activity.setPlayButtonStyle();
                break;
            case DlnaActivity.MSG_SHOW_TOAST:
                ToastUtil.showToast(OTTApplication.getInstance(), (String) msg.obj);
                break;
            default:
                DebugLog.error(DlnaActivity.TAG, "Unknown msg type. MsgType=" + msg.what);
                break;
            }
        }

        /**
         * 回看需要通过position算起始位置，而直播每次都需要计算当前位置，但计算的方法是不同的
         */
        private void queryCurrentPositionForTstv(final String queryTime, final long currentTime,
                final DlnaActivity activity) {
            // "0" sets the position to now (currentTime / 1000), so the gap comes out under one
            // second, truncates to 0 and puts progress at max. Other digit strings are used as the
            // position in seconds. Anything else keeps the old value.
            if ("0".equals(queryTime)) {
                activity.currentPosition = (int) (currentTime / 1000L);
            } else if (!TextUtils.isEmpty(queryTime) && TextUtils.isDigitsOnly(queryTime)) {
                try {
                    activity.currentPosition = Integer.parseInt(queryTime);
                } catch (final NumberFormatException e) {
                    DebugLog.error(DlnaActivity.TAG, "parseInt exception");
                }
            }
            DebugLog.debug(DlnaActivity.TAG, "[location]currentPosition of QueryPosition = " + activity.currentPosition);
        }

        private void updateCurrentPositionForTstv(final DlnaActivity activity) {
            // 只有播放过程中才需要更新
            if (DlnaActivity.State.PLAY == activity.state) {
                // While paused the position stays fixed, so the gap to the current time grows and
                // the bar moves back one second per tick.
                activity.currentPosition++;
            } else {
                DebugLog.debug(DlnaActivity.TAG, "Curretn state is not playing, no need to update current play postion.");
            }
        }

        /**
         * A String is a box reading in HH:mm:ss form; it is shown as given and converted to
         * seconds. Any other payload is a local tick, which adds one second only while playing and
         * not past the duration.
         */
        private void handleOtherTypes(final Object time, final DlnaActivity activity) {
            int secondTime = -1;
            if (time instanceof String) {
                activity.text_current_time.setText((String) time);
                DebugLog.debug(DlnaActivity.TAG, "[location]Update QueryPostion VOD Current Time:[" + time + "]");
                secondTime = activity.convertTimeToSeconds((String) time);
                activity.currentPosition = secondTime;
            } else {
                if (DlnaActivity.State.PLAY == activity.state) {
                    // 已到总时长时不再本地递增
                    if ((activity.currentPosition + 1) > activity.iDuration) {
                        return;
                    } else {
                        activity.text_current_time.setText(DateCalendarUtils
                                .parseSec(++activity.currentPosition * 1000));
                        DebugLog.debug(
                                DlnaActivity.TAG,
                                "[location]Update local VOD Current Time:["
                                        + DateCalendarUtils.parseSec(activity.currentPosition
                                                * 1000) + "]");
                    }
                }
                // When not playing, the bar is resynced to the unchanged position.
                secondTime = activity.currentPosition;
            }
            activity.timeSeekBar.setProgress(secondTime);
        }
    }

    /**
     * Acts only when the user releases a bar. Progress changes and touch starts are ignored, so
     * moving a bar sends one command to the box.
     */
    static class DlnaSeekBarChangeListener implements SeekBar.OnSeekBarChangeListener {

        final DlnaActivity activity;

        DlnaSeekBarChangeListener(final DlnaActivity dlnaActivity) {
            this.activity = dlnaActivity;
        }

        @Override
        public void onProgressChanged(final SeekBar seekBar, final int progress, final boolean fromUser) {
        }

        @Override
        public void onStartTrackingTouch(final SeekBar seekBar) {
        }

        @Override
        public void onStopTrackingTouch(final SeekBar seekBar) {
            // 进度条被拖动停止时，把音量或新的播放位置发给STB
            DebugLog.debug(DlnaActivity.TAG, "onStopTrackingTouch");
            if (seekBar.getId() == R.id.verticalseekbar_volume) {
                DebugLog.debug(DlnaActivity.TAG, "Send DLNA <<< adjustVolume >>> to STB.");
                // The progress is sent unchanged as the volume.
                DLNA.getInstance().adjustVolume(seekBar.getProgress());
            } else {
                if (8 == activity.pushInfo.getMediaType()) {
                    // The seek target is now in seconds minus the distance from the bar's end. For
                    // example, with PLTV length 7200 and progress 6600, the target is now minus
                    // 600, sent as a string of seconds.
                    int videoCurrentTime = (int) (PlayerTimeUtil.getCurrentTime() / 1000)
                            - (activity.pushInfo.getSchedule().getPLTVLength() - seekBar.getProgress());

                    String timeFormat = "HH:mm:ss";
                    Date lSeekTime = new Date((long) videoCurrentTime * 1000);
                    DebugLog.debug(DlnaActivity.TAG, "Send DLNA <<< Seek >>> to STB." + " Seek UTC seconds="
                            + videoCurrentTime + "\t" + "Time="
                            + DateCalendarUtils.getFormatString(timeFormat, lSeekTime));

                    DLNA.getInstance().seek(String.valueOf(videoCurrentTime));

                    // This gives the same value as the seek target while max still equals the PLTV
                    // length set in setBottomView. setTimeViewStyle then shows the time labels if
                    // the bar is no longer at max.
                    activity.currentPosition = (int) (PlayerTimeUtil.getCurrentTime() / 1000)
                            - (seekBar.getMax() - seekBar.getProgress());
                    activity.setTimeViewStyle();
                } else {
                    DebugLog.debug(DlnaActivity.TAG, "Send DLNA <<< Seek >>> to STB." + " Seek Time="
                            + DateCalendarUtils.parseSec(seekBar.getProgress() * 1000));
                    // Progress is in seconds; parseSec takes milliseconds, hence the
                    // multiplication by 1000.
                    DLNA.getInstance().seek(DateCalendarUtils.parseSec(seekBar.getProgress() * 1000));
                    activity.currentPosition = seekBar.getProgress();
                }
                // The next position callback is dropped rather than overriding the position just
                // set.
                activity.hasSeeked = true;
            }
        }

    }

    /**
     * java.util.Timer runs its tasks on its own thread, which is why the tasks only call the DLNA
     * instance or post through sendMessage.
     */
    static class PlayerTimer {
        final DlnaActivity activity;

        /** Query play postion timer */
        private Timer queryTimer;
        /** Local timer use to refresh the play time */
        private Timer refreshTimer;

        PlayerTimer(DlnaActivity dlnaActivity) {
            this.activity = dlnaActivity;
            this.queryTimer = null;
            this.refreshTimer = null;
        }

        /**
         * this method used to start the monitor the Query Postion etc ..
         */
        public void startQueryTimer() {
            // Replaces any running query timer. The first query is sent immediately, then every
            // QUERY_INTERNAL_TIME seconds.
            DebugLog.info(DlnaActivity.TAG, "Start query STB play position timer. Timeout=" + activity.QUERY_INTERNAL_TIME);
            cancelQueryTimer();
            queryTimer = new Timer();
            queryTimer.schedule(new TimerTask() {
                @Override
                public void run() {
                    DLNA.getInstance().queryPosition();
                }
            }, 0, activity.QUERY_INTERNAL_TIME * 1000L);
        }

        public void startRefreshTimer() {
            // The null check keeps a single refresh timer. Its first tick is immediate, then one
            // follows every UPDATE_INTERNAL_TIME seconds.
            if (refreshTimer == null) {
                refreshTimer = new Timer();
                refreshTimer.schedule(new TimerTask() {
                    @Override
                    public void run() {
                        activity.sendMessage(DlnaActivity.MSG_UPDATE_CURRENT_TIME, DlnaActivity.CURRENT_TIME);
                    }
                }, 0, activity.UPDATE_INTERNAL_TIME * 1000L);
            }
        }

        public void cancelQueryTimer() {
            DebugLog.info(DlnaActivity.TAG, "Stop query STB play position timer.");
            if (queryTimer != null) {
                // A cancelled Timer cannot be rescheduled, so the field is cleared to let a new
                // one be created.
                queryTimer.cancel();
                queryTimer = null;
            }
        }

        public void cancelRefreshTimer() {
            DebugLog.info(DlnaActivity.TAG, "Stop refresh timer.");
            if (refreshTimer != null) {
                // Cleared for the same reason as the query timer, which also lets
                // startRefreshTimer create a new one on the next position report.
                refreshTimer.cancel();
                refreshTimer = null;
            }
        }

    }
}
