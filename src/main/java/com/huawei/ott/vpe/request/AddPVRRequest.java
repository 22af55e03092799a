package com.huawei.ott.vpe.request;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

/**
 * Recording request; every field is a string on the wire, so flags such as isShare and checkExist
 * carry "0" or "1" text values.
 */
public class AddPVRRequest extends BaseRequest {

	@JsonProperty("checkedTaskIds")
	private List<String> checkedTaskIds;

	/**
	 * Expected values are those in the nested checkExist interface, "1" to check for conflicts and
	 * "0" to skip the check.
	 */
	@JsonProperty("checkExist")
	private String checkExist;

	/**
	 * @return the checkedTaskIds
	 */
	public List<String> getCheckedTaskIds() {
		return checkedTaskIds;
	}

	/**
	 * @param checkedTaskIds
	 *            the checkedTaskIds to set
	 */
	public void setCheckedTaskIds(List<String> checkedTaskIds) {
		this.checkedTaskIds = checkedTaskIds;
	}

	/**
	 * @return the checkExist
	 */
	public String getCheckExist() {
		return checkExist;
	}

	/**
	 * @param checkExist
	 *            the checkExist to set
	 */
	public void setCheckExist(String checkExist) {
		this.checkExist = checkExist;
	}

	/**
	 * 是否共享录像
	 */
	@JsonProperty("isShare")
	private String isShare;

	/**
	 * @return the mediaId
	 */
	public String getMediaId() {
		return mediaId;
	}

	/**
	 * @param mediaId
	 *            the mediaId to set
	 */
	public void setMediaId(String mediaId) {
		this.mediaId = mediaId;
	}

	/**
	 * @return the programId
	 */
	public String getProgramId() {
		return programId;
	}

	/**
	 * @param programId
	 *            the programId to set
	 */
	public void setProgramId(String programId) {
		this.programId = programId;
	}

	/**
	 * @return the channelNo
	 */
	public String getChannelNo() {
		return channelNo;
	}

	/**
	 * @param channelNo
	 *            the channelNo to set
	 */
	public void setChannelNo(String channelNo) {
		this.channelNo = channelNo;
	}

	/**
	 * @return the type
	 */
	public String getType() {
		return type;
	}

	/**
	 * @param type
	 *            the type to set
	 */
	public void setType(String type) {
		this.type = type;
	}

	/**
	 * @return the begTime
	 */
	public String getBegStringime() {
		return begTime;
	}

	/**
	 * @param begTime
	 *            the begTime to set
	 */
	public void setBegStringime(String begTime) {
		this.begTime = begTime;
	}

	/**
	 * @return the endTime
	 */
	public String getEndTime() {
		return endTime;
	}

	/**
	 * @param endTime
	 *            the endTime to set
	 */
	public void setEndTime(String endTime) {
		this.endTime = endTime;
	}

	/**
	 * 媒资ID/预告单集ID
	 */
	@JsonProperty("mediaId")
	private String mediaId;

	/**
	 * 节目ID/预告单集ID
	 */
	@JsonProperty("programId")
	private String programId;

	/**
	 * 频道ID
	 */
	@JsonProperty("channelNo")
	private String channelNo;

	/**
	 * 业务类型
	 */
	@JsonProperty("type")
	private String type;

	/**
	 * 开始时间
	 */
	@JsonProperty("beginTime")
	private String begTime;

	/**
	 * 结束时间
	 */
	@JsonProperty("endTime")
	private String endTime;

	/**
	 * @return the isShare
	 */
	public String getIsShare() {
		return isShare;
	}

	/**
	 * @param isShare
	 *            the isShare to set
	 */
	public void setIsShare(String isShare) {
		this.isShare = isShare;
	}

	/**
	 * 是否共享录像 0：否 1：是
	 */
	public interface IsShare {
		String SHARE = "1";

		String UNSHARE = "0";
	}

	/**
	 * 冲突是否检测
	 */
	public interface checkExist {
		String CHECK_REPECT = "1";

		String UNCHECK_REPECT = "0";
	}
}
