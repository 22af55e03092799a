/*
 * Carries one sub-recording task that Jackson binds from JSON keys such as subPId, and exposes
 * each field through a getter and setter pair that store and return values unchanged. Every
 * numeric field is a primitive int, so absent keys read as 0 rather than null. For status, that 0
 * is neither of the documented codes 2000 and 2500, and for playEnable it means not playable.
 */
package com.huawei.ott.vpe.memnode;

import com.fasterxml.jackson.annotation.JsonProperty;

/**
* 文件名称:
* [MEM]MEMSubPVRTask.java
*
* 功能描述:
* 子PVR任务实体类
* 
*
*/
public class MEMSubPVRTask extends MEMMetadata
{
	/**
	* 工单号
	*/
	@JsonProperty("subPId")
	private String subPVRId;
	
	/**
	* PVR类型
	*/
	@JsonProperty("type")
	private int type;
	
	/**
	* mediaId
	*/
	@JsonProperty("mediaId")
	private String mediaId;
	
	/**
	* 任务状态,2000表示工单创建，2500表示工单录制完成
	*/
	@JsonProperty("status")
	private int status;
	
	/**
	* 设备Id
	*/
	@JsonProperty("deviceId")
	private String deviceId;
	
	/**
	 * 0：不可播放
	 * 1：可以播放
	 */
	@JsonProperty("playEnable")
	private int playEnable;
	
	/**
	* 如果创建成功，为录制总时长
	*/
	@JsonProperty("realRecordLength")
	private int realRecordLength;
	
	/**
	*  错误码
	*/
	@JsonProperty("errorCode")
	private String errorCode;
	
	/**
	 * Holds the value bound from the JSON key subPId, not from a key named subPVRId.
	 */
	public String getSubPVRId() {
		return subPVRId;
	}

	public void setSubPVRId(String subPVRId) {
		this.subPVRId = subPVRId;
	}

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	public String getMediaId() {
		return mediaId;
	}

	public void setMediaId(String mediaId) {
		this.mediaId = mediaId;
	}

	public int getStatus() {
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public String getDeviceId() {
		return deviceId;
	}

	public void setDeviceId(String deviceId) {
		this.deviceId = deviceId;
	}

	public int getPlayEnable() {
		return playEnable;
	}

	public void setPlayEnable(int playEnable) {
		this.playEnable = playEnable;
	}

	public int getRealRecordLength() {
		return realRecordLength;
	}

	public void setRealRecordLength(int realRecordLength) {
		this.realRecordLength = realRecordLength;
	}
	
	public String getErrorCode() {
		return errorCode;
	}

	public void setErrorCode(String errorCode) {
		this.errorCode = errorCode;
	}

	/**
	 * No-argument constructor that Jackson uses to create the object before binding fields.
	 */
	public MEMSubPVRTask() {
		super();
	}
}
