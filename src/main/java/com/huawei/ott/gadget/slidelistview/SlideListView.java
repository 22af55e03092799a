/*
 * The touch listener behind a SwipeListView. A down event picks the swipeable row under the finger
 * and its front view. Moves past the touch slop start a horizontal slide, and from then on the
 * front view follows the finger. On up, a fling or a drag over half the width decides whether the
 * row changes state, and animateReveal moves the front view to its place. Open and right-opened
 * states live in two parallel lists indexed by list position, grown by resetItems and shifted by
 * dismiss. Dismissed rows slide out, then collapse, and are reported together once the last
 * collapse ends. Events are relayed to the SwipeListView in the field named adapter.
 */
package com.huawei.ott.gadget.slidelistview;

import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.AnimatorListenerAdapter;
import com.nineoldandroids.animation.ValueAnimator;
import com.nineoldandroids.view.ViewHelper;
import com.nineoldandroids.view.ViewPropertyAnimator;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The touch handling of a SwipeListView: a sideways drag slides the row's front view, and on
 * release the row opens or closes with an animation. Open states are kept per list position.
 */
class SlideListView implements View.OnTouchListener
{
    /**
     * Swipe modes: NONE turns sliding off, RIGHT only opens to the right and LEFT only to the
     * left.
     */
    static final int SWIPE_MODE_NONE = 0;

    static final int SWIPE_MODE_RIGHT = 2;

    static final int SWIPE_MODE_LEFT = 3;

    private static final int SWIPE_ACTION_REVEAL = 0;

    /** The list this handles; it also relays the events to the list's listener. */
    final SwipeListView adapter;

    /** Per position: whether the row is open. */
    final List<Boolean> openStates = new ArrayList<Boolean>();

    /** Per position: whether the row was opened to the right. */
    final List<Boolean> checkedStates = new ArrayList<Boolean>();

    /** The position of the row under the finger, or INVALID_POSITION. */
    int lastAnimatedPosition = ListView.INVALID_POSITION;

    boolean hasOpenedItem = false;

    boolean scrolling = false;

    boolean slideAllowed = true;

    /**
     * 1 is neither NONE, RIGHT nor LEFT, so onMove applies no clamp and onUp rejects no direction:
     * rows slide both ways.
     */
    int swipeMode = 1;

    /**
     * Pixels of the row left showing when it is opened to the left; the opened X is -width +
     * offsetLeft.
     */
    float offsetLeft = 0;

    /**
     * Pixels left showing when opened to the right; the opened X is width - offsetRight.
     */
    private final float offsetRight = 0;

    private boolean slideEnabled = true;

    private final int slop;

    /**
     * Five times the system minimum, so only a clearly fast sideways flick counts as a fling.
     */
    private final int minFlingVelocity;

    private final int maxFlingVelocity;

    /**
     * The platform's short animation time in milliseconds, used for every slide, collapse and
     * dismiss animation.
     */
    private final long animationTime;

    private float downX;

    private float downY;

    private boolean swiping = false;

    private VelocityTracker velocityTracker;

    private View frontView;

    /**
     * Rows whose collapse has started, kept until the last collapse ends.
     */
    private final List<ItemPosition> pendingDismisses = new ArrayList<ItemPosition>();

    /**
     * Slide-outs started by dismiss and not yet collapsed; when it drops to 0 the batch is
     * reported.
     */
    private int dismissCount = 0;

    SlideListView(SwipeListView listView)
    {
        adapter = listView;
        ViewConfiguration config = ViewConfiguration.get(listView.getContext());
        slop = config.getScaledTouchSlop();
        minFlingVelocity = config.getScaledMinimumFlingVelocity() * 5;
        maxFlingVelocity = config.getScaledMaximumFlingVelocity();
        animationTime = listView.getContext().getResources().getInteger(android.R.integer.config_shortAnimTime);
    }

    /**
     * Paused while the list itself scrolls.
     */
    void setSlideEnabled(boolean enabled)
    {
        slideEnabled = enabled;
    }

    private boolean isSwipeEnabled()
    {
        return slideAllowed && slideEnabled && swipeMode != SWIPE_MODE_NONE;
    }

    /**
     * Grows the state lists to the list's row count, new rows starting closed.
     */
    void resetItems()
    {
        ListAdapter listAdapter = adapter.getAdapter();
        if (null != listAdapter)
        {
            int count = listAdapter.getCount();
            // Starts at the current size, so existing entries keep their state; nothing is removed
            // when the row count drops.
            for (int i = openStates.size(); i <= count; i++)
            {
                openStates.add(Boolean.FALSE);
                checkedStates.add(Boolean.FALSE);
            }
        }
    }

    boolean isOpened(int position)
    {
        // Positions outside the lists count as closed.
        return position >= 0 && position < openStates.size() && openStates.get(position);
    }

    private boolean isOpenedRight(int position)
    {
        return position >= 0 && position < checkedStates.size() && checkedStates.get(position);
    }

    private boolean isSwipeable(int position)
    {
        ListAdapter listAdapter = adapter.getAdapter();
        // Positions include header rows, so header and footer rows at either end are excluded from
        // sliding.
        return null != listAdapter && position >= adapter.getHeaderViewsCount()
                && position < listAdapter.getCount() - adapter.getFooterViewsCount();
    }

    static View getFrontView(View row)
    {
        // A row with two or more children uses its last child, the one drawn on top, as the front
        // view; any other row is its own front view.
        if (row instanceof ViewGroup && ((ViewGroup) row).getChildCount() > 1)
        {
            ViewGroup group = (ViewGroup) row;
            return group.getChildAt(group.getChildCount() - 1);
        }
        return row;
    }

    private int getOpenedX(int position)
    {
        int width = adapter.getWidth();
        // Example with a width of 720 and offsets of 0: a row opened to the right sits at 720, one
        // opened to the left at -720.
        return isOpenedRight(position) ? (int) (width - offsetRight) : (int) (-width + offsetLeft);
    }

    /**
     * Puts the front view of every visible row, except the one being dragged, where its state
     * says.
     */
    void syncRows()
    {
        int first = adapter.getFirstVisiblePosition();
        for (int i = 0; i < adapter.getChildCount(); i++)
        {
            int position = first + i;
            if (!isSwipeable(position))
            {
                continue;
            }
            View front = getFrontView(adapter.getChildAt(i));
            // The dragged row is skipped so that it keeps following the finger.
            if (front != frontView)
            {
                ViewHelper.setTranslationX(front, isOpened(position) ? getOpenedX(position) : 0);
            }
        }
    }

    @Override
    public boolean onTouch(View view, MotionEvent ev)
    {
        if (!isSwipeEnabled())
        {
            // A row that may not slide (edit mode) still hands a tap to its front view.
            return ev.getActionMasked() == MotionEvent.ACTION_DOWN && onDown(ev);
        }
        switch (ev.getActionMasked())
        {
            case MotionEvent.ACTION_DOWN:
                return onDown(ev);
            case MotionEvent.ACTION_MOVE:
                return onMove(ev);
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                return onUp(ev);
            default:
                return false;
        }
    }

    private boolean onDown(MotionEvent ev)
    {
        // No new slide starts while one is running or the list is scrolling.
        if (swiping || scrolling)
        {
            return false;
        }
        int position = adapter.pointToPosition((int) ev.getX(), (int) ev.getY());
        if (position == ListView.INVALID_POSITION || !isSwipeable(position))
        {
            frontView = null;
            lastAnimatedPosition = ListView.INVALID_POSITION;
            return false;
        }
        resetItems();
        lastAnimatedPosition = position;
        // The child index is the position relative to the first visible row.
        frontView = getFrontView(adapter.getChildAt(position - adapter.getFirstVisiblePosition()));
        frontView.setClickable(!isOpened(position));
        // The click listener is bound to the position captured at this down event.
        frontView.setOnClickListener(new FrontClickListener(adapter, position));
        // Screen coordinates of the down event; onMove and onUp measure their deltas from them.
        downX = ev.getRawX();
        downY = ev.getRawY();
        if (null != velocityTracker)
        {
            velocityTracker.recycle();
        }
        // Each gesture gets its own tracker; one left over from an earlier gesture is recycled
        // first.
        velocityTracker = VelocityTracker.obtain();
        velocityTracker.addMovement(ev);
        // Returns false so that the list still handles the down event for its own scrolling and
        // clicks.
        return false;
    }

    private boolean onMove(MotionEvent ev)
    {
        if (null == velocityTracker || null == frontView)
        {
            return false;
        }
        velocityTracker.addMovement(ev);
        float deltaX = ev.getRawX() - downX;
        float deltaY = ev.getRawY() - downY;
        int position = lastAnimatedPosition;
        // A slide starts once the horizontal move exceeds the slop and is larger than the vertical
        // move. For example, with a slop of 16, deltaX 20 and deltaY 10 start a slide. It then
        // stays on until the finger goes up.
        if (!swiping && Math.abs(deltaX) > slop && Math.abs(deltaY) < Math.abs(deltaX))
        {
            swiping = true;
            if (isOpened(position))
            {
                adapter.onStartClose(position, isOpenedRight(position));
            }
            else
            {
                adapter.onStartOpen(position, SWIPE_ACTION_REVEAL, deltaX > 0);
            }
            // Keeps parents from taking the gesture. A CANCEL copy of the event makes the list
            // drop its own press and scroll tracking; the copy is recycled because it was obtained
            // here.
            adapter.requestDisallowInterceptTouchEvent(true);
            MotionEvent cancelEvent = MotionEvent.obtain(ev);
            cancelEvent.setAction(MotionEvent.ACTION_CANCEL);
            adapter.onTouchEvent(cancelEvent);
            cancelEvent.recycle();
        }
        if (!swiping)
        {
            return false;
        }
        // An open row starts from its opened X: a row open at -720 that is dragged +100 sits at
        // -620.
        float posX = deltaX + (isOpened(position) ? getOpenedX(position) : 0);
        int width = adapter.getWidth();
        if (swipeMode == SWIPE_MODE_LEFT)
        {
            // In LEFT mode the view stays between -(width - offsetLeft) and 0; RIGHT mode mirrors
            // this.
            posX = Math.max(Math.min(posX, 0), -(width - offsetLeft));
        }
        else if (swipeMode == SWIPE_MODE_RIGHT)
        {
            posX = Math.min(Math.max(posX, 0), width - offsetRight);
        }
        ViewHelper.setTranslationX(frontView, posX);
        adapter.onMove(position, posX);
        return true;
    }

    private boolean onUp(MotionEvent ev)
    {
        if (null == velocityTracker || null == frontView || !swiping)
        {
            endSwipe();
            return false;
        }
        int position = lastAnimatedPosition;
        float deltaX = ev.getRawX() - downX;
        velocityTracker.addMovement(ev);
        // Velocities are in pixels per second.
        velocityTracker.computeCurrentVelocity(1000);
        float velocityX = Math.abs(velocityTracker.getXVelocity());
        float velocityY = Math.abs(velocityTracker.getYVelocity());
        boolean swap = false;
        boolean swapRight = false;
        // A fling needs a horizontal speed within the system's fling range, raised at the low end,
        // and more than twice the vertical speed. Its direction comes from the sign of the
        // velocity.
        if (minFlingVelocity <= velocityX && velocityX <= maxFlingVelocity && velocityY * 2 < velocityX)
        {
            swap = true;
            swapRight = velocityTracker.getXVelocity() > 0;
        }
        else if (Math.abs(deltaX) > adapter.getWidth() / 2)
        {
            swap = true;
            swapRight = deltaX > 0;
        }
        if (swap)
        {
            boolean opened = isOpened(position);
            // An open row only closes when moved back; a closed row opens only in an allowed way.
            if (opened && swapRight == isOpenedRight(position))
            {
                swap = false;
            }
            else if (!opened && ((swipeMode == SWIPE_MODE_LEFT && swapRight)
                    || (swipeMode == SWIPE_MODE_RIGHT && !swapRight)))
            {
                swap = false;
            }
        }
        // frontView stays set until onAnimationFinished, which releases it; only the tracker is
        // freed here.
        View view = frontView;
        velocityTracker.recycle();
        velocityTracker = null;
        swiping = false;
        animateReveal(view, swap, swapRight, position);
        return true;
    }

    /**
     * Moves a front view to its open or closed place; when swap is set the row changes state.
     */
    private void animateReveal(View view, boolean swap, boolean swapRight, int position)
    {
        // 0 is the closed place. An open row moves to 0 when it swaps and back to its opened X
        // when it does not. A closed row moves to the opened X of the swipe direction when it
        // swaps, or back to 0.
        int moveTo = 0;
        if (isOpened(position))
        {
            if (!swap)
            {
                moveTo = getOpenedX(position);
            }
        }
        else if (swap)
        {
            int width = adapter.getWidth();
            moveTo = swapRight ? (int) (width - offsetRight) : (int) (-width + offsetLeft);
        }
        // The listener receives the target and the swap decision for when the animation ends.
        ViewPropertyAnimator.animate(view).translationX(moveTo).setDuration(animationTime)
                .setListener(new CheckAnimationListener(this, view, swap, position, swapRight, moveTo));
    }

    void closeOpenedItems()
    {
        int first = adapter.getFirstVisiblePosition();
        int last = adapter.getLastVisiblePosition();
        for (int position = first; position <= last; position++)
        {
            View row = adapter.getChildAt(position - first);
            if (isOpened(position) && null != row)
            {
                // For an open row animateReveal ignores swapRight, so swap set to true always
                // closes it to 0.
                animateReveal(getFrontView(row), true, false, position);
            }
        }
    }

    /**
     * Clears the finger state once a slide is over.
     */
    void endSwipe()
    {
        swiping = false;
        if (null != velocityTracker)
        {
            velocityTracker.recycle();
            velocityTracker = null;
        }
    }

    /**
     * The animation of the row under the finger ended: the row is released.
     */
    void onAnimationFinished()
    {
        if (lastAnimatedPosition != ListView.INVALID_POSITION && null != frontView)
        {
            frontView.setClickable(!isOpened(lastAnimatedPosition));
        }
        frontView = null;
        lastAnimatedPosition = ListView.INVALID_POSITION;
        // Recomputed from the open-state list, so it is true while any row, visible or not, is
        // open.
        hasOpenedItem = openStates.contains(Boolean.TRUE);
    }

    /**
     * Forgets the position's state and slides its row out of the list.
     */
    void dismiss(int position)
    {
        // States are removed first so that later positions shift down by one, matching the rows
        // left after removal.
        if (position >= 0 && position < openStates.size())
        {
            openStates.remove(position);
            checkedStates.remove(position);
        }
        View row = adapter.getChildAt(position - adapter.getFirstVisiblePosition());
        // A row off screen, or with no child view, is reported at once without animation.
        if (position < adapter.getFirstVisiblePosition() || position > adapter.getLastVisiblePosition() || null == row)
        {
            adapter.onDismiss(new int[] {position});
            return;
        }
        // Counted before the animation starts, so slideItem's end handler waits for every row in
        // the batch.
        dismissCount++;
        ViewPropertyAnimator.animate(row).translationX(-adapter.getWidth()).alpha(0).setDuration(animationTime)
                .setListener(new ShowAnimationListener(this, row, true, position));
    }

    /**
     * Collapses a row that slid out; once every pending row collapsed the listener is told the
     * positions, highest first, and the rows are restored for reuse.
     */
    void slideItem(final View view, int position, boolean pending)
    {
        final ViewGroup.LayoutParams lp = view.getLayoutParams();
        final int originalHeight = view.getHeight();
        pendingDismisses.add(new ItemPosition(this, position, view));
        // Animates the layout height from the current height down to 1 pixel.
        ValueAnimator animator = ValueAnimator.ofInt(originalHeight, 1).setDuration(animationTime);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener()
        {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator)
            {
                lp.height = (Integer) valueAnimator.getAnimatedValue();
                view.setLayoutParams(lp);
            }
        });
        animator.addListener(new AnimatorListenerAdapter()
        {
            @Override
            public void onAnimationEnd(Animator animation)
            {
                // Each finished collapse decrements the count; only the last one goes on to report
                // the batch.
                dismissCount--;
                if (dismissCount > 0)
                {
                    return;
                }
                Collections.sort(pendingDismisses);
                int[] positions = new int[pendingDismisses.size()];
                for (int i = 0; i < positions.length; i++)
                {
                    positions[i] = pendingDismisses.get(i).position;
                }
                adapter.onDismiss(positions);
                for (ItemPosition item : pendingDismisses)
                {
                    if (null != item.view)
                    {
                        // Restores alpha, translation and height so that the collapsed views
                        // display normally when reused. The height restored is the one captured
                        // when this collapse started.
                        ViewHelper.setAlpha(item.view, 1F);
                        ViewHelper.setTranslationX(item.view, 0);
                        ViewGroup.LayoutParams params = item.view.getLayoutParams();
                        params.height = originalHeight;
                        item.view.setLayoutParams(params);
                    }
                }
                pendingDismisses.clear();
            }
        });
        animator.start();
    }

    /**
     * A tap on a closed row's front view.
     */
    private static class FrontClickListener implements View.OnClickListener
    {
        private final SwipeListView listView;

        private final int position;

        FrontClickListener(SwipeListView listView, int position)
        {
            this.listView = listView;
            this.position = position;
        }

        @Override
        public void onClick(View v)
        {
            // Reports the position fixed at the down event, not the row the view shows later.
            listView.onClickFrontView(position);
        }
    }
}
