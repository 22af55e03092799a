/*
 * Holds a program's start and end times for a reminder and derives whole-minute duration and
 * elapsed counts from them. updateTimes takes the current time from the caller, while refresh
 * reads it from NtpTimeService. isOnAir does not use these fields; it goes to ProgramBoxing, which
 * reads the program's own time strings.
 */
package com.huawei.ott.module.tv.bean;

import com.huawei.ott.module.service.NtpTimeService;
import com.huawei.ott.module.tv.boxing.ProgramBoxing;
import com.huawei.ott.vpe.vpenode.Program;

public class ReminderItem {
	 private Program program;
	    private long startTime;
	    private long endTime;
	    private long durationMinutes;
	    private long elapsedMinutes;
	    private int type = 0;

	    public ReminderItem(Program p_program, int p_type) {
	        program = p_program;
	        type = p_type;
	    }

	    public void updateTimes(long p_startTime, long p_endTime, long p_nowTime) {
	        startTime = p_startTime;
	        endTime = p_endTime;

	        // Absolute difference, so swapped start and end still give a positive duration.
	        long duration = endTime - startTime > 0 ? endTime - startTime : startTime - endTime;
	        // Also absolute: before the start it measures time until the start, after it time
	        // since. Example: start 10:00 and now 09:45 both give 15 minutes.
	        long elapsed = p_nowTime - startTime > 0 ? p_nowTime - startTime : startTime
	            - p_nowTime;
	        // Integer division by 60000 truncates, so 119999 ms becomes 1 minute.
	        durationMinutes = duration / (1000 * 60);
	        elapsedMinutes = elapsed / (1000 * 60);
	    }

	    public long getDurationMinutes() {
	        return durationMinutes;
	    }

	    public long getElapsedMinutes() {
	        return elapsedMinutes;
	    }

	    /**
	     * Same arithmetic as updateTimes on the stored times; if updateTimes never ran, both times
	     * are 0 and elapsed is counted from the epoch.
	     */
	    public void refresh() {
	        long now = NtpTimeService.getCurrentTime();
	        long duration = endTime - startTime > 0 ? endTime - startTime : startTime - endTime;
	        long elapsed = now - startTime > 0 ? now - startTime : startTime - now;
	        durationMinutes = duration / (1000 * 60);
	        elapsedMinutes = elapsed / (1000 * 60);
	    }

	    public long getEndTime() {
	        return endTime;
	    }

	    public int getType() {
	        return type;
	    }

	    /**
	     * Builds a new ProgramBoxing on every call, so the status follows the current time.
	     */
	    public boolean isOnAir() {
	        return new ProgramBoxing(program).isOnAir();
	    }
}
