/*
 * Builds one child per adapter item all at once, with no view recycling, and rebuilds them all
 * whenever the adapter reports a change. onMeasure sizes the children, and onLayout places them
 * side by side and records contentWidth. All scrolling is the view's own scrollX, kept between 0
 * and contentWidth minus the view width. A GestureDetector turns touches into drags, and flings
 * run on a Scroller driven by computeScroll. selectedNum asks layout to bring one item to the left
 * edge until a drag or fling clears it.
 */
package com.huawei.ott.gadget.listview;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.Scroller;

/**
 * A one-row list that scrolls sideways. Every item of the adapter is a child laid out left to
 * right at its own measured width; a drag scrolls the row, a fling keeps it moving, and a tap
 * reports the item under the finger as an item click.
 */
public class HorizontalListView extends AdapterView<ListAdapter>
{
    /**
     * Told when the row starts being dragged, starts flinging, or comes to rest.
     */
    public interface OnScrollStateChangedListener
    {
        enum ScrollState
        {
            SCROLL_STATE_IDLE, SCROLL_STATE_TOUCH_SCROLL, SCROLL_STATE_FLING
        }

        void onScrollStateChanged(ScrollState scrollState, ListAdapter adapter);
    }

    private ListAdapter adapter;

    /**
     * Any change or invalidation throws away all children and asks the adapter for fresh views.
     */
    private final DataSetObserver dataObserver = new DataSetObserver()
    {
        @Override
        public void onChanged()
        {
            reloadChildren();
        }

        @Override
        public void onInvalidated()
        {
            reloadChildren();
        }
    };

    private final Scroller scroller;

    private final GestureDetector gestureDetector;

    private OnScrollStateChangedListener scrollStateListener;

    private OnScrollStateChangedListener.ScrollState scrollState = OnScrollStateChangedListener.ScrollState.SCROLL_STATE_IDLE;

    /**
     * Zero or less means the width comes from the parent's measure spec.
     */
    private int listViewWidth = 0;

    /**
     * Holds the total width of the laid-out children plus horizontal padding; onLayout sets it and
     * it bounds scrolling.
     */
    private int contentWidth = 0;

    /**
     * Index of the item to bring to the left edge at the next layout; -1 means none and leaves the
     * scroll position alone.
     */
    private int selectedNum = -1;

    public HorizontalListView(Context context)
    {
        this(context, null);
    }

    public HorizontalListView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        scroller = new Scroller(context);
        gestureDetector = new GestureDetector(context, new GestureListener());
    }

    @Override
    public ListAdapter getAdapter()
    {
        return adapter;
    }

    @Override
    public void setAdapter(ListAdapter adapter)
    {
        if (null != this.adapter)
        {
            this.adapter.unregisterDataSetObserver(dataObserver);
        }
        this.adapter = adapter;
        if (null != adapter)
        {
            adapter.registerDataSetObserver(dataObserver);
        }
        scrollTo(0, 0);
        reloadChildren();
    }

    @Override
    public View getSelectedView()
    {
        // Returns null when no item is chosen or the index is past the current children.
        return selectedNum >= 0 && selectedNum < getChildCount() ? getChildAt(selectedNum) : null;
    }

    @Override
    public void setSelection(int position)
    {
        setSelectedNum(position);
    }

    public void setOnScrollStateChangedListener(OnScrollStateChangedListener listener)
    {
        scrollStateListener = listener;
    }

    /**
     * Sets the width the row takes, in pixels.
     */
    public void setListViewWidth(int width)
    {
        listViewWidth = width;
        requestLayout();
    }

    /**
     * The adapter now holds this many items; the row is rebuilt when its child count differs.
     */
    public void setChildCount(int count)
    {
        // Rebuilds only when the count changes, so new content with the same count is not picked
        // up here.
        if (count != getChildCount())
        {
            reloadChildren();
        }
    }

    /**
     * Scrolls the row so that the item at the position starts at its left edge.
     */
    public void setSelectedNum(int position)
    {
        selectedNum = position;
        requestLayout();
    }

    private void reloadChildren()
    {
        removeAllViewsInLayout();
        if (null != adapter)
        {
            for (int i = 0; i < adapter.getCount(); i++)
            {
                View child = adapter.getView(i, null, this);
                ViewGroup.LayoutParams params = child.getLayoutParams();
                // Items without layout params default to their own width and the full height.
                if (null == params)
                {
                    params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                            ViewGroup.LayoutParams.MATCH_PARENT);
                }
                addViewInLayout(child, -1, params, true);
            }
        }
        requestLayout();
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
    {
        int width = listViewWidth > 0 ? listViewWidth : MeasureSpec.getSize(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        int childHeightSpec = heightMode == MeasureSpec.UNSPECIFIED
                ? MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED)
                : MeasureSpec.makeMeasureSpec(height - getPaddingTop() - getPaddingBottom(), MeasureSpec.AT_MOST);
        int maxChildHeight = 0;
        for (int i = 0; i < getChildCount(); i++)
        {
            View child = getChildAt(i);
            ViewGroup.LayoutParams params = child.getLayoutParams();
            // Children with no fixed width are measured with no width limit, so each takes its
            // natural width.
            int childWidthSpec = params.width >= 0 ? MeasureSpec.makeMeasureSpec(params.width, MeasureSpec.EXACTLY)
                    : MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
            int childSpec = params.height >= 0 ? MeasureSpec.makeMeasureSpec(params.height, MeasureSpec.EXACTLY)
                    : childHeightSpec;
            child.measure(childWidthSpec, childSpec);
            maxChildHeight = Math.max(maxChildHeight, child.getMeasuredHeight());
        }
        // With an AT_MOST height of 300 and padding 10 + 10, children 120 and 150 tall give
        // min(300, 170) = 170. An exact height is kept as given.
        if (heightMode != MeasureSpec.EXACTLY)
        {
            int wanted = maxChildHeight + getPaddingTop() + getPaddingBottom();
            height = heightMode == MeasureSpec.AT_MOST ? Math.min(height, wanted) : wanted;
        }
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom)
    {
        int x = getPaddingLeft();
        int childTop = getPaddingTop();
        for (int i = 0; i < getChildCount(); i++)
        {
            View child = getChildAt(i);
            // MATCH_PARENT children stretch to the bottom padding edge; the others keep their
            // measured height from the top.
            int childBottom = child.getLayoutParams().height == ViewGroup.LayoutParams.MATCH_PARENT
                    ? bottom - top - getPaddingBottom() : childTop + child.getMeasuredHeight();
            child.layout(x, childTop, x + child.getMeasuredWidth(), childBottom);
            x += child.getMeasuredWidth();
        }
        // With left padding 10 and children 100 and 200 wide, the children start at 10 and 110,
        // and contentWidth is 310 plus the right padding.
        contentWidth = x + getPaddingRight();
        if (selectedNum >= 0 && selectedNum < getChildCount())
        {
            scroller.forceFinished(true);
            scrollTo(clampScroll(getChildAt(selectedNum).getLeft() - getPaddingLeft()), 0);
        }
        else
        {
            // Without a chosen item, the current scroll is kept but pulled back into range,
            // because the content may have shrunk.
            scrollTo(clampScroll(getScrollX()), 0);
        }
    }

    private int getMaxScroll()
    {
        // Content 600 wide in a 400-wide view allows scrolling from 0 to 200; content narrower
        // than the view allows none.
        return Math.max(0, contentWidth - getWidth());
    }

    private int clampScroll(int x)
    {
        return Math.max(0, Math.min(x, getMaxScroll()));
    }

    private void setScrollState(OnScrollStateChangedListener.ScrollState state)
    {
        if (scrollState != state)
        {
            scrollState = state;
            if (null != scrollStateListener)
            {
                scrollStateListener.onScrollStateChanged(state, adapter);
            }
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev)
    {
        // Only a sideways drag is taken from the children; taps still reach them.
        boolean scrolling = gestureDetector.onTouchEvent(ev);
        return scrolling && scrollState != OnScrollStateChangedListener.ScrollState.SCROLL_STATE_IDLE;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event)
    {
        boolean handled = gestureDetector.onTouchEvent(event);
        int action = event.getActionMasked();
        if ((action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) && scroller.isFinished())
        {
            setScrollState(OnScrollStateChangedListener.ScrollState.SCROLL_STATE_IDLE);
        }
        // Claiming ACTION_DOWN keeps the rest of the gesture coming to this view. On up or cancel,
        // the state goes idle only if no fling is running; a fling goes idle in computeScroll.
        return handled || action == MotionEvent.ACTION_DOWN;
    }

    @Override
    public void computeScroll()
    {
        // Each frame moves to the scroller's clamped position and asks for another frame until the
        // scroller ends.
        if (scroller.computeScrollOffset())
        {
            scrollTo(clampScroll(scroller.getCurrX()), 0);
            postInvalidate();
        }
        else if (scrollState == OnScrollStateChangedListener.ScrollState.SCROLL_STATE_FLING)
        {
            setScrollState(OnScrollStateChangedListener.ScrollState.SCROLL_STATE_IDLE);
        }
    }

    private class GestureListener extends GestureDetector.SimpleOnGestureListener
    {
        @Override
        public boolean onDown(MotionEvent e)
        {
            scroller.forceFinished(true);
            return true;
        }

        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY)
        {
            // While idle, a move more vertical than horizontal is not taken, so a vertical parent
            // can scroll. Once the row is moving, every move scrolls it.
            if (scrollState == OnScrollStateChangedListener.ScrollState.SCROLL_STATE_IDLE
                    && Math.abs(distanceX) < Math.abs(distanceY))
            {
                return false;
            }
            // Asks the parent not to intercept the rest of this gesture.
            getParent().requestDisallowInterceptTouchEvent(true);
            // Clears the chosen item so the next layout does not snap the row back to it.
            selectedNum = -1;
            setScrollState(OnScrollStateChangedListener.ScrollState.SCROLL_STATE_TOUCH_SCROLL);
            // distanceX is the last x minus the new x, so a finger moving left gives a positive
            // value and a larger scrollX.
            scrollTo(clampScroll(getScrollX() + (int) distanceX), 0);
            return true;
        }

        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY)
        {
            selectedNum = -1;
            // Velocity is negated because a finger moving right must decrease scrollX; the fling
            // is bounded from 0 to the maximum scroll.
            scroller.fling(getScrollX(), 0, (int) -velocityX, 0, 0, getMaxScroll(), 0, 0);
            setScrollState(OnScrollStateChangedListener.ScrollState.SCROLL_STATE_FLING);
            postInvalidate();
            return true;
        }

        @Override
        public boolean onSingleTapUp(MotionEvent e)
        {
            // Converts touch x to content coordinates: a tap at 50 with scrollX 200 gives 250 and
            // hits the child whose left is at most 250 and whose right is above it.
            int x = (int) e.getX() + getScrollX();
            for (int i = 0; i < getChildCount(); i++)
            {
                View child = getChildAt(i);
                if (x >= child.getLeft() && x < child.getRight())
                {
                    // The child index is the adapter position, since there is one child per item,
                    // in order.
                    performItemClick(child, i, adapter.getItemId(i));
                    return true;
                }
            }
            return false;
        }
    }
}
