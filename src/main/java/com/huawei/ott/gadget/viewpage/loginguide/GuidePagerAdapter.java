/*
 * Feeds a fixed list of prebuilt page views to a ViewPager. It attaches a page when the pager asks
 * for it and detaches it when the pager discards it. Each page view also serves as its own key
 * object, so the pager matches views to keys by identity.
 */
package com.huawei.ott.gadget.viewpage.loginguide;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.huawei.ott.sdk.ottutil.android.DebugLog;

import java.util.ArrayList;

public class GuidePagerAdapter extends PagerAdapter
{

    /**
     * Shared with the caller. The adapter only reads its size and items and never copies or
     * changes the list.
     */
    private ArrayList<View> pages;

    public GuidePagerAdapter(ArrayList<View> pages)
    {
        this.pages = pages;
    }

    @Override
    public int getCount()
    {
        DebugLog.info("WelcomeViewPagerAdapter", "getCount()");
        return pages != null ? pages.size() : 0;
    }

    @Override
    public int getItemPosition(Object object)
    {
        DebugLog.info("WelcomeViewPagerAdapter", "getItemPosition()");
        return super.getItemPosition(object);
    }

    @Override
    public Object instantiateItem(View container, int position)
    {
        DebugLog.info("WelcomeViewPagerAdapter", "instantiateItem()");
        Object object = null;
        // A position past the end of the list adds nothing and returns null as the key.
        if (position < pages.size())
        {
            ((ViewPager) container).addView(pages.get(position), 0);
            object = pages.get(position);
        }

        return object;
    }

    @Override
    public boolean isViewFromObject(View view, Object object)
    {
        DebugLog.info("WelcomeViewPagerAdapter", "isViewFromObject()");
        return view == object;
    }

    @Override
    public void destroyItem(View container, int position, Object object)
    {
        DebugLog.info("WelcomeViewPagerAdapter", "destroyItem()");
        if (position < pages.size())
        {
            ((ViewPager) container).removeView(pages.get(position));
        }
    }

}
