/*
 * Currency lookup reply with a rate and an alphabetic currency code, both read straight from their
 * JSON keys.
 */
package com.huawei.ott.vpe.response;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonAutoDetect.Visibility;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonAutoDetect(fieldVisibility = Visibility.ANY)
public class GetCurrencyInfoResponse extends BaseResponse {

	/**
	 * A primitive int, so a reply without "currencyRate" leaves 0, which looks the same as a sent
	 * rate of 0.
	 */
	@JsonProperty("currencyRate")
	private int currencyRate;

	@JsonProperty("currencyAlphCode")
	private String currencyAlphCode;

	public int getCurrencyRate() {
		return currencyRate;
	}

	public void setCurrencyRate(int currencyRate) {
		this.currencyRate = currencyRate;
	}

	public String getCurrencyAlphCode() {
		return currencyAlphCode;
	}

	public void setCurrencyAlphCode(String currencyAlphCode) {
		this.currencyAlphCode = currencyAlphCode;
	}
}
