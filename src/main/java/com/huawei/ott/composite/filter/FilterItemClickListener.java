/*
 * Click handler for one pop window item: it moves the highlight to the clicked view first, then
 * reports the item's value to the window's FilterListener in the argument slot named by its type,
 * with the other two slots null.
 */
package com.huawei.ott.composite.filter;

import android.view.View;

import com.huawei.ott.sdk.ottutil.android.DebugLog;

class FilterItemClickListener implements View.OnClickListener {

	final MovieFilterPopWindow popWindow;

	final String itemValue;

	final String itemType;

	FilterItemClickListener(MovieFilterPopWindow popWindow, String itemValue,
			String itemType) {
		this.popWindow = popWindow;
		this.itemValue = itemValue;
		this.itemType = itemType;
	}

	@Override
	public void onClick(View view) {
		DebugLog.info("MovieFilterPopWindow", "onClick, viewId = "+view.toString());
		this.popWindow.updateSelection(view, this.itemValue, this.itemType);
		if (this.popWindow.listener != null) {
			// Type strings match the ones passed to addFilterItems; any other type only logs and
			// reports nothing.
			switch (this.itemType) {
				case "genre":
					this.popWindow.listener.onFilterSelected(this.itemValue, null, null);
					break;
				case "area":
					this.popWindow.listener.onFilterSelected(null, this.itemValue, null);
					break;
				case "year":
					this.popWindow.listener.onFilterSelected(null, null, this.itemValue);
					break;
				default:
					DebugLog.info("MovieFilterPopWindow", "onClick, not processed");
					break;
			}
		}
	}
}
