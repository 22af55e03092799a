package com.huawei.ott.vpe.memnode;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.huawei.ott.sdk.ottutil.java.DateCalendarUtils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * This class MEMPVRTask provides detailed information regarding all the PVR Tasks.
 * some of the fields you should not change. for ex. @JsonProperty
 *
 */
public class MEMPVRTask extends MEMMetadata {

	/**
	 * PVRId is the unique identification of PVR.
	 */
	@JsonProperty("pvrId")
	private String pvrId;

	/**
	 * isShare - to check is the pvr to be shared or not
	 * true = share with all in the same device group as caller
	 * false = does not share to anyone except the caller in the same device group
	 */
	@JsonProperty("isShare")
	private boolean isShare;

	/**
	 * Unique Identifier of the channel for which Recording needs to be done.
	 */
	@JsonProperty("channelId")
	private String channelId;

	/**
	 * Programme ID of the movie.
	 */
	@JsonProperty("mediaId")
	private String mediaId;

	/*
	 * Channel Number.
	 */
	@JsonProperty("channelNo")
	private String channelNo;

	/**
	 * Unique Identification of Program/Movie for which PVR is to be done.
	 */
	@JsonProperty("programId")
	private String programId;

	/**
	 * Time at which PVR Starts.
	 */
	@JsonProperty("beginTime")
	private String beginTime;

	/**
	 * Time at which PVR ends.
	 */
	@JsonProperty("endTime")
	private String endTime;

	/**
	 * Name of the PVR.
	 */
	@JsonProperty("pvrName")
	private String pvrName;

	/**
	 * Status of the PVR.
	 */
	@JsonProperty("status")
	private Integer status;

	/**
	 * Device ID of the set top box.
	 */
	@JsonProperty("deviceId")
	private String deviceId;

	/**
	 * Bookmarked time for the PVR task.
	 */
	@JsonProperty("bookmarkTime")
	private String bookmarkTime;

	/**
	 * Type of the task for the PVR.
	 */
	@JsonProperty("type")
	private int type;

	/**
	 * Unique Identification of PVR in Set top Box. Only for Set top box.
	 */
	@JsonProperty("stbPVRId")
	private String stbPVRId;

	/**
	 * Unique Identification of the period in Set top Box for the PVR task. Only
	 * for set top box.
	 */
	@JsonProperty("stbPeriodId")
	private String stbPeriodId;

	/**
	 * Unique Identification of the profile of the user.
	 */
	@JsonProperty("profileId")
	private String profileId;

	/**
	 * Priod PVR Task Id
	 */
	@JsonProperty("periodPVRTaskId")
	private String periodPVRTaskId;

	/**
	 * Begining Offset which is set by user.
	 */
	@JsonProperty("beginOffset")
	private Integer beginOffset;

	/**
	 * Endoffset which is used to set offset time end.
	 */
	@JsonProperty("endOffset")
	private Integer endOffset;

	/**
	 * isPLTVtoPVR is set to 1/0 based on the PLTVtoPVR is on or off. 1 is on
	 * &amp; 0 is off.
	 */
	@JsonProperty("isPLTVtoPVR")
	private int isPLTVtoPVR;

	/**
	 * isConflict is true if there is conflict in PVR Task, false otherwise.
	 */
	@JsonProperty("isConflict")
	private boolean isConflict;

	/**
	 * pvrLanguage represents pvr Language
	 */
	@JsonProperty("language")
	private String pvrLanguage;

	/**
	 * pvrSubtitle - represents pvr Subtitle
	 */
	@JsonProperty("subtitle")
	private String pvrSubtitle;

	/**
	 * pvrContentPath represents pvr ContentPath
	 */
	@JsonProperty("contentPath")
	private String pvrContentPath;

	/**
	 * subName - if package only
	 */
	@JsonProperty("subName")
	private String pvrSubName;

	/**
	 * subNum - if package only
	 */
	@JsonProperty("subNum")
	private Integer pvrSubNum;

	/**
	 * Rating id of the PVR task.
	 */
	@JsonProperty("ratingId")
	private Integer pvrRatingId;

	/**
	 * Default constructor; the task is shared by default.
	 */
	public MEMPVRTask() {
		// Jackson builds this object through the no-argument constructor, so a task read from JSON
		// that has no "isShare" key keeps the true set here. A bare boolean field would otherwise
		// default to false.
		this.isShare = true;
	}

	/**
	 * This constructor creates a PVR Task with the given ID.
	 *
	 * @param pvrId ( Unique identification of PVR Task)
	 *
	 */
	public MEMPVRTask(String pvrId) {
		// This constructor leaves isShare at the Java default of false, unlike the no-argument
		// constructor. Code that builds a task by ID gets an unshared task unless setShare(true)
		// is called afterwards.
		this.pvrId = pvrId;
	}

	/**
	 * This function returns Unique identification of PVR.
	 *
	 * @return  pvrId
	 */
	public String getPVRId() {
		return this.pvrId;
	}

	/**
	 * This function sets Unique identification of PVR.
	 *
	 * @param pvrId
	 */
	public void setPVRId(String pvrId) {
		this.pvrId = pvrId;
	}

	/**
	 * This function returns unique identification of the channel for which
	 * recording needs to be done.
	 *
	 * @return channelId
	 */
	public String getPVRChannelId() {
		return this.channelId;
	}

	/**
	 * This function sets unique identification of the channel for which
	 * recording needs to be done.
	 *
	 * @param channelId the channelId to set
	 */
	public void setPVRChannelId(String channelId) {
		this.channelId = channelId;
	}

	/**
	 * This function returns the programme ID of the movie.
	 *
	 * @return the mediaId
	 */
	public String getMediaId() {
		return this.mediaId;
	}

	/**
	 * This function sets the programme ID of the movie.
	 *
	 * @param mediaId the mediaId to set
	 */
	public void setMediaId(String mediaId) {
		this.mediaId = mediaId;
	}

	/**
	 * This function returns the channel number
	 *
	 * @return channelNo
	 */
	public String getPVRChannelNo() {
		return channelNo;
	}

	/**
	 * This function sets the channel number.
	 *
	 * @param channelNo
	 * 		   the channelNo to set
	 */
	public void setPVRChannelNo(String channelNo) {
		this.channelNo = channelNo;
	}

	/**
	 * This function returns the unique identification of Program/Movie for
	 * which PVR is to be done.
	 *
	 * @return programId
	 */
	public String getProgramId() {
		return programId;
	}

	/**
	 * This function sets the unique identification of Program/Movie for
	 * which PVR is to be done.
	 *
	 * @param programId the programId to set
	 */
	public void setProgramId(String programId) {
		this.programId = programId;
	}

	/**
	 * This function returns the time at which PVR Starts.
	 *
	 * @return the beginTime
	 */
	public String getBeginTime() {
		return beginTime;
	}

	/**
	 * This function sets the time at which PVR Starts.
	 *
	 * @param beginTime the beginTime to set
	 */
	public void setBeginTime(String beginTime) {
		this.beginTime = beginTime;
	}

	/**
	 * This function returns the time at which PVR ends.
	 *
	 * @return the endTime
	 */
	public String getEndTime() {
		return endTime;
	}

	/**
	 * Generate a string with two time field - from begin time and end time to
	 * the (pvr) start day for ex:
	 * <p>
	 * 12:17 - 13:17 / 04.04
	 *
	 * @return the formatted time range and start day
	 */
	public String getDetailTime() {
		// Both calendars come from the local-time getters, so the result is in local time.
		// beginTime and endTime must both be set, because they are converted and parsed before
		// anything is formatted.
		Calendar cStartTime = getPVRStartTimeCalendar();
		Calendar cEndTime = getPVREndTimeCalendar();

		String startTime = timeFieldMaker(cStartTime, true);
		String endTime = timeFieldMaker(cEndTime, true);
		// The date part is taken only from the start calendar. For a recording that runs past
		// midnight, 23:30 - 00:30 / 04.04 shows the start day, not the end day.
		String startDate = timeFieldMaker(cStartTime, false);

		// Start 12:17 and end 13:17 on the 4th of April give "12:17 - 13:17 / 04.04".
		return startTime + " - " + endTime + " / " + startDate;
	}

	/**
	 * Formats only the clock part ("HH:mm") when time is true, and only day and month ("dd.MM")
	 * when it is false. The year is never part of the output. A new SimpleDateFormat is made on
	 * every call, so this method shares no formatter state between threads.
	 */
	private String timeFieldMaker(Calendar calendar, boolean time) {
		@SuppressWarnings("unused")
		SimpleDateFormat mSimpleDateFormat = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss", Locale.US);

		SimpleDateFormat mFormat;
		if (time) {
			mFormat = new SimpleDateFormat("HH:mm", Locale.US);
		} else {
			mFormat = new SimpleDateFormat("dd.MM", Locale.US);
		}

		// Locale.US keeps the digits and separators fixed whatever the device locale is, so the
		// text stays "12:17" and "04.04".
		String timeFormat = mFormat.format(calendar.getTime());

		return timeFormat;
	}

	/**
	 * @return start time as java.util.Calendar
	 */
	public Calendar getStartTimeAsCalendar() {
		// Unlike getPVRStartTimeCalendar, this method parses beginTime exactly as stored, with no
		// UTC-to-local conversion. The field text is read with the device default time zone. Pick
		// one of the two getters on purpose, because mixing them shifts times by the local offset.
		Calendar calendar = Calendar.getInstance();
		Date utcStartTime = DateCalendarUtils.parseCompact(beginTime);
		calendar.setTime(utcStartTime);
		return calendar;
	}

	/**
	 * This getter first converts beginTime from UTC to local text and then parses it.
	 * getDetailTime relies on it so that the times shown match the viewer's clock.
	 */
	public Calendar getPVRStartTimeCalendar() {
		Calendar calendar = Calendar.getInstance();
		Date utcStartTime = DateCalendarUtils.parseCompact(DateCalendarUtils.converUtcToLocalDate(beginTime));
		calendar.setTime(utcStartTime);
		return calendar;
	}

	/**
	 * This is the end-time twin of getPVRStartTimeCalendar and applies the same UTC-to-local
	 * conversion to endTime. getDetailTime uses the two together, so they must stay consistent.
	 */
	public Calendar getPVREndTimeCalendar() {
		Calendar calendar1 = Calendar.getInstance();
		Date utcEndTime = DateCalendarUtils.parseCompact(DateCalendarUtils.converUtcToLocalDate(endTime));
		calendar1.setTime(utcEndTime);
		return calendar1;
	}

	/**
	 * @return end time as java.util.Calendar
	 */
	public Calendar getEndTimeAsCalendar() {
		// endTime is parsed as stored, with no UTC-to-local conversion, which matches
		// getStartTimeAsCalendar.
		Calendar calendar = Calendar.getInstance();
		Date utcStartTime = DateCalendarUtils.parseCompact(endTime);
		calendar.setTime(utcStartTime);
		return calendar;
	}

	/**
	 * This function sets the time at which PVR ends.
	 *
	 * @param endTime the endTime to set
	 */
	public void setEndTime(String endTime) {
		this.endTime = endTime;
	}

	/**
	 * This function returns the name of the PVR.
	 *
	 * @return the pvrName
	 */
	public String getPVRName() {
		return pvrName;
	}

	/**
	 * This function sets the name of the PVR.
	 *
	 * @param pvrName the pvrName to set
	 */
	public void setPVRName(String pvrName) {
		this.pvrName = pvrName;
	}

	/**
	 * This function returns the status of the PVR.
	 *
	 * @return the status
	 */
	public Integer getStatus() {
		return status;
	}

	/**
	 * This function sets the status of the PVR.
	 *
	 * @param status the status to set
	 */
	public void setStatus(Integer status) {
		this.status = status;
	}

	/**
	 * This function returns the device ID of the set top box.
	 *
	 * @return the deviceId
	 */
	public String getDeviceId() {
		return deviceId;
	}

	/**
	 * This function sets the device ID of the set top the box.
	 *
	 * @param deviceId the deviceId to set
	 */
	public void setDeviceId(String deviceId) {
		this.deviceId = deviceId;
	}

	/**
	 * This function returns the bookmarked time for the PVR task.
	 *
	 * @return the bookmarkTime
	 */
	public String getBookmarkTime() {
		return bookmarkTime;
	}

	/**
	 * This function sets the bookmarked time for the PVR task.
	 *
	 * @param bookmarkTime the bookmarkTime to set
	 */
	public void setBookmarkTime(String bookmarkTime) {
		this.bookmarkTime = bookmarkTime;
	}

	/**
	 * This function returns the type of the task for the PVR.
	 *
	 * @return the type
	 */
	public int getType() {
		return type;
	}

	/**
	 * This function sets the type of the task for the PVR.
	 *
	 * @param type the type to set
	 */
	public void setType(int type) {
		this.type = type;
	}

	/**
	 * This function returns the unique identification of PVR in Set top Box
	 * only for Set top box.
	 *
	 * @return the stbPVRId
	 */
	public String getSTBPVRId() {
		return stbPVRId;
	}

	/**
	 * This function sets the unique identification of PVR in Set top Box
	 * only for Set top box.
	 *
	 * @param stbPVRId the stbPVRId to set
	 */
	public void setSTBPVRId(String stbPVRId) {
		this.stbPVRId = stbPVRId;
	}

	/**
	 * This function returns the period in Set top Box for the PVR task only for
	 * set top box.
	 *
	 * @return the stbPeriodId
	 */
	public String getSTBPeriodId() {
		return stbPeriodId;
	}

	/**
	 * This function sets Unique identification of the period in Set top Box and
	 * only for the set top box.
	 *
	 * @param stbPeriodId the stbPeriodId to set
	 */
	public void setSTBPeriodId(String stbPeriodId) {
		this.stbPeriodId = stbPeriodId;
	}

	/**
	 * This function returns the unique identification of the profile of the
	 * user.
	 *
	 * @return the profileId
	 */
	public String getProfileId() {
		return profileId;
	}

	/**
	 * This function sets Unique identification of the profile of user.
	 *
	 * @param profileId the profileId to set
	 */
	public void setProfileId(String profileId) {
		this.profileId = profileId;
	}

	/**
	 * This function returns the PVR Task ID of the period task.
	 *
	 * @return the periodPVRTaskId
	 */
	public String getPeriodPVRTaskId() {
		return periodPVRTaskId;
	}

	/**
	 * This function sets Priod PVR Task Id.
	 *
	 * @param periodPVRTaskId the periodPVRTaskId to set
	 */
	public void setPeriodPVRTaskId(String periodPVRTaskId) {
		this.periodPVRTaskId = periodPVRTaskId;
	}

	/**
	 * This function returns Endoffset which is used to set offset time end.
	 *
	 * @return the endOffset
	 */
	public Integer getEndOffset() {
		return endOffset;
	}

	/**
	 * This function sets End offset which is used to set offset time end.
	 *
	 * @param endOffset the endOffset to set
	 */
	public void setEndOffset(Integer endOffset) {
		this.endOffset = endOffset;
	}

	/**
	 * This function returns is PLTV to PVR is on or off.
	 *
	 * @return the isPLTVtoPVR
	 */
	public int getPLTVtoPVR() {
		return isPLTVtoPVR;
	}

	/**
	 * This function sets is PLTV to PVR on or off.
	 *
	 * @param isPLTVtoPVR the isPLTVtoPVR to set
	 */
	public void setPLTVtoPVR(int isPLTVtoPVR) {
		this.isPLTVtoPVR = isPLTVtoPVR;
	}

	/**
	 * This function returns if there is conflict in PVR Task or not.
	 *
	 * @return the isConflict
	 */
	public boolean isPVRTaskConflict() {
		return isConflict;
	}

	/**
	 * This function sets there is conflict in PVR task or not.
	 *
	 * @param isConflict the isConflict to set
	 */
	public void setConflict(boolean isConflict) {
		this.isConflict = isConflict;
	}

	/**
	 * This function returns subtitle of the program for which PVR is done.
	 *
	 * @return the pvrSubtitle
	 */
	public String getSubtitle() {
		return pvrSubtitle;
	}

	/**
	 * This function sets subtitle
	 *
	 * @param pvrSubtitle the pvrSubtitle to set
	 */
	public void setSubtitle(String pvrSubtitle) {
		this.pvrSubtitle = pvrSubtitle;
	}

	/**
	 * This function returns the language of the program for which PVR is done.
	 *
	 * @return the pvrLanguage
	 */
	public String getLanguage() {
		return pvrLanguage;
	}

	/**
	 * This function sets the language of the program for which PVR is done.
	 *
	 * @param pvrLanguage the pvrLanguage to set
	 */
	public void setLanguage(String pvrLanguage) {
		this.pvrLanguage = pvrLanguage;
	}

	/**
	 * This function returns the content path of the PVR.
	 *
	 * @return the pvrContentPath
	 */
	public String getContentPath() {
		return pvrContentPath;
	}

	/**
	 * This function sets the content path of the PVR.
	 *
	 * @param pvrContentPath the pvrContentPath to set
	 */
	public void setContentPath(String pvrContentPath) {
		this.pvrContentPath = pvrContentPath;
	}

	/**
	 * This function returns the sub name.
	 *
	 * @return the pvrSubName
	 */
	public String getSubName() {
		return pvrSubName;
	}

	/**
	 * This function sets the sub name.
	 *
	 * @param pvrSubName the pvrSubName to set
	 */
	public void setSubName(String pvrSubName) {
		this.pvrSubName = pvrSubName;
	}

	/**
	 * This function returns the sub number.
	 *
	 * @return the pvrSubNum
	 */
	public Integer getSubNum() {
		return pvrSubNum;
	}

	/**
	 * This function sets the sub number.
	 *
	 * @param pvrSubNum the pvrSubNum to set
	 */
	public void setSubNum(Integer pvrSubNum) {
		this.pvrSubNum = pvrSubNum;
	}

	/**
	 * This function returns Begining Offset which is set by user.
	 *
	 * @return the beginOffset
	 */
	public Integer getBeginOffset() {
		return beginOffset;
	}

	/**
	 * This function sets the beginning offset.
	 *
	 * @param beginOffset the beginOffset to set
	 */
	public void setBeginOffset(Integer beginOffset) {
		this.beginOffset = beginOffset;
	}

	/**
	 * This function returns PVRTask ratings id.
	 *
	 * @return the pvrRatingId
	 */
	public Integer getPVRRatingId() {
		return pvrRatingId;
	}

	/**
	 * This function sets PVRTask ratings id.
	 *
	 * @param pvrRatingId the pvrRatingId to set
	 */
	public void setPVRRatingId(Integer pvrRatingId) {
		this.pvrRatingId = pvrRatingId;
	}

	/**
	 * This function returns whether the PVR is shared.
	 *
	 * @return the boolean isShare
	 */
	public boolean isShare() {
		return isShare;
	}

	/**
	 * @param isShare the boolean isShare to set
	 */
	public void setShare(boolean isShare) {
		this.isShare = isShare;
	}

	/**
	 * This function returns all details for PVR Task in string format.
	 */
	@Override
	public String toString() {
		// The string includes deviceId, profileId and contentPath, so take care where it is
		// logged.
		return "PVRTask [pvrId=" + pvrId + ", channelId=" + channelId + ", mediaId=" + mediaId + ", channelNo="
				+ channelNo + ", programId=" + programId + ", beginTime=" + beginTime + ", endTime=" + endTime
				+ ", pvrName=" + pvrName + ", status=" + status + ", deviceId=" + deviceId + ", bookmarkTime="
				+ bookmarkTime + ", type=" + type + ", stbPVRId=" + stbPVRId + ", stbPeriodId=" + stbPeriodId
				+ ", profileId=" + profileId + ", periodPVRTaskId=" + periodPVRTaskId + ", beginOffset=" + beginOffset
				+ ", endOffset=" + endOffset + ", isPLTVtoPVR=" + isPLTVtoPVR + ", isConflict=" + isConflict
				+ ", pvrLanguage=" + pvrLanguage + ", pvrSubtitle=" + pvrSubtitle + ", pvrContentPath=" + pvrContentPath
				+ ", pvrSubName=" + pvrSubName + ", pvrSubNum=" + pvrSubNum + ", pvrRatingId=" + pvrRatingId
				+ ", isShare=" + isShare + "]";
	}

}
