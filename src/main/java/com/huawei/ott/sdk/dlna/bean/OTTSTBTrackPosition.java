/*
 * Immutable track position, filled once through the constructor.
 */
package com.huawei.ott.sdk.dlna.bean;

/**
 * Play position of the content on a set-top box as reported by the DLNA engine.
 */
public class OTTSTBTrackPosition
{
    private final int serialId;
    
    private final String trackURI;
    
    private final String trackDur;
    
    private final String relTime;
    
    private final String absTime;
    
    private final String trackMetaData;
    
    private final int trackTotal;
    
    private final int trackIndex;
    
    /**
     * Parameters are stored under other names: mediaUrl as trackURI, mediaDuration as trackDur and
     * protocolInfo as trackMetaData. currTime fills both relTime and absTime, so their getters
     * return the same value, and trackPositionUri is not kept.
     */
    public OTTSTBTrackPosition(int serialId, String mediaUrl, String mediaDuration, String currTime,
        String trackPositionUri, String protocolInfo, int mediaTotal, int currTrackPlayIndex)
    {
        this.serialId = serialId;
        this.trackURI = mediaUrl;
        this.trackDur = mediaDuration;
        this.relTime = currTime;
        this.absTime = currTime;
        this.trackMetaData = protocolInfo;
        this.trackTotal = mediaTotal;
        this.trackIndex = currTrackPlayIndex;
    }
    
    public String getTrackDur()
    {
        return trackDur;
    }
    
    /**
     * Current position: seconds into a VOD, or UTC seconds for a channel.
     */
    public String getRelTime()
    {
        return relTime;
    }
    
    public String getAbsTime()
    {
        return absTime;
    }
    
    public String getTrackMetaData()
    {
        return trackMetaData;
    }
}
