/*
 * Pages through the VODs of a category. Count, offset and type are fixed at construction, while
 * categoryId and morePictures are set afterwards; all are sent as JSON strings.
 */
package com.huawei.ott.vpe.request;

import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * Asks for the VODs of a category, one page.
 */
public class QueryVODFromCategoryRequest extends BaseQueryRequest {

    @JsonProperty("count")
    private String count;

    @JsonProperty("offset")
    private String offset;

    @JsonProperty("type")
    private String type;

    @JsonProperty("categoryId")
    private String categoryId;

    @JsonProperty("morePictures")
    private String morePictures;

    /**
     * Declaring this constructor removes the implicit no-argument one, so every caller must supply
     * count, offset and type up front. The two other fields stay null until their setters run.
     */
    public QueryVODFromCategoryRequest(String count, String offset, String type) {
        super();
        this.count = count;
        this.offset = offset;
        this.type = type;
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

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    public String getMorePictures() {
        return morePictures;
    }

    public void setMorePictures(String morePictures) {
        this.morePictures = morePictures;
    }
}
