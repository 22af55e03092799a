/*
 * Base for background requests that run on one shared pool of 8 threads, with each task tracked in
 * RequestRegistry under a generated request ID. Scheduling registers the task. The success path
 * removes it through BaseAsyncTaskCallable, and onException removes it for most failures while
 * turning session, SSL and network errors into app-wide broadcasts. Subclasses must supply
 * onFailure and may override onSuccess.
 */
package com.huawei.ott.advertisement.service;

import android.content.Context;
import android.content.Intent;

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

public abstract class BaseAsyncTask2<T> extends RoboAsyncTask<T> {

	private static int poolSize = 8;
	@SuppressWarnings("unchecked")
	private static ExecutorService executorService = Executors.newFixedThreadPool(poolSize);

	/**
	 * Package-private so BaseAsyncTaskCallable can read it; it is the key for the registry add and
	 * for every removal.
	 */
	String requestId = "";
	
	protected BaseAsyncTask2(final Context context) {
		super(context);
		// Assigned once per task from RequestIdGenerator, before the task can be registered.
		requestId = RequestIdGenerator.getInstance().generateTag();
	}
	
	@Override
	public void execute() {
		// Registers the task and points it at the shared pool before the base class starts it.
		executor(executorService);
		super.execute();
	};
	
    @Override
    public SafeAsyncTask<T> executor(Executor executor) {
        RequestRegistry.getInstance().addTask(this);
        // The argument is ignored, so every task runs on the shared pool. Registering again only
        // replaces the map entry under the same ID.
        return super.executor(executorService);
    }

    @Override
    public Executor executor() {
        // Also registers the task, so whichever executor method the base class calls, the task
        // ends up in the registry.
        RequestRegistry.getInstance().addTask(this);
        return executorService;
    }


	@Override
	protected Runnable newTask() {
		// Swaps in a callable whose onSuccess removes the task from the registry before the normal
		// success handling.
		return new BaseAsyncTaskCallable(this, this);
	}

	@Override
	protected void onSuccess(T responseObj) {
	}
	
	// 请求失败时回调
	protected abstract void onFailure(Exception e);

	@Override
	protected void onException(Exception e) throws RuntimeException {
		// A session expiry may arrive directly or wrapped as the cause; both forms are unwrapped
		// to reach the server's response.
		if (e instanceof SessionExpiredException
				|| e.getCause() instanceof SessionExpiredException) {
			SessionExpiredException sessionException = e instanceof SessionExpiredException
					? (SessionExpiredException) e
					: (SessionExpiredException) e.getCause();
			SessionExpiredResponse response = sessionException.getResponse();
			DebugLog.debug("BaseAsyncTask",
					"response.getErrorCode()->" + response.getErrorCode());
			// For this one error code the task stays registered and onFailure is not called, but
			// the timeout broadcast below still goes out.
			if (!"85983549".equals(response.getErrorCode())) {
				RequestRegistry.getInstance().removeTask(requestId);
				onFailure(e);
			}
			DebugLog.info("BaseAsyncTask",
					"sendBroadcast-action = com.huawei.ott.session.timeout");
			Intent intent = new Intent(
					"com.huawei.ott.session.timeout");
			intent.putExtra("retcode", response.getRetCode());
			intent.putExtra("errorCode", response.getErrorCode());
			// Only receivers holding the named permission get this broadcast.
			context.sendBroadcast(intent,
					"com.huawei.ott.permission.BROCAST_PERMISSION");
			DebugLog.info("BaseAsyncTask", "session exception");
		} else if (e instanceof NetworkException) {
			if (e.getMessage().equals("H902" + ": "
					+ "https ssl exception")) {
				// Ssl异常：
				DebugLog.info("BaseAsyncTask",
						"sendBroadcast-action = com.huawei.ott.ssl.exception");
				Intent sslIntent = new Intent(
						"com.huawei.ott.ssl.exception");
				// SSL failures move the task into the failed map and do not call onFailure.
				RequestRegistry.getInstance().addFailedTask(this);
				RequestRegistry.getInstance().removeTask(requestId);				
				context.sendBroadcast(sslIntent,
						"com.huawei.ott.permission.BROCAST_PERMISSION");
			} else {
				// 网络异常：
				DebugLog.info("BaseAsyncTask",
						"sendBroadcast-action = com.huawei.ott.network.exception");
				Intent networkIntent = new Intent(
						"com.huawei.ott.network.exception");
				networkIntent.putExtra("HTTP", "HTTP");
				networkIntent.putExtra("network.message", e.getMessage());
				context.sendBroadcast(networkIntent,
						"com.huawei.ott.permission.BROCAST_PERMISSION");
				onFailure(e);
				RequestRegistry.getInstance().removeTask(requestId);
			}
			DebugLog.info("BaseAsyncTask", "network exception");
		} else if (e.getCause() instanceof InterruptedException) {
			onFailure(e);
			RequestRegistry.getInstance().removeTask(requestId);
		} else if (e instanceof HuaweiClientException) {
			onFailure(e);
			RequestRegistry.getInstance().removeTask(requestId);
			DebugLog.info("BaseAsyncTask", "huawei client exception");
		} else {
			DebugLog.info("BaseAsyncTask", "other exception");
			RequestRegistry.getInstance().removeTask(requestId);
			onFailure(e);
		}
	}

	@Override
	public boolean cancel(boolean mayInterruptIfRunning) {
		// Before the base class has created its future there is nothing to cancel, so false is
		// returned without calling super.
		return (future == null) ? false : super.cancel(mayInterruptIfRunning);
	}
	
	public String getRequestId() {
		return requestId;
	}
}
