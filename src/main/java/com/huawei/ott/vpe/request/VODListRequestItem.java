package com.huawei.ott.vpe.request;

import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * Wrapper pairing an interface name with its parameters, serialized as {"name": ..., "param":
 * ...}.
 */
public class VODListRequestItem {

	// VOD(video on demand)列表请求

	@JsonProperty("name")
	private String name;

	/**
	 * Serialized as "param", which in turn wraps the request under "VodListReq".
	 */
	@JsonProperty("param")
	private VODListRequestParam vodListParam;

	/**
	 * @return 接口名称
	 * @see com.huawei.ott.vpe.request.VODListRequestItem#setName(String)
	 */

	public String getName() {
		return name;
	}

	/**
	 * @param name
	 *            接口名称
	 * @see com.huawei.ott.vpe.request.VODListRequestItem#getName()
	 */

	public void setName(String name) {
		this.name = name;
	}

	/**
	 * @return 参数
	 * @see com.huawei.ott.vpe.request.VODListRequestItem#setParam
	 *      (VODListRequestParam)
	 */
	public VODListRequestParam getParam() {
		return vodListParam;
	}

	/**
	 * @param param
	 *            参数
	 * @see com.huawei.ott.vpe.request.VODListRequestItem#getParam()
	 */
	public void setParam(VODListRequestParam param) {
		this.vodListParam = param;
	}

	/**
	 * 创建一个VODListRequestItem类的新实例
	 * 
	 * @param name
	 *            接口名称
	 * @param param
	 *            参数
	 */

	public VODListRequestItem(String name, VODListRequestParam param) {
		this.name = name;
		this.vodListParam = param;
	}

	/**
	 * 创建一个VODListRequestItem类的新实例
	 */

	public VODListRequestItem() {
	}

}
