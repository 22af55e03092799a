/*
 * Reports scroll state, scroll position and reaching the bottom to its listeners.
 * onInterceptTouchEvent uses per-gesture X/Y totals so that horizontal drags are left to the
 * children. onTouchEvent marks a drag on ACTION_MOVE. On ACTION_UP it clears the drag, checks
 * whether the end of the content is visible, and restarts a delayed stop check through
 * scrollStopHandler. onScrollChanged reports state 1 while dragging and state 2 otherwise, and
 * restarts the same check on each change outside a drag.
 */
package com.huawei.ott.gadget.pulltorefreshex;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ScrollView;

import com.huawei.ott.sdk.ottutil.android.DebugLog;

/**
 * 用于监听控制下拉列表滚动容器的滚动
 *
 */
public class MyScrollViewOne extends ScrollView {
    ScrollStateListener listener;
    
    private boolean moved = false;
    
    private boolean dragging = false;
    
    //记录最后一次按下的x,y坐标
    private float lastX;
    private float lastY;
    
    // 记录整个动作过程中，x,y滑动的总距离  
    private float totalDeltaX;
    private float totalDeltaY;
    
    // 记录最后一次按下的距离
    private float lastDeltaY;
    
	public MyScrollViewOne(Context context) {
		this(context, null);
	}
	
	public MyScrollViewOne(Context context, AttributeSet attrs) {
		this(context, attrs, android.R.attr.scrollViewStyle);
	}
	
	public MyScrollViewOne(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}
	
	/**
	 * Scroll offset recorded just before each stop check is scheduled, either at a non-drag scroll
	 * change or at ACTION_UP.
	 */
	int savedScrollY = 0;
	/**
	 * Offset last passed to scrollListener by onTouchEvent.
	 */
	int currentScrollY;
	
	public void setListener(ScrollStateListener listener) {
		this.listener = listener;
	}
	
	@Override
    public boolean onInterceptTouchEvent(MotionEvent ev)
    {
		boolean result = false;
        switch (ev.getAction())
        {
            case MotionEvent.ACTION_DOWN:
                this.lastDeltaY = 0.0f;
                this.totalDeltaY = 0.0f;
                this.totalDeltaX = 0.0f;
                this.lastX = ev.getX();
                this.lastY = ev.getY();
                break;
            /*我们在移动的过程中拿到移动的点，并感应是x方向的，还是y方向的，如果是y方向的y就拦截，交给其父类的onTouchEvent来处理*/
            case MotionEvent.ACTION_MOVE:
                float curX = ev.getX();
                float curY = ev.getY();
                this.totalDeltaX += Math.abs(curX - this.lastX);
                this.totalDeltaY += Math.abs(curY - this.lastY);
                this.lastDeltaY = curY - this.lastY;
                this.lastX = curX;
                this.lastY = curY;
                
                //如果在X方向的移动距离大于Y方向的移动距离，不进行拦截  
                if (this.totalDeltaX > this.totalDeltaY)
                {
                    return result;
                }
                break;
            // UP and CANCEL never reach ScrollView's interception, so the end of a gesture is
            // always left to the child.
            case MotionEvent.ACTION_UP:
			case MotionEvent.ACTION_CANCEL:
                return result;
            default:
               break;
        }
        result = super.onInterceptTouchEvent(ev);
        return result;
    }
	
	public float getLastY()
    {
        return this.lastDeltaY;
    }
	
	/***
	 * 监听滚动
	 * **/
	@Override
	protected void onScrollChanged(int l, int t, int oldl, int oldt) {
		// dragging is set only by ACTION_MOVE in onTouchEvent. Changes during a finger drag
		// therefore give state 1, and later changes, such as a fling after release, give state 2.
		if (dragging) {
			if ((t != oldt)) {
				listener.onScrollStateChanged(this, 1);
			}
		} else {
			if (t != oldt) {
				listener.onScrollStateChanged(this, 2);
				savedScrollY = t;
				// Pending what-0 messages are removed before a new one is posted, so only one stop
				// check is pending. It fires only after 5 ms pass with no further change.
				scrollStopHandler.removeMessages(0);
				scrollStopHandler.sendEmptyMessageDelayed(0, 5);
			}
		}
        if (null != this.listener)
        {
            listener.onScrollChanged();
        }
	}

    /**
     * 当滚动位置改变时被回调的方法
     */
    ScrollPositionListener scrollListener;
    /**
     * 提供一种方法来注册当滚动位置改变时的回调方法
     * 
     * @param listener
     */
    public void setOnScrollListener(ScrollPositionListener listener) {
        scrollListener = listener;
    }
    
    /**
     * 手指松开时发送延迟消息的处理器
     */
    Handler releaseHandler = new ReleaseHandler(this);

    /**
     * 监听touch事件 
     */
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
    	boolean result = false;
    	// Runs on every touch event, before the action is handled.
    	if (scrollListener != null) {
            currentScrollY = getScrollY();
            scrollListener.onScroll(currentScrollY);
        }
        switch (ev.getAction()) {
            case MotionEvent.ACTION_UP:
                releaseHandler
                        .sendMessageDelayed(releaseHandler.obtainMessage(), 20);
                // moved makes the bottom test run only for gestures that had at least one MOVE.
                if (moved) {
                	moved = false;
                	
                	// 判断是否滚动到底
    				// 当滚动条滚动距离 + 当前滚动容器高度 >= 填充ScrollView的子控件高度
                	View view = getChildAt(0);
                	if (view != null) {
                		// Bottom test: with a child 1000 pixels tall, a view 400 pixels high and
                		// scrollY 600, 1000 <= 600 + 400 holds, so listener.onScrollChanged is
                		// called.
                		if (view.getMeasuredHeight() <= getScrollY() + getHeight()) {
                			if(listener != null){ 
                				listener.onScrollChanged(); 
                			} 
                		}
                	}
                }
                dragging = false;
                savedScrollY = getScrollY();
    			scrollStopHandler.removeMessages(0);
    			scrollStopHandler.sendEmptyMessageDelayed(0, 5);
                break;
            case MotionEvent.ACTION_DOWN:
                break;
            case MotionEvent.ACTION_MOVE:
                moved = true;
                dragging = true;
                break;
            default:
            	DebugLog.debug("TAG", "other action.");
                break;
        }
        // An exception from ScrollView's handling is logged, and the event is then reported as
        // unhandled by returning false.
        try {
        	result = super.onTouchEvent(ev);
        } catch(Exception ex) {
        	//捕获onTouchEvent中的异常
        	DebugLog.error("", ex);
        }
        return result;
    }
    
    /**
     * 滚动停止检测处理器
     */
    private Handler scrollStopHandler = new ScrollStopHandler(this);
}
