/*
 * Describes which recordings to delete, identified by a PVR id, a set-top-box PVR id and a type,
 * and filtered by a status string. The status can be set directly or through setRecordType, which
 * builds it from PVRState values via PVRState.getStateList. Jackson serializes all four fields.
 */
package com.huawei.ott.vpe.request;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.huawei.ott.vpe.response.PVRState;

import java.util.Arrays;

public class DeletePVRRequest extends BaseRequest {
    @JsonProperty("status")
    private String status;
    @JsonProperty("stbPvrId")
    private String  stbPVRId;
    @JsonProperty("type")
    private String type;
    @JsonProperty("pvrId")
    private String pvrId;
    
    public DeletePVRRequest(String pvrId) {
        this.pvrId = pvrId;
    }
    
    public String getPVRId() {
        return pvrId;
    }

    public void setPVRId(String pVRId) {
        pvrId = pVRId;
    }
    
    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getSTBPVRId() {
        return stbPVRId;
    }

    public void setSTBPVRId(String STBPVRId) {
        stbPVRId = STBPVRId;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    
    /**
     * Values for the type field; the interface is package-private, so code outside this package
     * cannot refer to these constants.
     */
    interface type {
        String NPVR     = "nPVR";
        String CPVR     = "cPVr";
    }
    
    /**
     * Status codes held as strings; setRecordType does not use them and fills status from PVRState
     * instead.
     */
    public interface Status {
        String RECORDING        = "1";
        String RECORD_SUCCESS   = "0";
        String RECORD_FAIL      = "2";
        String PARTIAL_COMPLETE = "8";
        String UNRECORD         = "-1";
    }
    
    public DeletePVRRequest() {
    }

    /**
     * Chooses the status filter by recording time: future recordings map to the not-recorded
     * state, while past ones cover the recorded, failed and in-progress states.
     * PVRState.getStateList decides the string's format, and each call replaces any status set
     * earlier.
     */
    public void setRecordType(boolean isFutureRec) {
        if (isFutureRec) {
            status = PVRState.getStateList(Arrays.asList(PVRState.NOT_RECORDED));
        } else {
            status = PVRState.getStateList(Arrays.asList(PVRState.RECORDED, PVRState.RECORDING_FAILED, PVRState.RECORDING));
        }
    }
}
