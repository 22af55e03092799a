/*
 * Performs the home recommendation query for RecommendedController and reports back through the
 * controller's callback. sendRequest turns the stored counts into strings for the request and
 * calls the controller's shared service. onSuccess casts its argument and hands it to
 * handleResponse, which gives the two special categories localized titles before calling
 * onBannerLoaded. Failures are logged and reported as onError(1000).
 */
package com.huawei.ott.module.recommend.controller;

import android.content.Context;

import com.glo.videozone.R;
import com.huawei.ott.gadget.extview.utils.Strings;
import com.huawei.ott.sdk.ottutil.android.DebugLog;
import com.huawei.ott.vpe.http.BaseAsyncTask;
import com.huawei.ott.vpe.request.QueryHomeRecommendRequest;
import com.huawei.ott.vpe.response.QueryHomeRecommendResponse;
import com.huawei.ott.vpe.vpenode.BannerVOD;
import com.huawei.ott.vpe.vpenode.CategoryDetail;

import java.util.List;

/**
 * 获取推荐视频
 */
class QueryHomeRecommendTask extends BaseAsyncTask {

	final int bannerCount;
	final int categoryCount;
	final int expandSubContentFlag;
	final String pictureSize;
	final RecommendedController controller;
	
	QueryHomeRecommendTask(RecommendedController controller, Context context, int bannerVODCount,
			int homeCategoryVODCount, int expandSubContent,
			String pictureSize) {
		super(context);
		this.controller = controller;
		this.bannerCount = bannerVODCount;
		this.categoryCount = homeCategoryVODCount;
		this.expandSubContentFlag = expandSubContent;
		this.pictureSize = pictureSize;
		
	}

	@Override
	public Object call() throws Exception {
		return this.sendRequest();
	}

	@Override
	protected void onSuccess(Object object) {
		QueryHomeRecommendResponse response = (QueryHomeRecommendResponse) object;
		this.handleResponse(response);
	}

	/**
	 * real send action, called by call().
	 *
	 * @return QueryHomeRecommendResponse: the server response.
	 */
	public QueryHomeRecommendResponse sendRequest() {
		// Every numeric argument is sent as its decimal string; a banner count of 5 becomes "5".
		QueryHomeRecommendRequest request = new QueryHomeRecommendRequest(String
				.valueOf(this.bannerCount), String
				.valueOf(this.categoryCount), String
				.valueOf(this.expandSubContentFlag),this.pictureSize);
		return controller.service.queryHomeRecommend(request);
	}

	/**
	 * handle the response and notify the callback
	 * @param response: the server response
	 */
	protected void handleResponse(QueryHomeRecommendResponse response) {
		List<BannerVOD> bannerList = response.getBannerVODList();
		List<CategoryDetail> categoryList = response.getHomeCategoryList();

		// A null list is logged as size 0 but still passed on to the callback as null.
		DebugLog.debug("RecommendedController", "queryHomeRecommend ret " + "bannerSize= "
				+ (null == bannerList ? 0 : bannerList.size()) + "" + ","
				+ "CategorySize=" 
				+ (null == categoryList ? 0 : categoryList.size()) + "");

		/** 刷新推荐结构的名称 **/
		if (categoryList != null) {
			for (CategoryDetail category : categoryList) {
				// The match ignores case, so an id of YOUMAYLIKE is renamed too; every other id
				// keeps the name the server sent.
				if (category.getId().equalsIgnoreCase("youMayLike")) {
					category.setName(Strings.getInstance().getString(R.string.menu_recommend_youmaylike));
				} else if (category.getId().equalsIgnoreCase(
						"everyoneIsWatching")) {
					category.setName(Strings.getInstance().getString(R.string.menu_recommend_everyoneiswatching));
				}
			}
		}

		// Called even when both lists are null, so the callback has to cope with missing data.
		controller.callback.onBannerLoaded(bannerList, categoryList);
	}
	
	@Override
	protected void handleOnException(Exception e) {
		DebugLog.error("RecommendedController", e);
		controller.callback.onError(1000);
	}

}
