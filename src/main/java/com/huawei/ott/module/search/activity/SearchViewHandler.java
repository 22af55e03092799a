/*
 * Handles messages posted for a SearchView by working on its suggestion fields directly. Only what
 * == 0 is acted on, and every other message is ignored.
 */
package com.huawei.ott.module.search.activity;

import android.os.Message;

import com.huawei.ott.sdk.ottutil.android.ViewHandler;

class SearchViewHandler extends ViewHandler
{
    final SearchView searchView;
    
    SearchViewHandler(SearchView searchview)
    {
        searchView = searchview;
    }
    
    @Override
    public void handleMessage(Message message)
    {
        // Message 0: reset the suggestion list, show the suggestion layout and request new suggestions
        if (message.what == 0)
        {
            if (searchView.autoKeyWords != null)
            {
                searchView.autoKeyWords.clear();
                searchView.autoKeyAdapter.setAutoTexts(searchView.autoKeyWords);
            }
            // 8 and 0 are Android's View.GONE and View.VISIBLE, so the suggestion layout replaces
            // the search layout only when it was hidden.
            if (searchView.autoKeyLayout.getVisibility() == 8)
            {
                searchView.autoKeyLayout.setVisibility(0);
                searchView.searchLayout.setVisibility(8);
            }
            searchView.requestAutoKeyWords();
        }
    }
}
