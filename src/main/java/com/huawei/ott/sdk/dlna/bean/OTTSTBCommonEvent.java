/*
 * Jackson-bound bean of a box's play notification. Every value arrives as a string, so numbers
 * such as duration, playState or trickPlayMode must be parsed by whoever reads them. Jackson fills
 * it through the implicit no-argument constructor and the setters.
 */
package com.huawei.ott.sdk.dlna.bean;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * Play-content notification of a set-top box. DLNAJNI reads it with Jackson from the engine's
 * string map, so every property is a string and keys it does not know are skipped.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class OTTSTBCommonEvent
{
    private String chanKey;
    
    private String duration;
    
    private String fastSpeed;
    
    private String mediaCode;
    
    private String mediaType;
    
    private String newPlayMode;
    
    /**
     * Jackson matches the key through the accessor names, so the property binds to "playPostion"
     * exactly as spelled. Renaming the getter and setter changes the key it reads.
     */
    private String playPostion;
    
    /**
     * 0 stop, 1 playing.
     */
    private String playState;
    
    /**
     * 0 playing, 1 pause.
     */
    private String trickPlayMode;
    
    public String getChanKey()
    {
        return chanKey;
    }
    
    public void setChanKey(String chanKey)
    {
        this.chanKey = chanKey;
    }
    
    public String getDuration()
    {
        return duration;
    }
    
    public void setDuration(String duration)
    {
        this.duration = duration;
    }
    
    public String getFastSpeed()
    {
        return fastSpeed;
    }
    
    public void setFastSpeed(String fastSpeed)
    {
        this.fastSpeed = fastSpeed;
    }
    
    public String getMediaCode()
    {
        return mediaCode;
    }
    
    public void setMediaCode(String mediaCode)
    {
        this.mediaCode = mediaCode;
    }
    
    public String getMediaType()
    {
        return mediaType;
    }
    
    public void setMediaType(String mediaType)
    {
        this.mediaType = mediaType;
    }
    
    public String getNewPlayMode()
    {
        return newPlayMode;
    }
    
    public void setNewPlayMode(String newPlayMode)
    {
        this.newPlayMode = newPlayMode;
    }
    
    public String getPlayPostion()
    {
        return playPostion;
    }
    
    public void setPlayPostion(String playPostion)
    {
        this.playPostion = playPostion;
    }
    
    public String getPlayState()
    {
        return playState;
    }
    
    public void setPlayState(String playState)
    {
        this.playState = playState;
    }
    
    public String getTrickPlayMode()
    {
        return trickPlayMode;
    }
    
    public void setTrickPlayMode(String trickPlayMode)
    {
        this.trickPlayMode = trickPlayMode;
    }
}
