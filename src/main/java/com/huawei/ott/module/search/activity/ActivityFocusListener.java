/*
 * Shows the search activity's clear button when the input box gains focus while it already holds
 * text. Losing focus leaves the button as it is.
 */
package com.huawei.ott.module.search.activity;

import android.view.View;

class ActivityFocusListener
    implements android.view.View.OnFocusChangeListener
{

    ActivityFocusListener(SearchActivity searchactivity)
    {
        super();
        activity = searchactivity;
    }

    @Override
    public void onFocusChange(View view, boolean flag)
    {
        // The null check covers a layout without a clear button. A value of 0 is View.VISIBLE.
        if (flag && activity.searchInput.getText().length() > 0 && activity.clearButton != null)
        {
            activity.clearButton.setVisibility(0);
        }
    }

    final SearchActivity activity;
}
