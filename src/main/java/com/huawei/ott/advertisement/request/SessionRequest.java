/*
 * Base for request bodies. It turns off getter detection so Jackson serializes from the annotated
 * fields instead of getters, and it leaves null values out of the JSON.
 */
package com.huawei.ott.advertisement.request;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonAutoDetect.Visibility;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonInclude.Include;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * 请求消息体的基类
 */
@JsonAutoDetect(getterVisibility = Visibility.NONE)
@JsonInclude(Include.NON_NULL)
public class SessionRequest {

	@JsonProperty("sessionId")
	private String sessionId;

	public void setSessionId(String sessionId) {
		this.sessionId = sessionId;
	}

}
