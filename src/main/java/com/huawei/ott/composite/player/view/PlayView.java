/*
 * Implements a video player screen as a FrameLayout. It turns touches, seek bar drags, key presses
 * and accelerometer readings into calls on a BasePlayControl, and into show or hide calls on a
 * PlayViewProxy that owns the child views. Content arrives through setPlayingContent and then
 * startPlay or playEpisode. play either defers the start until the TextureView surface exists
 * (startPlayPending, resumed by playContinue) or starts a control that is already prepared. Player
 * callbacks set shared flags (isPlaySuccess, isCompletion, playState, isPrepared) that later taps
 * and activity lifecycle calls read. Delayed work runs through numbered handler messages, a
 * repeating progress timer and two advertisement Handlers.
 */
package com.huawei.ott.composite.player.view;

import android.app.Activity;
import android.content.Context;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Point;
import android.graphics.SurfaceTexture;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.media.AudioManager;
import android.net.ConnectivityManager;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.os.PowerManager;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.GestureDetector;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.TextureView;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;

import com.bumptech.glide.Glide;
import com.glo.videozone.R;
import com.huawei.ott.OTTApplication;
import com.huawei.ott.advertisement.model.AdvItem;
import com.huawei.ott.advertisement.model.AdvertisementInfo;
import com.huawei.ott.composite.player.adapter.AudioAdapter;
import com.huawei.ott.composite.player.adapter.BitrateAdapter;
import com.huawei.ott.composite.player.adapter.ScreenScaleAdapter;
import com.huawei.ott.composite.player.adapter.SubtitleAdapter;
import com.huawei.ott.composite.player.bean.PlayObject;
import com.huawei.ott.composite.player.bean.Playable;
import com.huawei.ott.composite.player.bean.PlayerConstant.PVRMgmt;
import com.huawei.ott.composite.player.bean.PlayerParameter;
import com.huawei.ott.composite.player.bean.PlayerParameter.Name;
import com.huawei.ott.composite.player.control.BasePlayControl;
import com.huawei.ott.composite.player.control.DmpPlayControl;
import com.huawei.ott.composite.player.control.PlayReceiver;
import com.huawei.ott.composite.player.control.PlayViewCallback;
import com.huawei.ott.composite.player.control.PlayerCallback;
import com.huawei.ott.composite.player.control.VolumeController;
import com.huawei.ott.composite.player.util.ErrorCodeMapper;
import com.huawei.ott.composite.player.util.PlayViewHandler;
import com.huawei.ott.composite.player.util.PlayerUtils;
import com.huawei.ott.gadget.extview.utils.Drawables;
import com.huawei.ott.gadget.extview.utils.ProgressbarUtil;
import com.huawei.ott.gadget.extview.utils.Strings;
import com.huawei.ott.gadget.toast.ToastUtil;
import com.huawei.ott.module.dlna.DlnaUtil;
import com.huawei.ott.module.errorcode.ErrorCodeUtil;
import com.huawei.ott.module.service.NtpTimeService;
import com.huawei.ott.module.vod.util.AdvUtil;
import com.huawei.ott.sdk.OTTSDK;
import com.huawei.ott.sdk.errorcode.ErrorCode;
import com.huawei.ott.sdk.errorcode.ErrorMessage;
import com.huawei.ott.sdk.ottutil.android.DebugLog;
import com.huawei.ott.sdk.ottutil.java.DateCalendarUtils;
import com.huawei.ott.vpe.cache.SharedPreferenceUtil;
import com.huawei.ott.vpe.customnode.NewCategory;
import com.huawei.ott.vpe.http.SessionService;
import com.huawei.ott.vpe.memnode.MEMPVRTask;
import com.huawei.ott.vpe.vpenode.Episode;
import com.huawei.ott.vpe.vpenode.Program;
import com.huawei.ott.vpe.vpenode.Recording;
import com.huawei.ott.vpe.vpenode.Schedule;
import com.huawei.ott.vpe.vpenode.VOD;
import com.huawei.ott.vpe.vpenode.VODMediaFile;
import com.huawei.playerinterface.DmpPlayer;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 播放器View类.<br>
 * 
 */
@edu.umd.cs.findbugs.annotations.SuppressWarnings(value = "SF_SWITCH_NO_DEFAULT", justification = "Evade the bug of findbugs before 2.0.2")
public class PlayView extends FrameLayout
    implements SensorEventListener, TextureView.SurfaceTextureListener, View.OnClickListener, View.OnTouchListener,
    SeekBar.OnSeekBarChangeListener, PlayerCallback, PanelListener
{
    
    private static final String TAG = "PlayView";
    
    /**
     * Expected to be an Activity: the display size, requested orientation and window flags are all
     * reached by casting this to Activity, so inflating the view with any other Context fails
     * there.
     */
    protected Context context;
    
    /**
     * Owns every child view inflated from the play_view layout; this class reaches views only
     * through its getters and its show/hide helpers, never by findViewById.
     */
    protected PlayViewProxy viewProxy;
    
    /**
     * Item currently handed to the player; play moves the earlier value into previousPlayable
     * before replacing it, and releasePlayer reads its ids to build the bookmark.
     */
    protected Playable playable;
    
    protected Playable previousPlayable;
    
    /**
     * Set by prepareNext to the item that is loading on the set-aside control.
     */
    protected Playable pendingPlayable;
    
    protected String playInfo;
    
    /**
     * 播放器控制类.
     */
    protected BasePlayControl playControl;
    
    /**
     * 是否播放成功.
     * 
     */
    protected boolean isPlaySuccess;
    
    /**
     * True between onSurfaceTextureAvailable and onSurfaceTextureDestroyed; onActivityRestart
     * resumes playback only while it is set.
     */
    protected boolean isSurfaceCreated;
    
    /**
     * Content length in milliseconds, as last read from the control by updateSeekBar; it is also
     * the seek bar maximum and the upper clamp for slide seeking.
     */
    protected int duration;
    
    /**
     * Playback position in milliseconds. Progress ticks refresh it, but during a horizontal slide
     * or a seek bar drag it holds the target instead, which finishGesture or onStopTrackingTouch
     * then seeks to.
     */
    protected int currentPosition;
    
    /**
     * Position reached in the previous item, saved by play before it switches content.
     */
    protected int lastPosition;
    
    /**
     * Handed to the proxy so the full-screen controls can reflect a paused state when they are
     * shown or hidden.
     */
    protected boolean isPaused;
    
    /**
     * Set by onCompletion and cleared by seekTo and startPlaybackSetup; while set, the progress
     * bar is pinned to duration and togglePlayPause restarts from 0 instead of toggling.
     */
    protected boolean isCompletion;
    
    /**
     * Content objects stored by setPlayingContent, one per group of play types.
     */
    protected NewCategory category;
    
    /**
     * While non-null, play copies its PLTV length onto every new playable.
     */
    protected Schedule schedule;
    
    protected MEMPVRTask pvrTask;
    
    protected PlayObject playObject;

    /**
     * Copy of playType taken by play before it reads the new item's type; stays -1 while playType
     * has never been set.
     */
    protected int lastPlayType = -1;
    
    // volume bar
    private int volume;
    
    /**
     * Seconds added to currentPosition per horizontal scroll event. Its magnitude grows by one per
     * event up to 10, so a long drag in one direction accelerates.
     */
    private int slideLength;
    
    /**
     * Time of the previous tap, in milliseconds since the epoch, compared by isDoubleTap.
     */
    private long lastTapTime;
    
    /**
     * Once a drag is classified as horizontal (seek) or vertical (volume), the other axis is
     * ignored until finishGesture clears both flags.
     */
    private boolean isHorizontalSlide;
    
    private boolean isVerticalSlide;
    
    /**
     * Receives events only when isSlidingAllowed is true and no advertisement plays.
     */
    private GestureDetector gestureDetector;
    
    /**
     * Ticks once a second to refresh the progress bars; onActivityDestroy sets it to null, which
     * is why start and stop check for null.
     */
    private CountDownTimer seekBarTimer;
    
    /**
     * 开始播放指令.
     */
    private boolean startPlayPending;
    
    /**
     * Track lists read from the control by initTrackAdapters each time playback setup runs; the
     * adapters below are rebuilt from them at the same time.
     */
    List<String> subtitleNames;
    
    List<String> audioNames;
    
    List<Integer> bitrateList;
    
    BitrateAdapter bitrateAdapter;
    
    ScreenScaleAdapter scaleAdapter;
    
    AudioAdapter audioAdapter;
    
    SubtitleAdapter subtitleAdapter;
    
    /**
     * Layout params of the embedded (small) mode. onActivityResume registers a
     * LayoutParamsListener while this is still null, and setSmallScreen applies these params when
     * leaving full screen.
     */
    RelativeLayout.LayoutParams smallScreenLayoutParams;
    
    /**
     * Delivers the numbered messages that handleMessage acts on: hide controls (2), hide slide
     * view (3), first-use guide (4), orientation change (5) and single tap (7).
     */
    private PlayViewHandler messageHandler;
    
    /**
     * Read from PlayerParameter at inflation. On a pad the activity orientation is never changed
     * and play does not register the accelerometer.
     */
    private boolean isPad;
    
    /**
     * Track names the user picked. initTrackAdapters reapplies them after each setup; startPlay
     * clears them, while playEpisode keeps them.
     */
    String audioTrack;
    
    String subtitleTrack;
    
    /**
     * Screen-bright wake lock, acquired in startPlaybackSetup if not held and released in
     * releasePlayer.
     */
    private PowerManager powerManager;
    
    private PowerManager.WakeLock wakeLock;
    
    /**
     * Wraps the AudioManager; volumeUp and volumeDown keep the values they pass to it between 0
     * and 100.
     */
    protected VolumeController volumeController;
    
    /**
     * Preloaded controls queued by prepareNext; releaseCurrentPlay takes the head and
     * removeAllPlayControls discards the whole list.
     */
    protected List<BasePlayControl> playControls = new ArrayList<BasePlayControl>();
    
    /**
     * Host callbacks for bookmarks, errors, back, full-screen changes and advertisement events.
     * setSmallScreen, seekTo, onError and others call it directly, so it must be set before
     * playback starts.
     */
    protected PlayViewCallback viewCallBack;
    
    /**
     * True after releaseCurrentPlay promotes a preloaded control; play and playContinue then start
     * that control directly instead of loading the item again.
     */
    protected boolean isPrepared = false;
    
    protected boolean isSmallScreen = true;
    
    /**
     * Last horizontal slide direction: 400 while distanceX is positive, 300 while negative. A
     * reversal finishes the current gesture without seeking and restarts slideLength from 0.
     */
    protected int slideTarget = -1;
    
    /**
     * 0 while playing and 1 while paused or suspended, -1 before the first start; togglePlayPause
     * switches on this value.
     */
    protected int playState = -1;
    
    protected int playType = -1;
    
    /**
     * Screen mode passed to the control; value 0 highlights row 1 of the scale list and any other
     * value highlights row 0.
     */
    int scaleType = 0;
    
    /**
     * 双击判定间隔，0.3秒.
     */
    private final long seekInterval = 300;
    
    /**
     * 是否是拖动seekbar时第一次调用.
     */
    private boolean isFirstSeek = true;
    
    /**
     * Last direction acted on; sendScreenChange drops a repeat of it, so a steady tilt produces
     * one message.
     */
    private int screenChangeDirection = 0;
    
    /**
     * onActivityPause() has been run.
     */
    private boolean isActivityPaused = false;
    
    /**
     * Whether the user wants playback running. It starts true, pause paths clear it, and surface
     * creation and activity restart read it to decide whether to resume.
     */
    private boolean isPlaying = true;
    
    protected PlayReceiver playReceiver;
    
    /**
     * For play type 2, chooses start versus resume after a suspend and pause versus suspend when
     * stopping; togglePlayPause, seekTo and resumePlay set it.
     */
    protected boolean isPltvPlay = false;
    
    /**
     * While true, gestures are ignored, taps go to onAdvClick, progress ticks are not started and
     * releasePlayer saves no bookmark.
     */
    public boolean isAdvPlaying = false;
    
    boolean hasQueryTailAdv = false;
    
    /**
     * 暂停播放广告的相关信息.
     */
    protected List<AdvItem> advItems = new ArrayList<AdvItem>();
    
    /**
     * Index-aligned with advItems: entry i holds item i's image URL (here) and MD5 (below),
     * rebuilt by loadAdvItems.
     */
    protected List<String> advPicUrls = new ArrayList<String>();
    
    protected List<String> advMd5s = new ArrayList<String>();
    
    /**
     * Picture index recorded when a pause picture is clicked.
     */
    int advPicIndex = 0;
    
    int advItemIndex = 0;
    
    /**
     * Index of the item checked by clicks while an advertisement plays.
     */
    protected int advCurrentIndex = 0;
    
    /**
     * Both Handlers bind to the thread that constructs this view; stopAdvTimers and stopPlay
     * remove every callback on both.
     */
    final Handler advShowHandler = new Handler();
    
    final Handler advHideHandler = new Handler();
    
    /**
     * Read once, when the view is constructed, from the session's custom config; showAdvPic only
     * queries pause pictures when AdvUtil accepts this domain.
     */
    protected String advPlatformDomain = SessionService.getInstance().getSession().getCustomConfig().getAdvPlatformDomain();
    
    /**
     * While set through setAdvLoading, advertisement clicks are ignored.
     */
    protected boolean isBlackCountDown = false;
    
    /**
     * 是否允许点击广告界面.
     */
    private boolean canClickAdvLayout = false;
    
    private SensorManager sensorManager;

    /**
     * Runnable for Advertisement Show.
     */
    private Runnable advShowTask = new AdvCycler(this);
    
    /**
     * Runnable for Advertisement Hide.
     */
    private Runnable advHideTask = new AdvTicker(this);
    
    /**
     * Get the type of the playing content.
     * 
     * @return the playType value.
     */
    public int getPlayType() {
        return playType;
    }
    
    /**
     * 创建播放控制类.
     * 
     */
    public void prepareNext(Playable playable) {
        // Preloads the next item on a new control that is kept aside (the fourth argument is
        // true). releaseCurrentPlay later moves it into use, and pendingPlayable remembers what it
        // is playing.
        BasePlayControl control = new DmpPlayControl(context, viewProxy.getPlayTextureView(), this, true);
        playControls.add(control);
        DebugLog.info(TAG, "[createPlayControl] playControls.size() = " + playControls.size());
        control.play(playable);
        pendingPlayable = playable;
    }
    
    /**
     * 存在播放控制列表时，切换到首元素，并释放旧的播放器控制类.
     * 
     */
    public void releaseCurrentPlay() {
        // Keeps the outgoing control so it can be detached and released after the swap.
        BasePlayControl oldControl = playControl;
        if (playControls != null && playControls.size() > 0) {
            DebugLog.info(TAG, "[switchPlayControl] playControls.size() = " + playControls.size());
            // Promotes the oldest preloaded control; setting isPrepared makes the next play call
            // start it instead of loading the item again.
            playControl = playControls.remove(0);
            isPrepared = true;
        }
        if (oldControl != null) {
            // Detaches the shared TextureView before release so that only the promoted control
            // stays bound to it.
            oldControl.setDisplay((TextureView) null);
            oldControl.release();
        }
    }
    
    /**
     * 移除全部的播放控制类.
     * 
     */
    protected void removeAllPlayControls() {
        DebugLog.info(TAG, "[removeAllPlayControl] playControls.size() = " + playControls.size());
        isPrepared = false;
        // Copies and then clears the list, so prepareNext can queue new controls at once while the
        // old ones are handed off the UI thread.
        List<BasePlayControl> oldControls = new ArrayList<BasePlayControl>(playControls);
        playControls.clear();
        if (oldControls.size() > 0) {
            // A one-off single-thread executor runs the notifier over the copied controls;
            // shutdown lets its thread end after this single task.
            final Runnable notifier = new ControlListNotifier(this, oldControls);
            ExecutorService singleThreadExecutor = Executors.newSingleThreadExecutor();
            singleThreadExecutor.submit(notifier);
            singleThreadExecutor.shutdown();
        }
    }
    
    /**
     * Reset the play control.
     */
    public void resetPlayer() {
        BasePlayControl oldControl = playControl;
        // The replacement is built before the old control is released, so playControl never
        // becomes null; the fourth argument false marks it as not a preload.
        playControl = new DmpPlayControl(context, viewProxy.getPlayTextureView(), this, false);
        if (oldControl != null) {
            oldControl.release();
        }
    }
    
    /**
     * set the playViewCallBack.
     */
    public void setPlayViewCallBack(PlayViewCallback viewCallBack) {
        this.viewCallBack = viewCallBack;
    }
    
    /**
     * Constructor.<br>
     * setup the UI and context etc.<br>
     * 
     * @param context
     *            Context.
     * @param attrs
     *            AttributeSet.
     */
    public PlayView(Context context, AttributeSet attrs) {
        // Order matters: initView inflates and binds the views, initListeners attaches listeners
        // to them, and initData styles the bars and creates the control that draws on the
        // TextureView.
        super(context, attrs);
        this.context = context;
        initView();
        initListeners();
        initData();
        sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
    }
    
    private void initView() {
        
        // set language.
        applyLanguage();
        
        // The cast unboxes the parameter, so it must be stored as a Boolean before any PlayView is
        // inflated.
        isPad = (Boolean) PlayerParameter.getParam(Name.isPad);
        DebugLog.info(TAG, "[initView] isPad=" + isPad);
        
        // attachToRoot true makes the layout's children direct children of this FrameLayout.
        LayoutInflater.from(context).inflate(R.layout.play_view, this, true);
        viewProxy = new PlayViewProxy(context, this, this);
        viewProxy.bindViews(isPad);
        // Registering this view as the listener makes surface availability drive playContinue and
        // the resume paths.
        viewProxy.getPlayTextureView().setSurfaceTextureListener(this);
        DebugLog.info(TAG, "[initView] viewProxy.getTextureView().getSurfaceTexture() = "
            + viewProxy.getPlayTextureView().getSurfaceTexture());
        
    }
    
    /**
     * to resister media playing receive.
     */
    protected void registerPlayReceiver() {
        DebugLog.info(TAG, "registerReceiver|PlayReceiver");
        IntentFilter filter = new IntentFilter();
        filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        // The receiver is built with the playType of the play call that registers it, so each play
        // gets one matching the new item.
        playReceiver = new PlayReceiver(this, playType);
        // Only broadcasts from senders holding the given permission are delivered.
        context.registerReceiver(playReceiver, filter, "com.huawei.ott.permission.BROCAST_PERMISSION", null);
    }
    
    /**
     * to unresister media playing receive.
     */
    protected void unregisterPlayReceiver() {
        DebugLog.info(TAG, "unregisterReceiver|PlayReceiver");
        if (playReceiver != null) {
            // Clearing the field makes a second call do nothing, which play relies on when it
            // unregisters before every registration.
            context.unregisterReceiver(playReceiver);
            playReceiver = null;
        }
    }
    
    private void initListeners() {
        // This view listens to the drawer panel, all three seek bars and its own touches; each of
        // the four list views gets a dedicated item click listener holding a reference back to
        // this view.
        viewProxy.getDrawerPanel().setOnPanelListener(this);
        viewProxy.getPlayTimeSeekBar().setOnSeekBarChangeListener(this);
        viewProxy.getFullPlayTimeSeekBar().setOnSeekBarChangeListener(this);
        viewProxy.getVolumeSeekBar().setOnSeekBarChangeListener(this);
        viewProxy.setClickListeners();
        
        setOnTouchListener(this);
        
        AdapterView.OnItemClickListener scaleItemClickListener = getOnScaleItemClickListener();
        viewProxy.getSwingListView().setOnItemClickListener(scaleItemClickListener);
        
        AdapterView.OnItemClickListener subtitleItemClickListener = getOnSubtitleItemClickListener();
        viewProxy.getSubtitleListView().setOnItemClickListener(subtitleItemClickListener);
        
        AdapterView.OnItemClickListener audioItemClickListener = getOnAudioItemClickListener();
        viewProxy.getAudioListView().setOnItemClickListener(audioItemClickListener);
        
        AdapterView.OnItemClickListener bitrateItemClickListener = getOnBitrateItemClickListener();
        viewProxy.getBitrateListView().setOnItemClickListener(bitrateItemClickListener);
    }
    
    private AdapterView.OnItemClickListener getOnBitrateItemClickListener() {
        return new BitrateItemClickListener(this);
    }
    
    private AdapterView.OnItemClickListener getOnAudioItemClickListener() {
        return new AudioItemClickListener(this);
    }
    
    private AdapterView.OnItemClickListener getOnSubtitleItemClickListener() {
        return new SubtitleItemClickListener(this);
    }
    
    private AdapterView.OnItemClickListener getOnScaleItemClickListener() {
        return new ScreenScaleItemClickListener(this);
    }
    
    private void initData() {
        DebugLog.info(TAG, "[initData]");
        // Colours and thumb sizes for the volume bar and both time bars.
        ProgressbarUtil.getInstance().setSeekBarProgressBackgroundColor(getResources(), viewProxy.getVolumeSeekBar(),
            R.color.C3,
            R.color.OC1);
        ProgressbarUtil.getInstance().setSeekBarThumb(getResources(), viewProxy.getVolumeSeekBar(), (int) getResources()
            .getDimension(R.dimen.player_bottom_verticalseekbar_thumb_size), R.drawable.common_fullscreen_voice_dot, (int) getResources()
            .getDimension(R.dimen.player_bottom_1dp));
        ProgressbarUtil.getInstance().setSeekBarProgressBackgroundColor(getResources(),
            viewProxy.getFullPlayTimeSeekBar(),
                R.color.C3,
                R.color.OC1);
        ProgressbarUtil.getInstance().setSeekBarThumb(getResources(),
            viewProxy.getFullPlayTimeSeekBar(),
            (int) getResources().getDimension(R.dimen.player_bottom_seekbar_thumb_full),
            (int) getResources().getDimension(R.dimen.player_bottom_seekbar_thumb_full_height),
                R.drawable.img_progressdot_active,
            (int) getResources().getDimension(R.dimen.player_bottom_2dp));
        ProgressbarUtil.getInstance().setSeekBarProgressBackgroundColor(getResources(), viewProxy.getPlayTimeSeekBar(),
                R.color.C3,
                R.color.OC1);
        ProgressbarUtil.getInstance().setSeekBarThumb(getResources(),
            viewProxy.getPlayTimeSeekBar(),
            (int) getResources().getDimension(R.dimen.player_bottom_seekbar_thumb_full),
            (int) getResources().getDimension(R.dimen.player_bottom_seekbar_thumb_full_height),
                R.drawable.img_progressdot_active,
            (int) getResources().getDimension(R.dimen.player_bottom_2dp));
        
        messageHandler = new PlayViewHandler(this);
        
        AudioManager audioManager = (AudioManager) context.getApplicationContext().getSystemService(
            Context.AUDIO_SERVICE);
        
        // Requests lasting music-stream focus with a null listener, so later focus changes are not
        // reported to this view.
        audioManager.requestAudioFocus(null, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);
        volumeController = new VolumeController(audioManager);
        // Seeds the volume field and bar from the current stream level before the advertisement
        // volume icons are chosen.
        syncVolumeProgress();
        
        updateVolumeIcons();
        viewProxy.getMediaVoiceLayout().setVisibility(GONE);
        // Initial control; later play calls reuse it until resetPlayer or releaseCurrentPlay
        // replaces it.
        playControl = new DmpPlayControl(context, viewProxy.getPlayTextureView(), this, false);
        
        // 1000 ms interval with a total length of Integer.MAX_VALUE ms (about 24.8 days), so in
        // practice it only stops when cancelled.
        seekBarTimer = new PlaybackProgressTimer(this, Integer.MAX_VALUE, 1000);
        
        // initialize the gesture engine
        gestureDetector = new GestureDetector(context, new PlayViewGestureListener(this));
        
        // init the power mamager
        powerManager = (PowerManager) OTTSDK.getApplicationContext().getSystemService(Context.POWER_SERVICE);
        // SCREEN_BRIGHT keeps the display lit while held; ON_AFTER_RELEASE lets it stay on a
        // little longer after release.
        wakeLock = powerManager.newWakeLock(PowerManager.SCREEN_BRIGHT_WAKE_LOCK | PowerManager.ON_AFTER_RELEASE, "PlayView");
        
    }
    
    private void updateVolumeIcons() {
        // Chooses the sound-on icon for any volume above 0 and the muted icon at 0, for both
        // advertisement volume buttons.
        if (volumeController.getVolume() > 0) {
            viewProxy.getVolumeFullAdvImage().setImageDrawable(Drawables.getInstance().getDrawable(getResources(),
                R.drawable.ad_voice2));
            viewProxy.getVolumeSmallAdvImage().setImageDrawable(Drawables.getInstance().getDrawable(getResources(),
                R.drawable.ad_voice2));
        } else {
            viewProxy.getVolumeFullAdvImage().setImageDrawable(Drawables.getInstance().getDrawable(getResources(),
                R.drawable.ad_voice));
            viewProxy.getVolumeSmallAdvImage().setImageDrawable(Drawables.getInstance().getDrawable(getResources(),
                R.drawable.ad_voice));
        }
    }
    
    private void syncVolumeProgress() {
        // Setting the bar's progress fires onProgressChanged when the value differs, which writes
        // the same level back through setVolumeLevel and refreshes the voice icon.
        volume = volumeController.getVolume();
        viewProxy.getVolumeSeekBar().setProgress(volume);
    }
    
    /**
     * Handle the messages sent to the view handler.
     * 
     * @param msg
     *            Message.
     */
    public void handleMessage(Message msg) {
        DebugLog.info(TAG, "[handleMessage]msg.what=" + msg.what);
        switch (msg.what) {
            // hide the control layouts
            case 2:
                // In small screen, message 2 hides the bottom bar and settings. In full screen an
                // open settings or bitrate panel is closed first and the timer restarted, so the
                // controls disappear one step at a time.
                if (isSmallScreen) {
                    viewProxy.hideBottomAndSettings();
                } else if (viewProxy.hideSettingIfShown() || viewProxy.hideBitrateIfShown()) {
                    resetControlTimer();
                } else {
                    viewProxy.hideControlsIfDrawerClosed(isPaused);
                }
                
                break;
            
            // hide the slide view
            case 3:
                viewProxy.hideSeekSlide();
                
                break;
            // show the guide on first use
            case 4:
                // Shows the guide dialog (play types 0 and 6 only) and clears the first-use flag
                // so it appears just once.
                resetVodState();
                SharedPreferenceUtil.getInstance().saveIsFirst(false);
                break;
            // screen orientation changed
            case 5:
                // arg1 carries the direction sent by sendScreenChange.
                onScreenChangeMessage(msg.arg1);
                break;
            // single tap
            case 7:
                toggleControlPanel();
                break;
            
            default:
                break;
        }
    }
    
    /**
     * Toggle the bottom layout depending on screen mode.
     */
    private void toggleControlPanel() {
        // Small screen toggles only the bottom bar; full screen toggles the whole control overlay,
        // which depends on isPaused.
        if (isSmallScreen) {
            viewProxy.toggleBottomLayout();
        } else {
            viewProxy.showOrHidePlayerCtrl(isPaused);
        }
    }
    
    /**
     * On-screen slide.
     * 
     * @param e1
     *            MotionEvent.
     * @param e2
     *            MotionEvent.
     * @param distanceX
     *            float.
     * @param distanceY
     *            float.
     */
    void handleSlideGesture(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        // The start Y is view-relative (getY) while the current Y is screen-relative (getRawY).
        float screenY = e1.getY();
        
        int eventY = (int) e2.getRawY();
        Display disp = ((Activity) context).getWindowManager().getDefaultDisplay();
        Point size = new Point();
        disp.getSize(size);
        // Volume change is the fraction of display height dragged: starting at 800 px and now at
        // 500 px on a 1000 px display gives +0.3, which slideVolume adds as +30 to the level saved
        // at gesture start.
        int windowHeight = size.y;
        
        // The first dominant axis wins: a vertical drag adjusts volume and a horizontal one seeks,
        // and the flags stop the gesture switching axes midway.
        if (Math.abs(distanceY) > Math.abs(distanceX) && !isHorizontalSlide) {
            isVerticalSlide = true;
            slideVolume((screenY - eventY) / windowHeight);
        } else if (Math.abs(distanceX) > Math.abs(distanceY) && !isVerticalSlide) {
            slideSeek(distanceX);
        }
    }
    
    /**
     * Reset the adapter for tracks.
     */
    private void initTrackAdapters() {
        // Reads fresh track lists from the current control and rebuilds all four adapters, then
        // restores the user's choices.
        subtitleNames = playControl.getSubtitleTracks();
        audioNames = playControl.getAudioTracks();
        bitrateList = playControl.getVideoBitrates();
        
        scaleAdapter = new ScreenScaleAdapter(context);
        viewProxy.getSwingListView().setAdapter(scaleAdapter);
        
        subtitleAdapter = new SubtitleAdapter(context, subtitleNames);
        viewProxy.getSubtitleListView().setAdapter(subtitleAdapter);
        
        audioAdapter = new AudioAdapter(context, audioNames);
        viewProxy.getAudioListView().setAdapter(audioAdapter);
        
        bitrateAdapter = new BitrateAdapter(context, bitrateList);
        viewProxy.getBitrateListView().setAdapter(bitrateAdapter);
        
        // Restores the remembered subtitle by name; if it is null or no row matches, no row is
        // selected and the control keeps its default. The audio loop below works the same way.
        int count = subtitleAdapter.getCount();
        for (int i = 0; i < count; i++) {
            if (subtitleAdapter.getItem(i).equals(subtitleTrack)) {
                subtitleAdapter.setSelectedPosition(i);
                subtitleAdapter.notifyDataSetChanged();
                playControl.setSubtitleTrack(subtitleTrack);
                break;
            }
        }
        
        count = audioAdapter.getCount();
        for (int i = 0; i < count; i++) {
            if (audioAdapter.getItem(i).equals(audioTrack)) {
                audioAdapter.setSelected(i);
                audioAdapter.notifyDataSetChanged();
                playControl.setAudioTrack(audioTrack);
                break;
            }
        }
        
        // The scale list highlight follows scaleType, and the mode is pushed to the control again
        // after every setup.
        if (scaleType == 0) {
            scaleAdapter.setSelectedPosition(1);
        } else {
            scaleAdapter.setSelectedPosition(0);
        }
        playControl.setScreenMode(scaleType);
    }
    
    /**
     * Show the guide view for VOD content.
     */
    private void resetVodState() {
        // The guide dialog is only shown for play types 0 and 6.
        if (playType == 0 || 6 == playType) {
            viewProxy.getPlayDialog().show();
        }
    }
    
    /**
     * Finish a slide gesture. flag == true 时，按当前位置 currentPosition 执行拖动结果.
     * 
     * @param flag
     *            boolean.
     */
    private void finishGesture(boolean flag) {
        // Re-reads the stream level so the next vertical slide starts from what this slide set.
        volume = volumeController.getVolume();
        slideLength = 0;
        // Only a finished horizontal slide with flag true (from ACTION_UP) seeks, and never for
        // play type 1; direction reversals call with false to reset without seeking.
        if (1 != playType && isHorizontalSlide && flag) {
            seekTo(currentPosition);
        }
        isHorizontalSlide = false;
        isVerticalSlide = false;
        
        // Hides the slide indicator at once, replacing any delayed hide queued by
        // delayHideSlideView.
        messageHandler.removeMessages(3);
        Message msg3 = messageHandler.obtainMessage();
        msg3.what = 3;
        messageHandler.sendMessage(msg3);
    }
    
    /**
     * sync the current position.
     * 
     * @param distanceX
     *            distanceX.
     */
    private void slideSeek(float distanceX) {
        DebugLog.info(TAG, "distanceX=" + distanceX);
        // Marks the gesture as horizontal even when seeking is disabled, so the vertical axis
        // stays locked out for the rest of the drag.
        isHorizontalSlide = true;
        
        // disable slide when error happens
        if (isPlaySuccess && 1 != playType) {
            // Scroll distance is previous minus current position, so positive distanceX means the
            // finger moved left and slideLength counts down, moving backwards.
            if (0 < distanceX) {
                if (300 == slideTarget) {
                    finishGesture(false);
                    slideLength = 0;
                }
                slideTarget = 400;
                // Each event adds one until the magnitude reaches 10, so after ten events in one
                // direction every event moves 10 seconds.
                if (Math.abs(slideLength) < 10) {
                    slideLength--;
                }
                
            } else if (0 > distanceX) {
                if (400 == slideTarget) {
                    finishGesture(false);
                    slideLength = 0;
                }
                slideTarget = 300;
                if (Math.abs(slideLength) < 10) {
                    slideLength++;
                }
            }
            
            // Example: the third event to the right gives slideLength 3 and adds 3000 ms; the
            // result is then clamped to the range 0 to duration.
            currentPosition += slideLength * 1000;
            DebugLog.info(TAG, "slidLength=" + slideLength);
            
            if (currentPosition >= duration) {
                currentPosition = duration;
            } else if (currentPosition <= 0) {
                currentPosition = 0;
            }
            
            viewProxy.setSpeedSlide(distanceX);
            
            showSlideSeekTime();
        }
    }
    
    public void showSlideSeekTime() {
        DebugLog.info(TAG, "[showSlidSeekTime] duration =" + duration + "--currentPosition = " + currentPosition);
        viewProxy.getDurationTimeText().setVisibility(VISIBLE);
        viewProxy.getCurrentTimeText().setVisibility(VISIBLE);
        // The bars follow the slide target for every type except 1.
        if (1 != playType) {
            viewProxy.getPlayTimeSeekBar().setProgress(currentPosition);
            viewProxy.getFullPlayTimeSeekBar().setProgress(currentPosition);
        }
    }
    
    /**
     * voice control.
     * 
     * @param percent
     *            float.
     */
    private void slideVolume(float percent) {
        DebugLog.info(TAG, "[onVolumeSlide] curVolume =" + volume + "--percent=" + percent);
        
        // Adds the slid fraction as percent to the level saved at gesture start: percent 0.25 with
        // volume 40 gives 65. The bar's listener applies the value through setVolumeLevel.
        int voice = (int) (100.0F * percent) + volume;
        
        DebugLog.info(TAG, "[onVolumeSlide] voice = " + voice);
        
        viewProxy.getVolumeSeekBar().setProgress(voice);
        
    }
    
    /**
     * The volume progress setting.
     * 
     * @param voice
     *            int.
     */
    private void setVolumeLevel(int voice) {
        volumeController.setVolume(voice);
        viewProxy.setVoiceIcon(voice);
    }
    
    /**
     * Start timer.
     */
    private void startSeekBarTimer() {
        DebugLog.info(TAG, "[startSeekBarTimer]");
        // Cancelling first keeps a second start from leaving two tick sequences running at once.
        stopSeekBarTimer();
        if (null != seekBarTimer) {
            seekBarTimer.start();
        }
    }
    
    /**
     * Stop timer.
     */
    protected void stopSeekBarTimer() {
        DebugLog.info(TAG, "[stopSeekBarTimer]");
        if (null != seekBarTimer) {
            seekBarTimer.cancel();
        }
    }
    
    /**
     * Update current playing progress.
     */
    protected void updateSeekBar() {
        // Skipped during a horizontal slide so ticks do not overwrite the slide's target position.
        if (!isHorizontalSlide) {
            DebugLog.info(TAG, "[updateSeekBar] " + isSmallScreen);
            
            duration = playControl.getDuration();
            DebugLog.info(TAG, "[updateSeekBar] duration = " + duration);
            // After completion the bar is pinned to the end instead of the control's reported
            // position.
            if (isCompletion) {
                currentPosition = duration;
            } else {
                currentPosition = playControl.getCurrentPosition();
            }
            DebugLog.info(TAG, "[updateSeekBar] duration = " + duration + "--currentPosition = " + currentPosition);
            viewProxy.getPlayTimeSeekBar().setMax(duration);
            viewProxy.getPlayTimeSeekBar().setProgress(currentPosition);
            viewProxy.getFullPlayTimeSeekBar().setMax(duration);
            viewProxy.getFullPlayTimeSeekBar().setProgress(currentPosition);
            // The remaining time only matters for play type 2; setBarTime shows position and
            // duration for the others.
            setBarTime(duration - currentPosition);
        }
    }
    
    /**
     * Toggle between small and full screen.
     */
    private void onScreenChangeClick() {
        DebugLog.info(TAG, "[screenChangeClick] isSmallScreen = " + isSmallScreen);
        if (!isSmallScreen) {
            changeScreen(false, ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        } else {
            changeScreen(true, ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }
    }
    
    /**
     * Change the screen mode.
     * 
     * @param isSetFullScreen
     *            boolean.
     * @param screenOrientation
     *            int.
     */
    private void changeScreen(boolean isSetFullScreen, int screenOrientation) {
        DebugLog.info(TAG, "[screenChangeAuto] isSetFullScreen = " + isSetFullScreen);
        if (isSetFullScreen) {
            setFullScreen(screenOrientation);
        } else {
            setSmallScreen(screenOrientation);
        }
        // When the center frame, which onCompletion and handlePlayError show, is visible, the hide
        // timer is cancelled and the bottom panels stay hidden after the switch.
        if (viewProxy.getCenterFrame().isShown()) {
            cancelControlTimer();
            viewProxy.hideBottomPanels();
        }
    }
    
    /**
     * The defined method to set the small Screen .<br>
     * 
     * @param screenOrientation
     *            - screenOrientation
     */
    protected void setSmallScreen(int screenOrientation) {
        isSmallScreen = true;
        // in order to refresh and fix the screen flash issue
        viewProxy.getPlayTextureView().setVisibility(View.GONE);
        // Restores the embedded layout; smallScreenLayoutParams must have been captured by the
        // layout listener registered in onActivityResume.
        setLayoutParams(smallScreenLayoutParams);
        viewProxy.getPlayTextureView().setVisibility(View.VISIBLE);
        
        // An advertisement keeps its own small-screen layout; otherwise the proxy shows the normal
        // controls and hides the pause-advert areas when there are no items.
        if (isAdvPlaying) {
            viewProxy.showSmallAdvScreen(isAdvPlaying);
        } else {
            viewProxy.showSmallScreen(isPad, hasNoAdvItems());
        }
        
        resetControlTimer();
        // On phones the activity orientation is set and the host is told; on a pad only the layout
        // changes.
        if (!isPad) {
            ((Activity) context).setRequestedOrientation(screenOrientation);
            viewCallBack.onFullScreenChanged(true);
        }
    }
    
    /**
     * The defined method to set the full Screen.<br>
     * 
     * @param screenOrientation
     *            - screenOrientation
     */
    protected void setFullScreen(int screenOrientation) {
        isSmallScreen = false;
        if (!isPad) {
            ((Activity) context).setRequestedOrientation(screenOrientation);
        }
        // in order to refresh and fix the screen flash issue
        viewProxy.getPlayTextureView().setVisibility(View.GONE);
        
        // RelativeLayout params filling the parent, so this view's parent must be a
        // RelativeLayout.
        setLayoutParams(new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        
        viewProxy.getPlayTextureView().setVisibility(View.VISIBLE);
        
        // The volume may have changed by keys while in small screen, so the bar is resynced before
        // it can be shown.
        syncVolumeProgress();
        
        if (isAdvPlaying) {
            viewProxy.showFullAdvScreen(isAdvPlaying);
        } else {
            viewProxy.showFullScreen(isPaused, hasNoAdvItems());
        }
        resetControlTimer();
        viewCallBack.onFullScreenChanged(false);
    }
    
    /**
     * Show the guide shortly when the player is used for the first time.
     */
    public void showGuideIfFirst() {
        if (SharedPreferenceUtil.getInstance().isFirst()) {
            // Shows the guide after 200 ms; removing an earlier message 4 keeps repeated calls
            // from showing it twice.
            messageHandler.removeMessages(4);
            Message msg = messageHandler.obtainMessage();
            msg.what = 4;
            messageHandler.sendMessageDelayed(msg, 200);
        }
    }
    
    /**
     * Show the player controls.
     */
    protected void showPlayerCtrl() {
        DebugLog.info(TAG, "[showPlayerCtrl]");
        // Resyncs the volume bar before the bottom layout is refreshed.
        syncVolumeProgress();
        viewProxy.refreshBottomLayout();
    }
    
    /**
     * Start playing with default track and scale settings.
     * 
     * @param playable
     *            the content to play.
     */
    public void startPlay(Playable playable) {
        DebugLog.info(TAG, "start play.");
        // Starting fresh resets the scale and track choices. playEpisode keeps them.
        scaleType = 0;
        subtitleTrack = null;
        audioTrack = null;
        // For clip items, preloaded controls are discarded so the clip loads on the current
        // control.
        if (playable.isClips()) {
            removeAllPlayControls();
        }
        play(playable);
    }
    
    /**
     * Play keeping the current scale, subtitle and audio settings.
     * 
     * @param playable
     *            the content to play.
     */
    public void playEpisode(Playable playable) {
        DebugLog.info(TAG, "screenScaleType=" + scaleType + ", subtitleTrack=" + subtitleTrack + ", audioTrack="
            + audioTrack);
        // Pushes the remembered scale and track choices to the control before play, and
        // initTrackAdapters reapplies them after setup.
        playControl.setScreenMode(scaleType);
        playControl.setSubtitleTrack(subtitleTrack);
        playControl.setAudioTrack(audioTrack);
        // Preloads are dropped because they were prepared for other content.
        removeAllPlayControls();
        play(playable);
    }
    
    private void play(Playable newPlayable) {
        DebugLog.info(TAG, "[play] playable = " + newPlayable + " --playType = " + newPlayable.getPlayType());
        // Saves the position reached in the old item before any state is replaced.
        lastPosition = currentPosition;
        if (-1 != playType) {
            lastPlayType = playType;
        }
        if (playable != null) {
            previousPlayable = playable;
        }
        playable = newPlayable;
        // schedule is the one setPlayingContent stored for types 1, 2 and 5; while it is set its
        // value is copied to every later playable.
        if (schedule != null) {
            playable.setPLTVLength(schedule.getPLTVLength());
        }
        playType = newPlayable.getPlayType();
        // Rotation sensing is enabled except on a pad and for play types 4 and 7; onCompletion and
        // onActivityDestroy unregister under the same type rule.
        if (playType != 4 && !isPad && 7 != playType) {
            registerSensor();
        }
        if (viewProxy.getChannelBgImage() != null) {
            viewProxy.getChannelBgImage().setVisibility(View.GONE);
        }
        // Three paths: a hidden TextureView is made visible and the start deferred to playContinue
        // via startPlayPending; a prepared control is set up and started on the current surface;
        // otherwise the control loads the item and onPrepared follows.
        if (viewProxy.getPlayTextureView().getVisibility() != View.VISIBLE) {
            DebugLog.info(TAG, "[startPlay] surfaceView.getVisibility() != VISIBLE ");
            startPlayPending = true;
            viewProxy.getPlayTextureView().setVisibility(View.VISIBLE);
        } else if (isPrepared) {
            DebugLog.info(TAG, "[play] isPrepared");
            startPlaybackSetup();
            viewProxy.setAdvLayout(isAdvPlaying);
            viewProxy.getCenterAdvImage().setVisibility(View.GONE);
            viewProxy.hideCenterLayout();
            DebugLog.info(TAG, "setDisplay again---viewProxy.getTextureView().getVisibility() = "
                + viewProxy.getPlayTextureView().getVisibility());
            playControl.setDisplay(viewProxy.getPlayTextureView());
            playControl.start();
        } else {
            DebugLog.info(TAG, "[play] not isPrepared");
            playControl.play(playable);
        }
        // A receiver is registered on every play call. The earlier one is unregistered first, so
        // only one receiver is registered at a time.
        unregisterPlayReceiver();
        registerPlayReceiver();
    }
    
    /**
     * Seek to the given position.
     * 
     * @param position
     *            position in milliseconds.
     */
    protected void seekTo(int position) {
        DebugLog.info(TAG, "[seekTo] position =" + position);
        currentPosition = position;
        isCompletion = false;
        // Play type 2 asks the host through resumePlay whether playback may continue at the
        // absolute time from getPlayPostion. If yes, the control seeks and continues; if not,
        // playback is left paused or suspended behind the cover image.
        if (2 == playType) {
            long playPostion = getPlayPostion();
            isPlaying = true;
            if (viewCallBack.resumePlay(playPostion)) {
                DebugLog.info(TAG, "[seekTo] viewCallBack.resumePlay is true");
                playControl.seekTo(position, 1);
                playState = 0;
                resumePlayback(true, position);
            } else {
                playState = 1;
                viewProxy.getChannelBgImage().setVisibility(View.VISIBLE);
                // A position of 0 means no more than 1000 ms remain before duration, so the
                // control seeks and suspends and isPltvPlay is cleared; otherwise it seeks with
                // mode 0 and isPltvPlay is set.
                if (playPostion == 0L) {
                    DebugLog.info(TAG, "[seekTo] playPostion==0");
                    isPltvPlay = false;
                    playControl.seekTo(position, 1);
                    playControl.suspend();
                } else {
                    DebugLog.info(TAG, "[seekTo] playPostion!=0");
                    isPltvPlay = true;
                    playControl.seekTo(position, 0);
                }
                viewCallBack.pause();
                viewProxy.setPlayState(playType, isAdvPlaying);
            }
        } else {
            // Other types seek with mode 1 and continue playing at once.
            playControl.seekTo(position, 1);
            playState = 0;
            resumePlayback(true, position);
        }
    }
    
    private void pausePlayback() {
        DebugLog.info(TAG, "[pause]");
        // Marks the paused state before the control is paused, then refreshes the play/pause icon.
        playState = 1;
        playControl.pause();
        viewProxy.setPlayState(playType, isAdvPlaying);
    }
    
    private void resumePlayback(boolean seeked, int position) {
        DebugLog.info(TAG, "[start] seekTo = " + seeked + "--position = " + position);
        playState = 0;
        // start is called only for a plain resume; seekTo passes true after making its own seek
        // call on the control.
        if (!seeked) {
            playControl.start();
        }
        // The flag for the proxy is true only for play type 2 with more than 1000 ms between
        // position and duration: duration 60000 with position 58500 gives true, position 59500
        // gives false.
        viewProxy.onPlayStart(2 == playType && duration - position > 1000L);
    }
    
    /**
     * Pause or resume the playback.
     */
    public void togglePlayPause() {
        DebugLog.info(TAG, "[pausePlay] isPlaySuccess = " + isPlaySuccess + "|isCompletion = " + isCompletion);
        // Ignored until a play succeeds; after completion it seeks to 0 instead of toggling.
        if (isPlaySuccess) {
            if (isCompletion) {
                seekTo(0);
            } else {
                switch (playState) {
                    case 0:
                        isPlaying = false;
                        if (2 == playType) {
                            viewCallBack.pause();
                        }
                        if (1 == playType) {
                            viewCallBack.pause();
                        }
                        pausePlayback();
                        // Marks that a later resumeAfterSuspend should call start rather than
                        // resume.
                        isPltvPlay = true;
                        // isPlaying is now false, so showAdvPic clears the pictures and asks the
                        // host for pause advertisements.
                        showPauseAdvIfNeeded();
                        break;
                    case 1:
                        isPlaying = true;
                        // Play types 1 and 2 resume through the host with an absolute time from
                        // getPlayPostion instead of restarting the local control.
                        if (2 != playType && 1 != playType) {
                            resumePlayback(false, currentPosition);
                        } else {
                            long playPostion = getPlayPostion();
                            viewCallBack.resumePlay(playPostion);
                            DebugLog.debug(TAG, "playPosition is: " + playPostion);
                        }
                        // isPlaying is now true, so showAdvPic cancels the rotation and hide
                        // tasks.
                        showPauseAdvIfNeeded();
                        break;
                    default:
                        break;
                }
            }
        }
    }
    
    private void showPauseAdvIfNeeded() {
        // No pause picture during an advertisement or for play type 7.
        if (!isAdvPlaying && playType != 7) {
            showAdvPic();
        }
    }
    
    /**
     * Resume the playback after it was suspended.
     */
    public void resumeAfterSuspend() {
        DebugLog.debug(TAG, "playType=" + playType + ", isPlaying=" + isPlaying + ", isPLTVPlay=" + isPltvPlay);
        // Play type 2 resumes only if the user had not paused: start after a pause, resume after a
        // suspend, matching what pausePlayer chose.
        if (2 == playType && isPlaying) {
            playState = 0;
            if (isPltvPlay) {
                playControl.start();
            } else {
                playControl.resume();
            }
            // Recomputed from the values saved before the position refresh below, using the same
            // 1000 ms rule as resumePlayback.
            isPltvPlay = 2 == playType && duration - currentPosition > 1000L;
            DebugLog.debug(TAG, "isPLTVPlay is: " + isPltvPlay + " ,duration is: " + duration
                + ",currentPosition is: " + currentPosition);
            currentPosition = playControl.getCurrentPosition();
            viewProxy.onPlayStart(isPltvPlay);
            viewProxy.getChannelBgImage().setVisibility(View.GONE);
            playControl.setDisplay(viewProxy.getPlayTextureView());
        }
        // Play type 1 resumes only after a successful, unfinished play that the user had not
        // paused.
        if (1 == playType && isPlaying && isPlaySuccess && !isCompletion) {
            viewProxy.getChannelBgImage().setVisibility(View.GONE);
            playControl.setDisplay(viewProxy.getPlayTextureView());
            playControl.resume();
        }
    }
    
    /**
     * Suspend the playback and show the cover image.
     */
    public void suspendPlay() {
        // The cover image hides the surface while the player is paused or suspended.
        viewProxy.getChannelBgImage().setVisibility(View.VISIBLE);
        pausePlayer();
    }
    
    private void pausePlayer() {
        // Play type 2 pauses while isPltvPlay is set and suspends otherwise; all other types
        // suspend.
        if (2 == playType) {
            playState = 1;
            if (isPltvPlay) {
                playControl.pause();
            } else {
                playControl.suspend();
            }
            viewProxy.setPlayState(playType, isAdvPlaying);
        } else {
            playControl.suspend();
        }
    }
    
    /**
     * Release the player and save the bookmark.
     */
    protected void releasePlayer() {
        DebugLog.info(TAG, "[release]");
        if (playable != null) {
            DebugLog.info(TAG, "[release] playType = " + playable.getPlayType());
            String contentId = "";
            int bookmarkType = -1;
            String subContentId = "";
            // Maps the play type to the bookmark id and bookmark type; types without a case leave
            // contentId empty, so no bookmark is saved for them.
            switch (playType) {
                case 0:
                    contentId = playable.getVOD().getId();
                    bookmarkType = 0;
                    break;
                case 4:
                    contentId = playable.getPVRTask().getPVRId();
                    bookmarkType = 2;
                    break;
                case 5:
                    contentId = playable.getProgram().getId();
                    bookmarkType = 3;
                    break;
                case 6:
                    contentId = playable.getFatherVOD().getId();
                    subContentId = playable.getVOD().getId();
                    bookmarkType = 0;
                    break;
                default:
                    break;
            }
            // A bookmark is saved only after a successful play and never during an advertisement.
            if (!TextUtils.isEmpty(contentId) && isPlaySuccess) {
                int position = currentPosition;
                // Completed items of types 4 and 5 save position 0 so the next play starts from
                // the beginning.
                if (isCompletion && (5 == playType || 4 == playType)) {
                    position = 0;
                }
                DebugLog.info(TAG, "[release] position = " + position + "--currentPosition = " + currentPosition);
                if (!isAdvPlaying) {
                    DebugLog.info(TAG, "[release] addBookmark");
                    viewCallBack.addBookmark(position, contentId, subContentId, bookmarkType);
                }
            }
        }
        // Clearing isPrepared makes the next play load its item through the control again.
        isPrepared = false;
        isPlaySuccess = false;
        playControl.release();
        unregisterPlayReceiver();
        releaseWakeLock();
    }
    
    private boolean handleBack() {
        DebugLog.info(TAG, "[back] isSmallScreen = " + isSmallScreen);
        // In full screen, except for types 4 and 7, back returns to small screen; otherwise
        // progress ticks stop and the host handles back. Returns true on both paths.
        if (!isSmallScreen && playType != 4 && playType != 7) {
            onScreenChangeClick();
        } else {
            stopSeekBarTimer();
            viewCallBack.onBackPressed();
        }
        return true;
    }
    
    /**
     * Called when the time seek bar progress changes.
     * 
     * @param fromUser
     *            whether the change comes from the user.
     */
    protected void onSeekBarProgressChanged(boolean fromUser) {
    }
    
    /**
     * Show the time texts of the progress bar.
     * 
     * @param remainTime
     *            remaining time in milliseconds.
     */
    public void setBarTime(int remainTime) {
        // Play type 2 shows wall-clock times: end is now and begin is now minus remainTime, so at
        // 20:00:00 with 90000 ms remaining the labels read 19:58:30 and 20:00:00.
        if (2 == playType) {
            long now = PlayerUtils.getCurrentTime();
            Date nowDate = new Date(now);
            Date playDate = new Date(now - remainTime);
            viewProxy.getBeginTimeText().setText(DateCalendarUtils.getFormatString("HH:mm:ss", playDate));
            viewProxy.getEndTimeText().setText(DateCalendarUtils.getFormatString("HH:mm:ss", nowDate));
        } else {
            // Other types ignore remainTime and show currentPosition and duration.
            viewProxy.getBeginTimeText().setText(DateCalendarUtils.parseSec(currentPosition));
            viewProxy.getEndTimeText().setText(DateCalendarUtils.parseSec(duration));
        }
    }
    
    /**
     * These public hooks only log in this class.
     */
    public void switchProgram(Program program) {
        DebugLog.info(TAG, "switchProgram");
    }
    
    public void showFutureTip() {
        DebugLog.info(TAG, "showFutureTip");
    }
    
    public void setRecommendVod(VOD vod) {
        DebugLog.info(TAG, "changeTitle");
    }
    
    public void pvrManagement(PVRMgmt mgmt, Recording recording) {
        DebugLog.info(TAG, "pvrManagement");
    }
    
    public void onPlayCheckFailed() {
        DebugLog.info(TAG, "checkRightFail");
    }
    
    @Override
    public void onClick(View v) {
        DebugLog.info(TAG, "onClick,v.id = " + v.toString());
        // Dispatches by view id; several ids share each action.
        switch (v.getId()) {
            case R.id.imageview_back:
            case R.id.image_view_back_adv:
                handleBack();
                break;
            case R.id.pause_adv_image:
            case R.id.detail_adv_pause_full_layout:
            case R.id.pause_adv_image_small:
            case R.id.detail_adv_pause_small_layout:
            case R.id.detail_adv:
            case R.id.detail_adv_full:
                DebugLog.info(TAG, "[onClick] isPlaySuccess = " + isPlaySuccess + "|canClickAdvLayout = "
                    + canClickAdvLayout);
                // Advertisement layout clicks count only once canClickAdvLayout is set, either by
                // buffering reaching 100 percent or through setCanClickAdvLayout.
                if (canClickAdvLayout) {
                    onAdvLayoutClick();
                }
                break;
            case R.id.close_adv:
            case R.id.close_adv_small:
                // Closing hides both pause-advert layouts and cancels the pending hide task.
                viewProxy.setAdvPlaying(true);
                advHideHandler.removeCallbacksAndMessages(null);
                viewProxy.getPauseAdvLayout().setVisibility(View.GONE);
                viewProxy.getPauseAdvSmallLayout().setVisibility(View.GONE);
                break;
            case R.id.imageview_middle:
                viewCallBack.onPlayRequest();
                break;
            case R.id.imageview_pause_play_small:
            case R.id.imageview_pause_play_full:
                togglePlayPause();
                break;
            case R.id.imageview_screen_change_small:
            case R.id.full_screen_adv:
            case R.id.small_screen_adv:
            case R.id.imageview_screen_change_full:
                onScreenChangeClick();
                break;
            case R.id.volume_small_adv_layout:
            case R.id.volume_small_adv:
            case R.id.volume_small_adv_layout_full:
            case R.id.volume_full_adv:
                setAdvVolume();
                break;
            case R.id.imageview_setting:
                viewProxy.toggleSetting();
                break;
            case R.id.textview_bitrate:
                viewProxy.toggleBitrate();
                break;
            case R.id.imageview_swing:
                pushToDlna();
                break;
            default:
                break;
        }
    }
    
    /**
     * Push the current content to a DLNA device.
     */
    private void pushToDlna() {
        // Each type passes its own ids, a numeric kind and, where relevant, the current position
        // in whole seconds (125400 ms becomes 125) to DlnaUtil.chooseDevice.
        switch (playType) {
            case 0:
                pushVodToDlna();
                break;
            case 1:
            case 2:
                DlnaUtil.chooseDevice(1, context, playable.getSchedule().getId(), playable.getSchedule().getMediaId(),
                    playable.getSchedule().getName(), 1, -1, -1, null, playable.getSchedule(), null);
                break;
            case 4:
                // For type 4 the id sent is the recording id and its channel id joined by a comma.
                DlnaUtil.chooseDevice(1, context,
                    playable.getPVRTask().getPVRId() + "," + playable.getPVRTask().getPVRChannelId(),
                    playable.getPVRTask().getMediaId(), playable.getPVRTask().getPVRName(), 6,
                    playControl.getCurrentPosition() / 1000, -1, null, playable.getSchedule(), null);
                break;
            case 5:
                DebugLog.debug("PlayView[DLNA]", "Current DLNA push program is TVOD.");
                // For type 5 the id sent is the schedule id and the program id joined by a comma.
                DlnaUtil.chooseDevice(1, context, playable.getSchedule().getId() + "," + playable.getProgram().getId(),
                    playable.getSchedule().getMediaId(), playable.getProgram().getName(), 3,
                    playControl.getCurrentPosition() / 1000, -1, null, playable.getSchedule(), null);
                break;
            case 6:
                pushSitcomToDlna();
                break;
            default:
                DebugLog.error("PlayView[DLNA]", "Unknows play type.");
                break;
        }
    }
    
    private void onAdvLayoutClick() {
        DebugLog.info(TAG, "[onClickAdvWebView]");
        // A click needs a non-null link URL on the current item: advCurrentIndex while an
        // advertisement plays, advItemIndex for pause pictures. Running playback is paused first,
        // then the host callback receives the index.
        if (!isBlackCountDown) {
            if (isAdvPlaying) {
                if (advCurrentIndex < advItems.size() && advItems.get(advCurrentIndex) != null
                    && advItems.get(advCurrentIndex).getLinkUrl() != null) {
                    if (isPlaying) {
                        togglePlayPause();
                    }
                    viewCallBack.onVolumeChanged(advCurrentIndex);
                }
            } else if (advItemIndex < advItems.size() && advItems.get(advItemIndex) != null
                && advItems.get(advItemIndex).getLinkUrl() != null) {
                if (isPlaying) {
                    togglePlayPause();
                }
                viewCallBack.onVolumeChanged(advItemIndex);
                // Remembers which picture was clicked.
                advPicIndex = advItemIndex;
            }
        }
    }
    
    /**
     * Mute or unmute the advertisement volume.
     */
    private void setAdvVolume() {
        DebugLog.info(TAG, "[setAdvVolume] currentStreamVolume = " + volumeController.getVolume());
        // Mute saves the current level in volume before setting 0. Unmute restores the saved
        // level, or 50 when that is 0: muting at 35 and unmuting brings back 35.
        if (volumeController.getVolume() > 0) {
            volume = volumeController.getVolume();
            viewProxy.getVolumeFullAdvImage().setImageDrawable(Drawables.getInstance().getDrawable(getResources(),
                R.drawable.ad_voice));
            viewProxy.getVolumeSmallAdvImage().setImageDrawable(Drawables.getInstance().getDrawable(getResources(),
                R.drawable.ad_voice));
            volumeController.setVolume(0);
        } else {
            viewProxy.getVolumeFullAdvImage().setImageDrawable(Drawables.getInstance().getDrawable(getResources(),
                R.drawable.ad_voice2));
            viewProxy.getVolumeSmallAdvImage().setImageDrawable(Drawables.getInstance().getDrawable(getResources(),
                R.drawable.ad_voice2));
            if (volume == 0) {
                volumeController.setVolume(50);
                volume = 50;
            } else {
                volumeController.setVolume(volume);
            }
        }
    }
    
    private void refreshAdvVolumeIcons() {
        // Same icon choice as updateVolumeIcons, run after the volume keys change the level.
        if (volumeController.getVolume() > 0) {
            viewProxy.getVolumeFullAdvImage().setImageDrawable(Drawables.getInstance().getDrawable(getResources(),
                R.drawable.ad_voice2));
            viewProxy.getVolumeSmallAdvImage().setImageDrawable(Drawables.getInstance().getDrawable(getResources(),
                R.drawable.ad_voice2));
        } else {
            viewProxy.getVolumeFullAdvImage().setImageDrawable(Drawables.getInstance().getDrawable(getResources(),
                R.drawable.ad_voice));
            viewProxy.getVolumeSmallAdvImage().setImageDrawable(Drawables.getInstance().getDrawable(getResources(),
                R.drawable.ad_voice));
        }
    }
    
    /**
     * Push the current sitcom episode to a DLNA device.
     */
    public void pushSitcomToDlna() {
        // Uses the first media file of the episode at getSitcomIndex. Clips switch to kind 25,
        // take the media id from the clip files and append the clip index to the id, so id X with
        // clip 2 becomes X,2.
        int type = 7;
        String id = playable.getFatherVOD().getId();
        String mediaId = ((VODMediaFile) ((Episode) playable.getFatherVOD().getEpisodeList()
            .get(playable.getSitcomIndex())).getMediaFiles().get(0)).getId();
        if (playable.isClips()) {
            type = 25;
            id = id + "," + playable.getClipsIndex();
            mediaId = ((VODMediaFile) playable.getFatherVOD().getClipFiles().get(playable.getClipsIndex())).getId();
        }
        DlnaUtil.chooseDevice(1, context, id, mediaId, playable.getFatherVOD().getName(), type,
            playControl.getCurrentPosition() / 1000, playable.getSitcomIndex(), playable.getFatherVOD(), null, null);
    }
    
    /**
     * Push the current VOD to a DLNA device.
     */
    public void pushVodToDlna() {
        // Uses the VOD's first media file; clips are handled as in pushSitcomToDlna.
        int type = 2;
        String id = playable.getVOD().getId();
        String mediaId = ((VODMediaFile) playable.getVOD().getMediaFiles().get(0)).getId();
        if (playable.isClips()) {
            type = 25;
            id = id + "," + playable.getClipsIndex();
            mediaId = ((VODMediaFile) playable.getVOD().getClipFiles().get(playable.getClipsIndex())).getId();
        }
        DlnaUtil.chooseDevice(1, context, id, mediaId, playable.getVOD().getName(), type,
            playControl.getCurrentPosition() / 1000, -1, playable.getVOD(), null, null);
    }
    
    /**
     * Send the screen change message for the given direction.
     * 
     * @param direction
     *            the sensor direction.
     */
    protected void sendScreenChange(int direction) {
        // Drops a direction equal to the last one applied, and replaces any queued message 5 so
        // only the newest direction is handled.
        if (messageHandler != null && direction != screenChangeDirection) {
            messageHandler.removeMessages(5);
            messageHandler.obtainMessage(5, direction, 0).sendToTarget();
        }
    }
    
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        DebugLog.info(TAG, "ev.getAction()=" + ev.getAction());
        // Every touch-down while the center frame is hidden restarts the 5 s hide timer; the
        // parent's result is returned so children still receive the events.
        if (ev.getAction() == MotionEvent.ACTION_DOWN && !viewProxy.getCenterFrame().isShown()) {
            resetControlTimer();
        }
        return super.onInterceptTouchEvent(ev);
    }
    
    /**
     * Handle the key down event.
     * 
     * @param keyCode
     *            the key code.
     * @return true if the key was handled.
     */
    public boolean handleKeyDown(int keyCode) {
        // Back is handled every time. Volume keys change the level; in full screen they return
        // true and schedule the slide view hide, in small screen they return false so the system
        // also processes the key.
        boolean handled = true;
        if (KeyEvent.KEYCODE_BACK == keyCode) {
            handleBack();
        } else {
            if (keyCode == KeyEvent.KEYCODE_VOLUME_DOWN) {
                volumeDown();
                refreshAdvVolumeIcons();
                if (!isSmallScreen) {
                    DebugLog.info(TAG, "[onKeyDown] volume down");
                    delayHideSlideView();
                    return handled;
                }
            } else if (KeyEvent.KEYCODE_VOLUME_UP == keyCode) {
                volumeUp();
                refreshAdvVolumeIcons();
                if (!isSmallScreen) {
                    DebugLog.info(TAG, "[onKeyDown] volume up");
                    delayHideSlideView();
                    return handled;
                }
            }
            handled = false;
        }
        return handled;
    }
    
    private boolean isSlidingAllowed() {
        // Gestures only work in full screen while the controls are hidden.
        return !isSmallScreen && viewProxy.isControlsHidden();
    }
    
    private void delayHideSlideView() {
        // Hides the slide view 1000 ms after the last key press; each press replaces the pending
        // message.
        messageHandler.removeMessages(3);
        Message msg = messageHandler.obtainMessage();
        msg.what = 3;
        messageHandler.sendMessageDelayed(msg, 1000);
    }
    
    private void volumeDown() {
        // Steps down by 2 below 10 and by 10 otherwise, clamped at 0: 45 becomes 35 and 8 becomes
        // 6. In full screen without an advertisement the level goes through the volume bar, whose
        // listener applies it; otherwise it is applied directly.
        if (volume < 10 && volume > 0) {
            volume -= 2;
        } else {
            volume -= 10;
        }
        if (volume <= 0) {
            volume = 0;
        }
        if (!isSmallScreen && !isAdvPlaying) {
            viewProxy.getMediaVoiceLayout().setVisibility(View.GONE);
            viewProxy.getVolumeSeekBar().setProgress(volume);
        } else {
            volumeController.setVolume(volume);
        }
    }
    
    private void volumeUp() {
        // Steps up by 10 with a cap of 100: 95 becomes 100.
        volume += 10;
        if (volume >= 100) {
            volume = 100;
        }
        if (!isSmallScreen && !isAdvPlaying) {
            viewProxy.getMediaVoiceLayout().setVisibility(View.GONE);
            viewProxy.getVolumeSeekBar().setProgress(volume);
        } else {
            volumeController.setVolume(volume);
        }
    }
    
    /**
     * Hide the controls after 5 seconds.
     */
    public void resetControlTimer() {
        // Restarts the 5000 ms hide countdown; the earlier message 2 is removed so only the latest
        // schedule counts.
        messageHandler.removeMessages(2);
        Message msg = messageHandler.obtainMessage();
        msg.what = 2;
        messageHandler.sendMessageDelayed(msg, 5000);
    }
    
    /**
     * Cancel the pending hide and tap messages.
     */
    protected void cancelControlTimer() {
        messageHandler.removeMessages(2);
        // Also drops a pending single tap (message 7) so it cannot toggle the controls afterwards.
        messageHandler.removeMessages(7);
    }
    
    @Override
    public void onPanelClosed(Panel panel) {
        DebugLog.info(TAG, "[onPanelClosed]");
        // Closing the drawer while the center frame shows keeps the controls hidden; otherwise
        // they reappear and the hide timer restarts.
        if (viewProxy.getCenterFrame().isShown()) {
            viewProxy.hidePlayerCtrl();
        } else {
            showPlayerCtrl();
            resetControlTimer();
        }
        viewProxy.getDrawerPanel().setVisibility(View.VISIBLE);
    }
    
    @Override
    public void onPanelOpened(Panel panel) {
        DebugLog.info(TAG, "[onPanelOpened]");
    }
    
    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        DebugLog.info(TAG, "[onProgressChanged] fromUser = " + fromUser);
        switch (seekBar.getId()) {
            // Volume bar changes, whether from the user or from setProgress, are applied at once.
            case R.id.verticalseekbar_volume:
                DebugLog.info(TAG, "[onProgressChanged] volume_seekBar = " + progress);
                setVolumeLevel(progress);
                break;
            case R.id.seekBar_play_time:
            case R.id.seekBar_play_time_full:
                DebugLog.info(TAG, "[onProgressChanged] time_seekBar progress = " + progress);
                // The first zero report from a time bar is skipped; isFirstSeek is never set back
                // to true, so only one report is.
                if (progress == 0 && isFirstSeek) {
                    isFirstSeek = false;
                    break;
                }
                // Only user drags move currentPosition; the seek itself waits for
                // onStopTrackingTouch.
                if (fromUser) {
                    currentPosition = progress;
                }
                onSeekBarProgressChanged(fromUser);
                break;
            default:
                break;
        }
    }
    
    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        DebugLog.info(TAG, "[onStartTrackingTouch]");
        // Touching any bar keeps the controls visible; touching a time bar also stops progress
        // ticks so they do not move the thumb under the finger.
        cancelControlTimer();
        switch (seekBar.getId()) {
            case R.id.seekBar_play_time:
            case R.id.seekBar_play_time_full:
                DebugLog.info(TAG, "[onStartTrackingTouch] time_seekBar");
                stopSeekBarTimer();
                break;
            default:
                break;
        }
    }
    
    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        DebugLog.info(TAG, "[onStopTrackingTouch]");
        switch (seekBar.getId()) {
            case R.id.verticalseekbar_volume:
                // Remembers the level the user settled on as the base for later slides and key
                // steps.
                volume = volumeController.getVolume();
                DebugLog.info(TAG, "[onStopTrackingTouch] volume_seekBar currentVolume = " + volume);
                break;
            case R.id.seekBar_play_time:
            case R.id.seekBar_play_time_full:
                DebugLog.info(TAG, "[onStopTrackingTouch] time_seekBar");
                // Seeks to the dropped thumb position; the ticks resume in onSeekComplete.
                seekTo(seekBar.getProgress());
                break;
            default:
                break;
        }
        // The hide timer only restarts in landscape.
        if (context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            resetControlTimer();
        }
    }
    
    @Override
    public void onPrepared(DmpPlayer player) {
        DebugLog.info(TAG, "[onPrepared]");
        // Setup runs before the host is told, so the tracks and flags are ready when the host
        // reacts.
        startPlaybackSetup();
        if (viewCallBack != null) {
            viewCallBack.onPrepared();
        }
    }
    
    private void startPlaybackSetup() {
        // Shared by onPrepared and the prepared-control paths of play and playContinue; marks a
        // successful start and acquires the wake lock once.
        if (!wakeLock.isHeld()) {
            wakeLock.acquire();
        }
        isCompletion = false;
        isPlaySuccess = true;
        playState = 0;
        viewProxy.setBottomStyle(playType);
        // Progress ticks stay off while an advertisement plays.
        if (!isAdvPlaying) {
            startSeekBarTimer();
        }
        // Track lists are only available once the control has prepared, so the adapters are
        // rebuilt here.
        initTrackAdapters();
        viewProxy.getBufferProgressBar().setVisibility(View.GONE);
        viewProxy.adjustSettingLayoutHeight();
        viewProxy.adjustBitrateLayoutHeight();
        updateBitrateText();
        resetControlTimer();
    }
    
    private void updateBitrateText() {
        // Shows the saved bitrate if the content offers it; a saved 0 or an unknown rate falls
        // back to the automatic label. Saved 2000 with list [1000, 2000] selects 2000.
        int currentBitrate = SharedPreferenceUtil.getInstance().getCurrentBitrate();
        if (currentBitrate != 0) {
            for (Integer bitrate : bitrateList) {
                if (bitrate.intValue() == currentBitrate) {
                    viewProxy.getBitrateText().setText(PlayerUtils.formatBitrate(currentBitrate));
                    bitrateAdapter.setSelected(currentBitrate);
                    bitrateAdapter.notifyDataSetInvalidated();
                    return;
                }
            }
        }
        viewProxy.getBitrateText().setText(Strings.getInstance().getString(R.string.code_rate_auto));
    }
    
    @Override
    public void onCompletion(DmpPlayer player) {
        DebugLog.info(TAG, "[onCompletion]");
        // Marks the end before the timer stops so the last updateSeekBar pins the bar to duration.
        isCompletion = true;
        stopSeekBarTimer();
        viewProxy.getBufferProgressBar().setVisibility(View.GONE);
        viewProxy.getBottomLayout().setVisibility(View.GONE);
        viewProxy.getCenterFrame().setVisibility(View.VISIBLE);
        // Sensor unregistration mirrors the type rule used when play registers it.
        if (playType != 4 && 7 != playType) {
            unregisterSensor();
        }
        cancelControlTimer();
    }
    
    @Override
    public void onSeekComplete(DmpPlayer player) {
        DebugLog.info(TAG, "[onSeekComplete]");
        // Restarts progress ticks, which a seek bar drag or an error may have stopped.
        startSeekBarTimer();
    }
    
    @Override
    public boolean onError(DmpPlayer player, int what, int extra, Object obj) {
        DebugLog.info(TAG, "[onError] arg1 = " + what + "--arg2 = " + extra);
        stopSeekBarTimer();
        // Player codes are mapped to an app error code, looked up in the error table and shown as
        // a toast unless marked as ignored for the player.
        int errorCode = ErrorCodeMapper.getInstance().mapErrorCode(what, extra);
        DebugLog.info(TAG, "[onError] errorCode = " + errorCode);
        ErrorMessage message = ErrorCode.findError("VSP", "Player", String.valueOf(errorCode));
        if (!ErrorCodeUtil.isIgnoredErrorCode("Player", message.getCode())) {
            ToastUtil.showToast(context, message.getMessage());
        }
        // Releases the player and shows the center view before the host is notified.
        handlePlayError();
        viewCallBack.onError();
        return false;
    }
    
    /**
     * Show the error state and release the player.
     */
    public void handlePlayError() {
        isPlaySuccess = false;
        viewProxy.showCenterView();
        releasePlayer();
        cancelControlTimer();
    }
    
    @Override
    public void onBufferingUpdate(DmpPlayer player, int percent) {
        DebugLog.info(TAG, "[onBufferingUpdate]->i=" + percent);
        viewProxy.setBufferProgress(percent);
        // Advertisement clicks are enabled once buffering reaches 100 percent.
        if (percent >= 100) {
            canClickAdvLayout = true;
        }
    }
    
    private void onScreenChangeMessage(int direction) {
        int orientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
        boolean isSetFullScreen = true;
        DebugLog.info(TAG, "SCREEN_CHANGE ,direction=" + direction);
        // Direction 3 gives full-screen landscape, 1 gives full-screen reverse landscape, anything
        // else gives small-screen portrait.
        if (direction != 3) {
            if (direction == 1) {
                orientation = ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE;
            } else {
                orientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
                isSetFullScreen = false;
            }
        }
        screenChangeDirection = direction;
        changeScreen(isSetFullScreen, orientation);
    }
    
    @Override
    protected void onConfigurationChanged(Configuration newConfig) {
        DebugLog.info(TAG, "onConfigurationChanged");
        super.onConfigurationChanged(newConfig);
        // Assigns the whole flags field rather than adding to it, then adds one more flag:
        // portrait forces non-fullscreen, landscape is fullscreen with no layout limits.
        if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            WindowManager.LayoutParams attributes = ((Activity) context).getWindow().getAttributes();
            attributes.flags = WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN;
            ((Activity) context).getWindow().setAttributes(attributes);
            ((Activity) context).getWindow().addFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
        } else if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            WindowManager.LayoutParams attributes = ((Activity) context).getWindow().getAttributes();
            attributes.flags = WindowManager.LayoutParams.FLAG_FULLSCREEN;
            ((Activity) context).getWindow().setAttributes(attributes);
            ((Activity) context).getWindow().addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        }
        // Reapplies the chosen app language after every configuration change.
        applyLanguage();
    }
    
    /**
     * Set the content to be played.
     * 
     * @param type
     *            the play type.
     * @param content
     *            the content object for the play type.
     */
    public void setPlayingContent(int type, Object content) {
        DebugLog.info(TAG, "[initContent] playType = " + type);
        // content must match the play type: NewCategory for 0, Schedule for 1, 2 and 5, MEMPVRTask
        // for 4, PlayObject for 7; any other object throws ClassCastException in the cast.
        playType = type;
        switch (type) {
            case 0:
                category = (NewCategory) content;
                // The DLNA button appears for type 0 only when DLNA is enabled and no
                // advertisement plays.
                viewProxy.getSwingImage().setVisibility(DlnaUtil.isEnableDLNA() && !isAdvPlaying ? View.VISIBLE : View.GONE);
                break;
            case 1:
            case 2:
            case 5:
                schedule = (Schedule) content;
                break;
            case 4:
                pvrTask = (MEMPVRTask) content;
                break;
            case 7:
                playObject = (PlayObject) content;
                viewProxy.getSwingImage().setVisibility(View.GONE);
                break;
            default:
                break;
        }
        // Drops controls preloaded for earlier content.
        removeAllPlayControls();
    }
    
    /**
     * Called when the activity start.
     */
    public void onActivityStart() {
        DebugLog.info(TAG, "[onActivityStart]");
    }
    
    /**
     * Called, if the activity restarts.
     */
    public void onActivityRestart() {
        DebugLog.info(TAG, "[onActivityRestart] isSurfaceCreated=" + isSurfaceCreated);
        // Play types 1 and 2 resume through the host when the user had not paused; other types
        // continue through playContinue.
        if (isSurfaceCreated) {
            if (1 == playType || 2 == playType) {
                if (isPlaying) {
                    viewCallBack.resumePlay(getPlayPostion());
                }
            } else {
                playContinue();
            }
        }
        
    }
    
    /**
     * Called, if the activity stops.
     */
    public void onActivityStop() {
        DebugLog.info(TAG, "[onActivityStop]");
        // Stops playback and cancels the advertisement rotation and hide tasks while the activity
        // is stopped.
        pausePlayer();
        
        advShowHandler.removeCallbacks(advShowTask);
        advHideHandler.removeCallbacks(advHideTask);
    }
    
    /**
     * Called, if the activity resumes.
     */
    public void onActivityResume() {
        DebugLog.info(TAG, "[onActivityResume]");
        isActivityPaused = false;
        // Clears the pause flag so sensor readings count again; the small-screen params are
        // captured once, after the next layout.
        if (null == smallScreenLayoutParams) {
            getViewTreeObserver().addOnGlobalLayoutListener(new LayoutParamsListener(this));
        }
    }
    
    public void stopPlay() {
        viewProxy.getBufferProgressBar().setVisibility(View.GONE);
        viewProxy.getPauseAdvSmallLayout().setVisibility(View.GONE);
        viewProxy.getPauseAdvLayout().setVisibility(View.GONE);
        advShowHandler.removeCallbacksAndMessages(null);
        advHideHandler.removeCallbacksAndMessages(null);
        // Resets advertisement rotation to the first item before releasing the player.
        advCurrentIndex = 0;
        stopSeekBarTimer();
        releasePlayer();
        viewProxy.showCenterView();
    }
    
    /**
     * Called, if the activity pauses.
     */
    public void onActivityPause() {
        DebugLog.info(TAG, "[onActivityPause]");
        // Makes onSensorChanged ignore readings until onActivityResume.
        isActivityPaused = true;
    }
    
    /**
     * Called, if the activity destroy.
     */
    public void onActivityDestroy() {
        DebugLog.info(TAG, "[onActivityDestroy]  ");
        stopSeekBarTimer();
        // Releasing first saves the bookmark while the play state is still known.
        releasePlayer();
        messageHandler.removeCallbacksAndMessages(null);
        // With the timer null, later start and stop calls do nothing.
        seekBarTimer = null;
        
        removeAllPlayControls();
        if (4 != playType && 7 != playType) {
            unregisterSensor();
        }
    }
    
    /**
     * Continue playback once the surface is available.
     */
    private void playContinue() {
        DebugLog.info(TAG, "[playContinue] startPlay = " + startPlayPending);
        // A pending start from play attaches the surface and then starts the prepared control or
        // loads the item; without one, an unfinished successful play is reattached and resumed.
        if (startPlayPending) {
            startPlayPending = false;
            
            playControl.setDisplay(viewProxy.getPlayTextureView());
            
            if (isPrepared) {
                DebugLog.info(TAG, "[playContinue] isPrepared");
                startPlaybackSetup();
                viewProxy.setAdvLayout(isAdvPlaying);
                viewProxy.getCenterAdvImage().setVisibility(View.GONE);
                DebugLog.info(TAG, "[playContinue] viewProxy.getTextureView()isAvailable() = "
                    + viewProxy.getPlayTextureView().isAvailable());
                viewProxy.hideCenterLayout();
                playControl.start();
            } else {
                playControl.play(playable);
            }
        } else {
            DebugLog.info(TAG, "[playContinue] isPlaySuccess = " + isPlaySuccess + "|isCompletion = " + isCompletion);
            if (isPlaySuccess && !isCompletion) {
                playControl.setDisplay(viewProxy.getPlayTextureView());
                playControl.resume();
            }
        }
    }
    
    @Override
    public void onSensorChanged(SensorEvent event) {
        
        // Follows the system auto-rotate setting: with it off, readings are ignored.
        if (0 == Settings.System.getInt(context.getContentResolver(), Settings.System.ACCELEROMETER_ROTATION, 0)) {
            return;
        }
        
        if (isActivityPaused) {
            return;
        }
        
        float x = event.values[0];
        float y = event.values[1];
        float z = event.values[2];
        
        // Ignores readings while the device lies nearly flat: z² above four times (x² + y²) means
        // gravity is within about 26.6 degrees of the screen normal.
        if (((x * x + y * y) * 4) < (z * z)) {
            return;
        }
        
        // Direction of gravity in the screen plane, in degrees.
        float orientation = (float) Math.atan2(y, -x) * (float) (180 / Math.PI);
        
        int angle = calcRotationAngle(orientation);
        
        int direction;
        // Within 10 degrees of 0 gives direction 0, above 80 up to 100 gives 1, above 260 up to
        // 280 gives 3, and any other angle keeps the current orientation. Example: x = -9.8, y = 0
        // gives 90, direction 1.
        if (angle <= 350 && angle >= 10) {
            if (angle > 80 && angle <= 100) {
                direction = 1;
            } else if (angle > 260 && angle <= 280) {
                direction = 3;
            } else {
                return;
            }
        } else {
            direction = 0;
        }
        
        sendScreenChange(direction);
    }
    
    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }
    
    /**
     * Register the accelerometer listener.
     */
    private void registerSensor() {
        Sensor mAccelerometerSensor = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        sensorManager.registerListener(this, mAccelerometerSensor, SensorManager.SENSOR_DELAY_NORMAL);
    }
    
    /**
     * Unregister the accelerometer listener.
     */
    private void unregisterSensor() {
        sensorManager.unregisterListener(this);
    }
    
    private int calcRotationAngle(float orientation) {
        // Example: orientation -45 gives 135; orientation 120 gives -30, normalized to 330.
        int angle = 90 - Math.round(orientation);
        // normalize to 0 - 359 range
        while (angle >= 360) {
            angle -= 360;
        }
        while (angle < 0) {
            angle += 360;
        }
        
        return angle;
    }
    
    /**
     * Use for Touch.
     * 
     * @return boolean
     */
    private boolean isDoubleTap() {
        // Two taps less than 300 ms apart count as a double tap; the time is stored on every call,
        // so each further quick tap also counts as double.
        long thisTapTime = System.currentTimeMillis();
        long duration = thisTapTime - lastTapTime;
        lastTapTime = thisTapTime;
        return duration > 0 && duration < seekInterval;
    }
    
    /**
     * click on screen.
     */
    private void onTapUp() {
        // A single tap is held as message 7 for 100 ms; a double tap removes any pending message 7
        // and toggles play/pause if the full-screen pause button is enabled.
        if (isDoubleTap()) {
            messageHandler.removeMessages(7);
            if (viewProxy.getFullPausePlayImage().isEnabled()) {
                togglePlayPause();
            }
        } else {
            messageHandler.removeMessages(7);
            messageHandler.sendMessageDelayed(messageHandler.obtainMessage(7), 100);
        }
    }
    
    /**
     * Language switch.
     */
    public void applyLanguage() {
        
        // Sets both the JVM default locale and the resources configuration; a null or empty
        // language leaves both unchanged.
        String currentLanguage = (String) PlayerParameter.getParam(Name.language);
        DebugLog.debug(TAG, "currentLanguage = " + currentLanguage);
        if (!TextUtils.isEmpty(currentLanguage)) {
            Locale.setDefault(new Locale(currentLanguage));
            Resources resources = context.getResources();
            Configuration config = resources.getConfiguration();
            DisplayMetrics dm = resources.getDisplayMetrics();
            // set the default language env to the selected language
            config.locale = new Locale(currentLanguage);
            resources.updateConfiguration(config, dm);
        }
        
    }
    
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        
        // While the center frame shows, touches only close an open drawer on release in full
        // screen. Otherwise events go to the gesture detector; true is returned on every path.
        if (viewProxy.getCenterFrame().isShown() && !isSmallScreen) {
            DebugLog.debug(TAG, "[onTouch] CenterFrameLayout().isShown()");
            if (event.getAction() == MotionEvent.ACTION_UP && viewProxy.getDrawerPanel().isOpen()) {
                viewProxy.getDrawerPanel().setOpen(false, false);
            }
        } else if (viewProxy.getCenterFrame().isShown()) {
            DebugLog.debug(TAG, "[onTouch] CenterFrameLayout().isShown()");
        } else {
            handleGestureDetector(event);
            switch (event.getAction()) {
                case MotionEvent.ACTION_MOVE:
                    DebugLog.debug(TAG, "[onTouch] ACTION_MOVE");
                    // Moving cancels the pending hide so controls stay while dragging; ACTION_UP
                    // restarts the timer.
                    messageHandler.removeMessages(2);
                    
                    break;
                case MotionEvent.ACTION_UP:
                    
                    DebugLog.info(TAG, "[onTouch]isAdvPlaying = " + isAdvPlaying);

                    if (!isAdvPlaying) {
                        if (!isSmallScreen) {
                            // In full screen a release after a slide finishes the gesture, seeking
                            // if it was horizontal, instead of counting as a tap.
                            if (!isVerticalSlide && !isHorizontalSlide) {
                                onTapUp();
                            }
                            finishGesture(true);
                        } else {
                            onTapUp();
                        }
                        resetControlTimer();
                    } else {
                        DebugLog.info(TAG, "[onTouch]canClickAdvLayout = " + canClickAdvLayout);
                        if (canClickAdvLayout) {
                            // During an advertisement a release opens the advertisement link once
                            // clicks are allowed.
                            onAdvClick();
                        }
                    }
                    DebugLog.debug(TAG, "[onTouch] ACTION_UP");
                    
                    break;
                default:
                    break;
                
            }
        }
        return true;
    }
    
    private void handleGestureDetector(MotionEvent event) {
        if (isSlidingAllowed() && !isAdvPlaying) {
            gestureDetector.onTouchEvent(event);
        }
    }
    
    /**
     * 跳转广告点击事件.
     */
    private void onAdvClick() {
        // Ignored while loading is flagged or the index is out of range; with a link URL the host
        // is notified and playback toggled.
        if (isBlackCountDown) {
            return;
        }
        if (advCurrentIndex >= advItems.size() || advItems.get(advCurrentIndex) == null) {
            return;
        }
        if (null != advItems.get(advCurrentIndex).getLinkUrl()) {
            viewCallBack.onVolumeChanged(advCurrentIndex);
            togglePlayPause();
        }
    }
    
    /**
     * on SurfaceTexture Available.
     * 
     * @param surface
     *            surface.
     * @param width
     *            width.
     * @param height
     *            height.
     */
    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
        DebugLog.info(TAG, "[onSurfaceTextureAvailable] startPlay = " + startPlayPending);
        // Play types 1 and 2 continue a pending start, otherwise resume through the host if the
        // user had not paused, or only reattach the surface if they had; other types go through
        // playContinue.
        isSurfaceCreated = true;
        if (1 == playType || 2 == playType) {
            if (startPlayPending) {
                playContinue();
            } else {
                if (isPlaying) {
                    viewCallBack.resumePlay(getPlayPostion());
                } else {
                    playControl.setDisplay(viewProxy.getPlayTextureView());
                }
            }
        } else {
            playContinue();
        }
    }
    
    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
        DebugLog.info(TAG, "[onSurfaceTextureSizeChanged]");
        // Rebinds the control so it draws at the new surface size.
        playControl.setDisplay(viewProxy.getPlayTextureView());
    }
    
    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
        DebugLog.info(TAG, "[onSurfaceTextureDestroyed]");
        isSurfaceCreated = false;
        // Returning false tells the TextureView not to release the SurfaceTexture itself; only the
        // flag is cleared here.
        return false;
    }
    
    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surface) {
        
    }
    
    private long getPlayPostion() {
        DebugLog.debug(TAG, "duration=" + duration + ", currentPosition=" + currentPosition);
        // pltv play
        int delta = duration - currentPosition;
        // ntpTime must be stored in PlayerParameter as a Long, or the unboxing cast fails.
        long ntpTime = (Long) PlayerParameter.getParam(Name.ntpTime);
        long playPostion = delta > 1000 ? (ntpTime - delta) : 0L;
        DebugLog.debug(TAG, "playPostion=" + playPostion);
        return playPostion;
    }
    
    private void releaseWakeLock() {
        DebugLog.info(TAG, "[releaseWakeLock]");
        // Releases only a held lock, so repeated releasePlayer calls are harmless.
        if (null != wakeLock && wakeLock.isHeld()) {
            wakeLock.release();
        }
    }
    
    public void pausePlay() {
        // Play type 1 notifies the host and suspends the control; type 2 notifies the host and
        // pauses; other types only pause.
        isPlaying = false;
        if (1 == playType) {
            viewCallBack.pause();
            playState = 1;
            playControl.suspend();
        } else if (2 == playType) {
            viewCallBack.pause();
            pausePlayback();
        } else {
            pausePlayback();
        }
    }
    
    public void resumePlay() {
        isPlaying = true;
        // Types 1 and 2 resume through the host; a positive time marks isPltvPlay so a later
        // resumeAfterSuspend calls start.
        if (2 != playType && 1 != playType) {
            resumePlayback(false, currentPosition);
        } else {
            long playPostion = getPlayPostion();
            viewCallBack.resumePlay(playPostion);
            if (playPostion > 0) {
                isPltvPlay = true;
            }
        }
    }
    
    /**
     * Resume an advertisement that a click on it paused (onAdvClick/onAdvLayoutClick pause it
     * through togglePlayPause).
     */
    public void resumeAdvPlay() {
        togglePlayPause();
    }
    
    /**
     * @param isAdvPlaying
     *            the isAdvPlaying to set
     */
    public void setIsAdvPlaying(boolean isAdvPlaying) {
        this.isAdvPlaying = isAdvPlaying;
    }
    
    /**
     * @return the isAdvPlaying
     */
    public boolean getIsAdvPlaying() {
        return isAdvPlaying;
    }
    
    /**
     * 传入广告的信息 .<br>
     * 
     * @param items
     *            暂停广告的信息列表.
     * @param isCanClickToAdv
     *            点击控制状态
     */
    public void setAdvItems(List<AdvItem> items, boolean isCanClickToAdv) {
        // Replaces every advertisement list; loadAdvItems rebuilds the URL and MD5 lists so they
        // stay index-aligned with advItems.
        advItems.clear();
        advItems.addAll(items);
        advPicUrls.clear();
        advMd5s.clear();
        loadAdvItems(isCanClickToAdv);
        
    }
    
    /**
     * load advertisement items.
     * 
     * @param isCanClickToAdv
     *            是否启动广告轮播
     */
    public void loadAdvItems(boolean isCanClickToAdv) {
        
        // Appends to advPicUrls and advMd5s; setAdvItems clears them before calling.
        for (int i = 0; i < advItems.size(); i++) {
            AdvItem item = advItems.get(i);
            advPicUrls.add(item.getImageUrl());
            advMd5s.add(item.getMd5());
        }
        // Rotation starts only when allowed: several items post the cycler, a single item is shown
        // at once, and none hides both layouts and stops the cycler.
        if (isCanClickToAdv) {
            advPicIndex = 0;
            if (advItems.size() > 1) {
                advShowHandler.removeCallbacksAndMessages(null);
                advShowHandler.post(advShowTask);
            } else if (advItems.size() == 1) {
                updateAdvPic(0);
            } else {
                DebugLog.info(TAG, "advItems.size = 0 ");
                viewProxy.getPauseAdvSmallLayout().setVisibility(View.GONE);
                viewProxy.getPauseAdvLayout().setVisibility(View.GONE);
                advShowHandler.removeCallbacksAndMessages(null);
            }
            
            // advCheckInterval is in seconds: 15 schedules the hide task 15000 ms later; 0 or less
            // schedules nothing.
            if (advCheckInterval > 0) {
                advHideHandler.removeCallbacksAndMessages(null);
                advHideHandler.postDelayed(advHideTask, advCheckInterval * 1000);
            }
        }
    }
    
    /**
     * show advertisements.
     */
    final void showAdvPic() {
        DebugLog.info(TAG, "[showAdvPic]");
        viewProxy.setAdvPlaying(false);
        // Does nothing unless the advertisement domain is valid. While paused, images are cleared
        // and the host queries new pictures; while playing, the rotation and hide tasks are
        // cancelled.
        if (AdvUtil.isDomainValid(advPlatformDomain)) {
            if (!isPlaying) {
                Glide.clear(viewProxy.getPauseAdvImage());
                Glide.clear(viewProxy.getPauseAdvSmallImage());
                viewCallBack.queryAdvPic();
            } else {
                advShowHandler.removeCallbacks(advShowTask);
                advHideHandler.removeCallbacks(advHideTask);
            }
        }
    }
    
    /**
     * update advertisement's pictures.
     * 
     * @param currentAdvPicIndex
     *            when multiple pictures shows, the help for index position.
     */
    final void updateAdvPic(int currentAdvPicIndex) {
        
        DebugLog.info(TAG, "[updateAdvPics] currentAdvPicIndex = " + currentAdvPicIndex);
        String advMD5 = "";
        // Computes an MD5 from the picture URL with AdvUtil.getMd5 and compares it with the item's
        // MD5; the picture, click areas and statistics below are only used on a match.
        if (advPicUrls.get(currentAdvPicIndex) != null) {
            advMD5 = AdvUtil.getMd5(advPicUrls.get(currentAdvPicIndex));
        }
        DebugLog.info(TAG, "[updateAdvPics]advMD5 = " + advMD5 + "|advItems.get(currentAdvPicIndex).getmD5() = "
            + advItems.get(currentAdvPicIndex).getMd5());
        if (advMD5.equals(advItems.get(currentAdvPicIndex).getMd5())) {
            // Click areas for the picture are shown only when the item has a link URL.
            if (currentAdvPicIndex < advItems.size() && advItems.get(currentAdvPicIndex) != null) {
                if (null != advItems.get(currentAdvPicIndex).getLinkUrl()) {
                    viewProxy.getDetailPauseSmallLayout().setVisibility(View.VISIBLE);
                    viewProxy.getDetailPauseFullLayout().setVisibility(View.VISIBLE);
                } else {
                    viewProxy.getDetailPauseSmallLayout().setVisibility(View.GONE);
                    viewProxy.getDetailPauseFullLayout().setVisibility(View.GONE);
                }
                
            }
            
            // Glide pause layout
            Glide.with(OTTApplication.getInstance().getApplicationContext()).load(advPicUrls.get(currentAdvPicIndex))
                .into(
                    new AdvImageTarget(this, viewProxy.getPauseAdvImage()));
            // A layout faded to alpha 0 is set GONE instead of staying in layout.
            if (viewProxy.getPauseAdvLayout().getAlpha() == 0) {
                viewProxy.getPauseAdvLayout().setVisibility(View.GONE);
            }
            
            // Glide for hidden layout, fix glide target needs an imageView
            Glide.with(OTTApplication.getInstance().getApplicationContext()).load(advPicUrls.get(currentAdvPicIndex))
                .into(new AdvHiddenImageTarget(this, viewProxy.getPauseAdvSmallImage()));
            
            if (viewProxy.getPauseAdvSmallLayout().getAlpha() == 0) {
                viewProxy.getPauseAdvSmallLayout().setVisibility(View.GONE);
            }
            
            // Builds one display record for the host's statistics.
            AdvertisementInfo infos[] = new AdvertisementInfo[1];
            
            AdvertisementInfo advInfo = new AdvertisementInfo();
            
            // Get utc time
            advInfo.setAdvContentKey(advItems.get(currentAdvPicIndex).getAdvContentKey());
            // NTP time is formatted as yyyyMMddHHmmss, converted to UTC, then reshaped into
            // yyyy-MM-dd'T'HH:mm:ss'Z'; a result shorter than 14 characters leaves the display
            // time unset.
            String timeTxt = DateCalendarUtils.formatDate(NtpTimeService.getCurrentTime(), "yyyyMMddHHmmss");
            String utcTimeNow = DateCalendarUtils.converLocalToUTCDate(timeTxt);
            if (null != utcTimeNow && utcTimeNow.length() >= 14) {
                advInfo.setDisplayTime(utcTimeNow.substring(0, 4) + "-"
                    + utcTimeNow.substring(4, 6) + "-"
                    + utcTimeNow.substring(6, 8) + "T"
                    + utcTimeNow.substring(8, 10) + ":"
                    + utcTimeNow.substring(10, 12) + ":"
                    + utcTimeNow.substring(12, 14) + "Z");
            }
            // Records a display, not a click.
            advInfo.setIsClick(0L);
            DebugLog.info(TAG, "utcTimeNow=" + advInfo.getDisplayTime());
            infos[0] = advInfo;
            
            // Add the advertisement statistics.
            viewCallBack.onTracksLoaded(infos);
        }
        
    }
    
    /**
     * Advertisement check interval in seconds.
     */
    protected long advCheckInterval;
    
    /**
     * The defined method to set the full AdvCheck Interval.<br>
     * 
     * @param interval
     *            - interval
     */
    public void setAdvCheckInterval(long interval) {
        // Takes effect at the next loadAdvItems or restartAdvTimers; 0 or less disables the hide
        // task.
        advCheckInterval = interval;
    }
    
    /**
     * The defined method to set the full HasQueryTailAdv.<br>
     * 
     * @param hasQueryTailAdv
     *            - hasQueryTailAdv
     */
    public void setHasQueryTailAdv(boolean hasQueryTailAdv) {
        this.hasQueryTailAdv = hasQueryTailAdv;
    }
    
    /**
     * @param isBlackCountDown
     *            the isBlackCountDown to set
     */
    public void setAdvLoading(boolean isBlackCountDown) {
        DebugLog.info(TAG, "[isBlackCountDown] isBlackCountDown = " + isBlackCountDown);
        this.isBlackCountDown = isBlackCountDown;
    }
    
    /**
     * return pad or not.
     * 
     * @return isPad.
     */
    public boolean isPad() {
        return isPad;
    }
    
    /**
     * Stop the advertisement timers.
     */
    public void stopAdvTimers() {
        advShowHandler.removeCallbacksAndMessages(null);
        advHideHandler.removeCallbacksAndMessages(null);
    }
    
    /**
     * Restart the advertisement timers.
     */
    public void restartAdvTimers() {
        // Unlike loadAdvItems, posts the cycler whatever the item count is.
        advShowHandler.removeCallbacksAndMessages(null);
        advShowHandler.post(advShowTask);
        if (advCheckInterval > 0) {
            advHideHandler.removeCallbacksAndMessages(null);
            advHideHandler.postDelayed(advHideTask, advCheckInterval * 1000);
        }
    }
    
    /**
     * Would have no advertisement item.
     * 
     * @return true while none of advertisements.
     */
    protected boolean hasNoAdvItems() {
        // True for a null or empty list; the screen switches use it to decide on the pause-advert
        // areas.
        return advItems == null || advItems.size() <= 0;
    }
    
    /**
     * Set whether the advertisement layout can be clicked.
     * 
     * @param canClickAdvLayout
     *            canClickAdvLayout
     */
    public void setCanClickAdvLayout(boolean canClickAdvLayout) {
        // Lets the host enable advertisement clicks before buffering reaches 100 percent.
        this.canClickAdvLayout = canClickAdvLayout;
    }
}
