/*
 * Starts a Panel's animation from touches on it by posting a message to the panel's handler;
 * touches that arrive while the panel is animating are swallowed.
 */
package com.huawei.ott.composite.player.view;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.huawei.ott.sdk.ottutil.android.DebugLog;

class PanelTouchListener implements View.OnTouchListener {

    final Panel panel;

    PanelTouchListener(Panel panel) {
        this.panel = panel;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        boolean b = true;
        DebugLog.info("Panel", "onTouch,v.id = " + v.toString());
        // Returning true consumes the event, so no new animation starts while one is running.
        if (panel.state == Panel.State.ANIMATING) {
            return b;
        }
        int action = event.getAction();
        // Action 0 is ACTION_DOWN.
        if (action == 0 && panel.bringToFrontOnTouch) {
            panel.bringToFront();
        }
        // Action 1 is ACTION_UP: the animation clock is reset, queued 1000 and 2000 messages are
        // removed so two runs cannot interleave, and a 2000 message (prepare, then animate) is
        // posted 16 ms ahead.
        if (action == 1) {
            long now = SystemClock.uptimeMillis();
            panel.lastAnimationTime = now;
            panel.nextAnimationTime = now + 16;
            panel.animating = true;
            panel.handler.removeMessages(1000);
            panel.handler.removeMessages(2000);
            panel.handler.sendMessageAtTime(panel.handler.obtainMessage(2000), panel.nextAnimationTime);
        }
        // Returning false lets the view's own touch and click handling run.
        b = false;
        return b;
    }
}
