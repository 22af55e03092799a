/*
 * Adds an errorCode field whose getter falls back to the inherited return code. Callers therefore
 * read one value whether or not the answer sends errorCode.
 */
package com.huawei.ott.vpe.response;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonAutoDetect.Visibility;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * Adds the error code that the failing management and password checks report.
 */
@JsonAutoDetect(fieldVisibility = Visibility.ANY)
@JsonIgnoreProperties(ignoreUnknown = true)
public class BaseErrorResponse extends BaseMessageResponse {

    @JsonProperty("errorCode")
    private String errorCode;

    /**
     * @return the error code, or the return code when the answer gives none (a success has only
     *         retcode "0", which the PIN checks read here)
     */
    public String getErrorCode() {
        // For example, an errorCode of null or "" with retcode "0" gives "0", while any non-empty
        // errorCode wins. The stored field is never changed by this read.
        return errorCode == null || errorCode.isEmpty() ? getRetCode() : errorCode;
    }

    public void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }
}
