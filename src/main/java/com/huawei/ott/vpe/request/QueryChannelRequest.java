/*
 * Holds the values for a channel query: count, offset, categoryID and pictureSize. All are Strings
 * that Jackson writes under the annotated keys, and any left unset stay null.
 */
package com.huawei.ott.vpe.request;

import com.fasterxml.jackson.annotation.JsonProperty;

public class QueryChannelRequest extends BaseQueryRequest {

    /**
     * count and offset are Strings, so nothing here parses them, checks that they are
     * non-negative, or checks their relation to each other.
     */
    @JsonProperty("count")
    private String count;

    @JsonProperty("categoryID")
    private String categoryId;

    @JsonProperty("pictureSize")
    private String pictureSize;

    @JsonProperty("offset")
    private String offset;

    public void setCount(String count) {
        this.count = count;
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    /**
     * Overrides BaseQueryRequest's pictureSize accessors, so reads and writes use this class's own
     * field.
     */
    @Override
    public void setPictureSize(String pictureSize) {
        this.pictureSize = pictureSize;
    }

    public void setOffset(String offset) {
        this.offset = offset;
    }

    public String getCount() {
        return count;
    }

    public String getCategoryId() {
        return categoryId;
    }

    @Override
    public String getPictureSize() {
        return pictureSize;
    }

    public String getOffset() {
        return offset;
    }
}
