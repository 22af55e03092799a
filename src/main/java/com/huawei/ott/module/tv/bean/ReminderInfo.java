/*
 * A reminder record that Jackson can serialize, holding channel and program identifiers and names,
 * start and end times, and the related schedule. The annotations tie the JSON keys to the fields.
 * Null strings and a null schedule are left out of the output, and the getters and setters are
 * plain accessors. toString gives a one-line dump of every field.
 */
package com.huawei.ott.module.tv.bean;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonInclude.Include;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.huawei.ott.vpe.vpenode.Schedule;

/**
 * Getter auto-detection is off, so the JSON shape comes from the annotated fields; adding a getter
 * alone does not add a property.
 */
@JsonAutoDetect(getterVisibility = JsonAutoDetect.Visibility.NONE)
@JsonInclude(value = Include.NON_NULL)
public class ReminderInfo {
	@JsonProperty("channelId")
    private String channelId;
	@JsonProperty("channelName")
    private String channelName;
	@JsonProperty("programId")
    private String programId;
	@JsonProperty("programName")
    private String programName;
	/**
	 * Primitive longs are never null, so NON_NULL never drops the times; an unset time is written
	 * as 0.
	 */
	@JsonProperty("startTime")
    private long startTime;
	@JsonProperty("endTime")
    private long endTime;
	/**
	 * The nested Schedule is serialized inside this object and omitted when null.
	 */
	@JsonProperty("schedule")
    private Schedule schedule;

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

    public String getProgramId() {
        return programId;
    }

    public void setProgramId(String programId) {
        this.programId = programId;
    }

    public String getProgramName() {
        return programName;
    }

    public void setProgramName(String programName) {
        this.programName = programName;
    }

    public long getStartTime() {
        return startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public Schedule getSchedule() {
        return schedule;
    }

    public void setSchedule(Schedule schedule) {
        this.schedule = schedule;
    }

    @Override
    public String toString() {
        // Builds a debug string of every field; the schedule appears through its own toString.
        return "ReminderInfo{" +
                "channelId='" + channelId + '\'' +
                ", channelName='" + channelName + '\'' +
                ", programId='" + programId + '\'' +
                ", programName='" + programName + '\'' +
                ", startTime=" + startTime +
                ", endTime=" + endTime +
                ", schedule=" + schedule +
                '}';
    }
}
