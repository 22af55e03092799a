/*
 * Describes one program entry as a Jackson-mapped bean. Its fields are copied unchanged between
 * JSON and Java through getters and setters. Times stay as strings and status flags as raw ints,
 * so any parsing or meaning is left to the callers. Unknown keys and null output follow the
 * class-level rules inherited from Metadata.
 */
package com.huawei.ott.vpe.vpenode;

import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * Programs Bean
 */
public class Program extends Metadata {

    @JsonProperty("ID")
    private String id;

    @JsonProperty("name")
    private String name;

    /**
     * startTime and endTime are kept exactly as received; nothing here checks their format or that
     * the end follows the start.
     */
    @JsonProperty("startTime")
    private String startTime;

    @JsonProperty("endTime")
    private String endTime;

    /**
     * The upper-case JSON keys TVODStatus, NPVRStatus and PVRTaskID are named explicitly because
     * they do not match the camel-case field names.
     */
    @JsonProperty("TVODStatus")
    private int tvodStatus;

    @JsonProperty("remindStatus")
    private int remindStatus;

    @JsonProperty("NPVRStatus")
    private int npvrStatus;

    @JsonProperty("PVRTaskID")
    private String pvrTaskId;

    @JsonProperty("seriesID")
    private String seriesId;

    @JsonProperty("introduce")
    private String introduce;

    /**
     * This is an int, not a boolean, so any number in the JSON is accepted as is, and an absent
     * key reads as 0.
     */
    @JsonProperty("isCurrentProgram")
    private int isCurrentProgram;

    @JsonProperty("foreignID")
    private String foreignId;

    /**
     * Like the other int fields, this defaults to 0 when the key is missing.
     */
    @JsonProperty("ratingID")
    private int ratingId;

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

    /**
     * The accessor keeps the upper-case TVOD spelling, although the field is tvodStatus.
     */
    public int getTVODStatus() {
        return tvodStatus;
    }

    public void setTVODStatus(int tvodStatus) {
        this.tvodStatus = tvodStatus;
    }

    public int getRemindStatus() {
        return remindStatus;
    }

    public void setRemindStatus(int remindStatus) {
        this.remindStatus = remindStatus;
    }

    public int getNpvrStatus() {
        return npvrStatus;
    }

    public void setNpvrStatus(int npvrStatus) {
        this.npvrStatus = npvrStatus;
    }

    public String getPVRTaskId() {
        return pvrTaskId;
    }

    public void setPVRTaskId(String pvrTaskId) {
        this.pvrTaskId = pvrTaskId;
    }

    public String getSeriesId() {
        return seriesId;
    }

    public void setSeriesId(String seriesId) {
        this.seriesId = seriesId;
    }

    public String getIntroduce() {
        return introduce;
    }

    public void setIntroduce(String introduce) {
        this.introduce = introduce;
    }

    public int getIsCurrentProgram() {
        return isCurrentProgram;
    }

    public void setIsCurrentProgram(int isCurrentProgram) {
        this.isCurrentProgram = isCurrentProgram;
    }

    public String getForeignId() {
        return foreignId;
    }

    public void setForeignId(String foreignId) {
        this.foreignId = foreignId;
    }

    public int getRatingId() {
        return ratingId;
    }

    public void setRatingId(int ratingId) {
        this.ratingId = ratingId;
    }

}
