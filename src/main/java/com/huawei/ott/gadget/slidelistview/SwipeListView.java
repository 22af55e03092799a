/*
 * Connects a ListView to the SlideListView touch handler that slides its rows sideways. The
 * constructor creates that handler and installs it both as the touch listener and inside the
 * scroll listener, so touches and scrolling share one set of row states. The setters write
 * straight into the handler's fields, and layoutChildren and setHeight ask it to redraw the
 * visible rows. The package-private on* methods are the handler's way back out: each passes an
 * event to the SwipeListViewListener when one is set.
 */
package com.huawei.ott.gadget.slidelistview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ListAdapter;
import android.widget.ListView;

import java.util.Collections;

/**
 * A ListView whose rows slide sideways to show the controls behind them (swipe to delete). A row
 * is a ViewGroup whose last child is the front view that slides and whose first child is the back
 * view that it uncovers; a row with a single view slides as a whole. The touch handling lives in
 * {@link SlideListView}; the listener set here hears of opens, closes, taps and dismissals.
 */
public class SwipeListView extends ListView
{
    /**
     * Holds the per-row open flags (openStates), the swipe mode and the offset. This class keeps
     * no slide state of its own and only forwards to it.
     */
    final SlideListView touchListener;

    private SwipeListViewListener swipeListViewListener;

    public SwipeListView(Context context)
    {
        this(context, null);
    }

    public SwipeListView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        // The handler must exist before it is installed as the touch listener. The scroll listener
        // wraps this same instance, not a separate one.
        touchListener = new SlideListView(this);
        setOnTouchListener(touchListener);
        setOnScrollListener(new SlideScrollListener(touchListener));
    }

    @Override
    public void setAdapter(ListAdapter adapter)
    {
        super.setAdapter(adapter);
        // The open flags describe the old adapter's rows, so they are cleared before the new data
        // is shown.
        touchListener.resetItems();
        if (null != adapter)
        {
            adapter.registerDataSetObserver(new SwipeListViewDataObserver(this));
        }
    }

    public void setSwipeListViewListener(SwipeListViewListener listener)
    {
        swipeListViewListener = listener;
    }

    /**
     * @param swipeMode 0 none, 1 both ways, 2 only to the right, 3 only to the left
     */
    public void setSwipeMode(int swipeMode)
    {
        touchListener.swipeMode = swipeMode;
    }

    /**
     * @param offsetLeft the part of the front view left showing when a row is opened to the left
     */
    public void setOffsetLeft(float offsetLeft)
    {
        touchListener.offsetLeft = offsetLeft;
    }

    public void setIsSlideEnable(boolean slideEnable)
    {
        touchListener.slideAllowed = slideEnable;
    }

    public void closeOpenedItems()
    {
        touchListener.closeOpenedItems();
    }

    /**
     * Closes every row at once, without animation.
     */
    public void resetSlideState()
    {
        // Fills the existing list in place, so the handler keeps the same list object. syncRows
        // then draws the visible rows closed.
        Collections.fill(touchListener.openStates, Boolean.FALSE);
        touchListener.hasOpenedItem = false;
        touchListener.syncRows();
    }

    /**
     * Slides the row at the position out and collapses it; the listener's onDismiss follows.
     */
    public void deleteItem(int position)
    {
        touchListener.dismiss(position);
    }

    /**
     * A pull-to-refresh of this list finished: rows start closed on the new data.
     */
    public void onRefreshComplete()
    {
        resetSlideState();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev)
    {
        // The masked action drops the pointer-index bits, so multi-touch events still compare
        // equal to ACTION_DOWN and ACTION_MOVE.
        int action = ev.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN)
        {
            // The handler sees the DOWN so it can record where the gesture starts. Its result is
            // ignored here and the ListView decides, so taps still reach the row.
            touchListener.onTouch(this, ev);
        }
        else if (action == MotionEvent.ACTION_MOVE && touchListener.onTouch(this, ev))
        {
            // A sideways drag is taken from the row, so the rest of the gesture slides it.
            return true;
        }
        // Any other event, or a MOVE the handler did not claim, is left to the ListView, for
        // example a vertical scroll.
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    protected void layoutChildren()
    {
        super.layoutChildren();
        // After layout, recycled row views may show another position's slide state, so the handler
        // reapplies the stored state.
        touchListener.syncRows();
    }

    /**
     * The list came to rest or started flinging: rows brought into view show their open state.
     */
    void setHeight()
    {
        touchListener.syncRows();
    }

    /**
     * A slide animation ended; the finger state is cleared.
     */
    void refresh()
    {
        touchListener.endSwipe();
    }

    void onItemOpened(int position, boolean toRight)
    {
        // A position of INVALID_POSITION (-1) is dropped, and so is every event while no listener
        // is set.
        if (null != swipeListViewListener && position != INVALID_POSITION)
        {
            swipeListViewListener.onOpened(position, toRight);
        }
    }

    void onItemClosed(int position, boolean fromRight)
    {
        if (null != swipeListViewListener && position != INVALID_POSITION)
        {
            swipeListViewListener.onClosed(position, fromRight);
        }
    }

    void onStartOpen(int position, int action, boolean right)
    {
        if (null != swipeListViewListener && position != INVALID_POSITION)
        {
            swipeListViewListener.onStartOpen(position, action, right);
        }
    }

    void onStartClose(int position, boolean right)
    {
        if (null != swipeListViewListener && position != INVALID_POSITION)
        {
            swipeListViewListener.onStartClose(position, right);
        }
    }

    void onMove(int position, float x)
    {
        if (null != swipeListViewListener && position != INVALID_POSITION)
        {
            swipeListViewListener.onMove(position, x);
        }
    }

    void onClickFrontView(int position)
    {
        if (null != swipeListViewListener && position != INVALID_POSITION)
        {
            swipeListViewListener.onClickFrontView(position);
        }
    }

    /**
     * Unlike the single-row callbacks, the positions array is passed on without any check.
     */
    void onDismiss(int[] reverseSortedPositions)
    {
        if (null != swipeListViewListener)
        {
            swipeListViewListener.onDismiss(reverseSortedPositions);
        }
    }

    void onReachTop()
    {
        if (null != swipeListViewListener)
        {
            swipeListViewListener.onFirstListItem();
        }
    }

    void onReachBottom()
    {
        if (null != swipeListViewListener)
        {
            swipeListViewListener.onLastListItem();
        }
    }

    void onListChanged()
    {
        if (null != swipeListViewListener)
        {
            swipeListViewListener.onListChanged();
        }
    }
}
