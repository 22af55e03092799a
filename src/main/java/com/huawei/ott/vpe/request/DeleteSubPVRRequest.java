/*
 * Carries a periodic PVR id and an optional status string for a sub-PVR deletion, both serialized
 * by Jackson.
 */
package com.huawei.ott.vpe.request;

import com.fasterxml.jackson.annotation.JsonProperty;

public class DeleteSubPVRRequest extends BaseRequest {
    /**
     * No constructor fills status, so it stays null unless setStatus is called.
     */
    @JsonProperty("status")
    private String status;
    /**
     * Unlike DeleteSeriesRecordingRequest, the JSON key here is periodPVRId, with a lowercase d.
     */
    @JsonProperty("periodPVRId")
    private String periodPVRId;
    
    public String getPeriodPVRId() {
        return periodPVRId;
    }

    public void setPeriodPVRId(String periodPVRId) {
        this.periodPVRId = periodPVRId;
    }
    
    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    
    interface type {
        String NPVR     = "nPVR";
        String CPVR     = "cPVr";
    }
    
    public interface Status {
        String RECORDING        = "1";
        String RECORD_SUCCESS   = "0";
        String RECORD_FAIL      = "2";
        String PARTIAL_COMPLETE = "8";
        String UNRECORD         = "-1";
    }
    
    public DeleteSubPVRRequest() {
    }

    
    public DeleteSubPVRRequest(String periodPVRId) {
        this.periodPVRId = periodPVRId;
    }
}
