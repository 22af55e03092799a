/*
 * Shows the tablet detail page for one live-TV program. It reads the program and its schedule from
 * JSON intent extras, binds the channel and program info and the favourite, lock, record, reminder
 * and send-to-device controls, starts playback and loads page advertising. Which controls are
 * visible depends on whether the program has ended, is on air or is still upcoming. refreshData
 * re-queries the schedule, which either swaps in the matching program or falls back to a program
 * detail request, and pendingRefresh makes playback restart once either path completes. While the
 * advertisement web layer is visible it takes every key press, and back closes it and resumes
 * playback.
 */
package com.huawei.ott.module.tv.activity;

import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.RelativeLayout;

import com.glo.videozone.R;
import com.huawei.ott.OTTApplication;
import com.huawei.ott.advertisement.model.AdvertisementInfo;
import com.huawei.ott.composite.player.view.PlayViewTV;
import com.huawei.ott.gadget.extview.ImageViewExt;
import com.huawei.ott.gadget.extview.RelativeLayoutExt;
import com.huawei.ott.gadget.extview.TextViewExt;
import com.huawei.ott.gadget.extview.utils.Colors;
import com.huawei.ott.gadget.extview.utils.Drawables;
import com.huawei.ott.gadget.extview.utils.Strings;
import com.huawei.ott.gadget.popmenu.PopListMenu;
import com.huawei.ott.module.dlna.DlnaUtil;
import com.huawei.ott.module.tv.boxing.ProgramBoxing;
import com.huawei.ott.module.tv.utils.ProgramTimeUtil;
import com.huawei.ott.module.vod.util.AdvUtil;
import com.huawei.ott.module.vod.view.AdvertisementView;
import com.huawei.ott.sdk.ottutil.android.DealSecondClickUtil;
import com.huawei.ott.sdk.ottutil.android.DebugLog;
import com.huawei.ott.vpe.json.JsonParse;
import com.huawei.ott.vpe.vpenode.Channel;
import com.huawei.ott.vpe.vpenode.Program;
import com.huawei.ott.vpe.vpenode.Schedule;

import java.util.ArrayList;
import java.util.List;

import roboguice.inject.InjectView;

@edu.umd.cs.findbugs.annotations.SuppressWarnings(justification = "Evade the bug of findbugs before 2.0.2", value = "SF_SWITCH_NO_DEFAULT")
public class PadTVProgramActivity extends BaseDetailActivity implements View.OnClickListener {
    
    private final static String TAG = "PadTVProgramActivity";
    
    @InjectView(R.id.layout_detail_fullscreen)
    private ViewGroup fullscreenLayout;
    
    @InjectView(R.id.layout_detail_show_area)
    private ViewGroup showAreaLayout;
    
    @InjectView(R.id.textview_schedule_num)
    private TextViewExt scheduleNumView;
    
    @InjectView(R.id.textview_station_name)
    private TextViewExt stationNameView;
    
    @InjectView(R.id.stb_layout)
    private ViewGroup stbLayout;
    
    @InjectView(R.id.record_layout)
    private ViewGroup recordLayout;
    
    @InjectView(R.id.reminder_layout)
    private ViewGroup reminderLayout;
    
    @InjectView(R.id.program_name)
    private TextViewExt programNameView;
    
    @InjectView(R.id.program_time)
    private TextViewExt programTimeView;
    
    @InjectView(R.id.vod_rating_value)
    private TextViewExt vodRatingView;
    
    @InjectView(R.id.program_desc)
    private TextViewExt programDescView;
    
    private PadTvProgramUpdateReceiver updateReceiver;
    
    private PopListMenu popMenu;
    
    @InjectView(R.id.show_adv_page)
    private WebView advWebView;
    
    @InjectView(R.id.web_layout)
    private RelativeLayout advWebLayout;
    
    @InjectView(R.id.adv_webview_back)
    private ImageViewExt advWebBackButton;
    
    @InjectView(R.id.adv_view)
    private AdvertisementView advView;
    
    @InjectView(R.id.title_bar_adv)
    private RelativeLayoutExt titleBarAdv;
    
    /**
     * Set only by refreshData and cleared when the reloaded program is found in the schedule or
     * its detail arrives, so playback restarts after a refresh but not after an ordinary status
     * update.
     */
    private boolean pendingRefresh = false;
    
    /**
     * Counts onResume calls; the first one follows onCreate directly.
     */
    private int resumeCount = 0;
    
    /**
     * The order of steps matters: initData parses the schedule and program that initViews,
     * setPlayInfo and updateStatusViews read, and the advertisement setup queries the player's
     * play type, so it runs after setPlayInfo.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        DebugLog.info(TAG, "onCreate");
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tv_program_pad);
        titleBarAdv.setBackgroundColor(Colors.getInstance().getColor(getResources(), R.color.C56));
        
        initData();
        initViews();
        
        setPlayerView(playerView);
        
        playerView.setPlayInfo(this, schedule);
        
        initAdvView();
        
        onStart2();
        
        updateStatusViews();
        
        // A program with a nonzero recording status but no PVR task id triggers a detail request
        // before any user action.
        if (currentProgram.getNpvrStatus() != 0 && TextUtils.isEmpty(currentProgram.getPVRTaskId())) {
            programController.getProgramDetail(currentProgram.getId(), null, null);
        }
        setListeners();
        
        onPlayClick();
        // The timer is started only for logged-in users, on a channel whose PLTV length is
        // positive, while the program is on air.
        if (!session.isGuest() && schedule.getPLTVLength() > 0
                && (new ProgramBoxing(currentProgram).isOnAir())) {
            setTimerActive(true);
            
        }
        
    }
    
    @Override
    protected void onResume() {
        super.onResume();
        resumeCount++;
        
        // the advertisement is resumed only when coming back to the page, not on the first resume
        if (resumeCount >= 2) {
            advView.resumeAdv();
            
        }
        
    }
    
    @Override
    protected void onPause() {
        super.onPause();
        // Pairs with resumeAdv in onResume, which is skipped on the first resume.
        advView.pauseAdv();
    }
    
    /**
     * Visibility by program state: ended shows only the device button, and only when DLNA is
     * enabled; on air shows the device button under the same condition plus record; upcoming shows
     * record and reminder but no device button.
     */
    @Override
    protected void updateStatusViews() {
        scheduleNumView.setText(ProgramTimeUtil.pad3(schedule.getNumber()));
        if (!TextUtils.isEmpty(schedule.getName())) {
            stationNameView.setText(schedule.getName());
        } else {
            stationNameView.setText(Strings.getInstance().getString(R.string.no_data));
        }
        
        super.bindProgramInfo(programNameView, programTimeView, programDescView, vodRatingView);
        
        // Only a status of exactly 1 marks the button selected; any other value leaves it
        // unselected.
        favourButton.setSelected(1 == schedule.getFavoriteStatus());
        lockButton.setSelected(1 == schedule.getLockStatus());
        
        ProgramBoxing pb = new ProgramBoxing(currentProgram);
        if (pb.isEnded()) {
            stbLayout.setVisibility(DlnaUtil.isEnableDLNA() ? View.VISIBLE : View.GONE);
            recordLayout.setVisibility(View.GONE);
            reminderLayout.setVisibility(View.GONE);
        } else if (pb.isOnAir()) {
            stbLayout.setVisibility(DlnaUtil.isEnableDLNA() ? View.VISIBLE : View.GONE);
            recordLayout.setVisibility(View.VISIBLE);
            reminderLayout.setVisibility(View.GONE);
            updateRecordButton();
        } else {
            stbLayout.setVisibility(View.GONE);
            recordLayout.setVisibility(View.VISIBLE);
            reminderLayout.setVisibility(View.VISIBLE);
            updateRecordButton();
            reminderButton.setSelected(1 == currentProgram.getRemindStatus());
        }
        
        ImageViewExt liveChannelDetailVideoIcon = (ImageViewExt) this
                .findViewById(R.id.live_channel_detail_videoIcon);
        // The audio icon is only ever made visible here; otherwise it keeps whatever visibility
        // the layout gives it.
        if (schedule.getIsAudio() == 1) {
            liveChannelDetailVideoIcon.setVisibility(View.VISIBLE);
        }
    }
    
    @Override
    protected void setListeners() {
        advWebBackButton.setOnClickListener(this);
        favourButton.setOnClickListener(this);
        lockButton.setOnClickListener(this);
        stbLayout.setOnClickListener(this);
        recordLayout.setOnClickListener(this);
        reminderLayout.setOnClickListener(this);
        fullscreenLayout.setOnClickListener(this);
        showAreaLayout.setOnClickListener(this);
        loadingView.setOnClickListener(this);
        
        // The null check keeps the receiver from being registered twice if setListeners runs
        // again; onDestroy unregisters it. The permission argument limits accepted broadcasts to
        // senders that hold that permission.
        if (null == updateReceiver) {
            DebugLog.debug(TAG, "registerReceiver: TVDetailReceiver");
            final IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction("com.huawei.ott.heartbit.reminder.update");
            intentFilter.addAction("com.huawei.ott.heartbit.npvr.update");
            intentFilter.addAction("com.huawei.ott.heartbit.favorite.update");
            intentFilter.addAction("com.huawei.ott.heartbit.lock.update");
            
            intentFilter.addAction("com.huawei.ott.reminder.management");
            intentFilter.addAction("com.huawei.ott.npvr.management");
            intentFilter.addAction("com.huawei.ott.favorite.management");
            intentFilter.addAction("com.huawei.ott.lock.management");
            updateReceiver = new PadTvProgramUpdateReceiver(this);
            this.registerReceiver(updateReceiver, intentFilter, "com.huawei.ott.permission.BROCAST_PERMISSION",
                    null);
        }
    }
    
    @Override
    public void onClick(View v) {
        DebugLog.info(TAG, "onClick,v.id = " + v.toString());
        
        // Rapid repeat taps are dropped before any handling.
        if (DealSecondClickUtil.isFastDoubleClick()) {
            DebugLog.info(TAG, "isFastDoubleClick, return.");
            return;
        }
        
        // A tap on the fullscreen backdrop closes the page, while a tap on the content area does
        // nothing.
        if (v.getId() == R.id.layout_detail_fullscreen) {
            finish();
            return;
        }
        
        if (v.getId() == R.id.layout_detail_show_area) {
            return;
        }
        
        // Guests are sent to login for every other view, including the ad back button and the
        // loading view.
        if (session.isGuest()) {
            switchLoginPage();
        } else {
            switch (v.getId()) {
                case R.id.live_channel_detail_favour:
                    onFavourClick();
                    break;
                case R.id.live_channel_detail_lock:
                    onLockClick();
                    break;
                case R.id.stb_layout:
                    String channelId = schedule.getId();
                    String mediaId = schedule.getMediaId();
                    String channelName = schedule.getName();
                    int taskType = 1;
                    int seekTime = -1;
                    // When the play type is 5, the program is sent instead of the live channel.
                    // For example, with channel "c1", program "p9" and a position of 125000 ms,
                    // the id becomes "c1,p9", the name is the program's name, the task type is 3
                    // and the seek time is 125 seconds.
                    if (5 == playerView.getPlayType()) {
                        channelId = channelId + "," + currentProgram.getId();
                        channelName = currentProgram.getName();
                        taskType = 3;
                        seekTime = playerView.getCurrentPosition() / 1000;
                    }
                    
                    DlnaUtil.chooseDevice(0, this, channelId, mediaId, channelName, taskType,
                            seekTime, -1, null, schedule, v);
                    
                    break;
                case R.id.record_layout:
                    onRecordClick(schedule.getId(), schedule.getMediaId());
                    break;
                case R.id.reminder_layout:
                    onReminderClick(schedule.getId());
                    break;
                // Resumes whichever kind of playback was paused when the ad page opened, then
                // hides the ad layer.
                case R.id.adv_webview_back:
                    if (playerView.getIsAdvPlaying()) {
                        playerView.resumeAdvPlay();
                    } else {
                        playerView.resumePlay();
                    }
                    advWebLayout.setVisibility(View.GONE);
                    break;
                default:
                    break;
            }
        }
    }
    
    /**
     * Every track list loaded is also reported through advRecorder with the subscriber and profile
     * ids.
     */
    @Override
    public void onTracksLoaded(AdvertisementInfo[] tracks) {
        super.onTracksLoaded(tracks);
        
        advRecorder.reportAdvertisement(subscribeId, profileId, tracks);
        
    }
    
    /**
     * Opens the web page linked by advertisement item currentAdvItem, which must be a valid index
     * into advItems. Main playback is paused unless an ad is playing, and the web view's cache,
     * history and view are cleared first so the previous page does not appear.
     */
    @Override
    public void onVolumeChanged(int currentAdvItem) {
        DebugLog.info(TAG, "[showAdvWebView] currentAdvItem = " + currentAdvItem);
        if (advItems.size() > 0) {
            advWebLayout.setVisibility(View.VISIBLE);
            if (!playerView.getIsAdvPlaying()) {
                playerView.pausePlay();
            }
            advWebView.clearCache(true);
            advWebView.clearHistory();
            advWebView.clearView();
            advWebView.loadUrl(advItems.get(currentAdvItem).getLinkUrl());
            recordAdvPlay(currentAdvItem, advItems, 1L);
        }
        
    }
    
    /**
     * Builds the recording choice menu anchored on the record button. The single-record item is
     * always first; the series item is added second only when the program has a series id.
     */
    @Override
    protected void onDataStart() {
        String titleString = Strings.getInstance().getString(R.string.recording);
        
        List<String> menuItems = new ArrayList<String>();
        menuItems.add(Strings.getInstance().getString(R.string.add_single_record));
        if (!TextUtils.isEmpty(currentProgram.getSeriesId())) {
            menuItems.add(Strings.getInstance().getString(R.string.add_series_record));
        }
        
        popMenu = new PopListMenu(this);
        popMenu.setItems(titleString, menuItems, new PadTvProgramMenuListener(this));
        DebugLog.debug(TAG, "popListMenu show.");
        popMenu.showAtAnchor(recordLayout);
    }
    
    /**
     * Closes the recording menu if it is still open.
     */
    @Override
    protected void onDataEnd() {
        if (popMenu != null && popMenu.isShowing()) {
            popMenu.dismiss();
        }
    }
    
    /**
     * The flag is set before any reload starts, so whichever callback completes the refresh sees
     * it.
     */
    @Override
    public void refreshData() {
        DebugLog.debug(TAG, "refreshData()");
        pendingRefresh = true;
        super.refreshData();
        scheduleController.getSchedule(schedule.getId(), null);
    }
    
    /**
     * Finds the current program in the fresh schedule by id, comparing against the id from before
     * the swap. A null schedule is ignored and leaves pendingRefresh set.
     */
    @Override
    public void onGetScheduleSuccess(Schedule schedule) {
        if (null != schedule) {
            this.schedule = schedule;
            List<Program> programList = schedule.getProgramList();
            
            for (Program p : programList) {
                if (p.getId().equals(currentProgram.getId())) {
                    this.currentProgram = p;
                    this.updateStatusViews();
                    if (pendingRefresh) {
                        onPlayClick();
                        pendingRefresh = false;
                    }
                    return;
                }
            }
            
            // the program is no longer in the schedule, so query its detail separately
            programController.getProgramDetail(currentProgram.getId(), null, null);
        }
    }
    
    /**
     * A null program is ignored, so pendingRefresh survives until a later non-null detail arrives.
     */
    @Override
    public void onProgramDetailLoaded(Program programItem, Channel scheduleItem) {
        if (null != programItem) {
            super.onProgramDetailLoaded(programItem, scheduleItem);
            if (pendingRefresh) {
                onPlayClick();
                pendingRefresh = false;
            }
        }
    }
    
    /**
     * Both the "program" and "schedule" extras are parsed as JSON. If the app settings map has the
     * schedule id as a key, the mapped value replaces channelId, and that value is what
     * initAdvView gives the advertisement view.
     */
    @Override
    protected void initData() {
        currentProgram = JsonParse.toObject(Program.class, getIntent().getStringExtra("program"));
        
        schedule = JsonParse.toObject(Schedule.class, getIntent().getStringExtra("schedule"));
        
        channelId = schedule.getId();
        DebugLog.info(TAG, "[parseParameters]channelId = " + channelId);
        if (OTTApplication.getInstance().getSettings().containsKey(channelId)) {
            channelId = (String) OTTApplication.getInstance().getSettings().get(channelId);
            DebugLog.info(TAG, "[parseParameters]channelId = " + channelId);
        }
    }
    
    /**
     * Fills fields inherited from the base class. Each selector pairs a normal and a checked
     * drawable, so setSelected in updateStatusViews swaps the image.
     */
    @Override
    protected void initViews() {
        recordButton = (ImageViewExt) findViewById(R.id.img_bottom_record);
        reminderButton = (ImageViewExt) findViewById(R.id.img_bottom_reminder);
        Drawables.getInstance().setSelectorDrawable(reminderButton, getResources(),
                R.drawable.btn_reminder_normal, R.drawable.btn_reminder_checked, false);
        
        favourButton = (ImageViewExt) findViewById(R.id.live_channel_detail_favour);
        Drawables.getInstance().setSelectorDrawable(favourButton, getResources(),
                R.drawable.bg_favorite_normal, R.drawable.bg_favorite_checked_01, false);
        
        lockButton = (ImageViewExt) findViewById(R.id.live_channel_detail_lock);
        Drawables.getInstance().setSelectorDrawable(lockButton, getResources(),
                R.drawable.ic_lock_unlock, R.drawable.ic_lock_active, false);
        
        loadingView = (ViewGroup) findViewById(R.id.progressbar);
        
        playerView = (PlayViewTV) findViewById(R.id.livemediaplayer);
    }
    
    /**
     * Does nothing when advertising is disabled for the platform domain. Play type 2 sets VOD type
     * "2", play type 5 sets "1", and any other type leaves it unset.
     */
    private void initAdvView() {
        
        if (AdvUtil.isAdvEnabled(advPlatformDomain)) {
            advView.setChannelId(channelId);
            if (playerView.getPlayType() == 2) {
                advView.setVodType("2");
            } else if (playerView.getPlayType() == 5) {
                advView.setVodType("1");
            }
            advView.loadAdvertisement("00200203", null);
            advView.setPageAdvertisementLayout(
                    (int) getResources().getDimension(R.dimen.detail_adv_width_pad),
                    (int) getResources().getDimension(R.dimen.detail_adv_height_pad),
                    (int) getResources().getDimension(R.dimen.detail_adv_margin_top_pad), 0);
            
        }
    }
    
    /**
     * Unregisters the receiver registered in setListeners, if there is one.
     */
    @Override
    protected void onDestroy() {
        DebugLog.info(TAG, "onDestroy()");
        super.onDestroy();
        if (null != updateReceiver) {
            DebugLog.debug(TAG, "unregisterReceiver: TVDetailReceiver");
            unregisterReceiver(updateReceiver);
        }
    }
    
    /**
     * Reapplies the fullscreen flag whenever focus changes and the flag has been cleared.
     */
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        
        // keep the page fullscreen
        if ((getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN)
                != WindowManager.LayoutParams.FLAG_FULLSCREEN) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
    }
    
    /**
     * While the ad web layer is visible every key is consumed, but only back acts: it resumes ad
     * or main playback, resumes the page ad and hides the layer.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        DebugLog.info(TAG, "[onKeyDown] keyCode= " + keyCode);
        
        boolean consumed = false;
        
        if (advWebLayout.getVisibility() == View.VISIBLE) {
            if (KeyEvent.KEYCODE_BACK == keyCode) {
                if (playerView.getIsAdvPlaying()) {
                    playerView.resumeAdvPlay();
                } else {
                    playerView.resumePlay();
                }
                advView.resumeAdv();
                advWebLayout.setVisibility(View.GONE);
                DebugLog.info(TAG, "[onBackPressed] webAdvLayout.gone");
            }
            consumed = true;
            
        } else {
            consumed = super.onKeyDown(keyCode, event);
        }
        
        return consumed;
    }
}
