/*
 * Plain Jackson bean for the fields every tracker log entry carries, each written under the JSON
 * name in its annotation. Subclasses such as CommonEventLog add their own fields, which Jackson
 * writes next to these.
 */
package com.huawei.ott.sdk.tracker.bean;

import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * Fields shared by all tracker log entries; sent as JSON under the names in the annotations.
 */
public class BrowseLog
{
    /**
     * 设备类型
     */
    @JsonProperty("deviceType")
    private String deviceType;

    @JsonProperty("deviceId")
    private String deviceId;

    /**
     * Left null until set; the class itself fills in no defaults.
     */
    @JsonProperty("subscriberId")
    private String subscriberId;

    /**
     * 时间戳, yyyyMMddHHmmss
     */
    @JsonProperty("timestamp")
    private String timestamp;

    /**
     * 行为类型
     */
    @JsonProperty("actionType")
    private String actionType;

    public String getDeviceType()
    {
        return deviceType;
    }
    public void setDeviceType(String deviceType)
    {
        this.deviceType = deviceType;
    }
    public String getDeviceId()
    {
        return deviceId;
    }
    public void setDeviceId(String deviceId)
    {
        this.deviceId = deviceId;
    }
    public String getSubscriberId()
    {
        return subscriberId;
    }
    public void setSubscriberId(String subscriberId)
    {
        this.subscriberId = subscriberId;
    }
    public String getTimestamp()
    {
        return timestamp;
    }
    /**
     * The string is stored as given; the yyyyMMddHHmmss form is up to the caller.
     */
    public void setTimestamp(String timestamp)
    {
        this.timestamp = timestamp;
    }
    public String getActionType()
    {
        return actionType;
    }
    public void setActionType(String actionType)
    {
        this.actionType = actionType;
    }
}
