/*
 * A two-state switch view that draws an on or off background and handles its own touches. On touch
 * up, a long swipe sets the value from its direction and any shorter gesture flips it. Only a real
 * change updates the background, content description and listener. The enabled flag also guards
 * each event while it is handled, and setChecked and initialize2 only redraw, without notifying
 * the listener.
 */
package com.huawei.ott.gadget.slipbutton;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnTouchListener;

import com.glo.videozone.R;
import com.huawei.ott.gadget.extview.utils.Drawables;
import com.huawei.ott.sdk.ottutil.android.DebugLog;

public class SlipButton extends View implements OnTouchListener {
    /**
     * Set false by initialize2 to ignore all touches; onTouch also clears it while handling an
     * event and sets it back afterwards.
     */
    private volatile boolean enabled = true;
    private boolean checked = false;
    private float downX;
    private float upX;
    private OnToggleListener listener;

    public SlipButton(Context context) {
        super(context);
        initView();
    }

    public SlipButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    /**
     * Sets value, enablement and listener together, then redraws; the listener is not called.
     */
    public void initialize2(boolean enabled, boolean checked, OnToggleListener listener) {

        DebugLog.debug("SlipButton", "initialize(), isEnable: " + enabled + ", isOpen: " + checked);

        this.enabled = enabled;
        this.checked = checked;
        this.listener = listener;
        initView();
    }

    public boolean getValue() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
        // Redraws only; unlike a touch change, the listener is not told and the content
        // description is left as it was.
        initView();
    }

    public boolean isChecked() {
        return checked;
    }

    private void initView() {
        updateBackground();
        // Registers the view as its own touch listener, so every touch goes to onTouch.
        this.setOnTouchListener(this);
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        // Returns true only when the button was enabled on entry; a disabled button reports the
        // event as not handled.
        boolean isLegal = false;

        if (enabled) {
            enabled = false;
            isLegal = true;

            DebugLog.debug("SlipButton", "event.getAction(): " + event.getAction());

            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    downX = event.getX();
                    break;

                case MotionEvent.ACTION_UP:
                    upX = event.getX();
                    boolean localTmpValue = false;
                    // A swipe of more than half the width in either direction sets the value
                    // directly: rightward to true, leftward to false. Any other gesture toggles.
                    // For example, on a 100 px view a swipe from 10 to 70 px turns it on.
                    if (Math.abs(upX - downX) > Float.valueOf(getWidth()) / 2) {
                        localTmpValue = (upX > downX ? true : false);
                    } else {
                        localTmpValue = (checked ? false : true);
                    }

                    // XOR is true only when the new value differs, so a long swipe toward the
                    // current value changes nothing.
                    if (checked ^ localTmpValue) {
                        checked = localTmpValue;

                        // The content description carries the value as the text "true" or "false".
                        this.setContentDescription(String.valueOf(checked));

                        updateBackground();
                        // The background is updated before the listener runs, so the view already
                        // shows the new state during onToggle.
                        notifyListener();
                    }
                    break;

                default:
                    break;
            }

            enabled = true;
        }

        return isLegal;
    }

    private void updateBackground() {
        // 根据值切换背景图
        if (checked) {
            this.setBackgroundDrawable(Drawables.getInstance().getDrawable(getResources(), R.drawable.bg_switch_on));
        } else {
            this.setBackgroundDrawable(Drawables.getInstance().getDrawable(getResources(), R.drawable.bg_switch_off));
        }
    }

    private void notifyListener() {
        // With no listener set, changes are only drawn.
        if (listener != null) {
            DebugLog.debug("SlipButton", "triggerListener(), value: " + checked);
            listener.onToggle(checked);
        }
    }
}
