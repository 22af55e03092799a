package com.huawei.ott.vpe.memnode;

import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * This class MEMPeriodPVRTask provides detailed information regarding
 * PeriodicPVR task like profileID, MediaID, status, deviceID. some of the fields
 * you should not change. for ex. @JsonProperty
 *
 */
public class MEMPeriodPVRTask extends MEMMetadata {

	/**
	 * Default class version number
	 */
	private static final long serialVersionUID = 7715192345674536408L;

	/**
	 * periodPVRTaskId is identification for periodPVRTask
	 */
	@JsonProperty("periodPVRTaskId")
	private String periodPVRTaskId;

	/**
	 * periodMediaId identification for periodic PVR.
	 */
	@JsonProperty("mediaId")
	private String periodMediaId;

	/**
	 * periodPVRDeviceId is unique identification for periodPVRTask deviceId.
	 */
	@JsonProperty("deviceId")
	private String periodPVRDeviceId;

	/**
	 * periodPVRSTBPeriodId is unique identification for set top boxes.
	 */
	@JsonProperty("stbPeriodId")
	private String periodPVRSTBPeriodId;

	/**
	 * periodPVRProfileId is unique identification for periodPVRTask profileId.
	 */
	@JsonProperty("profileId")
	private String periodPVRProfileId;

	/**
	 * periodPVRStatus of the periodPVRTask.
	 */
	@JsonProperty("status")
	private String periodPVRStatus;

	/**
	 * periodPVRTaskName is name of the periodic PVR task.
	 */
	@JsonProperty("periodPVRTaskName")
	private String periodPVRTaskName;

	/**
	 * periodPVRType of the periodPVRTask.
	 */
	@JsonProperty("type")
	private int periodPVRType;

	/**
	 * periodPVRSeriesType is seriesType for periodPVRTask.
	 */
	@JsonProperty("seriesType")
	private String periodPVRSeriesType;

	/**
	 * periodPVROverTime is over time for periodPVRTask.
	 */
	@JsonProperty("overtime")
	private String periodPVROverTime;

	/**
	 * seriesId is Id of the series.
	 */
	@JsonProperty("seriesID")
	private String seriesId;

	/**
	 * periodPVRLanguage is language for PeriodPVRTask.
	 */
	@JsonProperty("language")
	private String periodPVRLanguage;

	/**
	 * periodPVRSubtitle of the PeriodPVRTask.
	 */
	@JsonProperty("subtitle")
	private String periodPVRSubtitle;

	/**
	 * periodPVRContentPath is content path for PeriodPVRTask.
	 */
	@JsonProperty("contentPath")
	private String periodPVRContentPath;

	/**
	 * periodPVRCreateTime is creation time for PeriodPVRTask.
	 */
	@JsonProperty("createTime")
	private String periodPVRCreateTime;

	/**
	 * periodPVRBeginTime is start time for PeriodPVRTask.
	 */
	@JsonProperty("starttime")
	private String periodPVRBeginTime;

	/**
	 * periodPVREndTime is end time for PeriodPVRTask.
	 */
	@JsonProperty("endtime")
	private String periodPVREndTime;

	/**
	 * periodPVRDays is set days for PeriodPVRTask.
	 */
	@JsonProperty("days")
	private String periodPVRDays;

	/**
	 * periodPVRChannelNo is channel number for PeriodPVRTask.
	 */
	@JsonProperty("channelno")
	private String periodPVRChannelNo;

	/**
	 * periodPVRKeyword is key word for PeriodPVRTask.
	 */
	@JsonProperty("keyword")
	private String periodPVRKeyword;

	/**
	 * periodPVREndOffset is End offset for PeriodPVRTask.
	 */
	@JsonProperty("endOffset")
	private String periodPVREndOffset;

	/**
	 * periodPVREffectivetime is effective time of the PeriodPVRTask.
	 */
	@JsonProperty("effectivetime")
	private String periodPVREffectivetime;

	/**
	 * Default constructor
	 */
	public MEMPeriodPVRTask() {
		// default constructor
	}

	/**
	 * @return the periodPVRTaskName
	 */
	public String getPeriodPVRTaskName() {
		// This object carries "periodPVRTaskId", which MEMPVRTask also holds. A single task is
		// tied to its period task through that shared value.
		return periodPVRTaskName;
	}

	/**
	 * @param periodPVRTaskName the periodPVRTaskName to set
	 */
	public void setPeriodPVRTaskName(String periodPVRTaskName) {
		this.periodPVRTaskName = periodPVRTaskName;
	}

	/**
	 * This function returns the série type of the PVR.
	 *
	 * @return the seriesType
	 */
	public String getSeriesType() {
		return periodPVRSeriesType;
	}

	/**
	 * This function sets the série type of the PVR.
	 *
	 * @param seriesType the seriesType to set
	 */
	public void setSeriesType(String seriesType) {
		this.periodPVRSeriesType = seriesType;
	}

	/**
	 * This function returns the periodPVROverTime.
	 *
	 * @return the periodPVROverTime
	 */
	public String getOverTime() {
		// The JSON key is "overtime", in lower case. The Java names getOverTime and setOverTime do
		// not affect binding.
		return periodPVROverTime;
	}

	/**
	 * This function sets the periodPVROverTime.
	 *
	 * @param timestamp the periodPVROverTime to set
	 */
	public void setOverTime(String timestamp) {
		this.periodPVROverTime = timestamp;
	}

	/**
	 * This function returns the type of the PVR.
	 *
	 * @return the periodPVRType
	 */
	public int getType() {
		// type is a primitive int, so a missing "type" key reads as 0, unlike the String fields,
		// which stay null.
		return periodPVRType;
	}

	/**
	 * This function sets the type of PVR.
	 *
	 * @param type the periodPVRType to set
	 */
	public void setType(int type) {
		this.periodPVRType = type;
	}

	/**
	 * This function returns the ID of the period PVR.
	 *
	 * @return the periodPVRTaskId
	 */
	public String getPeriodPVRTaskId() {
		return periodPVRTaskId;
	}

	/**
	 * This function sets the ID of the period PVR.
	 *
	 * @param periodPVRId the periodPVRTaskId to set
	 */
	public void setPeriodPVRTaskId(String periodPVRId) {
		this.periodPVRTaskId = periodPVRId;
	}

	/**
	 * This function returns the program ID of the movie.
	 *
	 * @return the mediaId
	 */
	public String getMediaId() {
		return periodMediaId;
	}

	/**
	 * This function sets the program ID of the movie.
	 *
	 * @param mediaId the mediaId to set
	 */
	public void setMediaId(String mediaId) {
		this.periodMediaId = mediaId;
	}

	/**
	 * This function returns the device ID of the set top box.
	 *
	 * @return the deviceId
	 */
	public String getDeviceId() {
		return periodPVRDeviceId;
	}

	/**
	 * This function sets the device ID of the set top the box.
	 *
	 * @param deviceId the deviceId to set
	 */
	public void setDeviceId(String deviceId) {
		this.periodPVRDeviceId = deviceId;
	}

	/**
	 * This function returns UnID of the period PVR in Set top Box. Only for Set
	 * top Box.
	 *
	 * @return the stbPeriodId
	 */
	public String getSTBPeriodId() {
		return periodPVRSTBPeriodId;
	}

	/**
	 * This function sets UnID of the period PVR in Set top Box. Only for Set top
	 * Box.
	 *
	 * @param stbPeriodId the stbPeriodId to set
	 */
	public void setSTBPeriodId(String stbPeriodId) {
		this.periodPVRSTBPeriodId = stbPeriodId;
	}

	/**
	 * This function returns unique identification of the profile of the user.
	 *
	 * @return the profileId
	 */
	public String getProfileId() {
		return periodPVRProfileId;
	}

	/**
	 * This function sets unique identification of the profile of the user.
	 *
	 * @param profileId the profileId to set
	 */
	public void setProfileId(String profileId) {
		this.periodPVRProfileId = profileId;
	}

	/**
	 * This function returns the status of the period PVR task.
	 *
	 * @return the status
	 */
	public String getStatus() {
		// Status is a String here but an Integer in MEMPVRTask. Comparing status across the two
		// classes needs a conversion.
		return periodPVRStatus;
	}

	/**
	 * This function sets status of the period PVR task.
	 *
	 * @param status the status to set
	 */
	public void setStatus(String status) {
		this.periodPVRStatus = status;
	}

	/**
	 * This function returns the language of the period PVR task program.
	 *
	 * @return the language
	 */
	public String getLanguage() {
		return periodPVRLanguage;
	}

	/**
	 * This function sets the language of the period PVR task program
	 *
	 * @param language the language to set
	 */
	public void setLanguage(String language) {
		this.periodPVRLanguage = language;
	}

	/**
	 * This function returns subtitle of the period PVR task program.
	 *
	 * @return the subtitle
	 */
	public String getSubtitle() {
		return periodPVRSubtitle;
	}

	/**
	 * This function sets subtitle of the period PVR task program.
	 *
	 * @param subtitle the subtitle to set
	 */
	public void setSubtitle(String subtitle) {
		this.periodPVRSubtitle = subtitle;
	}

	/**
	 * This function returns the period PVR task program content .
	 *
	 * @return the contentPath
	 */
	public String getContentPath() {
		return periodPVRContentPath;
	}

	/**
	 * This function sets the period pvr task program content
	 *
	 * @param contentPath the contentPath to set
	 */
	public void setContentPath(String contentPath) {
		this.periodPVRContentPath = contentPath;
	}

	/**
	 * This function returns the creation time of the period PVR task.
	 *
	 * @return the createTime
	 */
	public String getCreateTime() {
		return periodPVRCreateTime;
	}

	/**
	 * This function sets creation time of the period PVR task.
	 *
	 * @param createTime the createTime to set
	 */
	public void setCreateTime(String createTime) {
		this.periodPVRCreateTime = createTime;
	}

	/**
	 * This function returns the begin time of the period PVR task.
	 *
	 * @return the beginTime
	 */
	public String getBeginTime() {
		// The field binds to the lower-case key "starttime", whereas MEMPVRTask uses "beginTime".
		// The two JSON shapes differ even though the getter names match.
		return periodPVRBeginTime;
	}

	/**
	 * This function sets begin time of the period PVR task.
	 *
	 * @param beginTime the beginTime to set
	 */
	public void setBeginTime(String beginTime) {
		this.periodPVRBeginTime = beginTime;
	}

	/**
	 * This function returns the end time of the period PVR task.
	 *
	 * @return the endTime
	 */
	public String getEndTime() {
		// This field binds to the key "endtime", in lower case.
		return periodPVREndTime;
	}

	/**
	 * This function sets end time of the period PVR task.
	 *
	 * @param endTime the endTime to set
	 */
	public void setEndTime(String endTime) {
		this.periodPVREndTime = endTime;
	}

	/**
	 * This function returns the days of the period PVR task.
	 *
	 * @return the days
	 */
	public String getDays() {
		// The days text is kept as received and is not parsed or checked here.
		return periodPVRDays;
	}

	/**
	 * This function sets days of the period PVR task.
	 *
	 * @param days the days to set
	 */
	public void setDays(String days) {
		this.periodPVRDays = days;
	}

	/**
	 * This function returns the channel number for the period PVR task .
	 *
	 * @return the channelNo
	 */
	public String getPVRChannelNo() {
		// The field binds to the lower-case key "channelno", whereas MEMPVRTask uses "channelNo".
		return periodPVRChannelNo;
	}

	/**
	 * This function sets the channel number for the period PVR task .
	 *
	 * @param channelNo the channelNo to set
	 */
	public void setPVRChannelNo(String channelNo) {
		this.periodPVRChannelNo = channelNo;
	}

	/**
	 * This function returns the keyword of the period PVR task.
	 *
	 * @return the keyword
	 */
	public String getKeyword() {
		return periodPVRKeyword;
	}

	/**
	 * This function sets the keyword of the period PVR task.
	 *
	 * @param keyword the keyword to set
	 */
	public void setKeyword(String keyword) {
		this.periodPVRKeyword = keyword;
	}

	/**
	 * This function returns the end offset of the PVR.
	 *
	 * @return the endOffset
	 */
	public String getEndOffset() {
		// The end offset is a String here but an Integer in MEMPVRTask, so copying it between the
		// two needs a conversion. An empty or non-numeric value would fail to parse.
		return periodPVREndOffset;
	}

	/**
	 * This function sets the end offset of the PVR.
	 *
	 * @param endOffset the endOffset to set
	 */
	public void setEndOffset(String endOffset) {
		this.periodPVREndOffset = endOffset;
	}

	/**
	 * This function returns the effective time of the period PVR task.
	 *
	 * @return the effectivetime
	 */
	public String getEffectivetime() {
		return periodPVREffectivetime;
	}

	/**
	 * This function sets effective time of the period PVR task.
	 *
	 * @param effectivetime the effectivetime to set
	 */
	public void setEffectivetime(String effectivetime) {
		this.periodPVREffectivetime = effectivetime;
	}

	/**
	 * This function returns the series ID of the period PVR task.
	 *
	 * @return the seriesId
	 */
	public String getSeriesId() {
		// The field is bound to the JSON key "seriesID", with a capital ID. That key must match
		// exactly, even though the field and getter use seriesId.
		return seriesId;
	}

	/**
	 * This function sets the series ID of the period PVR task.
	 *
	 * @param seriesId the seriesId to set
	 */
	public void setSeriesId(String seriesId) {
		this.seriesId = seriesId;
	}

}
