/*
 * Runs when the program timer fires at the end of a program. It finds the program that follows the
 * stored end time, schedules a new task on the shared timer for that program's length, and then
 * reports the program to the listener. It reads and updates the owner's endTime, programs, timer,
 * channelId and listener fields, so each firing sets up the next one.
 */
package com.huawei.ott.module.tv.program;

import com.huawei.ott.module.tv.utils.ProgramTimeUtil;
import com.huawei.ott.sdk.ottutil.android.DebugLog;
import com.huawei.ott.vpe.vpenode.Program;

import java.util.TimerTask;

/**
 * Task that looks up the program starting after the current one and notifies the listener.
 */
class NextProgramTask extends TimerTask {

    final ProgramTimer owner;

    NextProgramTask(ProgramTimer owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        if (owner.listener != null) {
            Program current = null;
            // Probes one second past the stored end, so the lookup falls beyond the boundary of
            // the program that just ended; an end of 3,600,000 ms gives a probe at 3,601,000.
            long currentTime = owner.endTime + 1000;
            current = ProgramTimeUtil.findProgramAt(currentTime, owner.programs);
            if (current != null) {
                DebugLog.debug(ProgramTimer.TAG, "new program start, program name: "
                        + current.getName());
                long startTime = 0;
                long endTime = 0;
                try {
                    startTime = Long.parseLong(current.getStartTime());
                    endTime = Long.parseLong(current.getEndTime());
                    // Written only after both times parse, because it sets the probe time for the
                    // next firing.
                    owner.endTime = endTime;
                } catch (Exception e) {
                    DebugLog.error(ProgramTimer.TAG, e);
                }
                // The delay is the new program's length; for example, a start of 0 and an end of
                // 1,800,000 fire the next task 1,800,000 ms later.
                long delay = endTime - startTime;
                DebugLog.debug(ProgramTimer.TAG, "Schedule program timer, delay: " + delay);
                owner.timer.schedule(owner.createTask(), delay);
                cancel();
                owner.listener.onNewProgramStart(owner.channelId, current);
            } else {
                DebugLog.debug(ProgramTimer.TAG, "can not find new program, time is: " + currentTime);
            }
            
        }
    }
}
