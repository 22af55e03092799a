/*
 * Request whose only field, type, is sent as a JSON string and picks how far the logout reaches.
 */
package com.huawei.ott.vpe.request;

import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * Logout; type "0" also ends the session on the client.
 */
public class LogoutRequest extends BaseRequest {

    @JsonProperty("type")
    private String type;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
