/*
 * Fetches one page of VODs in a category for RecommendedController. sendRequest packs count,
 * offset and type as strings together with the category id, picture size and a morePictures value
 * of 1. handleResponse passes the list and total to onVODListLoaded, and failures are logged and
 * reported as onError(1001).
 */
package com.huawei.ott.module.recommend.controller;

import android.content.Context;

import com.huawei.ott.sdk.ottutil.android.DebugLog;
import com.huawei.ott.vpe.http.BaseAsyncTask;
import com.huawei.ott.vpe.request.QueryVODFromCategoryRequest;
import com.huawei.ott.vpe.response.QueryVODFromCategoryResponse;
import com.huawei.ott.vpe.vpenode.VOD;

import java.util.List;

/**
 * 根据目录检索推荐视频
 *
 */
class QueryVODFromCategoryTask extends BaseAsyncTask {
	
	final int count;
	final int offset;
	final int type;
	final String categoryId;
	final String pictureSize;
	final RecommendedController controller;

	QueryVODFromCategoryTask(RecommendedController controller, Context context, int count,
			int offset, int type, String categoryID, String pictureSize) {
		super(context);
		this.controller = controller;
		this.count = count;
		this.offset = offset;
		this.type = type;
		this.categoryId = categoryID;
		this.pictureSize = pictureSize;
		
	}

	@Override
	public Object call() throws Exception {
		return this.sendRequest();
	}

	@Override
	protected void onSuccess(Object object) {
		QueryVODFromCategoryResponse response = (QueryVODFromCategoryResponse) object;
		this.handleResponse(response);
	}

	/**
	 * real send action, called by call().
	 * @return QueryVODFromCategoryResponse: the server response.
	 */
	public QueryVODFromCategoryResponse sendRequest() {
		QueryVODFromCategoryRequest request = new QueryVODFromCategoryRequest(
				String.valueOf(this.count), String.valueOf(this.offset),
				String.valueOf(this.type));
		request.setCategoryId(this.categoryId);
		request.setPictureSize(this.pictureSize);
		// morePictures is sent as "1" for every request, whatever the caller passes.
		request.setMorePictures(String.valueOf(1));
		return controller.service.queryVODFromCategory(request);
	}

	/**
	 * handle the response and notify the callback
	 * @param response: the server response
	 */
	protected void handleResponse(QueryVODFromCategoryResponse response) {
		List<VOD> vodList = response.getList();
		int total = response.getTotal();
		
		// The requested categoryId is echoed back so the callback can tell which category a result
		// belongs to when several queries are in flight.
		controller.callback.onVODListLoaded(vodList, total, categoryId);
	}

	@Override
	protected void handleOnException(Exception e) {
		DebugLog.error("RecommendedController", e);
		controller.callback.onError(1001);
	}

}
