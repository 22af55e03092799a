/*
 * On every touch of the view it is attached to, hides the keyboard and the suggestion panel of the
 * search activity.
 */
package com.huawei.ott.module.search.activity;

import android.view.MotionEvent;
import android.view.View;

class ActivityTouchListener
    implements android.view.View.OnTouchListener
{

    ActivityTouchListener(SearchActivity searchactivity)
    {
        super();
        activity = searchactivity;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionevent)
    {
        activity.hideSoftInput();
        activity.autoKeyLayout.setVisibility(8);
        // Returning false leaves the touch unconsumed, so the view still gets its normal click and
        // scroll handling.
        return false;
    }

    final SearchActivity activity;
}
