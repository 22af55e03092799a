/*
 * Request body for the ad report call. It carries the session, subscriber and profile identifiers
 * plus the report items, each written under the JSON name on its field.
 */
package com.huawei.ott.advertisement.request;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.huawei.ott.advertisement.model.AdvertisementInfo;

public class AdvReportRequest extends SessionRequest {

	@JsonProperty("sessionId")
	private String sessionId;

	@JsonProperty("subscriberId")
	private String subscriberId;

	@JsonProperty("profileId")
	private String profileId;

	/**
	 * The JSON name is the singular reportItem, not the field name reportItems.
	 */
	@JsonProperty("reportItem")
	private AdvertisementInfo[] reportItems;

	public AdvReportRequest() {
		super();
	}

	public void setSubscriberId(String subscriberId) {
		this.subscriberId = subscriberId;
	}

	public void setProfileId(String profileId) {
		this.profileId = profileId;
	}

	public void setReportItems(AdvertisementInfo[] reportItems) {
		this.reportItems = reportItems;
	}

	/**
	 * Overrides the base setter so the value lands in this class's own sessionId field rather than
	 * the one declared in SessionRequest.
	 */
	@Override
	public void setSessionId(String sessionId) {
		this.sessionId = sessionId;
	}

}
