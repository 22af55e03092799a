/*
 * Process-wide registry of BaseAsyncTask requests in flight, with a second map that holds requests
 * to replay later. Tasks register by id when they obtain an executor and are removed on success or
 * failure. saveUnFinishTask moves every active task into the resend map and cancels it, and
 * executeResendTasks later re-executes and drains that map. Every method is synchronized on the
 * instance, so both maps change under one lock.
 */
package com.huawei.ott.vpe.http;

import com.huawei.ott.sdk.ottutil.android.DebugLog;

import java.util.Map;
import java.util.TreeMap;

/** <p>
 * Description: 异步任务缓冲池，主要存放当前任务。
 * </p> */
public class AsyncTaskPool
{

    private static final String TAG = AsyncTaskPool.class.getSimpleName();

    private static AsyncTaskPool instance = new AsyncTaskPool();

    /**
     * Active tasks keyed by task id; a TreeMap orders ids as strings, so id "10" sorts before "9".
     */
    private TreeMap<String, BaseAsyncTask<?>> taskTreeMap = new TreeMap<String, BaseAsyncTask<?>>();

    /** 用于网络引起瞬间的异常保存已经下达的请求指令，等网络恢复后再次启动 */
    private TreeMap<String, BaseAsyncTask<?>> resendTaskMap = new TreeMap<String, BaseAsyncTask<?>>();


    public AsyncTaskPool()
    {
        super();
        taskTreeMap.clear();
        resendTaskMap.clear();
    }


    /** 单例思路，通过getInstance获取共享的AsyncTaskPool对象 */
    public static synchronized AsyncTaskPool getInstance()
    {
        if (null == instance)
        {
            instance = new AsyncTaskPool();
        }
        return instance;
    }


    /**
     *  每个BaseAsyncTask线程执行前，调用该函数，保存到当前的池里面。
     * @param task
     */
    public synchronized void addTask(BaseAsyncTask<?> task)
    {
        taskTreeMap.put(task.getTaskId(), task);
    }


    /**
     * BaseAsyncTask线程执行完后，再从池里面移除
     * @param taskId
     */
    public synchronized void removeTask(String taskId)
    {
        taskTreeMap.remove(taskId);

    }


    /**
     * 把未返回的请求存起来并取消，等网络恢复后继续发送
     */
    public synchronized void saveUnFinishTask()
    {
        DebugLog.debug(TAG, "saveUnTasked()" + "|taskTreeMap.size() = " + taskTreeMap.size());
        
        // Copies before cancelling, so the resend map keeps each task after the active map is
        // cleared below; an id already waiting for resend is overwritten.
        resendTaskMap.putAll(taskTreeMap);
        
        taskTreeMap.entrySet();

        for (Map.Entry<String, BaseAsyncTask<?>> entry : taskTreeMap.entrySet())
        {
            entry.getValue().cancel(true);
        }
        
        taskTreeMap.clear();
    }


    /**
     * 执行网络恢复后需要继续发送的消息
     */
    public synchronized void executeResendTasks()
    {
        DebugLog.debug(TAG, "executeResendTasks()");
        for (Map.Entry<String, BaseAsyncTask<?>> entry : resendTaskMap.entrySet())
        {
            // Runs in string order of task ids; each execute call goes through
            // BaseAsyncTask.execute, which puts the task back into the active map.
            entry.getValue().execute();
        }
        resendTaskMap.clear();
    }

    /**
     * 把因网络而失败的消息添加到重发队列
     */
    public synchronized void add2ResendTaskMap(BaseAsyncTask<?> task)
    {
        resendTaskMap.put(task.getTaskId(), task);
    }


    /**
     * 清除重发消息队列
     */
    public synchronized void clearResendTaskMap()
    {
        resendTaskMap.clear();
    }
    

    /**
     * 取消当前所有任务并清空重发消息队列
     */
    public synchronized void clearAll()
    {
        // Cancels running tasks and empties both taskTreeMap and the resend map.
        for (Map.Entry<String, BaseAsyncTask<?>> entry : taskTreeMap.entrySet())
        {
            entry.getValue().cancel(true);
        }
        taskTreeMap.clear();
        resendTaskMap.clear();
    }


    /**
     * Returns the pool's own map rather than a copy.
     */
    public synchronized TreeMap<String, BaseAsyncTask<?>> getTaskTreeMap()
    {
        return taskTreeMap;
    }
}
