/*
 * Draws a platform SeekBar rotated by -90 degrees and maps touch Y and D-pad keys onto that
 * rotated bar itself. It keeps its own change listener rather than giving it to SeekBar. Listener
 * callbacks therefore come only from fireStartTrackingTouch, fireStopTrackingTouch and
 * dispatchProgress, and setProgress calls dispatchProgress on every change. A touch flows through
 * onTouchEvent, then handleTouch, then setProgress, which clamps a scale, moves the thumb with
 * layoutThumb and notifies the listener. onMeasure records the height that onDraw uses to shift
 * the rotated canvas, and onSizeChanged passes SeekBar the swapped size.
 */
package com.huawei.ott.composite.player.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.widget.SeekBar;

import com.huawei.ott.sdk.ottutil.android.DebugLog;

/**
 * 具体实现原理是将进度条旋转90度
 */
public class VerticalSeekBar extends SeekBar {
	/**
	 * Held only here, because setOnSeekBarChangeListener does not pass it on to SeekBar.
	 */
	private OnSeekBarChangeListener seekBarListener; // 进度变化监听
	private static final String TAG = VerticalSeekBar.class.getSimpleName();
	// 对象锁，同步setProgress()
	private final static Object lock = new Object();
	/**
	 * Set by onMeasure and used by onDraw to shift the rotated canvas back into view.
	 */
	private int viewHeight; // 用于旋转
	/**
	 * Null until setThumb runs; while it is null, dispatchProgress skips the thumb layout.
	 */
	private Drawable thumbDrawable;

	public VerticalSeekBar(Context context) {
		this(context, null);
	}

	public VerticalSeekBar(Context context, AttributeSet attrs) {
		this(context, attrs, android.R.attr.seekBarStyle);
	}

	public VerticalSeekBar(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}

	@Override
	public void setOnSeekBarChangeListener(OnSeekBarChangeListener listener) {
		this.seekBarListener = listener;
	}

	public void fireStartTrackingTouch() {
		if (seekBarListener != null) {
			seekBarListener.onStartTrackingTouch(this);
		}
	}

	void fireStopTrackingTouch() {
		if (seekBarListener != null) {
			seekBarListener.onStopTrackingTouch(this);
		}
	}

	/**
	 * Places the thumb along the track, passing getHeight as the length because the bar is drawn
	 * rotated, then reports getProgress to the listener.
	 */
	void dispatchProgress(float scale, boolean fromUser) {
		Drawable thumb = this.thumbDrawable;
		if (thumb != null) {
			this.layoutThumb(this.getHeight(), thumb, scale, Integer.MIN_VALUE);
			this.invalidate();
		}

		if (this.seekBarListener != null) {
			DebugLog.debug(TAG, "begin onSeekBarChangeListener.");
			this.seekBarListener.onProgressChanged(this, this.getProgress(), fromUser);
		}
	}

	@Override
	public void setProgress(int progress) {
		synchronized (lock) {
			super.setProgress(progress);
			// Example: progress 30 of max 120 gives 0.25. Values out of range are clamped to 0..1.
			// With max 0, a positive progress gives infinity, which is clamped to 1, while
			// progress 0 gives NaN, which passes both checks.
			float scale = (float) progress / (float) this.getMax();
			if (scale < 0.0F) {
				scale = 0.0F;
			} else if (scale > 1.0F) {
				scale = 1.0F;
			}
			DebugLog.debug(TAG, "begin onProgressRefresh.");
			// fromUser is always false here, even when the progress comes from a touch.
			this.dispatchProgress(scale, false);
		}
	}

	private void layoutThumb(int width, Drawable thumb, float scale, int gap) {
		// Example: width 300, left and right padding 10, thumb 20 wide, offset 5, so available =
		// 300 - 20 - 20 + 10 = 270. Scale 0.5 then puts the thumb's left edge at 135 and its right
		// edge at 155.
		int available = width - this.getPaddingLeft() - this.getPaddingRight();
		int thumbWidth = thumb.getIntrinsicWidth();
		int thumbHeight = thumb.getIntrinsicHeight();
		available -= thumbWidth;
		available += this.getThumbOffset() * 2;
		int thumbPos = (int) (scale * (float) available);
		int top;
		int bottom;

		// Integer.MIN_VALUE 表示沿用当前的上下边界
		if (gap == Integer.MIN_VALUE) {
			Rect oldBounds = thumb.getBounds();
			top = oldBounds.top;
			bottom = oldBounds.bottom;
		} else {
			top = gap;
			bottom = gap + thumbHeight;
		}
		thumb.setBounds(thumbPos, top, thumbWidth + thumbPos, bottom);
	}

	@Override
	protected synchronized void onDraw(@NonNull Canvas canvas) {
		// 将进度条逆时针旋转90度
		canvas.rotate(-90);
		// 将进度条移动到原来的位置
		canvas.translate(-viewHeight, 0);
		super.onDraw(canvas);
	}

	@Override
	protected synchronized void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// Both spec sizes are taken as given, whatever the mode, and super.onMeasure is not
		// called.
		int width = MeasureSpec.getSize(widthMeasureSpec);
		int height = MeasureSpec.getSize(heightMeasureSpec);
		viewHeight = height;
		setMeasuredDimension(width, height);
	}

	@Override
	public void setThumb(Drawable thumb) {
		this.thumbDrawable = thumb;
		super.setThumb(thumb);
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		// Width and height are swapped when passed on, so SeekBar lays out its track along the
		// rotated length.
		super.onSizeChanged(h, w, oldw, oldh);
	}

	@Override
	public boolean onTouchEvent(@NonNull MotionEvent event) {
		// A disabled bar returns false; otherwise every action is consumed. Down presses and
		// starts tracking. Move asks the parent not to intercept. Up sets the final position and
		// then stops tracking. Cancel stops tracking without moving the thumb.
		if (!isEnabled()) {
			return false;
		} else {
			switch (event.getAction()) {
				case MotionEvent.ACTION_DOWN:
					setPressed(true);
					fireStartTrackingTouch();
					handleTouch(event);
					break;
				case MotionEvent.ACTION_MOVE:
					handleTouch(event);
					requestParentNoIntercept();
					break;
				case MotionEvent.ACTION_UP:
					handleTouch(event);
					fireStopTrackingTouch();
					setPressed(false);
					break;
				case MotionEvent.ACTION_CANCEL:
					fireStopTrackingTouch();
					setPressed(false);
					break;
				default:
			}
			return true;
		}
	}

	private void handleTouch(MotionEvent event) {
		// 获得高度
		int height = this.getHeight();
		// Maps touch Y to progress, with the top of the content area at max. Example: height 200
		// with padding 10 top and bottom gives heightValue 180; y 100 gives (200 - 10 - 100) / 180
		// = 0.5, which is progress 50 for max 100. A touch below the bottom padding gives 0, and
		// one above the top padding gives max.
		float progress = 0f;
		int heightValue = height - this.getPaddingBottom() - this.getPaddingTop();
		int pos = (int) event.getY();
		if (pos > height - this.getPaddingBottom()) {
			progress = 0f;
		} else {
			if (pos < this.getPaddingTop()) {
				progress = 1f;
			} else {
				progress = (float) (height - this.getPaddingBottom() - pos) / (float) heightValue;
			}
		}
		this.setProgress((int) ((float) this.getMax() * progress));
	}

	private void requestParentNoIntercept() {
		if (getParent() != null) {
			this.getParent().requestDisallowInterceptTouchEvent(true);
		}
	}

	/**
	 * 将方向键映射为旋转后的方向
	 */
	@Override
	public boolean dispatchKeyEvent(@NonNull KeyEvent event) {
		// Only key-down events are handled, and other events return false. The remapped key-down
		// goes through KeyEvent.dispatch to this view's onKeyDown. Keys that are not remapped are
		// sent on as a plain key-down with the same code.
		if (event.getAction() == KeyEvent.ACTION_DOWN) {
			KeyEvent fakeEvent;
			switch (event.getKeyCode()) {
				case KeyEvent.KEYCODE_DPAD_UP:
					fakeEvent = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_RIGHT);
					break;
				case KeyEvent.KEYCODE_DPAD_DOWN:
					fakeEvent = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_LEFT);
					break;
				case KeyEvent.KEYCODE_DPAD_LEFT:
					fakeEvent = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_DOWN);
					break;
				case KeyEvent.KEYCODE_DPAD_RIGHT:
					fakeEvent = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_UP);
					break;
				default:
					fakeEvent = new KeyEvent(KeyEvent.ACTION_DOWN, event.getKeyCode());
			}
			return fakeEvent.dispatch(this);
		} else {
			return false;
		}
	}
}
