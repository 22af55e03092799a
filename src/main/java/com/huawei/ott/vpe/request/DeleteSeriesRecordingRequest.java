/*
 * Names one periodic PVR recording to delete, serialized by Jackson under the JSON key periodPVRID
 * with that capitalization.
 */
package com.huawei.ott.vpe.request;

import com.fasterxml.jackson.annotation.JsonProperty;

public class DeleteSeriesRecordingRequest extends BaseRequest {
    @JsonProperty("periodPVRID")
    private String periodPVRId;

    public void setPeriodPVRId(String periodPVRId) {
        this.periodPVRId = periodPVRId;
    }

    public String getPeriodPVRId() {
        return periodPVRId;
    }
}
