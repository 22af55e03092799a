/*
 * Opens the VOD detail screen for a tapped item in the currently selected category's grid. The VOD
 * is looked up by tap position in that category's VOD list and its id goes into the intent. The
 * category id is attached as well, except for the two recommendation ids and a null id.
 */
package com.huawei.ott.module.recommend.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.huawei.ott.module.vod.activity.PadVODDetailActivity;
import com.huawei.ott.module.vod.util.ClickGuard;
import com.huawei.ott.sdk.ottutil.android.DebugLog;
import com.huawei.ott.vpe.customnode.NewCategory;
import com.huawei.ott.vpe.vpenode.CategoryDetail;
import com.huawei.ott.vpe.vpenode.VOD;

class CategoryItemClickListener implements AdapterView.OnItemClickListener {
	final PadRecommendedFragment fragment;
	
	CategoryItemClickListener(PadRecommendedFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		if (ClickGuard.isFastClick()) {
			return;
		}

		DebugLog.info("PadRecommendedFragment",
				"current time : " + System.currentTimeMillis());

		NewCategory category = new NewCategory();
		// Assumes every entry of categories is a CategoryDetail and that position lies inside its
		// VOD list.
		VOD vod = ((CategoryDetail) fragment.categories.get(fragment.selectedCategory))
				.getVODList().get(position);
		
		category.setId(vod.getId());
		category.setName(vod.getName());
		Intent clickItem = new Intent(fragment.getActivity(),
				PadVODDetailActivity.class);
		clickItem.putExtra("VODDetailActivity", category.getId());
		
		// The ids youMayLike and everyoneIsWatching, like a null id, leave VODCategoryId out of
		// the intent.
		if (((CategoryDetail) fragment.categories.get(fragment.selectedCategory)).getId() != null) {
			if (!((CategoryDetail) fragment.categories.get(fragment.selectedCategory)).getId()
					.equals("youMayLike")
					&& !((CategoryDetail) fragment.categories.get(fragment.selectedCategory)).getId()
							.equals("everyoneIsWatching")) {
				clickItem.putExtra("VODCategoryId", ((CategoryDetail) fragment.categories
						.get(fragment.selectedCategory)).getId());
			}
		}

		fragment.startActivity(clickItem);
	}
}
