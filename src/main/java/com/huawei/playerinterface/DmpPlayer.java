package com.huawei.playerinterface;

import android.graphics.Rect;
import android.view.Surface;
import android.view.SurfaceView;
import android.view.TextureView;

import com.huawei.playerinterface.parameter.HAGetParam;
import com.huawei.playerinterface.parameter.HASetParam;

/**
 * Player interface
 */
public interface DmpPlayer {
    /**
     * setDisplay set the view to display on
     * @param sh
     *            the SurfaceView object to display on
     */
    void setDisplay(SurfaceView sh);

    /**
     * setTextureView set the texture view to display on
     * @param textureView
     *            the TextureView object
     * @param st
     *            the surface of the texture view
     */
    void setTextureView(TextureView textureView, Surface st);

    /**
     * setDataSource set the play link
     * @param strURL
     *            the play link
     */
    void setDataSource(String strURL);

    /**
     * getDuration Get view duration
     * @return int
     */
    int getDuration();

    /**
     * getWidht Get video width
     * @return int
     */
    int getVideoWidth();

    /**
     * getHeight Get video height
     * @return int
     */
    int getVideoHeight();

    /**
     * getWidht Get video width
     * @return int
     */
    int getVideoWidthByBitrate(int bitrate);

    /**
     * getHeight Get video height
     * @return int
     */
    int getVideoHeightByBitrate(int bitrate);

    /**
     * currentPosition Get current view progress
     * @return int
     */
    int getCurrentPosition();

    /**
     * setProperties Set Dmpplayer Properties
     * @param paramName
     *            Properties set
     * @param object
     *            Properties parameters
     * @return int
     */
    int setProperties(HASetParam paramName, Object object);

    /**
     * setSurfaceSize Set surface size
     * @param surface
     *            surface
     * @param rect
     *            surface rect
     */
    void setSurfaceSize(Surface surface, Rect rect);

    /**
     * @param param HAGetParam
     * @return Object Get Dmpplayer Properties
     */
    Object getProperties(HAGetParam param);

    /**
     * start playing
     */
    void start();

    /**
     * Playing status
     */
    boolean isPlaying();

    /**
     * Stop playing
     */
    void stop();

    /**
     * Pause
     */
    void pause();

    /**
     * Suspend
     *
     */
    void suspend();

    /**
     * Resume
     *
     */
    void resume(int playPosition);

    /**
     * Destroy the player
     */
    void release();

    /**
     * seekTo This method is for seek function, the HAPlayer supports multiple
     * intervals seek during playing the streaming.
     * @param timeStamp
     *            the value of seek time stamp
     */
    void seekTo(int timeStamp, int optype);

    /**
     * Prepare parameter preparations
     */
    void prepare();

    /**
     * set _onCompletionListener
     * @param listener
     */
    void setOnCompletionListener(OnCompletionListener listener);

    /**
     * set _onBufferingUpdateListener
     * @param listener
     */
    void setOnBufferingUpdateListener(OnBufferingUpdateListener listener);

    /**
     * set _onSeekListenerListener
     * @param listener
     */
    void setOnSeekListener(OnSeekListener listener);

    /**
     * set _onPreparedListener
     * @param listener
     */
    void setOnPreparedListener(OnPreparedListener listener);

    /**
     * set _onErrorListener
     * @param listener
     */
    void setOnErrorListener(OnErrorListener listener);

    /**
     * set _onInfoListener
     * @param listener
     */
    void setOnInfoListener(OnInfoListener listener);

    /**
     * set _OnVideoSizeChangedListener
     * @param listener
     */
    void setOnVideoSizeChangedListener(OnVideoSizeChangedListener listener);

    /**
     * 播放完成的通知
     */
    public interface OnCompletionListener {
        /**
         * 设置播放完成监听
         * @param mp
         *            DmpPlayer
         */
        void onCompletion(DmpPlayer mp);
    }

    /**
     * 缓冲更新监听器
     */
    public interface OnBufferingUpdateListener {
        /**
         * buffering update
         * @param vp
         *            DmpPlayer
         * @param percent
         *            int
         */
        void onBufferingUpdate(DmpPlayer vp, int percent);

        /**
         * startplay
         * @param vp
         *            DmpPlayer
         */
        void onStartPlaying(DmpPlayer vp);
    }

    /**
     * 设置Seek监听
     */
    public interface OnSeekListener {
        /**
         * start seek
         * @param vp
         *            DmpPlayer
         */
        void onSeekStart(DmpPlayer vp);

        /**
         * seek complete
         * @param vp
         *            DmpPlayer
         */
        void onSeekComplete(DmpPlayer vp);
    }

    /**
     * 设置准备播放监听
     */
    public interface OnPreparedListener {
        /**
         * @param vp
         *            DmpPlayer
         */
        void onPrepared(DmpPlayer vp);
    }

    /**
     * 设置异常监听
     */
    public interface OnErrorListener {
        /**
         * @param vp
         *            DmpPlayer
         * @param errorNo
         *            int
         * @param what
         *            int
         * @param data
         *            Object
         * @return boolean
         */
        boolean onError(DmpPlayer vp, int errorNo, int what, Object data);
    }

    /**
     * 设置信息更新监听
     */
    public interface OnInfoListener {
        /**
         * @param vp
         *            DmpPlayer
         * @param errorNo
         *            int
         * @param what
         *            int
         * @param data
         *            Object
         * @return boolean
         */
        boolean onInfo(DmpPlayer vp, int errorNo, int what, Object data);
    }

    /**
     * 设置播放尺寸监听
     */
    public interface OnVideoSizeChangedListener {
        /**
         * @param vp
         *            DmpPlayer
         * @param width
         *            int
         * @param height
         *            int
         */
        void onVideoSizeChanged(DmpPlayer vp, int width, int height);
    }
}
