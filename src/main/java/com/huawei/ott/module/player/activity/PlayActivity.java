/*
 * A base activity that links a PlayView to the backend controllers. Android lifecycle calls are
 * passed on to the player view, and its PlayViewCallback requests start a new controller whose
 * result is sent back through a wrapping callback. Advertisement queries go through AdvController,
 * which answers via the AdvView methods. Many callbacks end in empty hooks for subclasses. A
 * subclass must call setPlayerView after super.onCreate; until then the lifecycle forwarding is
 * skipped, while queryAdvPic and showAdv use the player view without a null check.
 */
package com.huawei.ott.module.player.activity;

import android.content.IntentFilter;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.WindowManager;

import com.huawei.ott.advertisement.model.AdvItem;
import com.huawei.ott.advertisement.model.AdvertisementInfo;
import com.huawei.ott.composite.player.bean.PlayerParameter;
import com.huawei.ott.composite.player.bean.PlayerParameter.Name;
import com.huawei.ott.composite.player.control.PlayViewCallback;
import com.huawei.ott.composite.player.view.PlayResultCallback;
import com.huawei.ott.composite.player.view.PlayView;
import com.huawei.ott.module.base.BaseActivity;
import com.huawei.ott.module.player.history.BookmarkController;
import com.huawei.ott.module.player.history.PlayRecordController;
import com.huawei.ott.module.management.NpvrController;
import com.huawei.ott.module.service.NtpTimeService;
import com.huawei.ott.module.tv.schedule.ProgramController;
import com.huawei.ott.module.tv.schedule.ScheduleController;
import com.huawei.ott.module.vod.controller.AdvController;
import com.huawei.ott.module.vod.controller.AdvView;
import com.huawei.ott.module.vod.browse.AdvReportController;
import com.huawei.ott.sdk.ottutil.android.DebugLog;
import com.huawei.ott.sdk.ottutil.android.DeviceInfo;
import com.huawei.ott.sdk.ottutil.java.DateCalendarUtils;
import com.huawei.ott.vpe.cache.SharedPreferenceUtil;
import com.huawei.ott.vpe.http.SessionService;
import com.huawei.ott.vpe.vpenode.CAInfo;
import com.huawei.ott.vpe.vpenode.Episode;
import com.huawei.ott.vpe.vpenode.ISOCode;
import com.huawei.ott.vpe.vpenode.Program;
import com.huawei.ott.vpe.vpenode.Schedule;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PlayActivity extends BaseActivity implements PlayViewCallback, AdvView {

    /**
     * Null until setPlayerView is called.
     */
    private PlayView playView;
    protected PlayReceiver playReceiver;
    /**
     * Owned list: showAdv copies into it, and the same instance is handed to the player.
     */
    protected List<AdvItem> advItems = new ArrayList<AdvItem>();
    private AdvController vodController;
    public AdvReportController advRecorder;

    /**
     * Subclasses may replace this; it is sent with every advertisement request.
     */
    protected String channelId = "";
    protected String playTypeCode = "";
    private ScheduleController scheduleController;
    /**
     * Holds only the latest NpvrController, because onProgramPlay and onTimeshiftPlay both replace
     * it; releaseResources cancels just that one.
     */
    private NpvrController programController;
    protected String profileId;
    protected String subscribeId;
    public String advPlatformDomain;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        DebugLog.info("PlayActivity", "onCreate() playerView = " + playView);

        super.onCreate(savedInstanceState);
        // Player parameters are set before any view or controller is built.
        PlayerParameter.setParams(onStart2());
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // The activity is both the context and the AdvView that receives advertisement results.
        vodController = new AdvController(this, this);
        advRecorder = new AdvReportController(this);
        // Profile and subscriber ids are read once here and reused for every advertisement report.
        profileId = SessionService.getInstance().getSession().getProfileId();
        subscribeId = SessionService.getInstance().getSession().getSubscribeId();
        advPlatformDomain = SessionService.getInstance().getSession().getCustomConfig().getAdvPlatformDomain();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The player gets the key first; the activity handles it only when the player declines or
        // is absent.
        boolean isHandled = playView != null ? playView.handleKeyDown(keyCode) : false;
        if (!isHandled) {
            isHandled = super.onKeyDown(keyCode, event);
        }
        return isHandled;
    }

    @Override
    protected void onPause() {
        DebugLog.info("PlayActivity", "onPause()");
        super.onPause();
        if (playView != null) {
            playView.onActivityPause();
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        if (playView != null) {
            playView.onActivityRestart();
        }
    }

    @Override
    protected void onResume() {
        DebugLog.info("PlayActivity", "onResume()");
        super.onResume();
        if (playView != null) {
            // The callback is set again on every resume.
            playView.setPlayViewCallBack(this);
            playView.onActivityResume();
        }

    }

    @Override
    protected void onStart() {

        super.onStart();

        if (playView != null) {
            playView.onActivityStart();
        }
    }

    @Override
    protected void onStop() {
        DebugLog.info("PlayActivity", "onStop()");
        super.onStop();
        if (playView != null) {
            playView.onActivityStop();
        }
    }

    @Override
    protected void onDestroy() {
        DebugLog.info("PlayActivity", "onDestroy()");
        super.onDestroy();
        // The receiver is unregistered and pending controller requests cancelled before the player
        // view is destroyed.
        unregisterPlayReceiver();
        releaseResources();
        if (playView != null) {
            playView.onActivityDestroy();
        }
    }

    /**
     * Call once per activity: each call registers a new receiver and replaces playReceiver, and
     * onDestroy unregisters only the one held there.
     */
    protected void setPlayerView(PlayView playView) {
        DebugLog.info("PlayActivity", "[setPlayerView] playerView = " + playView);
        this.playView = playView;
        registerPlayReceiver();
    }

    protected void registerPlayReceiver() {

        DebugLog.info("PlayActivity", "registerReceiver|PlayReceiver");
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.huawei.ott.npvr.management");
        filter.addAction("com.huawei.ott.npvr.management.add.series");
        // The receiver keeps the player view passed at this moment.
        playReceiver = new PlayReceiver(playView);
        // Only senders holding this permission can deliver the two recording actions.
        registerReceiver(playReceiver, filter, "com.huawei.ott.permission.BROCAST_PERMISSION", null);

    }

    protected void unregisterPlayReceiver() {
        DebugLog.info("PlayActivity", "unregisterReceiver|PlayReceiver");
        // Null when setPlayerView was never called.
        if (playReceiver != null) {
            unregisterReceiver(playReceiver);
        }
    }

    @Override
    public void onProgramPlay(PlayResultCallback callback, String opentoken, String channelId, String playType,
            String channelType, Program program, boolean enableReplay) {
        // The player's result callback is wrapped so PVR add results reach it through onPvrResult.
        programController = new NpvrController(this, new PvrRecordingCallback(this, callback));
        programController.addPvr(opentoken, channelId, playType, channelType, program, enableReplay);
    }

    @Override
    public void onChannelPlay(PlayResultCallback callback, int offset, int num, int type, String urlHead,
            String endTime, String videoSource) {

        // A new controller is made each call, replacing the previous one in the field.
        scheduleController = new ScheduleController(this, new ScheduleQueryCallback(this, callback));
        scheduleController.querySchedule(offset, num, type, urlHead, endTime, videoSource);
    }

    @Override
    public void onTimeshiftPlay(PlayResultCallback callback, String opentoken, String channelId, String playType,
            String channelType, String pvrTaskId) {
        programController = new NpvrController(this, new PvrRecordingCallback(this, callback));
        programController.updatePvr(opentoken, channelId, playType, channelType, pvrTaskId);
    }

    @Override
    public void onChannelSwitch(PlayResultCallback callback, String channelId, String fromTime, String toTime) {
        ProgramDetailCallback programCallback = new ProgramDetailCallback(this, callback);

        // A local controller: releaseResources does not cancel this request.
        ProgramController programController = new ProgramController(this, programCallback);

        programController.getProgramDetail(channelId, fromTime, toTime);
    }

    @Override
    public void onFullScreenChanged(boolean isFullScreen) {
        onPlayerStateChanged(isFullScreen);
    }

    /**
     * Hook for the player's screen-mode change.
     */
    public void onPlayerStateChanged(boolean state) {
    }

    @Override
    public void onError() {
        // The advertisement error hook runs first, then onRefresh, which is empty here.
        onAdvPlayError();
        onRefresh();
    }

    /**
     * Hook for an error while advertisements play.
     */
    public void onAdvPlayError() {
    }

    @Override
    public void showLoading() {
    }

    @Override
    public void hideLoading() {
    }

    @Override
    public void queryAdvPic() {
        DebugLog.info("PlayActivity", "[queryAdvPic]");
        String advPosCode = null;
        // The position code depends only on whether the player runs on a tablet.
        if (playView.isPad()) {
            advPosCode = "01120103";
        } else {
            advPosCode = "01120104";
        }

        // playTypeCode is empty unless a subclass sets it.
        vodController.requestAdv(advPosCode, 2, 0L, null, null, playTypeCode, null, null, channelId);

    }

    @Override
    public void showAdv(List<AdvItem> advItems, long checkInterval) {
        if (this.advItems != null) {
            // The list is cleared before copying, so a null or empty result still passes an empty
            // list to the player and drops earlier advertisements.
            this.advItems.clear();
            if (advItems != null && advItems.size() > 0) {
                DebugLog.info("PlayActivity", "[getAdvSuccess] advItems.size() = " + advItems.size()
                        + "|checkInterval = " + checkInterval);
                this.advItems.addAll(advItems);
            }
            // The interval reaches the player before the items.
            playView.setAdvCheckInterval(checkInterval);
            playView.setAdvItems(this.advItems, true);
        }
    }

    @Override
    public void setGetAdvTag() {

    }

    @Override
    public void getAdvFail() {

    }

    @Override
    public void playVODFinished() {
        DebugLog.info("PlayActivity", "[playVODFinished]");
        onPlayVodFinished();
    }

    /**
     * Hook for the end of the content, before any tail advertisements.
     */
    public void onPlayVodFinished() {
    }

    @Override
    public void onAdvStopped() {

    }

    @Override
    public void onVolumeChanged(int currentAdvItem) {
        showAdvWebView(currentAdvItem);
    }

    /**
     * Hook for a click on the advertisement at this index.
     */
    public void showAdvWebView(int advIndex) {
    }

    @Override
    public void addBookmark(int bookmarkTime, String contentId, String subContentId, int subbookmarkType) {
        // A new controller per call; the bookmark is sent asynchronously and nothing is returned.
        BookmarkController bookmarkController = new BookmarkController(this);
        bookmarkController.addBookmark(bookmarkTime, contentId, subContentId, subbookmarkType);
    }

    @Override
    public void reportPlayRecord(int recordType, String channel, int playType, String nextChannl) {
        // A new controller per call; the record is sent asynchronously.
        PlayRecordController playRecordController = new PlayRecordController(this);
        playRecordController.playRecord(recordType, channel, playType, nextChannl);
    }

    @Override
    public void onEpisodePlay(Episode episode) {
        changeEpisode(episode);
    }

    /**
     * Hook for the episode that the player moves to.
     */
    public void changeEpisode(Episode episode) {
    }

    @Override
    public void releaseResources() {
        if (scheduleController != null) {
            scheduleController.cancelAll();
        }

        if (programController != null) {
            programController.cancelAll();
        }

    }

    @Override
    public void onProgress(int retry) {
        // The retry value is passed on as the advertisement index.
        changeAdv(retry);
    }

    /**
     * Hook for the advertisement index that plays next; past the last one the content follows.
     */
    public void changeAdv(int advIndex) {
    }

    @Override
    public void onScheduleSwitch(Schedule schedule) {

    }

    @Override
    public void pause() {

    }

    @Override
    public void onPrepared() {
        onAdvPrepared();
    }

    /**
     * Hook for a prepared player.
     */
    public void onAdvPrepared() {
    }

    @Override
    public void queryTailAdv() {
    }

    @Override
    public void onPlayRequest() {
        rePlay();
    }

    /**
     * Hook for playing again from the middle image.
     */
    public void rePlay() {
        // By default playing again just finishes the activity.
        onFinish();
    }

    @Override
    public void onRefresh() {

    }

    @Override
    public boolean resumePlay(long time) {
        // Always returns true, whatever the time.
        return true;
    }

    /**
     * Gathers language, ISO codes, CA info, NTP time, tablet flag and session id from preferences,
     * session and services; the NTP time is captured once, at creation.
     */
    private Map<Name, Object> onStart2() {
        Map<Name, Object> params = new HashMap<PlayerParameter.Name, Object>();

        String language = SharedPreferenceUtil.getInstance().getCurrentLanguage();
        params.put(Name.language, language);

        List<ISOCode> ISOCodeList = SessionService.getInstance().getSession().getCustomConfig().getISOCodeList();
        params.put(Name.isoCodes, ISOCodeList);

        // put cainfo to map

        CAInfo cainfo = SessionService.getInstance().getSession().getCa();

        params.put(Name.caInfo, cainfo);

        long ntpTime = NtpTimeService.getCurrentTime();

        params.put(Name.ntpTime, ntpTime);

        params.put(Name.isPad, DeviceInfo.isPad());

        params.put(Name.sessionID, SessionService.getInstance().getSession().getAuthenticateSessionId());

        return params;
    }

    @Override
    public void onFinish() {
        finish();
    }

    @Override
    public void onTracksLoaded(AdvertisementInfo[] bookmarkAds) {
        reportAdv(bookmarkAds);
    }

    /**
     * Hook for reporting advertisement displays.
     */
    public void reportAdv(AdvertisementInfo[] info) {
    }

    /**
     * Reports one display of the advertisement at currentAdvItem, which must be a valid index;
     * isClick is passed through, and FullPlayActivity uses 1 for a click. Nothing is sent when the
     * list is null or empty.
     */
    protected void recordAdvPlay(int currentAdvItem, List<AdvItem> advItems, long isClick) {
        if (advItems != null && advItems.size() > 0) {
            AdvertisementInfo[] bookmarkAds = new AdvertisementInfo[1];

            AdvertisementInfo bookmarkAd = new AdvertisementInfo();
            bookmarkAd.setAdvContentKey(advItems.get(currentAdvItem).getAdvContentKey());
            // NTP time is formatted as yyyyMMddHHmmss in local time, then converted to UTC.
            String currentTime = DateCalendarUtils.converLocalToUTCDate(DateCalendarUtils.formatDate(
                    NtpTimeService.getCurrentTime(), "yyyyMMddHHmmss"));

            // Rebuilds the 14 digits as yyyy-MM-ddTHH:mm:ssZ; a null or shorter string leaves the
            // display time unset but still sends the report.
            if (currentTime != null && currentTime.length() >= 14) {
                StringBuffer sb = new StringBuffer();
                sb.append(currentTime.substring(0, 4)).append("-");
                sb.append(currentTime.substring(4, 6)).append("-");
                sb.append(currentTime.substring(6, 8)).append("T");
                sb.append(currentTime.substring(8, 10)).append(":");
                sb.append(currentTime.substring(10, 12)).append(":");
                sb.append(currentTime.substring(12, 14)).append("Z");
                bookmarkAd.setDisplayTime(sb.toString());
            }

            bookmarkAd.setIsClick(isClick);
            DebugLog.info("PlayActivity", "utcTimeNow=" + bookmarkAd.getDisplayTime());
            bookmarkAds[0] = bookmarkAd;

            advRecorder.reportAdvertisement(subscribeId, profileId, bookmarkAds);
        }
    }
}
