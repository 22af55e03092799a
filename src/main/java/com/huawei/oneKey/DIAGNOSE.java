/*
 * Constants for a content provider's contract: the authority, URIs for a log table and a history
 * table, their MIME types, default sort orders and column names. DiagnoseLog rows add trace_id
 * through TraceIdBaseColumns, plus description and solution text in two languages, a status and an
 * error code. History rows hold a time, tag, name, count and five generic data columns. Callers
 * build queries from these strings, so changing a value changes the schema they expect.
 */
package com.huawei.oneKey;

import android.provider.BaseColumns;
import android.net.Uri;
public final class DIAGNOSE {

	public static final String AUTHORITY = "com.huawei.diagnose.db";

	/**
	 * Adds trace_id to the _id and _count columns inherited from BaseColumns.
	 */
	public interface TraceIdBaseColumns extends BaseColumns{
		public static final String TRACE_ID = "trace_id";
	}

	public static final class DiagnoseLog implements TraceIdBaseColumns {
		/**
		 * The private constructor stops instances; the class only holds constants.
		 */
		private DiagnoseLog() {
		}
	
		public static final Uri CONTENT_URI = Uri.parse("content://" + DIAGNOSE.AUTHORITY
				+ "/log");

		public static final String CONTENT_TYPE = "vnd.android.cursor.dir/vnd.huawei.log";
	
		public static final String CONTENT_ITEM_TYPE = "vnd.android.cursor.item/vnd.huawei.log";
	
		/**
		 * A bare _id sorts ascending in SQL, the same order that History states with ASC.
		 */
		public static final String DEFAULT_SORT_ORDER = "_id";
	
		public static final String LOG_DESCRIPTION = "description";
	
		public static final String LOG_SOLUTION = "solution";
	
		public static final String LOG_STATUS = "status";
	
		public static final String LOG_Error_Code = "errorCode";
	
		public static final String LOG_DESCRIPTION_ENGLISH = "description_english";
	
		public static final String LOG_SOLUTION_ENGLISH = "solution_english";
	}

	public static final class History implements BaseColumns {
		private History() {
		}
	
		public static final Uri CONTENT_URI = Uri.parse("content://" + DIAGNOSE.AUTHORITY
				+ "/history");
	
		public static final String CONTENT_TYPE = "vnd.android.cursor.dir/vnd.huawei.history";
	
		public static final String CONTENT_ITEM_TYPE = "vnd.android.cursor.item/vnd.huawei.history";
	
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
}
