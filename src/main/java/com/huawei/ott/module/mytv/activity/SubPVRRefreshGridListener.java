/*
 * Pull-down handler for SubPVRActivity's grid. It re-queries the sub-recordings for the activity's
 * periodPvrId and clickType, performs a click on tab-bar button 3 and disables the edit button.
 * Pull-up does nothing.
 */
package com.huawei.ott.module.mytv.activity;

import com.huawei.ott.gadget.pulltorefreshex.GridViewWithHeaderAndFooter;
import com.huawei.ott.gadget.pulltorefreshex.PullToRefreshBase;
import com.huawei.ott.gadget.pulltorefreshex.PullToRefreshListener;

class SubPVRRefreshGridListener implements
		PullToRefreshListener<GridViewWithHeaderAndFooter> {

	/**
	 * Owner {@link SubPVRActivity}
	 */
	final SubPVRActivity activity;

	SubPVRRefreshGridListener(final SubPVRActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPullDownToRefresh(
			PullToRefreshBase<GridViewWithHeaderAndFooter> refreshView) {
		activity.presenter.querySubRecording(activity.periodPvrId, -1, 0,
				activity.clickType);
		activity.padTabBar.getButton(3).performClick();
		activity.padTabBar.setEditButtonEnable(false);
	}

	@Override
	public void onPullUpToRefresh(
			PullToRefreshBase<GridViewWithHeaderAndFooter> refreshView) {

	}

}
