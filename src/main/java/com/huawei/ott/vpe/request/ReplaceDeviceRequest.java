/*
 * Carries two device IDs, orgDeviceId and destDeviceId, plus a user ID for a device-replacement
 * call. No constructor is declared, so all fields start null and are filled through setters. The
 * user ID is sent under the lower-case key "userid".
 */
package com.huawei.ott.vpe.request;

import com.fasterxml.jackson.annotation.JsonProperty;

public class ReplaceDeviceRequest extends BaseRequest {

    @JsonProperty(value="orgDeviceId")
    private String orgDeviceId ;
    @JsonProperty(value="destDeviceId")
    private String destDeviceId ;
    @JsonProperty(value="userid")
    private String userId ;


    public String getOrgDeviceId() {
        return orgDeviceId;
    }

    public void setOrgDeviceId(String orgDeviceId) {
        this.orgDeviceId = orgDeviceId;
    }

    public String getDestDeviceId() {
        return destDeviceId;
    }

    public void setDestDeviceId(String destDeviceId) {
        this.destDeviceId = destDeviceId;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
