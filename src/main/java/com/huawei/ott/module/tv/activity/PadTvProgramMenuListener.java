package com.huawei.ott.module.tv.activity;

import com.huawei.ott.gadget.popmenu.OnMenuClickListener;

/**
 * Position 0 is the primary action, and every other position falls to the secondary action, both
 * for the current channel.
 */
class PadTvProgramMenuListener implements OnMenuClickListener
{
    final PadTVProgramActivity activity;
    
    PadTvProgramMenuListener(PadTVProgramActivity activity)
    {
        this.activity = activity;
    }
    
    @Override
    public void onMenuClick(int position)
    {
        if (position == 0)
        {
            activity.onPrimaryMenuClick(activity.channel.getId(),
                            activity.channel.getMediaId());
        }
        else
        {
            activity.onSecondaryMenuClick(activity.channel.getId(),
                            activity.channel.getMediaId());
        }
    }
}
