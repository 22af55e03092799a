/*
 * Swipe-list callbacks for CommonFragment. Starting to swipe any row first closes rows left open
 * by an earlier swipe, and a tap on a row's front view hands the position to the fragment's
 * onItemTapped.
 */
package com.huawei.ott.module.mytv.activity;

import com.huawei.ott.gadget.slidelistview.DefaultSwipeListViewListener;
import com.huawei.ott.sdk.ottutil.android.DebugLog;

/**
 * 实现滑动删除回调演示类
 */
class CommonFragmentSlideListener extends DefaultSwipeListViewListener {

	/**
	 * Owner {@link CommonFragment}
	 */
	final CommonFragment fragment;

	/**
	 * Keeps the owning fragment, whose logTag and swipeListView both callbacks read.
	 */
	CommonFragmentSlideListener(final CommonFragment fragment) {
		this.fragment = fragment;
	}

	/**
	 * 开始打开item
	 */
	@Override
	public void onStartOpen(int position, int toRight, boolean self) {
		DebugLog.debug(fragment.logTag,
				"onStartOpen ,position = " + position + " ,action = " + toRight);
		// 滑动某个item时，关闭上次操作的未完成删除的item
		fragment.swipeListView.closeOpenedItems();
	}

	/**
	 * 点击前景View事件
	 */
	@Override
	public void onClickFrontView(int position) {
		DebugLog.debug(fragment.logTag,
				"onClickFrontView ,position = " + position);
		fragment.onItemTapped(position);

	}

};
