package com.huawei.remoteplayer;

import android.os.RemoteException;

import com.huawei.playerinterface.DmpPlayer;

/**
 * Stand-in for the remote player's per-player event forwarder, which can't be had here: listens to
 * one DmpPlayer and passes its events to the registered IMediaPlayCallBack.
 */
public class BinderHandler implements DmpPlayer.OnPreparedListener, DmpPlayer.OnCompletionListener,
        DmpPlayer.OnBufferingUpdateListener, DmpPlayer.OnSeekListener, DmpPlayer.OnErrorListener,
        DmpPlayer.OnInfoListener, DmpPlayer.OnVideoSizeChangedListener {
    private final int id;
    private DmpPlayer player;
    private IMediaPlayCallBack callback;

    public BinderHandler(int id, DmpPlayer player) {
        this.id = id;
        this.player = player;
        player.setOnPreparedListener(this);
        player.setOnCompletionListener(this);
        player.setOnBufferingUpdateListener(this);
        player.setOnSeekListener(this);
        player.setOnErrorListener(this);
        player.setOnInfoListener(this);
        player.setOnVideoSizeChangedListener(this);
    }

    public void setCallback(IMediaPlayCallBack callback) {
        this.callback = callback;
    }

    public DmpPlayer getPlayer() {
        return player;
    }

    public void release() {
        if (player != null) {
            player.release();
            player = null;
        }
        callback = null;
    }

    private boolean send(int type, int arg1, int arg2, Object data) {
        if (callback == null) {
            return false;
        }
        try {
            callback.onCallBack(id, type, arg1, arg2, new RemoteParameter(data));
            return true;
        } catch (RemoteException e) {
            return false;
        }
    }

    @Override
    public void onPrepared(DmpPlayer vp) {
        send(ServiceBinder.CALLBACK_TYPE_PREPARE, 0, 0, null);
    }

    @Override
    public void onCompletion(DmpPlayer mp) {
        send(ServiceBinder.CALLBACK_TYPE_COMPLETION, 0, 0, null);
    }

    @Override
    public void onBufferingUpdate(DmpPlayer vp, int percent) {
        send(ServiceBinder.CALLBACK_TYPE_BUFFER, percent, 0, null);
    }

    @Override
    public void onStartPlaying(DmpPlayer vp) {
        send(ServiceBinder.CALLBACK_TYPE_STARTING, 0, 0, null);
    }

    @Override
    public void onSeekStart(DmpPlayer vp) {
        send(ServiceBinder.CALLBACK_TYPE_SEEK_START, 0, 0, null);
    }

    @Override
    public void onSeekComplete(DmpPlayer vp) {
        send(ServiceBinder.CALLBACK_TYPE_SEEK_COMPLETION, 0, 0, null);
    }

    @Override
    public void onVideoSizeChanged(DmpPlayer vp, int width, int height) {
        send(ServiceBinder.CALLBACK_TYPE_SIZE_CHANGE, width, height, null);
    }

    @Override
    public boolean onError(DmpPlayer vp, int errorNo, int what, Object data) {
        return send(0, errorNo, what, data);
    }

    @Override
    public boolean onInfo(DmpPlayer vp, int errorNo, int what, Object data) {
        return send(1, errorNo, what, data);
    }
}
