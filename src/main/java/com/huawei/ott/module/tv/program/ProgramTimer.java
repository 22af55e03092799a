package com.huawei.ott.module.tv.program;

import com.huawei.ott.module.service.NtpTimeService;
import com.huawei.ott.module.tv.utils.ProgramTimeUtil;
import com.huawei.ott.sdk.ottutil.android.DebugLog;
import com.huawei.ott.vpe.vpenode.Program;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Timer that notifies the listener when the current program of a channel ends
 * and the next program from the given program list starts.
 */
public class ProgramTimer {

    static final String TAG = ProgramTimer.class.getSimpleName();
    private static ProgramTimer instance = new ProgramTimer();

    String channelId;
    List<Program> programs;
    ProgramListener listener;

    Timer timer = new Timer();
    long endTime;
    
    private ProgramTimer() {
        
    }

    /**
     * Get the instance of ProgramTimer.
     * @return The instance of ProgramTimer.
     */
    public static ProgramTimer getInstance() {
        return instance;
    }

    /**
     * Start the timer.
     * @param channelId The ID of the program channel.
     * @param programs The programs of the channel.
     * @param listener The listener notified when the next program starts.
     * @param playTime The current play time. If the value is 0, live tv is playing and the NTP time is used.
     */
    public void start(String channelId, List<Program> programs, ProgramListener listener, long playTime) {
        DebugLog.debug(TAG, "startTimer(), playTime = " + playTime);
        
        this.channelId = channelId;
        this.programs = programs;
        this.listener = listener;

        // A cancelled Timer cannot schedule tasks again, so stop() replaces it before the new task
        // is scheduled.
        stop();
        Program currentProgram = null;
        
        // A play time of 0 means live playback, so the NTP time is used instead of a local clock.
        if (0 == playTime) {
            DebugLog.debug(TAG, "playTime is 0, now is playing live tv.");
            playTime = NtpTimeService.getCurrentTime();
            DebugLog.debug(TAG, "Get ntp time as playTime, ntp time is: " + playTime);
        }
        
        currentProgram = ProgramTimeUtil.findProgramAt(playTime, programs);
        
        if (currentProgram != null) {
            try {
                // If the end time does not parse, endTime keeps its previous value and the delay
                // below is computed from it.
                endTime = Long.parseLong(currentProgram.getEndTime());
            } catch (NumberFormatException e) {
                DebugLog.error(TAG, "parseLong exception");
            }
            // Example: an end time of 1,800,000 ms with a play time of 1,200,000 ms gives a
            // 600,000 ms delay. A negative delay makes Timer.schedule throw
            // IllegalArgumentException.
            long delay = endTime - playTime;
            
            DebugLog.debug(TAG, "Schedule program timer, delay: " + delay + ", current program is: " 
                    + currentProgram.getName());
            
            timer.schedule(createTask(), delay);
        } else {
            DebugLog.warn(TAG, "startTimer failed, no current program found. ChannelId: " + channelId);
        }
        
    }

    /**
     * Stop current timer.
     */
    public void stop() {
        DebugLog.debug(TAG, "stopTimer()");
        
        timer.cancel();
        timer = new Timer();
    }

    /**
     * Each run needs a new task, because a TimerTask can be scheduled only once.
     */
    final TimerTask createTask() {
        return new NextProgramTask(this);
    }
}
