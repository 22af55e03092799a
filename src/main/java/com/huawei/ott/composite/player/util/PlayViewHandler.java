/*
 * Forwards each message to PlayView.handleMessage through a weak reference. Once the view has been
 * collected, messages still queued are dropped silently.
 */
package com.huawei.ott.composite.player.util;

import android.os.Handler;
import android.os.Message;

import com.huawei.ott.composite.player.view.PlayView;

import java.lang.ref.WeakReference;

/**
 * Delivers the play view's own messages on the main thread. Holds the view weakly so pending
 * messages do not keep a closed screen alive.
 */
public class PlayViewHandler extends Handler {
    private final WeakReference<PlayView> playViewRef;

    /**
     * The no-argument Handler constructor binds to the creating thread's Looper, so the handler
     * must be built on a thread that has one.
     */
    public PlayViewHandler(PlayView playView) {
        playViewRef = new WeakReference<PlayView>(playView);
    }

    @Override
    public void handleMessage(Message msg) {
        PlayView playView = playViewRef.get();
        if (playView != null) {
            playView.handleMessage(msg);
        }
    }
}
