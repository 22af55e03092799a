/*
 * Request body that names one catch-up programme by programId and the media to check by mediaId.
 * Jackson writes each field under the key given in its annotation.
 */
package com.huawei.ott.vpe.request;

import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * Checks the rights to play a catch-up programme.
 */
public class CheckTVODRequest extends BaseRequest {

    @JsonProperty("programId")
    private String programId;

    @JsonProperty("mediaId")
    private String mediaId;

    public String getProgramId() {
        return programId;
    }

    public void setProgramId(String programId) {
        this.programId = programId;
    }

    public String getMediaId() {
        return mediaId;
    }

    public void setMediaId(String mediaId) {
        this.mediaId = mediaId;
    }
}
