/*
 * Holds licenseURL, domainServerID, customData and KID values that Jackson binds by key, on top of
 * BaseTrigger. Field visibility ANY lets Jackson use the private fields directly. Unknown keys are
 * skipped instead of causing an error.
 */
package com.huawei.ott.vpe.vpenode;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.ANY)
@JsonIgnoreProperties(ignoreUnknown = true)
public class GetLicenseTrigger extends BaseTrigger {

	@JsonProperty("licenseURL")
	private String licenseURL;

	@JsonProperty("domainServerID")
	private String domainServerID;

	@JsonProperty("customData")
	private String customData;

	/**
	 * Bound to the upper-case key "KID". Because unknown keys are ignored, a differently spelled
	 * key leaves this field null without any error.
	 */
	@JsonProperty("KID")
	private String kid;

	public String getCustomData() {
		return customData;
	}

	public void setCustomData(String customData) {
		this.customData = customData;
	}

	public String getLicenseURL() {
		return licenseURL;
	}

	public void setLicenseURL(String licenseURL) {
		this.licenseURL = licenseURL;
	}

	public String getDomainServerID() {
		return domainServerID;
	}

	public void setDomainServerID(String domainServerID) {
		this.domainServerID = domainServerID;
	}

	public String getKid() {
		return kid;
	}

	public void setKid(String kid) {
		this.kid = kid;
	}

}
