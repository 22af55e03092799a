/*
 * Supplies the category ViewPager with prebuilt page views from the search activity. The page
 * count and each page come from that list by index, and pages are added to or removed from the
 * pager container as it asks.
 */
package com.huawei.ott.module.search.activity;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

class CategoryPagerAdapter extends PagerAdapter
{

    CategoryPagerAdapter(SearchActivity searchactivity)
    {
        super();
        activity = searchactivity;
    }

    @Override
    public int getCount()
    {
        return activity.pageViews.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object obj)
    {
        // instantiateItem returns the page view itself as the key, so plain identity is enough to
        // match a view to its key.
        return view == obj;
    }

    @Override
    public void destroyItem(View view, int i, Object obj)
    {
        ((ViewPager)view).removeView((View)activity.pageViews.get(i));
    }

    @Override
    public Object instantiateItem(View view, int i)
    {
        ((ViewPager)view).addView((View)activity.pageViews.get(i));
        // The returned object must be the same view that was added, or isViewFromObject would
        // never match it.
        return activity.pageViews.get(i);
    }

    final SearchActivity activity;
}
