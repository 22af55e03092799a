/*
 * Pages through recordings with count and offset and filters them by status. It extends
 * BaseQueryRequest for the shared query members.
 */
package com.huawei.ott.vpe.request;

import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * Asks for the recordings with the given statuses, one page.
 */
public class QueryRecordingRequest extends BaseQueryRequest {

    @JsonProperty("count")
    private String count;

    @JsonProperty("offset")
    private String offset;

    /**
     * A single String, so several statuses have to travel within one text value. The class neither
     * splits nor checks it.
     */
    @JsonProperty("status")
    private String status;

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
