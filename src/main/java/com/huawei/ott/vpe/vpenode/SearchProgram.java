/*
 * Adds to the programme fields from Program the picture, the channel identity and the media id
 * that a search result carries, all bound from JSON by Jackson under the keys shown.
 */
package com.huawei.ott.vpe.vpenode;

import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * A programme found by a search, with the channel it is on.
 */
public class SearchProgram extends Program {

    @JsonProperty("picture")
    private String picture;

    /**
     * All channel fields are Strings held as received, the number included; absent keys leave them
     * null.
     */
    @JsonProperty("channelId")
    private String channelId;

    @JsonProperty("channelName")
    private String channelName;

    @JsonProperty("channelNumber")
    private String channelNumber;

    /**
     * Nothing here links mediaId to channelId; each is set and read on its own.
     */
    @JsonProperty("mediaId")
    private String mediaId;

    public String getPicture() {
        return picture;
    }

    public void setPicture(String picture) {
        this.picture = picture;
    }

    public String getChannelId() {
        return channelId;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public String getChannelName() {
        return channelName;
    }

    public void setChannelName(String channelName) {
        this.channelName = channelName;
    }

    public String getChannelNumber() {
        return channelNumber;
    }

    public void setChannelNumber(String channelNumber) {
        this.channelNumber = channelNumber;
    }

    public String getMediaId() {
        return mediaId;
    }

    public void setMediaId(String mediaId) {
        this.mediaId = mediaId;
    }
}
