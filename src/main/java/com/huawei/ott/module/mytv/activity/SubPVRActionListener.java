/*
 * Pad tab-bar handler for SubPVRActivity that maps button tags to actions. Tag 2 enters edit mode
 * with an empty selection and sets button 5's text to "0". Tag 3 resets the selection and leaves
 * edit mode. Tags 4 and 5 run the edit and select-all click listeners with a null view, and any
 * other tag is logged as an error. Tab changes are ignored.
 */
package com.huawei.ott.module.mytv.activity;

import com.huawei.ott.module.mytv.gadget.TabBarListener;
import com.huawei.ott.sdk.ottutil.android.DebugLog;

class SubPVRActionListener implements TabBarListener {

	/**
	 * Owner {@link SubPVRActivity}
	 */
	final SubPVRActivity activity;

	SubPVRActionListener(final SubPVRActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onTabChange(final int clickedTag) {

	}

	@Override
	public void onTabBarButtonClick(final int tag) {
		switch (tag) {
		case 2:
			activity.selectedRecordings.clear();
			activity.adapter.setEditMode(true);
			activity.padTabBar.setButtonText(5, "0");
			break;
		case 3:
			activity.resetSelection();
			activity.adapter.setEditMode(false);
			break;
		case 4:
			new SubPVREditClickListener(activity).onClick(null);
			break;
		case 5:
			new SubPVRSelectAllClickListener(activity).onClick(null);
			break;
		default:
			DebugLog.error(SubPVRActivity.TAG, "Unknown view clicked.");
			break;
		}
	}
}
