/*
 * Wraps a Program to label it upcoming, on air or ended against NtpTimeService's current time, and
 * to compute its duration and elapsed minutes. The constructor parses the program's start and end
 * strings into fields, which stay -1 when parsing fails. getStatus parses the strings again into
 * locals on every call. updateMinutes uses the fields and has to run before the minute getters
 * return anything other than 0.
 */
package com.huawei.ott.module.tv.boxing;

import com.huawei.ott.module.service.NtpTimeService;
import com.huawei.ott.sdk.ottutil.android.DebugLog;
import com.huawei.ott.vpe.vpenode.Program;

public class ProgramBoxing {
	private long startTime = -1;

    private long endTime = -1;

    private int durationMinutes = 0;

    private int elapsedMinutes = 0;

    private Program program;

    public ProgramBoxing(Program program) {
        this.program = program;
        if (program != null) {
            try {
                startTime = Long.parseLong(program.getStartTime());
                endTime = Long.parseLong(program.getEndTime());
            } catch (NumberFormatException e) {
                DebugLog.error("ProgramBoxing", "parseLong exception");
            }
        }
    }

    public boolean isEnded() {
        return getStatus() == -1;
    }

    public boolean isOnAir() {
        return getStatus() == 0;
    }

    public boolean isUpcoming() {
        return getStatus() == 1;
    }

    /**
     * @return 1 表示未开始，0 表示正在播出，-1 表示已结束
     */
    public int getStatus() {
        long now = NtpTimeService.getCurrentTime();
        // These locals hide the fields; a parse failure leaves 0. Example: two unreadable strings
        // give start 0 and end 0, so any positive now counts as ended (-1).
        long startTime = 0, endTime = 0;
        try {
            startTime = Long.parseLong(program.getStartTime());
            endTime = Long.parseLong(program.getEndTime());
        } catch (NumberFormatException e) {
            DebugLog.error("ProgramBoxing", "parseLong exception");
        }

        // now before start gives 1; otherwise now after end gives -1; anything else, ends
        // included, gives 0. Example: start 1000, end 2000: now 2000 gives 0 and now 2001 gives
        // -1.
        return (now < startTime ? 1 : (now < startTime || now > endTime ? -1 : 0));
    }

    public void updateMinutes() {
        long now = NtpTimeService.getCurrentTime();

        // Absolute differences, as in ReminderItem, so a time before the start gives minutes until
        // the start.
        long duration = endTime - startTime > 0 ? endTime - startTime : startTime - endTime;
        long elapsed = now - startTime > 0 ? now - startTime : startTime - now;

        // Divides to minutes first and then casts to int, truncating toward zero.
        durationMinutes = (int) (duration / (1000 * 60));
        elapsedMinutes = (int) (elapsed / (1000 * 60));
    }

    public int getDurationMinutes() {
        return this.durationMinutes;
    }

    public int getElapsedMinutes() {
        return this.elapsedMinutes;
    }
    
   
}
