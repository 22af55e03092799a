/*
 * Describes one favorites operation: an action applied to a content id of a given content type,
 * with a favorite id and an auto-cover flag. It extends BaseManageRequest and overrides the action
 * accessors so the action is kept in this class's annotated field and serialized as action.
 */
package com.huawei.ott.vpe.request;

import com.fasterxml.jackson.annotation.JsonProperty;

public class FavoriteManagementRequest extends BaseManageRequest {
    @JsonProperty("contentid")
    private String contentId;
    @JsonProperty("action")
    private String action;
    /**
     * Exposed through getFavoriteContentType and setFavoriteContentType instead of plain
     * content-type accessors; the ContentType constants below list its string values.
     */
    @JsonProperty("contenttype")
    private String contentType;
    @JsonProperty("favoId")
    private String favoId;
    /**
     * Held as a string while the AutoCover constants are ints, so a caller converts them; for
     * example String.valueOf(AutoCover.SUPPORT) yields "0".
     */
    @JsonProperty("autoCover")
    private String autoCover;
    
    /**
     * Get Content ID
     */
    public String getContentId() {
        return contentId;
    }

    /**
     * Set Content ID to manage
     */
    public void setContentId(String contentId) {
        this.contentId = contentId;
    }

    /**
     * Get operation option
     */
    @Override
    public String getAction() {
        return action;
    }

    /**
     * Set Operation Option
     */
    @Override
    public void setAction(String action) {
        this.action = action;
    }

    /**
     * Get content type of to be managed
     */
    public String getFavoriteContentType() {
        return contentType;
    }

    /**
     * Set content type to be managed
     */
    public void setFavoriteContentType(String contentType) {
        this.contentType = contentType;
    }

    /**
     * Get Favorite ID
     */
    public String getFavoId() {
        return favoId;
    }

    /**
     * Set Favorite ID
     */
    public void setFavoId(String favoId) {
        this.favoId = favoId;
    }

    public String getAutoCover() {
        return autoCover;
    }

    public void setAutoCover(String autoCover) {
        this.autoCover = autoCover;
    }
    

    /**
     * String values for the contenttype field.
     */
    public interface ContentType {
        String CHANNEL           = "CHANNEL";
        String VIDEO_VOD         = "VIDEO_VOD";
        String AUDIO_VOD         = "AUDIO_VOD";
        String WEB_CHANNEL       = "WEB_CHANNEL";
        String VIDEO_CHANNEL     = "VIDEO_CHANNEL";
        String AUDIO_CHANNEL     = "AUDIO_CHANNEL";
        String VAS               = "VAS";
        String FILECAST_CHANNEL  = "FILECAST_CHANNEL";
    }
    
    /**
     * The sense is inverted: 0 means supported and 1 means unsupported.
     */
    public interface AutoCover {
        int SUPPORT      = 0;
        int UNSUPPORT    = 1;
    }
}
