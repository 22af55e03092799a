/*
 * Works out when the next programme among the visible channel rows starts and sends message 257 to
 * the fragment's scheduleHandler at that moment. It takes the smallest start time over the visible
 * rows, subtracts the NTP current time and uses the difference as the message delay.
 */
package com.huawei.ott.module.tv.activity;

import com.huawei.ott.module.service.NtpTimeService;
import com.huawei.ott.sdk.ottutil.android.DebugLog;

class LiveTvNextRefreshRunnable implements Runnable
{
    
    final LiveTVFragment fragment;
    
    LiveTvNextRefreshRunnable(LiveTVFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public void run()
    {
        DebugLog.info("LiveTVFragment", "Start to get next refresh time");
        if ((this.fragment.listViewInner == null) || (this.fragment.channelAdapter == null) || (this.fragment.channelAdapter.isEmpty())) {
            DebugLog.info("LiveTVFragment", "scheduleListView or scheduleAdapter is null or empty");
            return;
        }
        // 0 means that no start time has been found yet; it is also the test for skipping the
        // message at the end.
        long minComingTime = 0L;
        int firstPos = this.fragment.listViewInner.getFirstVisiblePosition();
        
        int endPos = this.fragment.listViewInner.getLastVisiblePosition();
        DebugLog.info("LiveTVFragment", "firstPos=" + firstPos + ", endPos=" + endPos);
        // endPos is included, so the last visible row is checked too.
        for (; firstPos <= endPos; firstPos++) {
            String comingTime = this.fragment.channelAdapter.getStartTime(firstPos);
            if (comingTime != null) {
                // Start times are strings of long values and are compared directly with
                // NtpTimeService.getCurrentTime(), so the two must share a unit.
                long nextTime = Long.parseLong(comingTime);
                // Keeps the earliest time: for rows starting at 5000, 3000 and 4000 the result is
                // 3000.
                if ((minComingTime == 0L) || (nextTime < minComingTime && minComingTime != 0)) {
                    minComingTime = nextTime;
                }
            }
        }
        long nowTime = NtpTimeService.getCurrentTime();
        long delayTime = minComingTime - nowTime;
        DebugLog.info("LiveTVFragment", "minComingTime=" + minComingTime + ", nowTime=" + nowTime
                        + ", delayTime=" + delayTime);
        // When no visible row has a start time, nothing is scheduled and the refresh chain stops
        // here.
        if (minComingTime != 0) {
            this.fragment.scheduleHandler.sendEmptyMessageDelayed(257, delayTime);
        }
    }
    
}
