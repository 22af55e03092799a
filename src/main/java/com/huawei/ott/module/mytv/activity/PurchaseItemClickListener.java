/*
 * Item click handler for PurchaseFragment's list. It looks up the purchased item at the tapped
 * position, copies its id and name into a NewCategory, and opens the pad or phone VOD detail
 * screen. A tap that ClickGuard reports as fast is dropped before anything else runs.
 */
package com.huawei.ott.module.mytv.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.huawei.ott.module.vod.activity.PadVODDetailActivity;
import com.huawei.ott.module.vod.activity.VODDetailActivity;
import com.huawei.ott.module.vod.util.ClickGuard;
import com.huawei.ott.sdk.ottutil.android.DebugLog;
import com.huawei.ott.sdk.ottutil.android.DeviceInfo;
import com.huawei.ott.vpe.customnode.NewCategory;
import com.huawei.ott.vpe.vpenode.PurchasedContent;

class PurchaseItemClickListener implements AdapterView.OnItemClickListener {

	/**
	 * Owner {@link PurchaseFragment}
	 */
	final PurchaseFragment fragment;

	PurchaseItemClickListener(final PurchaseFragment fragment) {
		this.fragment = fragment;
	}
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

		if (ClickGuard.isFastClick()) {
			return;
		}

		// The position indexes purchasedContents directly, so that list must match the adapter's
		// row order.
		PurchasedContent purchasedContent = fragment.purchasedContents.get(position);
		NewCategory newCategory = new NewCategory();
		newCategory.setId(purchasedContent.getId());
		newCategory.setName(purchasedContent.getName());
		// 跳转到视频详情页面
		Class<?> forward;
		if (DeviceInfo.isPad()) {
			forward = PadVODDetailActivity.class;
		} else {
			forward = VODDetailActivity.class;
		}
		Intent intent = new Intent(fragment.getActivity(), forward);
		// Both pad and phone targets read the content id under the same key, "VODDetailActivity".
		intent.putExtra("VODDetailActivity", newCategory.getId());
		fragment.startActivity(intent);
		DebugLog.info("PurchaseFragment", "startActivity to VODDetailActivity");
	}

}
