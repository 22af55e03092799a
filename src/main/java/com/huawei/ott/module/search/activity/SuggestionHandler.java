/*
 * Message handler for the search activity. Message code 0 makes it query keywords, and any other
 * code is ignored.
 */
package com.huawei.ott.module.search.activity;

import android.os.Message;

import com.huawei.ott.sdk.ottutil.android.ViewHandler;

class SuggestionHandler extends ViewHandler
{

    SuggestionHandler(SearchActivity searchactivity)
    {
        super();
        activity = searchactivity;
    }

    @Override
    public void handleMessage(Message message)
    {
        if (message.what == 0)
        {
            activity.queryHotKeys();
        }
    }

    final SearchActivity activity;
}
