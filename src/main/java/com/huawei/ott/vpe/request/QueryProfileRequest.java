/*
 * Request with a single text field, type, sent under the key type. Its values are neither defined
 * nor checked in this class.
 */
package com.huawei.ott.vpe.request;

import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * Asks for the profiles of the subscriber.
 */
public class QueryProfileRequest extends BaseRequest {

    @JsonProperty("type")
    private String type;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
