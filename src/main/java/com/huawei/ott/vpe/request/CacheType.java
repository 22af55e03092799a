/*
 * Three cache levels, each holding the integer code 0, 1 or 2 that getCacheType returns.
 */
package com.huawei.ott.vpe.request;

import com.fasterxml.jackson.annotation.JsonProperty;

public enum CacheType {
	CACHE_NONE(0), CACHE_TEMP(1), CACHE_PERM(2);

	@JsonProperty("nCacheType")
	private int nCacheType;

	private CacheType(int type) {
		nCacheType = type;
	}

	public int getCacheType() {
		return nCacheType;
	}
}
