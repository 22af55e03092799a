/*
 * Runs the short form of the recommendation tree query for RecommendTreeController. sendRequest
 * builds the five-argument request from the root id, subcategory and VOD counts, picture size and
 * morePictures flag, then calls the controller's shared service. handleResponse keeps only the
 * category list and passes it to onCategoriesLoaded. Failures are logged and reported as
 * onError(10002), the same code RecommendTreeTask uses.
 */
package com.huawei.ott.module.recommend.controller;

import android.content.Context;

import com.huawei.ott.sdk.ottutil.android.DebugLog;
import com.huawei.ott.vpe.http.BaseAsyncTask;
import com.huawei.ott.vpe.request.QueryRecommendTreeRequest;
import com.huawei.ott.vpe.response.QueryRecommendTreeResponse;
import com.huawei.ott.vpe.vpenode.CategoryDetail;

import java.util.List;

/**
 * 根据目录检索推荐视频
 *
 */
class RecommendTreeCategoryTask extends BaseAsyncTask {
	
	final RecommendTreeController controller;
	
	final String rootId;
	final int subCategoryCount;
	final int vodCount;
	final String pictureSize;
	final int morePicturesFlag;

	RecommendTreeCategoryTask(RecommendTreeController controller, Context context,
			String rootID, int subCategoryCont, int VODCount,
			String pictureSize, int morePictures) {
		super(context);
		this.controller = controller;
		this.rootId = rootID;
		this.subCategoryCount = subCategoryCont;
		this.vodCount = VODCount;
		this.pictureSize = pictureSize;
		this.morePicturesFlag = morePictures;
	}

	@Override
	public Object call() throws Exception {
		return this.sendRequest();
	}

	@Override
	protected void onSuccess(Object object) {
		QueryRecommendTreeResponse response = (QueryRecommendTreeResponse) object;
		this.handleResponse(response);
	}

	/**
	 * real send action, called by call().
	 * @return QueryRecommendTreeResponse: the server response.
	 */
	public QueryRecommendTreeResponse sendRequest() {
		// Counts and the flag go out as decimal strings; rootId and pictureSize pass through
		// unchanged, null included.
		QueryRecommendTreeRequest request = new QueryRecommendTreeRequest(
				this.rootId, 
				String.valueOf(this.subCategoryCount),
				String.valueOf(this.vodCount),
				this.pictureSize,
				String.valueOf(this.morePicturesFlag));

		return controller.service.queryRecommendTree(request);	
	}

	/**
	 * handle the response and notify the callback
	 * @param response: the server response
	 */
	protected void handleResponse(QueryRecommendTreeResponse response) {
		List<CategoryDetail> categoryList = response.getCategoryList();
		
		// The category list is forwarded without a null check.
		controller.callback.onCategoriesLoaded(categoryList);
	}
	
	@Override
	protected void handleOnException(Exception e) {
		DebugLog.error("RecommendTreeController", e);
		controller.callback.onError(10002);
	}

}
