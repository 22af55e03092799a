/*
 * Mutable bean filled through its setters and read through its getters. Nothing is checked, and
 * unset fields stay 0 or null.
 */
package com.huawei.ott.sdk.dlna.bean;

/**
 * What DLNA.push hands to the set-top box: target device, user, content and where to start.
 */
public class OTTDLNAURLInfor
{
    /**
     * The value that OTTSTBDevice.getDeviceId gives for the target box.
     */
    private int deviceId;
    
    private String userId;
    
    private String contentId;
    
    /**
     * An int here, whereas OTTSTBCommonEvent carries mediaType as a string.
     */
    private int mediaType;
    
    private String mediaCode;
    
    /**
     * 0 means bookmark play, 1 means breakpoint play from playByTime.
     */
    private int playByBookmark;
    
    /**
     * Kept as text. The bean neither parses nor checks it.
     */
    private String playByTime;
    
    private String actionSource;
    
    private String standardURL;
    
    public int getDeviceId()
    {
        return deviceId;
    }
    
    public void setDeviceId(int deviceId)
    {
        this.deviceId = deviceId;
    }
    
    public String getUserId()
    {
        return userId;
    }
    
    public void setUserId(String userId)
    {
        this.userId = userId;
    }
    
    public String getContentId()
    {
        return contentId;
    }
    
    public void setContentId(String contentId)
    {
        this.contentId = contentId;
    }
    
    public int getMediaType()
    {
        return mediaType;
    }
    
    public void setMediaType(int mediaType)
    {
        this.mediaType = mediaType;
    }
    
    public String getMediaCode()
    {
        return mediaCode;
    }
    
    public void setMediaCode(String mediaCode)
    {
        this.mediaCode = mediaCode;
    }
    
    public int getPlayByBookmark()
    {
        return playByBookmark;
    }
    
    public void setPlayByBookmark(int playByBookmark)
    {
        this.playByBookmark = playByBookmark;
    }
    
    public String getPlayByTime()
    {
        return playByTime;
    }
    
    public void setPlayByTime(String playByTime)
    {
        this.playByTime = playByTime;
    }
    
    public String getActionSource()
    {
        return actionSource;
    }
    
    public void setActionSource(String actionSource)
    {
        this.actionSource = actionSource;
    }
    
    public String getStandardURL()
    {
        return standardURL;
    }
    
    public void setStandardURL(String standardURL)
    {
        this.standardURL = standardURL;
    }
}
