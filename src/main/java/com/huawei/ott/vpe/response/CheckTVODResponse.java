/*
 * TVOD check reply holding the BaseCheckResponse fields plus a bookmark read from the "bookmark"
 * key.
 */
package com.huawei.ott.vpe.response;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonAutoDetect.Visibility;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.huawei.ott.vpe.vpenode.Bookmark;

/**
 * Response Parameter of the Check TVOD Service
 *
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonAutoDetect(fieldVisibility = Visibility.ANY)
public class CheckTVODResponse extends BaseCheckResponse {
	/**
	 * Null when the reply carries no "bookmark" key; setBookmark lets callers replace it after
	 * parsing.
	 */
	@JsonProperty("bookmark")
	private Bookmark bookmark;

	public Bookmark getBookmark() {
		return bookmark;
	}

	public void setBookmark(Bookmark bookmark) {
		this.bookmark = bookmark;
	}
}
