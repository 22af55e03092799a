/*
 * Accessibility delegate for the ViewPager. It reports the pager's class name and whether it can
 * scroll, advertises forward and backward scroll actions according to canScrollHorizontally, and
 * performs those actions by moving one step from pager.currentPage. It reads the pager's adapter
 * and currentPage fields directly.
 */
package com.huawei.ott.composite.recommendbanner;

import android.os.Bundle;
import android.support.v4.view.AccessibilityDelegateCompat;
import android.support.v4.view.accessibility.AccessibilityNodeInfoCompat;
import android.support.v4.view.accessibility.AccessibilityRecordCompat;
import android.view.View;
import android.view.accessibility.AccessibilityEvent;

class PagerAccessibilityDelegate extends AccessibilityDelegateCompat
{
    final ViewPager pager;

    PagerAccessibilityDelegate(ViewPager pager)
    {
        this.pager = pager;
    }

    @Override
    public void onInitializeAccessibilityEvent(View host,
            AccessibilityEvent event)
    {
        super.onInitializeAccessibilityEvent(host, event);

        event.setClassName(ViewPager.class.getName());

        // The record gets the scroll flag, and for TYPE_VIEW_SCROLLED events with an adapter it
        // gets the adapter count and a from/to range both equal to currentPage; with PosterAdapter
        // the count reported is Integer.MAX_VALUE.
        final AccessibilityRecordCompat recordCompat = AccessibilityRecordCompat
                .obtain();
        recordCompat.setScrollable(isScrollable());
        if (event.getEventType() == AccessibilityEvent.TYPE_VIEW_SCROLLED
                && pager.adapter != null)
        {
            recordCompat.setItemCount(pager.adapter.getCount());
            recordCompat.setFromIndex(pager.currentPage);
            recordCompat.setToIndex(pager.currentPage);
        }
    }

    @Override
    public void onInitializeAccessibilityNodeInfo(View host,
            AccessibilityNodeInfoCompat info)
    {
        super.onInitializeAccessibilityNodeInfo(host, info);
        info.setClassName(ViewPager.class.getName());
        info.setScrollable(isScrollable());
        // Forward is offered when the pager can scroll in direction 1 and backward when it can
        // scroll in direction -1; either, both or neither may be added.
        if (pager.canScrollHorizontally(1))
        {
            info.addAction(AccessibilityNodeInfoCompat.ACTION_SCROLL_FORWARD);
        }
        if (pager.canScrollHorizontally(-1))
        {
            info.addAction(AccessibilityNodeInfoCompat.ACTION_SCROLL_BACKWARD);
        }

    }

    @Override
    public boolean performAccessibilityAction(View host, int action,
            Bundle args)
    {
        // Actions the base delegate handles take priority; only unhandled forward and backward
        // scrolls are processed here, and every other action returns false.
        if (super.performAccessibilityAction(host, action, args))
        {
            return true;
        }
        switch (action)
        {
        case AccessibilityNodeInfoCompat.ACTION_SCROLL_FORWARD:
        {
            if (pager.canScrollHorizontally(1))
            {
                // Moves one page past pager.currentPage. When the pager cannot scroll, control falls through
                // to return false.
                pager.setCurrentItem(pager.currentPage + 1);
                return true;
            }
        }
            return false;
        case AccessibilityNodeInfoCompat.ACTION_SCROLL_BACKWARD:
        {
            if (pager.canScrollHorizontally(-1))
            {
                // Mirrors the forward case, moving to one page below currentPage.
                pager.setCurrentItem(pager.currentPage - 1);
                return true;
            }
        }
            return false;
        }
        return false;
    }

    private boolean isScrollable()
    {
        // Scrollable needs pager.adapter to be set and its count to be above 1. Both initialisers use
        // this same check.
        return pager.adapter != null && pager.adapter.getCount() > 1;
    }
}
