package com.huawei.oneKey;

import android.net.Uri;
import android.provider.BaseColumns;

/**
 * Column names and URIs for the history table of the diagnose provider.
 */
public final class DIAGNOSE$History implements BaseColumns {
	private DIAGNOSE$History() {
	}
	
	public static final Uri CONTENT_URI = Uri.parse("content://" + DIAGNOSE.AUTHORITY
			+ "/history");
	
	public static final String CONTENT_TYPE = "vnd.android.cursor.dir/vnd.huawei.history";
	
	public static final String CONTENT_ITEM_TYPE = "vnd.android.cursor.item/vnd.huawei.history";
	
	/**
	 * Sorts history rows by ascending _id.
	 */
	public static final String DEFAULT_SORT_ORDER = "_id ASC";
	
	public static final String HISTORY_TIME = "history_time";
	
	public static final String HISTORY_TAG = "history_tag";
	
	public static final String RE_NAME ="re_name";
	
	public static final String DIAGNOSE_COUNT ="diagnose_count";
	
	public static final String DATA1 = "data_1";
	
	public static final String DATA2 = "data_2";
	
	public static final String DATA3 = "data_3";
	
	public static final String DATA4 = "data_4";
	
	public static final String DATA5 = "data_5";
}
