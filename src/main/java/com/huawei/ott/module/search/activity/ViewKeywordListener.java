/*
 * Handles a tap on a suggestion in the search view. It puts the chosen suggestion in the input box
 * and runs the search at once.
 */
package com.huawei.ott.module.search.activity;

import com.huawei.ott.module.search.adapters.OnItemClickListener;
import com.huawei.ott.sdk.ottutil.android.DebugLog;

class ViewKeywordListener
    implements OnItemClickListener
{

    ViewKeywordListener(SearchView searchview)
    {
        super();
        activity = searchview;
    }

    @Override
    public void onItemSelected(int i)
    {
        DebugLog.info("SearchView", "onClick,position = " + i);
        activity.suppressTextChange = false;
        // Setting the text is skipped by afterTextChanged because the flag was just cleared.
        // executeSearch then reads the new text from the box.
        activity.setSearchTextIndex((String)activity.autoKeyWords.get(i));
        activity.executeSearch();
    }

    final SearchView activity;
}
