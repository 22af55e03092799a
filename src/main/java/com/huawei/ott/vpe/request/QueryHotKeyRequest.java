/*
 * Sends the text typed so far as key and the number of suggestions wanted as count, both as JSON
 * strings.
 */
package com.huawei.ott.vpe.request;

import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * Asks for search suggestions for a typed key.
 */
public class QueryHotKeyRequest extends BaseRequest {

    @JsonProperty("key")
    private String key;

    @JsonProperty("count")
    private String count;

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getCount() {
        return count;
    }

    public void setCount(String count) {
        this.count = count;
    }
}
