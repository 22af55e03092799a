/*
 * Bean for one page-browse log record that adds six string fields to those inherited from
 * BrowseLog. Each field's serialised key is the name in its @JsonProperty annotation. Callers fill
 * the fields through the setters and read them back through the getters.
 */
package com.huawei.ott.sdk.tracker.bean;

import com.fasterxml.jackson.annotation.JsonProperty;

public class BrowsePageLog extends BrowseLog 
{
	/**
     * EPGTemplate ID
     */
    @JsonProperty("epgTemplateID")
    private String epgTemplateId;
    
    /**
     * 来源页分层,格式为一级页ID|二级页ID格式级页ID|三级页ID...
     */
    @JsonProperty("pageFrom")
    private String pageFrom;
    
    /**
     * 当前页面
     */
    @JsonProperty("pageDiv")
    private String pageDiv;
    
    /**
     * 去向页分层,格式为一级页ID|二级页ID ... 格式级页ID|三级页ID	...
     */
    @JsonProperty("pageTo")
    private String pageTo;
    
    /**
     * 时长
     */
    @JsonProperty("stayTime")
    private String stayTime;
    
    /**
     * 扩展字段，以"key|value;key|value;"格式来传递接口参数。
     */
    @JsonProperty("extensionFields")
    private String extensionFields;
    
	/**
	 * These accessors spell "EPG" in capitals, unlike the field. The key written by the field's
	 * annotation is "epgTemplateID".
	 */
	public String getEPGTemplateId() 
	{
		return epgTemplateId;
	}
	public void setEPGTemplateId(String epgTemplateId) 
	{
		this.epgTemplateId = epgTemplateId;
	}
	public String getPageFrom() 
	{
		return pageFrom;
	}
	public void setPageFrom(String pageFrom) 
	{
		this.pageFrom = pageFrom;
	}
	public String getPageDiv() 
	{
		return pageDiv;
	}
	public void setPageDiv(String pageDiv) 
	{
		this.pageDiv = pageDiv;
	}
	public String getPageTo() 
	{
		return pageTo;
	}
	public void setPageTo(String pageTo) 
	{
		this.pageTo = pageTo;
	}
	/**
	 * The stay time is kept as plain text, so its unit and format are whatever the caller puts in.
	 * Nothing here parses or converts it.
	 */
	public String getStayTime() 
	{
		return stayTime;
	}
	public void setStayTime(String stayTime) 
	{
		this.stayTime = stayTime;
	}
	/**
	 * Following the format given on the field, two parameters a=1 and b=2 would be passed as
	 * "a|1;b|2;". The value is stored exactly as given, with no checking or splitting.
	 */
	public String getExtensionFields() 
	{
		return extensionFields;
	}
	public void setExtensionFields(String extensionFields) 
	{
		this.extensionFields = extensionFields;
	}
}
