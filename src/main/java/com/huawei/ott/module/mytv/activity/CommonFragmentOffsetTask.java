/*
 * Sets the swipe-to-delete offset of CommonFragment's list from the list's current width, which
 * Android reports as 0 before layout. The task therefore has to be run once the list has been
 * measured.
 */
package com.huawei.ott.module.mytv.activity;

import com.glo.videozone.R;

class CommonFragmentOffsetTask implements Runnable {

	/**
	 * Owner {@link CommonFragment}
	 */
	private final CommonFragment fragment;

	CommonFragmentOffsetTask(final CommonFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void run() {
		// 设置滑动删除文字的宽度
		int offsetLeft;
		int listViewWidth = fragment.getListView().getWidth();
		int deleteTextWidth = fragment.getResources().getDimensionPixelSize(
				R.dimen.mytv_delete_text_width);
		// The offset is the width left after the delete text, for example a 1080 px list with a
		// 200 px delete text gives an offset of 880 px.
		offsetLeft = listViewWidth - deleteTextWidth;
		fragment.swipeListView.setOffsetLeft(offsetLeft);
	}

};
