/*
 * Loads programmes for the channel row that was clicked in PadLiveTvFragment, but only while the
 * reminder manager is off.
 */
package com.huawei.ott.module.tv.activity;

import android.view.View;
import android.view.View.OnClickListener;

import com.huawei.ott.module.tv.adapter.ChannelViewHolder;

class PadDateClickListener implements OnClickListener
{
    
    final PadLiveTvFragment fragment;
    
    PadDateClickListener(PadLiveTvFragment fragment)
    {
        this.fragment = fragment;
    }
    
    @Override
    public void onClick(View v)
    {
        if (!fragment.reminderManager.isEnabled())
        {
            // Each row view carries a ChannelViewHolder tag whose position field gives the row
            // index.
            int position = ((ChannelViewHolder)v.getTag()).position;
            // A click on the row that is already selected triggers no new load.
            if (position != fragment.channelAdapter.getSelectedPosition())
            {
                fragment.loadProgramsForPosition(position);
            }
        }
    }
}
