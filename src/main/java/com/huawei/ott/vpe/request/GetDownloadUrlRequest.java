/*
 * Describes the media to fetch a download URL for. A business type and a content type select the
 * kind of service, while the content id, media id, begin and end time and PVR id identify the
 * item. Every field is a string serialized by Jackson under its own name, and the nested
 * interfaces list the codes for businessType and contentType.
 */
package com.huawei.ott.vpe.request;

import com.fasterxml.jackson.annotation.JsonProperty;

public class GetDownloadUrlRequest extends BaseRequest {

    @JsonProperty("businessType")
    private String businessType;
    @JsonProperty("mediaId")
    private String mediaId;
    @JsonProperty("contentId")
    private String contentId;
    /**
     * Begin and end time are plain strings in whatever format the caller supplies, and nothing
     * here checks them against the business type.
     */
    @JsonProperty("beginTime")
    private String beginTime;
    @JsonProperty("endTime")
    private String endTime;
    /**
     * This class requires no field, so each caller sets only the ones its business type needs.
     */
    @JsonProperty("pvrId")
    private String pvrId;
    @JsonProperty("contentType")
    private String contentType;
    
    public GetDownloadUrlRequest() {
    }

    public String getBeginTime() {
        return beginTime;
    }

    public void setBeginTime(String beginTime) {
        this.beginTime = beginTime;
    }

    public String getMediaId() {
        return mediaId;
    }

    public void setMediaId(String mediaId) {
        this.mediaId = mediaId;
    }

    public String getContentId() {
        return contentId;
    }

    public void setContentId(String contentId) {
        this.contentId = contentId;
    }

    public String getBusinessType() {
        return businessType;
    }

    public String getContentType() {
        return contentType;
    }

    public void setContentType(String contentType) {
        this.contentType = contentType;
    }

    public void setBusinessType(String businessType) {
        this.businessType = businessType;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public String getPVRId() {
        return pvrId;
    }

    public void setPVRId(String pVRId) {
        pvrId = pVRId;
    }
    
    /**
     * Numeric codes held as strings; for example, catch-up TV is sent as businessType "5".
     */
    public interface BusinessType {
        String VOD           = "1";
        String LIVETV        = "2";
        String CATCH_UP_TV   = "5";
        String NPVR          = "8";
    }
    
    /**
     * These overlap with FavoriteManagementRequest.ContentType for VIDEO_VOD and the channel
     * types, and add VOD and PROGRAM.
     */
    public interface ContentType {
        String VOD           = "VOD";
        String PROGRAM       = "PROGRAM";
        String CHANNEL       = "CHANNEL";
        String VIDEO_VOD     = "VIDEO_VOD";
        String AUDIO_VOD     = "AUDIO_VOD";
        String VIDEO_CHANNEL = "VIDEO_CHANNEL";
        String AUDIO_CHANNEL = "AUDIO_CHANNEL";
    }

}
