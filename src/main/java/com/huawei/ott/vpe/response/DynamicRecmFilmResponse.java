/*
 * Dynamic VOD recommendation reply holding a count, a list of VOD details and a similarity value,
 * each bound by Jackson straight from its lower-case key.
 */
package com.huawei.ott.vpe.response;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonAutoDetect.Visibility;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.huawei.ott.vpe.vpenode.VODDetail;

import java.util.List;

/**
 * Response Parameter of the Dynamic VOD recommendation service
 *
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonAutoDetect(fieldVisibility = Visibility.ANY)
public class DynamicRecmFilmResponse extends BaseResponse {

	/**
	 * Defaults to 0 when "counttotal" is missing, so an absent count and a sent 0 look the same.
	 */
	@JsonProperty("counttotal")
	private int countTotal;

	/**
	 * Exposed as getRecmContentlist and setRecmContentlist; null if "contentlist" is missing.
	 */
	@JsonProperty("contentlist")
	private List<VODDetail> vodDetailList;

	/**
	 * Kept as the text sent, not parsed into a number.
	 */
	@JsonProperty("simdegree")
	private String simDegree;

	public int getCountTotal() {
		return countTotal;
	}

	public void setCountTotal(int countTotal) {
		this.countTotal = countTotal;
	}

	public List<VODDetail> getRecmContentlist() {
		return vodDetailList;
	}

	public void setRecmContentlist(List<VODDetail> vodDetailList) {
		this.vodDetailList = vodDetailList;
	}

	public String getSimDegree() {
		return simDegree;
	}

	public void setSimDegree(String simDegree) {
		this.simDegree = simDegree;
	}

}
