/*
 * Handles a tap on a month in the pad period popup. It ignores fast repeat taps, stores the
 * checked row's key, label and index in the fragment, then reloads through filterCallback.
 */
package com.huawei.ott.module.mytv.activity.purchase;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.huawei.ott.sdk.ottutil.android.DealSecondClickUtil;

class PeriodItemClickListener implements AdapterView.OnItemClickListener {
	final PadPurchaseFragment fragment;

	PeriodItemClickListener(PadPurchaseFragment fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View v,
			int position, long id) {
		if(DealSecondClickUtil.isFastDoubleClick()){
			return;
		}
		if(ListView.CHOICE_MODE_SINGLE == fragment.periodListView.getChoiceMode()){
			// ListView Clicked item value
			fragment.periodListView.getCheckedItemPositions().get(position);
		}
		// get selected item
		int periodIndex = fragment.periodListView.getCheckedItemPosition();
		fragment.selectedPeriod = fragment.periodKeys.get(periodIndex);
		fragment.tabBar.setSelectedPeriod((String) fragment.periodListView.getItemAtPosition(periodIndex));
		fragment.selectedPeriodIndex = periodIndex;
		fragment.filterCallback.onPurchaseTypeSelected(fragment.purchaseType, fragment.selectedPeriod);
	}
}
