/*
 * Adds an action string to BaseRequest, for requests that manage lists through one JSON property.
 */
package com.huawei.ott.vpe.request;

import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * Base of the management requests: action is "ADD" or "DELETE" (and others where the interface allows).
 */
public class BaseManageRequest extends BaseRequest {

    /**
     * Protected so that subclasses can set it directly; no value is checked here.
     */
    @JsonProperty("action")
    protected String action;

    public String getAction() {
        return action;
    }

    public void setAction(String action) {
        this.action = action;
    }
}
