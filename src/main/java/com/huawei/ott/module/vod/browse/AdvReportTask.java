/*
 * Carries one advertisement report as an asynchronous task. The constructor keeps the values
 * handed in by AdvReportController. buildAndSendReport copies each non-null one into an
 * AdvReportRequest and sends it through the controller's AdvertisementService, and onSuccess only
 * logs the returned AdItem.
 */
package com.huawei.ott.module.vod.browse;

import android.content.Context;

import com.huawei.ott.advertisement.service.BaseAsyncTask2;
import com.huawei.ott.advertisement.model.AdvertisementInfo;
import com.huawei.ott.advertisement.request.AdvReportRequest;
import com.huawei.ott.ads.AdItem;
import com.huawei.ott.sdk.ottutil.android.DebugLog;

class AdvReportTask extends BaseAsyncTask2  {
	
	final AdvReportController controller;
	final String reportCode;
	final String reportType;
	final String reportParam;
	final AdvertisementInfo[] reportEntries;

	AdvReportTask(AdvReportController controller, Context context, String cookie,
			String subscriberID, String urlrender, AdvertisementInfo[] advertisementInfos) {
		super(context);
		this.controller = controller;
		// The request ID passed in as cookie is later sent as the session ID, the subscriberID
		// argument as the subscriber ID, and urlrender as the profile ID.
		this.reportCode = cookie;
		this.reportType = subscriberID;
		this.reportParam = urlrender;
		this.reportEntries = advertisementInfos;
	}
	
	@Override
	public Object call() throws Exception {
		return buildAndSendReport();
	}
	
	@Override
	protected void onSuccess(Object result) {
		AdItem response = (AdItem) result;
		handleReportResponse(response);
	}
	
	public AdItem buildAndSendReport() throws Exception {
		AdvReportRequest advertisementReportRequest = new AdvReportRequest();
		if (reportCode != null)
			advertisementReportRequest.setSessionId(reportCode);
		if (reportType != null)
			advertisementReportRequest.setSubscriberId(reportType);
		if (reportParam != null)
			advertisementReportRequest.setProfileId(reportParam);
		if (reportEntries != null)
			advertisementReportRequest.setReportItems(reportEntries);
		AdItem advertisementReportResponse = controller.advService.advReport(advertisementReportRequest);
		return advertisementReportResponse;
	}
	
	protected void handleReportResponse(AdItem response) {
		DebugLog.info("AdvReportController",
				"advertisementReportResponse = " + response);
	}
	
	@Override
	protected void onFailure(Exception e) {
		// Cancels every task registered under the controller's shared ID, this one included, and
		// clears that entry from the registry.
		this.controller.cancelTask(this.controller.taskId);
	}
	
}
