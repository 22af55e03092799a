/*
 * Starts recommendation tree queries and registers each running task with the inherited
 * TaskRegistry. The long overload runs a RecommendTreeTask whose result arrives through
 * onTreeLoaded, while the short overload runs a RecommendTreeCategoryTask that reports through
 * onCategoriesLoaded. Both tasks read this controller's callback and service fields directly and
 * report failures through the same callback's onError.
 */
package com.huawei.ott.module.recommend.controller;

import android.content.Context;

import com.huawei.ott.module.base.errorcode.TaskRegistry;
import com.huawei.ott.sdk.ottutil.android.DebugLog;
import com.huawei.ott.vpe.http.BaseAsyncTask;
import com.huawei.ott.vpe.http.VPEService;
import com.huawei.ott.vpe.response.QueryRecommendTreeResponse;

public class RecommendTreeController extends TaskRegistry implements
		RecommendTreeService {

	protected RecommendTreeCallback callback = null;
	protected Context context = null;
	protected VPEService service = null;
	
	public RecommendTreeController(Context context, RecommendTreeCallback callback) {
		super();
		this.context = context;
		this.callback = callback;
		// The service is taken once from the VPEService singleton and shared by every task this
		// controller starts.
		this.service = VPEService.getInstance();
	}
	
	public int queryRecommendTree(String rootID, int bannerVODCount,
			String bannerCategoryID, int subCategoryCont, int VODCount,
			int queryHotKeyword, int expandDynamicRecm, String pictureSize,
			int morePictures) {
		
		DebugLog.debug("RecommendTreeController",
				"queryRecommendTree " + "rootID=" + rootID + ""
						+ ",bannerVODCount=" + bannerVODCount
						+ ",bannerCategoryID=" + bannerCategoryID + ""
						+ ",subCategoryCount=" + subCategoryCont
						+ ",VODCount=" + VODCount + ",queryHotKeyword="
						+ queryHotKeyword + "" + ",expandDynamicRecm="
						+ expandDynamicRecm + "" + ",pictureSize="
						+ pictureSize + "" + ",morePictures="
						+ morePictures + "");
		
		BaseAsyncTask<QueryRecommendTreeResponse> task = new RecommendTreeTask(
									this,
									context,
									rootID,
									bannerVODCount,
									bannerCategoryID,
									subCategoryCont,
									VODCount,
									queryHotKeyword,
									expandDynamicRecm,
									pictureSize,
									morePictures);
		
		// The task is started first and then handed to submitTask, whose int result is returned to
		// the caller unchanged.
		task.execute();
 
		return this.submitTask(task);
	}
	
	/**
	 * Takes no banner, hot keyword or expandDynamicRecm arguments, so only categories come back,
	 * through onCategoriesLoaded.
	 */
	public int queryRecommendTree(String rootID, int subCategoryCont, int VODCount, 
			String pictureSize,	int morePictures) {
		DebugLog.debug("RecommendTreeController",
				"queryRecommendTree "
						+ "rootID=" + rootID + "" + ",,subCategoryCount="
						+ subCategoryCont + "" + ",VODCount=" + VODCount
						+ "" + ",pictureSize=" + pictureSize + ""
						+ ",morePictures=" + morePictures + "");
		BaseAsyncTask<QueryRecommendTreeResponse> task = new RecommendTreeCategoryTask(this, context,
				rootID, subCategoryCont, VODCount, pictureSize, morePictures);
		task.execute();
		return this.submitTask(task);
	}
}
