/*
 * Immutable holder of the three values the constructor receives. The fields store the arguments
 * under shorter names, and no accessors are defined.
 */
package com.huawei.ott.sdk.dlna.bean;

/**
 * Play state of a set-top box as reported by the DLNA engine.
 */
public class OTTSTBPlayState
{
    private final int playState;
    
    private final int mediaState;
    
    private final String transportState;
    
    public OTTSTBPlayState(int currentState, int currentMediaState, String transportStateString)
    {
        this.playState = currentState;
        this.mediaState = currentMediaState;
        this.transportState = transportStateString;
    }
}
