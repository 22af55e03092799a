/*
 * Language lookup reply holding an id and a name.
 */
package com.huawei.ott.vpe.response;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonAutoDetect.Visibility;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonAutoDetect(fieldVisibility = Visibility.ANY)
public class GetLanguageResponse extends BaseResponse {

	@JsonProperty("languageId")
	private String languageId;

	@JsonProperty("languageName")
	private String languageName;

	/**
	 * The accessors are named getId and getName but read languageId and languageName, whose JSON
	 * keys stay "languageId" and "languageName".
	 */
	public String getId() {
		return languageId;
	}

	public void setId(String languageId) {
		this.languageId = languageId;
	}

	public String getName() {
		return languageName;
	}

	public void setName(String languageName) {
		this.languageName = languageName;
	}
}
