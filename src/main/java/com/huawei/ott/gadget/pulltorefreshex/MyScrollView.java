/*
 * Keeps this vertical ScrollView from taking over horizontal drags and limits its height to half
 * the screen. For each gesture, onInterceptTouchEvent adds up the X and Y movement since
 * ACTION_DOWN and declines to intercept once the X total is larger; otherwise ScrollView decides
 * as usual. Every scroll change is passed on to the registered listener.
 */
package com.huawei.ott.gadget.pulltorefreshex;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.MotionEvent;
import android.widget.ScrollView;

/**
 * 用于控制下拉刷新时，ScrollView内容的滚动
 * 
 *
 */
public class MyScrollView extends ScrollView
{
    // 用于记录按下时的坐标  
    private float lastX;
    private float lastY;
    
    // 用于记录整个动作过程中，x,y滑动的总距离  
    private float totalDeltaX;
    /**
     * Both totals are reset on ACTION_DOWN and only grow after that, because each step adds an
     * absolute value.
     */
    private float totalDeltaY;
    
    // 监听ScrollView滑动
    private ScrollChangedListener listener;
    
    // 计算最后一次按下的距离
    private float lastDeltaY;
    
    /**
     * Kept for onMeasure, which casts it to Activity, so this view must be created with an
     * Activity context.
     */
    private Context context;
    
    public MyScrollView(Context context)
    {
        super(context);
        this.context = context;
    }
    
    public MyScrollView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        this.context = context;
    }
    
    public MyScrollView(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
        this.context = context;
    }
    
    public void setListener(ScrollChangedListener listener)
    {
        this.listener = listener;
    }
    
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev)
    {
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
                    return false;
                }
                break;
            default:
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }
    
    /**
     * Despite its name, this returns the signed Y change of the latest MOVE (positive when the
     * finger moved down), or 0 right after ACTION_DOWN.
     */
    public float getLastY()
    {
        return this.lastDeltaY;
    }
    
    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt)
    {
        if (null != this.listener)
        {
            listener.onScrollChanged();
        }
    }
    
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
    {
        //高度最多为屏幕高度的一半
        Display display = ((Activity) context).getWindowManager()
                .getDefaultDisplay();
        DisplayMetrics displayMetrics = new DisplayMetrics();
        display.getMetrics(displayMetrics);
        // With AT_MOST, shorter content keeps its own height; on a display 1920 pixels high, the
        // view is at most 960 pixels tall.
        heightMeasureSpec = MeasureSpec.makeMeasureSpec(
                displayMetrics.heightPixels / 2, MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
