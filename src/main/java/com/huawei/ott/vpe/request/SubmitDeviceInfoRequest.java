/*
 * Sends the device type and the push token as two text fields. The nested DeviceType enum lists
 * device types, but neither field is typed with it.
 */
package com.huawei.ott.vpe.request;

import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * Sends the push token of this device.
 */
public class SubmitDeviceInfoRequest extends BaseRequest {

    /**
     * A String rather than a DeviceType, so an enum value goes in by its name; for example,
     * DeviceType.ANDROID.name() gives "ANDROID".
     */
    @JsonProperty("deviceType")
    private String deviceType;

    @JsonProperty("deviceToken")
    private String deviceToken;

    /**
     * Device types known to the push service.
     */
    public enum DeviceType {
        ANDROID
    }

    public String getDeviceType() {
        return deviceType;
    }

    public void setDeviceType(String deviceType) {
        this.deviceType = deviceType;
    }

    public String getDeviceToken() {
        return deviceToken;
    }

    public void setDeviceToken(String deviceToken) {
        this.deviceToken = deviceToken;
    }
}
