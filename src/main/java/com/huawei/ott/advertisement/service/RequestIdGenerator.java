/*
 * Singleton that builds request tags of the form {formatted current time|six-digit sequence},
 * where the sequence cycles from 1 to 9999.
 */
package com.huawei.ott.advertisement.service;

import com.huawei.ott.sdk.ottutil.java.DateCalendarUtils;

import java.util.Date;

/**
 * 生成请求ID的类
 */
public final class RequestIdGenerator {

	private int min;
	private int max;
	private int current;
	
	private static RequestIdGenerator instance = null;

	public static synchronized RequestIdGenerator getInstance() {
		if (null == instance) {
			// The arguments arrive as (max, min) = (1, 9999). The constructor swaps them, giving
			// min 1, max 9999 and current 9999.
			instance = new RequestIdGenerator(1, 9999);
		}
		return instance;
	}

	private RequestIdGenerator() {
		//do nothing
	}

	private RequestIdGenerator(int max, int min) {
		if (max <= min) {
			int temp = min;
			min = max;
			max = temp;
		}
		this.min = min;
		this.max = max;
		// Starting at max makes the first nextSequence call wrap straight to min, so the first tag
		// ends in 000001.
		this.current = max;
	}

	private synchronized int nextSequence() {
		int result;
		// At the top of the range it wraps, for example 9998, 9999, 1, 2.
		if (current == max) {
			current = min;
			result = current;
		} else {
			result = (++current);
		}
		return result;
	}

	public synchronized String generateTag() {
		long millis = System.currentTimeMillis();
		StringBuilder result = new StringBuilder();
		result.append("{").append(DateCalendarUtils.formatStandard(new Date(millis)));
		result.append("|").append(padLeft(String.valueOf(nextSequence()), 6));
		result.append("}");
		return result.toString();
	}

	private String padLeft(String source, int resultLength) {
		StringBuilder sb = new StringBuilder(resultLength);
		// If the source is already at least resultLength long, len is zero or negative and nothing
		// is padded; 42 padded to 6 gives 000042.
		int len = resultLength - source.length();
		for (int i = 0; i < len; i++) {
			sb.append('0');
		}
		sb.append(source);
		return sb.toString();
	}

}
