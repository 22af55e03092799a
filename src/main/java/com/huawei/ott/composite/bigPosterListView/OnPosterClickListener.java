/*
 * Receives the tapped row's index together with the category whose VOD list fills the rows.
 */
package com.huawei.ott.composite.bigPosterListView;

import com.huawei.ott.vpe.vpenode.CategoryDetail;

public interface OnPosterClickListener
{
	void onPosterClick(CategoryDetail categoryDetail, int itemIndex);
}
