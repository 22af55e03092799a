package com.huawei.ott.composite.filter;

/**
 * this class is the callback for order filtering
 *
 */
public interface OrderListener {
	/**
	 * Order is 0 new, 1 top or 2 hot; the other arguments are the current filter values.
	 */
	void onOrderSelected(int order,String genre,String area,String year);
}
