/*
 * Handles the editor action of the search activity's input box. It runs the activity's search only
 * when the text still has characters after spaces are removed; otherwise it logs the case and
 * empties the field.
 */
package com.huawei.ott.module.search.activity;

import android.text.TextUtils;
import android.view.KeyEvent;
import android.widget.TextView;

import com.huawei.ott.sdk.ottutil.android.DebugLog;

class ActivityEditorListener
    implements TextView.OnEditorActionListener
{

    ActivityEditorListener(SearchActivity searchactivity)
    {
        super();
        activity = searchactivity;
    }

    @Override
    public boolean onEditorAction(TextView textview, int j, KeyEvent keyevent)
    {
        boolean flag;
        // Trimming and then removing inner spaces means input like "   " becomes empty and is
        // rejected. Input like " a b " becomes "ab" and starts the search.
        if (!TextUtils.isEmpty(textview.getText().toString().trim().replaceAll(" ", "")))
        {
            activity.search();
            flag = true;
        } else
        {
            DebugLog.error("SearchActivity", "Sorry, text is empty !");
            textview.setText("");
            // Returning false tells the framework the action was not consumed, so its default
            // handling for that action still runs.
            flag = false;
        }
        return flag;
    }

    final SearchActivity activity;
}
