/*
 * Tracks async tasks under numeric ids so they can be cancelled one id at a time or all at once,
 * and it also launches error-code queries. Ids come from a static counter, and every map access is
 * guarded by one static lock shared by all instances, so ids stay unique across registries until
 * the counter wraps. Each QueryErrorCodeTask reads the guest flag set here when it builds its
 * request.
 */
package com.huawei.ott.module.base.errorcode;

import com.huawei.ott.OTTApplication;
import com.huawei.ott.sdk.ottutil.android.DebugLog;
import com.huawei.ott.vpe.http.BaseAsyncTask;
import com.huawei.ott.vpe.response.QueryErrorCodeResponse;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TaskRegistry implements TaskCanceller
{
    static final String TAG = TaskRegistry.class.getName();

    /**
     * Starts at 1 and is incremented before use, so the first id handed out is 2, and 1 is
     * returned only after a wrap.
     */
    private static int taskIdCounter = 1;
    private static int minTaskId = 1;
    private static final Object lock = new Object();

    private final Map<Long, List<BaseAsyncTask<?>>> tasksById;
    private boolean guest;

    public TaskRegistry()
    {
        tasksById = new HashMap<Long, List<BaseAsyncTask<?>>>();
        guest = false;
    }

    // Wraps back to the first id before the counter reaches Integer.MAX_VALUE.
    public static int nextTaskId()
    {
        synchronized (lock)
        {
            // Example: with the counter at Integer.MAX_VALUE - 2, the next call returns MAX_VALUE
            // - 1, and the call after that resets to minTaskId and returns 1.
            if (taskIdCounter == Integer.MAX_VALUE - 1)
            {
                taskIdCounter = minTaskId;
            }
            else
            {
                taskIdCounter++;
            }
            return taskIdCounter;
        }
    }

    public void registerTask(long taskId, BaseAsyncTask<?> task)
    {
        synchronized (lock)
        {
            DebugLog.debug(TAG, "registeTask(), taskId = " + taskId);
            // Ids are boxed to Long keys, so the same number always finds the same list. After a
            // wrap an id can repeat, and a new task may then land in a list that still holds older
            // tasks.
            List<BaseAsyncTask<?>> taskList = tasksById.get(taskId);
            if (taskList == null)
            {
                taskList = new ArrayList<BaseAsyncTask<?>>();
                taskList.add(task);
                tasksById.put(taskId, taskList);
            }
            else
            {
                taskList.add(task);
            }
        }
    }

    public void cancelTask(long taskId)
    {
        synchronized (lock)
        {
            DebugLog.debug(TAG, "cancelTask, taskId = " + taskId);
            List<BaseAsyncTask<?>> taskList = tasksById.get(taskId);
            if (taskList != null)
            {
                for (BaseAsyncTask<?> task : taskList)
                {
                    task.cancel(true);
                }
                // Removing the entry lets the same id be registered again later.
                tasksById.remove(taskId);
            }
        }
    }

    @Override
    public void cancelAll()
    {
        synchronized (lock)
        {
            DebugLog.debug(TAG, "cancelAllTask()");
            for (List<BaseAsyncTask<?>> tasks : tasksById.values())
            {
                if (tasks != null)
                {
                    for (BaseAsyncTask<?> task : tasks)
                    {
                        task.cancel(true);
                    }
                    tasks.clear();
                }
            }

            tasksById.clear();
        }
    }

    public int submitTask(BaseAsyncTask<?> task)
    {
        synchronized (lock)
        {
            int taskId = nextTaskId();
            // The static lock is reentrant, so calling nextTaskId and registerTask while already
            // holding it does not deadlock.
            registerTask(taskId, task);
            return taskId;
        }
    }


    public void queryErrorCode(String interCode, String sceneId)
    {
        int taskId = TaskRegistry.nextTaskId();
        DebugLog.debug(TAG, "QueryErrorCode|taskId = " + taskId);
        BaseAsyncTask<QueryErrorCodeResponse> queryErrorCodeTask =
                new QueryErrorCodeTask(this, OTTApplication.getInstance(),interCode,sceneId);
        this.registerTask(taskId, queryErrorCodeTask);
        queryErrorCodeTask.execute();
    }

    public Boolean getGuest()
    {
        return guest;
    }

    public void setGuest(boolean guest)
    {
        this.guest = guest;
    }

}
