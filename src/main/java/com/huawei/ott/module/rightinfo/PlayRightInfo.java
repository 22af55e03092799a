/*
 * Plain holder for one play-right result, filled by the check tasks from a service reply plus the
 * ids they were given, and handed to RightProcessor. All flags and times are kept as strings
 * exactly as the tasks set them, and the product lists are stored by reference without copying.
 */
package com.huawei.ott.module.rightinfo;

import com.huawei.ott.vpe.vpenode.Product;

import java.util.List;

public class PlayRightInfo {
	/**
	 * The channel, TVOD and PVR tasks set fixed codes "2", "3" and "4"; the VOD task stores its
	 * play type.
	 */
	private String sourceType;
	private List<Product> monthProducts;
	private List<Product> timeProducts;
	private String subscribed;
	/**
	 * From the VOD task this may be forced to "0" instead of the server's value.
	 */
	private String controlled;
	private String geoBlocked;
	private String playUrl;
	/**
	 * Left null when the reply carried no bookmark; the channel task never sets it.
	 */
	private String bookmark;
	/**
	 * Holds the channel id, program id or VOD id, depending on which task filled it; never the
	 * series id.
	 */
	private String contentId;
	private String seriesId;
	private String mediaId;
	private String extraInfo;
	private String pvrId;
	/**
	 * beginTime and endTime are only filled by the PVR task.
	 */
	private String beginTime;
	private String endTime;
	public String getSourceType() {
		return sourceType;
	}
	public void setSourceType(String sourceType) {
		this.sourceType = sourceType;
	}
	public List<Product> getMonthProductList() {
		return monthProducts;
	}
	public void setMonthProductList(List<Product> monthProducts) {
        this.monthProducts = monthProducts;
	}
	public List<Product> getTimeProductList() {
		return timeProducts;
	}
	public void setTimeProductList(List<Product> timeProducts) {
        this.timeProducts = timeProducts;
	}
	public String getPlayUrl() {
		return playUrl;
	}
	public void setPlayUrl(String playUrl) {
		this.playUrl = playUrl;
	}
	public String getBookmark() {
		return bookmark;
	}
	public void setBookmark(String bookmark) {
		this.bookmark = bookmark;
	}
	public String getSubscribed() {
		return subscribed;
	}
	public void setSubscribed(String subscribed) {
		this.subscribed = subscribed;
	}
	public String getControlled() {
		return controlled;
	}
	public void setControlled(String controlled) {
		this.controlled = controlled;
	}
	public String getGeoBlocked() {
		return geoBlocked;
	}
	public void setGeoBlocked(String geoBlocked) {
		this.geoBlocked = geoBlocked;
	}
	public String getContentId() {
		return contentId;
	}
	public void setContentId(String contentId) {
		this.contentId = contentId;
	}
	public String getMediaId() {
		return mediaId;
	}
	public void setMediaId(String mediaId) {
		this.mediaId = mediaId;
	}
	public void setSeriesId(String seriesId) 
	{
		this.seriesId = seriesId;	
	}
	public String getExtraInfo() {
		return extraInfo;
	}
	public void setExtraInfo(String extraInfo) {
		this.extraInfo = extraInfo;
	}
    public void setPvrId(String pvrId)
    {
        this.pvrId = pvrId;      
    }
    public String getBeginTime()
    {
        return beginTime;
    }
    public void setBeginTime(String beginTime)
    {
        this.beginTime = beginTime;
    }
    public String getEndTime()
    {
        return endTime;
    }
    public void setEndTime(String endTime)
    {
        this.endTime = endTime;
    }
	
}
