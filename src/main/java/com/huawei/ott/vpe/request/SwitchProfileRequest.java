/*
 * Carries the target profile id and password, a language, the default-profile choice and the
 * device id. All are text written under their annotated JSON keys.
 */
package com.huawei.ott.vpe.request;

import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * Switches the session to a profile, optionally making it the default one of this device.
 */
public class SwitchProfileRequest extends BaseRequest {

    /**
     * The key is "ID" in capitals. Jackson matches names by case, so this differs from the
     * lower-case "id" that the other requests use.
     */
    @JsonProperty("ID")
    private String id;

    @JsonProperty("password")
    private String password;

    @JsonProperty("lang")
    private String lang;

    @JsonProperty("asDefaultProfile")
    private String asDefaultProfile;

    /**
     * Its accessors are named getDeceiveId and setDeceiveId. The JSON key comes from this field's
     * annotation, deviceId.
     */
    @JsonProperty("deviceId")
    private String deviceId;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getLang() {
        return lang;
    }

    public void setLang(String lang) {
        this.lang = lang;
    }

    public String getAsDefaultProfile() {
        return asDefaultProfile;
    }

    public void setAsDefaultProfile(String asDefaultProfile) {
        this.asDefaultProfile = asDefaultProfile;
    }

    public String getDeceiveId() {
        return deviceId;
    }

    public void setDeceiveId(String deviceId) {
        this.deviceId = deviceId;
    }
}
