/*
 * A report item mapped to JSON. It adds a content key, a display time and a numeric click value to
 * the fields inherited from Metadata, and AdvReportRequest sends an array of these items.
 */
package com.huawei.ott.advertisement.model;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.huawei.ott.vpe.vpenode.Metadata;

public class AdvertisementInfo extends Metadata {

	@JsonProperty("advContentKey")
	private String advContentKey;

	@JsonProperty("displayTime")
	private String displayTime;

	@JsonProperty("isClick")
	private long isClick;

	public AdvertisementInfo() {
		super();
	}

	public void setAdvContentKey(String advContentKey) {
		this.advContentKey = advContentKey;
	}

	public String getDisplayTime() {
		return displayTime;
	}

	public void setDisplayTime(String displayTime) {
		this.displayTime = displayTime;
	}

	public void setIsClick(long isClick) {
		this.isClick = isClick;
	}

}
