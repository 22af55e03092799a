package com.huawei.oneKey;

import android.net.Uri;

/**
 * Column names for the diagnose log table, keyed by trace id.
 */
public final class DIAGNOSE$DiagnoseLog implements DIAGNOSE$TraceIdBaseColumns {
	private DIAGNOSE$DiagnoseLog() {
	}
	
	public static final Uri CONTENT_URI = Uri.parse("content://" + DIAGNOSE.AUTHORITY
			+ "/log");

	public static final String CONTENT_TYPE = "vnd.android.cursor.dir/vnd.huawei.log";
	
	public static final String CONTENT_ITEM_TYPE = "vnd.android.cursor.item/vnd.huawei.log";
	
	/**
	 * Rows are ordered by _id, so with the default ascending order the oldest entries come first.
	 */
	public static final String DEFAULT_SORT_ORDER = "_id";
	
	public static final String LOG_DESCRIPTION = "description";
	
	public static final String LOG_SOLUTION = "solution";
	
	public static final String LOG_STATUS = "status";
	
	public static final String LOG_Error_Code = "errorCode";
	
	public static final String LOG_DESCRIPTION_ENGLISH = "description_english";
	
	public static final String LOG_SOLUTION_ENGLISH = "solution_english";
}
