/*
 * Names a parent category by id and, through count, how many VODs to list under each sub-category.
 * Both are text.
 */
package com.huawei.ott.vpe.request;

import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * Asks for the sub-categories of a category (null for the root) with count VODs each.
 */
public class QueryVODCategoryDetailRequest extends BaseQueryRequest {

    @JsonProperty("id")
    private String id;

    @JsonProperty("count")
    private String count;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getCount() {
        return count;
    }

    public void setCount(String count) {
        this.count = count;
    }
}
