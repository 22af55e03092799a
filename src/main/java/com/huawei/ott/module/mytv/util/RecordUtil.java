/*
 * Static helpers that copy a Recording's fields into a new MEMPVRTask, test whether a recording
 * list has entries, and find a recording's position by id.
 */
package com.huawei.ott.module.mytv.util;

import com.huawei.ott.sdk.ottutil.android.DebugLog;
import com.huawei.ott.vpe.memnode.MEMPVRTask;
import com.huawei.ott.vpe.vpenode.Recording;

import java.util.List;

public class RecordUtil {
    static String TAG = "RecordUtil";

    public static MEMPVRTask toPvrTask(Recording recording) {
        MEMPVRTask task = new MEMPVRTask();
        // Only the id, media id, channel id, begin and end times and name are copied; other task
        // fields keep their defaults.
        task.setPVRId(recording.getId());
        task.setMediaId(recording.getMediaId());
        task.setPVRChannelId(recording.getChannelId());
        task.setBeginTime(recording.getBeginTime());
        task.setEndTime(recording.getEndTime());
        task.setPVRName(recording.getName());
        return task;
    }

    /**
     * A null list and an empty list both give false.
     */
    public static boolean hasRecordings(List<Recording> recordings) {
        if (null != recordings && recordings.size() > 0) {
            return true;
        }
        return false;
    }

    /**
     * Returns the position of the recording with the given id, or -1 if none matches.
     */
    public static int indexOfRecording(List<Recording> list, String recordId) {
        // Neither the list nor recordId may be null; the first match wins, so matches at positions
        // 1 and 3 give 1.
        for (int i = 0; i < list.size(); i++) {
            if (recordId.equals(list.get(i).getId())) {
                return i;
            }
        }
        DebugLog.error(TAG, "Can not find the pos of the periodPVRID:" + recordId);
        return -1;
    }
}
