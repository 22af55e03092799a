/*
 * Pages through channel rows with count and offset, chooses the row set with type, narrows it with
 * categoryId and picks a day with date. All of these are text, on top of the BaseQueryRequest
 * members.
 */
package com.huawei.ott.vpe.request;

import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * Asks for channel rows (type "0" all or by category, "3" favourites, "4" subscribed), one page.
 */
public class QueryScheduleRequest extends BaseQueryRequest {

    @JsonProperty("count")
    private String count;

    @JsonProperty("offset")
    private String offset;

    @JsonProperty("type")
    private String type;

    /**
     * Per the class comment, this applies with type "0", where it narrows all channels to one
     * category. The class does not enforce that pairing.
     */
    @JsonProperty("categoryId")
    private String categoryId;

    @JsonProperty("date")
    private String date;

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

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }
}
