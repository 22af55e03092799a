/*
 * Handles a tap on a program in the search results. It reads the program's channel id, start time
 * and id from the activity's program list, stores the start date and program id on the activity,
 * and asks the schedule presenter for that channel's schedule on that day.
 */
package com.huawei.ott.module.search.activity;

import android.view.View;
import android.widget.AdapterView;

import com.huawei.ott.sdk.ottutil.android.DebugLog;
import com.huawei.ott.sdk.ottutil.java.DateCalendarUtils;
import com.huawei.ott.vpe.vpenode.SearchProgram;

class ProgramItemClickListener
    implements android.widget.AdapterView.OnItemClickListener
{

    ProgramItemClickListener(SearchActivity searchactivity)
    {
        super();
        activity = searchactivity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterview, View view, int i, long l)
    {
        try
        {
            // The position indexes the activity's programs list directly, so that list must match
            // what the list view shows.
            searchChannelId = ((SearchProgram)activity.programs.get(i)).getChannelId();
            // The start time is parsed as a long and formatted as a day, such as a value falling
            // on 5 March 2021 becoming "20210305". A non-numeric start time throws here, before
            // programDate and programId change.
            activity.programDate = DateCalendarUtils.formatDate(Long.parseLong(((SearchProgram)activity.programs.get(i)).getStartTime()), "yyyyMMdd");
            activity.programId = ((SearchProgram)activity.programs.get(i)).getId();
            DebugLog.info("SearchActivity", "searchChannelId---->=" + searchChannelId);
            DebugLog.info("SearchActivity", "searchDate---->=" + activity.programDate);
            DebugLog.info("SearchActivity", "searchProgramId---->=" + activity.programId);
            // Only the channel and day are sent. The program id stored above stays on the activity
            // for later use.
            activity.schedulePresenter.getSchedule(searchChannelId, DateCalendarUtils.formatDate(Long.parseLong(((SearchProgram)activity.programs.get(i)).getStartTime()), "yyyyMMdd"));
        }
        catch (NumberFormatException e)
        {
            DebugLog.error("SearchActivity", "parseLong exception");
        }
    }

    /**
     * Holds the channel id of the last tapped program between the reads above. It is written
     * before parsing, so it can change even when the request is skipped.
     */
    private String searchChannelId;
    final SearchActivity activity;
}
