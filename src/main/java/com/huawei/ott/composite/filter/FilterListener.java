package com.huawei.ott.composite.filter;

/**
 * this class is the callback for filtering the genre, area and year
 *
 */
public interface FilterListener {
	/**
	 * Exactly one argument is non-null, naming the filter row that changed.
	 */
	void onFilterSelected(String genre,String area,String year);
}
