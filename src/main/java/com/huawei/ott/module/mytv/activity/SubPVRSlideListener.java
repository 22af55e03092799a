/*
 * Swipe-list callbacks for SubPVRActivity. Starting a swipe closes any row left open, and a tap on
 * a row's front view goes to onAdapterItemClick with the row position.
 */
package com.huawei.ott.module.mytv.activity;

import com.huawei.ott.gadget.slidelistview.DefaultSwipeListViewListener;
import com.huawei.ott.sdk.ottutil.android.DebugLog;

/**
 * 实现滑动删除回调演示类
 */
class SubPVRSlideListener extends DefaultSwipeListViewListener {

	/**
	 * Owner {@link SubPVRActivity}
	 */
	final SubPVRActivity activity;

	SubPVRSlideListener(final SubPVRActivity activity) {
		this.activity = activity;
	}

	/**
	 * 开始打开item
	 */
	@Override
	public void onStartOpen(int position, int toRight, boolean self) {
		DebugLog.debug(SubPVRActivity.TAG,
				String.format("onStartOpen %d - action %d", position, toRight));
		// 滑动某个item时，关闭上次操作的未完成删除的item
		activity.swipeListView.closeOpenedItems();
	}

	/**
	 * 点击前景View事件
	 */
	@Override
	public void onClickFrontView(int position) {
		DebugLog.debug(SubPVRActivity.TAG, "onClickFrontView,position="
				+ position);
		activity.onAdapterItemClick(position);
	}
};
