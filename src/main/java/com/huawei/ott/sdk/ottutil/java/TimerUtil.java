package com.huawei.ott.sdk.ottutil.java;

import com.huawei.ott.sdk.ottutil.android.DebugLog;

import java.util.concurrent.ConcurrentHashMap;

/**
 * The timer utility function.
 * 
 */
public class TimerUtil {
    private static final String TAG = "TimerUtil";


    /**
     * The record type enum.
     */
    public enum RecordType {
        KPI_LOGIN, KPI_PLAY
    }

    /**
     * One start time per type; a newer startRecord overwrites the earlier one. The map is shared
     * by all threads.
     */
    private static ConcurrentHashMap<RecordType, Long> startTimeMap = new ConcurrentHashMap<RecordType, Long>();

    /**
     * Record the starting time.
     * 
     * @param type : the record type
     */
    public static void startRecord(RecordType type) {
        startTimeMap.put(type, System.currentTimeMillis());
    }

    /**
     * Output the time cost.
     * 
     * @param type : the record type
     */
    public static void printTimeCostInMillis(RecordType type) {
        // The entry is kept after printing, so repeated calls measure from the same start.
        Long startMillis = startTimeMap.get(type);

        if (startMillis == null) {
            DebugLog.debug(TAG, "Time cost for " + type + ": please call startRecord first");
        } else {
            // Wall-clock time, so a clock change between the two calls can make the cost wrong or
            // negative.
            long timeCost = System.currentTimeMillis() - startMillis;

            DebugLog.debug(TAG, "Time cost for " + type + ": " + timeCost + " ms.");
        }
    }

}
