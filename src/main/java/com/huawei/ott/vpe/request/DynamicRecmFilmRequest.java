/*
 * Holds a query for dynamically recommended films made of a VOD id, a paging count and offset, and
 * a type, all as strings.
 */
package com.huawei.ott.vpe.request;

import com.fasterxml.jackson.annotation.JsonProperty;

public class DynamicRecmFilmRequest extends BaseRequest {
    /**
     * The Java field names carry an async prefix, but Jackson writes them under the annotated
     * names vodid, count, offset and type.
     */
    @JsonProperty("vodid")
    private String asyncVODid;
    @JsonProperty("count")
    private String asyncCount;
    /**
     * Offset and count are strings, so a caller formats the numbers itself, for example "0" and
     * "10".
     */
    @JsonProperty("offset")
    private String asyncOffset;
    @JsonProperty("type")
    private String asyncType;

    public String getAsyncVODid() {
        return this.asyncVODid;
    }

    public void setAsyncVODid(String asyncVODid) {
        this.asyncVODid = asyncVODid;
    }

    public String getAsyncCount() {
        return this.asyncCount;
    }

    public void setAsyncCount(String asyncCount) {
        this.asyncCount = asyncCount;
    }

    public String getAsyncOffset() {
        return this.asyncOffset;
    }

    public void setAsyncOffset(String asyncOffset) {
        this.asyncOffset = asyncOffset;
    }

    public String getAsyncType() {
        return this.asyncType;
    }

    public void setAsyncType(String asyncType) {
        this.asyncType = asyncType;
    }
}
