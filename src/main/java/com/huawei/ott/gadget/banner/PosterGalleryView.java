/*
 * A Gallery that moves one item per fling, takes over horizontal drags early, and runs the
 * ten-second auto-scroll loop of AutoScrollTask.
 */
package com.huawei.ott.gadget.banner;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.widget.Gallery;

public class PosterGalleryView extends Gallery {

    private float lastTouchX;

    public PosterGalleryView(Context context) {
        super(context);
    }

    public PosterGalleryView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PosterGalleryView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    final Runnable autoScrollTask = new AutoScrollTask(this);

    public void startAutoScroll() {
        // Removing first keeps at most one pending run, so repeated calls restart the ten-second
        // wait instead of stacking.
        removeCallbacks(autoScrollTask);
        postDelayed(autoScrollTask, 10 * 1000);
    }

    public void stopAutoScroll() {
        removeCallbacks(autoScrollTask);
    }

    private boolean isFlingRight(MotionEvent e1, MotionEvent e2) {
        return e2.getX() > e1.getX();
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        // move exactly one item per fling
        int kcode = this.isFlingRight(e1, e2) ? KeyEvent.KEYCODE_DPAD_LEFT : KeyEvent.KEYCODE_DPAD_RIGHT;
        // Flinging resets the auto-scroll wait; a finger moving right steps to the previous item.
        startAutoScroll();
        onKeyDown(kcode, null);

        return true;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {

        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            lastTouchX = ev.getX();
        } else {
            // After a down event, more than 50 pixels of horizontal travel claims the gesture from
            // the child item views.
            if (Math.abs(lastTouchX - ev.getX()) > 50) {
                return true;
            }
        }
        boolean defaultResponse = super.onInterceptTouchEvent(ev);
        return defaultResponse;
    }
}
