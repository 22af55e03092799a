/*
 * Combined search reply holding two result sets side by side, VOD items and programs, each with a
 * total taken from the JSON. Jackson fills the four fields straight from their keys, and the
 * accessors only read or replace them without checks.
 */
package com.huawei.ott.vpe.response;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonAutoDetect.Visibility;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.huawei.ott.vpe.vpenode.SearchProgram;
import com.huawei.ott.vpe.vpenode.VOD;

import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonAutoDetect(fieldVisibility = Visibility.ANY)
public class CombineSearchResponse extends BaseResponse {

	/**
	 * Null, not empty, when the reply omits "VODList".
	 */
	@JsonProperty("VODList")
	private List<VOD> vodList;

	/**
	 * Kept as the text sent, so "12" stays the string "12"; callers parse it if they need a
	 * number.
	 */
	@JsonProperty("VODTotal")
	private String vodTotal;

	@JsonProperty("programList")
	private List<SearchProgram> programList;

	@JsonProperty("programTotal")
	private String programTotal;

	public List<VOD> getVODList() {
		return vodList;
	}

	public void setVODList(List<VOD> vodList) {
		this.vodList = vodList;
	}

	public String getVODTotal() {
		return vodTotal;
	}

	public void setVODTotal(String vodTotal) {
		this.vodTotal = vodTotal;
	}

	public List<SearchProgram> getProgramList() {
		return programList;
	}

	public void setProgramList(List<SearchProgram> programList) {
		this.programList = programList;
	}

	public String getProgramTotal() {
		return programTotal;
	}

	public void setProgramTotal(String programTotal) {
		this.programTotal = programTotal;
	}

}
