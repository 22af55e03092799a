/*
 * Adds the return message, accepted under either retmsg or retMsg, to the inherited return-code
 * handling.
 */
package com.huawei.ott.vpe.response;

import android.text.TextUtils;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonAutoDetect.Visibility;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonAutoDetect(fieldVisibility = Visibility.ANY)
@JsonIgnoreProperties(ignoreUnknown = true)
public class BaseMessageResponse extends BaseCodeResponse {
	/**
	 * The names are crossed: field retMsg holds the retmsg key and returnMsg holds the retMsg key.
	 * getRetMsg and setRetMsg both favour the retmsg value.
	 */
	@JsonProperty("retmsg")
	private String retMsg;
	
	@JsonProperty("retMsg")
	private String returnMsg;

	public String getRetMsg() {
		return TextUtils.isEmpty(retMsg) ? returnMsg : retMsg;
	}

	public void setRetMsg(String retMsg) {
		this.retMsg = retMsg;
	}
}
