/*
 * Base for asynchronous requests that all run on one shared pool of eight threads and are tracked
 * in AsyncTaskPool under a per-instance sequence id. Starting a task registers it in the pool, and
 * a successful run removes it. onException sorts failures into session expiry, network or SSL
 * errors, interruption, client errors and the rest. It sends permission-guarded broadcasts for the
 * first two kinds and mostly passes failures to the subclass's handleOnException. SSL failures are
 * moved to the resend map instead, for a later retry.
 */
package com.huawei.ott.vpe.http;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;

import com.huawei.ott.sdk.ottutil.android.DebugLog;
import com.huawei.ott.vpe.exception.HuaweiClientException;
import com.huawei.ott.vpe.exception.NetworkException;
import com.huawei.ott.vpe.exception.SessionExpiredException;
import com.huawei.ott.vpe.response.SessionExpiredResponse;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import roboguice.util.RoboAsyncTask;
import roboguice.util.SafeAsyncTask;

public abstract class BaseAsyncTask<T> extends RoboAsyncTask<T>
{
    private static final String TAG = "BaseAsyncTask";

    private static int threadNum = 8;

    /**
     * Static, so every subclass and instance shares these eight threads; executor(Executor) always
     * puts this service in place of its argument.
     */
    private static ExecutorService  executorService = Executors.newFixedThreadPool(threadNum);
    
    /**
     * Key under which AsyncTaskPool stores this task in both its active map and its resend map.
     */
    String taskId = "";

    protected BaseAsyncTask(Context context, Handler handler)
    {
        super(context, handler);
        taskId = IntSequence.getInstance().generateSequence();
    }


    protected BaseAsyncTask(Context context, Executor executor)
    {
        super(context, executor);
        this.context = context;
        taskId = IntSequence.getInstance().generateSequence();
    }

    protected BaseAsyncTask(Context context, Handler handler, Executor executor)
    {
        super(context, handler, executor);
        taskId = IntSequence.getInstance().generateSequence();
    }


    protected BaseAsyncTask(Context context)
    {
        super(context);
        taskId = IntSequence.getInstance().generateSequence();
    }


    /**
     * 启动异步请求，缓存当前请求，统一的异常处理
     */
    @Override
    public void execute()
    {
        // Registers the task and installs the shared service before the superclass start runs.
        executor(executorService);
        super.execute();
    }
    
    /**
     * 启动异步请求，缓存当前请求，统一的异常处理
     * @param executor
     * @return
     */
    @Override
    public SafeAsyncTask<T> executor(Executor executor)
    {
        AsyncTaskPool.getInstance().addTask(this);
        // The passed executor is ignored. Registration happens on every call, and a repeated put
        // under the same id just replaces the entry.
        return super.executor(executorService);
    }


    /**
     * 启动异步请求，缓存当前请求，统一的异常处理
     * @return
     */
    @Override
    public Executor executor()
    {
        AsyncTaskPool.getInstance().addTask(this);
        return executorService;
    }


    /** 删除缓冲池中已经完成了的线程 */
    @Override
    protected Runnable newTask()
    {
        return new SafeAsyncTaskAndroidCallable()
        {
            @Override
            public void onSuccess(T o)
            {
                // Removal here covers success only; onException decides whether a failed task is
                // removed or kept.
                AsyncTaskPool.getInstance().removeTask(taskId);
                super.onSuccess(o);
            }
        };
    }


    /**
     * 具体请求实现处理函数
     * @param result
     */
    @Override
    protected void onSuccess(T result)
    {

    }


    /**
     * 分各种出错情况
     * @param exception
     */
    @Override
    protected void onException(Exception exception) throws RuntimeException
    {
        // Checks both the exception and its direct cause, so a SessionExpiredException wrapped one
        // level deep still takes this branch.
        if(exception instanceof SessionExpiredException || exception.getCause() instanceof SessionExpiredException) {
            SessionExpiredException sessionException = exception instanceof SessionExpiredException
                    ? (SessionExpiredException) exception : (SessionExpiredException) exception.getCause();
            SessionExpiredResponse response = sessionException.getResponse();
            DebugLog.debug(TAG, "response.getErrorCode()->"+response.getErrorCode());
            
            // For error code 85983549 the task stays registered in AsyncTaskPool and
            // handleOnException is skipped; the timeout broadcast below is sent in either case.
            if(!"85983549".equals(response.getErrorCode())) {
                AsyncTaskPool.getInstance().removeTask(taskId);
                handleOnException(exception);
            }
            
            DebugLog.info(TAG, "sendBroadcast-action = com.huawei.ott.session.timeout");
            Intent intent = new Intent("com.huawei.ott.session.timeout");
            intent.putExtra("retcode",response.getRetCode());
            intent.putExtra("errorCode",response.getErrorCode());
            context.sendBroadcast(intent, "com.huawei.ott.permission.BROCAST_PERMISSION");
            DebugLog.info(TAG, "session exception");
        } else if (exception instanceof NetworkException)
        {
            // Compares the whole message with the H902 constant, so only NetworkExceptions built
            // with exactly that text count as SSL failures.
            if(exception.getMessage().equals(BaseClient.CustomizedHTTPCode.HTTPS_SSL_EXCEPTION)) {
                DebugLog.info(TAG, "sendBroadcast-action = com.huawei.ott.ssl.exception");
                Intent httpsIntent = new Intent("com.huawei.ott.ssl.exception");
                context.sendBroadcast(httpsIntent, "com.huawei.ott.permission.BROCAST_PERMISSION");
                
                // Moved from the active map to the resend map without calling handleOnException,
                // so executeResendTasks can run it again.
                AsyncTaskPool.getInstance().add2ResendTaskMap(this);//保存这次请求，之后重发
                AsyncTaskPool.getInstance().removeTask(taskId);
                
            } else {
                DebugLog.info(TAG, "sendBroadcast-action = com.huawei.ott.network.exception");
                Intent networkIntent = new Intent("com.huawei.ott.network.exception");
                networkIntent.putExtra("HTTP", "HTTP");
                networkIntent.putExtra("network.message", exception.getMessage());
                context.sendBroadcast(networkIntent, "com.huawei.ott.permission.BROCAST_PERMISSION");
    
                handleOnException(exception);
                AsyncTaskPool.getInstance().removeTask(taskId);
            }
            
            DebugLog.info(TAG, "network exception");
        } else if (exception.getCause() instanceof InterruptedException)
        {
            handleOnException(exception);
            AsyncTaskPool.getInstance().removeTask(taskId);
        }else if (exception instanceof HuaweiClientException){
        	handleOnException(exception);
            AsyncTaskPool.getInstance().removeTask(taskId);
            DebugLog.info(TAG, "huawei client exception");
        }else
        {
	       
            DebugLog.info(TAG, "other exception");
            AsyncTaskPool.getInstance().removeTask(taskId);
            handleOnException(exception);
        }
    }
    
    @Override
    public boolean cancel(boolean mayInterruptIfRunning)
    {
        // A null future means the task was never started, so there is nothing to cancel and false
        // is returned.
        if (null == future)
            return false;
        return super.cancel(mayInterruptIfRunning);
    }

    /**
     * Called from onException for most kinds of failure, but not for SSL failures or for the
     * session error code that keeps the task in the pool.
     */
    protected abstract void handleOnException(Exception exception);
    
    public String getTaskId() {
        return taskId;
    }
}
