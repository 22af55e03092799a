/*
 * Holds one profile's settings as a Jackson-mapped bean. Each private field is bound to a fixed
 * JSON key through @JsonProperty and exposed by a plain getter and setter pair, with no checks or
 * conversions in between. It inherits the class-level Jackson rules declared on Metadata, so
 * unknown keys are skipped when reading and null fields are left out when writing.
 */
package com.huawei.ott.vpe.vpenode;

import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * MultiProfile Bean
 */
public class MultiProfile extends Metadata {

    @JsonProperty("loginName")
    private String loginName;

    /**
     * The JSON key is langID while the Java name is langId. Being an int, it reads as 0 when the
     * key is absent, and the same holds for every int field in this class.
     */
    @JsonProperty("langID")
    private int langId;

    @JsonProperty("deviceID")
    private String deviceId;

    @JsonProperty("leadTimeForSendReminder")
    private int leadTimeForSendReminder;

    @JsonProperty("reminderInterval")
    private int reminderInterval;

    @JsonProperty("profileType")
    private int profileType;

    @JsonProperty("level")
    private String level;

    @JsonProperty("logoURL")
    private String logoURL;

    @JsonProperty("quota")
    private int quota;

    @JsonProperty("name")
    private String name;

    /**
     * Bound to the upper-case key ID, unlike the camel-case keys of the other fields.
     */
    @JsonProperty("ID")
    private String id;

    public String getLoginName() {
        return loginName;
    }

    public void setLoginName(String loginName) {
        this.loginName = loginName;
    }

    public int getLangId() {
        return langId;
    }

    /**
     * The parameter is spelled langID, but it writes the same langId field that is serialized
     * under the key langID.
     */
    public void setLangId(int langID) {
        this.langId = langID;
    }

    public String getDeviceId() {
        return deviceId;
    }

    /**
     * As with setLangId, the parameter case differs from the field; no check is made, so null is
     * stored as given.
     */
    public void setDeviceId(String deviceID) {
        this.deviceId = deviceID;
    }

    public int getLeadTimeForSendReminder() {
        return leadTimeForSendReminder;
    }

    public void setLeadTimeForSendReminder(int leadTimeForSendReminder) {
        this.leadTimeForSendReminder = leadTimeForSendReminder;
    }

    public int getReminderInterval() {
        return reminderInterval;
    }

    public void setReminderInterval(int reminderInterval) {
        this.reminderInterval = reminderInterval;
    }

    public int getProfileType() {
        return profileType;
    }

    public void setProfileType(int profileType) {
        this.profileType = profileType;
    }

    public String getLevel() {
        return level;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public String getLogoURL() {
        return logoURL;
    }

    public void setLogoURL(String logoURL) {
        this.logoURL = logoURL;
    }

    public int getQuota() {
        return quota;
    }

    public void setQuota(int quota) {
        this.quota = quota;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

}
