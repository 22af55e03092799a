/*
 * Keeps asynchronous tasks grouped by numeric ID so they can be cancelled together, hands out IDs
 * from a process-wide counter, and builds request IDs for advertisement calls. One static lock
 * guards both the shared counter and each instance's task map. Registering, cancelling and taking
 * IDs are therefore serialised across all instances.
 */
package com.huawei.ott.module.vod.browse;

import android.content.Context;

import com.huawei.ott.advertisement.service.BaseAsyncTask2;
import com.huawei.ott.module.vod.util.AdvUtil;
import com.huawei.ott.sdk.ottutil.android.DebugLog;
import com.huawei.ott.sdk.ottutil.android.DeviceInfo;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TaskRegistry {

    private static final String TAG = TaskRegistry.class.getName();

    private static int taskIdCounter = 1;

    private static int taskIdBase = 1;

    private static final Object lock = new Object();

    /**
     * The counter is incremented before it is returned, so the first ID is 2. After it returns
     * Integer.MAX_VALUE - 1 (2147483646), the next call restarts at taskIdBase and returns 1, then
     * 2, so IDs never overflow.
     */
    public static int nextTaskId() {
        synchronized (lock) {
            if (taskIdCounter == Integer.MAX_VALUE - 1) {
                taskIdCounter = taskIdBase;
            } else {
                taskIdCounter++;
            }
            return taskIdCounter;
        }
    }

    /**
     * Several tasks may share one ID; entries leave the map only through cancelTask.
     */
    private final Map<Long, List<BaseAsyncTask2<?>>> tasksById = new HashMap<Long, List<BaseAsyncTask2<?>>>();

    /**
     * Register a task to the taskRegistry.
     */
    public void registerTask(long taskId, BaseAsyncTask2<?> task) {
        synchronized (lock) {
            DebugLog.debug(TAG, "registeTask(), taskId = " + taskId);
            List<BaseAsyncTask2<?>> list = tasksById.get(taskId);
            if (list == null) {
                list = new ArrayList<BaseAsyncTask2<?>>();
                list.add(task);
                tasksById.put(taskId, list);
            } else {
                list.add(task);
            }
        }
    }

    /**
     * Cancel task identified by the given taskId.
     */
    public void cancelTask(long taskId) {
        synchronized (lock) {
            DebugLog.debug(TAG, "cancelTask, taskId = " + taskId);
            List<BaseAsyncTask2<?>> list = tasksById.get(taskId);
            if (list != null) {
                for (BaseAsyncTask2<?> task : list) {
                    // cancel(true) is applied to every task listed under the ID, and an unknown ID
                    // does nothing.
                    task.cancel(true);
                }
                tasksById.remove(taskId);
            }
        }
    }

    /**
     * Generate request ID: the encoded device ID with six random digits,
     * followed by the current millisecond.
     *
     * @param context : application's context
     */
    protected String generateRequestId(Context context) {
        SecureRandom sr = new SecureRandom();
        StringBuffer temp = new StringBuffer();
        String eqid = "1234567890";
        int range = eqid.length();
        temp.append(DeviceInfo.getDeviceId(context));
        // Each pass adds one of the ten digit characters picked by SecureRandom, so the suffix is
        // six characters, for example 482019.
        for (int i = 0; i < 6; i++) {
            int rand = sr.nextInt(range);
            temp.append(eqid.charAt(rand));
        }
        StringBuffer cookie = new StringBuffer();
        String secureRandomLetters = AdvUtil.encode(temp.toString());
        cookie.append(secureRandomLetters);
        cookie.append(System.currentTimeMillis());
        return cookie.toString();
    }
}
