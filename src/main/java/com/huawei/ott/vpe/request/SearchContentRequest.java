/*
 * Carries the search key, the content types to look in, and a page given by count and offset. All
 * are text fields written under the same JSON keys.
 */
package com.huawei.ott.vpe.request;

import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * Searches contents of the given types ("VOD" or "PROGRAM,TVOD") for a key, one page.
 */
public class SearchContentRequest extends BaseRequest {

    @JsonProperty("key")
    private String key;

    /**
     * Several types share this one String, joined by commas as in "PROGRAM,TVOD". The class
     * neither splits nor checks the list.
     */
    @JsonProperty("contentType")
    private String contentType;

    @JsonProperty("count")
    private String count;

    @JsonProperty("offset")
    private String offset;

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getContentType() {
        return contentType;
    }

    public void setContentType(String contentType) {
        this.contentType = contentType;
    }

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
