/*
 * Immutable description of a box, built by Jackson through the annotated constructor.
 */
package com.huawei.ott.sdk.dlna.bean;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * A set-top box reported online or offline by the DLNA engine.
 */
public class OTTSTBDevice
{
    private final int deviceId;
    
    private final String deviceName;
    
    private final String deviceType;
    
    private final String address;
    
    private final String macAddress;
    
    /**
     * The JSON key "deviceId" binds to the parameter serialId, because the annotations, not the
     * parameter names, decide the mapping. deviceType and address are kept but have no getters.
     */
    @JsonCreator
    public OTTSTBDevice(@JsonProperty("deviceId") int serialId, @JsonProperty("deviceName") String deviceName,
        @JsonProperty("deviceType") String deviceType, @JsonProperty("address") String address,
        @JsonProperty("macAddress") String macAddress)
    {
        this.deviceId = serialId;
        this.deviceName = deviceName;
        this.deviceType = deviceType;
        this.address = address;
        this.macAddress = macAddress;
    }
    
    /**
     * The engine's serial id of the device, used as the device id of a push.
     */
    public int getDeviceId()
    {
        return deviceId;
    }
    
    public String getDeviceName()
    {
        return deviceName;
    }
    
    public String getMacAddress()
    {
        return macAddress;
    }
}
