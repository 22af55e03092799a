/*
 * Sets SubPVRActivity's swipe offset to the list width minus the delete-text dimension. It must
 * run after the list is laid out, because getWidth returns 0 before that.
 */
package com.huawei.ott.module.mytv.activity;

import com.glo.videozone.R;

class SubPVRSwipeOffsetTask implements Runnable {

	/**
	 * Owner {@link SubPVRActivity}
	 */
	private final SubPVRActivity activity;

	SubPVRSwipeOffsetTask(final SubPVRActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		// 设置滑动删除文字的宽度
		int offsetLeft;
		int listViewWidth = activity.swipeListView.getWidth();
		int deleteTextWidth = activity.getResources().getDimensionPixelSize(
				R.dimen.mytv_delete_text_width);
		offsetLeft = listViewWidth - deleteTextWidth;
		activity.swipeListView.setOffsetLeft(offsetLeft);
	}

};
