/*
 * Names a series plan by periodPVRId and pages through its recordings with count and offset,
 * filtered by status. It extends BaseQueryRequest.
 */
package com.huawei.ott.vpe.request;

import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * Asks for the recordings of a series plan, one page.
 */
public class QuerySubRecordingRequest extends BaseQueryRequest {

    /**
     * This is the only field that QueryRecordingRequest lacks; the other three match it.
     */
    @JsonProperty("periodPVRId")
    private String periodPVRId;

    @JsonProperty("count")
    private String count;

    @JsonProperty("offset")
    private String offset;

    /**
     * Plain text, passed on without any check.
     */
    @JsonProperty("status")
    private String status;

    public String getPeriodPVRId() {
        return periodPVRId;
    }

    public void setPeriodPVRId(String periodPVRId) {
        this.periodPVRId = periodPVRId;
    }

    public String getCount() {
        return count;
    }

    public void setCount(String count) {
        this.count = count;
    }

    public String getOffset() {
        return offset;
    }

    public void setOffset(String offset) {
        this.offset = offset;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
