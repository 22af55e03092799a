/*
 * Pages through the purchased contents with count and offset, both as text. It extends
 * BaseQueryRequest, so it carries that class's members as well.
 */
package com.huawei.ott.vpe.request;

import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * Asks for the purchased contents, one page.
 */
public class QueryPurchasedContentRequest extends BaseQueryRequest {

    @JsonProperty("count")
    private String count;

    @JsonProperty("offset")
    private String offset;

    public String getCount() {
        return count;
    }

    public void setCount(String count) {
        this.count = count;
    }

    public String getOffset() {
        return offset;
    }

    public void setOffset(String offset) {
        this.offset = offset;
    }
}
