/*
 * Binds one programme reminder from JSON: its id and name, the channel it is on (by id and by
 * display name), and three epoch-millisecond times for the programme's begin and end and for the
 * reminder itself. All times are kept as String text.
 */
package com.huawei.ott.vpe.vpenode;

import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * A programme reminder; times are epoch milliseconds.
 */
public class Reminder extends Metadata {

    @JsonProperty("ID")
    private String id;

    @JsonProperty("name")
    private String name;

    /**
     * channelId and channelName come from separate keys and are not cross-checked here.
     */
    @JsonProperty("channelId")
    private String channelId;

    @JsonProperty("channelName")
    private String channelName;

    /**
     * Epoch milliseconds as text; Long.parseLong turns it into a value that can be compared with
     * System.currentTimeMillis().
     */
    @JsonProperty("beginTime")
    private String beginTime;

    @JsonProperty("endTime")
    private String endTime;

    /**
     * Kept as its own value rather than as an offset from beginTime, so no subtraction happens
     * here.
     */
    @JsonProperty("reminderTime")
    private String reminderTime;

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

    public String getChannelName() {
        return channelName;
    }

    public void setChannelName(String channelName) {
        this.channelName = channelName;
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

    public String getReminderTime() {
        return reminderTime;
    }

    public void setReminderTime(String reminderTime) {
        this.reminderTime = reminderTime;
    }
}
