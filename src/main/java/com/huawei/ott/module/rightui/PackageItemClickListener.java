/*
 * Handles taps on the subscribe dialog's package list by asking the product adapter to toggle the
 * expanded state of the tapped row; a tap by itself selects or purchases nothing.
 */
package com.huawei.ott.module.rightui;

import android.view.View;
import android.widget.AdapterView;

import com.huawei.ott.sdk.ottutil.android.DebugLog;

class PackageItemClickListener implements AdapterView.OnItemClickListener {

	final SubscribeDialog dialog;

	PackageItemClickListener(SubscribeDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		DebugLog.info("SubscribeDialog", "package list click,position=" + position);
		dialog.packageAdapter.toggleExpanded(position);

	}
}
