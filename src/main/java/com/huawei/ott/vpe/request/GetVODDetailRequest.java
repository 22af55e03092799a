/*
 * Asks for one VOD by id. It extends BaseQueryRequest, so it inherits that class's members
 * alongside the flag for the ad content code.
 */
package com.huawei.ott.vpe.request;

import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * Asks for the detail of a VOD; needExternalContentCode 1 also asks for the ad content code.
 */
public class GetVODDetailRequest extends BaseQueryRequest {

    @JsonProperty("id")
    private String id;

    /**
     * An Integer, unlike the text ids, so Jackson writes it as a JSON number such as 1 rather than
     * the string "1".
     */
    @JsonProperty("needExternalContentCode")
    private Integer needExternalContentCode;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public Integer getNeedExternalContentCode() {
        return needExternalContentCode;
    }

    public void setNeedExternalContentCode(Integer needExternalContentCode) {
        this.needExternalContentCode = needExternalContentCode;
    }
}
