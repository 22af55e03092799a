/*
 * Turns touch gestures on a Panel into drag and fling state. onDown resets the tracking fields and
 * calls prepareTracking. onScroll adds the finger's horizontal movement into the panel's track
 * position. onFling computes a velocity from the recorded samples and starts an animation by
 * posting message 1000 on the panel's handler. The raw position and time fields form a two-deep
 * history that onScroll shifts and onFling reads, so they rely on the detector's down, scroll,
 * fling order.
 */
package com.huawei.ott.composite.player.view;

import android.os.SystemClock;
import android.view.GestureDetector;
import android.view.MotionEvent;

/**
 * 手势分发
 *
 */
class PanelGestureListener implements GestureDetector.OnGestureListener {
    /**
     * -1 marks an empty slot; last holds the latest scroll sample and prev the one before it.
     */
    private float lastRawX, lastRawY, prevRawX, prevRawY;

    private long lastEventTime, prevEventTime;

    float originX;

    /**
     * Sum of scroll movement since onDown. distanceX is the previous position minus the current
     * one, so subtracting it makes rightward motion positive.
     */
    float accumulatedX;

    final Panel panel;

    PanelGestureListener(final Panel panel) {
        this.panel = panel;
    }

    @Override
    public boolean onDown(final MotionEvent e) {
        originX = 0.0f;
        this.accumulatedX = 0.0f;

        this.lastRawX = this.lastRawY = this.prevRawX = this.prevRawY = -1.0f;
        this.lastEventTime = this.prevEventTime = -1L;
        panel.prepareTracking();
        return true;
    }

    @Override
    public void onShowPress(final MotionEvent e) {
        //ignore
    }

    @Override
    public boolean onSingleTapUp(final MotionEvent e) {
        return false;
    }

    @Override
    public boolean onScroll(final MotionEvent e1, final MotionEvent e2, final float distanceX, final float distanceY) {
        panel.state = Panel.State.TRACKING;

        accumulatedX -= distanceX;
        // roughX is the accumulated movement passed through clampPosition with bounds 0 and
        // trackLimit.
        final float roughX = panel.clampPosition(accumulatedX, 0, panel.trackLimit);
        // The track moves to (roughX, 0) only when isWithinLimit rejects either the new X against
        // trackX or 0 against trackY; otherwise only a redraw is requested.
        if (!panel.isWithinLimit(roughX, panel.trackX) || !panel.isWithinLimit(0.0f, panel.trackY)) {
            panel.trackX = roughX;
            panel.trackY = 0.0f;
        }
        panel.invalidate();

        // The history is shifted before e2 is recorded, so onFling can use the last two samples.
        prevRawX = lastRawX;
        prevRawY = lastRawY;
        prevEventTime = lastEventTime;

        lastRawX = e2.getRawX();
        lastRawY = e2.getRawY();
        lastEventTime = e2.getEventTime();
        return true;
    }

    @Override
    public void onLongPress(final MotionEvent e) {
        //ignore
    }

    @Override
    public boolean onFling(final MotionEvent e1, final MotionEvent e2, final float velocityX, final float velocityY) {
        panel.state = Panel.State.FLYING;
        final float vX, vY;

        // With one scroll sample or none, prev is still -1, so velocity is measured from the down
        // event e1. Example: last raw X 400 at 1100 ms, e1 at 100 at 1000 ms gives
        // (400-100)/100*1000 = 3000 px/s.
        if (prevRawX == -1.0f && prevRawY == -1.0f) {
            vX = (lastRawX - e1.getRawX()) / (lastEventTime - e1.getEventTime()) * 1000;
            vY = (lastRawY - e1.getRawY()) / (lastEventTime - e1.getEventTime()) * 1000;
        } else {
            vX = (lastRawX - prevRawX) / (lastEventTime - prevEventTime) * 1000;
            vY = (lastRawY - prevRawY) / (lastEventTime - prevEventTime) * 1000;
        }

        // Orientation 1 takes the vertical velocity and any other value the horizontal. A speed of
        // 50 or less starts no animation.
        panel.velocity = panel.orientation == 1 ? vY : vX;
        if (Math.abs(panel.velocity) > 50.0f) {
            // Acceleration keeps the sign of the velocity at magnitude maxAcceleration.
            panel.acceleration = panel.velocity > 0.0f ? panel.maxAcceleration : -panel.maxAcceleration;

            final long now = SystemClock.uptimeMillis();
            panel.lastAnimationTime = now;
            // The first animation frame is due 16 ms from now; pending 1000 and 2000 messages are
            // cleared before the new 1000 message is posted for that time.
            panel.currentAnimationTime = now + 16L;
            panel.animating = true;

            panel.handler.removeMessages(1000);
            panel.handler.removeMessages(2000);
            panel.handler.sendMessageAtTime(panel.handler.obtainMessage(1000), panel.currentAnimationTime);
        }
        return false;
    }

}
