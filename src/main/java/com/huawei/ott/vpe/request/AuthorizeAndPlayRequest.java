package com.huawei.ott.vpe.request;

import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * Play authorization request; contentType takes ContentType names and businessType takes the
 * numeric codes in BusinessType, both as strings.
 */
public class AuthorizeAndPlayRequest extends BaseRequest {

	@JsonProperty("contentId")
	private String contentId;

	@JsonProperty("contentType")
	private String contentType;

	@JsonProperty("businessType")
	private String businessType;

	@JsonProperty("mediaId")
	private String mediaId;

	@JsonProperty("ipqamSGId")
	private String ipqamSGId;

	@JsonProperty("authContentId")
	private String authContentId;

	@JsonProperty("beginTime")
	private String beginTime;

	@JsonProperty("endTime")
	private String endTime;

	@JsonProperty("pvrId")
	private String pvrId;

	@JsonProperty("categoryId")
	private String categoryId;

	/**
	 * The Java field is fatherVODId, while the JSON key is "fatherVodId" with different casing.
	 */
	@JsonProperty("fatherVodId")
	private String fatherVODId;

	/**
	 * ContentType.
	 */
	public interface ContentType {

		/**
		 * Content type values are sent as these literal uppercase names.
		 */
		String VOD = "VOD";

		/** SUBJECT. */
		String SUBJECT = "SUBJECT";

		/** CHANNEL. */
		String CHANNEL = "CHANNEL";

		/** PROGRAM. */
		String PROGRAM = "PROGRAM";

		/** AUDIO_CHANNEL. */
		String AUDIO_CHANNEL = "AUDIO_CHANNEL";

		/** AUDIO_VOD. */
		String AUDIO_VOD = "AUDIO_VOD";

		/** VIDEO_VOD. */
		String VIDEO_VOD = "VIDEO_VOD";

		/** VIDEO_CHANNEL. */
		String VIDEO_CHANNEL = "VIDEO_CHANNEL";

		/** FILECAST_CHANNEL. */
		String FILECAST_CHANNEL = "FILECAST_CHANNEL";

		/** VAS. */
		String VAS = "VAS";
	}

	/**
	 * BusinessType.
	 */
	public interface BusinessType {

		/**
		 * Business type codes are numeric strings; there are gaps (no 7, 9, 10 or 11), so do not
		 * derive them from a position.
		 */
		String VOD = "1";

		/** LIVETV. */
		String LIVETV = "2";

		/** PPV. */
		String PPV = "3";

		/** TSTV. */
		String TSTV = "4";

		/** CATCH_UP_TV. */
		String CATCH_UP_TV = "5";

		/** CPVR. */
		String CPVR = "6";

		/** NPVR. */
		String NPVR = "8";

		String PREVIEW = "12";

		String IR = "13";
	}

	public AuthorizeAndPlayRequest() {
		super();
	}

	/**
	 * @return the fatherVODId
	 */
	public String getFatherVODId() {
		return fatherVODId;
	}

	/**
	 * @param fatherVODId
	 *            the fatherVODId to set
	 */
	public void setFatherVODId(String fatherVODId) {
		this.fatherVODId = fatherVODId;
	}

	/**
	 * @return the contentType
	 */
	public String getContentType() {
		return contentType;
	}

	/**
	 * @param contentType
	 *            the contentType to set
	 */
	public void setContentType(String contentType) {
		this.contentType = contentType;
	}

	/**
	 * @return the businessType
	 */
	public String getBusinessType() {
		return businessType;
	}

	/**
	 * @param businessType
	 *            the businessType to set
	 */
	public void setBusinessType(String businessType) {
		this.businessType = businessType;
	}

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
	 * @return the beginTime
	 */
	public String getBeginTime() {
		return beginTime;
	}

	/**
	 * @param beginTime
	 *            the beginTime to set
	 */
	public void setBeginTime(String beginTime) {
		this.beginTime = beginTime;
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
	 * 系统分配的内容ID
	 * 
	 * @return the contentId
	 */
	public String getContentId() {
		return contentId;
	}

	/**
	 * 系统分配的内容ID
	 * 
	 * @param contentId
	 *            the contentId to set
	 */
	public void setContentId(String contentId) {
		this.contentId = contentId;
	}

	/**
	 * @return the authContentId
	 */
	public String getAuthContentId() {
		return authContentId;
	}

	/**
	 * @param authContentId
	 *            the authContentId to set
	 */
	public void setAuthContentId(String authContentId) {
		this.authContentId = authContentId;
	}

	/**
	 * @return the categoryId
	 */
	public String getCategoryId() {
		return categoryId;
	}

	/**
	 * @param categoryId
	 *            the categoryId to set
	 */
	public void setCategoryId(String categoryId) {
		this.categoryId = categoryId;
	}

	/**
	 * @return the ipqamSGId
	 */
	public String getIpqamSGId() {
		return ipqamSGId;
	}

	/**
	 * @param ipqamSGId
	 *            the ipqamSGId to set
	 */
	public void setIpqamSGId(String ipqamSGId) {
		this.ipqamSGId = ipqamSGId;
	}

	/**
	 * @return the pvrId
	 */
	public String getPVRId() {
		return pvrId;
	}

	/**
	 * @param pvrId
	 *            the pvrId to set
	 */
	public void setPVRId(String pvrId) {
		this.pvrId = pvrId;
	}

}
