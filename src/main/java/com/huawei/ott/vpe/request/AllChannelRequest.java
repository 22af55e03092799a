package com.huawei.ott.vpe.request;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.huawei.ott.vpe.memnode.Prop;

/**
 * 根据参数名的获取频道集合(获取全部频道)请求
 */
public class AllChannelRequest extends BaseRequest {

	/**
	 * The field is spelled "properities" but serializes as "properties"; a null array drops the
	 * key.
	 */
	@JsonProperty("properties")
	private Prop[] properities;

	/**
	 * @return the properities
	 */
	public Prop[] getProperities() {
		return properities;
	}

	/**
	 * @param properities
	 *            the properities to set
	 */
	public void setProperities(Prop[] properities) {
		this.properities = properities;
	}

}
