/*
 * Extends the support ViewPager so the banner can use this package's page transformer, page change
 * listener and scroller. At construction it installs an accessibility delegate and registers a
 * PageChangeRelay with the support pager. The relay records each selected page in currentPage and
 * forwards scroll, selection and state events to the single PagerPageChangeListener, if one is
 * set. setAdapter keeps adapter in step with the support pager and moves the data set observer
 * from the old adapter to the new one.
 */
package com.huawei.ott.composite.recommendbanner;

import android.content.Context;
import android.os.Parcel;
import android.support.v4.view.AbsSavedState;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewCompat;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Scroller;

import com.huawei.ott.sdk.ottutil.android.DebugLog;

import java.lang.reflect.Field;

/**
 * The banner's pager: the support ViewPager taking this package's page transformer, page change
 * listener and fixed-duration scroller. adapter is the adapter and currentPage the current page; both follow the
 * pager as pages change.
 */
public class ViewPager extends android.support.v4.view.ViewPager
{
    PagerAdapter adapter;

    /**
     * Set from getCurrentItem in setAdapter and onDataSetChanged, and from the selected position
     * in PageChangeRelay.
     */
    int currentPage;

    private PagerPageChangeListener pageChangeListener;

    /**
     * The same observer is kept for the pager's whole life, so setAdapter can unregister it from
     * the old adapter.
     */
    private final PagerDataSetObserver dataSetObserver = new PagerDataSetObserver(this);

    public ViewPager(Context context)
    {
        super(context);
        init();
    }

    public ViewPager(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        init();
    }

    private void init()
    {
        ViewCompat.setAccessibilityDelegate(this, new PagerAccessibilityDelegate(this));
        // Added through super so the relay joins the support pager's own listener list; the relay
        // is what keeps currentPage and pageChangeListener fed.
        super.addOnPageChangeListener(new PageChangeRelay(this));
    }

    @Override
    public void setAdapter(PagerAdapter adapter)
    {
        // Unregistering comes first, or the old adapter would keep notifying this pager after it
        // is replaced.
        if (null != this.adapter)
        {
            this.adapter.unregisterDataSetObserver(dataSetObserver);
        }
        super.setAdapter(adapter);
        this.adapter = adapter;
        if (null != adapter)
        {
            adapter.registerDataSetObserver(dataSetObserver);
        }
        // Read after super.setAdapter so currentPage holds the item the support pager chose for
        // the new adapter.
        syncCurrentPage();
    }

    public void setOnPageChangeListener(PagerPageChangeListener listener)
    {
        pageChangeListener = listener;
    }

    public void setPageTransformer(boolean reverseDrawingOrder,
            final com.huawei.ott.composite.recommendbanner.PageTransformer transformer)
    {
        // The package's transformer is wrapped in the support interface; a null transformer passes
        // null, which removes any transformer.
        super.setPageTransformer(reverseDrawingOrder, null == transformer ? null
                : new android.support.v4.view.ViewPager.PageTransformer()
                {
                    @Override
                    public void transformPage(View page, float position)
                    {
                        transformer.transformPage(page, position);
                    }
                });
    }

    /**
     * Page changes animate with the given scroller (it sets the duration of every page scroll).
     */
    public void setmScroller(Scroller scroller)
    {
        // The support pager keeps its scroller in a private field, so the field is replaced by
        // reflection. If the field is missing or cannot be set, the error is logged and the pager
        // keeps its own scroller.
        try
        {
            Field field = android.support.v4.view.ViewPager.class.getDeclaredField("mScroller");
            field.setAccessible(true);
            field.set(this, scroller);
        }
        catch (NoSuchFieldException e)
        {
            DebugLog.error("ViewPager", e);
        }
        catch (IllegalAccessException e)
        {
            DebugLog.error("ViewPager", e);
        }
    }

    /**
     * The adapter's data changed.
     */
    void onDataSetChanged()
    {
        syncCurrentPage();
    }

    /**
     * Takes the current page from the pager after a change.
     */
    void syncCurrentPage()
    {
        currentPage = getCurrentItem();
    }

    void setScrollState(int state)
    {
        if (null != pageChangeListener)
        {
            pageChangeListener.onPageScrollStateChanged(state);
        }
    }

    /**
     * Hands the support pager's page events on to the PagerPageChangeListener.
     */
    private static class PageChangeRelay implements OnPageChangeListener
    {
        private final ViewPager pager;

        PageChangeRelay(ViewPager pager)
        {
            this.pager = pager;
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels)
        {
            if (null != pager.pageChangeListener)
            {
                pager.pageChangeListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }
        }

        @Override
        public void onPageSelected(int position)
        {
            // Stored before the listener is called, so the listener already reads the new page.
            pager.currentPage = position;
            if (null != pager.pageChangeListener)
            {
                pager.pageChangeListener.onPageSelected(position);
            }
        }

        @Override
        public void onPageScrollStateChanged(int state)
        {
            // The idle state is not forwarded here but posted as a ScrollStateResetTask, so it
            // runs after the pager finishes the current event; dragging and settling go straight
            // to setScrollState.
            if (state == SCROLL_STATE_IDLE)
            {
                pager.post(new ScrollStateResetTask(pager));
            }
            else
            {
                pager.setScrollState(state);
            }
        }
    }

    /**
     * Layout parameters of a page: decor is set for decor views, pagePosition is the page position.
     */
    public static class LayoutParams extends android.support.v4.view.ViewPager.LayoutParams
    {
        boolean decor;

        int pagePosition;
    }

    /**
     * The saved state of the pager.
     */
    public static class SavedState extends AbsSavedState
    {
        SavedState(Parcel in, ClassLoader loader)
        {
            super(in, loader);
        }
    }
}
