/*
 * Immutable snapshot of a set-top box's volume, set once through the constructor, with only the
 * current level exposed to callers.
 */
package com.huawei.ott.sdk.dlna.bean;

/**
 * Volume of a set-top box as reported by the DLNA engine.
 */
public class OTTSTBVolume
{
    private final int serialId;
    
    private final int currentVol;
    
    private final int minVol;
    
    private final int maxVol;
    
    /**
     * Values are stored as given; nothing checks that the current level lies between the minimum
     * and the maximum.
     */
    public OTTSTBVolume(int serialId, int currVolume, int minVolume, int maxVolume)
    {
        this.serialId = serialId;
        this.currentVol = currVolume;
        this.minVol = minVolume;
        this.maxVol = maxVolume;
    }
    
    public int getCurrentVol()
    {
        return currentVol;
    }
}
