/*
 * Holds a set-top box's new volume and mute state, filled by Jackson through the setters; JSON
 * keys without a matching property are skipped instead of failing the read.
 */
package com.huawei.ott.sdk.dlna.bean;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * Volume or mute change notification of a set-top box, read with Jackson by DLNAJNI.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class OTTSTBVoiceChangedEvent
{
    private int newVolume;
    
    /**
     * Kept as text rather than a boolean, so callers compare strings; it stays null when the event
     * has no such key.
     */
    private String newMuted;
    
    public int getNewVolume()
    {
        return newVolume;
    }
    
    public void setNewVolume(int newVolume)
    {
        this.newVolume = newVolume;
    }
    
    public String getNewMuted()
    {
        return newMuted;
    }
    
    public void setNewMuted(String newMuted)
    {
        this.newMuted = newMuted;
    }
}
