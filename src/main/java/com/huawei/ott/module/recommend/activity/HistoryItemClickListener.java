/*
 * Opens the VOD detail screen for a tapped watch-history item, then marks that row as selected in
 * the history adapter and closes the history popup if it is still showing. Clicks that ClickGuard
 * reports as too fast do nothing.
 */
package com.huawei.ott.module.recommend.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.huawei.ott.module.vod.activity.PadVODDetailActivity;
import com.huawei.ott.module.vod.util.ClickGuard;
import com.huawei.ott.vpe.customnode.NewCategory;

class HistoryItemClickListener implements AdapterView.OnItemClickListener {
	final PadRecommendedFragment fragment;
	
	HistoryItemClickListener(PadRecommendedFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		if (!ClickGuard.isFastClick()) {
			NewCategory category = new NewCategory();
			category.setId(fragment.historyList.get(position).getId());
			category.setName(fragment.historyList.get(position).getName());
			Intent clickItem = new Intent(fragment.getActivity(),
					PadVODDetailActivity.class);
			clickItem.putExtra("VODDetailActivity", category.getId());
			fragment.startActivity(clickItem);

			fragment.historyAdapter.setSelected(position);
			// Invalidating makes the list rebuild its rows with the new selected position.
			fragment.historyAdapter.notifyDataSetInvalidated();

			if (fragment.popupWindow.isShowing()) {
				fragment.popupWindow.dismiss();
			}
		}
	}
}
