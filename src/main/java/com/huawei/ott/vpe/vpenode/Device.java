/*
 * Binds one bound device from JSON: its id, display name, terminal type and online flag, each
 * under the JSON key of the same name.
 */
package com.huawei.ott.vpe.vpenode;

import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * A device bound to the subscriber; isOnline is 1 when the device is online.
 */
public class Device extends Metadata {

    @JsonProperty("deviceId")
    private String deviceId;

    @JsonProperty("deviceName")
    private String deviceName;

    /**
     * Kept as free text; nothing here checks it against a fixed set of terminal types.
     */
    @JsonProperty("terminalType")
    private String terminalType;

    /**
     * An int flag where 1 means online; a reply without the key leaves 0, so the device reads as
     * offline.
     */
    @JsonProperty("isOnline")
    private int isOnline;

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public String getTerminalType() {
        return terminalType;
    }

    public void setTerminalType(String terminalType) {
        this.terminalType = terminalType;
    }

    public int getIsOnline() {
        return isOnline;
    }

    public void setIsOnline(int isOnline) {
        this.isOnline = isOnline;
    }
}
