/*
 * Request bean naming a channel and one of its media by string id.
 */
package com.huawei.ott.vpe.request;

import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * Checks the rights to play a channel media.
 */
public class CheckChannelRequest extends BaseRequest {

    /**
     * The JSON names are fixed by the annotations, so renaming the fields does not change the
     * request.
     */
    @JsonProperty("channelId")
    private String channelId;

    @JsonProperty("mediaId")
    private String mediaId;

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
}
