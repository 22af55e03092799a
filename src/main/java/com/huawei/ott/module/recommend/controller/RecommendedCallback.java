package com.huawei.ott.module.recommend.controller;

import com.huawei.ott.vpe.vpenode.BannerVOD;
import com.huawei.ott.vpe.vpenode.CategoryDetail;
import com.huawei.ott.vpe.vpenode.VOD;

import java.util.List;

/**
 * Results of home recommendation and category VOD queries.
 */
public interface RecommendedCallback {
	/**
	 * queryHomeRecommend失败
	 * 
	 * @param resultCode
	 */
	void onError(int resultCode);

	/**
	 * queryHomeRecommend成功
	 * 
	 * @param bannerVODList
	 * @param categoryList
	 */
	void onBannerLoaded(List<BannerVOD> bannerVODList,
			List<CategoryDetail> categoryList);

	/**
	 * queryVODFromCategory成功
	 * 
	 * @param vodList
	 * @param totalCount
	 * @param categoryID
	 */
	void onVODListLoaded(List<VOD> vodList, int totalCount, String categoryID);
}
