/*
 * Request holding one text field, queryType, which selects the parts of the customized
 * configuration the answer carries.
 */
package com.huawei.ott.vpe.request;

import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * Asks for the customized configuration; queryType is a comma-separated list of the parts wanted.
 */
public class GetCustomizeConfigRequest extends BaseRequest {

    @JsonProperty("queryType")
    private String queryType;

    public String getQueryType() {
        return queryType;
    }

    public void setQueryType(String queryType) {
        this.queryType = queryType;
    }
}
