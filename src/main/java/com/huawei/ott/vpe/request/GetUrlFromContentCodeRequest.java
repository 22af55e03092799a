/*
 * Holds a single external content code, serialized by Jackson as externalContentCode, used to look
 * up a URL by that code.
 */
package com.huawei.ott.vpe.request;

import com.fasterxml.jackson.annotation.JsonProperty;

public class GetUrlFromContentCodeRequest extends BaseRequest {
    @JsonProperty("externalContentCode")
    private String externalContentCode;

    public String getExternalContentCode() {
        return externalContentCode;
    }

    public void setExternalContentCode(String externalContentCode) {
        this.externalContentCode = externalContentCode;
    }
}
