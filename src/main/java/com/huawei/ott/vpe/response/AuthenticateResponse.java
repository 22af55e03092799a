/*
 * Parses the authentication reply into session, subscriber, device, profile and service-address
 * fields. Each field is bound by annotation to the server's JSON key. Unknown keys are ignored and
 * absent keys leave their field null, and the getters and setters only read and write these
 * fields. Callers check the inherited getRetCode() against the retCode constants, then read the
 * session, token and profile data. They can also test loginOccasion against the LoginOccasion
 * codes.
 */
package com.huawei.ott.vpe.response;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonAutoDetect.Visibility;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.huawei.ott.vpe.vpenode.CAInfo;
import com.huawei.ott.vpe.vpenode.Device;
import com.huawei.ott.vpe.vpenode.Profile;
import com.huawei.ott.vpe.vpenode.Trigger;

import java.util.List;

@JsonAutoDetect(fieldVisibility = Visibility.ANY)
@JsonIgnoreProperties(ignoreUnknown = true)
public class AuthenticateResponse extends BaseMessageResponse {
	@JsonProperty("templateName")
	private String templateName;

	/**
	 * JSON keys use upper-case spellings such as ID, CA, URL and EMBMS while the Java fields use
	 * camel case. Renaming a field keeps parsing intact, but changing an annotation value stops
	 * that key from being read.
	 */
	@JsonProperty("areaID")
	private String areaId;

	@JsonProperty("userGroup")
	private String userGroup;
	
	@JsonProperty("CA")
	private CAInfo ca;

	@JsonProperty("sessionID")
	private String sessionId;

	@JsonProperty("defaultProfileID")
	private String defaultProfileId;

	@JsonProperty("timeZone")
	private String timeZone;

	@JsonProperty("subnetID")
	private String subnetId;

	@JsonProperty("subscriberID")
	private String subscriberId;

	@JsonProperty("loginOccasion")
	private String loginOccasion;

	@JsonProperty("deviceID")
	private String deviceId;

	@JsonProperty("profileID")
	private String profileId;

	/**
	 * Profiles, devices and triggers arrive as JSON arrays and keep their reply order. An empty
	 * array gives an empty list, and a missing key gives null.
	 */
	@JsonProperty("profileList")
	private List<Profile> profileList;
	
	@JsonProperty("deviceList")
	private List<Device> deviceList;

	@JsonProperty("location")
	private String location;
	
	/**
	 * Bound to the triggers key even though the field and its accessors are named triggerList.
	 */
	@JsonProperty("triggers")
	private List<Trigger> triggerList;
	
	@JsonProperty("userToken")
	private String userToken;
	
	@JsonProperty("SQMURL")
	private String sqmURL;
	
	@JsonProperty("EMBMSURL")
	private String embmsURL;
	
	@JsonProperty("deviceName")
	private String deviceName;

	

	public String getTemplateName() {
		return templateName;
	}

	public void setTemplateName(String templateName) {
		this.templateName = templateName;
	}

	public String getAreaId() {
		return areaId;
	}

	public void setAreaId(String areaId) {
		this.areaId = areaId;
	}

	public CAInfo getCa() {
		return ca;
	}

	public void setCa(CAInfo ca) {
		this.ca = ca;
	}

	public String getUserGroup() {
		return userGroup;
	}

	public void setUserGroup(String userGroup) {
		this.userGroup = userGroup;
	}

	public String getSessionId() {
		return sessionId;
	}

	public void setSessionId(String sessionId) {
		this.sessionId = sessionId;
	}

	public String getDefaultProfileId() {
		return defaultProfileId;
	}

	public void setDefaultProfileId(String defaultProfileId) {
		this.defaultProfileId = defaultProfileId;
	}

	public String getTimeZone() {
		return timeZone;
	}

	public void setTimeZone(String timeZone) {
		this.timeZone = timeZone;
	}

	public String getSubnetId() {
		return subnetId;
	}

	public void setSubnetId(String subnetId) {
		this.subnetId = subnetId;
	}

	public String getSubscriberId() {
		return subscriberId;
	}

	public void setSubscriberId(String subscriberId) {
		this.subscriberId = subscriberId;
	}

	public String getLoginOccasion() {
		return loginOccasion;
	}

	public void setLoginOccasion(String loginOccasion) {
		this.loginOccasion = loginOccasion;
	}

	public String getDeviceId() {
		return deviceId;
	}

	public void setDeviceId(String deviceId) {
		this.deviceId = deviceId;
	}

	public String getProfileId() {
		return profileId;
	}

	public void setProfileId(String profileId) {
		this.profileId = profileId;
	}

	public List<Profile> getProfileList() {
		return profileList;
	}

	public void setProfileList(List<Profile> profileList) {
		this.profileList = profileList;
	}

	public List<Device> getDeviceList() {
		return deviceList;
	}

	public void setDeviceList(List<Device> deviceList) {
		this.deviceList = deviceList;
	}

	public String getLocation() {
		return location;
	}

	public void setLocation(String location) {
		this.location = location;
	}

	public List<Trigger> getTriggerList() {
		return triggerList;
	}

	public void setTriggerList(List<Trigger> triggerList) {
		this.triggerList = triggerList;
	}

	public String getUserToken() {
		return userToken;
	}

	public void setUserToken(String userToken) {
		this.userToken = userToken;
	}

	public String getSQMURL() {
		return sqmURL;
	}

	public void setSQMURL(String sqmURL) {
		this.sqmURL = sqmURL;
	}

	public String getEMBMSURL() {
		return embmsURL;
	}

	public void setEMBMSURL(String embmsURL) {
		this.embmsURL = embmsURL;
	}

	public String getDeviceName() {
		return deviceName;
	}

	public void setDeviceName(String deviceName) {
		this.deviceName = deviceName;
	}

	/**
	 * Both codes are strings, so compare them with equals on getLoginOccasion(). A reply without
	 * loginOccasion leaves it null, which matches neither code.
	 */
	public interface LoginOccasion {
		String NORMAL_LOGIN = "0";
		String DISASTER_LOGIN = "1";
	}

	/**
	 * Values are decimal strings to compare with getRetCode(). Several of them return in
	 * AuthorizeAndPlayResponse.RetCode with the same names and values.
	 */
	public interface retCode {
		String SUCCESS = "0";
		String BIND_DEVICE_UP_LIMIT = "33619984";
		String ACCOUNT_LOCKED = "33620232";
		String USER_PAUSED = "33619970";
		String OTT_DEVICE_UP_LIMIT = "85983545";
		String BLACK_IP = "85983373";
		String USER_NON_EXISTENT = "67174404";
		String USER_CHANGE_TO_LOCKED = "33620231";
		String PASSWORD_INCORRECT = "33620481";
	}
}
