/*
 * Forwards a click to PadLiveTvFragment.toggleMenu(), which opens the menu when it is closed and
 * closes it when it is open.
 */
package com.huawei.ott.module.tv.activity;

import android.view.View;
import android.view.View.OnClickListener;

class PadLiveTvFirstClickListener implements OnClickListener
{
    
    final PadLiveTvFragment fragment;
    
    PadLiveTvFirstClickListener(PadLiveTvFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v)
    {
        fragment.toggleMenu();
    }
    
}
