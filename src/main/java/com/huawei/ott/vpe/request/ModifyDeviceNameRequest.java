/*
 * Pairs the id of the device to rename with its new name. Both are plain text fields that Jackson
 * writes under deviceId and deviceName.
 */
package com.huawei.ott.vpe.request;

import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * Renames a device.
 */
public class ModifyDeviceNameRequest extends BaseRequest {

    @JsonProperty("deviceId")
    private String deviceId;

    @JsonProperty("deviceName")
    private String deviceName;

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
}
