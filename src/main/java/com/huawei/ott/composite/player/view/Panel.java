/*
 * A LinearLayout whose handle drives a hand-run slide of its content. Touch and gesture listeners
 * on the handle move trackX or trackY, and prepareTracking, prepareAnimation and doAnimation step
 * the state through TRACKING, FLYING and ANIMATING. finish always ends in READY with the settled
 * open or closed state. Position 0 is open and trackLimit is closed, so a positive acceleration
 * closes the drawer. Frames are posted as message 1000 on handler every 16 ms, and dispatchDraw
 * applies the track position as the content's translation only while the state is not READY.
 */
package com.huawei.ott.composite.player.view;

import android.content.Context;
import android.graphics.Canvas;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

import com.huawei.ott.sdk.ottutil.android.DebugLog;

/**
 * Sliding drawer of the player: the first child is the handle, the second the content. The
 * content slides in horizontally (orientation 0) or vertically (orientation 1) by dragging,
 * flinging or tapping the handle. While closed the content is moved out by its own size.
 */
public class Panel extends LinearLayout {

    /**
     * Drawer states: READY at rest, TRACKING while dragged, FLYING after a fling, ANIMATING while
     * sliding on its own.
     */
    enum State {
        READY, TRACKING, FLYING, ANIMATING
    }

    private static final String TAG = "Panel";

    /** Milliseconds between animation frames. */
    private static final int FRAME = 16;

    /**
     * Written by the touch, fling and animation steps; in READY, dispatchDraw applies no
     * translation.
     */
    State state = State.READY;

    /**
     * Created with the view. Its messages 1000 and 2000 are both cleared whenever a drag starts
     * and on finish.
     */
    final PanelHandler handler = new PanelHandler(this);

    /**
     * Stored by setPlayViewProxy and not read by this class's own methods.
     */
    PlayViewProxy owner;

    boolean bringToFrontOnTouch = true;

    /**
     * Uptime of the previous frame; doAnimation measures its time step from it.
     */
    long lastAnimationTime;

    long nextAnimationTime;

    /**
     * Uptime at which the next frame message is due.
     */
    long currentAnimationTime;

    /**
     * Cleared by prepareTracking and finish, and doAnimation does nothing while it is false, so a
     * frame message left over from before a drag is ignored.
     */
    boolean animating;

    /** Distance between the open (0) and the closed position, in pixels. */
    float trackLimit;

    /**
     * Content offset along x for a horizontal drawer; it stays 0 when the drawer is vertical, and
     * trackY mirrors this for the vertical case.
     */
    float trackX;

    float trackY;

    /** Pixels per second; positive moves towards the closed position. */
    float velocity;

    /**
     * In pixels per second squared; its sign picks the end the content slides to.
     */
    float acceleration;

    /**
     * 2000 dp/s² converted to pixels in the constructor, for example 4000 on a density-2 screen.
     */
    float maxAcceleration;

    /**
     * 1 for vertical, 0 for horizontal. It is read once from the layout orientation, so a later
     * setOrientation does not update it.
     */
    int orientation;

    /**
     * The settled state, changed only in finish.
     */
    private boolean expanded;

    private View handle;

    private View content;

    private PanelListener panelListener;

    private final GestureDetector gestureDetector;

    public Panel(Context context, AttributeSet attrs) {
        super(context, attrs);
        orientation = getOrientation() == VERTICAL ? 1 : 0;
        maxAcceleration = 2000.0f * context.getResources().getDisplayMetrics().density;
        gestureDetector = new GestureDetector(context, new PanelGestureListener(this));
        // With long press on, a pause on the handle would stop the detector from reporting the
        // scrolls and flings that follow.
        gestureDetector.setIsLongpressEnabled(false);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Needs at least two children. With fewer, handle and content stay null and the panel
        // never reacts to touch.
        if (getChildCount() > 1) {
            handle = getChildAt(0);
            content = getChildAt(1);
            final PanelTouchListener touchListener = new PanelTouchListener(this);
            handle.setOnTouchListener(new OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    // The detector sees each event first, for flings and taps; the touch
                    // listener's return value decides whether the event is consumed.
                    gestureDetector.onTouchEvent(event);
                    return touchListener.onTouch(v, event);
                }
            });
            handle.setOnClickListener(new PanelClickListener(this));
            // The drawer starts closed, with the content hidden until a drag or a toggle shows it.
            content.setVisibility(GONE);
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The content size is read again on each resize. While closed and at rest, the track is
        // parked at the closed end so the next drag starts from there.
        trackLimit = contentSize();
        if (!expanded && state == State.READY) {
            trackX = orientation == 1 ? 0 : trackLimit;
            trackY = orientation == 1 ? trackLimit : 0;
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // Translation is applied only during motion; at rest, finish has reset it to 0 and
        // visibility alone shows the state.
        if (content != null && state != State.READY) {
            content.setTranslationX(orientation == 1 ? 0 : trackX);
            content.setTranslationY(orientation == 1 ? trackY : 0);
        }
        super.dispatchDraw(canvas);
    }

    void setPlayViewProxy(PlayViewProxy owner) {
        this.owner = owner;
    }

    public void setOnPanelListener(PanelListener listener) {
        this.panelListener = listener;
    }

    public boolean isOpen() {
        return expanded;
    }

    /**
     * Opens or closes the drawer, sliding when animate is set.
     */
    public void setOpen(boolean open, boolean animate) {
        // Already in the requested state: nothing happens and no listener is called.
        if (open == expanded) {
            return;
        }
        if (animate) {
            // animateToggle chooses its direction from expanded, which differs from open here, so
            // the slide heads for the requested state.
            animateToggle(true, false);
        } else {
            finish(open);
        }
    }

    /**
     * Slides the drawer to the other end.
     *
     * @param animate false jumps there at once
     * @param fromTap true when started by a tap on the handle
     */
    void animateToggle(boolean animate, boolean fromTap) {
        DebugLog.info(TAG, "[animateToggle] expanded = " + expanded + " fromTap = " + fromTap);
        // Without content or without animation, the drawer jumps straight to the other state.
        if (!animate || content == null) {
            finish(!expanded);
            return;
        }
        prepareTracking();
        // The slide starts from the current settled end: 0 when open, trackLimit when closed.
        trackX = orientation == 1 ? 0 : (expanded ? 0 : trackLimit);
        trackY = orientation == 1 ? (expanded ? 0 : trackLimit) : 0;
        velocity = 0;
        // From open, the positive acceleration pushes towards trackLimit, which closes; from
        // closed, the negative one pulls back to 0, which opens.
        acceleration = expanded ? maxAcceleration : -maxAcceleration;
        startAnimation();
    }

    /**
     * Called on the down event of a drag: the content becomes visible and any running animation
     * stops.
     */
    void prepareTracking() {
        // Pending frames are removed so an animation in flight cannot move the content under the
        // finger.
        handler.removeMessages(1000);
        handler.removeMessages(2000);
        animating = false;
        trackLimit = contentSize();
        if (content != null) {
            // The content is made visible before any movement so it can be dragged in from the
            // closed end.
            content.setVisibility(VISIBLE);
        }
        state = State.TRACKING;
    }

    /**
     * Called when a drag ends without a fling: slide on to the nearer end.
     */
    void prepareAnimation() {
        if (state == State.TRACKING) {
            // Example: with trackLimit 300, a release at 200 is past half and closes, while 100
            // opens; exactly 150 is not past half and opens.
            float position = orientation == 1 ? trackY : trackX;
            velocity = 0;
            acceleration = position > trackLimit / 2 ? maxAcceleration : -maxAcceleration;
        }
        // After a fling, velocity and acceleration are kept as they are, and only the state
        // changes.
        if (state == State.TRACKING || state == State.FLYING) {
            state = State.ANIMATING;
        }
    }

    /**
     * Runs one animation frame and schedules the next until an end is reached.
     */
    void doAnimation() {
        // Because && binds tighter than ||, this returns when not animating or when the state is
        // neither ANIMATING nor FLYING.
        if (!animating || state != State.ANIMATING && state != State.FLYING) {
            return;
        }
        state = State.ANIMATING;
        long now = SystemClock.uptimeMillis();
        // Uses real elapsed seconds, so a late frame moves further instead of slowing the slide
        // down.
        float t = (now - lastAnimationTime) / 1000.0f;
        lastAnimationTime = now;
        float position = orientation == 1 ? trackY : trackX;
        // Constant-acceleration step s += v·t + a·t²/2; for example v 0, a 4000 and t 0.016 move
        // about 0.51 px.
        position += velocity * t + 0.5f * acceleration * t * t;
        velocity += acceleration * t;
        // Reaching or crossing either end settles there instead of overshooting.
        if (position <= 0) {
            finish(true);
            return;
        }
        if (position >= trackLimit) {
            finish(false);
            return;
        }
        if (orientation == 1) {
            trackY = position;
        } else {
            trackX = position;
        }
        invalidate();
        // The next frame is due 16 ms after this one started.
        currentAnimationTime = now + FRAME;
        handler.sendMessageAtTime(handler.obtainMessage(1000), currentAnimationTime);
    }

    /**
     * Limits value to the range min..max; if min is greater than max, min wins.
     */
    float clampPosition(float value, float min, float max) {
        return Math.max(min, Math.min(max, value));
    }

    /**
     * @return whether two positions are within one pixel of each other
     */
    boolean isWithinLimit(float value, float current) {
        // The gap must be strictly under one pixel, so a gap of exactly 1.0 does not count.
        return Math.abs(value - current) < 1.0f;
    }

    private void startAnimation() {
        // Resets the frame clock so the first time step is about 16 ms, not the time since the
        // last animation.
        long now = SystemClock.uptimeMillis();
        lastAnimationTime = now;
        currentAnimationTime = now + FRAME;
        animating = true;
        state = State.ANIMATING;
        handler.sendMessageAtTime(handler.obtainMessage(1000), currentAnimationTime);
    }

    private void finish(boolean open) {
        // Frames are cleared first so that none runs after the settled state is set.
        handler.removeMessages(1000);
        handler.removeMessages(2000);
        animating = false;
        state = State.READY;
        expanded = open;
        // When closed, a horizontal drawer parks trackX at trackLimit and a vertical one parks
        // trackY there; the open end is 0 on both axes.
        trackX = orientation == 1 || open ? 0 : trackLimit;
        trackY = orientation == 1 && !open ? trackLimit : 0;
        if (content != null) {
            // Translations are cleared because dispatchDraw stops applying them once the state is
            // READY.
            content.setTranslationX(0);
            content.setTranslationY(0);
            content.setVisibility(open ? VISIBLE : GONE);
        }
        invalidate();
        // The listener is called on every finish, including a jump made by setOpen with animate
        // false.
        if (panelListener != null) {
            if (open) {
                panelListener.onPanelOpened(this);
            } else {
                panelListener.onPanelClosed(this);
            }
        }
    }

    private float contentSize() {
        if (content == null) {
            return 0;
        }
        // Uses the measured size, which is 0 before the first layout; trackLimit then stays 0
        // until onSizeChanged or prepareTracking reads it again.
        return orientation == 1 ? content.getHeight() : content.getWidth();
    }
}
