/*
 * Request bean that sends a password or PIN together with a type code.
 */
package com.huawei.ott.vpe.request;

import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * Checks a password or PIN; type "0" subscriber/profile password, "2" purchase PIN, "3" parental PIN.
 */
public class CheckPasswordRequest extends BaseRequest {

    @JsonProperty("password")
    private String password;

    /**
     * The type is a string, so "2" is sent in quotes, not as a number.
     */
    @JsonProperty("type")
    private String type;

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
