package com.huawei.ott.gadget.slidelistview;

/**
 * @ClassName: SwipeListViewListener
 * @Description: SwipeListViewListener(item滑动的事件)
 */
public interface SwipeListViewListener
{
    /**
     * @Title: onOpened
     * @Description: Called when open animation finishes
     * @Param @param position
     * @Param @param toRight
     * @return void
     */
    public void onOpened(int position, boolean toRight);
    
    /**
     * @Title: onClosed
     * @Description: Called when close animation finishes
     * @Param @param position
     * @Param @param fromRight
     * @return void
     */
    public void onClosed(int position, boolean fromRight);
    
    /**
     * @Title: onListChanged
     * @Description: Called when the list changes. To update the data for the
     *               current position of the front and back views
     * @return void
     */
    
    public void onListChanged();
    
    /**
     * @Title: onMove
     * @Description: Called when a front view is being swiped
     * @Param @param position
     * @Param @param x
     * @return void
     */
    
    public void onMove(int position, float x);
    
    /**
     * @Title: onStartOpen
     * @Description: Called when opening a position
     * @Param @param position
     * @Param @param action
     * @Param @param right
                 ：true means right view of Menu / false means left view of Menu
     * @return void
     */
    public void onStartOpen(int position, int action, boolean right);
    
    /**
     * 
     * @Title: onStartClose
     * @Description: Called when closing a position
     * @Param @param position
     * @Param @param right
     * @return void
     */
    
    public void onStartClose(int position, boolean right);
    
    /**
     * 
     * @Title: onClickFrontView
     * @Description: Called when user clicks on a front view
     * @Param @param position
     * @return void
     */
    
    public void onClickFrontView(int position);
    
    /**
     * 
     * @Title: onClickBackView
     * @Description: Called when user clicks on a back view
     * @Param @param position
     * @return void
     */
    public void onClickBackView(int position);
    
    /**
     * 
     * @Title: onDismiss
     * @Description: To dismiss
     * @Param @param reverseSortedPositions
     * @return void
     */
    public void onDismiss(int[] reverseSortedPositions);
    
    /**
     * 
     * @Title: getSwipeDirection
     * @Description: Returns the swipe direction for a position
     * @Param @param position
     * @return int
     */
    
    public int getSwipeDirection(int position);
    
    /**
     * 
     * @Title: onChoiceChanged
     * @Description: 点击事件
     * @Param @param position
     * @Param @param selected
     * @return void
     */
    public void onChoiceChanged(int position, boolean selected);
    
    /**
     * DefaultSwipeListViewListener implements this and the callbacks below as empty methods. A
     * subclass of it overrides only the events it uses.
     */
    public void onFirstListItem();
    
    public void onChoiceStarted();
    
    public void onLastListItem();
    
    /**
     * Together with onEndScroll this marks the start and end of a scroll. Neither passes a
     * position.
     */
    public void onStartScroll();
    
    public void onEndScroll();
}
