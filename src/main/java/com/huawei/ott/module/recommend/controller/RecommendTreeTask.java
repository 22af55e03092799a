/*
 * Runs the full recommendation tree query for RecommendTreeController and reports the result
 * through the controller's callback. sendRequest converts the nine stored arguments into the
 * request, turning every int into its decimal string, and calls the controller's shared service.
 * handleResponse unpacks banners, categories, the youMayLike and everyoneIsWatching lists and the
 * hot keyword, and passes them in one onTreeLoaded call. Failures are logged and reported as
 * onError(10002).
 */
package com.huawei.ott.module.recommend.controller;

import android.content.Context;

import com.huawei.ott.sdk.ottutil.android.DebugLog;
import com.huawei.ott.vpe.http.BaseAsyncTask;
import com.huawei.ott.vpe.request.QueryRecommendTreeRequest;
import com.huawei.ott.vpe.response.QueryRecommendTreeResponse;
import com.huawei.ott.vpe.vpenode.CategoryDetail;
import com.huawei.ott.vpe.vpenode.VOD;

import java.util.List;

class RecommendTreeTask extends BaseAsyncTask {
	
	final RecommendTreeController controller;
	
	final String rootId;
	final int bannerCount;
	final String bannerCategoryId;
	final int subCategoryCount;
	final int vodCount;
	final int hotKeywordFlag;
	final int expandDynamicFlag;
	final String pictureSize;
	final int morePicturesFlag;

	RecommendTreeTask(RecommendTreeController controller, Context context,
			String rootID, int bannerVODCount, String bannerCategoryID,
			int subCategoryCont, int VODCount, int queryHotKeyword,
			int expandDynamicRecm, String pictureSize, int morePictures) {
		super(context);
		this.controller = controller;
		this.rootId = rootID;
		this.bannerCount = bannerVODCount;
		this.bannerCategoryId = bannerCategoryID;
		this.subCategoryCount = subCategoryCont;
		this.vodCount = VODCount;
		this.hotKeywordFlag = queryHotKeyword;
		this.expandDynamicFlag = expandDynamicRecm;
		this.pictureSize = pictureSize;
		this.morePicturesFlag = morePictures;
	}

	@Override
	public Object call() throws Exception {
		return this.sendRequest();
	}

	@Override
	protected void onSuccess(Object object) {
		// The cast assumes the object passed in is the QueryRecommendTreeResponse that call()
		// produced.
		QueryRecommendTreeResponse response = (QueryRecommendTreeResponse) object;
		this.handleResponse(response);
	}

	/**
	 * real send action, called by call().
	 * @return QueryRecommendTreeResponse: the server response.
	 */
	public QueryRecommendTreeResponse sendRequest() {
		// Argument order has to match the request constructor: root id, banner count, banner
		// category id, subcategory count, VOD count, hot keyword flag, expandDynamicRecm flag,
		// picture size, morePictures; a VOD count of 12 is sent as "12".
		QueryRecommendTreeRequest request = new QueryRecommendTreeRequest(
				this.rootId, String.valueOf(this.bannerCount),
				this.bannerCategoryId,
				String.valueOf(this.subCategoryCount), 
				String.valueOf(this.vodCount),
				String.valueOf(this.hotKeywordFlag), 
				String.valueOf(this.expandDynamicFlag), 
				this.pictureSize,
				String.valueOf(this.morePicturesFlag));

		return controller.service.queryRecommendTree(request);	
	}

	/**
	 * handle the response and notify the callback
	 * @param response: the server response
	 */
	protected void handleResponse(QueryRecommendTreeResponse response) {
		List<VOD> bannerVODList = response.getBannerVODList();
		List<CategoryDetail> categoryList = response.getCategoryList();
		List<VOD> youMayLikeList = response.getYouMayLikeList();
		List<VOD> everyoneIsWatchingList = response.getEveryoneIsWatchingList();
		String hotKeyword = response.getHotKeyword();
		response.getHistory();
		
		// None of these values is checked for null before being forwarded.
		controller.callback.onTreeLoaded(bannerVODList, categoryList, youMayLikeList, 
				everyoneIsWatchingList, hotKeyword);
	}
	
	@Override
	protected void handleOnException(Exception e) {
		DebugLog.error("RecommendTreeController", e);
		controller.callback.onError(10002);
	}

}
