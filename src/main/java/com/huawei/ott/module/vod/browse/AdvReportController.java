/*
 * Sends an advertisement report. reportAdvertisement makes a new request ID, chooses the report
 * server from the session's custom config and calls sendAdvReport. sendAdvReport builds an
 * AdvReportTask, registers it under this controller's task ID and runs it. That ID is taken once
 * in the constructor, so every report from one instance shares it and one failure cancels them all
 * together.
 */
package com.huawei.ott.module.vod.browse;

import android.content.Context;
import android.text.TextUtils;

import com.huawei.ott.advertisement.ServerAddress;
import com.huawei.ott.advertisement.service.AdvertisementService;
import com.huawei.ott.advertisement.service.BaseAsyncTask2;
import com.huawei.ott.advertisement.model.AdvertisementInfo;
import com.huawei.ott.ads.AdItem;
import com.huawei.ott.vpe.http.Session;
import com.huawei.ott.vpe.http.SessionService;

public class AdvReportController extends TaskRegistry {
	
	private Context context;
	private SessionService sessionService;
	private Session session;
	int taskId;
	AdvertisementService advService;
	
	private String requestId = "";
	private String advDomain;
	private String advReportDomain;
	
	public AdvReportController(Context context){
		this.context = context;
		this.sessionService = SessionService.getInstance();
		this.session = sessionService.getSession();
		this.taskId = TaskRegistry.nextTaskId();
		this.advService = AdvertisementService.getInstance();
		this.advDomain = session.getCustomConfig().getAdvPlatformDomain();
		this.advReportDomain = session.getCustomConfig()
				.getAdvPlatformReportDomain();
	}
	
	public void reportAdvertisement(String advertisementID, String urlrender,
			AdvertisementInfo[] advertisementInfos) {
		requestId = generateRequestId(context);
		// A null domain or "-1" ends the call with no base URL set and no report sent, though
		// requestId has already been replaced by then.
		if (advDomain == null || advDomain.equals("-1"))
			return;
		else {
			// A null or empty report domain falls back to the main advertisement domain.
			if (advReportDomain != null
					&& !TextUtils.isEmpty(advReportDomain)) {
				ServerAddress.setBaseUrl(advReportDomain);
			} else {
				ServerAddress.setBaseUrl(advDomain);
			}
		}
		//Send advertisement report
		sendAdvReport(requestId, advertisementID, urlrender,
				advertisementInfos);
	}
	
	public void sendAdvReport(String cookie, String subscriberID,
			String urlrender, AdvertisementInfo[] advertisementInfos) {
		BaseAsyncTask2<AdItem> advReportTask = new AdvReportTask(this, context, cookie,
				subscriberID, urlrender, advertisementInfos);
		this.registerTask(taskId, advReportTask);
		advReportTask.execute();
	}
	
}
