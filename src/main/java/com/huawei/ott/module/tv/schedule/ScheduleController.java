/*
 * Starts asynchronous schedule queries. querySchedule pages schedules by type, category and date
 * through QueryScheduleTask, and getSchedule builds a ScheduleFetchTask from a channel id and a
 * date. Each method logs its arguments, executes the task, then registers it with TaskRegistry and
 * returns the result. The tasks report to the ScheduleListener through this controller's listener
 * field and call the service through vpeService.
 */
package com.huawei.ott.module.tv.schedule;

import android.content.Context;

import com.huawei.ott.module.base.errorcode.TaskRegistry;
import com.huawei.ott.sdk.ottutil.android.DebugLog;
import com.huawei.ott.vpe.http.BaseAsyncTask;
import com.huawei.ott.vpe.http.VPEService;
import com.huawei.ott.vpe.response.GetScheduleResponse;
import com.huawei.ott.vpe.response.QueryScheduleResponse;

public class ScheduleController extends TaskRegistry implements ScheduleCallback {
	/**
	 * 环境
	 */
	private Context context;

	/**
	 * Package-private so the query tasks can send results and errors to it.
	 */
	ScheduleListener listener;

	VPEService vpeService = null;

	public ScheduleController(Context context, ScheduleListener listener) {
		super();
		this.context = context;
		this.listener = listener;
		this.vpeService = VPEService.getInstance();
	}

	/**
	 * count and offset page the list; QueryScheduleTask hands type, categoryId and date back
	 * unchanged in both success and failure callbacks.
	 */
	public int querySchedule(int count, int offset, int type, String categoryId,
			String date, String pictureSize) {
		DebugLog.debug("ScheduleController", "querySchedule: count=" + count
				+ ", offset=" + offset + ", type=" + type + ", categoryId="
				+ categoryId + ", date=" + date + ", pictureSize=" + pictureSize);

		BaseAsyncTask<QueryScheduleResponse> queryScheduleTask = new QueryScheduleTask(
				this, context, count, offset, type, categoryId, date,
				pictureSize);
		queryScheduleTask.execute();
		return super.submitTask(queryScheduleTask);
	}

	public int getSchedule(String channelId, String date) {
		DebugLog.debug("ScheduleController", "getSchedule: channelId=" + channelId
				+ ",date=" + date);
		BaseAsyncTask<GetScheduleResponse> scheduleTast = new ScheduleFetchTask(
				this, context, channelId, date);
		scheduleTast.execute();
		return super.submitTask(scheduleTast);
	}

}
