/*
 * Plain holder for one diagnose-list entry. It has no accessors, so other classes of the same
 * package read and fill its package-private fields directly.
 */
package com.huawei.oneKey;

/**
 * One entry of the diagnose list (assets/diagnose.txt), keyed by trace id. The descriptions may
 * hold %1$s..%9$s placeholders that DiagnoseModel fills from the raw log line; status is the log
 * level.
 */
public class DiagnoseNode {
	String traceId;

	int errorCode;

	String description;

	String descriptionEnglish;

	String solution;

	String solutionEnglish;

	String status;
}
