package com.huawei.ott.vpe.request;

import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * 用户认证请求
 */
public class AuthenticateRequest extends BaseRequest {

	/**
	 * The JSON keys use different casing from the fields (userID, OSVersion, STBVersion, areaID,
	 * subnetID, physicalDeviceID); the annotation sets the wire name.
	 */
	@JsonProperty("userID")
	private String userId;

	@JsonProperty("cnonce")
	private String cnonce;

	@JsonProperty("terminalType")
	private String terminalType;

	@JsonProperty("terminalVendor")
	private String terminalVendor;

	@JsonProperty("OSVersion")
	private String osVersion;

	@JsonProperty("STBVersion")
	private String stbVersion;

	@JsonProperty("softwareVersion")
	private String softwareVersion;

	@JsonProperty("locale")
	private String locale;

	@JsonProperty("areaID")
	private String areaId;

	@JsonProperty("templateName")
	private String templateName;

	@JsonProperty("userGroup")
	private String userGroup;

	@JsonProperty("subnetID")
	private String subnetId;

	@JsonProperty("timeZone")
	private String timeZone;

	@JsonProperty("physicalDeviceID")
	private String physicalDeviceId;

	@JsonProperty("authenticator")
	private String authenticator;

	@JsonProperty("loginType")
	private String loginType;

	/**
	 * The Interface LoginType.
	 */
	public interface LoginType {

		/** SUBSCRIBER. */
		String SUBSCRIBER = "0";

		/** PROFILE. */
		String PROFILE = "1";

		/** GUEST. */
		String GUEST = "3";
	}

	/**
	 * Instantiates a new authenticate request.
	 */
	public AuthenticateRequest() {
		super();
	}

	/**
	 * Instantiates a new authenticate request.
	 * 
	 * @param userId
	 *            the user id
	 * @param authenticator
	 *            the authenticator
	 */
	public AuthenticateRequest(String userId, String authenticator) {
		super();
		this.userId = userId;
		this.authenticator = authenticator;
	}

	/**
	 * Interface TerminalType. TerminalType里有AndroidPhone和AndroidPad两种
	 */
	public interface TerminalType {

		/** PHONE. */
		String PHONE = "AndroidPhone";

		/** PAD. */
		String PAD = "AndroidPad";
	}

	/**
	 * Gets the user id.
	 * 
	 * @return the userId
	 */
	public String getUserId() {
		return userId;
	}

	/**
	 * Sets the user id.
	 * 
	 * @param userId
	 *            the userId to set
	 */
	public void setUserId(String userId) {
		this.userId = userId;
	}

	/**
	 * Gets the cnonce.
	 * 
	 * @return the cnonce
	 */
	public String getCnonce() {
		return cnonce;
	}

	/**
	 * Sets the cnonce.
	 * 
	 * @param cnonce
	 *            the cnonce to set
	 */
	public void setCnonce(String cnonce) {
		this.cnonce = cnonce;
	}

	/**
	 * Gets the terminal type.
	 * 
	 * @return the terminalType
	 */
	public String getTerminalType() {
		return terminalType;
	}

	/**
	 * Sets the terminal type.
	 * 
	 * @param terminalType
	 *            the terminalType to set
	 */
	public void setTerminalType(String terminalType) {
		this.terminalType = terminalType;
	}

	/**
	 * Gets the terminal vendor.
	 * 
	 * @return the terminalVendor
	 */
	public String getTerminalVendor() {
		return terminalVendor;
	}

	/**
	 * Sets the terminal vendor.
	 * 
	 * @param terminalVendor
	 *            the terminalVendor to set
	 */
	public void setTerminalVendor(String terminalVendor) {
		this.terminalVendor = terminalVendor;
	}

	/**
	 * Gets the OS version.
	 * 
	 * @return the osVersion
	 */
	public String getOSVersion() {
		return osVersion;
	}

	/**
	 * Sets the OS version.
	 * 
	 * @param oSVersion
	 *            the osVersion to set
	 */
	public void setOSVersion(String oSVersion) {
		osVersion = oSVersion;
	}

	/**
	 * Gets the STB version.
	 * 
	 * @return the stbVersion
	 */
	public String getSTBVersion() {
		return stbVersion;
	}

	/**
	 * Sets the STB version.
	 * 
	 * @param stbVersion
	 *            the stbVersion to set
	 */
	public void setSTBVersion(String stbVersion) {
		this.stbVersion = stbVersion;
	}

	/**
	 * Gets the software version.
	 * 
	 * @return the softwareVersion
	 */
	public String getSoftwareVersion() {
		return softwareVersion;
	}

	/**
	 * Sets the software version.
	 * 
	 * @param softwareVersion
	 *            the softwareVersion to set
	 */
	public void setSoftwareVersion(String softwareVersion) {
		this.softwareVersion = softwareVersion;
	}

	/**
	 * Gets the locale.
	 * 
	 * @return the locale
	 */
	public String getLocale() {
		return locale;
	}

	/**
	 * Sets the locale.
	 * 
	 * @param locale
	 *            the locale to set
	 */
	public void setLocale(String locale) {
		this.locale = locale;
	}

	/**
	 * Gets the area id.
	 * 
	 * @return the areaId
	 */
	public String getAreaId() {
		return areaId;
	}

	/**
	 * Sets the area id.
	 * 
	 * @param areaId
	 *            the areaId to set
	 */
	public void setAreaId(String areaId) {
		this.areaId = areaId;
	}

	/**
	 * Gets the template name.
	 * 
	 * @return the templateName
	 */
	public String getTemplateName() {
		return templateName;
	}

	/**
	 * Sets the template name.
	 * 
	 * @param templateName
	 *            the templateName to set
	 */
	public void setTemplateName(String templateName) {
		this.templateName = templateName;
	}

	/**
	 * Gets the user group.
	 * 
	 * @return the userGroup
	 */
	public String getUserGroup() {
		return userGroup;
	}

	/**
	 * Sets the user group.
	 * 
	 * @param userGroup
	 *            the userGroup to set
	 */
	public void setUserGroup(String userGroup) {
		this.userGroup = userGroup;
	}

	/**
	 * Gets the subnet id.
	 * 
	 * @return the subnetId
	 */
	public String getSubnetId() {
		return subnetId;
	}

	/**
	 * Sets the subnet id.
	 * 
	 * @param subnetId
	 *            the subnetId to set
	 */
	public void setSubnetId(String subnetId) {
		this.subnetId = subnetId;
	}

	/**
	 * Gets the time zone.
	 * 
	 * @return the timeZone
	 */
	public String getTimeZone() {
		return timeZone;
	}

	/**
	 * Sets the time zone.
	 * 
	 * @param timeZone
	 *            the timeZone to set
	 */
	public void setTimeZone(String timeZone) {
		this.timeZone = timeZone;
	}

	/**
	 * Gets the physical device id.
	 * 
	 * @return the physicalDeviceId
	 */
	public String getPhysicalDeviceId() {
		return physicalDeviceId;
	}

	/**
	 * Sets the physical device id.
	 * 
	 * @param physicalDeviceId
	 *            the physicalDeviceId to set
	 */
	public void setPhysicalDeviceId(String physicalDeviceId) {
		this.physicalDeviceId = physicalDeviceId;
	}

	/**
	 * Gets the authenticator.
	 * 
	 * @return the authenticator
	 */
	public String getAuthenticator() {
		return authenticator;
	}

	/**
	 * Sets the authenticator.
	 * 
	 * @param authenticator
	 *            the authenticator to set
	 */
	public void setAuthenticator(String authenticator) {
		this.authenticator = authenticator;
	}

	/**
	 * 登录类型，取值见 LoginType
	 * 
	 * @return the loginType
	 */
	public String getLoginType() {
		return loginType;
	}

	/**
	 * 登录类型，取值见 LoginType
	 * 
	 * @param loginType
	 *            the loginType to set
	 */
	public void setLoginType(String loginType) {
		this.loginType = loginType;
	}

}
