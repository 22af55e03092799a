/*
 * Receives the loaded category details, or a member type and return code on error.
 */
package com.huawei.ott.module.vod.controller;

import com.huawei.ott.vpe.vpenode.CategoryDetail;

import java.util.List;

public interface CategoryView {
		public void onCategoriesLoaded(List<CategoryDetail> categories);
		
		public void onCategoryError(String memType, int retCode);
	}
