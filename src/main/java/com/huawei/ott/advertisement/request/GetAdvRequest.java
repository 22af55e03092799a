/*
 * Request body for fetching ads. Each setter fills one field, and since the class has no getters,
 * Jackson writes the fields out under the names in their @JsonProperty annotations. It carries
 * content, folder, category and channel identifiers, subscriber and profile identifiers, terminal
 * type and vendor, a VOD type, a format and a request count.
 */
package com.huawei.ott.advertisement.request;

import com.fasterxml.jackson.annotation.JsonProperty;

public class GetAdvRequest extends SessionRequest {

	@JsonProperty("sessionId")
	private String sessionId;

	@JsonProperty("advId")
	private String advId;

	@JsonProperty("contentId")
	private String contentId;

	@JsonProperty("format")
	private String format;

	@JsonProperty("folderContentId")
	private String folderContentId;

	@JsonProperty("categoryId")
	private String categoryId;

	@JsonProperty("channelId")
	private String channelId;

	@JsonProperty("subscriberId")
	private String subscriberId;

	@JsonProperty("profileId")
	private String profileId;

	@JsonProperty("vodType")
	private String vodType;

	@JsonProperty("terminalType")
	private String terminalType;

	@JsonProperty("terminalVendor")
	private String terminalVendor;

	/**
	 * A primitive long can never be null, so it is always written, as 0 when never set, even
	 * though unset String fields are skipped.
	 */
	@JsonProperty("reqNum")
	private long reqNum;

	public GetAdvRequest() {
		super();
	}

	public void setAdvId(String advId) {
		this.advId = advId;
	}

	public void setContentId(String contentId) {
		this.contentId = contentId;
	}

	public void setFormat(String format) {
		this.format = format;
	}

	public void setFolderContentId(String folderContentId) {
		this.folderContentId = folderContentId;
	}

	public void setCategoryId(String categoryId) {
		this.categoryId = categoryId;
	}

	public void setChannelId(String channelId) {
		this.channelId = channelId;
	}

	public void setSubscriberId(String subscriberId) {
		this.subscriberId = subscriberId;
	}

	public void setProfileId(String profileId) {
		this.profileId = profileId;
	}

	public void setVodType(String vodType) {
		this.vodType = vodType;
	}

	public void setTerminalType(String terminalType) {
		this.terminalType = terminalType;
	}

	public void setTerminalVendor(String terminalVendor) {
		this.terminalVendor = terminalVendor;
	}

	public void setReqNum(long reqNum) {
		this.reqNum = reqNum;
	}

	/**
	 * Writes this class's own sessionId field, not the one declared in SessionRequest.
	 */
	@Override
	public void setSessionId(String sessionId) {
		this.sessionId = sessionId;
	}

}
