/*
 * Keeps a time-shift clock that a background thread advances in 100 ms steps once start has been
 * called. While playing, each step adds to absoluteTime; after hold, each step adds to
 * relativeTime instead, until resume. The sum absoluteTime + relativeTime therefore grows by 100
 * per step, and setAbsoluteTime and setRelativeTime both keep that sum unchanged by moving the
 * other value the opposite way. getTsTime reports absoluteTime only once relativeTime has reached
 * 30 000 ms. stop clears running, so the loop ends after its current sleep.
 */
package com.huawei.playerinterface;

import com.huawei.dmpbase.PlayerLog;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Timeshift timer
 *
 */
public class TimeShiftTimer {
    private static final String TAG = "TimeShiftTimer";
    boolean running = false;
    boolean playing = true;
    long absoluteTime;
    int relativeTime = 0;
    AbsoluteTimeSource timeSource;
    private SimpleDateFormat dateFormat = new SimpleDateFormat("MM-dd HH:mm:ss SSS");

    /**
     * Constructor with parameters
     * @param timeMode int
     * @param source AbsoluteTimeSource
     */
    public TimeShiftTimer(int timeMode, AbsoluteTimeSource source) {
        PlayerLog.d(TAG, "create:");
        timeSource = source;
    }

    /**
     * Start timer
     * @return void
     */
    public void start(long currentTime) {
        PlayerLog.d(TAG, "start:");
        if (!running) {
            running = true;
            // The clock starts from the wall clock, not from the currentTime argument.
            absoluteTime = System.currentTimeMillis();
            new Thread(new Runnable() {
                @Override
                public void run() {
                    PlayerLog.d(TAG, " Thread created:");
                    // advance the clock every 100 ms
                    while (running) {
                        if (playing) {
                            absoluteTime += 100;
                        } else {
                            relativeTime += 100;
                        }
                        // absoluteTime is only non-positive if a setter or adjustTime put it
                        // there; in that case the time source is polled on each step until it
                        // gives a positive value.
                        if (absoluteTime <= 0) {
                            long timeline = timeSource.getAbsoluteTime();
                            if (timeline > 0) {
                                absoluteTime = timeline;
                            }
                        }
                        try {
                            // An interrupt is only printed, and the loop carries on while running
                            // is true.
                            Thread.sleep(100);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }).start();
        }
    }

    /**
     * Set absolute time
     * @param timeline long
     * @return void
     */
    public void setAbsoluteTime(long timeline) {
        PlayerLog.d(TAG, "setTsAbsoluteTime before:" + absoluteTime + " relativeTime:" + relativeTime);
        // The difference is narrowed to int, so it must fit in about ±24.8 days. For example, with
        // absoluteTime 10 000 and timeline 12 000, relativeTime drops by 2 000, and the sum of the
        // two values stays the same.
        int offset = (int) (timeline - absoluteTime);
        relativeTime -= offset;
        absoluteTime = timeline;
        PlayerLog.d(TAG, "setTsAbsoluteTime1:" + absoluteTime + " relativeTime:" + relativeTime);

    }

    /**
     * Set relative time
     * @param relativeTime int
     * @return void
     */
    public void setRelativeTime(int relativeTime) {
        PlayerLog.d(TAG, "setTsRelativeTime:" + relativeTime);
        // Negative requests are clamped to 0.
        if (relativeTime < 0) {
            relativeTime = 0;
        }

        // A forward move of relativeTime moves absoluteTime back by the same amount. For example,
        // going from 1 000 to 4 000 subtracts 3 000 from absoluteTime.
        int offset = relativeTime - getRelativeTime();
        absoluteTime -= offset;
        this.relativeTime = relativeTime;
    }

    /**
     * Get relative time
     * @return int
     */
    public int getRelativeTime() {
        return relativeTime;
    }

    /**
     * Stop timer
     * @return void
     */
    public void stop() {
        PlayerLog.d(TAG, "stop:");
        running = false;
    }

    /**
     * Get timeshift time
     * @return long
     */
    public long getTsTime() {
        long tsTime = 0;
        // 30 000 ms, the least relativeTime at which a time-shift time is reported.
        int timeShiftOffset = 20 * 1500;
        int relativeTime = getRelativeTime();

        if (relativeTime < timeShiftOffset) {
            PlayerLog.d(TAG, "getTSTime:toSmall:" + relativeTime);
        } else {
            tsTime = absoluteTime;
            PlayerLog.d(TAG, "getTSTime:" + tsTime + " Date:" + dateFormat.format(new Date(tsTime)));
        }
        return tsTime;
    }

    /**
     * Adjust time shift time
     * @param timeline long
     * @return void
     */
    public void adjustTime(long timeline) {
        PlayerLog.d(TAG, "adjustTSTime:" + timeline + " Date:" + dateFormat.format(new Date(timeline)));
        // Only absoluteTime is replaced, so the sum with relativeTime shifts, unlike
        // setAbsoluteTime.
        absoluteTime = timeline;
    }

    /**
     * Hold time shift
     * @return void
     */
    public void hold() {
        PlayerLog.d(TAG, "hold:");
        playing = false;

    }

    /**
     * Resume time shift
     * @return void
     */
    public void resume() {
        PlayerLog.d(TAG, "go:");
        playing = true;
    }

}
