/*
 * Implements every SwipeListViewListener callback. Only onStartClose, onClickBackView and
 * onChoiceChanged log their position; the rest do nothing. getSwipeDirection gives the same value
 * for every position. Subclasses can override just the callbacks they need.
 */
package com.huawei.ott.gadget.slidelistview;

import com.huawei.ott.sdk.ottutil.android.DebugLog;

/**
 * Default listener that ignores most swipe events and logs a few of them.
 */
public class DefaultSwipeListViewListener implements SwipeListViewListener
{
    /**
     * Log lines appear under this tag, which differs from the class name.
     */
    private static String TAG = "BaseSwipeListViewListener";
    
    @Override
    public void onOpened(int position, boolean toRight)
    {}
    
    @Override
    public void onClosed(int position, boolean fromRight)
    {}
    
    @Override
    public void onListChanged()
    {}
    
    @Override
    public void onMove(int position, float x)
    {}
    
    @Override
    public void onStartOpen(int position, int action, boolean right)
    {}
    
    @Override
    public void onStartClose(int position, boolean right)
    {
        DebugLog.debug(TAG, String.format("onStartClose %d", position));
        
    }
    
    @Override
    public void onClickFrontView(int position)
    {
        
    }
    
    @Override
    public void onClickBackView(int position)
    {
        DebugLog.debug(TAG, String.format("onClickBackView %d", position));
        
    }
    
    @Override
    public void onDismiss(int[] reverseSortedPositions)
    {
        
    }
    
    @Override
    public int getSwipeDirection(int position)
    {
        // The same -1 is returned whatever the position; its meaning is left to the caller.
        return -1;
    }
    
    @Override
    public void onChoiceChanged(int position, boolean selected)
    {
        DebugLog.debug(TAG, String.format("onChoiceChanged %d", position));
        
    }
    
    @Override
    public void onFirstListItem()
    {}
    
    @Override
    public void onChoiceStarted()
    {
        
    }
    
    @Override
    public void onLastListItem()
    {
        
    }
    
    @Override
    public void onStartScroll()
    {
        
    }
    
    @Override
    public void onEndScroll()
    {
        
    }
    
}
