/*
 * Holds one search result as Jackson binds it from JSON, with every field a hit may carry side by
 * side: identity and picture, a time span, the channel, the series and scores. Keys a hit lacks
 * leave the String fields null and definition 0, so readers must check before use. The class only
 * stores values; no getter derives anything.
 */
package com.huawei.ott.vpe.vpenode;

import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * A search hit; VODs and programmes share this shape and are told apart by the content type asked for.
 */
public class SearchContent extends Metadata {

    /**
     * The key is upper-case ID; Jackson ties this field to getId and setId through the shared name
     * id, so the same key is used when writing.
     */
    @JsonProperty("ID")
    private String id;

    @JsonProperty("name")
    private String name;

    @JsonProperty("picture")
    private String picture;

    /**
     * Times are kept as the strings received; nothing here parses them or checks their format.
     */
    @JsonProperty("startTime")
    private String startTime;

    @JsonProperty("endTime")
    private String endTime;

    @JsonProperty("channelId")
    private String channelId;

    @JsonProperty("channelName")
    private String channelName;

    /**
     * The channel number is a String, not an int, so leading zeros or non-digit text pass through
     * unchanged.
     */
    @JsonProperty("channelNumber")
    private String channelNumber;

    @JsonProperty("mediaId")
    private String mediaId;

    /**
     * averageScore and simDegree are strings too, so any numeric comparison needs the caller to
     * parse them first.
     */
    @JsonProperty("averageScore")
    private String averageScore;

    @JsonProperty("seriesId")
    private String seriesId;

    @JsonProperty("seriesName")
    private String seriesName;

    /**
     * definition is the only int here; an absent key reads as 0, which can't be told apart from a
     * sent 0.
     */
    @JsonProperty("definition")
    private int definition;

    @JsonProperty("simDegree")
    private String simDegree;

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

    public String getPicture() {
        return picture;
    }

    public void setPicture(String picture) {
        this.picture = picture;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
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

    public String getAverageScore() {
        return averageScore;
    }

    public void setAverageScore(String averageScore) {
        this.averageScore = averageScore;
    }

    public String getSeriesId() {
        return seriesId;
    }

    public void setSeriesId(String seriesId) {
        this.seriesId = seriesId;
    }

    public String getSeriesName() {
        return seriesName;
    }

    public void setSeriesName(String seriesName) {
        this.seriesName = seriesName;
    }

    public int getDefinition() {
        return definition;
    }

    public void setDefinition(int definition) {
        this.definition = definition;
    }

    public String getSimDegree() {
        return simDegree;
    }

    public void setSimDegree(String simDegree) {
        this.simDegree = simDegree;
    }
}
