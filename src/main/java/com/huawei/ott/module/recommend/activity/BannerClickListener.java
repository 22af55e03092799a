/*
 * Routes banner page clicks to a target. When an advertisement is present, page 0 opens the ad's
 * link in AdvWebActivity and every later page maps to bannerList shifted down by one; otherwise
 * each page maps straight to bannerList. Clicks that ClickGuard reports as too fast are ignored.
 */
package com.huawei.ott.module.recommend.activity;

import android.content.Intent;

import com.huawei.ott.gadget.banner.PageChangeListener;
import com.huawei.ott.module.vod.activity.AdvWebActivity;
import com.huawei.ott.module.vod.util.ClickGuard;
import com.huawei.ott.sdk.ottutil.android.DebugLog;

class BannerClickListener implements PageChangeListener {
	final RecommendedFragment fragment;
	
	BannerClickListener(RecommendedFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onPageClicked(int position) {
		DebugLog.info("RecommendedFragment", "AdsBanner.onItemClick");
		if (ClickGuard.isFastClick()) {
			return;
		}

		// A null advDomain, the value "-1" or an empty dataList means no ad page comes first, so
		// page positions index bannerList directly.
		if (fragment.advDomain == null ||
				fragment.advDomain.equals("-1") || fragment.dataList.size() <= 0) {
			fragment.toVODDetail(fragment.bannerList, position);
			return;
		}

		if (position == 0) {
			// the first page is the advertisement, it needs a href
			if ((fragment.dataList.get(0) == null || fragment.dataList.get(0).getLinkUrl() == null)) {
				return;
			}

			Intent intent = new Intent(fragment.getActivity(),
					AdvWebActivity.class);
			intent.putExtra(
					"href",
					fragment.dataList.get(0).getLinkUrl());
			intent.putExtra("advContentKey",
					fragment.dataList.get(0).getAdvContentKey());
			fragment.startActivity(intent);
		} else {
			// Page 3 becomes bannerList index 2, because page 0 is the ad.
			fragment.toVODDetail(fragment.bannerList, position - 1);
		}
	}

	@Override
	public void onPageSelected(int position) {
	}
}
