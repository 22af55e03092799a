package com.huawei.ott.composite.filter;

/**
 * this class is the callback of purchase single or package
 *
 */
public interface PurchaseTypeListener {
	/**
	 * Gets the type code (2 single, 4 package) and the selected period.
	 */
	void onPurchaseTypeSelected(int selectedViewId,String option);
}
