/*
 * Callbacks for a category being selected or deselected, each with a variant that also carries the
 * category's position.
 */
package com.huawei.ott.module.vod.callback;

import com.huawei.ott.vpe.vpenode.CategoryDetail;

public interface CategoryListener {
	public void onCategorySelected(CategoryDetail category);
	
	public void onCategorySelectedAt(CategoryDetail category,int position);
	
	public void onCategoryDeselected(CategoryDetail category);
	
	public void onCategoryDeselectedAt(CategoryDetail category,int position);
}
