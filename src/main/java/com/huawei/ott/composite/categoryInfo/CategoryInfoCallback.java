package com.huawei.ott.composite.categoryInfo;

/**
 * this class is the callback for the category info
 * 
 */
public interface CategoryInfoCallback {
	/**
	 * Receives the id of the category whose "more" view was tapped.
	 */
	void onCategoryClick(String categoryId);

	/**
	 * Receives a non-empty id of the tapped VOD.
	 */
	void onVodClick(String vodId);
}
