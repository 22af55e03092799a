package com.huawei.oneKey;

/**
 * Contract constants for the diagnose content provider.
 */
public final class DIAGNOSE {

	public static final String AUTHORITY = "com.huawei.diagnose.db";

}
