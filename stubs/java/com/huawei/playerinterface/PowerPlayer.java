package com.huawei.playerinterface;

import android.content.Context;
import android.graphics.Rect;
import android.view.Surface;
import android.view.SurfaceView;
import android.view.TextureView;

import com.huawei.PEPlayerInterface.PEPlayer;
import com.huawei.dmpbase.PlayerLog;

/**
 * Stand-in for the player SDK's native-engine player (PE decoder + EPP proxy), which can't be had
 * here: it keeps the data source and the listeners, and prepare() reports through the normal error
 * path that the media library is not loaded (error 116), so the app's player screens run their
 * error handling. Nothing is decoded or rendered.
 */
public class PowerPlayer extends PlayerLogic {
    private static final String TAG = "HAPlayer_PowerPlayer";

    /** Error code for "media library failed to load" (HAPlayerConstant MEDIA_ERROR_LOAD_LIBRARY_FAILED). */
    private static final int ERROR_LOAD_LIBRARY_FAILED = 116;

    protected final PlayPara playPara = new PlayPara();
    protected final PEPlayer pePlayer = new PEPlayer();
    protected final EventGroup eventGroup = new EventGroup();
    protected final LiveTimer liveTimer = new LiveTimer();
    protected final SeekHelper seekHelper = new SeekHelper();
    protected final SessionController sessionController = new SessionController();
    protected int bufferingPercent = 0;
    protected int startupKpi = 0;

    /**
     * @param mode 0 local file, 1 network stream
     */
    public PowerPlayer(Context context, int codec, int mode) {
        super();
        this.context = context;
        startLogicThread();
        PlayerLog.i(TAG, "create PowerPlayer codec:" + codec + " mode:" + mode);
    }

    protected String formatUrl(String url) {
        return url;
    }

    protected String convertSource(String url) {
        return url;
    }

    protected void sendMessage(int what, int arg1, Object obj) {
        sendMessage(what, arg1, 0, obj);
    }

    protected void sendEndMessage(PowerPlayer player) {
        sendMessage(3, 0, 0, null);
    }

    protected void sendPlayMessage(PowerPlayer player, int percent) {
        sendMessage(3, percent, 0, null);
    }

    protected void sendToListener(int what, int arg1, int arg2, Object obj) {
        sendMessage(what, arg1, arg2, obj);
    }

    protected void sendEvent2Listener(int what, int arg1, int arg2, Object obj) {
        sendMessage(what, arg1, arg2, obj);
    }

    protected void startPEPlayer() {
        PlayerLog.e(TAG, "startPEPlayer: no media engine");
    }

    protected void startPlayback() {
        startPEPlayer();
    }

    public void redrawSurface(Rect rect) {
        displayRect = rect;
    }

    protected void seekToOnly(int timeStamp) {
        playPara.setSeekTime(timeStamp);
        sendToListener(4, 0, 0, null);
    }

    protected void setTimeZoneSecond(int second) {
    }

    @Override
    public void setDisplay(SurfaceView sh) {
    }

    @Override
    public void setTextureView(TextureView textureView, Surface st) {
        setSurface(st);
    }

    @Override
    public void setDataSource(String url) {
        playerPara.setUrl(url);
    }

    @Override
    public int getDuration() {
        return playPara.getDuration();
    }

    @Override
    public int getVideoWidth() {
        return 0;
    }

    @Override
    public int getVideoHeight() {
        return 0;
    }

    @Override
    public int getVideoWidthByBitrate(int bitrate) {
        return 0;
    }

    @Override
    public int getVideoHeightByBitrate(int bitrate) {
        return 0;
    }

    @Override
    public int getCurrentPosition() {
        return playPara.position;
    }

    @Override
    public void setSurfaceSize(Surface surface, Rect rect) {
        setSurface(surface);
        redrawSurface(rect);
    }

    @Override
    public void start() {
        playPara.setStarted(true);
        startPEPlayer();
    }

    @Override
    public boolean isPlaying() {
        return false;
    }

    @Override
    public void stop() {
        playPara.setStarted(false);
    }

    @Override
    public void pause() {
        playPara.paused = true;
    }

    @Override
    public void suspend() {
        playPara.paused = true;
    }

    @Override
    public void resume(int playPosition) {
        playPara.paused = false;
        playPara.setPosition(playPosition);
    }

    @Override
    public void release() {
        releaseLogic();
    }

    @Override
    public void seekTo(int timeStamp, int optype) {
        seekToOnly(timeStamp);
    }

    @Override
    public void prepare() {
        PlayerLog.e(TAG, "prepare: media engine library is not loaded");
        sendMessage(100, ERROR_LOAD_LIBRARY_FAILED, 0, null);
    }

    @Override
    protected int getProgress() {
        return 0;
    }

    @Override
    protected void onTimeTick() {
    }

    @Override
    protected void onPlayerReset() {
        playPara.setStarted(false);
    }

    /** Playback state kept by the engine. */
    protected static class PlayPara {
        private int contentType;
        private int duration;
        private int seekTime;
        private boolean started;
        boolean paused;
        int position;

        public int getContentType() {
            return contentType;
        }

        public int getDuration() {
            return duration;
        }

        public void setSeekTime(int seekTime) {
            this.seekTime = seekTime;
            this.position = seekTime;
        }

        public void setStarted(boolean started) {
            this.started = started;
        }

        public boolean isPaused() {
            return paused;
        }

        public void setPosition(int position) {
            this.position = position;
        }
    }

    /** Groups engine events (1: seek start to seek complete). */
    protected static class EventGroup {
        private int groupId;

        public void setGroupId(int groupId) {
            this.groupId = groupId;
        }
    }

    /** Live position clock. */
    protected static class LiveTimer {
        private int position;
        private boolean running;

        public void setPosition(int position) {
            this.position = position;
        }

        public int getPosition() {
            return position;
        }

        public void start() {
            running = true;
        }

        public void resume() {
            running = true;
        }
    }

    /** Seek offset from the live edge. */
    protected static class SeekHelper {
        private int offset;

        public void setOffset(int offset) {
            this.offset = offset;
        }

        public void reset() {
            offset = 0;
        }
    }

    /** Streaming session mode. */
    protected static class SessionController {
        private int mode;

        public void setMode(int mode) {
            this.mode = mode;
        }
    }
}
