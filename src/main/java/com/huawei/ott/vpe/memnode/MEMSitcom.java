package com.huawei.ott.vpe.memnode;

import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * 文件名称: [MEM]
 * MEMSitcom.java
 * 
 * 功能描述: 关联剧集对象
 * 
 * 关联剧集对象主要包含关联的资产内容ID，集号以及资产类型等信息。
 *
 *
 */
public class MEMSitcom extends MEMMetadata {

	
	/**
	 * 继承Serializable所需的隐含变量
	 */
	private static final long serialVersionUID = -1355670148845737868L;

	/**
	 * 资产编码
	 */
	@JsonProperty("vodid")
	private String vodid;

	/**
	 * 集号
	 */
	@JsonProperty("sitcomnum")
	private int sitcomnum;
	/**
	 * 关联的资产类型
	 */
	@JsonProperty("vodtype")
	private int vodtype;
	/**
	 * 剧集名称
	 */
	@JsonProperty("name")
	private String name;

	/**
	 * Both int fields default to 0 when the JSON has no value for them.
	 */
	public MEMSitcom() {
		super();
	}

	/**
	 * 获取资产编码
	 * 
	 * @return
	 */
	public String getVODid() {
		// The getter name does not match the JSON key "vodid". Jackson still maps the key through
		// the field annotation.
		return this.vodid;
	}

	/**
	 * 设置资产编码
	 * 
	 * @param vodid
	 */
	public void setVODid(String vodid) {
		this.vodid = vodid;
	}

	/**
	 * 获取集号
	 * 
	 * @return
	 */
	public int getSitcomnum() {
		return sitcomnum;
	}

	/**
	 * 设置集号
	 * 
	 * @param sitcomnum
	 * 
	 */
	public void setSitcomnum(int sitcomnum) {
		this.sitcomnum = sitcomnum;
	}

	/**
	 * 获取资产类型
	 * 
	 * @return
	 */
	public int getSitcomVODtype() {
		return this.vodtype;
	}

	/**
	 * 设置资产类型
	 * 
	 * @param vodtype
	 */
	public void setSitcomVODtype(int vodtype) {
		this.vodtype = vodtype;
	}

	/**
	 * 获取节目名称
	 * 
	 * @return
	 */
	public String getName() {
		return this.name;
	}

	/**
	 * 设置节目名称
	 * 
	 * @param name
	 */
	public void setName(String name) {
		this.name = name;
	}
}
