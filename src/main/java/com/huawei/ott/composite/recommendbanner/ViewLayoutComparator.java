package com.huawei.ott.composite.recommendbanner;

import android.view.View;

import java.util.Comparator;

/**
 * Compares views by their ViewPager layout params.
 *
 */
class ViewLayoutComparator implements Comparator
{
     @Override
     public int compare(Object x0, Object x1)
    {
        return compareViews((View) x0, (View) x1);
    }

     public int compareViews(View lhs, View rhs)
    {
        final ViewPager.LayoutParams llp = (ViewPager.LayoutParams) lhs.getLayoutParams();
        final ViewPager.LayoutParams rlp = (ViewPager.LayoutParams) rhs.getLayoutParams();
        // Views whose decor flags differ sort with the true one last. Otherwise they sort in ascending
        // order of pagePosition.
        return llp.decor != rlp.decor ? llp.decor ? 1 : -1 : llp.pagePosition - rlp.pagePosition;
    };
}
