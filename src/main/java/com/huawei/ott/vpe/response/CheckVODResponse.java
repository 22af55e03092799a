/*
 * VOD check reply with the same shape as CheckTVODResponse: the BaseCheckResponse fields plus a
 * bookmark.
 */
package com.huawei.ott.vpe.response;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonAutoDetect.Visibility;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.huawei.ott.vpe.vpenode.Bookmark;

/**
 * Response Parameter of the Check VOD Service
 *
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonAutoDetect(fieldVisibility = Visibility.ANY)
public class CheckVODResponse extends BaseCheckResponse {
	/**
	 * Read from the "bookmark" key through the field; null if the key is missing, and replaceable
	 * through setBookmark.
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
