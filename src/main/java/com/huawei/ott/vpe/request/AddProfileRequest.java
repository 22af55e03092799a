package com.huawei.ott.vpe.request;

import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * 新增 Profile 请求
 */
public class AddProfileRequest extends BaseRequest {

	/** 信息推送方式 */
	@JsonProperty("notifyViaSMS")
	private String notifyViaSMS;

	/** Profile 简介 */
	@JsonProperty("Stringroduce")
	private String Stringroduce;

	/** 设置频道列表类型 */
	@JsonProperty("channellistType")
	private String channellistType;

	/** 节目单推送方式 */
	@JsonProperty("reviceSMS")
	private String reviceSMS;

	/** 用户身份标识 */
	@JsonProperty("identityid")
	private String identityid;

	/** Profile 名称 */
	@JsonProperty("name")
	private String name;

	/** Profile 视频服务展示风格 */
	@JsonProperty("template")
	private String template;

	/** Profile id */
	@JsonProperty("profileid")
	private String profileid;

	/** Profile 密码 */
	@JsonProperty("password")
	private String password;

	/** Profile 配额 */
	@JsonProperty("quota")
	private String quota;

	/** Profile 显示级别 */
	@JsonProperty("levels")
	private String levels;

	/** Profile 图标公网地址 */
	@JsonProperty("logourl")
	private String logourl;

	/** Profile 语言 */
	@JsonProperty("lang")
	private String lang;

	/** Profile 隐藏状态 */
	@JsonProperty("hidemessage")
	private String hidemessage;

	/** Profile 移动电话 */
	@JsonProperty("mobilePhone")
	private String mobilePhone;

	/** 电子邮件地址 */
	@JsonProperty("email")
	private String email;

	/** 订购二次确认标识 */
	@JsonProperty("needSubscriberCnfmFlag")
	private String needSubscriberCnfmFlag;

	/** 显示 Info bar */
	@JsonProperty("isDisplayInfoBar")
	private String isDisplayInfoBar;

	/** 电子邮件配置 */
	@JsonProperty("emailConfig")
	private String emailConfig;

	/** 电视接受广告类型 */
	@JsonProperty("receiveADType")
	private String receiveADType;

	/** 家庭角色 */
	@JsonProperty("familyRole")
	private String familyRole;

	/** 用户性别 */
	@JsonProperty("gender")
	private String gender;

	/** 生日 */
	@JsonProperty("birthday")
	private String birthday;

	/**
	 * 国籍
	 */
	@JsonProperty("nationality")
	private String nationality;

	/**
	 * 短信发送提醒
	 */
	@JsonProperty("sendSMSForReminder")
	private String sendSMSForReminder;

	/**
	 * 提醒间隔
	 */
	@JsonProperty("reminderStringerval")
	private String reminderStringerval;

	/**
	 * 提前提醒时间
	 */
	@JsonProperty("leadTimeForSendReminder")
	private String leadTimeForSendReminder;

	/**
	 * Profile 密码控制模式
	 */
	@JsonProperty("profilePINEnable")
	private String profilePINEnable;

	/**
	 * 允许多屏登陆
	 */
	@JsonProperty("multiscreenEnable")
	private String multiscreenEnable;

	/**
	 * Serialized under "purchaseEnable"; read and written through getAddedPurchaseEnable and
	 * setAddedPurchaseEnable.
	 */
	@JsonProperty("purchaseEnable")
	private String purchaseEnable;

	/** 登录名 */
	@JsonProperty("loginName")
	private String loginName;

	/** 地区 */
	@JsonProperty("location")
	private String location;

	/** 是否根据级别过滤 */
	@JsonProperty("isFilterLevel")
	private String isFilterLevel;

	/** Profile 签名 */
	@JsonProperty("sign")
	private String sign;

	/**
	 * 是否设置为默认 Profile
	 */
	public interface AsDefaultProfile {

		/** SET. */
		String SET = "1";

		/** CANCEL_SET. */
		String CANCEL_SET = "0";
	}

	/**
	 * 用户身份标识
	 * 
	 * @return identityid
	 */
	public String getAddedIdentityId() {
		return identityid;
	}

	/**
	 * Stores the identity id sent under the "identityid" key.
	 */
	public void setAddedIdentityId(String identityid) {
		this.identityid = identityid;
	}

	/**
	 * Profile名称
	 * 
	 * @return name
	 */
	public String getAddedName() {
		return name;
	}

	public void setAddedName(String name) {
		this.name = name;
	}

	/**
	 * Profile简介
	 * 
	 * @return Stringroduce
	 */
	public String getAddedStringroduce() {
		return Stringroduce;
	}

	/**
	 * The field and its JSON key are both spelled "Stringroduce"; renaming either one changes the
	 * wire format.
	 */
	public void setAddedStringroduce(String Stringroduce) {
		this.Stringroduce = Stringroduce;
	}

	/**
	 * Profile密码
	 * 
	 * @return the password
	 */
	public String getAddedPassword() {
		return password;
	}

	/**
	 * Profile密码
	 * 
	 * @param password
	 *            the password to set
	 */
	public void setAddedPassword(String password) {
		this.password = password;
	}

	/**
	 * 配额
	 * 
	 * @return quota
	 */
	public String getAddedQuota() {
		return quota;
	}

	public void setAddedQuota(String quota) {
		this.quota = quota;
	}

	/**
	 * 显示级别
	 * 
	 * @return levels
	 */
	public String getAddedLevels() {
		return levels;
	}

	public void setAddedLevels(String levels) {
		this.levels = levels;
	}

	/**
	 * Profile LOGO的公网地址
	 * 
	 * @return logourl
	 */
	public String getAddedLogoURL() {
		return logourl;
	}

	public void setAddedLogoURL(String logoURL) {
		this.logourl = logoURL;
	}

	/**
	 * ProfileID
	 * 
	 * @return profileid
	 */
	public String getAddedProfileId() {
		return profileid;
	}

	public void setAddedProfileId(String profileId) {
		this.profileid = profileId;
	}

	/**
	 * Profile 隐藏状态
	 * 
	 * @return hidemessage
	 */
	public String getAddedHideMessage() {
		return hidemessage;
	}

	public void setAddedHideMessage(String hideMessage) {
		this.hidemessage = hideMessage;
	}

	/**
	 * Profile展示风格
	 * 
	 * @return template
	 */
	public String getAddedTemplate() {
		return template;
	}

	public void setAddedTemplate(String template) {
		this.template = template;
	}

	/**
	 * Profile 语言
	 * 
	 * @return lang
	 */
	public String getAddedLanguage() {
		return lang;
	}

	public void setAddedLanguage(String language) {
		this.lang = language;
	}

	/**
	 * Profile移动电话
	 * 
	 * @return mobilePhone
	 */
	public String getAddedMobilePhone() {
		return mobilePhone;
	}

	public void setAddedMobilePhone(String mobilePhone) {
		this.mobilePhone = mobilePhone;
	}

	/**
	 * 节目单推送方式
	 * 
	 * @return reviceSMS
	 */
	public String getAddedReceiveSMS() {
		return reviceSMS;
	}

	public void setAddedReceiveSMS(String receiveSMS) {
		this.reviceSMS = receiveSMS;
	}

	/**
	 * 订购二次确认标识
	 * 
	 * @return needSubscriberCnfmFlag
	 */
	public String getAddedSubscriberConfirm() {
		return needSubscriberCnfmFlag;
	}

	public void setAddedSubscriberConfirm(String subscriberConfirm) {
		this.needSubscriberCnfmFlag = subscriberConfirm;
	}

	/****
	 * Profile电子邮件地址
	 * 
	 * @return email
	 */
	public String getAddedEmailAddress() {
		return email;
	}

	public void setAddedEmailAddress(String emailAddress) {
		this.email = emailAddress;
	}

	/**
	 * 是否显示 Info Bar
	 * 
	 * @return isDisplayInfoBar
	 */
	public String getAddedDisplayInfoBar() {
		return isDisplayInfoBar;
	}

	public void setAddedDisplayInfoBar(String displayInfoBar) {
		this.isDisplayInfoBar = displayInfoBar;
	}

	/**
	 * 频道列表的显示类型
	 * 
	 * @return the channellistType
	 */
	public String getAddedChannelListType() {
		return channellistType;
	}

	/**
	 * 频道列表的显示类型
	 * 
	 * @param channellistType
	 *            the channellistType to set
	 */
	public void setAddedChannelListType(String channellistType) {
		this.channellistType = channellistType;
	}

	/**
	 * 电子邮件配置
	 * 
	 * @return the emailConfig
	 */
	public String getAddedEmailConfig() {
		return emailConfig;
	}

	/**
	 * 电子邮件配置
	 * 
	 * @param emailConfig
	 *            the emailConfig to set
	 */
	public void setAddedEmailConfig(String emailConfig) {
		this.emailConfig = emailConfig;
	}

	/**
	 * 接收广告类型
	 * 
	 * @return the receiveADType
	 */
	public String getAddedReceiveADType() {
		return receiveADType;
	}

	/**
	 * 接收广告类型
	 * 
	 * @param receiveADType
	 *            the receiveADType to set
	 */
	public void setAddedReceiveADType(String receiveADType) {
		this.receiveADType = receiveADType;
	}

	/**
	 * 生日日期
	 * 
	 * @return the birthday
	 */
	public String getAddedBirthday() {
		return birthday;
	}

	/**
	 * 生日日期
	 * 
	 * @param birthday
	 *            the birthday to set
	 */
	public void setAddedBirthday(String birthday) {
		this.birthday = birthday;
	}

	/**
	 * 短信发送提醒
	 * 
	 * @return the sendSMSForReminder
	 */
	public String getAddedSendSMSForReminder() {
		return sendSMSForReminder;
	}

	/**
	 * 短信发送提醒
	 * 
	 * @param sendSMSForReminder
	 *            the sendSMSForReminder to set
	 */
	public void setAddedSendSMSForReminder(String sendSMSForReminder) {
		this.sendSMSForReminder = sendSMSForReminder;
	}

	/**
	 * 提醒间隔
	 * 
	 * @return the reminderStringerval
	 */
	public String getAddedReminderStringerval() {
		return reminderStringerval;
	}

	/**
	 * 提醒间隔
	 * 
	 * @param reminderStringerval
	 *            the reminderStringerval to set
	 */
	public void setAddedReminderStringerval(String reminderStringerval) {
		this.reminderStringerval = reminderStringerval;
	}

	/**
	 * 提前提醒时间
	 * 
	 * @return the leadTimeForSendReminder
	 */
	public String getAddedLeadTimeForSendReminder() {
		return leadTimeForSendReminder;
	}

	/**
	 * 提前提醒时间
	 * 
	 * @param leadTimeForSendReminder
	 *            the leadTimeForSendReminder to set
	 */
	public void setAddedLeadTimeForSendReminder(String leadTimeForSendReminder) {
		this.leadTimeForSendReminder = leadTimeForSendReminder;
	}

	/**
	 * 国籍
	 * 
	 * @return the nationality
	 */
	public String getAddedNationality() {
		return nationality;
	}

	/**
	 * 国籍
	 * 
	 * @param nationality
	 *            the nationality to set
	 */
	public void setAddedNationality(String nationality) {
		this.nationality = nationality;
	}

	/**
	 * 家庭角色
	 * 
	 * @return the familyRole
	 */
	public String getAddedFamilyRole() {
		return familyRole;
	}

	/**
	 * 家庭角色
	 * 
	 * @param familyRole
	 *            the familyRole to set
	 */
	public void setAddedFamilyRole(String familyRole) {
		this.familyRole = familyRole;
	}

	/**
	 * Profile密码控制模式
	 * 
	 * @return the profilePINEnable
	 */
	public String getAddedProfilePINEnable() {
		return profilePINEnable;
	}

	/**
	 * Profile密码控制模式
	 * 
	 * @param profilePINEnable
	 *            the profilePINEnable to set
	 */
	public void setAddedProfilePINEnable(String profilePINEnable) {
		this.profilePINEnable = profilePINEnable;
	}

	/**
	 * 是否允许多屏登陆
	 * 
	 * @return the multiscreenEnable
	 */
	public String getAddedMultiscreenEnable() {
		return multiscreenEnable;
	}

	/**
	 * 是否允许多屏登陆
	 * 
	 * @param multiscreenEnable
	 *            the multiscreenEnable to set
	 */
	public void setAddedMultiscreenEnable(String multiscreenEnable) {
		this.multiscreenEnable = multiscreenEnable;
	}

	/**
	 * 订购使能
	 * 
	 * @return the purchaseEnable
	 */
	public String getAddedPurchaseEnable() {
		return purchaseEnable;
	}

	/**
	 * 订购使能
	 * 
	 * @param purchaseEnable
	 *            the purchaseEnable to set
	 */
	public void setAddedPurchaseEnable(String purchaseEnable) {
		this.purchaseEnable = purchaseEnable;
	}

	/**
	 * @return the loginName
	 */
	public String getAddedLoginName() {
		return loginName;
	}

	/**
	 * @param loginName
	 *            the loginName to set
	 */
	public void setAddedLoginName(String loginName) {
		this.loginName = loginName;
	}

	/**
	 * 信息推送方式
	 * 
	 * @return the notifyViaSMS
	 */
	public String getAddedNotifyViaSMS() {
		return notifyViaSMS;
	}

	/**
	 * 信息推送方式
	 * 
	 * @param notifyViaSMS
	 *            the notifyViaSMS to set
	 */
	public void setAddedNotifyViaSMS(String notifyViaSMS) {
		this.notifyViaSMS = notifyViaSMS;
	}

	/**
	 * 地区
	 * 
	 * @return the location
	 */
	public String getAddedLocation() {
		return location;
	}

	/**
	 * 地区
	 * 
	 * @param location
	 *            the location to set
	 */
	public void setAddedLocation(String location) {
		this.location = location;
	}

	/**
	 * 是否按照级别过滤
	 * 
	 * @return the isFilterLevel
	 */
	public String getAddedIsFilterLevel() {
		return isFilterLevel;
	}

	/**
	 * 是否按照级别过滤
	 * 
	 * @param isFilterLevel
	 *            the isFilterLevel to set
	 */
	public void setAddedIsFilterLevel(String isFilterLevel) {
		this.isFilterLevel = isFilterLevel;
	}

	/**
	 * 签名
	 * 
	 * @return the sign
	 */
	public String getAddedSign() {
		return sign;
	}

	/**
	 * 签名
	 * 
	 * @param sign
	 *            the sign to set
	 */
	public void setAddedSign(String sign) {
		this.sign = sign;
	}

	/**
	 * 性别
	 * 
	 * @return the gender
	 */
	public String getAddedgender() {
		return gender;
	}

	/**
	 * 性别
	 * 
	 * @param gender
	 *            the gender to set
	 */
	public void setAddedgender(String gender) {
		this.gender = gender;
	}
}
