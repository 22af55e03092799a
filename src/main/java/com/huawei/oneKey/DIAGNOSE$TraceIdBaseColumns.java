package com.huawei.oneKey;

import android.provider.BaseColumns;

/**
 * Adds a trace_id column to the standard _id column.
 */
public interface DIAGNOSE$TraceIdBaseColumns extends BaseColumns{
	public static final String TRACE_ID = "trace_id";
}
