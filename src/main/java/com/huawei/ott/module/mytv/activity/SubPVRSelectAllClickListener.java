/*
 * Delete action for SubPVRActivity. When RecordUtil reports recordings in selectedRecordings, it
 * shows a loading dialog and asks the presenter to delete that set; otherwise nothing happens.
 */
package com.huawei.ott.module.mytv.activity;

import android.view.View;

import com.huawei.ott.gadget.dialog.LoadingDialog;
import com.huawei.ott.module.mytv.adapter.MyTVBaseAdapter;
import com.huawei.ott.module.mytv.util.RecordUtil;

class SubPVRSelectAllClickListener implements View.OnClickListener {

	/**
	 * Owner {@link SubPVRActivity}
	 */
	final SubPVRActivity activity;

	SubPVRSelectAllClickListener(final SubPVRActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		if (RecordUtil.hasRecordings(activity.selectedRecordings)) {
			LoadingDialog.showLoading(activity);
			// With selection type ALL, the selection is first replaced by every loaded recording,
			// so the delete covers the whole list.
			if (activity.adapter.getSelectedType() == MyTVBaseAdapter.SelectedType.ALL) {
				activity.selectedRecordings.clear();
				activity.selectedRecordings.addAll(activity.recordings);
			}
			// 否则，直接删除activity.selectedRecordings中的时移片段
			activity.presenter
					.deleteRecordings(activity.selectedRecordings);
		}
	}

}
