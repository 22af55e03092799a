/*
 * Describes one parental lock change: the action, the content and its type, the profile it applies
 * to, and an admin lock type. All of these are text fields that Jackson writes under matching
 * keys.
 */
package com.huawei.ott.vpe.request;

import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * Adds or deletes parental locks on contents of a profile.
 */
public class LockManagementRequest extends BaseRequest {

    /**
     * Its accepted values are not checked here, so any string is passed on exactly as set.
     */
    @JsonProperty("action")
    private String action;

    @JsonProperty("contentId")
    private String contentId;

    @JsonProperty("contentType")
    private String contentType;

    @JsonProperty("profileId")
    private String profileId;

    @JsonProperty("adminLockType")
    private String adminLockType;

    public String getAction() {
        return action;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public String getContentId() {
        return contentId;
    }

    public void setContentId(String contentId) {
        this.contentId = contentId;
    }

    public String getContentType() {
        return contentType;
    }

    public void setContentType(String contentType) {
        this.contentType = contentType;
    }

    public String getProfileId() {
        return profileId;
    }

    public void setProfileId(String profileId) {
        this.profileId = profileId;
    }

    public String getAdminLockType() {
        return adminLockType;
    }

    public void setAdminLockType(String adminLockType) {
        this.adminLockType = adminLockType;
    }
}
