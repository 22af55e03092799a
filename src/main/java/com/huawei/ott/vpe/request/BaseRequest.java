/*
 * Common base for request bodies: Jackson skips null fields, does not pick up getters, so only
 * annotated fields are written, and ignores "bufferCacheType" both ways, so the cache setting
 * never enters the JSON.
 */
package com.huawei.ott.vpe.request;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonAutoDetect.Visibility;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonInclude.Include;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonInclude(value=Include.NON_NULL)
@JsonAutoDetect(getterVisibility = Visibility.NONE)
@JsonIgnoreProperties(value="bufferCacheType")
public class BaseRequest {
	/**
	 * Defaults to CACHE_NONE, so a request whose setter is never called reports no caching.
	 */
	@JsonProperty("bufferCacheType")
	protected CacheType memCacheType = CacheType.CACHE_NONE;

	public CacheType getBufferCacheType() {
		return memCacheType;
	}

	public void setBufferCacheType(CacheType memCacheType) {
		this.memCacheType = memCacheType;
	}
}
