package com.huawei.ott.composite.player.control;

import com.huawei.ott.composite.player.view.PlayResultCallback;
import com.huawei.ott.advertisement.model.AdvertisementInfo;
import com.huawei.ott.vpe.vpenode.Episode;
import com.huawei.ott.vpe.vpenode.Program;
import com.huawei.ott.vpe.vpenode.Schedule;

/**
 * 播放页面回到<br/>
 *
 */
public interface PlayViewCallback{
    /**
     * 显示缓冲进度框
     */
    void showLoading();

    /**
     * 隐藏缓冲进度框
     */
    void hideLoading();
    
    /**
     * Reports a play record.
     * @param recordType record type
     * @param channel content or channel
     * @param playType play type code
     * @param nextChannel next channel, or null
     */
    void reportPlayRecord(int recordType, String channel, int playType, String nextChannel);
    
    /**
     * Saves a bookmark.
     * @param bookmarkTime position
     * @param contentId content id
     * @param subContentId episode id, or ""
     * @param bookmarkType bookmark type
     */
    void addBookmark(int bookmarkTime, String contentId, String subContentId, int bookmarkType);

    /**
     * 点播的回调
     * @param programName 节目名称
     * @param contentName 剧集名称
     * @param url 播放地址
     */
    void onChannelPlay(PlayResultCallback callback, int playType , int bitrateType, int programTime,
    		String programName, String contentName, String url);
    
    /**
     * 直播换台的回调
     * @param contentName 剧集名称
     * @param broadcastController 栏目
     */
    void onChannelSwitch(PlayResultCallback callback, String broadcastController, String programName,
    		String contentName);

    /**
     * 回看的回调
     * @param contentName 剧集名称
     * @param broadcastController 栏目
     */
    void onProgramPlay(PlayResultCallback callback, String channelName, String broadcastController, String programName,
            String contentName, Program program, boolean catchupFlag);

    /**
     * TPLT回调
     * @param channelController 栏目
     * @param programTime 节目时长
     * @param programName 节目名称
     * @param contentName 剧集名称
     * @param url 播放地址
     */
    void onTimeshiftPlay(PlayResultCallback callback, String channelController, String programTime,String programName, String contentName,
            String url);
    
    /**
     * Callback for playing the given episode.
     */
    public void onEpisodePlay(Episode episode);
    
    /**
     * 开始直播的时候回调
     * @param schedule
     */
    void onScheduleSwitch(Schedule schedule);

    /**
     * 音道之类加载完毕回调
     * @param tracks
     */
    void onTracksLoaded(AdvertisementInfo[] tracks);

    /**
     * 全屏回调
     * @param isFullScreen
     */
    void onFullScreenChanged(boolean isFullScreen);

    /**
     * Reports the index of the advertisement that plays next.
     */
    void onProgress(int progress);

    /**
     * Asks the page whether a seek to the position may proceed. The boolean is the answer.
     */
    boolean resumePlay(long position);

    
    /**
     * 
     * @param volume 当前音量值
     */
    void onVolumeChanged(int volume);
    
    /**
     * Asks for the pause-advertisement pictures.
     */
    void queryAdvPic();

    /**
     * The content (not an advertisement) finished.
     */
    void playVODFinished();

    /**
     * The advertisements finished.
     */
    void onAdvStopped();

    /**
     * Playback error notification.
     */
    void onError();

    /**
     * The player is prepared.
     */
    void onPrepared();

    /**
     * Asks for the tail advertisements.
     */
    void queryTailAdv();

    /**
     * The middle (play) image was clicked.
     */
    void onPlayRequest();

    /**
     * Back was pressed with nothing left to close in the view.
     */
    void onBackPressed();

    /**
     * Called when the page finishes.
     */
    void onFinish();

    /**
     * Cancels the page's pending requests.
     */
    void releaseResources();

    /**
     * Live or time-shift playback was paused.
     */
    void pause();

    /**
     * Called when the page content should be reloaded.
     */
    void onRefresh();
}
