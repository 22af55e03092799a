/*
 * Carries a device ID and a user identity ID for setting a default profile. Both are sent under
 * all-lower-case keys, "deviceid" and "useridentityid", which differ from the Java field casing.
 */
package com.huawei.ott.vpe.request;

import com.fasterxml.jackson.annotation.JsonProperty;

public class SetDefaultProfileRequest extends BaseRequest {
	@JsonProperty(value="deviceid")
	private String deviceId;
	@JsonProperty(value="useridentityid")
	private String userIdentityId;

	
	public String getDeviceId() {
		return deviceId;
	}

	public void setDeviceId(String deviceId) {
		this.deviceId = deviceId;
	}

	public String getUserIdentityId() {
		return userIdentityId;
	}

	public void setUserIdentityId(String userIdentityId) {
		this.userIdentityId = userIdentityId;
	}

}
