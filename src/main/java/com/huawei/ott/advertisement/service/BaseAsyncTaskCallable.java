/*
 * Callable wrapper for BaseAsyncTask2. On success it drops the task from RequestRegistry, then
 * hands the result to the normal SafeAsyncTask success handling.
 */
package com.huawei.ott.advertisement.service;

import roboguice.util.SafeAsyncTask;

class BaseAsyncTaskCallable<T> extends SafeAsyncTask.SafeAsyncTaskAndroidCallable {

	final BaseAsyncTask2<T> task;

	BaseAsyncTaskCallable(BaseAsyncTask2<T> task, SafeAsyncTask<T> safe) {
		safe.super();
		this.task = task;
	}

	@Override
	public void onSuccess(Object result) {
		RequestRegistry.getInstance().removeTask(task.requestId);
		super.onSuccess(result);
	}
}
