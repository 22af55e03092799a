/*
 * PVR check reply that adds a bookmark to the BaseCheckResponse fields.
 */
package com.huawei.ott.vpe.response;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonAutoDetect.Visibility;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.huawei.ott.vpe.vpenode.Bookmark;

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonAutoDetect(fieldVisibility = Visibility.ANY)
public class CheckPVRResponse extends BaseCheckResponse {
	/**
	 * Jackson fills this through the field because there is no setter; it stays null when the
	 * reply has no "bookmark" key.
	 */
	@JsonProperty("bookmark")
	private Bookmark bookmark;

	public Bookmark getBookmark() {
		return bookmark;
	}
}
