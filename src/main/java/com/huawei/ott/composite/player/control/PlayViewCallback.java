package com.huawei.ott.composite.player.control;

import com.huawei.ott.composite.player.view.PlayViewHandler;
import com.huawei.ott.media.bean.TrackInfo;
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
     * 有广告
     * @param type 广告类型
     * @param duration
     */
    void onAdStart(int type , String url , int duration, String posterpath);
    
    /**
     * 滚动广告
     * @param type
     * @param value
     * @param url
     * @param height
     */
    void onAdEnd(int type, String value , String url , int height);

    /**
     * 点播的回调
     * @param programName 节目名称
     * @param contentName 剧集名称
     * @param url 播放地址
     */
    void onChannelPlay(PlayViewHandler callback, int playType , int bitrateType, int programTime,
    		String programName, String contentName, String url);
    
    /**
     * 直播换台的回调
     * @param contentName 剧集名称
     * @param broadcastController 栏目
     */
    void onChannelSwitch(PlayViewHandler callback, String broadcastController, String programName,
    		String contentName);

    /**
     * 回看的回调
     * @param contentName 剧集名称
     * @param broadcastController 栏目
     */
    void onProgramPlay(PlayViewHandler callback, String channelName, String broadcastController, String programName,
            String contentName, Program program, boolean catchupFlag);

    /**
     * TPLT回调
     * @param channelController 栏目
     * @param programTime 节目时长
     * @param programName 节目名称
     * @param contentName 剧集名称
     * @param url 播放地址
     */
    void onTimeshiftPlay(PlayViewHandler callback, String channelController, String programTime,String programName, String contentName,
            String url);
    
    /**
     * Callback for playing the given episode.
     */
    public void onEpisodePlay(Episode episode);
    
    /**
     * 开始直播的时候回调
     * @param schedule
     */
    void onSchedulePlay(Schedule schedule);

    /**
     * 音道之类加载完毕回调
     * @param tracks
     */
    void onTracksLoaded(TrackInfo[] tracks);

    /**
     * 全屏回调
     * @param isFullScreen
     */
    void onFullScreenChanged(boolean isFullScreen);

    /**
     * Reports playback progress.
     */
    void onProgress(int progress);

    /**
     * Asks the page whether a seek to the position may proceed. The boolean is the answer.
     */
    boolean onSeekRequested(long position);

    
    /**
     * 
     * @param volume 当前音量值
     */
    void onVolumeChanged(int volume);
    
    /**
     * Playback paused notification.
     */
    void onPause2();

    /**
     * Playback resumed notification.
     */
    void onResume2();

    /**
     * Playback stopped notification.
     */
    void onStop2();

    /**
     * Playback error notification.
     */
    void onError2();

    /**
     * Called when the page finishes.
     */
    void onFinish();

    /**
     * Called when the user requests a retry.
     */
    void onRetry();

    /**
     * Called on back navigation.
     */
    void onBack();

    /**
     * Called when the page content should be reloaded.
     */
    void onRefresh();
}
