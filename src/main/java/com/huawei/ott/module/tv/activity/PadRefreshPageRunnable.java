/*
 * Reloads the programme data PadLiveTvFragment currently shows, and the route taken depends on
 * whether its reminder manager is on.
 */
package com.huawei.ott.module.tv.activity;

import com.huawei.ott.sdk.ottutil.android.DebugLog;

class PadRefreshPageRunnable implements Runnable
{
    
    final PadLiveTvFragment fragment;
    
    PadRefreshPageRunnable(PadLiveTvFragment fragment)
    {
        this.fragment = fragment;
    }
    
    @Override
    public void run()
    {
        DebugLog.debug("PadLiveTvFragment", "refreshPageData()");
        if (fragment.reminderManager.isEnabled())
        {
            // With reminders on, the adapter's programmes are refreshed in place only when the
            // current date position equals the reminder limit and a date is set; otherwise that
            // date is selected again.
            if (fragment.programLayout.getmCurrentDatePosition() == fragment.reminderManager.getReminderLimit() && fragment.date != null)
            {
                fragment.channelAdapter.refreshPrograms();
            }
            else
            {
                fragment.selectDate(fragment.programLayout.getmCurrentDatePosition());
            }
        }
        else
        {
            // With reminders off, the programmes are refreshed first and then reloaded for the
            // current scroll page.
            fragment.channelAdapter.refreshPrograms();
            fragment.loadProgramsForPosition(fragment.getScrollPageIndex());
        }
    }
}
