package com.huawei.ott.vpe.response;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonAutoDetect.Visibility;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.huawei.ott.vpe.memnode.MEMCodeItem;

import java.util.ArrayList;
import java.util.List;

/**
 * The class defines the fields for the response of the Get IsoCode Table
 * service.
 * 
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonAutoDetect(fieldVisibility = Visibility.ANY)
public class GetISOCodeTableResponse extends BaseResponse {
	/**
	 * the iso code item list
	 */
	@JsonProperty("itemList")
	private List<MEMCodeItem> itemList;

	/**
	 * Starts with an empty list so getItemList is non-null when itemList is absent. An explicit
	 * JSON null or setItemList(null) still clears it.
	 */
	public GetISOCodeTableResponse() {
		itemList = new ArrayList<MEMCodeItem>();
	}

	public List<MEMCodeItem> getItemList() {
		return itemList;
	}

	public void setItemList(List<MEMCodeItem> itemList) {
		this.itemList = itemList;
	}

}
