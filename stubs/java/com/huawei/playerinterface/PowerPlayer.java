package com.huawei.playerinterface;

import android.content.Context;
import android.graphics.Rect;
import android.view.Surface;
import android.view.SurfaceView;
import android.view.TextureView;

import com.huawei.PEPlayerInterface.PEPlayer;
import com.huawei.dmpbase.PlayerLog;
import com.huawei.playerinterface.parameter.HAGetParam;
import com.huawei.playerinterface.parameter.HASetParam;

/**
 * Stand-in for the player SDK's native-engine player (PE decoder + EPP proxy), which can't be had
 * here. It renders nothing: prepare opens the stream's description through the PEPlayer stand-in
 * and reports buffering and prepared, or the engine's error through the normal error path; start
 * plays from the history point with the position advancing with the clock; completion comes at
 * the duration. Pause, resume and seek act on that position; the bitrate, audio and subtitle
 * lists are the stream's, and any of them may be chosen.
 */
public class PowerPlayer extends PlayerLogic {
    private static final String TAG = "HAPlayer_PowerPlayer";

    protected final PlayPara playPara = new PlayPara();
    protected final PEPlayer pePlayer = new PEPlayer();
    protected final EventGroup eventGroup = new EventGroup();
    protected final LiveTimer liveTimer = new LiveTimer();
    protected final SeekHelper seekHelper = new SeekHelper();
    protected final SessionController sessionController = new SessionController();
    protected int bufferingPercent = 0;
    protected int startupKpi = 0;

    /** where play starts, in ms; -1 for none given, the stream's own start (a live edge) */
    private int historyPoint = -1;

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

    /** Buffering has ended. */
    protected void sendEndMessage(PowerPlayer player) {
        sendMessage(3, 100, 0, null);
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
        pePlayer.play();
        playPara.paused = false;
        startTimeTick();
        sendMessage(15, 0, 0, null);
    }

    protected void startPlayback() {
        startPEPlayer();
    }

    public void redrawSurface(Rect rect) {
        displayRect = rect;
    }

    protected void seekToOnly(int timeStamp) {
        pePlayer.pePlayer_SeekTo(timeStamp);
        playPara.setSeekTime(timeStamp);
        sendToListener(4, 0, 0, null);
    }

    protected void setTimeZoneSecond(int second) {
    }

    @Override
    public int setProperties(HASetParam key, Object value) {
        switch (key) {
            case VIDEO_TYPE:
                playPara.contentType = ((Number) value).intValue();
                return 0;
            case HISTORY_PLAY_POINT:
                historyPoint = ((Number) value).intValue();
                return 0;
            case DESIGNATED_BITRATE:
            case SWITCH_AUDIO_TRACK:
            case SWITCH_SUBTITLES_TRACK:
                // nothing is decoded, so any of the stream's tracks and bitrates plays
                return 0;
            default:
                return super.setProperties(key, value);
        }
    }

    @Override
    public Object getProperties(HAGetParam key) {
        switch (key) {
            case MEDIA_BITRATES:
                return pePlayer.getBitrates();
            case AUDIO_TRACK_INFO:
                return pePlayer.getAudioTracks();
            case SUBTITLES_TRACK_INFO:
                return pePlayer.getSubtitleTracks();
            default:
                return super.getProperties(key);
        }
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
        return pePlayer.getDuration();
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
        return pePlayer.getPosition();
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
        return pePlayer.pePlayer_GetState() == 4;
    }

    @Override
    public void stop() {
        pePlayer.pause();
        playPara.setStarted(false);
    }

    @Override
    public void pause() {
        pePlayer.pause();
        playPara.paused = true;
    }

    @Override
    public void suspend() {
        pause();
    }

    /**
     * @param playPosition where to go on, -1 for where it stopped
     */
    @Override
    public void resume(int playPosition) {
        if (playPosition >= 0) {
            pePlayer.pePlayer_SeekTo(playPosition);
        }
        startPEPlayer();
    }

    @Override
    public void release() {
        pePlayer.pause();
        releaseLogic();
    }

    @Override
    public void seekTo(int timeStamp, int optype) {
        seekToOnly(timeStamp);
    }

    /**
     * Opens the stream on a worker thread, as the engine does, then reports buffered and prepared
     * at the history point, or the engine's error.
     */
    @Override
    public void prepare() {
        final String url = playerPara.getUrl();
        new Thread(new Runnable() {
            public void run() {
                int error = pePlayer.open(url);
                while (eventHandler == null && alive) {
                    Thread.yield();
                }
                if (error != 0) {
                    PlayerLog.e(TAG, "prepare: cannot open " + url + ", error " + error);
                    sendMessage(100, error, 0, null);
                    return;
                }
                if (historyPoint >= 0) {
                    pePlayer.pePlayer_SeekTo(historyPoint);
                }
                bufferingPercent = 100;
                startupKpi = 100;
                sendMessage(3, 100, 0, null);
                sendMessage(1, 0, 0, null);
            }
        }, "PowerPlayer prepare").start();
    }

    @Override
    protected int getProgress() {
        return 0;
    }

    /** Completes the play once the position reaches the duration; a time-shift window never ends. */
    @Override
    protected void onTimeTick() {
        int duration = pePlayer.getDuration();
        if (playPara.started && duration > 0 && !pePlayer.isTimeShift() && isPlaying()
                && pePlayer.getPosition() >= duration) {
            pePlayer.pause();
            playPara.setStarted(false);
            sendMessage(2, 0, 0, null);
        }
    }

    @Override
    protected void onPlayerReset() {
        playPara.setStarted(false);
    }

    /** Playback state kept by the engine. */
    protected class PlayPara {
        int contentType;
        private int seekTime;
        boolean started;
        boolean paused;
        int position;

        public int getContentType() {
            return contentType;
        }

        public int getDuration() {
            return pePlayer.getDuration();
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
