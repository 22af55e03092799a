/*
 * Request bean naming a recording by pvrId together with its channel and media.
 */
package com.huawei.ott.vpe.request;

import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * Checks the rights to play an nPVR recording.
 */
public class CheckPVRRequest extends BaseRequest {

    @JsonProperty("channelId")
    private String channelId;

    @JsonProperty("mediaId")
    private String mediaId;

    /**
     * Written as "pvrId" whatever the accessors are called.
     */
    @JsonProperty("pvrId")
    private String pvrId;

    public String getChannelId() {
        return channelId;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public String getMediaId() {
        return mediaId;
    }

    public void setMediaId(String mediaId) {
        this.mediaId = mediaId;
    }

    /**
     * The accessor spells PVR in capitals; the JSON name still comes from the field's annotation.
     */
    public String getPVRId() {
        return pvrId;
    }

    public void setPVRId(String pvrId) {
        this.pvrId = pvrId;
    }
}
