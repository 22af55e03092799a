/*
 * Mutable holder for one DLNA push session. It carries the target device and its name, the media
 * type, content and media IDs, the playback position, and either the Schedule or the VODDetail
 * with the selected episode index. DlnaPanel reads the media type, schedule, VOD detail and
 * episode index when it builds the panel. Every other member is a plain getter or setter with no
 * validation.
 */
package com.huawei.ott.module.dlna;

import com.huawei.ott.sdk.dlna.bean.OTTSTBDevice;
import com.huawei.ott.vpe.vpenode.Schedule;
import com.huawei.ott.vpe.vpenode.VODDetail;

public class DlnaPushInfo {
	/**
	 * 播放类型
	 */
	private int mediaType;
	/**
	 * 设备名字
	 */
	private String name;
	/**
	 * 当前push的设备
	 */
	private OTTSTBDevice device;

	private int currentPosition;

	/**
	 * 播放节目ID
	 */
	private String contentID;

	/**
	 * 当前节目播放schedule
	 */
	private Schedule schedule;

	/**
	 * 当前剧集播放vodDetail
	 */
	private VODDetail vodDetail;

	/**
	 * 当前播放电视剧集数
	 */
	private int sitcomIndex;

	private String mediaID;

	/**
	 * Fields start at Java defaults: zero for the ints and null for the objects until they are
	 * set.
	 */
	public DlnaPushInfo() {
		super();
	}

	public int getMediaType() {
		return mediaType;
	}

	public void setMediaType(int mediaType) {
		this.mediaType = mediaType;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public OTTSTBDevice getDevice() {
		return device;
	}

	public void setDevice(OTTSTBDevice device) {
		this.device = device;
	}

	public int getCurrentPosition() {
		return currentPosition;
	}

	public void setCurrentPosition(int currentPosition) {
		this.currentPosition = currentPosition;
	}

	public String getContentID() {
		return contentID;
	}

	public void setContentID(String contentID) {
		this.contentID = contentID;
	}

	public Schedule getSchedule() {
		return schedule;
	}

	public void setSchedule(Schedule schedule) {
		this.schedule = schedule;
	}

	public VODDetail getVodDetail() {
		return vodDetail;
	}

	public void setVodDetail(VODDetail vodDetail) {
		this.vodDetail = vodDetail;
	}

	public int getSitcomIndex() {
		return sitcomIndex;
	}

	public void setSitcomIndex(int sitcomIndex) {
		this.sitcomIndex = sitcomIndex;
	}

	public String getMediaID() {
		return mediaID;
	}

	public void setMediaID(String mediaID) {
		this.mediaID = mediaID;
	}

}
