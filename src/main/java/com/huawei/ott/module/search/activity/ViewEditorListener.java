/*
 * Handles the keyboard's confirm action on the search view's input box. It always starts a search
 * and reports the action as handled. Blank text is dealt with in executeSearch.
 */
package com.huawei.ott.module.search.activity;

import android.view.KeyEvent;
import android.widget.TextView;

class ViewEditorListener
    implements TextView.OnEditorActionListener
{

    ViewEditorListener(SearchView searchview)
    {
        super();
        activity = searchview;
    }

    @Override
    public boolean onEditorAction(TextView textview, int i, KeyEvent keyevent)
    {
        activity.executeSearch();
        return true;
    }

    final SearchView activity;
}
