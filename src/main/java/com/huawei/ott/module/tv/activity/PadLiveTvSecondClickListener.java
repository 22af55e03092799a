/*
 * Forwards a click to PadLiveTvFragment.toggleChannelLayout(), so each tap flips the channel
 * layout between its two states.
 */
package com.huawei.ott.module.tv.activity;

import android.view.View;
import android.view.View.OnClickListener;

class PadLiveTvSecondClickListener implements OnClickListener
{
    
    final PadLiveTvFragment fragment;
    
    PadLiveTvSecondClickListener(PadLiveTvFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v)
    {
        fragment.toggleChannelLayout();
    }
    
}
