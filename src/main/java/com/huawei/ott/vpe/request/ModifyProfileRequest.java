/*
 * Carries the fields of a profile-change call as a Jackson-mapped bean. A caller fills the wanted
 * fields through the setters, and Jackson writes each one under the key named in its @JsonProperty
 * rather than under its Java name, so modifiedLogourl goes out as avatar and modifiedLevels as
 * ratingID. Every field is a String, including flags and numeric-looking values such as quota or
 * reminderInterval. No field has a default, so a field left unset stays null. The nested
 * AsDefaultProfile constants give the two values for defaultUser.
 */
package com.huawei.ott.vpe.request;

import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * Declares no constructor, so only the implicit no-argument one exists and values arrive through
 * the setters. Each setter writes only its own field, so the order of setter calls does not
 * matter, and calling one twice keeps the last value.
 */
public class ModifyProfileRequest extends BaseRequest {

    /**
     * The fields are declared in a different order from the accessor pairs below. Each field is
     * tied to its getter and setter by the shared Java name, not by position.
     */
    @JsonProperty("familyRole")
    private String modifiedFamilyRole;

    @JsonProperty("nationality")
    private String modifiedNationality;

    /**
     * deviceId is the only field without the modified prefix. Its key is deviceID, with a capital
     * ID, while the accessors use the Java spelling deviceId.
     */
    @JsonProperty("deviceID")
    private String deviceId;

    /**
     * Sent under the bare key ID, so the modified prefix exists only on the Java side.
     */
    @JsonProperty("ID")
    private String modifiedId;

    /**
     * Sent as loginName, a key separate from the display name carried under name below.
     */
    @JsonProperty("loginName")
    private String modifiedLoginName;
    // 0:Cancel setting as default;1:Setting as default user
    @JsonProperty("asDefaultProfile")
    private String defaultUser;

    @JsonProperty("name")
    private String modifiedName;

    /**
     * verifyPwd and password are two independent Strings. The class neither compares them nor
     * masks them, and it stores both exactly as set.
     */
    @JsonProperty("verifyPwd")
    private String modifiedVerifyPassword;

    @JsonProperty("password")
    private String modifiedPassword;

    @JsonProperty("mobilePhone")
    private String modifiedMobilePhone;

    @JsonProperty("email")
    private String modifiedEmail;

    /**
     * quota is kept as text. Nothing here parses or range-checks it, so a non-numeric value passes
     * straight through.
     */
    @JsonProperty("quota")
    private String modifiedQuota;

    /**
     * The Java name says logourl, but the JSON key is avatar. Renaming the field does not change
     * the key.
     */
    @JsonProperty("avatar")
    private String modifiedLogourl;

    /**
     * The Java name says levels, but the JSON key is ratingID.
     */
    @JsonProperty("ratingID")
    private String modifiedLevels;

    @JsonProperty("hidemessage")
    private String modifiedHideMessage;

    @JsonProperty("template")
    private String modifiedTemplate;

    @JsonProperty("isDisplayInfoBar")
    private String modifiedIsDisplayInfoBar;

    @JsonProperty("lang")
    private String modifiedLang;

    /**
     * The key is reviceSMS, spelled exactly as annotated. The getter and setter use the same
     * spelling, so they bind to this field.
     */
    @JsonProperty("reviceSMS")
    private String modifiedReviceSms;

    @JsonProperty("needSubscriberCnfmFlag")
    private String modifiedSubscriberConfirm;

    @JsonProperty("channellistType")
    private String modifiedChannellistType;

    @JsonProperty("emailConfig")
    private String modifiedEmailConfig;

    @JsonProperty("receiveADType")
    private String modifiedReceiveADType;

    @JsonProperty("birthday")
    private String modifiedBirthday;

    @JsonProperty("sendSMSForReminder")
    private String modifiedSendSMSForReminder;

    /**
     * reminderInterval and leadTimeForSendReminder further down are both plain Strings. No unit or
     * format is checked in this class.
     */
    @JsonProperty("reminderInterval")
    private String modifiedReminderInterval;

    @JsonProperty("multiscreenEnable")
    private String modifiedMultiscreenEnable;

    @JsonProperty("profilePINEnable")
    private String modifiedProfilePINEnable;

    @JsonProperty("introduce")
    private String modifiedIntroduce;

    @JsonProperty("sign")
    private String modifiedSign;

    @JsonProperty("isFilterLevel")
    private String modifiedIsFilterLevel;

    @JsonProperty("location")
    private String modifiedLocation;

    @JsonProperty("purchaseEnable")
    private String modifiedPurchaseEnable;

    @JsonProperty("leadTimeForSendReminder")
    private String modifiedLeadTimeForSendReminder;

    /**
     * The field name has a lowercase g, and getModifiedgender and setModifiedgender match it
     * exactly, so all three resolve to one property with the key gender.
     */
    @JsonProperty("gender")
    private String modifiedgender;

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    /**
     * Returns the raw asDefaultProfile value, normally AsDefaultProfile.SET ("1") or CANCEL_SET
     * ("0"). The setter accepts any string or null without checking.
     */
    public String getDefaultUser() {
        return defaultUser;
    }

    public void setDefaultUser(String defaultUser) {
        this.defaultUser = defaultUser;
    }

    public String getModifiedId() {
        return modifiedId;
    }

    public void setModifiedId(String modifiedId) {
        this.modifiedId = modifiedId;
    }

    public String getModifiedName() {
        return modifiedName;
    }

    public void setModifiedName(String modifiedName) {
        this.modifiedName = modifiedName;
    }

    /**
     * Returns the stored password text as set, with no copying or transformation.
     */
    public String getModifiedPassword() {
        return modifiedPassword;
    }

    public void setModifiedPassword(String modifiedPassword) {
        this.modifiedPassword = modifiedPassword;
    }

    public String getModifiedIntroduce() {
        return modifiedIntroduce;
    }

    public void setModifiedIntroduce(String modifiedIntroduce) {
        this.modifiedIntroduce = modifiedIntroduce;
    }

    /**
     * Returns quota as text, so a caller that needs a number must parse it and handle a null or
     * malformed value itself.
     */
    public String getModifiedQuota() {
        return modifiedQuota;
    }

    public void setModifiedQuota(String modifiedQuota) {
        this.modifiedQuota = modifiedQuota;
    }

    public String getModifiedLogourl() {
        return modifiedLogourl;
    }

    public void setModifiedLogourl(String modifiedLogourl) {
        this.modifiedLogourl = modifiedLogourl;
    }

    public String getModifiedLevels() {
        return modifiedLevels;
    }

    public void setModifiedLevels(String modifiedLevels) {
        this.modifiedLevels = modifiedLevels;
    }

    public String getModifiedHideMessage() {
        return modifiedHideMessage;
    }

    public void setModifiedHideMessage(String modifiedHideMessage) {
        this.modifiedHideMessage = modifiedHideMessage;
    }

    public String getModifiedTemplate() {
        return modifiedTemplate;
    }

    public void setModifiedTemplate(String modifiedTemplate) {
        this.modifiedTemplate = modifiedTemplate;
    }

    public String getModifiedLang() {
        return modifiedLang;
    }

    public void setModifiedLang(String modifiedLang) {
        this.modifiedLang = modifiedLang;
    }

    public String getModifiedMobilePhone() {
        return modifiedMobilePhone;
    }

    public void setModifiedMobilePhone(String modifiedMobilePhone) {
        this.modifiedMobilePhone = modifiedMobilePhone;
    }

    public String getModifiedReviceSms() {
        return modifiedReviceSms;
    }

    public void setModifiedReviceSms(String modifiedReviceSms) {
        this.modifiedReviceSms = modifiedReviceSms;
    }

    public String getModifiedSubscriberConfirm() {
        return modifiedSubscriberConfirm;
    }

    public void setModifiedSubscriberConfirm(String modifiedSubscriberConfirm) {
        this.modifiedSubscriberConfirm = modifiedSubscriberConfirm;
    }

    public String getModifiedEmail() {
        return modifiedEmail;
    }

    public void setModifiedEmail(String modifiedEmail) {
        this.modifiedEmail = modifiedEmail;
    }

    public String getModifiedIsDisplayInfoBar() {
        return modifiedIsDisplayInfoBar;
    }

    public void setModifiedIsDisplayInfoBar(String modifiedIsDisplayInfoBar) {
        this.modifiedIsDisplayInfoBar = modifiedIsDisplayInfoBar;
    }

    public String getModifiedChannellistType() {
        return modifiedChannellistType;
    }

    public void setModifiedChannellistType(String modifiedChannellistType) {
        this.modifiedChannellistType = modifiedChannellistType;
    }

    public String getModifiedEmailConfig() {
        return modifiedEmailConfig;
    }

    public void setModifiedEmailConfig(String modifiedEmailConfig) {
        this.modifiedEmailConfig = modifiedEmailConfig;
    }

    public String getModifiedReceiveADType() {
        return modifiedReceiveADType;
    }

    public void setModifiedReceiveADType(String modifiedReceiveADType) {
        this.modifiedReceiveADType = modifiedReceiveADType;
    }

    public String getModifiedBirthday() {
        return modifiedBirthday;
    }

    public void setModifiedBirthday(String modifiedBirthday) {
        this.modifiedBirthday = modifiedBirthday;
    }

    public String getModifiedSendSMSForReminder() {
        return modifiedSendSMSForReminder;
    }

    public void setModifiedSendSMSForReminder(String modifiedSendSMSForReminder) {
        this.modifiedSendSMSForReminder = modifiedSendSMSForReminder;
    }

    public String getModifiedReminderInterval() {
        return modifiedReminderInterval;
    }

    public void setModifiedReminderInterval(String modifiedReminderInterval) {
        this.modifiedReminderInterval = modifiedReminderInterval;
    }

    public String getModifiedLeadTimeForSendReminder() {
        return modifiedLeadTimeForSendReminder;
    }

    public void setModifiedLeadTimeForSendReminder(String modifiedLeadTimeForSendReminder) {
        this.modifiedLeadTimeForSendReminder = modifiedLeadTimeForSendReminder;
    }

    public String getModifiedNationality() {
        return modifiedNationality;
    }

    public void setModifiedNationality(String modifiedNationality) {
        this.modifiedNationality = modifiedNationality;
    }

    public String getModifiedFamilyRole() {
        return modifiedFamilyRole;
    }

    public void setModifiedFamilyRole(String modifiedFamilyRole) {
        this.modifiedFamilyRole = modifiedFamilyRole;
    }

    public String getModifiedProfilePINEnable() {
        return modifiedProfilePINEnable;
    }

    public void setModifiedProfilePINEnable(String modifiedProfilePINEnable) {
        this.modifiedProfilePINEnable = modifiedProfilePINEnable;
    }

    public String getModifiedMultiscreenEnable() {
        return modifiedMultiscreenEnable;
    }

    public void setModifiedMultiscreenEnable(String modifiedMultiscreenEnable) {
        this.modifiedMultiscreenEnable = modifiedMultiscreenEnable;
    }

    public String getModifiedPurchaseEnable() {
        return modifiedPurchaseEnable;
    }

    public void setModifiedPurchaseEnable(String modifiedPurchaseEnable) {
        this.modifiedPurchaseEnable = modifiedPurchaseEnable;
    }

    public String getModifiedLoginName() {
        return modifiedLoginName;
    }

    public void setModifiedLoginName(String modifiedLoginName) {
        this.modifiedLoginName = modifiedLoginName;
    }

    /**
     * Returns the value sent under verifyPwd. It is independent of getModifiedPassword even if
     * both hold the same text.
     */
    public String getModifiedVerifyPassword() {
        return modifiedVerifyPassword;
    }

    public void setModifiedVerifyPassword(String modifiedVerifyPassword) {
        this.modifiedVerifyPassword = modifiedVerifyPassword;
    }

    public String getModifiedLocation() {
        return modifiedLocation;
    }

    public void setModifiedLocation(String modifiedLocation) {
        this.modifiedLocation = modifiedLocation;
    }

    public String getModifiedSign() {
        return modifiedSign;
    }

    public void setModifiedSign(String modifiedSign) {
        this.modifiedSign = modifiedSign;
    }

    public String getModifiedIsFilterLevel() {
        return modifiedIsFilterLevel;
    }

    public void setModifiedIsFilterLevel(String modifiedIsFilterLevel) {
        this.modifiedIsFilterLevel = modifiedIsFilterLevel;
    }

    /**
     * The lowercase g in the getter name must stay in step with the field name; otherwise Jackson
     * would see two separate properties.
     */
    public String getModifiedgender() {
        return modifiedgender;
    }

    public void setModifiedgender(String modifiedgender) {
        this.modifiedgender = modifiedgender;
    }

    /**
     * Codes for defaultUser. As interface fields they are implicitly public static final. Because
     * they are Strings, compare them with equals rather than ==.
     */
    public interface AsDefaultProfile {

        String CANCEL_SET = "0";

        String SET = "1";

    }

}
