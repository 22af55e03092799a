/*
 * When the search view's input box gains focus, it shows the clear button if there is text. It
 * also raises the keyboard, dismisses suggestions and puts the cursor at the end. Losing focus
 * does nothing.
 */
package com.huawei.ott.module.search.activity;

import android.text.TextUtils;
import android.view.View;

class ViewFocusListener
    implements android.view.View.OnFocusChangeListener
{

    ViewFocusListener(SearchView searchview)
    {
        super();
        activity = searchview;
    }

    @Override
    public void onFocusChange(View view, boolean flag)
    {
        if (flag)
        {
            if (!TextUtils.isEmpty(activity.searchInput.getText().toString()))
            {
                activity.clearButton.setVisibility(0);
            }
            // The flag is cleared before setSearchTextIndex sets the text again. afterTextChanged
            // then skips that change and does not schedule a suggestion request.
            activity.suppressTextChange = false;
            activity.showSoftInput();
            activity.onDismiss();
            activity.setSearchTextIndex(activity.searchInput.getText().toString());
        }
    }

    final SearchView activity;
}
