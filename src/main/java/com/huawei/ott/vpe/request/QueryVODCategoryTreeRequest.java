/*
 * Request with one text field, id, that names the category whose subtree is wanted, plus the
 * BaseQueryRequest members.
 */
package com.huawei.ott.vpe.request;

import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * Asks for the VOD category tree under a category (null for the root).
 */
public class QueryVODCategoryTreeRequest extends BaseQueryRequest {

    @JsonProperty("id")
    private String id;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
