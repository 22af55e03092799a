package com.huawei.ott.composite.filter;

/**
 * this class is the listener for the purchase period selection
 *
 */
public interface PeriodListener {
	/**
	 * Index is the position in the period list, which the receiver reads by this index.
	 */
	void onPeriodSelected(String period,int index);
}
