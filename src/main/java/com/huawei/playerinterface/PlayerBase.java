package com.huawei.playerinterface;

import com.huawei.PEPlayerInterface.PEBWSwitchInfo;
import com.huawei.PEPlayerInterface.PEHttpDownInfo;
import com.huawei.PEPlayerInterface.PESegDownInfo;
import com.huawei.dmpbase.PlayerLog;
import com.huawei.playerinterface.parameter.HAGetParam;

/**
 * Base class for players: keeps a count of created players and holds the
 * listeners together with the methods that notify them.
 */
public abstract class PlayerBase implements DmpPlayer {
    private static final String TAG = "HAPlayer_PlayerBase";

    /**
     * Static and unsynchronized, so the count is shared by all players and concurrent create or
     * release calls can interleave.
     */
    private static int playerRef = 0;

    /** error code used in error listener callback. */
    protected int errorCode = 0;

    /** prepared listener. */
    protected OnPreparedListener onPreparedListener;

    /** completion listener. */
    protected OnCompletionListener onCompletionListener;

    /** buffering update listener. */
    private OnBufferingUpdateListener onBufferingUpdateListener;
    /** seek listener. */
    private OnSeekListener onSeekListener;

    /** Video size changed listener. */
    private OnVideoSizeChangedListener onVideoSizeChangedListener;

    /** Error listener. */
    private OnErrorListener onErrorListener;

    /** info listener. */
    private OnInfoListener onInfoListener;

    public PlayerBase() {
        // Every construction increments the count; each player is expected to call release exactly
        // once to balance it, since release decrements without any guard and a repeated call
        // drives the count lower.
        increaseRef();
        PlayerLog.i(TAG, "PlayerBase create playerRef:" + playerRef);
    }

    public static void increaseRef() {
        playerRef++;
    }

    public static void decreaseRef() {
        playerRef--;
    }

    /**
     * @return error code of the last reported error
     */
    protected int getErrorCode() {
        return errorCode;
    }

    /**
     * No property is supported here; logs the request and returns null.
     *
     * @return null
     */
    @Override
    public Object getProperties(HAGetParam item) {
        // The switch has no cases, so every item, including null, falls through to the error log
        // and null is returned; a null item makes the switch throw a NullPointerException before
        // logging.
        switch (item) {
            default:
                break;
        }
        PlayerLog.e(TAG, "getProperties fail no item:" + item);
        return null;
    }

    /**
     * Decreases the player reference count.
     */
    @Override
    public void release() {
        // Subclasses that override release must still call this to keep the count in step with
        // live players.
        decreaseRef();
        PlayerLog.i(TAG, "PlayerBase release playerRef:" + playerRef);
    }

    /**
     * Sets the listener notified when the player is prepared.
     *
     * @param listener
     */
    @Override
    public void setOnPreparedListener(final OnPreparedListener listener) {
        PlayerLog.d(TAG, "setOnPreparedListener()");
        onPreparedListener = listener;
    }

    /**
     * Sets the listener notified when playback has completed.
     *
     * @param listener
     */
    @Override
    public void setOnCompletionListener(final OnCompletionListener listener) {
        PlayerLog.d(TAG, "setOnCompletionListener()");
        onCompletionListener = listener;
    }

    /**
     * Sets the listener notified of buffering updates.
     *
     * @param listener
     */
    @Override
    public void setOnBufferingUpdateListener(final OnBufferingUpdateListener listener) {
        PlayerLog.d(TAG, "setOnBufferingUpdateListener()");
        onBufferingUpdateListener = listener;
    }

    @Override
    public void setOnSeekListener(final OnSeekListener listener) {
        PlayerLog.d(TAG, "setOnSeekCompleteListener()");
        onSeekListener = listener;
    }

    /**
     * Sets the listener notified when the video size changes.
     *
     * @param listener
     */
    @Override
    public void setOnVideoSizeChangedListener(final OnVideoSizeChangedListener listener) {
        PlayerLog.d(TAG, "setOnVideoSizeChangedListener()");
        onVideoSizeChangedListener = listener;
    }

    /**
     * Sets the listener notified of errors.
     *
     * @param listener
     */
    @Override
    public void setOnErrorListener(final OnErrorListener listener) {
        PlayerLog.d(TAG, "setOnErrorListener() :" + listener);
        onErrorListener = listener;
    }


    /**
     * Sets the listener notified of info events.
     *
     * @param listener
     */
    @Override
    public void setOnInfoListener(final OnInfoListener listener) {
        PlayerLog.d(TAG, "setOnInfoListener()");
        onInfoListener = listener;
    }

    public void notifyPrepared(DmpPlayer player) {
        if (null != onPreparedListener) {
            onPreparedListener.onPrepared(player);
        }
    }

    public void notifyCompletion(DmpPlayer player) {
        if (null != onCompletionListener) {
            onCompletionListener.onCompletion(player);
        }
    }

    public void notifyBufferingUpdate(DmpPlayer player, int percent) {
        if (null != onBufferingUpdateListener) {
            onBufferingUpdateListener.onBufferingUpdate(player, percent);
        }
    }

    /**
     * Playback start is reported through the buffering update listener, so clearing that listener
     * also silences this event.
     */
    public void notifyStartPlaying(DmpPlayer player) {
        if (null != onBufferingUpdateListener) {
            onBufferingUpdateListener.onStartPlaying(player);
        }
    }

    public void notifySeekComplete(DmpPlayer player) {
        if (null != onSeekListener) {
            onSeekListener.onSeekComplete(player);
        }
    }

    public void notifySeekStart(DmpPlayer player) {
        if (null != onSeekListener) {
            onSeekListener.onSeekStart(player);
        }
    }

    public void notifyVideoSizeChanged(DmpPlayer player, int width, int height) {
        if (null != onVideoSizeChangedListener) {
            onVideoSizeChangedListener.onVideoSizeChanged(player, width, height);
        }
    }

    public boolean notifyError(DmpPlayer player, int errType, int errNum, Object data) {
        // The error type is recorded before any listener runs and even when no listener is set, so
        // getErrorCode reflects the latest error regardless of whether it was handled.
        errorCode = errType;

        // Without an error listener the error counts as unhandled and false is returned.
        boolean isErrorHandled = false;

        if (null != onErrorListener) {
            isErrorHandled = onErrorListener.onError(player, errType, errNum, data);
        }

        return isErrorHandled;
    }

    public boolean notifyInfo(DmpPlayer player, int info, int value1, Object value2) {

        // False is returned when no info listener is set, letting callers tell an unhandled event
        // apart.
        boolean isInfoHandled = false;

        if (null != onInfoListener) {
            isInfoHandled = onInfoListener.onInfo(player, info, value1, value2);
        }

        return isInfoHandled;
    }

    /**
     * These typed overloads discard the listener's result, unlike the Object variant; overload
     * resolution picks them by the static type of data, so a null argument passed as a literal is
     * ambiguous at compile time.
     */
    public void notifyInfo(DmpPlayer player, int info, int extra, PEHttpDownInfo data) {
        if (null != onInfoListener) {
            onInfoListener.onInfo(player, info, extra, data);
        }
    }

    public void notifyInfo(DmpPlayer player, int info, int extra, PEBWSwitchInfo data) {
        if (null != onInfoListener) {
            onInfoListener.onInfo(player, info, extra, data);
        }
    }

    public void notifyInfo(DmpPlayer player, int info, int extra, PESegDownInfo data) {
        if (null != onInfoListener) {
            onInfoListener.onInfo(player, info, extra, data);
        }
    }

}
