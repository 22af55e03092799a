/*
 * Binds one watched VOD from JSON: its identity and display fields (id, name, picture, introduce),
 * how far it was watched, its definition and an endTime. Watch progress arrives twice, as a
 * percentage in progress and as a position in seconds in time. Both are stored as sent, and
 * nothing here converts one into the other.
 */
package com.huawei.ott.vpe.vpenode;

import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * A watched VOD: progress in percent and the position (time, seconds).
 */
public class History extends Metadata {

    @JsonProperty("ID")
    private String id;

    @JsonProperty("name")
    private String name;

    @JsonProperty("picture")
    private String picture;

    /**
     * An int percentage; for example, 40 means 40 % watched. A missing key leaves 0, which reads
     * as unwatched.
     */
    @JsonProperty("progress")
    private int progress;

    /**
     * Seconds as text; for example, "600" marks a stop ten minutes in. It is stored separately
     * from progress and is not derived from it here.
     */
    @JsonProperty("time")
    private String time;

    @JsonProperty("definition")
    private int definition;

    @JsonProperty("endTime")
    private String endTime;

    @JsonProperty("introduce")
    private String introduce;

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

    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public int getDefinition() {
        return definition;
    }

    public void setDefinition(int definition) {
        this.definition = definition;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public String getIntroduce() {
        return introduce;
    }

    public void setIntroduce(String introduce) {
        this.introduce = introduce;
    }
}
