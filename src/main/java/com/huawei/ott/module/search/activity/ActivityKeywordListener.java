/*
 * Reacts to a tap on a suggested keyword in the search activity. It copies the chosen entry from
 * the activity's queried keyword list into the input box and starts a search at once.
 */
package com.huawei.ott.module.search.activity;

import com.huawei.ott.module.search.adapters.OnItemClickListener;
import com.huawei.ott.sdk.ottutil.android.DebugLog;

class ActivityKeywordListener
    implements OnItemClickListener
{

    ActivityKeywordListener(SearchActivity searchactivity)
    {
        super();
        activity = searchactivity;
    }

    @Override
    public void onItemSelected(int i)
    {
        DebugLog.info("SearchActivity", "onClick,position = " + i);
        // The flag is cleared before the input box is filled. This is the same order SearchView
        // uses with its own flag before a programmatic setText.
        activity.skipTextChange = false;
        activity.fillSearchInput((String)activity.queriedHotKeys.get(i));
        activity.search();
    }

    final SearchActivity activity;
}
