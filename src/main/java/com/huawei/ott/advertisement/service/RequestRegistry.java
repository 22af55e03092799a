/*
 * Process-wide registry of BaseAsyncTask2 instances keyed by request ID, with one map for running
 * tasks and one for failed tasks. Every read and write goes through synchronized methods. Adding
 * an ID that is already present replaces the earlier task.
 */
package com.huawei.ott.advertisement.service;

import java.util.TreeMap;

public class RequestRegistry {

    private static final String logTag = RequestRegistry.class.getSimpleName();

    private static RequestRegistry instance = new RequestRegistry();

    /**
     * TreeMap keeps the entries ordered by the request-ID string.
     */
    private TreeMap<String, BaseAsyncTask2<?>> runningTasks = new TreeMap<String, BaseAsyncTask2<?>>();

    private TreeMap<String, BaseAsyncTask2<?>> failedTasks = new TreeMap<String, BaseAsyncTask2<?>>();

    public static synchronized RequestRegistry getInstance() {
        if (instance == null) {
            instance = new RequestRegistry();
        }
        return instance;
    }

    public RequestRegistry() {
        runningTasks.clear();
        failedTasks.clear();
    }

    public synchronized void addTask(BaseAsyncTask2<?> task) {
        runningTasks.put(task.getRequestId(), task);
    }

    public synchronized void removeTask(String requestID) {
        // Removing an ID that is not in the map does nothing, so repeated removals for one task
        // are harmless.
        runningTasks.remove(requestID);
    }

    public synchronized void addFailedTask(BaseAsyncTask2<?> task) {
        failedTasks.put(task.getRequestId(), task);
    }

}
