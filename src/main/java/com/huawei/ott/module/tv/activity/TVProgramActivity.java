/*
 * Shows one channel's detail screen: the player, an advertisement view, a 15-day date tab bar and
 * a ViewPager with one program page per day. onCreate reads the schedule from the intent first,
 * because the player, the ad view and the pager all read it. It then builds the dates before
 * locateProgram looks a searched date up in them, and builds the pager last so it opens on the
 * chosen day. Tab clicks, page swipes and live-play checks all go through selectDate, so the tab
 * bar and the pager show the same day. An ad web layer can cover the screen; while it is visible,
 * the back key and its back button resume playback and hide it.
 */
package com.huawei.ott.module.tv.activity;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.RelativeLayout;

import com.glo.videozone.R;
import com.huawei.ott.OTTApplication;
import com.huawei.ott.advertisement.model.AdvertisementInfo;
import com.huawei.ott.composite.player.view.PlayViewTV;
import com.huawei.ott.gadget.extview.ImageViewExt;
import com.huawei.ott.gadget.extview.RelativeLayoutExt;
import com.huawei.ott.gadget.extview.utils.Colors;
import com.huawei.ott.gadget.extview.utils.Drawables;
import com.huawei.ott.gadget.extview.utils.Strings;
import com.huawei.ott.gadget.tabbar.HorizontalScrollTabBar;
import com.huawei.ott.gadget.tabbar.OnTabClickListener;
import com.huawei.ott.module.dlna.DlnaUtil;
import com.huawei.ott.module.service.NtpTimeService;
import com.huawei.ott.module.tv.adapter.ProgramAdapter;
import com.huawei.ott.module.tv.adapter.ProgramPagerAdapter;
import com.huawei.ott.module.tv.utils.ProgramTimeUtil;
import com.huawei.ott.module.vod.util.AdvUtil;
import com.huawei.ott.module.vod.view.AdvertisementView;
import com.huawei.ott.sdk.ottutil.android.DealSecondClickUtil;
import com.huawei.ott.sdk.ottutil.android.DebugLog;
import com.huawei.ott.sdk.ottutil.java.DateCalendarUtils;
import com.huawei.ott.vpe.json.JsonParse;
import com.huawei.ott.vpe.vpenode.Program;
import com.huawei.ott.vpe.vpenode.Schedule;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.TimeZone;

import roboguice.inject.InjectView;

public class TVProgramActivity extends BaseDetailActivity implements OnPageChangeListener, OnClickListener,
        OnTabClickListener {

    private static final String TAG = "TVProgramActivity";

    @InjectView(R.id.date_items)
    private HorizontalScrollTabBar dateTabBar;

    @InjectView(R.id.vp_detail)
    private ViewPager viewPager;

    private List<Long> dateList;

    /**
     * Index of the selected day in dateList; 7 is today, because dateList holds days -7 to +7.
     */
    private int selectedDatePosition = 7;

    /**
     * Program id and yyyyMMdd date passed in when the screen is opened from a search;
     * locateProgram uses both.
     */
    private String searchProgramId;

    private String searchDate;

    private boolean isFromSearch = false;

    /**
     * Set by the program list's play checks: true after live play, false after catch-up play.
     */
    private boolean needSelectToday = false;

    private View dlnaButton;

    @InjectView(R.id.show_adv_page)
    private WebView advWebView;

    @InjectView(R.id.web_layout)
    private RelativeLayout advWebLayout;

    // 广告返回按钮
    @InjectView(R.id.adv_webview_back)
    private ImageViewExt advWebBackButton;

    @InjectView(R.id.adv_view)
    private AdvertisementView advView;

    @InjectView(R.id.title_bar_adv)
    private RelativeLayoutExt titleBarAdv;

    /**
     * the activity being RESUME count
     */
    private int resumeCount = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        DebugLog.info(TAG, "onCreate()");
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tv_program);
        titleBarAdv.setBackgroundColor(Colors.getInstance().getColor(getResources(), R.color.C56));
        // Must run first: it parses schedule and sets channelId, which the player setup and
        // initAdvView below read.
        initData();
        initViews();
        setPlayerView(playerView);
        playerView.initPlayer(this, schedule);
        initAdvView(); // 初始化广告控件
        onStart2();
        // dateList has to exist before locateProgram, which walks it to find the searched date.
        initDateTabs();
        if (isFromSearch) {
            locateProgram();
        }
        // updateStatusViews builds the pager, so it must follow locateProgram to open on the day
        // that locateProgram may have selected.
        updateStatusViews();
        setListeners();

        queryPrograms();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The first onResume follows onCreate, where the ad was just loaded; resumeAdv runs only
        // from the second resume on, to undo the pauseAdv from onPause.
        resumeCount++;
        if (resumeCount >= 2) {
            advView.resumeAdv();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        advView.pauseAdv();
    }

    @Override
    protected void setListeners() {
        advWebBackButton.setOnClickListener(this);
        dlnaButton.setOnClickListener(this);
        favourButton.setOnClickListener(this);
        lockButton.setOnClickListener(this);
        loadingView.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        // intent has the schedule, isFromSearch, ProgramId and ProgramDate
        schedule = JsonParse.toObject(Schedule.class, getIntent().getStringExtra("Schedule"));
        channelId = schedule.getId();

        // If the application settings hold an entry keyed by the channel id, its value replaces
        // channelId, which the ad view is given; schedule.getId() is still used for DLNA and
        // schedule queries.
        if (OTTApplication.getInstance().getSettings().containsKey(channelId)) {
            channelId = (String) OTTApplication.getInstance().getSettings().get(channelId);
        }
        isFromSearch = getIntent().getBooleanExtra("isFromSearch", false);
        searchProgramId = getIntent().getStringExtra("ProgramId");
        searchDate = getIntent().getStringExtra("ProgramDate");

        DebugLog.debug(TAG, "isFromSearch: " + isFromSearch);
        DebugLog.debug(TAG, "searchProgramId: " + searchProgramId);
        DebugLog.debug(TAG, "searchDate: " + searchDate);

    }

    @Override
    protected void initViews() {
        dlnaButton = findViewById(R.id.live_channel_btn_dlna);
        // The DLNA button is only shown when DlnaUtil reports DLNA as enabled.
        dlnaButton.setVisibility(DlnaUtil.isEnableDLNA() ? View.VISIBLE : View.GONE);

        favourButton = (ImageViewExt) findViewById(R.id.live_channel_detail_favour);
        Drawables.getInstance().setSelectorDrawable(favourButton, getResources(), R.drawable.bt_favorite_unfavorte,
                R.drawable.bt_favorite_active, false);

        lockButton = (ImageViewExt) findViewById(R.id.live_channel_detail_lock);

        Drawables.getInstance().setSelectorDrawable(lockButton, getResources(), R.drawable.ic_lock_unlock,
                R.drawable.ic_lock_active, false);
        loadingView = (ViewGroup) findViewById(R.id.progressbar);
        playerView = (PlayViewTV) findViewById(R.id.livemediaplayer);
    }

    private void initAdvView() {
        // Ads are set up only when enabled for the ad platform domain; the mapping is play type 2
        // to vod type "2" and play type 5 to "1", and any other play type leaves the vod type
        // unset.
        if (AdvUtil.isAdvEnabled(advPlatformDomain)) {
            advView.setChannelId(channelId);
            DebugLog.info(TAG, "[initAdvView] player.getPlayType() = " + playerView.getPlayType());
            if (playerView.getPlayType() == 2) {
                advView.setVodType("2");
            } else if (playerView.getPlayType() == 5) {
                advView.setVodType("1");
            }
            advView.loadAdvertisement("00200204", null);
            advView.setPageAdvertisementLayout(ViewGroup.LayoutParams.MATCH_PARENT,
                    (int) getResources().getDimension(R.dimen.detail_adv_height_phone),
                    (int) getResources().getDimension(R.dimen.detail_adv_margin_top_phone),
                    (int) getResources().getDimension(R.dimen.detail_adv_margin_bottom_phone));
        }
    }

    private void initDateTabs() {
        // The calendar starts at NTP time minus 8 days, and each pass adds a day before storing
        // it. The entries are therefore days -7 to +7, 15 in all, with today at index 7. Each
        // entry keeps the current time of day.
        GregorianCalendar calendar = new GregorianCalendar();
        calendar.setTimeInMillis(NtpTimeService.getCurrentTime());
        calendar.setTimeZone(TimeZone.getTimeZone(DateCalendarUtils.getTimeZone()));
        calendar.add(Calendar.DATE, -8);
        dateList = new ArrayList<Long>();
        int size = 15;
        for (int i = 0; i < size; i++) {
            calendar.add(Calendar.DATE, 1);
            dateList.add(calendar.getTimeInMillis());
        }

        List<String> dateStringList = new ArrayList<String>();
        // Today is found by comparing formatted day-month strings, so that tab is labelled with
        // the "today" string instead of a date.
        String today = DateCalendarUtils.formatDateDM(NtpTimeService.getCurrentTime());
        for (Long timestamp : dateList) {
            String dateString;
            String dateM = DateCalendarUtils.formatDateDM(timestamp);
            if (today.equals(dateM)) {
                dateString = Strings.getInstance().getString(R.string.today);
            } else {
                // A leading zero is dropped: when the formatted string starts with "0",
                // replaceFirst removes exactly that first character.
                if ("0".equals(dateM.substring(0, 1))) {
                    dateM = dateM.replaceFirst("0", "");
                }
                dateString = "" + dateM + "(" + ProgramTimeUtil.getWeekdayName(timestamp) + ")";
            }
            dateStringList.add(dateString);
        }

        dateTabBar.setData(dateStringList);
        dateTabBar.setOnItemClickListener(this);
        // 15 / 2 = 7, which selects today's tab; selectedDatePosition itself is not changed here.
        dateTabBar.setSelection(dateStringList.size() / 2);
    }

    /**
     * Keeps the field and the tab bar in step but does not move the pager; callers that need the
     * page to change call setCurrentItem themselves.
     */
    private void selectDate(int position) {
        selectedDatePosition = position;
        dateTabBar.setSelection(selectedDatePosition);
    }

    private void setupPager() {
        // A new adapter is built on each call, so reloadDate gets fresh pages for the rebuilt
        // dateList.
        ProgramPagerAdapter programPagerAdapter =
                new ProgramPagerAdapter(getSupportFragmentManager(), schedule, null, dateList);
        viewPager.setAdapter(programPagerAdapter);
        viewPager.addOnPageChangeListener(this);
        viewPager.setCurrentItem(selectedDatePosition);
        // With a limit of size - 1 (14), every day page stays alive, so swiping back does not
        // recreate fragments.
        viewPager.setOffscreenPageLimit(dateList.size() - 1);
    }

    /**
     * First finds the schedule's program whose id matches the searched id. It then selects the day
     * whose yyyyMMdd form equals searchDate. The program's start time is stored in
     * ProgramAdapter's static field, which the page's list reads to scroll to it. If no day
     * matches, selection stays on today.
     */
    private void locateProgram() {
        for (Program p : schedule.getProgramList()) {
            if (p.getId().equals(searchProgramId)) {
                currentProgram = p;
                break;
            }
        }
        for (int i = 0; i < dateList.size(); i++) {
            String dateString = DateCalendarUtils.formatDate(dateList.get(i), "yyyyMMdd");
            if (searchDate.equals(dateString)) {
                selectDate(i);
                if (currentProgram != null) {
                    ProgramAdapter.setSelectedStartTime(currentProgram.getStartTime());
                }
                break;
            }
        }
    }

    @Override
    public void refreshData() {
        super.refreshData();
        DebugLog.debug(TAG, "refreshData");
        // Asks again for the schedule of the same channel id.
        scheduleController.getSchedule(schedule.getId(), null);
    }

    @Override
    public void onClick(View v) {
        DebugLog.info(TAG, "onClick,v.id = " + v.toString());

        // Guest users are sent to the login page for every click handled here, the ad back button
        // included.
        if (session.isGuest()) {
            switchLoginPage();
            return;
        }

        if (DealSecondClickUtil.isFastDoubleClick()) {
            DebugLog.info(TAG, "isFastDoubleClick, return.");
            return;
        }
        switch (v.getId()) {
        case R.id.adv_webview_back: {
            if (playerView.getIsAdvPlaying()) {
                playerView.resumeAdvPlay();

            } else {
                playerView.resumePlay();
            }
            advWebLayout.setVisibility(View.GONE);
            break;
        }
        case R.id.live_channel_btn_dlna:
            // Default DLNA push is the channel with category 1 and position -1. In play type 5 it
            // becomes "channelId,programId" with the current program's name, category 3 and the
            // playback position in whole seconds; for example 90500 ms gives 90.
            int category = 1;
            String dlnaContentId = schedule.getId();
            String contentName = schedule.getName();
            int position = -1;
            if (5 == playerView.getPlayType()) {
                dlnaContentId = dlnaContentId + "," + playerView.getCurrentProgram().getId();
                contentName = playerView.getCurrentProgram().getName();
                category = 3;
                position = playerView.getCurrentPosition() / 1000;
            }
            DlnaUtil.chooseDevice(0, this, dlnaContentId, schedule.getMediaId(), contentName, category, position, -1,
                    null, schedule, v);
            break;
        case R.id.live_channel_detail_favour:
            onFavourClick();
            break;
        case R.id.live_channel_detail_lock:
            onLockClick();
            break;
        default:
            break;
        }

    }

    @Override
    public void onTabClick(View itemView, int position, long id) {
        // Fast repeats and clicks on the current tab are ignored. Moving the pager then fires
        // onPageSelected, whose equal-position check stops a second selectDate.
        if (!DealSecondClickUtil.isFastDoubleClick() && selectedDatePosition != position) {
            selectDate(position);
            viewPager.setCurrentItem(selectedDatePosition);
        }
    }

    @Override
    public void onPageSelected(int position) {
        if (selectedDatePosition != position) {
            selectDate(position);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onRightChecked(String type, String result, String channelId) {
        super.onRightChecked(type, result, channelId);
        // After a right check of type "0", when setLiveMode set the flag, the pager jumps back to
        // today (index 7).
        if ("0".equals(type) && needSelectToday) {
            selectDate(7);
            viewPager.setCurrentItem(selectedDatePosition);
        }
    }

    public void setLiveMode(boolean liveMode) {
        needSelectToday = liveMode;
    }

    public PlayViewTV getPlayerView() {
        return playerView;
    }

    /**
     * Rebuilds the tabs from the current NTP time, resets to today and replaces the pager, so the
     * 15 days are recomputed around the new date.
     */
    public void reloadDate() {
        DebugLog.info(TAG, "refreshDate()");
        initDateTabs();
        selectDate(7);
        setupPager();
    }

    public ViewGroup getProgressBar() {
        return loadingView;
    }

    public void setCurrentProgram(Program currentProgram) {
        this.currentProgram = currentProgram;
    }

    @Override
    protected void onDataStart() {

    }

    @Override
    protected void onDataEnd() {

    }

    /**
     * update the views and the status
     */
    @Override
    protected void updateStatusViews() {
        loadingView.setVisibility(View.GONE);

        // A status value of 1 marks the channel as favourite or locked; any other value shows the
        // unselected state. The content description is set for accessibility.
        boolean isFav = (1 == schedule.getFavoriteStatus());
        favourButton.setSelected(isFav);
        favourButton.setContentDescription(isFav ? "favorite" : "unfavorite");

        lockButton.setSelected(1 == schedule.getLockStatus());

        // The pager is built here, after the status views, so each call also replaces the pages.
        setupPager();
    }

    @Override
    public void onTracksLoaded(AdvertisementInfo[] advertisementInfos) {
        super.onTracksLoaded(advertisementInfos);
        advRecorder.reportAdvertisement(subscribeId, profileId, advertisementInfos);
    }

    @Override
    public void onVolumeChanged(int advIndex) {
        // Opens the link of the ad at advIndex in the web layer when ads exist. Main content is
        // paused unless an ad itself is playing, so the ad keeps running. The cache, history and
        // view are cleared so the previous ad page does not show, and the display is recorded with
        // value 1.
        if (advItems.size() > 0) {
            advWebLayout.setVisibility(View.VISIBLE);// WebView show
            if (!playerView.getIsAdvPlaying()) {
                playerView.pausePlay();
            }
            advWebView.clearCache(true);
            advWebView.clearHistory();
            advWebView.clearView();
            advWebView.loadUrl(advItems.get(advIndex).getLinkUrl());
            recordAdvPlay(advIndex, advItems, 1L);// 广告展示
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        DebugLog.info(TAG, "[onKeyDown] keyCode= " + keyCode);
        boolean result;
        // While the ad web layer is hidden, keys get default handling. While it is shown every key
        // is consumed (true), and only BACK resumes playback, resumes the ad view and hides the
        // layer.
        if (advWebLayout.getVisibility() != View.VISIBLE) {
            result = super.onKeyDown(keyCode, event);
        } else {
            if (KeyEvent.KEYCODE_BACK == keyCode) {
                if (playerView.getIsAdvPlaying()) {
                    playerView.resumeAdvPlay();
                } else {
                    playerView.resumePlay();
                }
                    advView.resumeAdv();
                    advWebLayout.setVisibility(View.GONE);// WebView gone
                    DebugLog.info(TAG, "[onBackPressed] webAdvLayout.gone");
                }
                result = true;
            }
        return result;
    }
}
