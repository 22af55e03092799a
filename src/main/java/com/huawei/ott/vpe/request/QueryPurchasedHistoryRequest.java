/*
 * Pages through the purchase history with count and offset, limits it to one period and filters it
 * by type. It also carries the members of BaseQueryRequest.
 */
package com.huawei.ott.vpe.request;

import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * Asks for the purchase history of a period (yyyyMM); type 2 single contents, 4 packages.
 */
public class QueryPurchasedHistoryRequest extends BaseQueryRequest {

    @JsonProperty("count")
    private String count;

    @JsonProperty("offset")
    private String offset;

    @JsonProperty("period")
    private String period;

    /**
     * Unlike the text fields, type is an Integer, so Jackson writes 2 or 4 as JSON numbers rather
     * than strings.
     */
    @JsonProperty("type")
    private Integer type;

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

    public String getPeriod() {
        return period;
    }

    public void setPeriod(String period) {
        this.period = period;
    }

    public Integer getType() {
        return type;
    }

    public void setType(Integer type) {
        this.type = type;
    }
}
