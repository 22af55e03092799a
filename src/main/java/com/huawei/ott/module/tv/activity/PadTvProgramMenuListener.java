/*
 * Handles clicks in PadTVProgramActivity's recording menu, using the id and media id of the
 * activity's current schedule.
 */
package com.huawei.ott.module.tv.activity;

import com.huawei.ott.gadget.popmenu.OnMenuClickListener;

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
        // Item 0 manages a single PVR recording; every other position manages a series recording.
        if (position == 0)
        {
            activity.managePvr(activity.schedule.getId(),
                            activity.schedule.getMediaId());
        }
        else
        {
            activity.manageSeriesRecording(activity.schedule.getId(),
                            activity.schedule.getMediaId());
        }
    }
}
