/*
 * Binds one subscriber profile from JSON: its identity, login name, avatar, quota, rating,
 * language and default marker. isSuper() derives admin status from profileType alone, so every
 * check for the super profile depends on that one int. The rating arrives as a ratingId/ratingName
 * pair and the language as an int code, and all of these are stored unchanged.
 */
package com.huawei.ott.vpe.vpenode;

import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * A subscriber profile as returned in profile lists; profileType 0 is the admin (super) profile.
 */
public class Profile extends Metadata {

    @JsonProperty("ID")
    private String id;

    @JsonProperty("name")
    private String name;

    @JsonProperty("profileType")
    private int profileType;

    @JsonProperty("loginName")
    private String loginName;

    @JsonProperty("avatar")
    private String avatar;

    /**
     * Kept as the text sent; no unit or limit is applied here.
     */
    @JsonProperty("quota")
    private String quota;

    @JsonProperty("ratingId")
    private String ratingId;

    @JsonProperty("ratingName")
    private String ratingName;

    /**
     * An int language code; a missing key leaves 0.
     */
    @JsonProperty("lang")
    private int lang;

    /**
     * Stored as a String, so callers compare its text rather than test a boolean.
     */
    @JsonProperty("isDefault")
    private String isDefault;

    /**
     * The admin profile (profileType 0) is the super profile.
     */
    public boolean isSuper() {
        // profileType 0 gives true, while 1 or 2 give false; because a missing key leaves the int
        // at 0, a profile sent without profileType also counts as super.
        return profileType == 0;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getProfileType() {
        return profileType;
    }

    public void setProfileType(int profileType) {
        this.profileType = profileType;
    }

    public String getLoginName() {
        return loginName;
    }

    public void setLoginName(String loginName) {
        this.loginName = loginName;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getQuota() {
        return quota;
    }

    public void setQuota(String quota) {
        this.quota = quota;
    }

    public String getRatingId() {
        return ratingId;
    }

    public void setRatingId(String ratingId) {
        this.ratingId = ratingId;
    }

    public String getRatingName() {
        return ratingName;
    }

    public void setRatingName(String ratingName) {
        this.ratingName = ratingName;
    }

    public int getLang() {
        return lang;
    }

    public void setLang(int lang) {
        this.lang = lang;
    }

    public String isDefault() {
        return isDefault;
    }

    public void setIsDefault(String isDefault) {
        this.isDefault = isDefault;
    }
}
