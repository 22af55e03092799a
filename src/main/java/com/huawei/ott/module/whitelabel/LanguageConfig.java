/*
 * Jackson data holder for the white-label language setting: it reads the "language" property and
 * ignores any other keys in the JSON.
 */
package com.huawei.ott.module.whitelabel;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
public class LanguageConfig {

	@JsonProperty("language")
	private String language;

	public String getLanguage() {
		return language;
	}
}
