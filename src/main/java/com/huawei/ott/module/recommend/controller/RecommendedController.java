/*
 * Starts home recommendation and per-category VOD queries, registering each running task with the
 * inherited TaskRegistry. queryHomeRecommend runs a QueryHomeRecommendTask that reports through
 * onBannerLoaded, and queryVODFromCategory runs a QueryVODFromCategoryTask that reports through
 * onVODListLoaded; they fail with codes 1000 and 1001. Both tasks read this controller's callback
 * and service fields directly.
 */
package com.huawei.ott.module.recommend.controller;

import android.content.Context;

import com.huawei.ott.module.base.errorcode.TaskRegistry;
import com.huawei.ott.sdk.ottutil.android.DebugLog;
import com.huawei.ott.vpe.http.BaseAsyncTask;
import com.huawei.ott.vpe.http.VPEService;
import com.huawei.ott.vpe.response.QueryHomeRecommendResponse;
import com.huawei.ott.vpe.response.QueryVODFromCategoryResponse;

public class RecommendedController extends TaskRegistry implements
		RecommendedService {
	protected RecommendedCallback callback = null;
	protected Context context = null;
	protected VPEService service = null;

	public RecommendedController(Context context, RecommendedCallback callback) {
		super();
		this.context = context;
		this.callback = callback;
		// The VPEService singleton is fetched once here and reused by every task.
		this.service = VPEService.getInstance();
	}
	
	public int queryHomeRecommend(int bannerVODCount, int homeCategoryVODCount,
			int expandSubContent, String pictureSize) {

		DebugLog.debug("RecommendedController", "queryHomeRecommend "
				+ "bannerVODCount=" + bannerVODCount + "" + ","
				+ "homeCategoryVODCount=" + homeCategoryVODCount + "" + ","
				+ "expandSubContent=" + expandSubContent + "" + ""
				+ ",pictureSize=" + pictureSize + "");

		BaseAsyncTask<QueryHomeRecommendResponse> task = new QueryHomeRecommendTask(
				this, context, bannerVODCount, homeCategoryVODCount,
				expandSubContent, pictureSize);
		
		// The task starts before submitTask registers it; the int that submitTask returns goes
		// back to the caller.
		task.execute();
		return this.submitTask(task);
	}

	public int queryVODFromCategory(int count, int offset, int type,
			String categoryID, String pictureSize) {

		DebugLog.debug("RecommendedController", "queryVODFromCategory " + "count=" + count
				+ ",offset=" + offset + ",type=" + type + ",categoryID="
				+ categoryID + ",pictureSize=" + pictureSize + "");

		BaseAsyncTask<QueryVODFromCategoryResponse> task = new QueryVODFromCategoryTask(
				this, context, count, offset, type, categoryID, pictureSize);
		task.execute();
		return this.submitTask(task);
	}
}
