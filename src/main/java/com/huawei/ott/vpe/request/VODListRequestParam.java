/*
 * Wraps one VODListRequest under the JSON key VodListReq. It is the middle layer between a
 * VODListRequestItem, which pairs an interface name with this param, and the query fields
 * themselves.
 */
package com.huawei.ott.vpe.request;

import com.fasterxml.jackson.annotation.JsonProperty;

public class VODListRequestParam extends BaseRequest {

	@JsonProperty("VodListReq")
	private VODListRequest request;

	/**
	 * @return VodListReq消息体
	 * @see com.huawei.ott.vpe.request.VODListRequestParam#setRequest(VODListRequest)
	 */
	public VODListRequest getRequest() {
		return request;
	}

	/**
	 * @param request
	 *            VodListReq消息体
	 * @see com.huawei.ott.vpe.request.VODListRequestParam#getRequest()
	 */
	public void setRequest(VODListRequest request) {
		this.request = request;
	}

	/**
	 * 创建一个VODListRequestParam类的新实例
	 * 
	 * @param request
	 *            VodListReq消息体
	 */
	public VODListRequestParam(VODListRequest request) {
		this.request = request;
	}

	/**
	 * 创建一个VODListRequestParam类的新实例
	 */
	public VODListRequestParam() {
	}

}
