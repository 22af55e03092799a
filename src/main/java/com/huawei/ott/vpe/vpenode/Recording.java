/*
 * Binds one nPVR recording from JSON: its id and name, the channel, media and programme it refers
 * to, its begin and end times, and its status, type, progress and picture. Times stay as the text
 * sent, and the int fields keep whatever codes the server uses; nothing here converts or checks
 * them.
 */
package com.huawei.ott.vpe.vpenode;

import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * An nPVR recording; type 3 is a single recording, other types are series plans.
 */
public class Recording extends Metadata {

    @JsonProperty("ID")
    private String id;

    @JsonProperty("name")
    private String name;

    /**
     * The channel, media and programme ids are independent strings; nothing here checks that the
     * programme belongs to the channel.
     */
    @JsonProperty("channelId")
    private String channelId;

    @JsonProperty("mediaId")
    private String mediaId;

    @JsonProperty("programId")
    private String programId;

    @JsonProperty("beginTime")
    private String beginTime;

    @JsonProperty("endTime")
    private String endTime;

    /**
     * An int code; a reply without the key leaves 0.
     */
    @JsonProperty("status")
    private int status;

    /**
     * Type 3 marks a single recording; any other value, including the 0 left by a missing key,
     * marks a series plan.
     */
    @JsonProperty("type")
    private int type;

    /**
     * An int, so a missing key leaves 0, as with status and type.
     */
    @JsonProperty("progress")
    private int progress;

    @JsonProperty("picture")
    private String picture;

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

    public String getProgramId() {
        return programId;
    }

    public void setProgramId(String programId) {
        this.programId = programId;
    }

    public String getBeginTime() {
        return beginTime;
    }

    public void setBeginTime(String beginTime) {
        this.beginTime = beginTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }

    public String getPicture() {
        return picture;
    }

    public void setPicture(String picture) {
        this.picture = picture;
    }
}
