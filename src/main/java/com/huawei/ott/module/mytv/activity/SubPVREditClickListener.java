/*
 * Click handler that calls SubPVRActivity's toggleSelectAll. The view argument is never read, so
 * callers may pass null.
 */
package com.huawei.ott.module.mytv.activity;

import android.view.View;

class SubPVREditClickListener implements View.OnClickListener {

	/**
	 * Owner {@link SubPVRActivity}
	 */
	final SubPVRActivity activity;

	SubPVREditClickListener(final SubPVRActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.toggleSelectAll();
	}

}
