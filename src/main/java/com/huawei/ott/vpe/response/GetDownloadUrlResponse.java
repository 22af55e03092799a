/*
 * Download URL reply built on BaseMessageResponse: the URL plus two lists of restriction
 * conditions, one for the content and one for the product.
 */
package com.huawei.ott.vpe.response;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.huawei.ott.vpe.memnode.MEMCondition;

import java.util.List;

public class GetDownloadUrlResponse extends BaseMessageResponse {

	/**
	 * The JSON key is "downloadUrl" while the field and accessors spell it downloadURL; renaming
	 * the field leaves the key unchanged.
	 */
	@JsonProperty("downloadUrl")
	private String downloadURL;

	/**
	 * Null when the reply has no such key; the setter stores the given list as is.
	 */
	@JsonProperty("contentRestriction")
	private List<MEMCondition> contentRestrictionList;

	@JsonProperty("productRestriction")
	private List<MEMCondition> productRestrictionList;

	public String getDownloadURL() {
		return downloadURL;
	}

	public void setDownloadURL(String downloadURL) {
		this.downloadURL = downloadURL;
	}

	public List<MEMCondition> getContentRestrictionList() {
		return contentRestrictionList;
	}

	public void setContentRestrictionList(List<MEMCondition> contentRestrictionList) {
		this.contentRestrictionList = contentRestrictionList;
	}

	public List<MEMCondition> getProductRestrictionList() {
		return productRestrictionList;
	}

	public void setProductRestrictionList(List<MEMCondition> productRestrictionList) {
		this.productRestrictionList = productRestrictionList;
	}
}
