/*
 * Request carrying only count, the number of hot keywords wanted, kept as text so that it goes out
 * as a JSON string.
 */
package com.huawei.ott.vpe.request;

import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * Asks for the hot search keywords.
 */
public class GetHotKeywordsRequest extends BaseRequest {

    @JsonProperty("count")
    private String count;

    public String getCount() {
        return count;
    }

    public void setCount(String count) {
        this.count = count;
    }
}
