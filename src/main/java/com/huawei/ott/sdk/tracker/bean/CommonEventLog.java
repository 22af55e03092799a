/*
 * Tracker log entry that adds one free-text label to the shared BrowseLog fields, so its JSON
 * carries all six properties.
 */
package com.huawei.ott.sdk.tracker.bean;

import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * Common event log entry: an action type with a free label.
 */
public class CommonEventLog extends BrowseLog
{
    /**
     * 事件标签
     */
    @JsonProperty("label")
    private String label;

    public String getLabel()
    {
        return label;
    }
    /**
     * No check is made, so a null label is written as JSON null.
     */
    public void setLabel(String label)
    {
        this.label = label;
    }
}
