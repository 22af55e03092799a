/*
 * Carries an authorization value and a search key for a profile search, each sent under a key
 * equal to its field name; both start null until the setters declared above the fields are called.
 */
package com.huawei.ott.vpe.request;

import com.fasterxml.jackson.annotation.JsonProperty;

public class SearchProfileRequest extends BaseRequest {

	
	
	public void setAuthorization(String authorization) {
		this.authorization = authorization;
	}
	public void setKey(String key) {
		this.key = key;
	}
	@JsonProperty(value="authorization")
	private String authorization;
	@JsonProperty(value="key")
	private String key;

	public String getAuthorization() {
		return authorization;
	}
	public String getKey() {
		return key;
	}
	
	
}
