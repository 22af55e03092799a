/*
 * Base for query requests that adds an optional picture size, serialized as "pictureSize"; callers
 * pass one of the PictureSize codes, and leaving it null drops the key.
 */
package com.huawei.ott.vpe.request;

import com.fasterxml.jackson.annotation.JsonProperty;

public class BaseQueryRequest extends BaseRequest{
	
	
	/**
	 * 图片大小，取值见 PictureSize
	 */

	@JsonProperty("pictureSize")
	private String pictureSize;
	
	public BaseQueryRequest() {
		super();
	}
	
	public interface PictureSize {
		String XS = "XS";
		String S = "S";
		String M = "M";
		String L = "L";
		String XL = "XL";
		
	}

	

	public String getPictureSize() {
		return pictureSize;
	}

	public void setPictureSize(String pictureSize) {
		this.pictureSize = pictureSize;
	}

}
