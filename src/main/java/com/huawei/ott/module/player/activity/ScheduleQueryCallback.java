/*
 * Relays schedule query outcomes to the PlayResultCallback given at construction. A successful
 * query reports true with the channel number and schedule list. A failed query reports false,
 * channel 0 and a null list, so the callback must accept a null list on failure.
 */
package com.huawei.ott.module.player.activity;

import com.huawei.ott.composite.player.view.PlayResultCallback;
import com.huawei.ott.module.tv.schedule.ScheduleListener;
import com.huawei.ott.sdk.ottutil.android.DebugLog;
import com.huawei.ott.vpe.vpenode.Schedule;

import java.util.List;

/**
 * Forwards schedule query results to a PlayResultCallback; only the query success and query failure
 * paths reach the callback, the other two events are ignored.
 */
class ScheduleQueryCallback implements ScheduleListener
{

    final PlayActivity activity;

    private PlayResultCallback callback;
    
    public ScheduleQueryCallback(PlayActivity activity, PlayResultCallback callback)
    {
        this.activity = activity;
        this.callback = callback;
    }
    
    @Override
    public void onGetScheduleSuccess(final Schedule schedule)
    {
        
    }
    
    @Override
    public void onQueryScheduleSuccess(final int channelNo, final List<Schedule> chScheduleList, final int timeShiftUrlDuration,
            final String catchUpUrl, final String timeShiftUrl)
    {
        DebugLog.debug("PlayActivity", "onQueryScheduleSuccess");
        // Only the channel number and schedule list are forwarded; the time-shift duration and the
        // catch-up and time-shift URLs are dropped here.
        callback.onScheduleResult(true, channelNo, chScheduleList);
    }
    
    @Override
    public void onScheduleException(final int unUsed)
    {
        
    }

	@Override
	public void onQueryScheduleException(int errorCode, int errorId,
			String chCode, String buzCode) {
		DebugLog.debug("PlayActivity", "onScheduleException->errorId=" + errorCode);
        // The error codes reach only the debug log; the callback learns just that the query
        // failed.
        callback.onScheduleResult(false, 0, null);
	}

}
