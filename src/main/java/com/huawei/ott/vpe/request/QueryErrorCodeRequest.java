/*
 * Bundles what identifies a failed call as four text fields, under the keys userId,
 * physicalDeviceId, scenarioId and interCode. Jackson writes each one as a JSON string.
 */
package com.huawei.ott.vpe.request;

import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * Reports a failed interface call (user, device, interface name and return code).
 */
public class QueryErrorCodeRequest extends BaseRequest {

    @JsonProperty("userId")
    private String userId;

    @JsonProperty("physicalDeviceId")
    private String physicalDeviceId;

    @JsonProperty("scenarioId")
    private String scenarioId;

    /**
     * A String, so a numeric return code travels as its text, for example "0" rather than 0.
     */
    @JsonProperty("interCode")
    private String interCode;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getPhysicalDeviceId() {
        return physicalDeviceId;
    }

    public void setPhysicalDeviceId(String physicalDeviceId) {
        this.physicalDeviceId = physicalDeviceId;
    }

    public String getScenarioId() {
        return scenarioId;
    }

    public void setScenarioId(String scenarioId) {
        this.scenarioId = scenarioId;
    }

    public String getInterCode() {
        return interCode;
    }

    public void setInterCode(String interCode) {
        this.interCode = interCode;
    }
}
