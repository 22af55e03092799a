/*
 * Selects whether CommonFragment shows history or favorites.
 */
package com.huawei.ott.module.mytv.activity;

enum FragmentType {
	/**
	 * History
	 */
	HISTORY,
	/**
	 * Favorite
	 */
	FAVORITE
}
