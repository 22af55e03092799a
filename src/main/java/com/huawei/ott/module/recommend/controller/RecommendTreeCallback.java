/*
 * Receives results of RecommendTreeController queries: onTreeLoaded for the full tree query,
 * onCategoriesLoaded for the category-only query, and onError with a result code when either
 * fails.
 */
package com.huawei.ott.module.recommend.controller;

import com.huawei.ott.vpe.vpenode.CategoryDetail;
import com.huawei.ott.vpe.vpenode.VOD;

import java.util.List;

public interface RecommendTreeCallback {
	/**
	 * queryRecommendTree失败
	 * 
	 * @param resultCode
	 */
	void onError(int resultCode);
	
	/**
	 * queryRecommendTree成功
	 * 
	 * @param categoryList
	 */
	void onCategoriesLoaded(List<CategoryDetail> categoryList);
	
	/**
	 * queryRecommendTree成功
	 * 
	 * @param bannerVODList
	 * @param categoryList
	 */
	void onTreeLoaded(List<VOD> bannerVODList,
			List<CategoryDetail> categoryList, 
			List<VOD> youMayVODList, 
			List<VOD> everyBodyVODList, 
			String hotKeyword);
}
