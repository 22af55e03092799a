/*
 * Hot keyword reply holding a count and the keyword strings, filled from "counttotal" and
 * "keylist".
 */
package com.huawei.ott.vpe.response;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonAutoDetect.Visibility;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonAutoDetect(fieldVisibility = Visibility.ANY)
public class GetHotKeywordsResponse extends BaseResponse {

	/**
	 * A primitive int, so it is 0 both when absent and when sent as 0; it is parsed separately
	 * from keylist and never checked against its size.
	 */
	@JsonProperty("counttotal")
	private int countTotal;

	@JsonProperty("keylist")
	private List<String> keylist;

	public int getCountTotal() {
		return countTotal;
	}

	public void setCountTotal(int countTotal) {
		this.countTotal = countTotal;
	}

	public List<String> getKeylist() {
		return keylist;
	}

	public void setKeylist(List<String> keylist) {
		this.keylist = keylist;
	}
}
