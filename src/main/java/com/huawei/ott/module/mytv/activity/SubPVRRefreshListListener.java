/*
 * Pull-down handler for SubPVRActivity's swipe list. It re-queries the sub-recordings with the
 * same arguments as the grid handler and then calls the activity's refreshList(true). Pull-up does
 * nothing.
 */
package com.huawei.ott.module.mytv.activity;

import com.huawei.ott.gadget.pulltorefreshex.PullToRefreshBase;
import com.huawei.ott.gadget.pulltorefreshex.PullToRefreshListener;
import com.huawei.ott.gadget.slidelistview.SwipeListView;

class SubPVRRefreshListListener implements PullToRefreshListener<SwipeListView> {

	/**
	 * Owner {@link SubPVRActivity}
	 */
	final SubPVRActivity activity;

	SubPVRRefreshListListener(final SubPVRActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPullDownToRefresh(PullToRefreshBase<SwipeListView> refreshView) {
		activity.presenter.querySubRecording(activity.periodPvrId, -1, 0,
				activity.clickType);
		activity.refreshList(true);
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase<SwipeListView> refreshView) {

	}

}
