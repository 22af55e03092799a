/*
 * Closes the search on a click in PadLiveTvFragment: it hides the search view's layout and sets
 * the search container to GONE.
 */
package com.huawei.ott.module.tv.activity;

import android.view.View;
import android.view.View.OnClickListener;

class PadLiveTvHideClickListener implements OnClickListener
{

    final PadLiveTvFragment fragment;
    
    PadLiveTvHideClickListener(PadLiveTvFragment fragment)
    {
        this.fragment = fragment;
    }
    
    public void onClick(View v)
    {
        fragment.searchView.hideSearchLayout();
        fragment.searchLayout.setVisibility(View.GONE);
    }
}
